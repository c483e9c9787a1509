/*
 * Feed row that passes a banner model's image list to a VIPSelectedBannerFeedView bound from its
 * item layout. Before binding, it looks for the first image with a positive width and height. If
 * there is none, or the model or list is null or empty, the row returns early and the view keeps
 * whatever it showed before, which matters when rows are recycled. The full list, including
 * entries that were skipped, is still passed on, and the feed view sizes itself from the first
 * entry.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.banner;

import butterknife.BindView;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.home.model.VIPSelectedBannerFeedItemModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.R;

public class VIPSelectedBannerFeedItemViewHolder extends BaseRViewHolder<VIPSelectedBannerFeedItemModel> {

    /**
     * Filled by VIPSelectedBannerFeedItemViewHolderUnbinder when ButterKnife binds this holder.
     */
    @BindView(R.id.vip_selected_banner_feed_item_view)
    VIPSelectedBannerFeedView vipSelectedBannerFeedView;

    @Override
    public void setData(VIPSelectedBannerFeedItemModel data) {
        super.setData(data);
        if (data == null || ValueUtils.isEmptyCollection(data.getImageList())) {
            return;
        }
        VIPSelectedBannerFeedItemModel.ImageListBean imageListBeanForSize = null;
        // Skips null entries and images without a positive size; the first usable one ends the
        // search.
        for (VIPSelectedBannerFeedItemModel.ImageListBean imageListBean : data.getImageList()) {
            if (imageListBean == null || imageListBean.getImage() == null || imageListBean.getImage().getWidth() <= 0 || imageListBean.getImage().getHeight() <= 0) {
                continue;
            }
            imageListBeanForSize = imageListBean;
            break;
        }
        if (imageListBeanForSize == null || imageListBeanForSize.getImage() == null) {
            return;
        }
        VIPSelectedBannerFeedItemModel.ImageListBean.ImageBean image = imageListBeanForSize.getImage();
        int sHeight = ScreenUtils2.getRealScreenWidth(getContext());
        // The available width is the real screen width minus 16 dp, scaled by the image's aspect
        // ratio. For example, 1080 - 48 = 1032 px with a 600x900 image gives 1032 / 600 * 900 =
        // 1548.
        int maxRatio = (int) ((sHeight - ScreenUtils2.dpToPx(getContext(),16)) / (image.getWidth() * 1.0f) * image.getHeight());
        // Any exception while reading the config is caught and ignored, so the code continues to
        // setData.
        try {
            if (ConfigUtil.getInstance().getConfigBean(getContext()) != null && ConfigUtil.getInstance().getConfigBean(getContext()).getAndroidAb() != null) {
                ConfigUtil.getInstance().getConfigBean(getContext()).getAndroidAb().getBannerCardDelayTime();
            }
        } catch (Exception e) {
        }
        vipSelectedBannerFeedView.setData(data.getImageList());
    }

    protected VIPSelectedBannerFeedItemViewHolder() {
        super(null);
    }
}
