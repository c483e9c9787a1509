/*
 * Gson-mapped generic envelope pairing an event code string with a payload of any type T.
 */
package com.torbenia.wwdz.flutter.share.params;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlutterEventParams<T> implements Serializable {
    @SerializedName("eventCode")
    public String eventCode;
    @SerializedName("data")
    public T data;
}
