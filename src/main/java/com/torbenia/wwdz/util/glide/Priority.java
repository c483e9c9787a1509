/*
 * Load priorities, mapped one to one onto Glide's Priority by buildRequest.
 */
package com.torbenia.wwdz.util.glide;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
