/*
 * Patch rule check on the device brand. An absent or empty list allows all; otherwise the
 * lowercased system brand must equal one entry exactly.
 */
package com.torbenia.wwdz.hotfix.filter;

import android.text.TextUtils;

import com.torbenia.wwdz.patch.model.HotfixRules;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.wwdznet.util.LogUtil;

public class DeviceTypePatchFilter extends PatchFilter {

    @Override
    public boolean matches(HotfixRules filters) {
        String[] devicesTypes = filters.getDevicesType();
        if (devicesTypes == null || devicesTypes.length == 0) {
            return true;
        }
        String channelName = WwdzVersionUtils.getSystemBrand().toLowerCase();
        LogUtil.error("ChannelPatchFilter", "channel Name:" + channelName);
        for (String devicesType : devicesTypes) {
            // Entries are compared as given, so an entry containing any uppercase letter never
            // matches the lowercased brand.
            if (TextUtils.equals(devicesType, channelName)) {
                return true;
            }
        }
        return false;
    }
}
