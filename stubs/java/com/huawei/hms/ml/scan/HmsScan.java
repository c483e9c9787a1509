// Stand-in for the Huawei HMS Scan Kit: there is no camera scanner here, so no scan is started.
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

/** A scanned code, passed back in the result intent under ScanUtil.RESULT. */
public class HmsScan implements Parcelable {
    /** Scan every supported code type. */
    public static final int ALL_SCAN_TYPE = 0;

    public String originalValue;

    /** Made when a result is read back from a parcel. */
    private HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in.readString());
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
