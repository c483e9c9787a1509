/*
 * A half-transparent vertical overlay that lists feedback choices for one item and reports taps to
 * a single FeedbackListener. Only one kind of choice is shown at a time. setRecModels fills it
 * with reason rows; tapping one tells the listener and posts a negative action with the reason
 * type and item ID. setSimilarTags instead fills it with tag rows; tapping one tells the listener,
 * reports a tracking event, and opens the same-goods route, or shows a toast when the feature
 * switch is off. The switch is read once, while the view is being built. Tapping the overlay
 * outside any row tells the listener with false and no model.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedService;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedConfigRecModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 反馈view
 */
public class VIPSelectedGoodsFeedbackView extends LinearLayout {

    /**
     * The one listener shared by the overlay tap and every row; it may be null, and each call site
     * checks for that.
     */
    private FeedbackListener feedbackListener;
    /**
     * Read once from configuration during construction, so a later change to the switch does not
     * affect views that already exist.
     */
    private boolean findSimilarEnabled;

    /**
     * This two-argument constructor is the one the layout inflater uses, which is what lets the
     * card layouts declare this view.
     */
    public VIPSelectedGoodsFeedbackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        findSimilarEnabled = false;
        initView();
    }

    private void initView() {
        // The config switch defaults to false, so the find-similar path stays off unless the
        // switch is enabled.
        findSimilarEnabled = WwdzConfigHelper.switchEnable("static_sale_feed_back", false);
        // An ARGB color with alpha 0x80, which is about 50 percent black, so the card shows
        // through the overlay.
        setBackgroundColor(Color.parseColor("#80000000"));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Rows set their own click listeners, so this one fires only for taps that land outside
        // every row.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedbackListener != null) {
                    feedbackListener.onFeedback(false, null);
                }
            }
        });
    }

    // 展示推荐
    public void setRecModels(List<VIPSelectedConfigRecModel> recModels, long itemId) {
        try {
            // A null or empty list returns before removeAllViews, so rows from an earlier call
            // stay on screen.
            if (recModels == null || recModels.isEmpty()) {
                return;
            }
            // Clearing first makes the rows match the new list instead of adding to the old ones;
            // if every entry is then skipped, the overlay ends up empty.
            removeAllViews();
            for (VIPSelectedConfigRecModel rec : recModels) {
                // Entries with no description are skipped, so the number of rows can be smaller
                // than the list.
                if (rec == null || TextUtils.isEmpty(rec.getDes())) {
                    continue;
                }
                // Inflating with attachToRoot false returns the row itself, so the layout params
                // set below apply before addView.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_selected_feedback_reason, this, false);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is called before the quick-click check, so it fires on
                        // every tap, while the request below is sent only for taps the filter lets
                        // through.
                        if (feedbackListener != null) {
                            feedbackListener.onFeedback(true, rec);
                        }
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // The request carries the reason's type and the item ID; for example, a
                        // rec of type 2 on item 42 sends type 2 and itemId 42.
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", rec.getType());
                        map.put("itemId", itemId);
                        WwdzNet.getInstance().createService(VIPSelectedService.class).addNegativeAction(map)
                                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
                                    // Both result callbacks are empty, so success and failure of
                                    // the request change nothing in this view.
                                    @Override
                                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                                    }

                                    @Override
                                    public void onFailure(WwdzNetErrorType errorType,
                                                          @Nullable WwdzNetResponse<Object> response) {
                                    }
                                });
                    }
                });
                // Each reason row is 36dp tall, with 12dp side margins and an 8dp gap below it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(36f));
                params.bottomMargin = ViewUtil.dpToPx(8f);
                params.leftMargin = ViewUtil.dpToPx(12f);
                params.rightMargin = ViewUtil.dpToPx(12f);
                view.setLayoutParams(params);

                ImageView mIvIcon = view.findViewById(R.id.iv_feedback_reason_logo);
                TextView mTvSubmit = view.findViewById(R.id.tv_feedback_reason_text);
                // The row icon is loaded from the reason's icon URL into its ImageView.
                ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), rec.getIcon()).build(), mIvIcon);
                mTvSubmit.setText(rec.getDes());

                addView(view);
            }
        } catch (Exception e) {
            // Any exception ends the loop and is only printed, so rows added before it stay on
            // screen.
            e.printStackTrace();
        }
    }

    // 展示找相似
    public void setSimilarTags(List<String> tags, long itemId) {
        try {
            // As with reasons, a null or empty list keeps whatever rows were already showing.
            if (tags == null || tags.isEmpty()) {
                return;
            }
            // Switching to tags clears any reason rows first, so the two kinds never share the
            // overlay.
            removeAllViews();
            for (String tag : tags) {
                if (tag == null || TextUtils.isEmpty(tag)) {
                    continue;
                }
                // Tag rows use their own layout and are 38dp tall, 2dp taller than reason rows.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_selected_feedback_same_images, this, false);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (feedbackListener != null) {
                            // The listener receives the tag string as the model, which sets it
                            // apart from a reason model.
                            feedbackListener.onFeedback(true, tag);
                        }
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // The tracking event is sent before the feature check, so it is recorded
                        // even when only the toast is shown.
                        TrackUtil.get().report().uploadElement(v, "找相似", true);
                        if (!findSimilarEnabled) {
                            ToastUtil.showToastMessage("找相似功能即将开放，敬请期待");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The item ID is passed as a decimal string; for example, 42 becomes "42".
                        bundle.putString("itemId", itemId + "");
                        RouteUtils.navigation("/static/saleSame", bundle);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(38f));
                params.bottomMargin = ViewUtil.dpToPx(8f);
                params.leftMargin = ViewUtil.dpToPx(12f);
                params.rightMargin = ViewUtil.dpToPx(12f);
                view.setLayoutParams(params);

                TextView mTvSubmit = view.findViewById(R.id.tv_same_image);
                mTvSubmit.setText(tag);
                addView(view);
            }
        } catch (Exception e) {
            // Any exception is only printed, and rows already added stay on screen.
            e.printStackTrace();
        }
    }

    /**
     * A later call replaces the previous listener; passing null stops all callbacks.
     */
    public void setOnFeedbackListener(FeedbackListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }

    /**
     * isFeedback is false with a null model for a tap on the overlay, and true with either the
     * reason model or the tag string for a tap on a row.
     */
    public interface FeedbackListener {
        void onFeedback(boolean isFeedback, @Nullable Object model);
    }
}
