/*
 * Wraps a list of CategroyModel under the key result; getResult returns the field as stored, null
 * included. toString prints the list unless a PatchProxy patch reports the call as supported and
 * supplies the string.
 */
package com.torbenia.wwdz.ui.home.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CategroyModelResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<CategroyModel> result;

    public List<CategroyModel> getResult() {
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5134, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            return "CategroyModelResult{" +
                    "result=" + result +
                    '}';
        }
    }
}
