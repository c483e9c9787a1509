/*
 * Base result holder with an int code and a message, extended by IMChatInfoModel and
 * IMGroupInfoModel; the public constants are code values that callers can compare with getCode(),
 * and isIMEnable is true only for code 1001.
 */
package com.torbenia.wwdz.ui.im.model;

import java.io.Serializable;

public class IMBaseInfoModel implements Serializable {

    private static final int CODE_IM_ENABLE = 1001;
    public static final int C2C_SHOP_ERROR_INFO = 120009;//弹窗
    public static final int C2C_SHOP_ONLY_BARGAIN_INFO = 120010;//真假货错误警告
    public static final int SHOW_REDIRECT_MENU = 120011;
    public static final int CAN_NOT_SEND_MESSAGE = 120012;
    public static final int AD_CONVERSATION = 120013;//广告会话
    public static final int CONVERSATION_COM_NO_EDIT = 120014;//C2C结构化消息（交易物品卡片，不需要编辑按钮）

    protected int code;
    protected String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Goes through getCode(), so a subclass overriding it changes this test; for example code 1001
     * gives true and 120012 gives false.
     */
    public boolean isIMEnable() {
        return getCode() == CODE_IM_ENABLE;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
