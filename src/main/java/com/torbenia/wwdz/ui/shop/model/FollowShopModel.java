/*
 * Holds one followed shop and its goods list. Most string getters return "" in place of null or
 * empty text, while shopId, type and the goods list are returned as stored. Each goods entry
 * builds its tracing bean lazily from its three trace strings the first time the bean is
 * requested, unless one was already set.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.TraceQRQMBean;

import java.util.List;

public class FollowShopModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String description;
    private String logo;
    private String shopId;
    private String shopName;
    private List<FollowShopGoods> shopGoodsList;

    public String getDescription() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12484, new Class[0], String.class);
        // TextUtils.isEmpty treats both null and "" as empty, so the getter returns "" for either
        // and the stored text otherwise.
        return proxy.isSupported ? (String) proxy.result : TextUtils.isEmpty(description) ? "" : description;
    }

    public String getLogo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12485, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : TextUtils.isEmpty(logo) ? "" : logo;
    }

    public String getShopId() {
        // Unlike the other getters, this one has no empty-string default and may return null.
        return shopId;
    }

    public String getShopName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12486, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : TextUtils.isEmpty(shopName) ? "" : shopName;
    }

    public List<FollowShopGoods> getShopGoodsList() {
        // May return null; no empty list is created here.
        return shopGoodsList;
    }

    /**
     * One goods item of the shop, with its price, commission and name as strings, and trace data
     * used to build a TraceQRQMBean.
     */
    public static class FollowShopGoods {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String buyEarnMoney;
        private String commissionRate;  // 赚钱
        private String goodsImage;
        private String goodsName;
        private String goodsPrice;
        /**
         * Returned as stored by getType; no setter is shown.
         */
        private int type;
        private String itemId;
        private TraceQRQMBean mTraceQRQMBean;

        /**
         * The three trace fields start as "", so a bean built before they are filled carries empty
         * strings rather than null.
         */
        private String trace_id = "";
        private String trace_info = "";
        private String scene_id = "";

        public TraceQRQMBean getmTraceQRQMBean() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12487, new Class[0], TraceQRQMBean.class);
            if (proxy.isSupported) {
                return (TraceQRQMBean) proxy.result;
            }
            // The bean is built once and then reused, so it copies the trace fields as they are at
            // that first call.
            if (mTraceQRQMBean == null) {
                mTraceQRQMBean = new TraceQRQMBean();
                mTraceQRQMBean.setScene_id(scene_id);
                mTraceQRQMBean.setTrace_id(trace_id);
                mTraceQRQMBean.setTrace_info(trace_info);
            }
            return mTraceQRQMBean;
        }

        /**
         * Storing null here makes the next getmTraceQRQMBean call build a fresh bean from the
         * trace fields.
         */
        public void setmTraceQRQMBean(TraceQRQMBean mTraceQRQMBean) {
            this.mTraceQRQMBean = mTraceQRQMBean;
        }


        /**
         * Stored as given; getBuyEarnMoney turns null or "" into "".
         */
        public void setBuyEarnMoney(String buyEarnMoney) {
            this.buyEarnMoney = buyEarnMoney;
        }

        public String getBuyEarnMoney() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12488, new Class[0], String.class);
            return proxy.isSupported ? (String) proxy.result : TextUtils.isEmpty(buyEarnMoney) ? "" : buyEarnMoney;
        }

        public String getCommissionRate() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12489, new Class[0], String.class);
            // Returns "" for null or empty and the stored text otherwise, matching the other
            // string getters.
            return proxy.isSupported ? (String) proxy.result : TextUtils.isEmpty(commissionRate) ? "" : commissionRate;
        }

        public void setCommissionRate(String commissionRate) {
            this.commissionRate = commissionRate;
        }

        public int getType() {
            return type;
        }

        public String getGoodsImage() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12490, new Class[0], String.class);
            return proxy.isSupported ? (String) proxy.result : TextUtils.isEmpty(goodsImage) ? "" : goodsImage;
        }

        public String getGoodsName() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12491, new Class[0], String.class);
            return proxy.isSupported ? (String) proxy.result : TextUtils.isEmpty(goodsName) ? "" : goodsName;
        }

        public String getGoodsPrice() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12492, new Class[0], String.class);
            return proxy.isSupported ? (String) proxy.result : TextUtils.isEmpty(goodsPrice) ? "" : goodsPrice;
        }

        public String getItemId() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12493, new Class[0], String.class);
            return proxy.isSupported ? (String) proxy.result : TextUtils.isEmpty(itemId) ? "" : itemId;
        }
    }
}
