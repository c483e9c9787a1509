/*
 * Overlay that steps through guide images for the community detail screen. initViews inflates the
 * guide layout into this FrameLayout and routes clicks on all three images to onClick, which
 * switches on the tapped image's id. Tapping the first image swaps it for the second. Tapping the
 * second hides the whole overlay and tells OnGuideClickListener the guide is finished. Tapping the
 * fourth hides the overlay and records in PreferenceUtil that the guide was shown.
 */
package com.torbenia.wwdz.ui.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbenia.wwdz.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

/**
 * 描述: 社区详情的动态的引导
 */
public class CommunityDetailGuideView extends FrameLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView guideOne;

    private ImageView guideTwo;

    private ImageView guideFour;

    private OnGuideClickListener listener;

    public void setOnGuidClickListener(OnGuideClickListener listener){
        this.listener = listener;
    }

    public CommunityDetailGuideView(Context context) {
        this(context, null);
    }

    public CommunityDetailGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance inflates its images in initViews.
     */
    public CommunityDetailGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3483, new Class[0], void.class).isSupported) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.module_community_detail_view_guide, this);
        guideOne = view.findViewById(R.id.iv_community_detail_guide1);
        guideTwo = view.findViewById(R.id.iv_community_detail_guide2);
        guideFour = view.findViewById(R.id.iv_community_detail_guide4);
        guideOne.setOnClickListener(this::onClick);
        guideTwo.setOnClickListener(this::onClick);
        guideFour.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3484, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (v.getId()) {
            // After the first image is tapped, only the second stays visible.
            case R.id.iv_community_detail_guide1:
                guideOne.setVisibility(GONE);
                guideTwo.setVisibility(VISIBLE);
                guideFour.setVisibility(GONE);
                break;
            // This path hides the overlay and calls the listener, but it writes no preference
            // flag.
            case R.id.iv_community_detail_guide2:
                guideOne.setVisibility(GONE);
                guideTwo.setVisibility(GONE);
                guideFour.setVisibility(GONE);
                setVisibility(GONE);
                if (listener != null) {
                    listener.onGuideFinished();
                }
                break;
            // This path stores the flag but does not call the listener.
            case R.id.iv_community_detail_guide4:
                markGuideShown();
                break;
        }
    }

    private void markGuideShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3486, new Class[0], void.class).isSupported) {
            return;
        }
        setVisibility(GONE);
        // Stores true under the key community_detail_guide_sp through the PreferenceUtil
        // singleton, after the overlay has been hidden.
        PreferenceUtil.getInstance().putBoolean("community_detail_guide_sp", true);
    }

    public interface OnGuideClickListener{
        /**
         * Called when the second guide image is tapped, after the overlay is hidden.
         */
        void onGuideFinished();
    }
}
