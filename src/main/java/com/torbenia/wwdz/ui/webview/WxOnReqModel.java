/*
 * Holds a page string and a GeTuiRoomDO data object, and has a nested class that holds a room id.
 * The string getters turn null or empty values into "", so callers need no null check, while
 * toString prints the raw fields.
 */
package com.torbenia.wwdz.ui.webview;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.ui.push.bean.GeTuiRoomDO;

public class WxOnReqModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String page;
    private GeTuiRoomDO data;

    public String getPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12765, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Example: a null page and an empty page both give "", and any other value is returned
        // unchanged.
        return TextUtils.isEmpty(page) ? "" : page;
    }

    public GeTuiRoomDO getData() {
        return data;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12766, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Reads the field directly, so a null page prints as null rather than empty.
        return "WxOnReqModel{" +
                "page='" + page + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Holds only a room id, read through getRoomId with the same empty-string rule as getPage.
     */
    public static class WxOnReqData {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String roomId;

        public String getRoomId() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12767, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return TextUtils.isEmpty(roomId) ? "" : roomId;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12768, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return "WxOnReqData{" +
                    "roomId='" + roomId + '\'' +
                    '}';
        }
    }
}
