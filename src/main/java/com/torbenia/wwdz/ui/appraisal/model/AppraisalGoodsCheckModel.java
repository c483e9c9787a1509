/*
 * Holds a goods-check module: the shared base config and a nested block of picture, button text,
 * link, two description strings and a type string. Both outer fields are final, and the only
 * constructor reads them from a Parcel. An outer instance is therefore built by CREATOR from
 * parcelled data, and its fields cannot change afterwards. The nested class, by contrast, has a
 * setter for each field. Each class writes its fields in the same order its Parcel constructor
 * reads them.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Describe 商品验货
 */
public class AppraisalGoodsCheckModel implements Parcelable {

    private final ServiceModuleBaseConfigBean serviceModuleBaseConfig;

    public SendAppraisalServiceInfoModule getSendAppraisalServiceInfoModule() {
        return sendAppraisalServiceInfoModule;
    }

    private final SendAppraisalServiceInfoModule sendAppraisalServiceInfoModule;
    public ServiceModuleBaseConfigBean getServiceModuleBaseConfig() {
        return serviceModuleBaseConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads the base config first and the service module second, matching this
        // order.
        dest.writeParcelable(this.serviceModuleBaseConfig, flags);
        dest.writeParcelable(this.sendAppraisalServiceInfoModule,flags);
    }

    protected AppraisalGoodsCheckModel(Parcel in) {
        // readParcelable returns null when null was written, so either getter may return null.
        this.serviceModuleBaseConfig = in.readParcelable(ServiceModuleBaseConfigBean.class.getClassLoader());
        this.sendAppraisalServiceInfoModule = in.readParcelable(SendAppraisalServiceInfoModule.class.getClassLoader());
    }

    public static final Creator<AppraisalGoodsCheckModel> CREATOR = new Creator<AppraisalGoodsCheckModel>() {
        @Override
        public AppraisalGoodsCheckModel createFromParcel(Parcel source) {
            return new AppraisalGoodsCheckModel(source);
        }

        @Override
        public AppraisalGoodsCheckModel[] newArray(int size) {
            return new AppraisalGoodsCheckModel[size];
        }
    };

    /**
     * Plain string holder; every getter returns the stored value unchanged, so any of them may be
     * null.
     */
    public static final class SendAppraisalServiceInfoModule implements Parcelable {
        private String picUrl;
        private String buttonDesc;
        private String linkUrl;
        private String desSubWord;
        private String type;
        private String desMainWord;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getButtonDesc() {
            return buttonDesc;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getDesSubWord() {
            return desSubWord;
        }

        public void setDesSubWord(String desSubWord) {
            this.desSubWord = desSubWord;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDesMainWord() {
            return desMainWord;
        }

        public void setDesMainWord(String desMainWord) {
            this.desMainWord = desMainWord;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six strings in the order picUrl, buttonDesc, linkUrl, desSubWord, type, desMainWord.
            // The Parcel constructor below reads them in this same order, and inserting a field
            // here without doing the same there shifts every later value into the wrong field.
            dest.writeString(this.picUrl);
            dest.writeString(this.buttonDesc);
            dest.writeString(this.linkUrl);
            dest.writeString(this.desSubWord);
            dest.writeString(this.type);
            dest.writeString(this.desMainWord);
        }

        protected SendAppraisalServiceInfoModule(Parcel in) {
            this.picUrl = in.readString();
            this.buttonDesc = in.readString();
            this.linkUrl = in.readString();
            this.desSubWord = in.readString();
            this.type = in.readString();
            this.desMainWord = in.readString();
        }

        /**
         * Lets readParcelable in the outer constructor rebuild this class through its Parcel
         * constructor.
         */
        public static final Creator<SendAppraisalServiceInfoModule> CREATOR = new Creator<SendAppraisalServiceInfoModule>() {
            @Override
            public SendAppraisalServiceInfoModule createFromParcel(Parcel source) {
                return new SendAppraisalServiceInfoModule(source);
            }

            @Override
            public SendAppraisalServiceInfoModule[] newArray(int size) {
                return new SendAppraisalServiceInfoModule[size];
            }
        };
    }
}
