/*
 * Groups the optional extras attached to a live room: lottery result, promoted item, auction card,
 * bubble, fan group, announcement, bottom floating cards, quick actions, coupon popup, subsidy
 * dialog, appraisal data and user info. Fields are read through getters, and two of them take
 * their JSON key from Gson's SerializedName instead of the field name. Parcelling carries only the
 * roomFloatings list: writeToParcel writes it with writeList, and the Parcel constructor reads it
 * back into a new ArrayList, so every other field keeps its default after a parcel round trip.
 * SubsidyItemDialog and RoomFloating have their own parcel code, and LiveAnnouncementBO starts
 * with preset values.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.item.auction.model.LiveAuctionCardInfo;
import com.torbenia.wwdz.ui.live.lottery.model.LotteryCoupon;
import com.torbenia.wwdz.ui.live.model.AppraisalLiveBean;
import com.torbenia.wwdz.ui.live.model.LiveCommentQuickActionEntity;
import com.torbenia.wwdz.ui.live.model.LiveCommonMsgBaseInfoModel;
import com.torbenia.wwdz.ui.live.model.ShopNotifyBubble;

import java.util.ArrayList;
import java.util.List;

public class LiveEx implements Parcelable {

    /**
     * Platform entry for rebuilding a LiveEx from a parcel; it defers to the protected Parcel
     * constructor.
     */
    public static final Creator<LiveEx> CREATOR = new Creator<LiveEx>() {
        @Override
        public LiveEx createFromParcel(Parcel in) {
            return new LiveEx(in);
        }

        @Override
        public LiveEx[] newArray(int size) {
            return new LiveEx[size];
        }
    };
    /**
     * 中奖信息，
     */
    private LiveLotteryMsg lotteryMsg;
    /**
     * 直播推广广告
     */
    private LiveExHighItemModel highItemBO;
    /**
     * 直播敲敲乐手势提示
     */
    @SerializedName("nudgeFunSwitchState")
    private boolean isHandTipOpen;
    /**
     * 固定展示消息时间
     */
    private int liveDrawerStyle;

    /**
     * 拍卖卡片
     */
    private LiveAuctionCardInfo auctionCard;

    /**
     * 气泡样式
     */
    private ShopNotifyBubble nudgeGuideButton;

    /**
     * 直播间扩展粉丝
     */
    private LiveExpandFansEx liveExpandFans;
    /**
     * Announcement block, exposed as getLiveAnnouncementBO and setLiveAnnouncementBO, while its
     * JSON key is the field name liveAnnouncement.
     */
    private LiveAnnouncementBO liveAnnouncement;
    /**
     * 定制化底部浮层
     */
    private List<RoomFloating> roomFloatings;
    /**
     * Gson maps the JSON key types onto quickActionList, so the payload key and the getter name
     * differ. Changing the annotation changes which key is read.
     */
    @SerializedName("types")
    private List<LiveCommentQuickActionEntity> quickActionList;
    /**
     * Coupon pop-up data; it has a getter but no setter here.
     */
    private LotteryCoupon lotteryCouponPopup;
    /**
     * 当前房间号
     */
    private String roomId;

    /**
     * Its own parcel code lives in the nested SubsidyItemDialog class, but LiveEx never writes
     * this field to a parcel.
     */
    private SubsidyItemDialog subsidyItemDialog;

    private AppraisalLiveBean appraisalLive;

    /**
     * c端用户信息
     */
    private LiveCommonMsgBaseInfoModel userBaseInfo;

    public String getAndroidRuleStr() {
        return androidRuleStr;
    }

    /**
     * Returns the list itself, so changes made by the caller show up in this object.
     */
    public List<LiveCommentQuickActionEntity> getQuickActionList() {
        return quickActionList;
    }

    public AppraisalLiveBean getAppraisalLive() {
        return appraisalLive;
    }

    public void setAndroidRuleStr(String androidRuleStr) {
        this.androidRuleStr = androidRuleStr;
    }

    public void setAppraisalLive(AppraisalLiveBean appraisalLive) {
        this.appraisalLive = appraisalLive;
    }

    public void setAuctionCard(LiveAuctionCardInfo auctionCard) {
        this.auctionCard = auctionCard;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public LiveLotteryMsg getLotteryMsg() {
        return lotteryMsg;
    }

    public LotteryCoupon getLotteryCouponPopup() {
        return lotteryCouponPopup;
    }

    public LiveEx() {
    }

    /**
     * Counterpart of writeToParcel that reads back only the room floating list. It passes
     * RoomFloating's class loader so the class names stored by writeList resolve. A null list,
     * written as -1, is read back as an empty list.
     */
    protected LiveEx(Parcel in) {
        roomFloatings = new ArrayList<>();
        in.readList(roomFloatings, RoomFloating.class.getClassLoader());
    }

    public void setLotteryMsg(LiveLotteryMsg lotteryMsg) {
        this.lotteryMsg = lotteryMsg;
    }

    /**
     * Backed by the JSON key nudgeFunSwitchState because of the SerializedName on the field; false
     * when the key is absent.
     */
    public boolean isHandTipOpen() {
        return isHandTipOpen;
    }

    public LiveExHighItemModel getHighItemBO() {
        return highItemBO;
    }

    public int getLiveDrawerStyle() {
        return liveDrawerStyle;
    }

    public void setHighItemBO(LiveExHighItemModel highItemBO) {
        this.highItemBO = highItemBO;
    }

    public LiveAuctionCardInfo getAuctionCard() {
        return auctionCard;
    }

    /**
     * 是否有直播签到权益
     */
    private boolean signInAbled;

    /**
     * Rule string with no parcel support; set and read only through its accessors.
     */
    private String androidRuleStr;

    /**
     * Data for a subsidised-item dialog. Its parcel format covers the five display strings and
     * dialogDuration only.
     */
    public static class SubsidyItemDialog implements Parcelable {

        private String itemImage;
        private String itemTitle;
        private String marketReferencePriceStr;
        private String salePriceStr;
        private String buttonName;
        /**
         * Boxed so that an absent duration can be told apart from zero; the parcel code keeps that
         * difference with a flag byte.
         */
        private Integer dialogDuration;
        private String itemId;

        private String agentTraceInfo_;

        private List<Integer> serviceMetas;

        /**
         * Reads the five strings in write order, then a presence byte: 0 means dialogDuration was
         * null, and any other value means an int follows. Example: a duration of 5 is stored as
         * byte 1 then int 5, and a null is stored as byte 0 alone.
         */
        protected SubsidyItemDialog(Parcel in) {
            itemImage = in.readString();
            itemTitle = in.readString();
            marketReferencePriceStr = in.readString();
            salePriceStr = in.readString();
            buttonName = in.readString();
            if (in.readByte() == 0) {
                dialogDuration = null;
            } else {
                dialogDuration = in.readInt();
            }
        }

    
        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }
    
        public String getButtonName() {
            return buttonName;
        }
    
        public Integer getDialogDuration() {
            return dialogDuration;
        }
    
        public String getItemId() {
            return itemId;
        }
    
        public String getItemImage() {
            return itemImage;
        }
    
        public String getItemTitle() {
            return itemTitle;
        }
    
        public String getMarketReferencePriceStr() {
            return marketReferencePriceStr;
        }
    
        public String getSalePriceStr() {
            return salePriceStr;
        }
    
        public List<Integer> getServiceMetas() {
            return serviceMetas;
        }
    
        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }
    
        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }
    
        public void setDialogDuration(Integer dialogDuration) {
            this.dialogDuration = dialogDuration;
        }
    
        public void setItemId(String itemId) {
            this.itemId = itemId;
        }
    
        public void setItemImage(String itemImage) {
            this.itemImage = itemImage;
        }
    
        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }
    
        public void setMarketReferencePriceStr(String marketReferencePriceStr) {
            this.marketReferencePriceStr = marketReferencePriceStr;
        }
    
        public void setSalePriceStr(String salePriceStr) {
            this.salePriceStr = salePriceStr;
        }
    
        public void setServiceMetas(List<Integer> serviceMetas) {
            this.serviceMetas = serviceMetas;
        }

        /**
         * Entry for unparcelling; it must stay paired with the protected Parcel constructor.
         */
        public static final Creator<SubsidyItemDialog> CREATOR = new Creator<SubsidyItemDialog>() {
            @Override
            public SubsidyItemDialog createFromParcel(Parcel in) {
                return new SubsidyItemDialog(in);
            }

            @Override
            public SubsidyItemDialog[] newArray(int size) {
                return new SubsidyItemDialog[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(itemImage);
            dest.writeString(itemTitle);
            dest.writeString(marketReferencePriceStr);
            dest.writeString(salePriceStr);
            dest.writeString(buttonName);
            // A bare writeInt cannot hold null, so a flag byte goes first, and the reader checks
            // it before reading the int.
            if (dialogDuration == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(dialogDuration);
            }
        }
    }

    /**
     * Bottom floating card with countdown, icon, type and optional coupon meta. It parcels all
     * four fields and is the element type of LiveEx's parcelled list.
     */
    public static class RoomFloating implements Parcelable {

        private int countdown;
        private String icon;
        private int type;
        private Meta meta;

        /**
         * Coupon details for a floating card. couponId is a long and parcels with writeLong and
         * readLong, and the four strings follow in a fixed order.
         */
        public static class Meta implements Parcelable{
            private long couponId;
            private String couponDesc;
            private String couponAmount;
            private String couponName;
            private String buttonDesc;

            public Meta() {
            }

            public String getButtonDesc() {
                return buttonDesc;
            }

            public String getCouponAmount() {
                return couponAmount;
            }

            public String getCouponDesc() {
                return couponDesc;
            }

            public long getCouponId() {
                return couponId;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setButtonDesc(String buttonDesc) {
                this.buttonDesc = buttonDesc;
            }

            public void setCouponAmount(String couponAmount) {
                this.couponAmount = couponAmount;
            }

            public void setCouponDesc(String couponDesc) {
                this.couponDesc = couponDesc;
            }

            public void setCouponId(long couponId) {
                this.couponId = couponId;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public static final Creator<Meta> CREATOR = new Creator<Meta>() {
                @Override
                public Meta createFromParcel(Parcel in) {
                    return new Meta(in);
                }

                @Override
                public Meta[] newArray(int size) {
                    return new Meta[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(couponId);
                dest.writeString(couponDesc);
                dest.writeString(couponAmount);
                dest.writeString(couponName);
                dest.writeString(buttonDesc);
            }

            /**
             * Reads in exactly the order writeToParcel writes: id first, then description, amount,
             * name and button text.
             */
            protected Meta(Parcel in) {
                couponId = in.readLong();
                couponDesc = in.readString();
                couponAmount = in.readString();
                couponName = in.readString();
                buttonDesc = in.readString();
            }

        }

        public RoomFloating() {
        }

        /**
         * Same order as writeToParcel. meta is read with Meta's class loader so the class name
         * written by writeParcelable resolves, and a null meta comes back null.
         */
        protected RoomFloating(Parcel in) {
            countdown = in.readInt();
            icon = in.readString();
            type = in.readInt();
            meta = in.readParcelable(Meta.class.getClassLoader());
        }

        public static final Creator<RoomFloating> CREATOR = new Creator<RoomFloating>() {
            @Override
            public RoomFloating createFromParcel(Parcel in) {
                return new RoomFloating(in);
            }

            @Override
            public RoomFloating[] newArray(int size) {
                return new RoomFloating[size];
            }
        };

        public int getCountdown() {
            return countdown;
        }

        public String getIcon() {
            return icon;
        }

        public Meta getMeta() {
            return meta;
        }

        public int getType() {
            return type;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMeta(Meta meta) {
            this.meta = meta;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(countdown);
            dest.writeString(icon);
            dest.writeInt(type);
            // Writes meta with its class name, or a null marker when it is absent, which
            // readParcelable turns back into null.
            dest.writeParcelable(meta, flags);
        }

    }

    /**
     * Announcement settings with preset values: name is a fixed label, openFlag starts true and
     * closeCountdown starts at 10, and the setters replace them. It has no parcel code.
     */
    public static class LiveAnnouncementBO {
        private String name = "公告";
        private int displayType;
        private String content;
        private String image;
        private boolean openFlag = true;
        private int closeCountdown = 10;

        public int getCloseCountdown() {
            return closeCountdown;
        }

        public String getContent() {
            return content;
        }

        public int getDisplayType() {
            return displayType;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public boolean isOpenFlag() {
            return openFlag;
        }

        public void setCloseCountdown(int closeCountdown) {
            this.closeCountdown = closeCountdown;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenFlag(boolean openFlag) {
            this.openFlag = openFlag;
        }
    }

    public SubsidyItemDialog getSubsidyItemDialog() {
        return subsidyItemDialog;
    }

    public void setSubsidyItemDialog(SubsidyItemDialog subsidyItemDialog) {
        this.subsidyItemDialog = subsidyItemDialog;
    }

    public ShopNotifyBubble getNudgeGuideButton() {
        return nudgeGuideButton;
    }

    public LiveExpandFansEx getLiveExpandFans() {
        return liveExpandFans;
    }

    public LiveAnnouncementBO getLiveAnnouncementBO() {
        return liveAnnouncement;
    }

    /**
     * Returns the list itself. It is null unless set; after a parcel round trip it is always a
     * non-null list.
     */
    public List<RoomFloating> getRoomFloatings() {
        return roomFloatings;
    }

    public void setLiveAnnouncementBO(LiveAnnouncementBO liveAnnouncement) {
        this.liveAnnouncement = liveAnnouncement;
    }

    public void setLiveDrawerStyle(int liveDrawerStyle) {
        this.liveDrawerStyle = liveDrawerStyle;
    }

    public void setLiveExpandFans(LiveExpandFansEx liveExpandFans) {
        this.liveExpandFans = liveExpandFans;
    }

    public LiveCommonMsgBaseInfoModel getUserBaseInfo() {
        return userBaseInfo;
    }

    /**
     * No setter exists here, so this stays false unless the field is filled directly.
     */
    public boolean isSignInAbled() {
        return signInAbled;
    }

    public void setRoomFloatings(List<RoomFloating> roomFloatings) {
        this.roomFloatings = roomFloatings;
    }

    public void setUserBaseInfo(LiveCommonMsgBaseInfoModel userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only roomFloatings is written. Each RoomFloating goes out as a Parcelable with its class
     * name, which readList resolves with RoomFloating's class loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(roomFloatings);
    }


}
