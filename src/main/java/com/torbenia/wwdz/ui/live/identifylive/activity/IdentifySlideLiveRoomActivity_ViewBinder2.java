/*
 * Binds the slide live-room screen's views onto an IdentifySlideLiveRoomActivity: a vertical slide
 * pager, two guide overlays and a drawer layout, each fetched as a required view of the stated
 * type. No click handlers are set.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.guide.GuideLightView;
import com.torbenia.wwdz.ui.live.view.LiveDrawLayout;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;

public class IdentifySlideLiveRoomActivity_ViewBinder2<T extends IdentifySlideLiveRoomActivity> implements Unbinder {
    public IdentifySlideLiveRoomActivity_ViewBinder2(T target, Finder finder, Object source) {
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", VerticalSlideViewPager.class);
        target.lgvGuide = finder.findRequiredViewAsType(source, R.id.lgv_guide, "field 'lgvGuide'", GuideLightView.class);
        target.lgvGuideIdentify = finder.findRequiredViewAsType(source, R.id.lgv_guide_identify, "field 'lgvGuideIdentify'", GuideLightView.class);
        target.drawerLayout = finder.findRequiredViewAsType(source, 2131297132, "field 'drawerLayout'", LiveDrawLayout.class);
    }

    /**
     * Empty because the constructor only assigns fields on the target and registers no listeners
     * that would need detaching.
     */
    @Override
    public void unbind() {
    }
}
