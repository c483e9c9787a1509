/*
 * A guide overlay that inflates its layout, wires clicks on a hint image and a guide text, and
 * starts in mode 0. Mode 0 shows the background layout and hides the hint, and mode 1 does the
 * reverse. Tapping the hint returns to mode 0.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

@Deprecated
public class LiveGuideView extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView hintImage;
    private RelativeLayout upBgLayout;
    private TextView guideText;
    private int mode;

    /**
     * There is no one-argument constructor, so the view is always created with an AttributeSet
     * argument, as layout inflation does.
     */
    public LiveGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View inflate = View.inflate(getContext(), R.layout.module_live_view_guide, this);
        hintImage = inflate.findViewById(R.id.iv_live_identify_hint);
        upBgLayout = inflate.findViewById(R.id.rl_live_up_bg);
        guideText = inflate.findViewById(R.id.tv_live_guide);
        bindClickListeners();
        // Construction always ends in mode 0.
        setGuideMode(0);
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hintImage.setOnClickListener(this);
        guideText.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8238, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id != R.id.iv_live_identify_hint) {
            if (id == R.id.tv_live_guide) {
                // The preference is stored as true before the whole guide is set to GONE, so it
                // stops taking space in its parent.
                PreferenceUtil.getInstance().putBoolean("is_first_live_key", true);
                setVisibility(GONE);
            }
        } else {
            setGuideMode(0);
        }
    }

    public void setGuideMode(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 8239, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The mode is stored before the switch, so an unknown value is kept even though it leaves
        // both views as they were.
        this.mode = mode;
        switch (mode) {
            case 0:
                this.hintImage.setVisibility(View.GONE);
                this.upBgLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                this.hintImage.setVisibility(View.VISIBLE);
                this.upBgLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
