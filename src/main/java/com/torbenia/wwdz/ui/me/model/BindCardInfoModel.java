/*
 * Holds bank card, account, company and legal-person fields, notice texts, five boolean flags and
 * a list of protocol entries. It exposes only getters, so the fields keep their defaults unless
 * something fills them by reflection, such as a JSON parser. Getters treat null differently:
 * accountName, bankName, cardNo, tel, idCode, remarkMsg, noticeMsg and validateCardNo turn null or
 * empty into "". companyName, creditCode, lecertiCode, legalName and protocolList are returned as
 * stored and may be null.
 */
package com.torbenia.wwdz.ui.me.model;

import android.text.TextUtils;

import java.util.List;

public class BindCardInfoModel {


    /**
     * accountName : string
     * bankName : string
     * cardNo : string
     * companyName : string
     * tel : string
     */

    private String accountName;
    private String bankName;
    private String cardNo;
    private String companyName;
    private String tel;
    private String idCode;
    private String creditCode;
    private String lecertiCode;
    private String legalName;
    private String remarkMsg;
    private String noticeMsg;
    /**
     * This list may be null when the source leaves it out, so callers that iterate it must check
     * first, unlike the string getters that turn null into "".
     */
    private List<ProtocolSignBean> protocolList;
    private String validateCardNo;
    /**
     * The five boolean flags default to false when they are never filled.
     */
    private boolean bindCard;
    private boolean toPublic;
    private boolean checkWithTransfer;
    private boolean needVerifyCode;
    private boolean cardBindOthers;

    public String getAccountName() {
        return TextUtils.isEmpty(accountName)?"":accountName;
    }

    public String getBankName() {
        return TextUtils.isEmpty(bankName)?"":bankName;
    }

    public String getCardNo() {
        return TextUtils.isEmpty(cardNo)?"":cardNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTel() {
        return TextUtils.isEmpty(tel)?"":tel;
    }

    public String getIdCode() {
        return TextUtils.isEmpty(idCode)?"":idCode;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getLecertiCode() {
        return lecertiCode;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getRemarkMsg() {
        return  TextUtils.isEmpty(remarkMsg)?"":remarkMsg;
    }

    public String getNoticeMsg() {
        return TextUtils.isEmpty(noticeMsg)?"":noticeMsg;
    }

    public List<ProtocolSignBean> getProtocolList() {
        return protocolList;
    }

    public String getValidateCardNo() {
        return TextUtils.isEmpty(validateCardNo)?"":validateCardNo;
    }

    public boolean isBindCard() {
        return bindCard;
    }

    public boolean isToPublic() {
        return toPublic;
    }

    public boolean isCheckWithTransfer() {
        return checkWithTransfer;
    }

    public boolean isNeedVerifyCode() {
        return needVerifyCode;
    }

    public boolean isCardBindOthers() {
        return cardBindOthers;
    }

    /**
     * protocolName : string
     * protocolUrl : string
     */

    public class ProtocolSignBean {
        private String protocolName;
        private String protocolUrl;

        public String getProtocolName() {
            return protocolName;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }
    }

}
