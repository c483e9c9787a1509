package com.torbenia.wwdz.uikit.modules.session.listener;

import com.torbenia.wwdz.uikit.modules.session.model.SessionInfo;

/**
 * 会话删除和更新操作事件监听器
 */
public interface SessionOperationListener {
    /**
     * 会话更新操作回调
     * @param sessionInfo
     */
    void onSessionUpdated(SessionInfo sessionInfo);

    /**
     * 删除会话时的回调
     */
    void onSessionRemoved(SessionInfo sessionInfo);
}
