/*
 * Construction fills ten fragment fields from required lookups, then attaches debounced click
 * listeners to three views, all forwarding to target.onClick. One of the three has no fragment
 * field and is reached only through the binder. Unlike the sibling binders, unbind here also nulls
 * every fragment field it set and its own target reference. The fragment must therefore stop
 * touching these views after unbinding.
 */
package com.torbenia.wwdz.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.live.sign.view.BubbleLayout;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.UnreadMsgTextNum;
import com.torbenia.wwdz.view.tab.WTablayout;

public class HomeLiveMainFragment_ViewBinder2<T extends HomeLiveMainFragment> implements Unbinder {
    private View clickView;

    private View headerMessageView;

    private View closeView;

    /**
     * Held only so unbind can null the fragment's fields; cleared at the end of unbind.
     */
    private T target;

    public HomeLiveMainFragment_ViewBinder2(final T target, Finder finder, Object object) {
        this.target = target;
        target.ivBack = finder.findRequiredViewAsType(object, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.wTabLayout = finder.findRequiredViewAsType(object, 2131303696, "field 'wTabLayout'", WTablayout.class);
        target.contentVp = finder.findRequiredViewAsType(object, 2131303678, "field 'contentVp'", NoScrollViewPager.class);
        target.tvUnreadMessageNum = finder.findRequiredViewAsType(object, 2131302947, "field 'tvUnreadMessageNum'", UnreadMsgTextNum.class);
        target.iconHeaderMessage = finder.findRequiredViewAsType(object, 2131297579, "field 'iconHeaderMessage'", ImageView.class);
        target.viewStatusHeight = finder.findRequiredViewAsType(object, R.id.view_status_height, "field 'viewStatusHeight'", View.class);
        target.rlLiveTitle = finder.findRequiredViewAsType(object, 2131300056, "field 'rlLiveTitle'", ConstraintLayout.class);
        target.bubbleLayout = finder.findRequiredViewAsType(object, 2131296688, "field 'bubbleLayout'", BubbleLayout.class);
        target.content_Tv = finder.findRequiredViewAsType(object, 2131303050, "field 'content_Tv'", TextView.class);
        target.imgClose = finder.findRequiredViewAsType(object, 2131297624, "field 'imgClose'", ImageView.class);
        // Found by id with no typed fragment field, so the binder's reference is the only one and
        // unbind is what releases it.
        clickView = finder.findRequiredView(object, 2131297580, "field '2131297580' and method 'click'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The same view instance as target.iconHeaderMessage, kept separately so its listener can
        // be cleared even after that field is nulled.
        headerMessageView = target.iconHeaderMessage;
        headerMessageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        closeView = target.imgClose;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Listeners are cleared before the fields are nulled because the views are reached through
        // the binder's own references.
        clickView.setOnClickListener(null);
        clickView = null;
        headerMessageView.setOnClickListener(null);
        headerMessageView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        // Every field assigned in the constructor is nulled here; any view field added above must
        // be added here too, or it keeps the view alive.
        target.ivBack = null;
        target.wTabLayout = null;
        target.contentVp = null;
        target.tvUnreadMessageNum = null;
        target.iconHeaderMessage = null;
        target.viewStatusHeight = null;
        target.rlLiveTitle = null;
        target.bubbleLayout = null;
        target.content_Tv = null;
        target.imgClose = null;
        // After this, a second unbind would throw on the nulled clickView, so unbind runs at most
        // once.
        target = null;
    }
}
