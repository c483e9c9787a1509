/*
 * Holds one chat message and travels between components as a Parcelable. Several getters replace
 * null or empty values with defaults: content and imageUrl become "", userId becomes "", and
 * levelId becomes "-1". getDisplayName pads the sender name with spaces for the adapter's icon
 * spans and shortens long names. equals and hashCode use only type, sender name and content, so
 * the same text from the same sender counts as one message. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.torbenia.wwdz.ui.live.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torbenia.wwdz.ui.live.model.LiveCommentQuickAction;

public class TCChatEntity implements Parcelable {

    /**
     * Starts at -1 and changes only through setSortIndex or a parcel read.
     */
    private int sortIndex = -1;
    private String groupSendName;//发送人昵称

    //公共属性
    private String content;//内容(公共区域)
    private String itemId;//商品id
    private int type;//消息类型
    //商品属性
    private String title;
    private String price;
    private String image;//主图
    //公共区域
    private String desc;
    private String headImg;
    private String nickName;
    private String userId;
    private String num;
    private String imageUrl;

    private String startPrice;
    private String markupRange;
    private String endTime;
    private String orderId;
    private String itemNum;
    private String senderLabel;
    private String extraText;
    private String levelId;
    private String iconCode;
    private String badgeImage;
    private String badgeTag;
    private boolean flagged;
    private LiveCommentQuickAction quickAction;

    public void setContent(String content) {
        this.content = content;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setQuickAction(LiveCommentQuickAction quickAction) {
        this.quickAction = quickAction;
    }

    public void setBadgeImage(String badgeImage) {
        this.badgeImage = badgeImage;
    }

    public void setGroupSendName(String grpSendName) {
        this.groupSendName = grpSendName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBadgeTag(String badgeTag) {
        this.badgeTag = badgeTag;
    }

    public String getSenderLabel() {
        return senderLabel;
    }

    public String getExtraText() {
        return extraText;
    }

    /**
     * Never returns null, so callers can take length() without checks, and a null content compares
     * equal to "".
     */
    public String getContent() {
        if (content == null) {
            return "";
        } else {
            return content;
        }
    }

    public String getIconCode() {
        return iconCode;
    }

    /**
     * Maps both null and empty to "", so callers never see null.
     */
    public String getImageUrl() {
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        } else {
            return imageUrl;
        }
    }

    /**
     * Compares only type, groupSendName and content; all other fields, including userId and
     * levels, are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof TCChatEntity)) {
            return false;
        }

        TCChatEntity temp = (TCChatEntity) obj;
        boolean equal = true;
        if (this.getType() != temp.getType()) {
            return false;
        }
        if (groupSendName != null) {
            equal = groupSendName.equals(temp.groupSendName);
            if (!equal) {
                return false;
            }
        } else if (temp.groupSendName != null) {
            return false;
        }
        // Goes through getContent, which is never null, so this branch always runs, and null
        // content matches "" content.
        if (this.getContent() != null) {
            equal = this.getContent().equals(temp.getContent());
            if (!equal) {
                return false;
            }
        } else if (temp.getContent() != null) {
            return false;
        }
        return true;
    }

    /**
     * The "-1" default keeps Integer.valueOf in the adapter from failing on an empty levelId.
     */
    public String getLevelId() {
        if (TextUtils.isEmpty(levelId)) {
            return "-1";
        }
        return levelId;
    }
    
    public LiveCommentQuickAction getQuickAction() {
        return quickAction;
    }

    public String getBadgeImage() {
        return badgeImage;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with content read through getContent, so objects
        // that are equal always hash alike.
        int result = groupSendName != null ? groupSendName.hashCode() : 0;
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + (getType());
        return result;
    }

    /**
     * Adds three leading spaces that image spans overwrite, plus one trailing space. "Alice" gives
     * "   Alice ". A 16-char name is over 15 once trimmed, so the result keeps the first 15 chars
     * (3 spaces plus 12 letters) and adds "...". A null sender gives "".
     */
    public String getDisplayName() {
        String name = "";
        if (groupSendName != null) {
            name = "   " + groupSendName + " ";
        }
        // The length test ignores the padding, but the cut at 15 counts it.
        if (name.trim().length() > 15) {
            name = name.substring(0, 15) + "...";
        }

        return name;
    }


    public int getType() {
        return type;
    }

    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            return "";
        } else {
            return userId;
        }
    }

    public String getBadgeTag() {
        return badgeTag;
    }

    public void setSenderLabel(String senderLabel) {
        this.senderLabel = senderLabel;
    }

    public TCChatEntity() {

    }

    @Override
    public String toString() {
        return "TCChatEntity{" +
                "grpSendName='" + groupSendName + '\'' +
                ", context='" + content + '\'' +
                ", itemId='" + itemId + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", price='" + price + '\'' +
                ", image='" + image + '\'' +
                ", desc='" + desc + '\'' +
                ", headImg='" + headImg + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userId='" + userId + '\'' +
                ", num='" + num + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", startPrice='" + startPrice + '\'' +
                ", markupRange='" + markupRange + '\'' +
                ", endTime='" + endTime + '\'' +
                ", orderId='" + orderId + '\'' +
                ", itemNum='" + itemNum + '\'' +
                '}';
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Recreates entities through the protected Parcel constructor; newArray only allocates the
     * array.
     */
    public static final Creator<TCChatEntity> CREATOR = new Creator<TCChatEntity>() {
        @Override
        public TCChatEntity createFromParcel(Parcel source) {
            return new TCChatEntity(source);
        }

        @Override
        public TCChatEntity[] newArray(int size) {
            return new TCChatEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here defines the parcel layout: ints, strings and the final flag byte are read
        // back in exactly this sequence.
        dest.writeInt(this.sortIndex);
        dest.writeString(this.groupSendName);
        dest.writeString(this.content);
        dest.writeString(this.itemId);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeString(this.image);
        dest.writeString(this.desc);
        dest.writeString(this.headImg);
        dest.writeString(this.nickName);
        dest.writeString(this.userId);
        dest.writeString(this.num);
        dest.writeString(this.imageUrl);
        dest.writeString(this.startPrice);
        dest.writeString(this.markupRange);
        dest.writeString(this.endTime);
        dest.writeString(this.orderId);
        dest.writeString(this.itemNum);
        dest.writeString(this.senderLabel);
        dest.writeString(this.extraText);
        dest.writeString(this.levelId);
        dest.writeString(this.iconCode);
        dest.writeByte(this.flagged ? (byte) 1 : (byte) 0);
    }

    /**
     * Must mirror writeToParcel field by field; any reordering shifts every later value into the
     * wrong field.
     */
    protected TCChatEntity(Parcel in) {
        this.sortIndex = in.readInt();
        this.groupSendName = in.readString();
        this.content = in.readString();
        this.itemId = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.price = in.readString();
        this.image = in.readString();
        this.desc = in.readString();
        this.headImg = in.readString();
        this.nickName = in.readString();
        this.userId = in.readString();
        this.num = in.readString();
        this.imageUrl = in.readString();
        this.startPrice = in.readString();
        this.markupRange = in.readString();
        this.endTime = in.readString();
        this.orderId = in.readString();
        this.itemNum = in.readString();
        this.senderLabel = in.readString();
        this.extraText = in.readString();
        this.levelId = in.readString();
        this.iconCode = in.readString();
        this.flagged = in.readByte() != 0;
    }
}
