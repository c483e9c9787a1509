/*
 * Holds one global mutable switch that starts false until some caller sets it.
 */
package com.torbenia.wwdz.util;

public class AppFlags {
    public static boolean enabled = false;
}
