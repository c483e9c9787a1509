package com.torbenia.wwdz.pb;

/**
 * Marks a page whose events are tracked (the pb tracking layer). Only a marker.
 */
public interface EventListener {
}
