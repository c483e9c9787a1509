/*
 * Maps custom instant-message type codes, held as strings, to named constants that each carry a
 * Chinese description, and offers lookups by code. isInclude and getByType scan values() in
 * declaration order and compare codes with equals. isNonDraw matches only the PushTopMsg code.
 * setType and setDesc change the single shared constant, so a change made anywhere alters every
 * later lookup.
 */
package com.torbenia.wwdz.ui.im.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum IMCusMsgTypeEnum {
    GoodMsg("0", "商品消息"),
    OrderMsg("1", "订单消息"),
    LiveMsg("2", "直播消息"),
    WarnMsg("3", "警告消息"),
    TextMsg("11", "文本消息"),
    ShareMsg("2231", "分享消息"),
    PushTopMsg("2222", "push自定义消息"),
    SysTipsMsg("2223", "system自定义消息");
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private String desc;
    /**
     * This string code is what every lookup matches, compared as text, so "011" does not match
     * TextMsg's "11".
     */
    private String type;

    private IMCusMsgTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns true only if some constant's code equals type. A null type gives false, because
     * equals(null) is false.
     */
    public static boolean isInclude(String type) {
        // The true flag together with a null receiver marks this as a static call for the Robust
        // patch lookup.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 5727, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        for (IMCusMsgTypeEnum imCusMsgTypeEnum : values()) {
            // getType() is the receiver of equals, so a null argument returns false rather than
            // throwing. A constant whose code was set to null through setType would throw
            // NullPointerException here.
            if (imCusMsgTypeEnum.getType().equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for PushTopMsg's code, "2222" unless changed through setType. Every other
     * code, and null, gives false, since String.equals(null) is false.
     */
    public static boolean isNonDraw(String type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 5728, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (PushTopMsg.getType().equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first constant, in declaration order, whose code equals type, or null when none
     * does. Callers must handle null.
     */
    public static IMCusMsgTypeEnum getByType(String type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 5729, new Class[]{String.class}, IMCusMsgTypeEnum.class);
        if (proxy.isSupported) {
            return (IMCusMsgTypeEnum) proxy.result;
        }
        for (IMCusMsgTypeEnum imCusMsgTypeEnum : values()) {
            if (imCusMsgTypeEnum.getType().equals(type)) {
                return imCusMsgTypeEnum;
            }
        }
        return null;
    }
}
