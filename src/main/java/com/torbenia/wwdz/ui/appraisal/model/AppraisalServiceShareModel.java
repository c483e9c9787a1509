/*
 * Wraps a single ShareContentModel, read once in the constructor from a Parcel using that class's
 * loader; the field is final, so it never changes afterwards.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import android.os.Parcel;

import java.io.Serializable;

public class AppraisalServiceShareModel implements Serializable {

    private static final long serialVersionUID = 40L;

    private final ShareContentModel shareVO;

    protected AppraisalServiceShareModel(Parcel in) {
        shareVO = in.readParcelable(ShareContentModel.class.getClassLoader());
    }

    public ShareContentModel getShareVO() {
        return shareVO;
    }
}
