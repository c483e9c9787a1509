/*
 * Binds the two-image banner row from the first two resource entries; a list shorter than two
 * binds nothing and leaves a recycled row as it was. Each side is handled on its own. An entry
 * with a non-empty image URL gets an exposure report, a height scaled from its width, a blurred
 * image load with a placeholder and the memory cache skipped, and a click listener that opens its
 * jump URL. Entries after the second are ignored, and any exception is printed and swallowed.
 */
package com.torbenia.wwdz.ui.b2b.home.contact;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.B2BKingKongModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

/**
 * @Description: 展示金刚位
 */
public class KingKongBinder {
    /**
     * Fallback width for an unmeasured image, computed once at class load. At 3 px per dp with a
     * screen width of 1080 px: (1080 - 72 - 30) / 2 = 489.
     */
    public static final int itemWidth = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(24.0F) - ViewUtil.dpToPx(10.0F)) / 2;

    public static void bindKingKong(WwdzRAdapter.ViewHolder holder, List<B2BKingKongModel> topResourceVOS) {
        try {
            ImageView leftIv = (ImageView) holder.$(R.id.leftIv);
            ImageView rightIv = (ImageView) holder.$(R.id.rightIv);
            if (ValueUtils.isNotEmptyCollection(topResourceVOS) && topResourceVOS.size() >= 2) {
                B2BKingKongModel left = topResourceVOS.get(0);
                // A side whose entry, image or URL is missing is skipped and keeps whatever image,
                // height and listener it had from an earlier bind.
                if (left != null && left.getImage() != null && !TextUtils.isEmpty(left.getImage().getUrl())) {
                    TrackUtil.get().report().uploadElementShow(leftIv, "社区金刚位", left.getAgentTraceInfo_());
                    // Before the first layout pass the measured width is 0, so the static
                    // itemWidth is used; with the 489 px example that gives a height of (int) (489
                    // * 0.41764706) = 204 px.
                    int width = leftIv.getMeasuredWidth();
                    width = width > 0 ? width : itemWidth;
                    ViewGroup.LayoutParams param = leftIv.getLayoutParams();
                    param.height = (int) (width * 0.41764706f);
                    leftIv.setLayoutParams(param);
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(leftIv.getContext(), left.getImage().getUrl());
                    builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    builder.setPlaceholderRes(R.drawable.bg_5eb6e1_8eb8c5);
                    builder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                    builder.setSkipMemoryCache(true);
                    ImageLoader.load(builder.build(), leftIv);
                    // The listener captures this entry, so a rebind with new data replaces it with
                    // a listener for the new entry.
                    leftIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is reported before the quick-click check, so filtered
                            // repeat taps are still counted while only the accepted tap opens the
                            // URL.
                            TrackUtil.get().report().uploadElementClick(v, "社区金刚位", left.getAgentTraceInfo_());
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            SchemeUtil.openUrl(v.getContext(), left.getJumpUrl());
                        }
                    });
                }
                // Same steps as the left side, applied to the second entry and the right image.
                B2BKingKongModel right = topResourceVOS.get(1);
                if (right != null && right.getImage() != null && !TextUtils.isEmpty(right.getImage().getUrl())) {
                    TrackUtil.get().report().uploadElementShow(rightIv, "社区金刚位", right.getAgentTraceInfo_());
                    int width = rightIv.getMeasuredWidth();
                    width = width > 0 ? width : itemWidth;
                    ViewGroup.LayoutParams param = rightIv.getLayoutParams();
                    param.height = (int) (width * 0.41764706f);
                    rightIv.setLayoutParams(param);
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(leftIv.getContext(), right.getImage().getUrl());
                    builder.setPlaceholderRes(R.drawable.bg_5eb6e1_8eb8c5);
                    builder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    builder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                    builder.setSkipMemoryCache(true);
                    ImageLoader.load(builder.build(), rightIv);
                    rightIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TrackUtil.get().report().uploadElementClick(v, "社区金刚位", right.getAgentTraceInfo_());
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            SchemeUtil.openUrl(v.getContext(), right.getJumpUrl());
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
