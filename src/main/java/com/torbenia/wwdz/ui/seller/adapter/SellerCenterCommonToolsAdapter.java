package com.torbenia.wwdz.ui.seller.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.seller.model.ToolSourceBean;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.WwdzLogoView;
import com.torbenia.wwdz.util.StringUtil;

public class SellerCenterCommonToolsAdapter extends BaseRecyclerArrayAdapter<ToolSourceBean.SourceListBean> {

    public SellerCenterCommonToolsAdapter(Context context) {
        super(context);
    }

    @Override
    public SellerCenterCommonToolsHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SellerCenterCommonToolsHolder(parent);
    }

    static class SellerCenterCommonToolsHolder extends BaseRViewHolder<ToolSourceBean.SourceListBean> {
        private final WwdzLogoView logo = (WwdzLogoView) $(2131299499);
        private final TextView title = (TextView) $(2131302914);
        public SellerCenterCommonToolsHolder(ViewGroup parent) {
            super(parent, 2131493836);
        }

        @Override
        public void setData(ToolSourceBean.SourceListBean data) {
            // Without an image URL the layout params are left untouched, so a recycled holder
            // keeps the previous sizing.
            if (data.getImage() != null && StringUtil.isNotEmpty(data.getImage().getUrl())){
                logo.setImage(data.getImage().getUrl());
                ViewGroup.LayoutParams layoutParams = logo.getLayoutParams();
                // Width is a quarter of the screen width, and height follows the image ratio.
                // Example: a 200x100 image gives ratio 2; with a 1000 px screen width the size is
                // 250 x 125. Zero sizes are excluded to avoid dividing by zero.
                if (data.getImage().getWidth() != 0 && data.getImage().getHeight() != 0) {
                    // 通过宽高比
                    float radio = (float) data.getImage().getWidth() / data.getImage().getHeight();
                    // 理论宽度
                    float width = ViewUtil.getScreenWidth() / 4f;
                    // 最终宽高
                    layoutParams.width = (int) (width);
                    layoutParams.height =  (int) (width / radio);
                }else {
                    // The height falls back to a fixed 56 dp.
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewUtil.dpToPx(56f);
                }
                logo.setLayoutParams(layoutParams);
            }
            // The red dot is set for a non-empty threshold and cleared otherwise.
            if (StringUtil.isNotEmpty(data.getThresholdValue())) {
                logo.setRedDot(data.getThresholdValue(), 0.29f, 0.8f);
            } else {
                logo.setRedDot("", 0.29f, 0.8f);
            }
            title.setText(data.getTitle());
        }
    }
}
