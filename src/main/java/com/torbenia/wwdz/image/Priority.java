package com.torbenia.wwdz.image;

/**
 * Load priority of an {@link ImageLoader} request; ImageLoader.buildRequest maps each value onto
 * Glide's priority of the same name.
 */
public enum Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
}
