/*
 * Binds ShopToolsBean items to rows that show an image and a title; tapping the whole row
 * container opens the item's URL through SchemeUtil. OnCreateViewHolder builds each row holder and
 * setData fills it. Both image loading and URL opening use the context passed to the adapter
 * constructor.
 */
package com.torbenia.wwdz.ui.activities.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.activities.model.FollowSupportModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ClickFilter;

public class FollowSupportToolsViewAdapter extends RecyclerArrayAdapter<FollowSupportModel.ShopToolsBean> {

    private final Context context;

    public FollowSupportToolsViewAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int position) {
        return new ToolsViewHolder(parent);
    }

    /**
     * Holds the container, image and title views found in item_follow_support_tools so that
     * setData can reuse them for each bound item.
     */
    private class ToolsViewHolder extends BaseViewHolder<FollowSupportModel.ShopToolsBean> {

        private final View container;
        private final ImageView image;
        private final TextView title;

        public ToolsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_support_tools);
            container = $(R.id.container);
            image = $(R.id.image);
            title = $(R.id.title);
        }

        @Override
        public void setData(final FollowSupportModel.ShopToolsBean item) {
            super.setData(item);
            // With a null item nothing is loaded, the title keeps its earlier text and no new
            // listener is set.
            if (item != null){
                // Unlike the image-only adapter, this uses the adapter's context rather than the
                // holder's. It also sets an override size of Integer.MIN_VALUE for both width and
                // height.
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(context, item.getImage());
                builder.setPlaceholderRes(R.drawable.default_icon);
                builder.setErrorRes(R.mipmap.placeholder);
                builder.setSkipMemoryCache(true);
                builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                ImageLoader.load(builder.build(), image);
                title.setText(item.getTitle());
                // The listener goes on the container, so a tap anywhere in the row opens the URL,
                // not only a tap on the image. Repeat taps that ClickFilter flags as fast are
                // ignored.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isFastClick()) {
                            return;
                        }
                        SchemeUtil.openUrl(context, item.getUrl());
                    }
                });
            }
        }
    }
}
