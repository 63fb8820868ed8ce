/*
 * Hashes bytes with MD5 and writes the digest as lowercase hex, two digits per byte, so any input
 * gives 32 characters.
 */
package com.baidu.appx.b;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5 {

    /**
     * Returns the MD5 digest of data as lowercase hex.
     */
    public static String hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte value : MessageDigest.getInstance("MD5").digest(data)) {
                // %02x keeps leading zeros and prints a negative byte unsigned, so -1 becomes
                // "ff".
                hex.append(String.format("%02x", value));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
