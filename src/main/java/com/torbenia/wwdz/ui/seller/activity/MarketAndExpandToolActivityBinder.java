/*
 * Looks up each of the five bound views by id through the Finder, casts it to the field's type and
 * assigns it to the matching activity field. All the work happens in the constructor. The text
 * given to each lookup names the field, for the error raised when a required view is missing.
 */
package com.torbenia.wwdz.ui.seller.activity;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;
import com.torbenia.wwdz.ui.player.view.ReceiveToastView;
import com.torbenia.wwdz.view.EmptyView;

public class MarketAndExpandToolActivityBinder<T extends MarketAndExpandToolActivity> implements Unbinder {
    public MarketAndExpandToolActivityBinder(T activity, Finder finder, Object source) {
        activity.emptyView = (EmptyView)finder.findRequiredViewAsType(source, 2131297179, "field 'emptyView'", EmptyView.class);
        activity.swipeRefreshLayout = (VerticalSwipeRefreshLayout)finder.findRequiredViewAsType(source, 2131303693, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
        activity.nestedScrollView = (NestedScrollView)finder.findRequiredViewAsType(source, 2131299663, "field 'nestedScrollView'", NestedScrollView.class);
        activity.llTool = (LinearLayout)finder.findRequiredViewAsType(source, 2131299446, "field 'llTool'", LinearLayout.class);
        activity.rtvToast = (ReceiveToastView)finder.findRequiredViewAsType(source, 2131300222, "field 'rtvToast'", ReceiveToastView.class);
    }

    @Override
    public void unbind() {
    }
}
