package com.torbenia.wwdz.uikit.modules.session.listener;

import com.torbenia.wwdz.uikit.modules.session.model.SessionInfo;

/**
 * 会话界面点击接口方法
 */
public interface SessionCallback {
    /**
     * 单击事件
     * @param sessionInfo
     */
    void onSessionClicked(SessionInfo sessionInfo);
}
