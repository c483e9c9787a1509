/*
 * Pair of status name and status value strings, readable only through getters.
 */
package com.torbenia.wwdz.ui.appraisal.model;

public class AppraisalImageTab {
    private String statusName;
    private String statusValue;

    public String getStatusName() {
        return statusName;
    }

    public String getStatusValue() {
        return statusValue;
    }
}
