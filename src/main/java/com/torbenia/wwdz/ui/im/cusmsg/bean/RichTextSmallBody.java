/*
 * Holds a compact rich-text card. The main block has a title, subtitle, image, item id and two
 * links; a bottom strip has its own image, title and link; the card also stores a send time, an
 * int type and a maximum line count. Fields have no defaults, so unset strings read as null and
 * unset numbers as 0.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class RichTextSmallBody implements Serializable {
    private String bottomImage; //底部图片
    private String bottomLink; //底部跳转链接
    private String bottomTitle; //底部title

    private String content; //副标题
    private String image; //商品图片
    private String jumpUrl; //跳转链接
    private String objectId; //商品itemId

    private long time; //发送时间

    /**
     * link and jumpUrl are independent fields; nothing here chooses one over the other when both
     * are set.
     */
    private String link; //点击跳转链接
    private String title; //标题信息（商品名等）
    private int type;

    public String getBottomImage() {
        return bottomImage;
    }

    public String getBottomLink() {
        return bottomLink;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLink() {
        return link;
    }

    public String getObjectId() {
        return objectId;
    }

    public long getTime() {
        return time;
    }

    /**
     * Multiplies the stored seconds by 1000 in long arithmetic, so 12 becomes 12000.
     */
    public long getTimeMillis() {
        return time * 1000;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setBottomImage(String bottomImage) {
        this.bottomImage = bottomImage;
    }

    public void setBottomLink(String bottomLink) {
        this.bottomLink = bottomLink;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads 0 when unset; no range is enforced, so a negative value is kept as given.
     */
    private int maxLine;

    public int getMaxLine() {
        return maxLine;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }
}
