/*
 * Holds an appraisal certificate outcome: a main result string, a nested organization result, a
 * reminder, a reason text for unrecognized items, and share content. The class has no setters, so
 * every field is filled from outside. The reminder and unrecognized-description getters turn null
 * or empty into "", while the other getters return their fields as stored and may return null.
 */
package com.torbenia.wwdz.ui.auction.model;

import android.text.TextUtils;

import com.torbenia.wwdz.ui.appraisal.model.ShareContentModel;

import java.io.Serializable;

public class AppraisalCertificateResultModel implements Serializable {

    //主要结果
    private String result;
    //补充结果
    private AppraisalOrganizationResultVO organizationResultVO;
    //提醒文案
    private String reminder;
    // 未识别原因描述
    private String unrecognizedDescription;
    //分享内容
    private ShareContentModel shareVO;

    public AppraisalOrganizationResultVO getOrganizationResultVO() {
        return organizationResultVO;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so an unset reminder comes back as "" and callers
     * can bind it to a view without a null check.
     */
    public String getReminder() {
        return TextUtils.isEmpty(reminder) ? "" : reminder;
    }

    public String getResult() {
        return result;
    }

    public ShareContentModel getShareVO() {
        return shareVO;
    }

    public String getUnrecognizedDescription() {
        return TextUtils.isEmpty(unrecognizedDescription) ? "" : unrecognizedDescription;
    }

    /**
     * 补充结果
     */
    public class AppraisalOrganizationResultVO implements Serializable {
        private String logo;              //机构logo图标
        private String name;                  //机构名称
        private String identificationResults; //鉴定结果
        private String describe;             //结果描述


        public String getDescribe() {
            return describe;
        }

        public String getIdentificationResults() {
            return identificationResults;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }
}
