/*
 * Serializable wrapper holding one BannerModel under advertVO. Any non-null BannerModel must
 * itself be Serializable for this object to serialize.
 */
package com.torbenia.wwdz.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.torbenia.wwdz.model.BannerModel;

import java.io.Serializable;

public class PayResultBannerBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BannerModel advertVO;

    public BannerModel getAdvertVO() {
        return this.advertVO;
    }

    public void setAdvertVO(BannerModel bannerModel) {
        this.advertVO = bannerModel;
    }
}
