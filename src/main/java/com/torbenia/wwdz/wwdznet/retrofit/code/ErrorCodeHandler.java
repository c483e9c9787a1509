/*
 * Base type for code handlers: each lists the codes it claims and reacts when one is dispatched.
 */
package com.torbenia.wwdz.wwdznet.retrofit.code;

public abstract class ErrorCodeHandler {
    public abstract int[] getErrorCode();

    public abstract boolean handle(String url, String method);
}
