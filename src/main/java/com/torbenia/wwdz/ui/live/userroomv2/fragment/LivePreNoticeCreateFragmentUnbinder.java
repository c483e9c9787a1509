/*
 * Connects LivePreNoticeCreateFragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's package-visible fields. It also attaches
 * debounced click listeners to the close icon and the create button, and both listeners forward to
 * onViewClick. unbind detaches those two listeners.
 */
package com.torbenia.wwdz.ui.live.userroomv2.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.live.userroomv2.view.CustomTimerPickerView;
import com.torbenia.wwdz.view.base.Button_;

public class LivePreNoticeCreateFragmentUnbinder<T extends LivePreNoticeCreateFragment> implements Unbinder {

    private View closeView;
    private View createButton;

    public LivePreNoticeCreateFragmentUnbinder(T target, Finder finder, Object source) {
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, so layout changes must keep these ids and classes.
        target.mCslTitle = finder.findRequiredViewAsType(source, R.id.csl_title, "field 'mCslTitle'", ConstraintLayout.class);
        target.tvBottomTips = finder.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvBottomTips'", TextView.class);
        target.mEtTopic = finder.findRequiredViewAsType(source, R.id.et_topic, "field 'mEtTopic'", EditText.class);
        target.mCustomTimerPickerView = finder.findRequiredViewAsType(source, R.id.custom_timer_picker_view, "field 'mCustomTimerPickerView'", CustomTimerPickerView.class);
        target.mTvNowCreate = finder.findRequiredViewAsType(source, R.id.tv_now_create, "field 'mTvNowCreate'", Button_.class);
        target.mTvTimeTitle = finder.findRequiredViewAsType(source, R.id.tv_time_title, "field 'mTvTimeTitle'", TextView.class);
        target.mTvTopicTitle = finder.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
        target.mTvTopTitle = finder.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
        // The close icon has no field in the fragment, so this binder keeps it only so that unbind
        // can detach its listener.
        this.closeView = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
        this.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Reuses the button bound above, so this line must stay after the mTvNowCreate lookup.
        this.createButton = target.mTvNowCreate;
        this.createButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Detaches only the click listeners; the view fields on the fragment stay set. Call it at most
     * once, since the references are nulled here.
     */
    @Override
    public void unbind() {
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.createButton.setOnClickListener(null);
        this.createButton = null;
    }

}
