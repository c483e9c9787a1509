/*
 * Binds current activity items into rows with an image, name, finished marker and click-through
 * link. Each bind loads the image with a placeholder and an error drawable. Finished items get a
 * grey name and a visible marker, and open items get a dark name with the marker hidden. A tap
 * opens the item's jump URL as a web page when the URL is not empty.
 */
package com.torbenia.wwdz.ui.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;

public class ActivityListAdapter extends RecyclerArrayAdapter<ActivtyListItemBean> {

    public ActivityListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener onMoreListener) {
        super(context, onMoreListener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityViewHolder(parent);
    }

    public void setState(int state) {
    }

    class ActivityViewHolder extends BaseViewHolder<ActivtyListItemBean> {
        private final ImageView image;
        private final TextView nameView;
        private final TextView statusView;
        private final RelativeLayout container;

        ActivityViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_activty_list);
            image = $(R.id.image);
            nameView = $(R.id.name);
            statusView = $(2131297354);
            container = $(R.id.container);
        }

        /**
         * The annotation limits setData to API level 17 and above.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void setData(ActivtyListItemBean item) {
            // A null item returns early, so a recycled holder keeps its old content.
            if(item == null) {
                return;
            }
            ImageLoader.RequestBuilder imageRequest = ImageLoader.RequestBuilder.fromContextUrl(getContext(),item.getImage());
            imageRequest.setPlaceholderRes(R.drawable.bg_shape_detail_described_image_placeholder);
            imageRequest.setErrorRes(R.drawable.icon_upload_image_failed);
            ImageLoader.load(imageRequest.build(),image);
            nameView.setText(TextUtils.isEmpty(item.getName())?"":item.getName());
            // The colour and the marker are set in both branches, so a recycled row always matches
            // its current item.
            if (item.isFinished()) {
                nameView.setTextColor(Color.parseColor("#FF9B9B9B"));
                statusView.setVisibility(View.VISIBLE);
            } else {
                nameView.setTextColor(Color.parseColor("#FF333333"));
                statusView.setVisibility(View.GONE);
            }

            // Replaced on every bind and bound to this item. An empty jump URL leaves the tap with
            // no effect.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(item.getJumpURL())) {
                        WWDZRouterJump.toWebH5(getContext(),item.getJumpURL(),true);
                    }
                }
            });

        }


    }

}
