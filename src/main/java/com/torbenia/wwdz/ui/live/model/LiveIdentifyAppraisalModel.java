/*
 * Identification count data for one live room: the applied and finished appraisal counts plus a
 * display string, each with a getter and setter and no checks.
 */
package com.torbenia.wwdz.ui.live.model;

public class LiveIdentifyAppraisalModel {

    private String roomId;

    private int appraisalApplyCount;

    private int appraisalFinishedCount;

    /**
     * Stored apart from the two counts; setting a count to 3 or 5 leaves this string unchanged, so
     * it must be updated on its own.
     */
    private String appraisalCountStr;

    public int getAppraisalApplyCount() {
        return appraisalApplyCount;
    }

    public String getAppraisalCountStr() {
        return appraisalCountStr;
    }

    public int getAppraisalFinishedCount() {
        return appraisalFinishedCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setAppraisalApplyCount(int appraisalApplyCount) {
        this.appraisalApplyCount = appraisalApplyCount;
    }

    public void setAppraisalCountStr(String appraisalCountStr) {
        this.appraisalCountStr = appraisalCountStr;
    }

    public void setAppraisalFinishedCount(int appraisalFinishedCount) {
        this.appraisalFinishedCount = appraisalFinishedCount;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
