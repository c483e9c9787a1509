package com.torbenia.wwdz.ui.webview;

import java.io.Serializable;
import java.util.List;

/**
 * Payload sent from native code back to an H5 page's JS callback. T is the type of the data part
 * (a media bean, a plain string, ...).
 */
public class JavaCallJSBean<T> implements Serializable {
    private int code;
    private String message;
    private T data;
    private String successMethod;
    private String errorMethod;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getSuccessMethod() {
        return successMethod;
    }

    public void setSuccessMethod(String successMethod) {
        this.successMethod = successMethod;
    }

    public String getErrorMethod() {
        return errorMethod;
    }

    public void setErrorMethod(String errorMethod) {
        this.errorMethod = errorMethod;
    }
}
