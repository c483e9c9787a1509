/*
 * Serializable tracking record for one list entry: an id with a type code saying what kind of id
 * it is, position fields, a jump URL, scene and trace identifiers, a follow flag and an extension
 * string. The TYPE_ constants are the codes 1 to 7, and each static getType accessor returns one
 * of them unchanged.
 */
package com.torbenia.wwdz.model;

import java.io.Serializable;

public class ListTrackBean implements Serializable {
    // 商品id
    public static final int TYPE_ITEMID = 1;
    // 视频id
    public static final int TYPE_VIDEOID = 2;
    // 店铺id
    public static final int TYPE_SHOPID = 3;
    // 直播间id
    public static final int TYPE_ROOMID = 4;
    // 用户id
    public static final int TYPE_USERID = 5;
    // 活动id
    public static final int TYPE_ACTIVITYID = 6;
    // 订单id
    public static final int TYPE_ORDERID = 7;

    private String id;
    // 类型
    private int type = 0x64;
    /**
     * pageSize and sortIndex start at 0 and are stored as given, with no range check.
     */
    private int pageSize;
    private int sortIndex;
    private String jumpUrl;
    /**
     * The accessor names keep the underscores (getScene_id, getTrace_id, getScene_name), so
     * renaming one of these fields also means renaming its getter and setter.
     */
    private String scene_id;
    private String trace_id;
    private String scene_name;
    private boolean follow;
    // 扩展信息，如商品的展示标签
    private String extension;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0x64 (100) unless setType was called, and that default matches none of the TYPE_
     * constants.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getScene_id() {
        return scene_id;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Static accessors for the TYPE_ constants that return the same values as the fields.
     */
    public static int getTypeActivityid() {
        return TYPE_ACTIVITYID;
    }

    public static int getTypeItemid() {
        return TYPE_ITEMID;
    }

    public static int getTypeOrderid() {
        return TYPE_ORDERID;
    }

    public static int getTypeRoomid() {
        return TYPE_ROOMID;
    }

    public static int getTypeShopid() {
        return TYPE_SHOPID;
    }

    public static int getTypeUserid() {
        return TYPE_USERID;
    }

    public static int getTypeVideoid() {
        return TYPE_VIDEOID;
    }
}
