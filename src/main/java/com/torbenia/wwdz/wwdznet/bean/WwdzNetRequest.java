package com.torbenia.wwdz.wwdznet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gateway request envelope. The business parameters travel under the top-level kl_data key, which
 * PostBodyInterceptor checks for before wrapping a body again.
 */
public class WwdzNetRequest<T> {

    @SerializedName("kl_data")
    private T data;

    public WwdzNetRequest() {
    }

    public WwdzNetRequest(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
