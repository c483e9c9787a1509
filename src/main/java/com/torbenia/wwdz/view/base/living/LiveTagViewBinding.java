/*
 * Fills every view field of a LiveTagView from source by resource id, checking each view's class.
 * findRequiredViewAsType fails when an id is missing or the view has the wrong type, and the
 * quoted field name is used in that failure. The constructor does all the work; unbind does
 * nothing, so the fields keep their views afterwards.
 */
package com.torbenia.wwdz.view.base.living;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveTagViewBinding<T extends LiveTagView> implements Unbinder {
    public LiveTagViewBinding(T target, Finder finder, Object source) {
        super();
        // The thirteen lookups match the @BindView ids on LiveTagView's fields one for one, and
        // the field types must agree with the classes passed here.
        target.ivLiveBroadcast=finder.findRequiredViewAsType(source, R.id.iv_live_broadcast, "field 'ivLiveBroadcast'", ImageView.class);
        target.tvLiveBroadcast=finder.findRequiredViewAsType(source, R.id.tv_live_broadcast, "field 'tvLiveBroadcast'", TextView.class);
        target.llLiveBroadcast=finder.findRequiredViewAsType(source, R.id.ll_live_broadcast, "field 'llLiveBroadcast'", LinearLayout.class);
        target.ivLivePreview=finder.findRequiredViewAsType(source, R.id.iv_live_preview, "field 'ivLivePreview'", ImageView.class);
        target.tvLivePreview=finder.findRequiredViewAsType(source, R.id.tv_live_preview, "field 'tvLivePreview'", TextView.class);
        target.llLivePreview=finder.findRequiredViewAsType(source, R.id.ll_live_preview, "field 'llLivePreview'", LinearLayout.class);
        target.ivLiveStop=finder.findRequiredViewAsType(source, R.id.iv_live_stop, "field 'ivLiveStop'", ImageView.class);
        target.tvLiveStop=finder.findRequiredViewAsType(source, R.id.tv_live_stop, "field 'tvLiveStop'", TextView.class);
        target.llLiveStop=finder.findRequiredViewAsType(source, R.id.ll_live_stop, "field 'llLiveStop'", LinearLayout.class);
        target.tvVisitorNumber=finder.findRequiredViewAsType(source, R.id.tv_visitor_number, "field 'tvVisitorNumber'", TextView.class);
        target.tvVisitorInfo=finder.findRequiredViewAsType(source, R.id.tv_visitor_info, "field 'tvVisitorInfo'", TextView.class);
        target.tvVisitorText=finder.findRequiredViewAsType(source, R.id.tv_visitor_text, "field 'tvVisitorText'", TextView.class);
        target.llWatchNum=finder.findRequiredViewAsType(source, R.id.ll_watch_num, "field 'llWatchNum'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
