/*
 * Patch rule check on the logged-in user id. An absent or empty id list allows everyone, and a
 * blank user id fails. Each entry is either an exact id or a pattern whose text after its last '*'
 * must equal the end of the user id.
 */
package com.torbenia.wwdz.hotfix.filter;

import android.text.TextUtils;

import com.torbenia.wwdz.patch.model.HotfixRules;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.wwdznet.util.LogUtil;

public class UserIdPatchFilter extends PatchFilter {

    @Override
    public boolean matches(HotfixRules filters) {
        String[] userIds = filters.getUserId();
        if (userIds == null || userIds.length == 0) {
            return true;
        }
        String userId = AccountUtil.getInstance().getUserId2();
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        LogUtil.error("UserIdPatchFilter", "userId:" + userId);
        for (String channel : userIds) {
            // Pattern "*37" keeps "37" and compares it with the last two characters of user id
            // "10037", which matches. A bare "*" leaves an empty suffix and matches any id. A
            // suffix longer than the user id makes substring throw, and the catch skips that
            // entry.
            if (channel.contains("*")) {
                try {
                    String userIdSubSuffix = channel.substring(channel.lastIndexOf("*") + 1);
                    String userIdSuffix = userId.substring(userId.length() - userIdSubSuffix.length());
                    if (TextUtils.equals(userIdSuffix, userIdSubSuffix)) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (TextUtils.equals(userId, channel)) {
                    return true;
                }
            }

        }
        return false;
    }
}
