/*
 * Read-only income summary of three strings, each initialized to an empty string rather than null,
 * with getters and no setters.
 */
package com.torbenia.wwdz.ui.player.model;

public class TotalIncomeModel {

    private String explain = ""; //总收益说明
    private String totalIncome = ""; //总收益
    private String pendingIncome = ""; //待结算收益

    public String getExplain() {
        return explain;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getPendingIncome() {
        return pendingIncome;
    }
}
