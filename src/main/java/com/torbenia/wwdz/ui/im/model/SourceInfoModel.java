/*
 * Describes where a chat was opened from, as returned by IMApiService.getUserSourceInfo: a from
 * code plus title, sourceTitle, image, remarks, id and itemType.
 */
package com.torbenia.wwdz.ui.im.model;

public class SourceInfoModel {

    /**
     * Codes for from, numbered 1 to 7. Because from is a plain int, an unset value reads 0 and
     * matches none of them, as does any number outside this range.
     */
    public final static int FROM_ITEM = 1;
    public final static int FROM_ORDER_LIST = 2;
    public final static int FROM_ORDER_DETAIL = 3;
    public final static int FROM_SHOP = 4;
    public final static int FROM_LIVE = 5;
    public final static int FROM_FIRST_ORDER_EVALUATE = 6;
    public final static int FROM_APPRAISAL_CONFIRM_ORDER = 7;

    private String title;
    /**
     * itemType has no constants here to check it against, so it is returned exactly as set.
     */
    private int itemType;
    private String remarks;
    private int from;
    private String sourceTitle;
    private String image;
    private String id;

    public int getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getItemType() {
        return itemType;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}
