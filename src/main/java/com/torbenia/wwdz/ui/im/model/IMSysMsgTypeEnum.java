/*
 * Lists two system operation codes, each a string with a Chinese description, and reports through
 * isInclude whether a given code is one of them.
 */
package com.torbenia.wwdz.ui.im.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum IMSysMsgTypeEnum {
    OpenAllSilence("1", "开启全员禁言"),
    CloseAllSilence("2", "关闭全员禁言");
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private String desc;
    private String opType;

    private IMSysMsgTypeEnum(String opType, String desc) {
        this.opType = opType;
        this.desc = desc;
    }

    public String getOpType() {
        return this.opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public static boolean isInclude(String opType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{opType}, null, changeQuickRedirect, true, 5736, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Compares each constant's opType with equals. "1" or "2" gives true, and anything else,
        // including null, gives false. This holds unless setOpType has changed a shared constant's
        // code.
        for (IMSysMsgTypeEnum iMSysMsgTypeEnum : values()) {
            if (iMSysMsgTypeEnum.getOpType().equals(opType)) {
                return true;
            }
        }
        return false;
    }
}
