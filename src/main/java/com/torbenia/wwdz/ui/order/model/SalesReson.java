/*
 * Carries the after-sale reason lists for three cases (return, refund only, not sent), a subtitle
 * and an optional popup tip, and passes them between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor must handle the fields in the same order.
 * Each nested type, Reson and PopupTipsBean, follows the same write-then-read contract through its
 * own CREATOR. Reson also holds a select flag, so the mark on a chosen reason survives parcelling.
 */
package com.torbenia.wwdz.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SalesReson implements Parcelable {

    private List<Reson> returnReason;
    private List<Reson> onlyRefundReason;
    private List<Reson> noSendReason;
    private String subtitle;
    private PopupTipsBean popupTips;

    /**
     * No-arg constructor for building an instance and filling it through setters; the Parcel
     * constructor below is only for unparcelling.
     */
    public SalesReson() {
    }

    public List<Reson> getNoSendReason() {
        return noSendReason;
    }

    public List<Reson> getOnlyRefundReason() {
        return onlyRefundReason;
    }

    public PopupTipsBean getPopupTips() {
        return popupTips;
    }

    public List<Reson> getReturnReason() {
        return returnReason;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setNoSendReason(List<Reson> noSendReason) {
        this.noSendReason = noSendReason;
    }

    public void setOnlyRefundReason(List<Reson> onlyRefundReason) {
        this.onlyRefundReason = onlyRefundReason;
    }

    public void setPopupTips(PopupTipsBean popupTips) {
        this.popupTips = popupTips;
    }

    public void setReturnReason(List<Reson> returnReason) {
        this.returnReason = returnReason;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as returnReason, onlyRefundReason, noSendReason, subtitle, popupTips.
        // The Parcel constructor reads them in exactly this order, and reordering either side
        // shifts every later read onto the wrong data. A null list is written as length -1 and
        // read back as null.
        dest.writeTypedList(this.returnReason);
        dest.writeTypedList(this.onlyRefundReason);
        dest.writeTypedList(this.noSendReason);
        dest.writeString(this.subtitle);
        dest.writeParcelable(this.popupTips, flags);
    }

    protected SalesReson(Parcel in) {
        this.returnReason = in.createTypedArrayList(Reson.CREATOR);
        this.onlyRefundReason = in.createTypedArrayList(Reson.CREATOR);
        this.noSendReason = in.createTypedArrayList(Reson.CREATOR);
        this.subtitle = in.readString();
        // writeParcelable stores the class name before the data, so reading needs a class loader
        // that can resolve PopupTipsBean; a null popupTips round-trips as null.
        this.popupTips = in.readParcelable(PopupTipsBean.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR field to rebuild SalesReson objects and arrays from a
     * Parcel, so it must stay public static and keep the name CREATOR.
     */
    public static final Creator<SalesReson> CREATOR = new Creator<SalesReson>() {
        @Override
        public SalesReson createFromParcel(Parcel source) {
            return new SalesReson(source);
        }

        @Override
        public SalesReson[] newArray(int size) {
            return new SalesReson[size];
        }
    };

    /**
     * Popup title and content; its only constructor takes a Parcel, so code outside this package
     * and its subclasses gets instances from CREATOR.
     */
    public static class PopupTipsBean implements Parcelable {
        private String title;
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        protected PopupTipsBean(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        public static final Creator<PopupTipsBean> CREATOR = new Creator<PopupTipsBean>() {
            @Override
            public PopupTipsBean createFromParcel(Parcel source) {
                return new PopupTipsBean(source);
            }

            @Override
            public PopupTipsBean[] newArray(int size) {
                return new PopupTipsBean[size];
            }
        };
    }

    /**
     * One reason entry with an int code, display text, an optional tip string and a select flag,
     * all carried through parcelling.
     */
    public static class Reson implements Parcelable {
        private int code;
        private String afterSaleReason;
        private boolean select;
        private String scoreTips;

        public Reson() {
        }

        public String getAfterSaleReason() {
            return afterSaleReason;
        }

        public int getCode() {
            return code;
        }

        public String getScoreTips() {
            return scoreTips;
        }

        public boolean isSelect() {
            return select;
        }

        public void setAfterSaleReason(String afterSaleReason) {
            this.afterSaleReason = afterSaleReason;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setScoreTips(String scoreTips) {
            this.scoreTips = scoreTips;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.code);
            dest.writeString(this.afterSaleReason);
            // select is stored as one byte, 1 for true and 0 for false; the constructor treats any
            // non-zero byte as true.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
            dest.writeString(this.scoreTips);
        }

        /**
         * Reads code, afterSaleReason, select and scoreTips in the same order writeToParcel writes
         * them.
         */
        protected Reson(Parcel in) {
            this.code = in.readInt();
            this.afterSaleReason = in.readString();
            this.select = in.readByte() != 0;
            this.scoreTips = in.readString();
        }

        public static final Creator<Reson> CREATOR = new Creator<Reson>() {
            @Override
            public Reson createFromParcel(Parcel source) {
                return new Reson(source);
            }

            @Override
            public Reson[] newArray(int size) {
                return new Reson[size];
            }
        };
    }
}
