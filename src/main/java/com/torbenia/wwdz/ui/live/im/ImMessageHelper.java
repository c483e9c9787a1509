/*
 * Lazily created singleton whose filterMessages returns the given list unchanged; LiveIMManager
 * routes each incoming message batch through it before its listener sees it.
 */
package com.torbenia.wwdz.ui.live.im;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public class ImMessageHelper {

    private static ImMessageHelper instance = null;

    public static ImMessageHelper getInstance() {
        if (instance == null) {
            instance = new ImMessageHelper();
        }
        return instance;
    }


    public List<TIMMessage> filterMessages(List<TIMMessage> timMessages, String groupId) {
        // 目前不做过滤，原样返回
        return timMessages;
    }

}
