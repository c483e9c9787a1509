package com.torbenia.wwdz.ui.share.model;

import java.io.Serializable;
import java.util.List;

/**
 * Shop guide share data.
 */
public class ShopGuideModel implements Serializable {
    private List<ShopGuideModel.DetailBean> detail;

    public List<ShopGuideModel.DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean implements Serializable {
    }
}
