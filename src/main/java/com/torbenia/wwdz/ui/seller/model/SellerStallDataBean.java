/*
 * Carries the seller's stall status along with the text and images for a top bar, a bottom bar, a
 * dialog, and an online and an offline panel. The class declares no setters, so the shown code
 * never assigns its fields. Many string getters in the nested beans use TextUtils.isEmpty to
 * replace null or empty values with display defaults, so callers can put them straight into views.
 * The two int constants give the values that state is compared against; the class itself never
 * checks state.
 */
package com.torbenia.wwdz.ui.seller.model;

import android.text.TextUtils;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;

/**
 * The outer bean and every nested bean implement Serializable, because Java serialization of the
 * outer object needs each non-transient field value to be serializable as well.
 */
public class SellerStallDataBean implements Serializable {

    public static final int STALL_STATE_ON_LINE = 1; // 摆摊中
    public static final int STALL_STATE_OFF_LINE = 2; // 未摆摊

    private StallBottomBean stallBottom;
    private StallDialogBean stallDialog;
    private StallOffLineBean stallOffLine;
    private StallOnLineBean stallOnLine;
    private StallTopBean stallTop;
    /**
     * A primitive int, so it reads 0 when never assigned. That equals neither STALL_STATE_ON_LINE
     * (1) nor STALL_STATE_OFF_LINE (2), so a comparison against the constants matches neither
     * case.
     */
    private int state;

    public StallBottomBean getStallBottom() {
        return stallBottom;
    }

    public StallDialogBean getStallDialog() {
        return stallDialog;
    }

    public StallOffLineBean getStallOffLine() {
        return stallOffLine;
    }

    public StallOnLineBean getStallOnLine() {
        return stallOnLine;
    }

    public StallTopBean getStallTop() {
        return stallTop;
    }

    public int getState() {
        return state;
    }


    /**
     * Top bar content. Only getTitle substitutes a default; the other three getters return the
     * stored value, null included.
     */
    public static class StallTopBean implements Serializable {
        /**
         * dialogContent : xxx
         * rightButtonText : xxx
         * title : xxx
         * titleIcon : http://xxx...
         */

        private String dialogContent;
        private String rightButtonText;
        private String title;
        private String titleIcon;

        public String getDialogContent() {
            return dialogContent;
        }

        public String getRightButtonText() {
            return rightButtonText;
        }

        public String getTitle() {
            // TextUtils.isEmpty is true for both null and "", so either comes back as "" and a
            // caller can set the text without a null check.
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public String getTitleIcon() {
            return titleIcon;
        }

    }

    /**
     * Offline panel content. All three getters return the stored value with no defaults, so each
     * can be null.
     */
    public static class StallOffLineBean implements Serializable {

        private ImageBean benefit;
        private String benefitUrl;
        private String buttonText;

        public ImageBean getBenefit() {
            return benefit;
        }

        public String getBenefitUrl() {
            return benefitUrl;
        }

        public String getButtonText() {
            return buttonText;
        }

    }

    /**
     * Online panel content. The four text getters fall back to placeholders when the value is null
     * or empty, while benefit and benefitUrl pass through as stored.
     */
    public static class StallOnLineBean implements Serializable {

        private ImageBean benefit;
        private String benefitUrl;
        private String replyRate;
        private String replyText;
        private String visitNum;
        private String visitText;

        public ImageBean getBenefit() {
            return benefit;
        }

        public String getBenefitUrl() {
            return benefitUrl;
        }

        public String getReplyRate() {
            // Example: a replyRate of null or "" gives "--%", and "85%" is returned unchanged.
            // StallDialogBean.getReplyRate instead falls back to "".
            return TextUtils.isEmpty(replyRate) ? "--%" : replyRate;
        }

        public String getReplyText() {
            return TextUtils.isEmpty(replyText) ? "" : replyText;
        }

        public String getVisitNum() {
            // Falls back to "0位", a zero followed by the unit suffix, so an absent count still
            // renders as a number rather than a blank.
            return TextUtils.isEmpty(visitNum) ? "0位" : visitNum;
        }

        public String getVisitText() {
            return TextUtils.isEmpty(visitText) ? "" : visitText;
        }
    }

    /**
     * Bottom bar content. leftIcon and rightJumpUrl are returned raw, and the three text getters
     * default when null or empty.
     */
    public static class StallBottomBean implements Serializable {
        /**
         * leftIcon : http://xxx...
         * leftText : xxx
         * leftTextFont : xxx
         * rightJumpUrl : xxx
         * rightText : xxx
         */

        private String leftIcon;
        private String leftText;
        private String leftTextFont;
        private String rightJumpUrl;
        private String rightText;

        public String getLeftIcon() {
            return leftIcon;
        }

        public String getLeftText() {
            return TextUtils.isEmpty(leftText) ? "" : leftText;
        }

        public String getLeftTextFont() {
            // Defaults to the hex colour string "#646A7D", so a caller parsing the result as a
            // colour gets a well-formed value even when none was stored.
            return TextUtils.isEmpty(leftTextFont) ? "#646A7D" : leftTextFont;
        }

        public String getRightJumpUrl() {
            return rightJumpUrl;
        }

        public String getRightText() {
            return TextUtils.isEmpty(rightText) ? "" : rightText;
        }

    }


    /**
     * Dialog content. Every getter except getImage returns a non-null string.
     */
    public static class StallDialogBean implements Serializable {

        /**
         * buttonText : xxx
         * image : http://xxx
         * replyDesc : xxx
         * replyRate : xxx
         * replyText : xxx
         * title : xxx
         * titleDesc : xxx
         */

        private String buttonText;
        private String image;
        private String replyDesc;
        private String replyRate;
        private String replyText;
        private String title;
        private String titleDesc;

        public String getButtonText() {
            // Null or empty button text becomes "马上分享" ("share now"). This is the only dialog
            // field with a non-empty default.
            return TextUtils.isEmpty(buttonText) ? "马上分享" : buttonText;
        }

        public String getImage() {
            return image;
        }

        public String getReplyDesc() {
            return TextUtils.isEmpty(replyDesc) ? "" : replyDesc;
        }

        public String getReplyRate() {
            return TextUtils.isEmpty(replyRate) ? "" : replyRate;
        }

        public String getReplyText() {
            return TextUtils.isEmpty(replyText) ? "" : replyText;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public String getTitleDesc() {
            return TextUtils.isEmpty(titleDesc) ? "" : titleDesc;
        }

    }
}
