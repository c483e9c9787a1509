/*
 * Gson-mapped share request that carries the content to share: title, description, a single image
 * or an image list, page URL, video URL, xcxPath, type and subType, scene, shareType, entryId and
 * a free-form extras map. Each JSON key matches its field name, and fields absent from the JSON
 * stay null.
 */
package com.torbenia.wwdz.flutter.share.params;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FlutterShareObj implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("imageUrlList")
    public List<String> imageUrlList;

    @SerializedName("url")
    public String url;

    @SerializedName("xcxPath")
    public String xcxPath;

    @SerializedName("type")
    public String type;

    @SerializedName("subType")
    public String subType;

    @SerializedName("description")
    public String description;

    @SerializedName("entryId")
    public String entryId;

    @SerializedName("scene")
    public String scene;

    @SerializedName("shareType")
    public String shareType;

    @SerializedName("extras")
    public Map<String, Object> extras;

    @SerializedName("videoUrl")
    public String videoUrl;

}
