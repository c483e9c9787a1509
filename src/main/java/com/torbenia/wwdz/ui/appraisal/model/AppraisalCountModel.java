/*
 * Holds the data for an appraisal query module: the shared base config, a list of example pictures
 * and a HomeEntranceModel entry, all carried through a Parcel. The three values are written with
 * three different Parcel calls, and the constructor undoes each one with its matching read call.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbenia.wwdz.ui.community.model.HomeEntranceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 鉴定查询
 */
public class AppraisalCountModel implements Parcelable {

    private ServiceModuleBaseConfigBean serviceModuleBaseConfig;
    private List<ExamplePicListModel> examplePicList;

    public HomeEntranceModel getClientAppraisalServiceInfo() {
        return clientAppraisalServiceInfo;
    }

    private HomeEntranceModel clientAppraisalServiceInfo;

    public List<ExamplePicListModel> getExamplePicList() {
        return examplePicList;
    }

    public ServiceModuleBaseConfigBean getServiceModuleBaseConfig() {
        return serviceModuleBaseConfig;
    }

    public void setClientAppraisalServiceInfo(HomeEntranceModel clientAppraisalServiceInfo) {
        this.clientAppraisalServiceInfo = clientAppraisalServiceInfo;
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
        // The Parcel constructor must read these values in the same order.
        dest.writeParcelable(this.serviceModuleBaseConfig, flags);
        // writeList stores each element together with its type so readList can rebuild it; every
        // element must therefore be a type a Parcel can write.
        dest.writeList(this.examplePicList);
        // writeValue tags the object with its kind before the data, which is what lets the read
        // side use readValue and then cast.
        dest.writeValue(this.clientAppraisalServiceInfo);
    }

    /**
     * Reads the fields in the order written by writeToParcel.
     */
    protected AppraisalCountModel(Parcel in) {
        this.serviceModuleBaseConfig = in.readParcelable(ServiceModuleBaseConfigBean.class.getClassLoader());
        // readList appends into a list supplied by the caller, so the field has to be created
        // empty before the call.
        this.examplePicList = new ArrayList<>();
        in.readList(this.examplePicList, ExamplePicListModel.class.getClassLoader());
        // The cast holds because writeValue recorded the object's own class; a null written here
        // reads back as null.
        this.clientAppraisalServiceInfo = (HomeEntranceModel) in.readValue(HomeEntranceModel.class.getClassLoader());
    }

    public static final Creator<AppraisalCountModel> CREATOR = new Creator<AppraisalCountModel>() {
        @Override
        public AppraisalCountModel createFromParcel(Parcel source) {
            return new AppraisalCountModel(source);
        }

        @Override
        public AppraisalCountModel[] newArray(int size) {
            return new AppraisalCountModel[size];
        }
    };
}
