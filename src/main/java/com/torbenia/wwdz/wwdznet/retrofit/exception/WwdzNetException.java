package com.torbenia.wwdz.wwdznet.retrofit.exception;

/**
 * Unchecked failure of the network layer, carrying a user-facing message and the original cause.
 */
public class WwdzNetException extends RuntimeException {

    public WwdzNetException(String message, Throwable cause) {
        super(message, cause);
    }
}
