/*
 * Supplies the conversation-list entry for the official customer-service chat by reading fresh
 * values from the IMConfigHelper singleton on each getter call, so the object keeps no state of
 * its own. Preview text and time come from the one-to-one (C2C) conversation with the service uid
 * held in IMConfigHelper. The unread badge arrives asynchronously for the child session ids of the
 * official customer config. Avatar and title fall back to the built-in constants when config has
 * none.
 */
package com.torbenia.wwdz.ui.im.model;

import android.text.TextUtils;

import com.tencent.imsdk.TIMConversationType;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.utils.IMDataUtils;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.uikit.model.IConversationInfo;
import com.torbenia.wwdz.uikit.utils.DateUtils;

public class QyPreviewModel implements IConversationInfo {

    public static final String AVATAR = "https://cdn.shop.example/static/web-static/image/e9e349a1dc9d9a33ea65401f515a59bc_132x132.png";
    public static final String TITLE = "示例平台客服";
    public static final String JUMP_URL = "zdwh://wwdz/ext/service";

    public static QyPreviewModel createModel() {
        return new QyPreviewModel();
    }

    @Override
    public String getItemLastMsgContent() {
        return IMDataUtils.getLastMessagePreview(TIMConversationType.C2C, IMConfigHelper.getInstance().getServiceLastUid());
    }

    @Override
    public String getItemLastMsgTime() {
        return DateUtils.formatRelativeTime(IMDataUtils.getLastMessageTime(TIMConversationType.C2C, IMConfigHelper.getInstance().getServiceLastUid()));
    }

    @Override
    public void getItemUnreadNumAsync(DataCallback callback) {
        IMDataUtils.getUnreadCountTotalAsync(IMConfigHelper.getInstance().getOfficialCustomerConfig2().getChildSessionIds(), callback);
    }

    @Override
    public String getItemAvatar() {
        String avatar = IMConfigHelper.getInstance().getOfficialCustomerConfig2().getAvatar();
        // TextUtils.isEmpty is true for both null and an empty string, so either case yields
        // AVATAR.
        return TextUtils.isEmpty(avatar) ? AVATAR : avatar;
    }

    @Override
    public String getItemTitle() {
        String nickName = IMConfigHelper.getInstance().getOfficialCustomerConfig2().getNickName();
        // Same fallback rule as the avatar: a null or empty nickName yields TITLE.
        return TextUtils.isEmpty(nickName) ? TITLE : nickName;
    }

    @Override
    public boolean isItemMute() {
        return IMConfigHelper.getInstance().isQiyuMuted();
    }

    @Override
    public boolean getIsTop() {
        // This is always true, so the entry is reported as pinned whatever the config says.
        return true;
    }

    @Override
    public String getItemJumpUrl() {
        return JUMP_URL;
    }
}
