/*
 * Holds one bill entry as strings plus a status code and two flags, with every string field
 * starting as an empty string. getBody, getCreated and getMoney run a PatchProxy guard and then
 * return an empty string in place of a null or empty value, while the other getters return fields
 * as stored.
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BillDetailsModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String memo = "";
    private String created = "";
    private String money = "";
    private String body = "";
    private String orderNum = "";
    /**
     * Plain int with no fallback; 0 unless setStatus is called.
     */
    private int status;
    private boolean just;
    private boolean lookOrder;

    public int getStatus() {
        return status;
    }

    public boolean isJust() {
        return just;
    }

    public String getBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10783,new Class[0],String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return TextUtils.isEmpty(memo) ? "" : memo;
    }

    public String getCreated() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10784,new Class[0],String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // TextUtils.isEmpty treats null and "" alike, so setCreated(null) reads back here as "".
        return  TextUtils.isEmpty(created) ? "" : created;
    }

    public String getMoney() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10785,new Class[0],String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Same fallback as getCreated, so a null money value reads back as "".
        return TextUtils.isEmpty(money) ? "" : money;
    }

    public String getMemo() {
        // Returns memo as stored, with no fallback, so it is null if setMemo(null) was called.
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setJust(boolean just) {
        this.just = just;
    }

    public boolean isLookOrder() {
        return lookOrder;
    }

    public void setLookOrder(boolean lookOrder) {
        this.lookOrder = lookOrder;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
