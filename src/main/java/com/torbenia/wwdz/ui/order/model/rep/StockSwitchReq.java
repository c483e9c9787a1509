/*
 * Carries one activity id, which Gson writes under the key activityId. The field is
 * package-private, so code in the same package can read or write it directly.
 */
package com.torbenia.wwdz.ui.order.model.rep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StockSwitchReq implements Serializable {
    /**
     * 入参活动Id activityId
     */
    @SerializedName("activityId")
    String activityId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

}
