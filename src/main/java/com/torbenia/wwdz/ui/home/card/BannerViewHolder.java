/*
 * Sizes and fills a carousel of banner images from a GoodsDetailModel. The first banner whose
 * image has a positive width and height sets one height-to-width ratio for the whole carousel. The
 * width is half the real screen width less ScreenUtils2.dpToPx(14). The dwell time comes from
 * remote config, with a fallback of 3000.
 */
package com.torbenia.wwdz.ui.home.card;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.banner.WheelBannerView;

public class BannerViewHolder  extends BaseRViewHolder<GoodsDetailModel> {
    @BindView(2131303707)
    WheelBannerView wheelBannerView;
    @BindView(2131296838)
    ConstraintLayout clContainer;
    @Override
    public void setData(GoodsDetailModel data) {
        super.setData(data);
        if(data == null || data.getBannerModelList() == null || data.getBannerModelList().isEmpty()) return;

        float ratio = 0;
        BannerModel anchorModel = null;
        // Banners with a null image or a zero size are skipped. If none qualifies, the method
        // returns without touching the carousel, so it keeps any earlier content.
        for(BannerModel bannerModel : data.getBannerModelList()){
            if(bannerModel != null && bannerModel.getImg() != null && bannerModel.getImg().getWidth() > 0 && bannerModel.getImg().getHeight() > 0){
                anchorModel = bannerModel;
                break;
            }
        }
        if(anchorModel == null || anchorModel.getImg() == null) return;
        BannerModel.ImageBean anchorImg = anchorModel.getImg();
        // Example: a 1080 px screen where dpToPx(14) is 42 gives width 540 - 42 = 498. A 600 x 800
        // anchor image then gives ratio 1.333 and height 664.
        double widthVal = (ScreenUtils2.getRealScreenWidth(getContext()) / 2f) - ScreenUtils2.dpToPx(getContext(), 14);
        ratio = 1f * anchorImg.getHeight() / anchorImg.getWidth();
        double heightVal = widthVal * ratio;
        String stayTime = "3000";
        // Any failure while reading the config is ignored and leaves "3000". A value that
        // ValueUtils.parseIntSafe turns into 0 also falls back to 3000.
        try {
            if(ConfigUtil.getInstance().getConfigBean(getContext()) != null &&ConfigUtil.getInstance().getConfigBean(getContext()).getAndroidAb() != null){
                stayTime = ConfigUtil.getInstance().getConfigBean(getContext()).getAndroidAb().getBannerCardDelayTime();
            }
        }catch (Exception ignore){
        }
        wheelBannerView.setbHeight((int)Math.round(heightVal));
        wheelBannerView.setbWidth((int) Math.round(widthVal));
        wheelBannerView.setDataWithRatio(data.getBannerModelList(), ratio);
        wheelBannerView.setUserInputEnabled(false);
        // 設置默認停留時間
        wheelBannerView.setDelayTime(ValueUtils.parseIntSafe(stayTime) == 0 ? 3000 : ValueUtils.parseIntSafe(stayTime));
    }

    protected BannerViewHolder() {
        super(null);
    }
}
