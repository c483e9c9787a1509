package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.guide.GuideLightView;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;

/**
 * Binds the sliding room pager and the guide view of the vertical slide live room.
 */
public class LiveVerticalSlideRoomActivity_ViewBinding<T extends LiveVerticalSlideRoomActivity> implements Unbinder {
    protected T target;

    public LiveVerticalSlideRoomActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.lgvGuide = finder.findRequiredViewAsType(source, R.id.lgv_guide, "field 'lgvGuide'", GuideLightView.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", VerticalSlideViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.lgvGuide = null;
        target.mViewPager = null;
        this.target = null;
    }
}
