/*
 * Serializable holder for one banner entry: a jump target, an app id, trace text, an animation
 * image, a template name and a nested image with its size. Every String getter turns null or empty
 * text into "", so callers can use the value without a null check. img has no such default and may
 * be null. The nested ImageBean does the same for its url through TextUtils, while its toString
 * prints the raw url field.
 */
package com.torbenia.wwdz.ui.home.model;

import android.text.TextUtils;

import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;

public class BannerBean implements Serializable {

    private String  jumpUrl;
    private String  appId;
    private String  agentTraceInfo_;
    private String lottieImg;

    public String getAgentTraceInfo_() {
        return ValueUtils.isEmptyText(this.agentTraceInfo_)?"":this.agentTraceInfo_;
    }

    public String getAppId() {
        return ValueUtils.isEmptyText(this.appId)?"":this.appId;
    }

    /**
     * Unlike the String getters, this returns null when no image was set.
     */
    public ImageBean getImg() {
        return img;
    }

    public String getJumpUrl() {
        return ValueUtils.isEmptyText(this.jumpUrl)?"":this.jumpUrl;
    }

    public String getLottieImg() {
        return ValueUtils.isEmptyText(this.lottieImg)?"":this.lottieImg;
    }

    public String getTemplate() {
        return ValueUtils.isEmptyText(this.template)?"":this.template;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setImg(ImageBean imageBean) {
        this.img = imageBean;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLottieImg(String lottieImg) {
        this.lottieImg = lottieImg;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    /**
     * Declared after the accessors; field order has no effect on access or serialization.
     */
    private ImageBean img;
    private String    template;


    /**
     * Static nested, so it can be created and serialized without an enclosing BannerBean. The
     * no-argument constructor leaves width and height at 0 and url null.
     */
    public static class ImageBean implements Serializable {
        private int    width;
        private int    height;
        private String url;

        public ImageBean() {
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return TextUtils.isEmpty(this.url)?"":this.url;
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
            // Prints the raw field, so an unset url appears as null here even though getUrl
            // returns "".
            return "ImageBean{width=" + this.width + ", height=" + this.height + ", url='" + this.url + '\'' + '}';
        }

        public ImageBean(String url) {
            this.url = url;
        }
    }
}
