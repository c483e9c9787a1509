/*
 * Renders an image chat message in one of three image views. onDraw parses a CusImageBody from the
 * message body, picks the sender or receiver background and hides all three image views before
 * showing one. A body with a jump URL uses the resource view, sized by updateResourceRatio,
 * tracked on show and click, and opening the URL on tap. Otherwise the message's stored image
 * dimensions choose between two views that open a shared-element preview on tap. The image-view
 * fields belong to the last drawn message, and the click listeners read them.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.util.Pair;

import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.cusmsg.bean.CusImageBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

public class CusImageView implements ICusMsgView {
    private ImageView ivImageVertical, ivImageHorizontal, ivImageResource;

    /**
     * Pixel bounds computed once at class load; updateResourceRatio clamps the resource image
     * width between them.
     */
    public static final int IMAGE_MAX_WIDTH = ViewUtil.dpToPx(220);
    public static final int IMAGE_MIN_WIDTH = ViewUtil.dpToPx(50);

    /**
     * Any exception while building is printed and swallowed, which also skips the onItemClick
     * hand-off.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDraw(final Context context, HolderActionListener mAdapter, MessageInfo info, IMCusMsg msg, int position) {
        try {
            View rootView = LayoutInflater.from(context).inflate(R.layout.cus_image, null, false);
            ViewGroup itemContainer = rootView.findViewById(R.id.fl_coupon_container);
            ivImageVertical = rootView.findViewById(R.id.iv_image_vertical);
            ivImageHorizontal = rootView.findViewById(R.id.iv_image_horizontal);
            ivImageResource = rootView.findViewById(R.id.iv_image_resource);

            // Only the raw message body is parsed; a null result hides the container.
            final CusImageBody content = GsonUtil.fromJson2(msg.getBody(), CusImageBody.class);
            if (content != null) {
                itemContainer.setVisibility(View.VISIBLE);
                // A show event is reported on every draw, not just the first time the item
                // appears.
                uploadElementTrack(ivImageResource, content.getAgentTraceInfo_(), false);

                if (info.isSelf()) {
                    itemContainer.setBackgroundResource(R.drawable.image_send_back);
                } else {
                    itemContainer.setBackgroundResource(R.drawable.image_receive_back);
                }
                // Hiding all three views first keeps exactly one of them visible on each branch
                // below.
                hideAllImageView();
                if (!TextUtils.isEmpty(content.getJumpUrl())) {
                    ivImageResource.setVisibility(View.VISIBLE);
                    updateResourceRatio(content);
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(context, content.getUrl());
                    builder.setPlaceholderRes(R.drawable.img_placeholder_middle);
                    ImageLoader.load(builder.build(), ivImageResource);

                    ivImageResource.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.isQuickClick()) return;
                            uploadElementTrack(ivImageResource, content.getAgentTraceInfo_(), true);
                            SchemeUtil.openUrl(context, content.getJumpUrl());
                        }
                    });
                } else {
                    // Height strictly greater than width picks ivImageHorizontal; equal
                    // dimensions, including both zero, fall to ivImageVertical.
                    if (info.getImgHeight() > info.getImgWidth()) {
                        ivImageHorizontal.setVisibility(View.VISIBLE);
                        // The transition name is derived from the URL and is reused in the Pair
                        // below, so the preview can match this view for the shared-element
                        // animation.
                        ivImageHorizontal.setTransitionName(TransitionHelper.getTransitionName(content.getUrl(), 0));
                        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(context, content.getUrl());
                        builder.setPlaceholderRes(R.drawable.img_placeholder_horizontal);
                        ImageLoader.load(builder.build(), ivImageHorizontal);
                        ivImageHorizontal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickFilter.isQuickClick()) return;
                                // The context is cast to Activity here, so the tap needs onDraw to
                                // have received an Activity.
                                MediaPickUtil.previewImageUrlWithTransition((Activity) context, content.getUrl(),
                                        ivImageHorizontal.getMeasuredWidth(),
                                        Pair.create(ivImageHorizontal, ivImageHorizontal.getTransitionName()));
                            }
                        });
                    } else {
                        ivImageVertical.setVisibility(View.VISIBLE);
                        ivImageVertical.setTransitionName(TransitionHelper.getTransitionName(content.getUrl(), 0));
                        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(context, content.getUrl());
                        builder.setPlaceholderRes(R.drawable.img_placeholder_vertical);
                        ImageLoader.load(builder.build(), ivImageVertical);
                        ivImageVertical.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickFilter.isQuickClick()) return;
                                MediaPickUtil.previewImageUrlWithTransition((Activity) context, content.getUrl(),
                                        ivImageVertical.getMeasuredWidth(),
                                        Pair.create(ivImageVertical, ivImageVertical.getTransitionName()));
                            }
                        });
                    }
                }
            } else {
                itemContainer.setVisibility(View.GONE);
            }
            // Reached on both branches; the inflated root is attached nowhere else in this method.
            mAdapter.onItemClick(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideAllImageView() {
        ivImageVertical.setVisibility(View.GONE);
        ivImageHorizontal.setVisibility(View.GONE);
        ivImageResource.setVisibility(View.GONE);
    }

    /**
     * Sets the resource image width from the body's ratio string; a ratio that is zero or below
     * leaves the current width unchanged.
     */
    private void updateResourceRatio(CusImageBody content) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivImageResource.getLayoutParams();
        double ratio = ValueUtils.parseDoubleSafe(content.getRatio());
        if (ratio > 0) {
            // Width is screen height times ratio, clamped to the bounds. For example, with a
            // screen height of 2000 px and ratio 0.1 the width is 200 px. If 220 dp maps to 660
            // px, a ratio of 0.5 gives 1000 px, which is clamped to 660.
            double width = ViewUtil.getScreenHeight() * ratio;
            if (width > IMAGE_MAX_WIDTH) {
                width = IMAGE_MAX_WIDTH;
            }
            if (width < IMAGE_MIN_WIDTH) {
                width = IMAGE_MIN_WIDTH;
            }
            // Layout params are reassigned only when the width changes; the stored value is
            // truncated to int.
            if (params.width != width) {
                params.width = (int) width;
                ivImageResource.setLayoutParams(params);
            }
        }
    }

    /**
     * Reports a click or a show event for the view with the given trace info; tracking errors are
     * printed and never reach the caller.
     */
    private void uploadElementTrack(View view, String trace, boolean isClick) {
        try {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setAgentTraceInfo_(trace);
            if (isClick) {
                TrackUtil.get().report().uploadElementClick(view, trackViewData);
            } else {
                TrackUtil.get().report().uploadElementShow(view, trackViewData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
