/*
 * Binds the live-document fragment's six views and wires two click targets: the category row goes
 * to onDocumentTypeClick and the submit button to onViewClicked. Both clickable views are kept in
 * fields so that unbind can remove their listeners.
 */
package com.torbenia.wwdz.ui.order.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.uploadMediaView.UploadMediaView;

public class SubmitLiveDocumentFragmentUnbinder<T extends SubmitLiveDocumentFragment> implements Unbinder {
    private View documentTypeView;
    private View btnSubmitView;

    public SubmitLiveDocumentFragmentUnbinder(final T target, Finder finder, Object source) {

        target.tvType = finder.findRequiredViewAsType(source, 2131297119, "field 'tvType'", TextView.class);
        target.etTitle = finder.findRequiredViewAsType(source, 2131297116, "field 'etTitle'", EditText.class);
        target.etContent = finder.findRequiredViewAsType(source, 2131297115, "field 'etContent'", EditText.class);
        target.tvLength = finder.findRequiredViewAsType(source, 2131297118, "field 'tvLength'", TextView.class);
        target.uploadMediaView = finder.findRequiredViewAsType(source, 2131297120, "field 'uploadMediaView'", UploadMediaView.class);
        target.btnSubmit = finder.findRequiredViewAsType(source, 2131297113, "field 'btnSubmit'", Button.class);
        // Found as a plain View because it is only used for clicks. The description string appears
        // in the error if the view is missing.
        documentTypeView = finder.findRequiredView(source, 2131297114, "field '2131297114' and method 'click'");
        documentTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDocumentTypeClick();
            }
        });
        // Reuses the button already found above instead of looking it up a second time.
        btnSubmitView = target.btnSubmit;
        // Debouncing drops rapid repeat taps, so a double tap starts only one upload.
        btnSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Call this only once: both fields are null afterwards, so a second call would fail.
        documentTypeView.setOnClickListener(null);
        documentTypeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
