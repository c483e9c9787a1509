/*
 * Holds the logistics response for one order: its id, a status string, two display flags and the
 * list of LogisticsModel shipments. Only getOrderId replaces a missing value with the empty
 * string. The list and status may be null, and both flags default to false.
 */
package com.torbenia.wwdz.ui.order.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 物流出参
 */
public class LogisticsOuterModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String orderId;//订单id
    private String status;//订单物流详情的状态值
    private boolean isShowUpdateCompany;//是否展示物流单号更新按钮

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderId() {
        PatchProxyResult p = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9856, new Class[0], String.class);
        if (p.isSupported) {
            return (String) p.result;
        }
        return TextUtils.isEmpty(orderId) ? "" : orderId;
    }

    public boolean isShowUpdateButton() {
        return isShowUpdateButton;
    }

    /**
     * Has a getter but no setter in this class, unlike isShowUpdateCompany; it defaults to false.
     */
    private boolean isShowUpdateButton;//是否展示更新物流按钮

    public List<LogisticsModel> getOrderLogisticsResultVOList() {
        return orderLogisticsResultVOList;
    }

    /**
     * May be null; the getter returns the field as it is.
     */
    private List<LogisticsModel> orderLogisticsResultVOList;//物流单号列表

    public boolean isShowUpdateCompany() {
        return isShowUpdateCompany;
    }

    public void setShowUpdateCompany(boolean showUpdateCompany) {
        isShowUpdateCompany = showUpdateCompany;
    }
}
