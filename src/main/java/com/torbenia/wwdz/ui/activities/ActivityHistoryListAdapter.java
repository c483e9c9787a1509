/*
 * Binds past activity items into rows with an image, name, finished marker and click-through link.
 * The type field decides whether each row shows its uploaded and passed item counts. Each bind
 * loads the image with a placeholder and an error drawable. It also replaces the row's click
 * listener so that it opens that item's jump URL in a web page.
 */
package com.torbenia.wwdz.ui.activities;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;

public class ActivityHistoryListAdapter extends RecyclerArrayAdapter<ActivtyListItemBean> {

    /**
     * Zero means rows show upload and pass counts; any other value hides the count layout. It
     * defaults to zero.
     */
    private int type;

    public ActivityHistoryListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener onMoreListener) {
        super(context, onMoreListener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(parent);
    }

    /**
     * The value is read inside setData, so rows bound before this call keep their old layout until
     * they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    class HistoryViewHolder extends BaseViewHolder<ActivtyListItemBean> {
        private final ImageView image;
        private final TextView nameView;
        private final TextView statusView;
        private final RelativeLayout container;
        private final TextView applyCountView;
        private final TextView passCountView;
        private final LinearLayout countLayout;

        HistoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.history_item_activty_list);
            image = $(2131297812);
            nameView = $(2131300836);
            statusView = $(2131297813);
            container = $(R.id.container);
            applyCountView = $(R.id.tv_apply_count);
            passCountView = $(R.id.tv_pass_count);
            countLayout = $(R.id.layout_count);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void setData(ActivtyListItemBean item) {
            // A null item returns early and leaves whatever a recycled holder showed before.
            if(item == null ){
                return ;
            }
            ImageLoader.RequestBuilder imageRequest = ImageLoader.RequestBuilder.fromContextUrl(getContext(),item.getImage());
            imageRequest.setPlaceholderRes(R.drawable.bg_shape_detail_described_image_placeholder);
            imageRequest.setErrorRes(R.drawable.icon_upload_image_failed);
            ImageLoader.load(imageRequest.build(),image);
            // An empty or null name is shown as an empty string, so the view never displays null
            // text.
            nameView.setText(TextUtils.isEmpty(item.getName())?"":item.getName());
            // Only type 0 fills both counts; the other branch hides the whole count layout.
            if (type == 0) {
                applyCountView.setText("上传商品数：" + item.getApplyItemNum());
                passCountView.setText("通过商品数：" + item.getPassItemNum());
                passCountView.setVisibility(View.VISIBLE);
            } else {
                countLayout.setVisibility(View.GONE);
            }
            // The finished marker is set both ways on every bind, so recycled rows never keep a
            // stale marker.
            if (item.isFinished()) {
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }

            // A new listener is set on each bind and captures this item. An item with an empty
            // jump URL makes the tap do nothing.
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
