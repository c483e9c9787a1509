/*
 * Binds the upload fragment's six views from the source and routes taps on the submit button to
 * onViewClicked. The button is also kept in btnSubmitView so that unbind can remove its click
 * listener; the fields assigned on the target are left in place.
 */
package com.torbenia.wwdz.ui.order.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.uploadMediaView.UploadMediaView;

public class SubmitDocumentFragmentUnbinder<T extends SubmitDocumentFragment> implements Unbinder {
    /**
     * Held only so unbind can detach the listener; it is null after unbind.
     */
    private View btnSubmitView;

    public SubmitDocumentFragmentUnbinder(final T target, Finder finder, Object source) {

        target.tvSubmitDocumentExplain = finder.findRequiredViewAsType(source, 2131302796, "field 'tvSubmitDocumentExplain'", TextView.class);
        target.etDescription = finder.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
        target.tvDescriptionCount = finder.findRequiredViewAsType(source, R.id.tv_description_count, "field 'tvDescriptionCount'", TextView.class);
        target.viewDivider = finder.findRequiredViewAsType(source, com.example.modelcommon.R.id.view_divider, "field 'viewDivider'", View.class);
        target.uploadMediaView = finder.findRequiredViewAsType(source, R.id.uploadMediaView, "field 'uploadMediaView'", UploadMediaView.class);
        Button view = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.btnSubmit = view;
        btnSubmitView = view;
        // DebouncingOnClickListener ignores repeat taps in quick succession, so a double tap does
        // not start two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Call this only once; a second call finds btnSubmitView already null.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
