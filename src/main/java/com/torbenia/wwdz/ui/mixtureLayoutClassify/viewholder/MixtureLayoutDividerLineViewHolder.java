/*
 * Shows a divider image in a feed row. It binds its image view by annotation at construction and,
 * on each bind, loads the image only when the row's detail is a divider model.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.model.MixtureLayoutDividerModel;

public class MixtureLayoutDividerLineViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {

    @BindView(R.id.iv_divider_line_view)
    ImageView mIvDividerLineView;

    public MixtureLayoutDividerLineViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // Has to run before setData, which uses the bound image view.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Builds the holder with the divider layout, whose view has the id bound above.
     */
    public static MixtureLayoutDividerLineViewHolder create(ViewGroup parent) {
        return new MixtureLayoutDividerLineViewHolder(parent, R.layout.item_vip_selected_divider_line_layout);
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel data) {
        super.setData(data);
        // For any other detail type nothing is loaded, so a recycled view keeps the image it last
        // showed.
        if(data.getDetail() instanceof MixtureLayoutDividerModel){
            ImageLoader.RequestBuilder build = ImageLoader.RequestBuilder.fromContextUrl(getContext(), ((MixtureLayoutDividerModel) data.getDetail()).getImage().getUrl());
            // load at the image's original size
            build.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            build.setPlaceholderRes(R.drawable.ic_default_image_left);
            ImageLoader.load(build.build(), mIvDividerLineView);
        }
    }
}
