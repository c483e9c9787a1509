/*
 * Holds the data for a certificate-check module: a shared ServiceModuleBaseConfigBean plus a
 * nested bean of display text, picture and link fields. Both classes implement Parcelable so they
 * can be passed through a Parcel, for example inside a Bundle. Each writeToParcel must be mirrored
 * field for field, in the same order, by its Parcel constructor, and each CREATOR rebuilds an
 * instance through that constructor. The outer object nests the inner one with writeParcelable, so
 * the inner bean's own write order governs its part of the stream.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * @Describe 证书核验
 */
public class AppraisalCertificateCheckModel implements Parcelable {

    private ServiceModuleBaseConfigBean serviceModuleBaseConfig;
    private CertificateCheckServiceInfoBean certificateCheckServiceInfo;

    public CertificateCheckServiceInfoBean getCertificateCheckServiceInfo() {
        return certificateCheckServiceInfo;
    }

    public ServiceModuleBaseConfigBean getServiceModuleBaseConfig() {
        return serviceModuleBaseConfig;
    }

    public void setCertificateCheckServiceInfo(CertificateCheckServiceInfoBean certificateCheckServiceInfo) {
        this.certificateCheckServiceInfo = certificateCheckServiceInfo;
    }

    public void setServiceModuleBaseConfig(ServiceModuleBaseConfigBean serviceModuleBaseConfig) {
        this.serviceModuleBaseConfig = serviceModuleBaseConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these two values in this same order, so any change here
        // must be made there too.
        dest.writeParcelable(this.serviceModuleBaseConfig, flags);
        dest.writeParcelable(this.certificateCheckServiceInfo, flags);
    }

    public AppraisalCertificateCheckModel() {
    }

    protected AppraisalCertificateCheckModel(Parcel in) {
        // Each readParcelable gets the class loader of the expected type so that type's CREATOR
        // can be found; a null written by writeParcelable reads back as null, so either getter may
        // return null.
        this.serviceModuleBaseConfig = in.readParcelable(ServiceModuleBaseConfigBean.class.getClassLoader());
        this.certificateCheckServiceInfo = in.readParcelable(CertificateCheckServiceInfoBean.class.getClassLoader());
    }

    public static final Creator<AppraisalCertificateCheckModel> CREATOR = new Creator<AppraisalCertificateCheckModel>() {
        @Override
        public AppraisalCertificateCheckModel createFromParcel(Parcel source) {
            return new AppraisalCertificateCheckModel(source);
        }

        @Override
        public AppraisalCertificateCheckModel[] newArray(int size) {
            return new AppraisalCertificateCheckModel[size];
        }
    };

    /**
     * Text, image and link data for the module; the jumpUrl and organizationNum getters turn null
     * or empty into "", while the other getters return the stored value, which may be null.
     */
    public static class CertificateCheckServiceInfoBean implements Parcelable {
        private String buttonDesc;
        private String headDescribe;
        private String tailDescribe;

        public String getButtonDesc() {
            return buttonDesc;
        }

        public String getHeadDescribe() {
            return headDescribe;
        }

        /**
         * TextUtils.isEmpty covers both null and "", so callers never get null from this getter.
         */
        public String getJumpUrl() {
            return TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTailDescribe() {
            return tailDescribe;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        public void setHeadDescribe(String headDescribe) {
            this.headDescribe = headDescribe;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setTailDescribe(String tailDescribe) {
            this.tailDescribe = tailDescribe;
        }

        /**
         * Declared after the accessors but still part of the parcelled state; see the write order
         * in writeToParcel below.
         */
        private String jumpUrl;
        private String picUrl;
        private String organizationNum;

        public String getOrganizationNum() {
            return TextUtils.isEmpty(organizationNum) ? "" : organizationNum;
        }

        public void setOrganizationNum(String organizationNum) {
            this.organizationNum = organizationNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public CertificateCheckServiceInfoBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is picUrl, tailDescribe, buttonDesc, headDescribe, jumpUrl,
            // organizationNum, which differs from declaration order; the Parcel constructor reads
            // in exactly this sequence, and a new field must be added at the same position in
            // both.
            dest.writeString(this.picUrl);
            dest.writeString(this.tailDescribe);
            dest.writeString(this.buttonDesc);
            dest.writeString(this.headDescribe);
            dest.writeString(this.jumpUrl);
            dest.writeString(this.organizationNum);
        }

        protected CertificateCheckServiceInfoBean(Parcel in) {
            this.picUrl = in.readString();
            this.tailDescribe = in.readString();
            this.buttonDesc = in.readString();
            this.headDescribe = in.readString();
            this.jumpUrl = in.readString();
            this.organizationNum = in.readString();
        }

        public static final Creator<CertificateCheckServiceInfoBean> CREATOR = new Creator<CertificateCheckServiceInfoBean>() {
            @Override
            public CertificateCheckServiceInfoBean createFromParcel(Parcel source) {
                return new CertificateCheckServiceInfoBean(source);
            }

            @Override
            public CertificateCheckServiceInfoBean[] newArray(int size) {
                return new CertificateCheckServiceInfoBean[size];
            }
        };
    }
}
