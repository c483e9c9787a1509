/*
 * Describes one configurable button: its type, whether it is usable, several texts, a level, a
 * link, a bubble tip and an optional pair of nested left and right choices. It can be passed as
 * Java-serialized data or through an Android Parcel. Parcel transfer depends on writeToParcel, the
 * Parcel constructor and readFromParcel handling the same eleven fields in exactly the same order,
 * with the two BottomButtonInfo objects written as nested parcelables; adding or moving a field in
 * one place without the others shifts every later value. The title and content getters replace
 * empty text with "", so those callers get non-null strings.
 */
package com.torbenia.wwdz.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 通用button结构
 */
public class ButtonInfo implements Serializable, Parcelable {
    private int buttonType;
    private int buttonUsable;
    private String buttonMessage;
    private String title;
    private String buttonContent;
    private String buttonName;
    private String buttonLevel;
    private String url;
    private String bubbleTips;
    private BottomButtonInfo leftButton;
    private BottomButtonInfo rightButton;

    public ButtonInfo() {
    }

    public String getBubbleTips() {
        return bubbleTips;
    }

    public String getButtonContent() {
        return TextUtils.isEmpty(buttonContent) ? "" : buttonContent;
    }

    /**
     * Compares the raw field rather than getButtonLevel(): with buttonLevel null, getButtonLevel()
     * returns "1" but this returns false; only an exact "1" stored in the field gives true.
     */
    public boolean getButtonHighLight() {
        return TextUtils.equals("1", buttonLevel);
    }

    /**
     * Falls back to "1" when the level is null or empty.
     */
    public String getButtonLevel() {
        return TextUtils.isEmpty(buttonLevel) ? "1" : buttonLevel;
    }

    public String getButtonMessage() {
        return buttonMessage;
    }

    public String getButtonName() {
        return buttonName;
    }

    public int getButtonType() {
        return buttonType;
    }

    public int getButtonUsable() {
        return buttonUsable;
    }

    public BottomButtonInfo getLeftButton() {
        return leftButton;
    }

    public BottomButtonInfo getRightButton() {
        return rightButton;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Refills an existing instance in the order writeToParcel writes, so it must stay in step with
     * that method and the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        buttonType = source.readInt();
        buttonUsable = source.readInt();
        buttonMessage = source.readString();
        title = source.readString();
        buttonContent = source.readString();
        buttonName = source.readString();
        buttonLevel = source.readString();
        url = source.readString();
        // The nested buttons are read with BottomButtonInfo's class loader so the Parcel can
        // resolve their CREATOR; a null written by writeParcelable reads back as null.
        leftButton = source.readParcelable(BottomButtonInfo.class.getClassLoader());
        rightButton = source.readParcelable(BottomButtonInfo.class.getClassLoader());
        bubbleTips = source.readString();
    }

    public void setButtonLevel(String buttonLevel) {
        this.buttonLevel = buttonLevel;
    }

    public void setButtonMessage(String buttonMessage) {
        this.buttonMessage = buttonMessage;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setButtonUsable(int buttonUsable) {
        this.buttonUsable = buttonUsable;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Nested choice holding a message and an operation string; its getters return "" for empty
     * values, and its parcel order is msg then operation in write, read and the Parcel constructor
     * alike.
     */
    public static class BottomButtonInfo implements Serializable, Parcelable {
        private String msg;
        private String operation;

        public BottomButtonInfo() {
        }

        public String getMsg() {
            return TextUtils.isEmpty(msg) ? "" : msg;
        }

        public String getOperation() {
            return TextUtils.isEmpty(operation) ? "" : operation;
        }

        public void readFromParcel(Parcel source) {
            msg = source.readString();
            operation = source.readString();
        }

        public static final Creator<BottomButtonInfo> CREATOR = new Creator<BottomButtonInfo>() {
            @Override
            public BottomButtonInfo createFromParcel(Parcel source) {
                return new BottomButtonInfo(source);
            }

            @Override
            public BottomButtonInfo[] newArray(int size) {
                return new BottomButtonInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(msg);
            dest.writeString(operation);
        }

        protected BottomButtonInfo(Parcel parcel) {
            msg = parcel.readString();
            operation = parcel.readString();
        }
    }

    /**
     * Returns 0 because only ints, strings and nested parcelables are written, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(buttonType);
        dest.writeInt(buttonUsable);
        dest.writeString(buttonMessage);
        dest.writeString(title);
        dest.writeString(buttonContent);
        dest.writeString(buttonName);
        dest.writeString(buttonLevel);
        dest.writeString(url);
        // flags are passed through so the nested buttons are written with the same options as the
        // outer object.
        dest.writeParcelable(leftButton, flags);
        dest.writeParcelable(rightButton, flags);
        // bubbleTips is written last, after the nested buttons, so every reader must read it last
        // too.
        dest.writeString(bubbleTips);
    }

    protected ButtonInfo(Parcel parcel) {
        buttonType = parcel.readInt();
        buttonUsable = parcel.readInt();
        buttonMessage = parcel.readString();
        title = parcel.readString();
        buttonContent = parcel.readString();
        buttonName = parcel.readString();
        buttonLevel = parcel.readString();
        url = parcel.readString();
        leftButton = parcel.readParcelable(BottomButtonInfo.class.getClassLoader());
        rightButton = parcel.readParcelable(BottomButtonInfo.class.getClassLoader());
        bubbleTips = parcel.readString();
    }

    /**
     * Used by the framework and by readParcelable to rebuild instances; newArray only allocates
     * empty slots.
     */
    public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
        @Override
        public ButtonInfo createFromParcel(Parcel source) {
            return new ButtonInfo(source);
        }

        @Override
        public ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    };
}
