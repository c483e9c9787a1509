/*
 * Holds a bean score summary and its task list, with PlayerBeanArr as one task row. String getters
 * run a PatchProxy guard and replace null or empty values with "", and getTopStr also wraps a
 * present value in round brackets; int and list getters return fields as stored.
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class PlayerBeanModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String topStr,beanToPlayerCount;
    /**
     * Plain int, 0 unless filled in.
     */
    private int allScore;
    /**
     * Null unless filled in; callers must check before iterating.
     */
    private List<PlayerBeanArr> tasks;

    public String getTopStr() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10798,new Class[0],String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Wraps a present value in brackets, so "abc" gives "(abc)", while null or "" gives ""
        // with no empty brackets.
        return TextUtils.isEmpty(topStr) ? "" : "(" + topStr + ")";
    }

    public String getBeanToPlayerCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10799,new Class[0],String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returned as a string, so callers must parse it before using it as a number.
        return TextUtils.isEmpty(beanToPlayerCount) ? "" : beanToPlayerCount;
    }

    public int getAllScore() {
        return allScore;
    }

    public List<PlayerBeanArr> getTasks() {
        return tasks;
    }


    /**
     * One task row: six string fields, each read through a getter that returns "" for null or
     * empty, and two raw int codes.
     */
    public static class PlayerBeanArr {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String jumpUrl,verifyShopStatus,content1,content2,content3,content4;
        /**
         * Both ints default to 0 unless filled in and are returned as is.
         */
        private int status;
        private int taskType;

        public String getJumpUrl() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10800,new Class[0],String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
        }

        public String getVerifyShopStatus() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10801,new Class[0],String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return TextUtils.isEmpty(verifyShopStatus) ? "" : verifyShopStatus;
        }

        public String getContent1() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10802,new Class[0],String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return TextUtils.isEmpty(content1) ? "" : content1;
        }

        public String getContent2() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10803,new Class[0],String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return TextUtils.isEmpty(content2) ? "" : content2;
        }

        public String getContent3() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10804,new Class[0],String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return TextUtils.isEmpty(content3) ? "" : content3;
        }

        public String getContent4() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10805,new Class[0],String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return TextUtils.isEmpty(content4) ? "" : content4;
        }

        public int getStatus() {
            return status;
        }

        public int getTaskType() {
            return taskType;
        }
    }
}
