/*
 * File helpers for the image cache: the app cache directory's absolute path, and copying a stream
 * to a file in 4 KB chunks.
 */
package com.baidu.appx.g;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class FileUtils {

    static String cacheDirPath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * Writes the whole stream to the file at path and closes both.
     */
    static void write(String path, InputStream is) throws IOException {
        // Both streams close even if a read or write throws, and an existing file at path is
        // overwritten.
        try (InputStream in = is; OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
        }
    }
}
