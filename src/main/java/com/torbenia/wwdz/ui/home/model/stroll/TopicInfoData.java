package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;

/**
 * Getters return fields exactly as stored, so every String getter can return null. No
 * serialVersionUID is declared, so adding, removing or retyping a field changes the computed one,
 * and copies serialized earlier will fail to load.
 */
public class TopicInfoData implements Serializable {
    private String bgImage;
    private int browseNum;
    /**
     * created is an int while updated below is a long, so created only holds values up to
     * 2147483647.
     */
    private int created;
    private String description;
    private int display;
    private int isDeleted;
    private int label;
    private String labelDesc;
    private String labelIcon;
    private int partNum;
    private int postNum;
    private String shareImage;
    private int sort;
    private String title;
    private String topicId;
    private String topicUrl;
    private long updated;

    public String getBgImage() {
        return bgImage;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public int getCreated() {
        return created;
    }

    public String getDescription() {
        return description;
    }

    public int getDisplay() {
        return display;
    }

    /**
     * Returns the raw int; this class gives it no meaning as a flag.
     */
    public int getIsDeleted() {
        return isDeleted;
    }

    public int getLabel() {
        return label;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public String getLabelIcon() {
        return labelIcon;
    }

    public int getPartNum() {
        return partNum;
    }

    public int getPostNum() {
        return postNum;
    }

    public String getShareImage() {
        return shareImage;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public long getUpdated() {
        return updated;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

    public void setLabelIcon(String labelIcon) {
        this.labelIcon = labelIcon;
    }

    public void setPartNum(int partNum) {
        this.partNum = partNum;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }
}
