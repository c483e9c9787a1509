/*
 * Request bean extending WwdzNetRequest that Gson writes as an actionType int and a sceneParam
 * string.
 */
package com.torbenia.wwdz.ui.home.model.stroll;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class ContentDetailNextParam extends WwdzNetRequest {

    @SerializedName("actionType")
    private int actionType;

    @SerializedName("sceneParam")
    private String sceneParam;


    /**
     * This is the only constructor, so every instance starts with both values set; it takes
     * sceneParam first and actionType second, the reverse of the field order.
     */
    public ContentDetailNextParam(String sceneParam,int actionType) {
        this.sceneParam = sceneParam;
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }

    public String getSceneParam() {
        return sceneParam;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setSceneParam(String sceneParam) {
        this.sceneParam = sceneParam;
    }
}
