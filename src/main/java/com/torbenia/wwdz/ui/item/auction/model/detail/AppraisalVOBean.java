/*
 * Holds the appraiser section of an item detail: appraiser identity, order count, years of
 * service, score rows, a personal badge and links. Most getters return fields as stored, but a few
 * build display values. getNotEvaluateImageUrl turns null into "", the personal badge falls back
 * to fixed colour strings when its colours are empty, and each score row formats a name-value
 * label.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class AppraisalVOBean implements Serializable {
    private int appraisalOrderNum; //订单数
    private String appraiserId;
    private String appraiserImage;
    private String appraiserName;
    /**
     * Int counts read 0 when unset, and no range check is applied.
     */
    private int employmentYears;
    private boolean compensationShow;
    /**
     * Score rows may be null or empty; each row builds its own label text.
     */
    private List<AppraisalPropertyScoreVO> appraisalPropertyScoreVOS;
    private String appraisalScoreJumpUrl;
    private boolean evaluateSupport;
    private String evaluateView;
    private AppraisalPersonalVO appraisalPersonalVO;
    //用户没有鉴定后 跳转的页面
    private String jumpUrl;
    //是"文玩"后 需要使用
    private String notEvaluateImageUrl;
    private String text;

    public int getAppraisalOrderNum() {
        return appraisalOrderNum;
    }

    public String getAppraiserId() {
        return appraiserId;
    }

    public String getAppraiserImage() {
        return appraiserImage;
    }

    public String getAppraiserName() {
        return appraiserName;
    }

    public AppraisalPersonalVO getAppraisalPersonalVO() {
        return appraisalPersonalVO;
    }

    public List<AppraisalPropertyScoreVO> getAppraisalPropertyScoreVOS() {
        return appraisalPropertyScoreVOS;
    }

    public String getAppraisalScoreJumpUrl() {
        return appraisalScoreJumpUrl;
    }

    public int getEmploymentYears() {
        return employmentYears;
    }

    public String getEvaluateView() {
        return evaluateView;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getText() {
        return text;
    }

    /**
     * Only this getter and the nested formatters replace null. appraiserName and the other strings
     * can still come back null.
     */
    public String getNotEvaluateImageUrl() {
        return notEvaluateImageUrl == null ? "" : notEvaluateImageUrl;
    }

    public boolean isCompensationShow() {
        return compensationShow;
    }

    public boolean isEvaluateSupport() {
        return evaluateSupport;
    }

    public void setAppraisalOrderNum(int appraisalOrderNum) {
        this.appraisalOrderNum = appraisalOrderNum;
    }

    public void setAppraiserId(String appraiserId) {
        this.appraiserId = appraiserId;
    }

    public void setAppraiserImage(String appraiserImage) {
        this.appraiserImage = appraiserImage;
    }

    public void setAppraiserName(String appraiserName) {
        this.appraiserName = appraiserName;
    }

    public void setEmploymentYears(int employmentYears) {
        this.employmentYears = employmentYears;
    }

    public void setEvaluateSupport(boolean evaluateSupport) {
        this.evaluateSupport = evaluateSupport;
    }

    public void setEvaluateView(String evaluateView) {
        this.evaluateView = evaluateView;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setNotEvaluateImageUrl(String notEvaluateImageUrl) {
        this.notEvaluateImageUrl = notEvaluateImageUrl;
    }

    /**
     * Badge with colours, icon, title and link. It exposes getters only, and the two colour
     * getters fall back to fixed strings.
     */
    public static class AppraisalPersonalVO implements Serializable {
        // 背景色
        private String bgColor;

        // icon
        private String personalIcon;

        // 标题
        private String personalTitle;

        // 跳转 url
        private String personalUrl;

        // 文字颜色
        private String textColor;

        /**
         * TextUtils.isEmpty is true for both null and "", so both cases return the default colour
         * string. Any non-empty value, even one that is not a valid colour, is returned unchanged.
         */
        public String getBgColor() {
            return TextUtils.isEmpty(bgColor) ? "#F5EDE6" : bgColor;
        }

        public String getPersonalIcon() {
            return personalIcon;
        }

        public String getPersonalTitle() {
            return personalTitle;
        }

        public String getPersonalUrl() {
            return personalUrl;
        }

        /**
         * Same fallback rule as getBgColor, with its own default.
         */
        public String getTextColor() {
            return TextUtils.isEmpty(textColor) ? "#9B4400" : textColor;
        }
    }

    /**
     * One score row with name, value and score strings; it exposes getters only.
     */
    public static class AppraisalPropertyScoreVO implements Serializable {
        private String categoryPropertyName;
        private String categoryPropertyValue;
        private String categoryPropertyScore;
        /**
         * Returns the value text, or "" when it is null or empty.
         */
        public String getCategoryPropertyDesc() {
            return TextUtils.isEmpty(categoryPropertyValue)?"":categoryPropertyValue;
        }

        /**
         * Joins name and value with a full-width colon only when both are non-empty. For example,
         * name "Size" with value "Large" gives "Size：Large", name "Size" with an empty value gives
         * "Size", and an empty name gives "" even when a value is set.
         */
        public String getCategoryPropertyName() {
            if (!TextUtils.isEmpty(categoryPropertyName)&&!TextUtils.isEmpty(categoryPropertyValue)){
                return categoryPropertyName+"："+categoryPropertyValue;
            }else {
                return TextUtils.isEmpty(categoryPropertyName)?"":categoryPropertyName;
            }
        }

        /**
         * The score is returned raw and may be null.
         */
        public String getCategoryPropertyScore() {
            return categoryPropertyScore;
        }
    }
}
