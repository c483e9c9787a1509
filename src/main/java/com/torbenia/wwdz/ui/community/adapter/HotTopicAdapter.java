/*
 * Binds hot topic models to card cells in a recycler list. Each holder loads the share image into
 * the cover, shows the browse count and title, and opens the topic URL through the router on
 * click. It also fetches an optional label icon as a bitmap and sizes its view to the bitmap's
 * aspect ratio. The label arrives asynchronously, so each holder remembers the model it last bound
 * and drops results that belong to an earlier model.
 */
package com.torbenia.wwdz.ui.community.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.model.HotTopicModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class HotTopicAdapter extends RecyclerArrayAdapter<HotTopicModel> {
    private Context context;
    /**
     * Shared by every holder of this adapter for the label icon bitmap requests.
     */
    private RequestOptions requestOptions;

    public HotTopicAdapter(Context context) {
        super(context);
        this.context = context;
        requestOptions = ImageOptions.defaultOptions(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotTopicViewHolder(parent);
    }

    private class HotTopicViewHolder extends BaseViewHolder<HotTopicModel> {
        private RelativeLayout rootLayout = (RelativeLayout) $(R.id.rl_hot_topic);
        private ImageView topicImage = (ImageView) $(R.id.iv_hot_topic_image);
        private TextView titleView = (TextView) $(R.id.tv_hot_topic_title);
        private TextView wactchView = (TextView) $(R.id.tv_topic_watch);
        private ImageView labelIconView = (ImageView) $(R.id.iv_toptic_labelicon);
        /**
         * Model from the latest setData call. The label callback compares against it because a
         * recycled holder can be rebound before an earlier image request finishes.
         */
        private HotTopicModel boundModel;

        public HotTopicViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_hot_topic_view);
        }

        @Override
        public void setData(HotTopicModel hotTopicModel) {
            super.setData(hotTopicModel);
            boundModel = hotTopicModel;
            ImageLoader.getInstance().load(topicImage.getContext(), hotTopicModel.getShareImage(), topicImage,
                    4);
            String browseNum = hotTopicModel.getBrowseNum();
            // An empty browse count clears the watch text.
            if (!TextUtils.isEmpty(browseNum)) {
                wactchView.setText(browseNum);
            } else {
                wactchView.setText("");
            }
            titleView.setText(hotTopicModel.getTitle());
            String labelIcon = hotTopicModel.getLabelIcon();
            if (!TextUtils.isEmpty(labelIcon)) {
                ImageLoader.getInstance().load(context, labelIcon, requestOptions, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        // Identity check: a result for a model this holder no longer shows would
                        // otherwise overwrite the current item's label.
                        if (boundModel != hotTopicModel) {
                            return;
                        }
                        float ratio = resource.getWidth() * 1f / resource.getHeight();
                        // Height is fixed at 14dp and width follows the bitmap's aspect ratio. A
                        // 28x14 bitmap gives ratio 2, so if dp2px(14) returns 42 the width becomes
                        // 84 px.
                        int labelWidth = (int) (ScreenUtils2.dp2px(14) * ratio);
                        RelativeLayout.LayoutParams labelLayoutParams = (RelativeLayout.LayoutParams) labelIconView.getLayoutParams();
                        labelLayoutParams.width = labelWidth;
                        labelIconView.setLayoutParams(labelLayoutParams);
                        labelIconView.setImageBitmap(resource);
                    }
                });
            } else {
                // Clears any label left from a previously bound item, since the view is reused.
                labelIconView.setImageDrawable(null);
            }
            // The listener is replaced on each bind, so a click always refers to the current
            // model.
            rootLayout.setOnClickListener(v -> onTopicClick(hotTopicModel, v));
        }

        //打开话题链接
        private void onTopicClick(HotTopicModel hotTopicModel, View v) {
            // Items without a topic URL ignore the click.
            if (!TextUtils.isEmpty(hotTopicModel.getTopicUrl())) {
                BusinessRouter.navigate(getContext(), hotTopicModel.getTopicUrl());
            }
        }
    }
}
