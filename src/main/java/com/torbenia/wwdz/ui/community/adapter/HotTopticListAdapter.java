/*
 * Binds hot topic models to ranked rows in a recycler list that has a load-more listener. Each
 * holder shows a position-based rank, cover image, title, browse count and an optional label icon,
 * and opens the topic URL on click. On every bind the title width is reset to wrap content. After
 * layout it is capped so that the title, label icon, browse count and a fixed 43dp gap all fit
 * before the more button. The distance from the title to the more button is measured once and
 * stored in the adapter, so every holder reuses it.
 */
package com.torbenia.wwdz.ui.community.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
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

public class HotTopticListAdapter extends RecyclerArrayAdapter<HotTopicModel> {
    private Context context;
    private RequestOptions requestOptions;
    //标题距离右边按扭的间距
    private int titleRightOffset;

    public HotTopticListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
        this.context = context;
        requestOptions = ImageOptions.defaultOptions(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotTopicViewHolder(parent);
    }

    private class HotTopicViewHolder extends BaseViewHolder<HotTopicModel> {
        private TextView rankView = (TextView) $(R.id.tv_number);
        private ImageView topicIcon = (ImageView) $(R.id.iv_toptic);
        private TextView nameView = (TextView) $(R.id.tv_toptic_name);
        private TextView watchView = (TextView) $(R.id.tv_toptic_watch);
        private ImageView typeIcon = (ImageView) $(R.id.iv_toptic_type);
        private RelativeLayout rootView = (RelativeLayout) $(R.id.rl_topic_rootview);
        private ImageView moreIcon = (ImageView) $(R.id.iv_toptic_more);
        /**
         * Latest bound model. The asynchronous label callback checks it so that results for a
         * recycled holder's old item are dropped.
         */
        private HotTopicModel boundModel;

        public HotTopicViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_hot_toptic);
        }

        @Override
        public void setData(HotTopicModel hotTopicModel) {
            super.setData(hotTopicModel);
            boundModel = hotTopicModel;
            // Rank comes from the adapter position: positions 0 to 2 get the first color and show
            // 1 to 3, and later positions get the second color.
            int rank = getAdapterPosition();
            if (rank >= 0 && rank < 3) {
                rankView.setTextColor(Color.parseColor("#EA3131"));
            } else {
                rankView.setTextColor(Color.parseColor("#B4B4B4"));
            }
            rankView.setText(String.valueOf(rank + 1));
            if (!TextUtils.isEmpty(hotTopicModel.getShareImage())) {
                ImageLoader.getInstance().load(context, hotTopicModel.getShareImage(), topicIcon, 4);
            }
            // A recycled row may still carry a fixed width from an earlier long title, so it goes
            // back to wrap content before any new cap is applied.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
            //先恢复为自适应宽度，后续再调整
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            nameView.setLayoutParams(params);
            nameView.setText(hotTopicModel.getTitle());
            watchView.setText(hotTopicModel.getBrowseNum());
            String labelIcon = hotTopicModel.getLabelIcon();
            if (!TextUtils.isEmpty(labelIcon)) {
                // On this path the title is resized only after the bitmap arrives, because the
                // label width depends on the bitmap's aspect ratio.
                typeIcon.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(context, labelIcon, requestOptions, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        if (boundModel != hotTopicModel) {
                            return;
                        }
                        float ratio = resource.getWidth() * 1f / resource.getHeight();
                        // Width keeps the bitmap's aspect ratio at a 14dp height, and the same
                        // width is then subtracted from the title's room.
                        int labelWidth = (int) (ScreenUtils2.dp2px(14) * ratio);
                        RelativeLayout.LayoutParams labelLayoutParams = (RelativeLayout.LayoutParams) typeIcon.getLayoutParams();
                        labelLayoutParams.width = labelWidth;
                        typeIcon.setLayoutParams(labelLayoutParams);
                        typeIcon.setImageBitmap(resource);
                        adjustTitleWidth(labelWidth, hotTopicModel.getTitle());
                    }
                });
            } else {
                typeIcon.setVisibility(View.GONE);
                // Without a label the icon is gone and takes no width from the title.
                adjustTitleWidth(0, hotTopicModel.getTitle());
            }
            rootView.setOnClickListener(v -> onTopicClick(hotTopicModel, v));
        }

        //打开话题链接
        private void onTopicClick(HotTopicModel hotTopicModel, View v) {
            if (!TextUtils.isEmpty(hotTopicModel.getTopicUrl())) {
                BusinessRouter.navigate(getContext(), hotTopicModel.getTopicUrl());
            }
        }

        /**
         * 标题截取调整，占满总宽，不足展示全
         */
        private void adjustTitleWidth(int typeImageWidth, String title) {
            // Posted to the root view so the measurements below run after the row has been laid
            // out with the new text.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    // Computed once per adapter and shared by all holders. A zero result, such as
                    // from views not yet on screen, leaves it to be measured again on a later
                    // call.
                    if (titleRightOffset == 0) {
                        Rect moreVisibleRect = new Rect();
                        moreIcon.getGlobalVisibleRect(moreVisibleRect);
                        Rect nameVisibleRect = new Rect();
                        nameView.getGlobalVisibleRect(nameVisibleRect);
                        // Both rects are in screen coordinates, so the difference is the
                        // horizontal room from the title's left edge to the more button's left
                        // edge.
                        titleRightOffset = moreVisibleRect.left - nameVisibleRect.left;
                    }
                    int visitWidth = watchView.getWidth();
                    // Example: with an offset of 600 px, dp2px(43) of 129, a label 84 px wide and
                    // a browse count 90 px wide, 297 px remain for the title.
                    int usefulLength = titleRightOffset - ScreenUtils2.dp2px(43) - typeImageWidth - visitWidth;
                    int titleTextWidth = (int) nameView.getPaint().measureText(title);
                    // A title narrower than the room keeps wrap content, so short titles are shown
                    // whole.
                    if (titleTextWidth >= usefulLength) {
                        //标题宽度大于可展示范围,则固定最大宽度
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
                        params.width = usefulLength;
                        nameView.setLayoutParams(params);
                    }
                }
            });
        }
    }
}
