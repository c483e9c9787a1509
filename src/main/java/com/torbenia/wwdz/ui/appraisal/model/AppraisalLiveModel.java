/*
 * Holds a live module: the shared base config and a list of DoPushModel rooms, carried through a
 * Parcel.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbenia.wwdz.ui.live.model.DoPushModel;

import java.util.List;

public class AppraisalLiveModel implements Parcelable {
    private ServiceModuleBaseConfigBean serviceModuleBaseConfig;
    private List<DoPushModel> appraisalRoomDTOS;

    /**
     * Returns the stored list itself, so changes made by the caller affect this model.
     */
    public List<DoPushModel> getAppraisalRoomDTOS() {
        return appraisalRoomDTOS;
    }

    public ServiceModuleBaseConfigBean getServiceModuleBaseConfig() {
        return serviceModuleBaseConfig;
    }


    public void setAppraisalRoomDTOS(List<DoPushModel> appraisalRoomDTOS) {
        this.appraisalRoomDTOS = appraisalRoomDTOS;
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
        // writeTypedList stores elements without class names, so the constructor rebuilds them
        // with DoPushModel.CREATOR via createTypedArrayList, reading them after the base config as
        // written here.
        dest.writeTypedList(this.appraisalRoomDTOS);
    }

    protected AppraisalLiveModel(Parcel in) {
        this.serviceModuleBaseConfig = in.readParcelable(ServiceModuleBaseConfigBean.class.getClassLoader());
        // createTypedArrayList returns a new list, or null if a null list was written.
        this.appraisalRoomDTOS = in.createTypedArrayList(DoPushModel.CREATOR);
    }

    public static final Creator<AppraisalLiveModel> CREATOR = new Creator<AppraisalLiveModel>() {
        @Override
        public AppraisalLiveModel createFromParcel(Parcel source) {
            return new AppraisalLiveModel(source);
        }

        @Override
        public AppraisalLiveModel[] newArray(int size) {
            return new AppraisalLiveModel[size];
        }
    };
}
