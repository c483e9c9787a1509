/*
 * Binds an appeal screen's text input, character-count text, media upload view and submit button
 * onto an activity, and sends submit taps to its no-argument onViewClicked.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.uploadMediaView.UploadMediaView;

public class OrderTimeOutAppealActivityBinding<T extends OrderTimeOutAppealActivity> implements Unbinder {
    private View submitView;

    public OrderTimeOutAppealActivityBinding(final T t, Finder finder, Object source) {
        t.etAppealInput = finder.findRequiredViewAsType(source, 2131297205, "field 'etAppealInput'", EditText.class);
        t.tvInputNum = finder.findRequiredViewAsType(source, 2131301713, "field 'tvInputNum'", TextView.class);
        t.uploadMediaView = finder.findRequiredViewAsType(source, 2131303104, "field 'uploadMediaView'", UploadMediaView.class);
        // One lookup feeds both the activity field and the binding's own reference, so both always
        // point at the same button.
        Button button = finder.findRequiredViewAsType(source, 2131296675, "field 'btnSubmit'", Button.class);
        t.btnSubmit = button;
        this.submitView = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Only the submit button needs clearing, because the other three views never got a
        // listener.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
