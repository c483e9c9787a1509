/*
 * Holds the data for a pop-up: image, item id and name, title, view flag, start price and delay,
 * and it can be passed between Android components as a Parcelable. writeToParcel writes the seven
 * fields in one fixed order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR is the entry point the platform calls to rebuild an instance. A field added on
 * one side only, or at a different position, shifts every later read into the wrong field.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 高讲扩展
 */
public class HighExplainEx implements Parcelable {
    /**
     * Platform hook for unparcelling; createFromParcel defers to the protected constructor, and
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<HighExplainEx> CREATOR = new Creator<HighExplainEx>() {
        @Override
        public HighExplainEx createFromParcel(Parcel in) {
            return new HighExplainEx(in);
        }

        @Override
        public HighExplainEx[] newArray(int size) {
            return new HighExplainEx[size];
        }
    };
    /**
     * 图片
     */
    private String imageUrl;
    /**
     * 藏品ID，近藏品高讲需要该字段
     */
    private String itemId;
    /**
     * 藏品名称，近藏品高讲需要该字段
     */
    private String itemName;
    /**
     * 标题
     */
    private String title;
    /**
     * 0 立即查看  1 查看拍卖（用于区分高讲弹框是不是直播拍）
     */
    private int viewFlag;
    /**
     * 起拍价（只有拍卖类型才有）
     */
    private String startPrice;

    /**
     *  弹框延时展示时间
     *  单位：s
     */
    private int delayTime;

    public HighExplainEx() {
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getTitle() {
        return title;
    }

    public int getViewFlag() {
        return viewFlag;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewFlag(int viewFlag) {
        this.viewFlag = viewFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(itemId);
        dest.writeString(itemName);
        dest.writeString(title);
        // viewFlag and delayTime go in as ints, so their zero default also survives the round
        // trip. startPrice sits between them and must be read at the same place in the
        // constructor.
        dest.writeInt(viewFlag);
        dest.writeString(startPrice);
        dest.writeInt(delayTime);
    }

    protected HighExplainEx(Parcel in) {
        imageUrl = in.readString();
        itemId = in.readString();
        itemName = in.readString();
        title = in.readString();
        viewFlag = in.readInt();
        startPrice = in.readString();
        delayTime = in.readInt();
    }
}
