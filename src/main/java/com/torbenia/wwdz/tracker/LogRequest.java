package com.torbenia.wwdz.tracker;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

/**
 * Request body for log uploads: Gson writes the store name as "logsTore" and the payload as
 * "data".
 */
public class LogRequest extends WwdzNetRequest {
    @SerializedName(value = "logsTore")
    public String logsTore;

    @SerializedName(value = "data")
    public String data;
}
