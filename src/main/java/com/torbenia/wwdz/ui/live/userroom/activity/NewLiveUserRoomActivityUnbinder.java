/*
 * Binds five views of NewLiveUserRoomActivity by id into its fields when it is constructed. It
 * uses ButterKnife's Finder on the given source. NewLiveUserRoomActivity_ViewBinder creates it, so
 * binding happens as soon as bind is called.
 */
package com.torbenia.wwdz.ui.live.userroom.activity;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.live.userroom.view.LiveGuideLottieView;
import com.torbenia.wwdz.ui.live.view.LiveDrawLayout;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;

public class NewLiveUserRoomActivityUnbinder<T extends NewLiveUserRoomActivity> implements Unbinder {
    public NewLiveUserRoomActivityUnbinder(T target, Finder finder, Object source) {
        // findRequiredViewAsType fails with an exception naming the field if the view is absent or
        // of another type, so each of these ids must exist in the activity's layout.
        target.mViewPager = finder.findRequiredViewAsType(source, 2131303695, "field 'mViewPager'", VerticalSlideViewPager.class);
        target.lgvGuide = finder.findRequiredViewAsType(source, 2131303470, "field 'lgvGuide'", LiveGuideLottieView.class);
        target.drawerLayout = finder.findRequiredViewAsType(source, 2131297131, "field 'drawerLayout'", LiveDrawLayout.class);
        target.flNewFoot = finder.findRequiredViewAsType(source, 2131297396, "field 'flNewFoot'", FrameLayout.class);
        target.flOldFoot = finder.findRequiredViewAsType(source, 2131297399, "field 'flOldFoot'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
