/*
 * Holds the outcome of a block-user request: a success flag, a numeric result code, a failure
 * description and a complaint URL, each passed through plain accessors.
 */
package com.torbenia.wwdz.ui.live.model;

/**
 * 拉黑用户结果
 */
public class BanUserModel {
    /**
     * getResultCode is meant to be compared against these three constants; an unset resultCode is
     * 0 and matches none of them.
     */
    public static final int CODE_BLACK_SUCCESS = 1;
    public static final int CODE_CANNOT_BLACK = 2;
    public static final int CODE_TURN_COMPLAINT = 3;
    private String banFailDesc;
    /**
     * Kept apart from resultCode, so the flag and the code can disagree; this class does not
     * reconcile them.
     */
    private boolean banResult;
    private String complaintUrl;
    private int resultCode;

    public String getBanFailDesc() {
        return banFailDesc;
    }


    public String getComplaintUrl() {
        return complaintUrl;
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean isBanResult() {
        return banResult;
    }


    public void setBanFailDesc(String banFailDesc) {
        this.banFailDesc = banFailDesc;
    }

    public void setBanResult(boolean banResult) {
        this.banResult = banResult;
    }


    public void setComplaintUrl(String complaintUrl) {
        this.complaintUrl = complaintUrl;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
