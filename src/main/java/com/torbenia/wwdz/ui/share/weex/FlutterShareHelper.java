/*
 * Static helpers that start a share by type and business type and return the boolean from
 * ShareRouter.shareByType. Every overload ends in launchShareWithListener, which makes the routing
 * call; the others only supply defaults for the arguments they leave out.
 */
package com.torbenia.wwdz.ui.share.weex;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.torbenia.wwdz.flutter.share.ShareRouter;

import java.util.Map;

public class FlutterShareHelper {


    public static boolean launchShare(FragmentManager supportFragmentManager, int type, int businessType) {
        // Goes through launchShareWithMap with a null map, which then calls
        // launchShareWithListener with an empty banner URL and no dismiss listener.
        return launchShareWithMap(supportFragmentManager, type, businessType, null);
    }

    public static boolean launchShareWithParams(FragmentManager supportFragmentManager,
                                                int type,
                                                int businessType,
                                                String bannerPicUrl,
                                                Map<String, String> map) {
        return launchShareWithListener(supportFragmentManager, type, businessType, bannerPicUrl, map, null);
    }

    public static boolean launchShareWithListener(FragmentManager supportFragmentManager, int type, int businessType, String bannerPicUrl, Map<String, String> map, DialogInterface.OnDismissListener onDismissListener) {
        return ShareRouter.shareByType(type, businessType, map);
    }

    public static boolean launchShareWithMap(FragmentManager supportFragmentManager, int type, int businessType, Map<String, String> map) {
        return launchShareWithListener(supportFragmentManager, type, businessType, "", map, null);
    }
}
