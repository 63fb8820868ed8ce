/*
 * An empty package-private final class with no fields or methods.
 */
package com.baidu.appx.g;

final class d {
}
