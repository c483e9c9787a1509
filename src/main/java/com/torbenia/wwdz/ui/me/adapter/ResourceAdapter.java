/*
 * Binds ResourceDetail.DetailBean items into rows that show a main title and a subtitle. Tapping a
 * row's RelativeLayout passes the item's URL to RouterParams.open. The adapter creates one
 * ResourceViewHolder per row. The holder looks up its three views once, in its constructor, and
 * then updates the text and click target in setData each time it is bound.
 */
package com.torbenia.wwdz.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouterParams;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.model.ResourceDetail;

import java.util.List;

public class ResourceAdapter extends RecyclerArrayAdapter<ResourceDetail.DetailBean> {
    public ResourceAdapter(Context context, List<ResourceDetail.DetailBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResourceViewHolder(parent);
    }

    class ResourceViewHolder extends BaseViewHolder<ResourceDetail.DetailBean> {
        private RelativeLayout image;
        private TextView titleText;
        private TextView subtitleText;

        public ResourceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_resource);
            image = (RelativeLayout) $(R.id.item_resource_rl);
            titleText = (TextView) $(R.id.item_resource_tv_title);
            subtitleText = (TextView) $(R.id.item_resource_tv_sub);
        }

        @Override
        public void setData(ResourceDetail.DetailBean data) {
            super.setData(data);
            titleText.setText(data.getMainTitle());
            subtitleText.setText(data.getSubtitle());

            // A new listener replaces the old one on every bind, so a recycled holder opens the
            // URL of the item it is showing now, not the item it showed before.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterParams.open(getContext(), data.getUrl());
                }
            });
        }
    }
}
