package com.torbenia.wwdz.util.okhttp.error;

/**
 * A response the server answered with a business error code (not 1001 and its success siblings):
 * the code and the server's message.
 */
public class BusinessErrorException extends RuntimeException {
    private final int code;

    public BusinessErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
