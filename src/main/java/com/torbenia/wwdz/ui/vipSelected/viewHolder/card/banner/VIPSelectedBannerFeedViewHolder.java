/*
 * Feed row for a VIPSelectedFeedBaseModel whose detail may be a banner item. It inflates
 * view_holder_vip_feed_banner, binds the banner view through ButterKnife, and passes the image
 * list on only when the detail is a VIPSelectedBannerFeedItemModel with a non-empty list whose
 * first entry has an image. Any other detail leaves the view as it was.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.banner;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.home.model.VIPSelectedBannerFeedItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.util.ValueUtils;

public class VIPSelectedBannerFeedViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {

    @BindView(R.id.vip_selected_banner_feed_item_view)
    VIPSelectedBannerFeedView vipSelectedBannerFeedView;

    public VIPSelectedBannerFeedViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // Binding must run after super inflates itemView, because the field is looked up inside
        // that view.
        ButterKnife.bind(this, itemView);
    }

    public static VIPSelectedBannerFeedViewHolder create(ViewGroup parent) {
        return new VIPSelectedBannerFeedViewHolder(parent, R.layout.view_holder_vip_feed_banner);
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel data) {
        // data must be non-null, because getDetail is called on it directly.
        super.setData(data);
        if (data.getDetail() instanceof VIPSelectedBannerFeedItemModel && ValueUtils.isNotEmptyCollection(((VIPSelectedBannerFeedItemModel) data.getDetail()).getImageList())){
            // Only the first entry is checked, matching the feed view, which sizes itself from
            // that entry.
            VIPSelectedBannerFeedItemModel.ImageListBean imageListBeanForSize = ((VIPSelectedBannerFeedItemModel) data.getDetail()).getImageList().get(0);
            if (imageListBeanForSize == null || imageListBeanForSize.getImage() == null) {
                return;
            }
            vipSelectedBannerFeedView.setData(((VIPSelectedBannerFeedItemModel) data.getDetail()).getImageList());
        }
    }

}
