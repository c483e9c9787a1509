package com.torbenia.wwdz.uikit.user;

import com.tencent.imsdk.TIMConversationType;
import com.torbenia.wwdz.uikit.callback.IMUserCallback;
import com.torbenia.wwdz.uikit.model.IMUserModel;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.utils.IMProfileUtils;

/**
 * Builds what a one-to-one chat is opened with from a peer's IM id. The peer's profile is looked up
 * (locally first, else from the IM server) so the chat title shows the peer's nickname; the callback
 * is called once, with the id as the name when no nickname is known.
 */
public class ChatHelper {

    private ChatHelper() {
    }

    /** A C2C ChatInfo for the peer, named after the peer's nickname. */
    public static void getChatInfo(final String peerId, final ChatCallback callback) {
        IMProfileUtils.loadUserModel(peerId, new IMUserCallback() {
            @Override
            public void onUserLoaded(IMUserModel user) {
                ChatInfo chatInfo = new ChatInfo(peerId);
                chatInfo.setTIMConversationType(TIMConversationType.C2C);
                chatInfo.setChatName(user == null || user.getNickName() == null ? peerId : user.getNickName());
                if (callback != null) {
                    callback.onChatInfo(chatInfo);
                }
            }
        });
    }

    /** Same as getChatInfo; the callers open the chat page with the result. */
    public static void startChat(String peerId, ChatCallback callback) {
        getChatInfo(peerId, callback);
    }

    /** The peer's nickname and avatar as a UserBean. */
    public static void getUserInfo(final String userId, final UserBeanCallback callback) {
        IMProfileUtils.loadUserModel(userId, new IMUserCallback() {
            @Override
            public void onUserLoaded(IMUserModel user) {
                if (callback == null) {
                    return;
                }
                String nickName = user == null || user.getNickName() == null ? userId : user.getNickName();
                String faceUrl = user == null || user.getFaceUrl() == null ? "" : user.getFaceUrl();
                callback.getUserBean(new UserBean(userId, nickName, faceUrl));
            }
        });
    }
}
