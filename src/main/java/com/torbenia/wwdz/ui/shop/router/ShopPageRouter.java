package com.torbenia.wwdz.ui.shop.router;

import android.app.Activity;
import android.text.TextUtils;

import com.torbenia.lib.router.business.BusinessRouter;

/**
 * Opens a seller page by its page key, the page name followed by the user id
 * ("page_shopedit" + userId opens the shop editor). An unknown key opens nothing.
 */
public class ShopPageRouter {

    private static final String PAGE_SHOP_EDIT = "page_shopedit";

    private static final ShopPageRouter INSTANCE = new ShopPageRouter();

    private ShopPageRouter() {
    }

    public static ShopPageRouter getInstance() {
        return INSTANCE;
    }

    public boolean open(Activity activity, String pageKey) {
        if (activity == null || TextUtils.isEmpty(pageKey)) {
            return false;
        }
        if (pageKey.startsWith(PAGE_SHOP_EDIT)) {
            return BusinessRouter.openShopEdit(activity);
        }
        return false;
    }
}
