/*
 * Holds one shipment's logistics data: carrier company, waybill number, a status string, display
 * text and a list of Logist tracking entries, each with text, time and a numeric status. The
 * string getters other than getStatus return the empty string for null or empty values, so callers
 * can bind them directly. getType, getStatus and getDataList return the raw field, which may be 0
 * or null.
 */
package com.torbenia.wwdz.ui.order.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class LogisticsModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Has a getter but no setter in this class; it defaults to 0.
     */
    private int type;
    private String company;// 物流公司
    private String ydNo;// 运单号
    /**
     * May be null; getDataList does not substitute an empty list.
     */
    private List<Logist> dataList;// 物流状态列表

    /**
     * Stored as a String here, while each Logist carries an int status.
     */
    private String status;//订单物流详情的状态值

    public String getShowContext() {
        PatchProxyResult p = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9851, new Class[0], String.class);
        if (p.isSupported) {
            return (String) p.result;
        }
        return TextUtils.isEmpty(showContext) ? "" : showContext;
    }

    /**
     * Declared after its getter; like type, it has no setter in this class.
     */
    private String showContext;//物流状态详情

    public int getType() {
        return type;
    }

    public String getCompany() {
        PatchProxyResult p = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9852, new Class[0], String.class);
        if (p.isSupported) {
            return (String) p.result;
        }
        return TextUtils.isEmpty(company) ? "" : company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getYdNo() {
        PatchProxyResult p = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9853, new Class[0], String.class);
        if (p.isSupported) {
            return (String) p.result;
        }
        return TextUtils.isEmpty(ydNo) ? "" : ydNo;
    }

    public void setYdNo(String ydNo) {
        this.ydNo = ydNo;
    }

    public List<Logist> getDataList() {
        return dataList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDataList(List<Logist> dataList) {
        this.dataList = dataList;
    }

    /**
     * A non-static inner class, so each Logist instance is tied to an enclosing LogisticsModel
     * instance.
     */
    public class Logist {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String context;
        private String ftime;
        /**
         * Defaults to 0 when not set; getStatus returns it unchanged.
         */
        private int status;

        public String getContext() {
            PatchProxyResult p = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9854, new Class[0], String.class);
            if (p.isSupported) {
                return (String) p.result;
            }
            return TextUtils.isEmpty(context) ? "" : context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getFtime() {
            PatchProxyResult p = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9855, new Class[0], String.class);
            if (p.isSupported) {
                return (String) p.result;
            }
            return TextUtils.isEmpty(ftime) ? "" : ftime;
        }

        public void setFtime(String ftime) {
            this.ftime = ftime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
