/*
 * Runs a three-step guide overlay on the goods detail screen. Tapping the first image shows the
 * second, tapping the second shows the third, and tapping the third hides the whole container and
 * stores "is_first_detail_key" as true in preferences. Taps on the container itself match no case
 * and change nothing.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbenia.wwdz.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

public class DetailGuideView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView guide1, guide2, guide3;
    private FrameLayout guideContainer;

    public DetailGuideView(Context context) {
        this(context, null);
    }

    public DetailGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View rootView = View.inflate(getContext(), R.layout.module_view_goods_detail_guide, this);
        guide1 = rootView.findViewById(R.id.iv_guide1);
        guide2 = rootView.findViewById(R.id.iv_guide2);
        guide3 = rootView.findViewById(R.id.iv_guide3);
        guideContainer = rootView.findViewById(R.id.fl_detail_guide);
        guide1.setOnClickListener(this);
        guide2.setOnClickListener(this);
        guide3.setOnClickListener(this);
        // Giving the container a click listener makes it clickable, so taps on its backdrop are
        // consumed here and do not reach the views beneath it.
        guideContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4321, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each step hides the other images explicitly, so exactly one guide image is visible after
        // either of the first two taps.
        switch (v.getId()) {
            case R.id.iv_guide1:
                //show guide2
                guide1.setVisibility(GONE);
                guide2.setVisibility(VISIBLE);
                guide3.setVisibility(GONE);
                break;
            case R.id.iv_guide2:
                //show guide3
                guide1.setVisibility(GONE);
                guide2.setVisibility(GONE);
                guide3.setVisibility(VISIBLE);
                break;
            case R.id.iv_guide3:
                guideContainer.setVisibility(GONE);
                // The preference is written only at this final step; leaving the guide in any
                // other way does not record that it was seen.
                PreferenceUtil.getInstance().putBoolean("is_first_detail_key", true);
                break;
            default:break;
        }
    }
}
