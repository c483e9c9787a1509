/*
 * Binds a list of FollowSupportModel.ShopToolsBean items to rows that show only an image.
 * OnCreateViewHolder gives every position a new ImageViewHolder, and setData loads the item's
 * image and makes a tap open the item's URL. The adapter keeps the constructor's context for the
 * URL call, but image loading uses the holder's own getContext().
 */
package com.torbenia.wwdz.ui.activities.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.activities.model.FollowSupportModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ClickFilter;

public class FollowSupportImagesAdapter extends RecyclerArrayAdapter<FollowSupportModel.ShopToolsBean> {

    private final Context context;

    public FollowSupportImagesAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int position) {
        return new ImageViewHolder(parent);
    }

    /**
     * Inflates item_follow_complete_images and keeps its image view; nothing is bound until
     * setData runs.
     */
    private class ImageViewHolder extends BaseViewHolder<FollowSupportModel.ShopToolsBean> {

        private final ImageView imageView;

        public ImageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_complete_images);
            imageView = $(R.id.image);
        }

        @Override
        public void setData(final FollowSupportModel.ShopToolsBean item) {
            super.setData(item);
            // A null item leaves the image and its click listener as they were, because both are
            // set only inside this branch.
            if (item != null){
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getImage());
                // The memory cache is skipped on each load. The drawable placeholder shows while
                // the image loads, and the mipmap placeholder shows if loading fails.
                builder.setSkipMemoryCache(true);
                builder.setPlaceholderRes(R.drawable.default_icon);
                builder.setErrorRes(R.mipmap.placeholder);
                ImageLoader.load(builder.build(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns without opening anything when ClickFilter.isFastClick() reports
                        // true, so a tap it flags is ignored.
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
