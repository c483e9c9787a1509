/*
 * Holds the sign-in page state returned by the detail endpoint and carries it between Android
 * components as a Parcelable. The outer object writes its own numbers and strings. It sends the
 * calendar through Parcel list writing of Serializable CalendarItem objects. It sends rewards
 * through the typed-list mechanism, which calls Reward's own writeToParcel and CREATOR. A Parcel
 * has no field names, so each class's Parcel constructor must read values in exactly the order its
 * writeToParcel writes them; reordering one side alone shifts every later value. Status codes and
 * reward fields are stored as received, with no checks here.
 */
package com.torbenia.wwdz.ui.live.sign.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignDetail implements Parcelable {
    /**
     * Days shown on the sign-in calendar; written with writeList, so each CalendarItem travels by
     * Java serialization rather than as a Parcelable.
     */
    private List<CalendarItem> calendar;
    /**
     * 签到记录列表
     */
    private List<String> recordList;
    /**
     * 当前时间
     */
    private int currentTime;
    /**
     * 直播星数量
     */
    private int liveStarCount;

    /**
     * 直播星数量单位
     */
    private String liveStarUnit;
    /**
     * 连续签到数量
     */
    private int consecutiveSignCount;
    /**
     * 连续签到单位
     */
    private String consecutiveSignUnit;
    /**
     * 当前状态
     */
    private int currentSignStatus;
    /**
     * 签到所需时间
     */
    private int singNeedTime;
    /**
     * 签到奖励列表
     */
    private List<Reward> rewardList;
    /**
     * Parceled after singNeedTime, followed by signRule and liveStarRule in their declared order.
     */
    private String signPrompt;


    private String signRule;
    private String liveStarRule;


    /**
     * Leaves every list null and every number zero until setters or a deserializer fill them.
     */
    public SignDetail() {
    }

    /**
     * Reads in the same sequence writeToParcel uses: recordList, calendar, the seven count, unit,
     * status and time fields, the three text fields, then rewards.
     */
    protected SignDetail(Parcel in) {
        // createStringArrayList returns null when a null list was written, so a null recordList
        // stays null after the round trip.
        recordList = in.createStringArrayList();
        // readList fills an existing list, so one is created first; a null calendar written by
        // writeList therefore comes back as an empty list, not null.
        calendar = new ArrayList<>();
        // The class loader lets the Parcel resolve CalendarItem while it deserializes each
        // element.
        in.readList(calendar, CalendarItem.class.getClassLoader());
        currentTime = in.readInt();
        liveStarCount = in.readInt();
        liveStarUnit = in.readString();
        consecutiveSignCount = in.readInt();
        consecutiveSignUnit = in.readString();
        currentSignStatus = in.readInt();
        singNeedTime = in.readInt();
        signPrompt = in.readString();
        signRule = in.readString();
        liveStarRule = in.readString();
        // Must stay last to match writeTypedList at the end of writeToParcel; each element is
        // rebuilt through Reward.CREATOR.
        rewardList = in.createTypedArrayList(Reward.CREATOR);
    }

    /**
     * Required by the Parcelable contract; the framework uses it to rebuild SignDetail instances
     * and arrays of them.
     */
    public static final Creator<SignDetail> CREATOR = new Creator<SignDetail>() {
        @Override
        public SignDetail createFromParcel(Parcel in) {
            return new SignDetail(in);
        }

        @Override
        public SignDetail[] newArray(int size) {
            return new SignDetail[size];
        }
    };

    public List<CalendarItem> getCalendar() {
        return calendar;
    }

    public int getConsecutiveSignCount() {
        return consecutiveSignCount;
    }

    public String getConsecutiveSignUnit() {
        return consecutiveSignUnit;
    }

    public int getCurrentSignStatus() {
        return currentSignStatus;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public int getLiveStarCount() {
        return liveStarCount;
    }

    public String getLiveStarRule() {
        return liveStarRule;
    }

    public String getLiveStarUnit() {
        return liveStarUnit;
    }

    public List<String> getRecordList() {
        return recordList;
    }

    public List<Reward> getRewardList() {
        return rewardList;
    }

    public String getSignPrompt() {
        return signPrompt;
    }

    public String getSignRule() {
        return signRule;
    }

    public int getSingNeedTime() {
        return singNeedTime;
    }


    public void setCalendar(List<CalendarItem> calendar) {
        this.calendar = calendar;
    }

    public void setConsecutiveSignCount(int consecutiveSignCount) {
        this.consecutiveSignCount = consecutiveSignCount;
    }

    public void setConsecutiveSignUnit(String consecutiveSignUnit) {
        this.consecutiveSignUnit = consecutiveSignUnit;
    }

    public void setCurrentSignStatus(int currentSignStatus) {
        this.currentSignStatus = currentSignStatus;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setLiveStarCount(int liveStarCount) {
        this.liveStarCount = liveStarCount;
    }

    public void setLiveStarRule(String liveStarRule) {
        this.liveStarRule = liveStarRule;
    }

    public void setLiveStarUnit(String liveStarUnit) {
        this.liveStarUnit = liveStarUnit;
    }

    public void setRecordList(List<String> recordList) {
        this.recordList = recordList;
    }

    public void setRewardList(List<Reward> rewardList) {
        this.rewardList = rewardList;
    }

    public void setSignPrompt(String signPrompt) {
        this.signPrompt = signPrompt;
    }

    public void setSignRule(String signRule) {
        this.signRule = signRule;
    }

    public void setSingNeedTime(int singNeedTime) {
        this.singNeedTime = singNeedTime;
    }


    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; a field added here must be
     * read at the same position there, or every later field decodes as the wrong value or type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(recordList);
        // writeList writes each CalendarItem by Java serialization, which is why CalendarItem
        // implements Serializable instead of Parcelable.
        dest.writeList(calendar);
        dest.writeInt(currentTime);
        dest.writeInt(liveStarCount);
        dest.writeString(liveStarUnit);
        dest.writeInt(consecutiveSignCount);
        dest.writeString(consecutiveSignUnit);
        dest.writeInt(currentSignStatus);
        dest.writeInt(singNeedTime);
        dest.writeString(signPrompt);
        dest.writeString(signRule);
        dest.writeString(liveStarRule);
        // writeTypedList calls each Reward's own writeToParcel; on the read side
        // createTypedArrayList rebuilds them.
        dest.writeTypedList(rewardList);
    }

    /**
     * One calendar day: date text, a status code and a selected flag; being Serializable, all
     * three fields, selected included, survive Parcel.writeList.
     */
    public static class CalendarItem implements Serializable {
        /**
         * The four status values, 0 to 3, that status may hold; nothing in this class checks
         * status against them.
         */
        public static final int SIGN_NOT = 0;
        public static final int SIGN_OK = 1;
        public static final int SIGN_NOT_HAVE_GIFT = 2;
        public static final int SIGN_OK_HAVE_GIFT = 3;

        private String date;
        private int status;
        /**
         * Independent of status; only setSelected changes it.
         */
        private boolean selected;

        public String getDate() {
            return date;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * A reward entry, used both in SignDetail's reward list and as the payload returned when a
     * reward is claimed. It parcels its fields itself, in a fixed order that differs from the
     * declaration order.
     */
    public static class Reward implements Parcelable {

        private String id;
        private String ruleId;
        private String orderId;
        private String itemId;
        private String costPrice;
        /**
         * Declared here but parceled after priceStr; read and write agree with each other, not
         * with this declaration order.
         */
        private int position;
        /**
         * Numeric price kept separately from the text fields costPrice and priceStr; nothing here
         * keeps the three consistent.
         */
        private int price;
        private String title;
        private String imageUrl;
        private String remark;
        private int rewardStatus;
        private String rewardDesc;
        private String rewardTips;
        private String priceStr;
        /**
         * Parceled right after position, with stockPrompt next.
         */
        private int stock;
        private String stockPrompt;

        private String roomId;

        private String roomName;

        /**
         * Builds a Reward through setters or deserialization; the Parcel constructor below is the
         * other way one is created.
         */
        public Reward() {
        }

        public String getCostPrice() {
            return costPrice;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getItemId() {
            return itemId;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getPosition() {
            return position;
        }

        public int getPrice() {
            return price;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public String getRemark() {
            return remark;
        }

        public String getRewardDesc() {
            return rewardDesc;
        }

        public int getRewardStatus() {
            return rewardStatus;
        }

        public String getRewardTips() {
            return rewardTips;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRuleId() {
            return ruleId;
        }

        public int getStock() {
            return stock;
        }

        public String getStockPrompt() {
            return stockPrompt;
        }

        public String getTitle() {
            return title;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRewardDesc(String rewardDesc) {
            this.rewardDesc = rewardDesc;
        }

        public void setRewardStatus(int rewardStatus) {
            this.rewardStatus = rewardStatus;
        }

        public void setRewardTips(String rewardTips) {
            this.rewardTips = rewardTips;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setStockPrompt(String stockPrompt) {
            this.stockPrompt = stockPrompt;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads in the exact order writeToParcel writes: id through priceStr, then position,
         * stock, stockPrompt, roomId and roomName. Swapping an int and a string here would
         * misalign every later read.
         */
        protected Reward(Parcel in) {
            this.id = in.readString();
            this.ruleId = in.readString();
            this.orderId = in.readString();
            this.itemId = in.readString();
            this.costPrice = in.readString();
            this.price = in.readInt();
            this.title = in.readString();
            this.imageUrl = in.readString();
            this.remark = in.readString();
            this.rewardStatus = in.readInt();
            this.rewardDesc = in.readString();
            this.rewardTips = in.readString();
            this.priceStr = in.readString();
            this.position = in.readInt();
            this.stock = in.readInt();
            this.stockPrompt = in.readString();
            this.roomId = in.readString();
            this.roomName = in.readString();
        }

        /**
         * Mirror of the Parcel constructor; a new field must be appended at the same position in
         * both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.ruleId);
            dest.writeString(this.orderId);
            dest.writeString(this.itemId);
            dest.writeString(this.costPrice);
            dest.writeInt(this.price);
            dest.writeString(this.title);
            dest.writeString(this.imageUrl);
            dest.writeString(this.remark);
            dest.writeInt(this.rewardStatus);
            dest.writeString(this.rewardDesc);
            dest.writeString(this.rewardTips);
            dest.writeString(this.priceStr);
            dest.writeInt(this.position);
            dest.writeInt(this.stock);
            dest.writeString(this.stockPrompt);
            dest.writeString(this.roomId);
            dest.writeString(this.roomName);
        }

        /**
         * Rebuilds Reward instances for createTypedArrayList in SignDetail and for any direct
         * unparceling.
         */
        public static final Creator<Reward> CREATOR = new Creator<Reward>() {
            @Override
            public Reward createFromParcel(Parcel source) {
                return new Reward(source);
            }

            @Override
            public Reward[] newArray(int size) {
                return new Reward[size];
            }
        };
    }
}
