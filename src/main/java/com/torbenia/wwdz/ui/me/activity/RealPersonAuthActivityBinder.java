/*
 * Binds twelve views of a RealPersonAuthActivity, among them the name and card number fields, an
 * identify button and the tip and content layouts. Clicks on the agreement text and on the
 * identify button are forwarded to onViewClick with the clicked view. unbind detaches those two
 * listeners.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class RealPersonAuthActivityBinder<T extends RealPersonAuthActivity> implements Unbinder {
    /**
     * These hold the two clickable views so unbind can detach them without reading the activity's
     * fields.
     */
    private View agreementClickView;
    private View identifyView;

    public RealPersonAuthActivityBinder(T target, Finder finder, Object source) {

        target.edtName = finder.findRequiredViewAsType(source, 2131297268, "field 'edtName'", EditText.class);

        target.edtCardNo = finder.findRequiredViewAsType(source, 2131297267, "field 'edtCardNo'", EditText.class);

        target.tvAgreement = finder.findRequiredViewAsType(source, 2131301670, "field 'tvAgreement'", TextView.class);

        target.btnToIdentify = finder.findRequiredViewAsType(source, 2131296680, "field 'btnToIdentify'", Button.class);

        target.tvAuthDesc = finder.findRequiredViewAsType(source, 2131300965, "field 'tvAuthDesc'", TextView.class);

        target.layoutTips = finder.findRequiredViewAsType(source, 2131298813, "field 'layoutTips'", View.class);

        target.layoutContent = finder.findRequiredViewAsType(source, 2131298776, "field 'layoutContent'", View.class);

        target.textMessage = finder.findRequiredViewAsType(source, 2131300699, "field 'textMessage'", TextView.class);

        target.textTipsButton = finder.findRequiredViewAsType(source, 2131300715, "field 'textTipsButton'", TextView.class);

        target.imgTips = finder.findRequiredViewAsType(source, 2131297657, "field 'imgTips'", ImageView.class);

        // This lookup uses a named id from the common module's R class, so the layout must contain
        // a view with that id.
        target.viewStatusHeight = finder.findRequiredViewAsType(source, R.id.view_status_height, "field 'viewStatusHeight'", View.class);

        target.layoutBg = finder.findRequiredViewAsType(source, 2131298771, "field 'layoutBg'", View.class);

        View view;
        // The listeners go on views read back from the activity, so tvAgreement and btnToIdentify
        // must be assigned above.
        view = target.tvAgreement;
        this.agreementClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });

        view = target.btnToIdentify;
        this.identifyView = view;
        // A Button is a View, so it takes the same debouncing listener; both routes end in
        // onViewClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Call this once only: afterwards both fields are null and another call throws.
        this.agreementClickView.setOnClickListener(null);
        this.agreementClickView = null;
        this.identifyView.setOnClickListener(null);
        this.identifyView = null;
    }
}
