// Stand-in for the Tencent QQ open SDK: no QQ app here, so QQ is not installed and nothing is shared.
package com.tencent.tauth;

/** Why a QQ request failed. */
public class UiError {
    final int errorCode;
    final String errorMessage;

    UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
