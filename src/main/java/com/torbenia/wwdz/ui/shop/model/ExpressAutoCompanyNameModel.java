/*
 * Holds a lookup result that pairs a matchFlag and an errorNotice with a list of candidate courier
 * companies, each given as a name and a code.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.text.TextUtils;

import java.util.List;

public class ExpressAutoCompanyNameModel {

    private String matchFlag;
    private String errorNotice;
    private List<CompanysBean> companys;

    public String getMatchFlag() {
        return matchFlag;
    }

    public String getErrorNotice() {
        return errorNotice;
    }

    public List<CompanysBean> getCompanys() {
        return companys;
    }

    public static class CompanysBean {
        private String companyName;
        private String companyCode;

        public String getCompanyName() {
            // Returns an empty string for a null or empty name so callers can display it without
            // null checks; the company code, by contrast, is returned as is.
            return TextUtils.isEmpty(companyName) ? "" : companyName;
        }

        public String getCompanyCode() {
            return companyCode;
        }
    }
}
