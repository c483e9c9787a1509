/*
 * Pairs a custom message's string type code with a ChatInfo body. toString renders both unless a
 * Robust patch supplies the string. The body is printed through its own toString, and a null field
 * appears as the word null.
 */
package com.torbenia.wwdz.ui.im.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;

public class IMCustomMsg {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ChatInfo body;
    private String type;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ChatInfo getBody() {
        return this.body;
    }

    public void setBody(ChatInfo chatInfo) {
        this.body = chatInfo;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5730, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "IMCustomMsg{type='" + this.type + '\'' + ", body=" + this.body + '}';
    }
}
