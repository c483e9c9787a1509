/*
 * Gson-mapped holder for a position, an integer type and a list of URLs; the URL list is never
 * returned as null.
 */
package com.torbenia.wwdz.ui.webview;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class MediaBrowserModel {
    @SerializedName("position")
    private int position;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private List<String> url;

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public List<String> getUrl() {
        // A missing "url" key leaves the field null, which is turned into an empty list here.
        return url == null ? Collections.emptyList() : url;
    }
}
