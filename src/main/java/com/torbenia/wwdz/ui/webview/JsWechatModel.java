/*
 * Holder for a WeChat share request coming from JS: text fields, media type, scene and a nested
 * MediaObject. String getters turn null or empty values into "". getImageList turns null into an
 * empty list. So callers need no null checks on those getters. getMediaObject, getItemCardInfo and
 * the int and boolean getters return raw values. Only itemCardInfo has a setter.
 */
package com.torbenia.wwdz.ui.webview;

import android.text.TextUtils;

import com.torbenia.wwdz.flutter.share.model.ShareItemCardInfo;

import java.util.Collections;
import java.util.List;

/**
 * JS 微信分享model
 */
public class JsWechatModel {

    private String description;
    /**
     * May be null; unlike the string fields, its getter supplies no default.
     */
    private MediaObject mediaObject;
    private int mediaType;
    private int scene;
    private String text;
    private String thumbData;
    private String title;


    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public MediaObject getMediaObject() {
        return mediaObject;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getScene() {
        return scene;
    }

    public String getText() {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public String getThumbData() {
        return TextUtils.isEmpty(thumbData) ? "" : thumbData;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * Describes what is shared: image data, an image list, a webpage URL, or a path and user name
     * with a mini program type and share-ticket flag.
     */
    public static class MediaObject {
        private String hdImageData;
        private String imageData;
        private List<String> imageList;
        private ShareItemCardInfo itemCardInfo;
        private int miniprogramType;
        private String path;
        private String userName;
        private String webpageUrl;
        private boolean withShareTicket;

        public String getHdImageData() {
            return TextUtils.isEmpty(hdImageData) ? "" : hdImageData;
        }

        public String getImageData() {
            return TextUtils.isEmpty(imageData) ? "" : imageData;
        }

        public List<String> getImageList() {
            // For null this returns the immutable Collections.emptyList(), so adding to the result
            // throws. A non-null list is returned as it is, not copied.
            return imageList == null ? Collections.emptyList() : imageList;
        }

        public ShareItemCardInfo getItemCardInfo() {
            return itemCardInfo;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public String getPath() {
            return TextUtils.isEmpty(path) ? "" : path;
        }

        public String getUserName() {
            return TextUtils.isEmpty(userName) ? "" : userName;
        }

        public String getWebpageUrl() {
            return TextUtils.isEmpty(webpageUrl) ? "" : webpageUrl;
        }

        public boolean isWithShareTicket() {
            return withShareTicket;
        }

        /**
         * The only setter in the model, so itemCardInfo is the only field that can be replaced
         * after parsing.
         */
        public void setItemCardInfo(ShareItemCardInfo itemCardInfo) {
            this.itemCardInfo = itemCardInfo;
        }
    }
}
