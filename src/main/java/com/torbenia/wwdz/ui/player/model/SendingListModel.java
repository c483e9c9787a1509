/*
 * Describes one item in a sending list and derives display strings from itemType. Type 6 gets a
 * current-price label, a bid count and an end time. Type 9 gets its own price label, and every
 * other type gets "".
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

import com.torbenia.wwdz.util.WwdzDateUtils;

public class SendingListModel {

    private String itemId;
    private int itemType;
    private boolean whetherShare;
    private String itemImage;
    private String itemTitle;
    private String nowPrice;
    private String bidCount;
    private long last;

    public String getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getItemImage() {
        return itemImage;
    }

    public String getItemTitle() {
        return TextUtils.isEmpty(itemTitle) ? "" : itemTitle;
    }

    public String getNowPrice() {
        return TextUtils.isEmpty(nowPrice) ? "" : nowPrice;
    }

    /**
     * Example: itemType 6 with bidCount "3" yields the label, "3" and a unit suffix, while type 9
     * or an empty bidCount yields "".
     */
    public String getBidCount() {
        return (getItemType() == 6 && !TextUtils.isEmpty(bidCount)) ? "出价次数：" + bidCount + "次" : "";
    }

    public long getLast() {
        return last;
    }

    public String getPriceSy() {
        if (getItemType() == 6) {
            return "当前价¥";
        } else if (getItemType() == 9) {
            return "砍价¥";
        }
        return "";
    }

    /**
     * Only type 6 formats last, through WwdzDateUtils with a month-day hour-minute pattern.
     */
    public String getLastTime() {
        return getItemType() == 6 ? "截拍时间：" + WwdzDateUtils.formatTimestamp(getLast(), "MM月dd日 HH:mm") : "";
    }

    public boolean isWhetherShare() {
        return whetherShare;
    }
}
