/*
 * Holds one month's commission, date and sales figures as strings that default to empty strings.
 */
package com.torbenia.wwdz.ui.player.model;

import com.meituan.robust.ChangeQuickRedirect;

public class MonthSaleInfoModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String commissionAmount = "",  created = "", salesAmount = "";

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public String getCreated() {
        return created;
    }

    public String getSalesAmount() {
        return salesAmount;
    }
}
