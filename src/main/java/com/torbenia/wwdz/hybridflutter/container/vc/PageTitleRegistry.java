/*
 * Static map from route URL to display title, read when building page identifiers; callers use
 * "Flutter" for unlisted routes.
 */
package com.torbenia.wwdz.hybridflutter.container.vc;

import java.util.HashMap;
import java.util.Map;

public class  PageTitleRegistry {
    public static Map<String, String> pageTitles = new HashMap();

    static{
        pageTitles.put("immersive", "沉浸式详情");
        pageTitles.put("detailNormal", "一口价详情");
        pageTitles.put("detailAuction", "拍品详情");
    }
}
