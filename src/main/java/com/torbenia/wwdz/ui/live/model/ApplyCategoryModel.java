/*
 * A serializable holder for a list of GoodsClassifyModel entries, read only through getCategory,
 * which returns null until something assigns the list.
 */
package com.torbenia.wwdz.ui.live.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;

import java.io.Serializable;
import java.util.List;

public class ApplyCategoryModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<GoodsClassifyModel> category;

    public List<GoodsClassifyModel> getCategory() {
        return category;
    }
}
