/*
 * Holds the playback and push information for a live identification session along with its status
 * and wait count. Each URL getter turns null or empty into "".
 */
package com.torbenia.wwdz.ui.live.identifylive.model;

import android.text.TextUtils;

import com.torbenia.wwdz.ui.live.model.PushConfig;

/**
 * @功能描述 鉴定信息
 */
public class LiveAppraisalVO {

    private String acceleratePlayUrl;
    /**
     * Unlike the URL fields, this has no default and may be null.
     */
    private PushConfig pushConfig;
    private int appraisalStatus;
    private String audiencePushUrl;
    private String audienceAcceleratePlayUrl;
    private int waitNum;


    public String getAcceleratePlayUrl() {
        return TextUtils.isEmpty(acceleratePlayUrl) ? "" : acceleratePlayUrl;
    }

    public int getAppraisalStatus() {
        return appraisalStatus;
    }

    public String getAudienceAcceleratePlayUrl() {
        return TextUtils.isEmpty(audienceAcceleratePlayUrl) ? "" : audienceAcceleratePlayUrl;
    }

    public String getAudiencePushUrl() {
        return TextUtils.isEmpty(audiencePushUrl) ? "" : audiencePushUrl;
    }

    public PushConfig getPushConfig() {
        return pushConfig;
    }

    public int getWaitNum() {
        return waitNum;
    }

    /**
     * Only the status, the push config and the wait count can be changed after the object is
     * filled. The URL fields have no setters.
     */
    public void setAppraisalStatus(int appraisalStatus) {
        this.appraisalStatus = appraisalStatus;
    }

    public void setPushConfig(PushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }

    public void setWaitNum(int waitNum) {
        this.waitNum = waitNum;
    }

}
