/*
 * Carries a list of shop extension icons behind a getter and setter. Because it implements
 * Serializable, the icons list is included whenever an instance is serialized.
 */
package com.torbenia.wwdz.ui.player.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class PlayerExtendModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<ShopExtendModel> getShopExtendIcons() {
        return shopExtendIcons;
    }

    public void setShopExtendIcons(List<ShopExtendModel> shopExtendIcons) {
        this.shopExtendIcons = shopExtendIcons;
    }

    /**
     * Null until setShopExtendIcons is called or the field is filled in.
     */
    private List<ShopExtendModel> shopExtendIcons;
}
