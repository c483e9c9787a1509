/*
 * Carries the text content of a live-room explain extension, read by Gson from the JSON key
 * "content".
 */
package com.torbenia.wwdz.ui.live.userroom.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.live.model.liveextend.BaseExtend;

import java.io.Serializable;

public class IMLiveExplainExpand extends BaseExtend implements Serializable {

    @SerializedName("content")
    public String content;

}
