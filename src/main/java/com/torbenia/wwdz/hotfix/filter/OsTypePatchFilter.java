/*
 * Patch rule check on the system version. An absent list, or one with any length other than two,
 * allows all. A two-entry list is read as a minimum and a maximum bound.
 */
package com.torbenia.wwdz.hotfix.filter;

import com.torbenia.wwdz.patch.model.HotfixRules;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.wwdznet.util.LogUtil;

public class OsTypePatchFilter extends PatchFilter {

    @Override
    public boolean matches(HotfixRules filters) {
        String[] osTypes = filters.getOsTypes();
        if (osTypes == null || osTypes.length == 0) {
            return true;
        }
        String OSTYPE = WwdzVersionUtils.getSystemVersion();
        LogUtil.error("OsTypePatchFilter", "OSTYPE:" + OSTYPE);
        if (osTypes.length == 2) {
            String minVersion = osTypes[0];
            String maxVersion = osTypes[1];
            // Both bounds go through compareVersions: the device version is passed first against
            // the minimum, and the maximum is passed first against the device version.
            return (WwdzVersionUtils.compareVersions(OSTYPE, minVersion))
                    && (WwdzVersionUtils.compareVersions(maxVersion, OSTYPE));
        }
        return true;
    }
}
