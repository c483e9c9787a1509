/*
 * Binds each NirvanaSaleSpecialPositionModel to a half-screen-wide tile in a two-column list.
 * setData first sizes a blurred background image from the model's background image aspect ratio.
 * Then, for live modules that have a cover URL, it shows a cover sized from that same tile height,
 * along with an animated badge and a description, and finally it wires the clicks. The tile height
 * computed in the background step is reused for the cover, so those two steps must stay in that
 * order. Taps on the cover or the live strip open the live entry's jump URL, and taps on the root
 * open the model's own jump URL.
 */
package com.torbenia.wwdz.ui.nirvana.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.ImageBean;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSaleSpecialPositionModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.torbenia.wwdz.view.base.TextView_;

/**
 * @description：双列block样式
 */
public class NirvanaSaleSpecialPositionModelAdapter extends BaseRecyclerArrayAdapter<NirvanaSaleSpecialPositionModel> {

    public NirvanaSaleSpecialPositionModelAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NirvanaSaleSpecialPositionViewHolder(parent);
    }

    private static class NirvanaSaleSpecialPositionViewHolder extends BaseViewHolder<NirvanaSaleSpecialPositionModel> {

        private final ImageView ivBackground;
        private final TrackImageView ivCover;
        private final ImageView ivLiveBadge;
        private final TextView_ tvDesc;
        private final LinearLayout llLive;
        private final ConstraintLayout clRoot;

        public NirvanaSaleSpecialPositionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_nirvana_sale_special_position_model);
            ivBackground = $(R.id.iv_background);
            ivCover = $(R.id.iv_cover);
            ivLiveBadge = $(R.id.iv_live_badge);
            llLive = $(R.id.ll_live);
            tvDesc = $(R.id.tv_desc);
            clRoot = $(R.id.cl_root);

        }

        @Override
        public void setData(NirvanaSaleSpecialPositionModel data) {
            super.setData(data);
            ViewUtils.setVisible(llLive, data.isLiveModule());
            ImageBean backgroundImage = data.getBgImage();
            // Two tiles share the screen width minus 28 dp. At 1080 px wide and a density of 3, 28
            // dp is 84 px, so itemWidth = (1080 - 84) / 2 = 498.
            int itemWidth = (int) ((ScreenUtils2.getRealScreenWidth(getContext()) - ViewUtil.dpToPx(28.0F)) / 2f);
            int itemHeight = 0;
            if (backgroundImage != null && ValueUtils.isNotEmptyText(backgroundImage.getUrl())) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBackground.getLayoutParams();
                // The ratio is height over width: a 600x300 image gives 0.5, and with itemWidth
                // 498 that gives itemHeight 249. A zero or negative dimension falls back to 0.5,
                // which is the same 2:1 box the no-URL branch uses.
                float ratio = backgroundImage.getWidth() > 0 && backgroundImage.getHeight() > 0
                        ? backgroundImage.getHeight() / (float) backgroundImage.getWidth() : 0.5f;
                itemHeight = Math.round(itemWidth * ratio);
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                ivBackground.setLayoutParams(layoutParams);
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getBgImage().getUrl());
                requestBuilder.setPlaceholderRes(R.drawable.px_1_10);
                requestBuilder.setSkipMemoryCache(true);
                requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                ImageLoader.load(requestBuilder.build(), ivBackground);
            } else {
                // With no background URL the tile falls back to a 2:1 box. ivBackground is sized to
                // that box and cleared.
                itemHeight = itemWidth / 2;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBackground.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                ivBackground.setLayoutParams(layoutParams);
                ivBackground.setImageDrawable(null);
            }

            // A cover is shown only when the model is a live module and the whole chain is
            // present: live entry, cover image and a non-empty URL. Any missing link hides both
            // the live strip and the cover. Visibility is set in both branches because holders are
            // reused for other items.
            if (data.isLiveModule() &&
                    data.getLiveForFirstPageDTO() != null &&
                    data.getLiveForFirstPageDTO().getCoverImage() != null &&
                    ValueUtils.isNotEmptyText(data.getLiveForFirstPageDTO().getCoverImage().getUrl())) {
                // The tracking data attached to the cover carries the live entry's trace info and
                // a fixed button name, so cover interactions are reported against that live entry.
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setAgentTraceInfo_(data.getLiveForFirstPageDTO().getAgentTraceInfo_());
                trackViewData.setButtonName("豆腐块直播");
                ivCover.setTrackViewData(trackViewData);

                ViewUtils.setVisible(llLive, true);
                ViewUtils.setVisible(ivCover, true);
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.bg_live_p);
                requestBuilder.asGif();
                ImageLoader.load(requestBuilder.build(), ivLiveBadge);

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivCover.getLayoutParams();
                ImageBean coverImage = data.getLiveForFirstPageDTO().getCoverImage();
                // The cover takes half the tile width and the full tile height, each less 4 dp.
                // With itemWidth 498, itemHeight 249 and a density of 3, the width is 249 - 12 =
                // 237 and the height is 249 - 12 = 237.
                layoutParams.width = itemWidth / 2 - ViewUtil.dpToPx(4.0F);
                layoutParams.height = itemHeight - ViewUtil.dpToPx(4.0F);
                ivCover.setLayoutParams(layoutParams);
                ImageLoader.RequestBuilder requestBuilder1 = ImageLoader.RequestBuilder.fromContextUrl(getContext(), coverImage.getUrl());
                requestBuilder1.setPlaceholderRes(R.drawable.px_1_12);
                requestBuilder1.setSkipMemoryCache(true);
                requestBuilder1.setBlurRadius(ViewUtil.dpToPx(2.0F));
                ImageLoader.load(requestBuilder1.build(), ivCover);

                tvDesc.setText(data.getLiveForFirstPageDTO().getLiveSurfaceDesc());
                // These listeners are attached only here, where getLiveForFirstPageDTO has just
                // been checked as non-null; the click handlers read it again without a check.
                ivCover.setOnClickListener(v -> onCoverClick(data, v));
                llLive.setOnClickListener(v -> onLiveClick(data, v));

            } else {
                ViewUtils.setVisible(llLive, false);
                ViewUtils.setVisible(ivCover, false);
            }

            // The root listener is set for every item, whether or not it is a live module.
            clRoot.setOnClickListener(v -> onItemClick(data, v));
        }

        /**
         * Opens the live entry's jump URL, and an empty URL makes the tap do nothing. onLiveClick
         * behaves the same way for taps on the live strip.
         */
        private void onCoverClick(NirvanaSaleSpecialPositionModel data, View view) {
            if (ValueUtils.isNotEmptyText(data.getLiveForFirstPageDTO().getJumpUrl())) {
                SchemeUtil.openUrl(getContext(), data.getLiveForFirstPageDTO().getJumpUrl());
            }
        }

        private void onLiveClick(NirvanaSaleSpecialPositionModel data, View view) {
            if (ValueUtils.isNotEmptyText(data.getLiveForFirstPageDTO().getJumpUrl())) {
                SchemeUtil.openUrl(getContext(), data.getLiveForFirstPageDTO().getJumpUrl());
            }
        }

        /**
         * Opens the model's own jump URL rather than the live entry's, and does nothing when that
         * URL is empty.
         */
        private void onItemClick(NirvanaSaleSpecialPositionModel data, View view) {
            if (ValueUtils.isNotEmptyText(data.getJumpUrl())) {
                SchemeUtil.openUrl(getContext(), data.getJumpUrl());
            }
        }
    }
}
