/*
 * Content for a guarantee prompt dialog: title, prompt text, guarantee level and display string,
 * button text and type, order and item ids, and rule text. It is a plain bean with a getter and
 * setter for each field and no defaults or checks, so an unset String reads as null and an unset
 * int as 0.
 */
package com.torbenia.wwdz.ui.live.model;

public class LiveItemGuaranteeInfoModel {


    /**
     弹框标题
     */
    private String title;
    /**
     弹框提示语
     */
    private String prompt;
    /**
     保证金等级
     */
    private int guarantee;
    /**
     保证金展示
     */
    private String guaranteeStr;
    /**
     bottom button 文案
     */
    private String buttonDesc;
    /**
     按钮类型
     */
    private int buttonType;

    /**
     订单id
     */
    private String orderId;

    /**
     货品id
     */
    private String itemId;

    /**
     底部提示信息
     */
    private String ruleContent;

    /**
     底部更多规则信息
     */
    private String rule;


    public String getButtonDesc() {
        return buttonDesc;
    }

    /**
     * An int whose meaning is not defined in this class; it reads as 0 when unset.
     */
    public int getButtonType() {
        return buttonType;
    }

    /**
     * The numeric guarantee and its display string are set separately; nothing here keeps them
     * consistent.
     */
    public int getGuarantee() {
        return guarantee;
    }

    public String getGuaranteeStr() {
        return guaranteeStr;
    }

    /**
     * The item id is a String here but a long in LiveGoodsDetailModel, so matching the two needs a
     * conversion.
     */
    public String getItemId() {
        return itemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrompt() {
        return prompt;
    }

    /**
     * rule and ruleContent are separate fields, each with its own setter, and both read as null
     * when unset.
     */
    public String getRule() {
        return rule;
    }

    public String getRuleContent() {
        return ruleContent;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setGuarantee(int guarantee) {
        this.guarantee = guarantee;
    }

    public void setGuaranteeStr(String guaranteeStr) {
        this.guaranteeStr = guaranteeStr;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setRuleContent(String ruleContent) {
        this.ruleContent = ruleContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
