/*
 * Binds the tab bar, pager and explanation panel of LiveRedPackageManager by id, and routes clicks
 * on the explanation icon to its click method. The icon view is kept so that unbind can detach
 * that listener again.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.activity;

import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageExplainView;
import com.torbenia.wwdz.view.NoScrollViewPager;

public class LiveRedPackageManagerUnbinder<T extends LiveRedPackageManager> implements Unbinder {

    /**
     * Held only so that unbind can remove the click listener it set.
     */
    private View clickView;

    public LiveRedPackageManagerUnbinder(T manager, Finder finder, Object source) {
        manager.xtbRedPackageManager = finder.findRequiredViewAsType(source, R.id.xtb_red_package_manager, "field 'xtbRedPackageManager'", XTabLayout.class);
        manager.vpRedPackageManager = finder.findRequiredViewAsType(source, R.id.vp_red_package_manager, "field 'vpRedPackageManager'", NoScrollViewPager.class);
        manager.liveRedPackageExplainView = finder.findRequiredViewAsType(source, R.id.live_red_package_explain_view, "field 'liveRedPackageExplainView'", LiveRedPackageExplainView.class);

        this.clickView = finder.findRequiredView(source, R.id.iv_red_package_explain, "field '2131298681' and method 'click'");
        // Butter Knife's debouncing listener ignores repeat clicks that arrive before it
        // re-enables, so a fast double tap toggles the panel only once.
        this.clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                manager.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Only the click listener is released; the view fields set on the activity keep their
        // references.
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
