package com.torbenia.wwdz.ui.share.model;

import com.torbenia.wwdz.model.ImageBean;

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

    /**
     * One entry of the guide resource: types up to 5 carry an image, higher types a text
     * (CommonUtil.getShopGuideText).
     */
    public static class DetailBean implements Serializable {
        private String type;
        private ImageBean img;
        private String text;

        public String getType() {
            return type;
        }

        public ImageBean getImg() {
            return img;
        }

        public String getText() {
            return text;
        }
    }
}
