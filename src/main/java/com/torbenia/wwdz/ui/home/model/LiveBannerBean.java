/*
 * Describes a live banner: an image with its size, a jump URL, a Lottie resource and a trace
 * string. The fields are public and also have getters and setters. The nested ImageBean returns ""
 * instead of a null url, and its toString prints the raw stored url.
 */
package com.torbenia.wwdz.ui.home.model;

import android.text.TextUtils;

import java.io.Serializable;

public class LiveBannerBean implements Serializable {

    /**
     * Public, so code can bypass the accessors. The getter returns the same nested bean, not a
     * copy.
     */
    public ImageBean image;
    public String jumpUrl;

    public String agentTraceInfo_;

    public String lottieImg;


    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLottieImg() {
        return lottieImg;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLottieImg(String lottieImg) {
        this.lottieImg = lottieImg;
    }

    /**
     * A width, height and url triple. Width and height stay 0 when unset.
     */
    public static class ImageBean implements Serializable {
        private int width;
        private int height;
        private String url;

        /**
         * Declaring ImageBean(String) removes Java's implicit no-arg constructor, so this explicit
         * one keeps new ImageBean() available.
         */
        public ImageBean() {
        }

        public ImageBean(String url) {
            this.url = url;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            // Never returns null. A null or empty stored url comes back as "".
            return TextUtils.isEmpty(url) ? "" : url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        @Override
        public String toString() {
            // Prints the stored url as it is, so an unset url shows as 'null' here even though
            // getUrl returns "".
            return "ImageBean{" +
                    "width=" + width +
                    ", height=" + height +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
