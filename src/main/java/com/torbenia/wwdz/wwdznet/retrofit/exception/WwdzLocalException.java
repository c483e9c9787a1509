package com.torbenia.wwdz.wwdznet.retrofit.exception;

/**
 * A failure found locally, without a network call, such as a missing cache entry.
 */
public class WwdzLocalException extends Exception {

    public WwdzLocalException(String message) {
        super(message);
    }
}
