/*
 * Holds a single dealResult string, passed through its getter and setter with no null handling.
 */
package com.torbenia.wwdz.ui.live.model;

/**
 * @desc 通用工具操作结果
 */
public class CurrencyToolResult {
    //处理结果
    private String dealResult;

    public String getDealResult() {
        return dealResult;
    }

    public void setDealResult(String dealResult) {
        this.dealResult = dealResult;
    }
}
