/*
 * Holds a key with a raw string value, plus two inner classes for richer config shapes. Value's
 * getters turn null or empty text into "". LiveRightConfigBO holds a level, a notice flag and an
 * image. Both inner classes are non-static, so creating one in code needs an enclosing instance,
 * written as outer.new Value().
 */
package com.torbenia.wwdz.ui.live.model;

import android.text.TextUtils;

public class MoreLiveConfig {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Value has no setters, so its fields can only be filled by reflection or by code inside this
     * file.
     */
    public class Value {
        private String title;
        private String imageUrl;
        private String link;
        private String appLink;

        public String getAppLink() {
            // TextUtils.isEmpty is true for both null and "", so this getter never returns null.
            // Whitespace-only text passes through unchanged.
            return TextUtils.isEmpty(appLink) ? "" : appLink;
        }

        public String getImageUrl() {
            return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        }

        public String getLink() {
            return TextUtils.isEmpty(link) ? "" : link;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }
    }

    public class LiveRightConfigBO {

        private Integer level;
        /**
         * Starts as false for instances built by the constructor. setNeedNotice(null) can still
         * make the getter return null, so unboxing it needs care.
         */
        private Boolean needNotice = false;
        private LiveRightImageBO image;

        public LiveRightImageBO getImage() {
            return image;
        }

        public Integer getLevel() {
            return level;
        }

        public Boolean getNeedNotice() {
            return needNotice;
        }

        public void setImage(LiveRightImageBO image) {
            this.image = image;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public void setNeedNotice(Boolean needNotice) {
            this.needNotice = needNotice;
        }

        /**
         * Only url has accessors here; the other two fields have none.
         */
        public class LiveRightImageBO {

            private String url;
            private String heiht;
            private String width;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
