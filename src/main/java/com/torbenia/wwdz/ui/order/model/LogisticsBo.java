/*
 * Wraps a LogisticsModel that is fixed at construction. Alongside it, it holds two view flags, one
 * for showing the button to change the logistics entry and one for changing the logistics company,
 * plus an order id. The flags start false and the id null until their setters are called.
 */
package com.torbenia.wwdz.ui.order.model;

public class LogisticsBo {
    private final LogisticsModel model;
    /**
     * 是否显示修改物流的按钮
     */
    private boolean isShowUpdateButton;
    /**
     * 是否显示修改物流公司按钮
     */
    private boolean isShowUpdateCompany;
    private String orderId;

    public LogisticsBo(LogisticsModel model) {
        this.model = model;
    }

    public LogisticsModel getModel() {
        return model;
    }

    public boolean isShowUpdateButton() {
        return isShowUpdateButton;
    }

    public void setShowUpdateButton(boolean showUpdateButton) {
        isShowUpdateButton = showUpdateButton;
    }

    public boolean isShowUpdateCompany() {
        return isShowUpdateCompany;
    }

    public void setShowUpdateCompany(boolean showUpdateCompany) {
        isShowUpdateCompany = showUpdateCompany;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
