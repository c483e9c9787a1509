/*
 * Holds a rich-text card with a title, subtitle, image, separate app and H5 links, and a send
 * time.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class RichTextBody implements Serializable {

    private String appLink; //app跳转页面
    private String content; //副标题
    private String h5Link; //h5跳转页面
    private String image; //商品图片
    private long time;//富文本信息发送时间（PC不用展示）
    private String title; //标题信息（商品名等）

    public String getAppLink() {
        return appLink;
    }

    public String getContent() {
        return content;
    }

    public String getH5Link() {
        return h5Link;
    }

    public String getImage() {
        return image;
    }

    public long getTime() {
        return time;
    }

    /**
     * Treats time as seconds and converts it to milliseconds, so 5 becomes 5000 and an unset time
     * gives 0; getTime returns the raw stored value.
     */
    public long getTimeMillis() {
        return time * 1000;
    }

    public String getTitle() {
        return title;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
