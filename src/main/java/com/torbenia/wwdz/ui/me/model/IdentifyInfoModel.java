/*
 * A Gson-mapped model with status, reason, tips and link fields, plus a nested block that holds a
 * name, a number and an edit flag. Only tips and urlText pass through ValueUtils.isEmptyText
 * before they are returned; the other getters return the stored value. setStatus and
 * IdentifyInfoBean.setEdit let callers change those two values after parsing.
 */
package com.torbenia.wwdz.ui.me.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.util.ValueUtils;

public class IdentifyInfoModel {
    @SerializedName("status")
    private String status;
    @SerializedName("reason")
    private String reason;
    @SerializedName("tips")
    private String tips;
    @SerializedName("url")
    private String url;
    @SerializedName("urlText")
    private String urlText;

    @SerializedName("identifyInfo")
    private IdentifyInfoBean identifyInfo;


    public IdentifyInfoBean getIdentifyInfo() {
        return identifyInfo;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String getTips() {
        // Returns "" in place of any value that ValueUtils.isEmptyText judges empty, so the caller
        // gets a literal string instead.
        return ValueUtils.isEmptyText(tips) ? ("") : tips;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlText() {
        return ValueUtils.isEmptyText(urlText) ? ("") : urlText;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created without an outer IdentifyInfoModel; edit defaults to
     * false when the JSON leaves it out.
     */
    public static class IdentifyInfoBean {

        @SerializedName("edit")
        private boolean edit;
        @SerializedName("idCardName")
        private String idCardName;
        @SerializedName("idCardNum")
        private String idCardNum;


        public String getIdCardName() {
            return idCardName;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }
    }
}
