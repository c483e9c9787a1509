/*
 * Holds a customization module: the shared base config and a list of example pictures, each with a
 * picture, a title, a link and an extra trace string. The outer list is written with
 * writeTypedList and read back with createTypedArrayList using the nested bean's CREATOR. List
 * elements are therefore stored without per-element class names and must all be
 * ExamplePicListBean.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class AppraisalCustomizationModel implements Parcelable {

    private ServiceModuleBaseConfigBean serviceModuleBaseConfig;
    private List<ExamplePicListBean> examplePicList;

    public List<ExamplePicListBean> getExamplePicList() {
        return examplePicList;
    }

    public ServiceModuleBaseConfigBean getServiceModuleBaseConfig() {
        return serviceModuleBaseConfig;
    }

    public void setExamplePicList(List<ExamplePicListBean> examplePicList) {
        this.examplePicList = examplePicList;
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
        dest.writeParcelable(this.serviceModuleBaseConfig, flags);
        // writeTypedList calls each element's writeToParcel directly; createTypedArrayList in the
        // constructor rebuilds the same count through ExamplePicListBean.CREATOR and returns null
        // if a null list was written.
        dest.writeTypedList(this.examplePicList);
    }

    protected AppraisalCustomizationModel(Parcel in) {
        this.serviceModuleBaseConfig = in.readParcelable(ServiceModuleBaseConfigBean.class.getClassLoader());
        this.examplePicList = in.createTypedArrayList(ExamplePicListBean.CREATOR);
    }

    public static final Creator<AppraisalCustomizationModel> CREATOR = new Creator<AppraisalCustomizationModel>() {
        @Override
        public AppraisalCustomizationModel createFromParcel(Parcel source) {
            return new AppraisalCustomizationModel(source);
        }

        @Override
        public AppraisalCustomizationModel[] newArray(int size) {
            return new AppraisalCustomizationModel[size];
        }
    };

    public static class ExamplePicListBean implements Parcelable {
        private String pic;
        private String picTitle;
        private String jumpUrl;
        /**
         * Final and without a setter or getter: it is assigned only from the fourth string of the
         * parcel and written back in that same slot.
         */
        private final String agentTraceInfo_;

        public String getJumpUrl() {
            return jumpUrl;
        }

        /**
         * pic and picTitle read back as "" when null or empty, while jumpUrl is returned exactly
         * as stored.
         */
        public String getPic() {
            return TextUtils.isEmpty(pic) ? "" : pic;
        }

        public String getPicTitle() {
            return TextUtils.isEmpty(picTitle) ? "" : picTitle;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPicTitle(String picTitle) {
            this.picTitle = picTitle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order pic, picTitle, jumpUrl, agentTraceInfo_ must match the four reads in the
            // Parcel constructor.
            dest.writeString(this.pic);
            dest.writeString(this.picTitle);
            dest.writeString(this.jumpUrl);
            dest.writeString(this.agentTraceInfo_);
        }

        protected ExamplePicListBean(Parcel in) {
            this.pic = in.readString();
            this.picTitle = in.readString();
            this.jumpUrl = in.readString();
            this.agentTraceInfo_ = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each list element.
         */
        public static final Creator<ExamplePicListBean> CREATOR = new Creator<ExamplePicListBean>() {
            @Override
            public ExamplePicListBean createFromParcel(Parcel source) {
                return new ExamplePicListBean(source);
            }

            @Override
            public ExamplePicListBean[] newArray(int size) {
                return new ExamplePicListBean[size];
            }
        };
    }
}
