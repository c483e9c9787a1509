/*
 * Bundles the parameters for sharing a search-category page and lets them be written to, and
 * rebuilt from, an Android Parcel. The public constructor sets the facade-category fields (the
 * auction-first flag, the facade category id and its title). compatOldParams then adds the older
 * keyword, category id, type and order type in one call. writeToParcel and the Parcel constructor
 * must stay in lock-step: CREATOR calls the Parcel constructor, which reads values back purely by
 * position.
 */
package com.torbenia.wwdz.ui.goods.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索分类页分享参数
 */
public class SearchClassifyShareMode implements Parcelable {

    /**
     * Android looks up this public static field by name when unparceling, so it must keep the name
     * CREATOR; newArray only allocates an empty array of the requested size.
     */
    public static final Creator<SearchClassifyShareMode> CREATOR = new Creator<SearchClassifyShareMode>() {
        @Override
        public SearchClassifyShareMode createFromParcel(Parcel source) {
            return new SearchClassifyShareMode(source);
        }

        @Override
        public SearchClassifyShareMode[] newArray(int size) {
            return new SearchClassifyShareMode[size];
        }
    };

    //分享类型
    private String shareLinkType;
    //是否竞拍前置
    private int isShowAuctionFirst;
    //当前展示的外观分类id
    private String facadeCategoryId;
    //当前展示的外观分类标题
    private String text;

    //关键字
    private String searchKey;
    //分类id
    private String cid;
    /**
     * Set only through compatOldParams or setType, and parceled third, after searchKey and cid.
     */
    private String type;
    //排序类型
    private String orderType;

    /**
     * searchKey, cid, type, orderType and shareLinkType stay null until compatOldParams or the
     * individual setters fill them.
     */
    public SearchClassifyShareMode(int isShowAuctionFirst, String facadeCategoryId, String text) {
        this.isShowAuctionFirst = isShowAuctionFirst;
        this.facadeCategoryId = facadeCategoryId;
        this.text = text;
    }

    public static Creator<SearchClassifyShareMode> getCREATOR() {
        return CREATOR;
    }

    /**
     * Overwrites all four fields at once, null included, so passing null for one argument clears
     * any value set earlier through its setter.
     */
    public void compatOldParams(String cid, String searchKey, String type, String orderType) {
        this.cid = cid;
        this.searchKey = searchKey;
        this.type = type;
        this.orderType = orderType;
    }

    public String getCid() {
        return cid;
    }

    public String getFacadeCategoryId() {
        return facadeCategoryId;
    }

    public int getIsShowAuctionFirst() {
        return isShowAuctionFirst;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getShareLinkType() {
        return shareLinkType;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setFacadeCategoryId(String facadeCategoryId) {
        this.facadeCategoryId = facadeCategoryId;
    }

    public void setIsShowAuctionFirst(int isShowAuctionFirst) {
        this.isShowAuctionFirst = isShowAuctionFirst;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setShareLinkType(String shareLinkType) {
        this.shareLinkType = shareLinkType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors; every value written is a String or an
        // int.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is searchKey, cid, type, orderType, isShowAuctionFirst, facadeCategoryId,
        // text. The Parcel constructor reads by position, so any reordering or insertion here must
        // be mirrored there.
        dest.writeString(this.searchKey);
        dest.writeString(this.cid);
        dest.writeString(this.type);
        dest.writeString(this.orderType);
        dest.writeInt(this.isShowAuctionFirst);
        dest.writeString(this.facadeCategoryId);
        dest.writeString(this.text);
    }

    /**
     * Reads the seven values in the order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field.
     */
    protected SearchClassifyShareMode(Parcel in) {
        this.searchKey = in.readString();
        this.cid = in.readString();
        this.type = in.readString();
        this.orderType = in.readString();
        this.isShowAuctionFirst = in.readInt();
        this.facadeCategoryId = in.readString();
        this.text = in.readString();
    }
}
