/*
 * Patch rule check on the app channel. An absent or empty channel list allows every install;
 * otherwise the channel name must contain one listed entry as a substring.
 */
package com.torbenia.wwdz.hotfix.filter;

import android.text.TextUtils;

import com.torbenia.wwdz.patch.model.HotfixRules;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.wwdznet.util.LogUtil;

public class ChannelPatchFilter extends PatchFilter {

    @Override
    public boolean matches(HotfixRules filters) {
        String[] channels = filters.getChannels();
        if (channels == null || channels.length == 0) {
            return true;
        }
        String channelName = CommonUtil.getChannel();
        // A blank channel name fails whenever a channel list is given.
        if (TextUtils.isEmpty(channelName)) {
            return false;
        }
        LogUtil.error("ChannelPatchFilter", "channel Name:" + channelName);
        for (String channel : channels) {
            if (channelName.contains(channel)) {
                return true;
            }
        }
        return false;
    }
}
