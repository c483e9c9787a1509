package com.torbenia.wwdz.ui.guide;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

/**
 * One step of the player guide, shown as a full-screen dim layer. A step made with a rect leaves
 * that area lit (window coordinates) and a tap on it goes on to the next step; a step without a
 * rect offers a "next" button. "Skip" calls onExit.
 * <p>
 * The steps run in order through DEFAULT_TYPE: 1 (home start), 11, 22, 33, 44, 55 and 66 once
 * finished. Callers check DEFAULT_TYPE before showing their step and move it on in onNext.
 * markGuideShown stores that the guide was completed, after which shouldShowGuide is false.
 */
public class GuideStepFragment extends BaseDialogFragment {

    public static int DEFAULT_TYPE = 1;

    private static final String KEY_GUIDE_SHOWN = "sp_player_guide_step_shown";
    private static final String ARG_TYPE = "guide_type";
    private static final String ARG_RECT = "guide_rect";
    private static final String ARG_SHAPE = "guide_shape";

    public interface GuideStepListener {
        void onNext();

        void onExit();
    }

    private GuideStepListener guideStepListener;

    /**
     * The guide is for senior players only and runs until markGuideShown is called.
     */
    public static boolean shouldShowGuide() {
        return !PreferenceUtil.getInstance().getBooleanOrDefault(KEY_GUIDE_SHOWN, false)
                && AccountUtil.getInstance().isSeniorPlayer();
    }

    /**
     * True while the guide has not left its first step yet.
     */
    public static boolean isPlayerUpgradeGuideNeeded() {
        return shouldShowGuide() && DEFAULT_TYPE == 1;
    }

    public static void markGuideShown() {
        PreferenceUtil.getInstance().putBoolean(KEY_GUIDE_SHOWN, true);
    }

    public static GuideStepFragment newInstanceForStep(int type, GuideStepListener listener) {
        GuideStepFragment fragment = new GuideStepFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        fragment.guideStepListener = listener;
        return fragment;
    }

    /**
     * @param shapeType 999 lights a circle inside the rect, any other value the rect itself
     */
    public static GuideStepFragment newInstanceWithRect(int type, Rect rect, int shapeType, GuideStepListener listener) {
        GuideStepFragment fragment = new GuideStepFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putParcelable(ARG_RECT, rect);
        args.putInt(ARG_SHAPE, shapeType);
        fragment.setArguments(args);
        fragment.guideStepListener = listener;
        return fragment;
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContent());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0f);
        }
        return dialog;
    }

    private View buildContent() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final Rect rect = args.getParcelable(ARG_RECT);
        FrameLayout root = new FrameLayout(getActivity());

        GuideLightView lightView = new GuideLightView(getActivity(), null);
        root.addView(lightView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (rect != null) {
            lightView.setLightArea(rect.left, rect.right, rect.top, rect.bottom, args.getInt(ARG_SHAPE, 1));
            // A tap inside the lit area counts as going on; taps elsewhere are swallowed.
            View target = new View(getActivity());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(rect.width(), rect.height());
            lp.leftMargin = rect.left;
            lp.topMargin = rect.top;
            root.addView(target, lp);
            target.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guideStepListener != null) {
                        guideStepListener.onNext();
                    }
                }
            });
        } else {
            TextView next = createButton("下一步");
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            root.addView(next, lp);
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guideStepListener != null) {
                        guideStepListener.onNext();
                    }
                }
            });
        }
        lightView.setClickable(true);

        TextView skip = createButton("跳过");
        FrameLayout.LayoutParams skipLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipLp.gravity = Gravity.TOP | Gravity.END;
        skipLp.topMargin = CommonUtil.dp2px(40.0F);
        skipLp.rightMargin = CommonUtil.dp2px(16.0F);
        root.addView(skip, skipLp);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guideStepListener != null) {
                    guideStepListener.onExit();
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });
        return root;
    }

    private TextView createButton(String text) {
        TextView button = new TextView(getActivity());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(14);
        int h = CommonUtil.dp2px(16.0F);
        int v = CommonUtil.dp2px(6.0F);
        button.setPadding(h, v, h, v);
        return button;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // A restored dialog has lost its listener, so it is closed instead of left without actions.
        if (savedInstanceState != null && guideStepListener == null) {
            dismissAllowingStateLoss();
        }
    }
}
