/*
 * Binds thirty-five views of a RealNameAuthActivity: text views, edit fields, linear layouts,
 * plain views and an agreement check box. Only tvReamSave and tvReamBankPhoneCode get listeners,
 * and both pass the clicked view to the activity's click method. unbind detaches just those two
 * listeners; every other view stays assigned on the activity.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class RealNameAuthActivityBinder<T extends RealNameAuthActivity> implements Unbinder {

    /**
     * Both fields point at views the activity also holds; they are kept here so unbind does not
     * depend on the activity's fields still being set.
     */
    private View saveView;
    private View bankPhoneCodeView;

    /**
     * findRequiredViewAsType casts each found view to the given class; if an id names a view of
     * another type, binding stops with an error quoting the field name.
     */
    public RealNameAuthActivityBinder(T target, Finder finder, Object source) {
        // Lookups run in order; if one throws, earlier fields keep their views and no listener is
        // set.
        target.tvReamName = finder.findRequiredViewAsType(source, 2131302346, "field 'tvReamName'", TextView.class);
        target.tvReamPersonIdNo = finder.findRequiredViewAsType(source, 2131302347, "field 'tvReamPersonIdNo'", TextView.class);
        target.tvReamCardId = finder.findRequiredViewAsType(source, 2131302344, "field 'tvReamCardId'", TextView.class);
        target.tvReamBankcardBelong = finder.findRequiredViewAsType(source, 2131302343, "field 'tvReamBankcardBelong'", TextView.class);
        target.tvReamPhone = finder.findRequiredViewAsType(source, 2131302348, "field 'tvReamPhone'", TextView.class);
        target.tvReamSave = finder.findRequiredViewAsType(source, 2131302349, "field 'tvReamSave'", TextView.class);
        // Because it is typed as plain View, this lookup accepts any widget under the id and only
        // checks that it exists.
        target.vBgF7 = finder.findRequiredViewAsType(source, 2131303116, "field 'vBgF7'", View.class);
        target.etReamName = finder.findRequiredViewAsType(source, 2131297274, "field 'etReamName'", EditText.class);
        target.etReamPersonIdNo = finder.findRequiredViewAsType(source, 2131297275, "field 'etReamPersonIdNo'", EditText.class);
        target.etReamCardId = finder.findRequiredViewAsType(source, 2131297273, "field 'etReamCardId'", EditText.class);
        target.etReamBankcardBelong = finder.findRequiredViewAsType(source, 2131297272, "field 'etReamBankcardBelong'", EditText.class);
        target.etReamBankPhone = finder.findRequiredViewAsType(source, 2131297270, "field 'etReamBankPhone'", EditText.class);
        target.etReamBankPhoneCode = finder.findRequiredViewAsType(source, 2131297271, "field 'etReamBankPhoneCode'", EditText.class);
        target.tvReamBankPhoneCode = finder.findRequiredViewAsType(source, 2131302341, "field 'tvReamBankPhoneCode'", TextView.class);
        target.tvReamBankPhoneCodeTip = finder.findRequiredViewAsType(source, 2131302342, "field 'tvReamBankPhoneCodeTip'", TextView.class);
        target.tvReamHint = finder.findRequiredViewAsType(source, 2131302345, "field 'tvReamHint'", TextView.class);
        target.viewPersonIdNo = finder.findRequiredViewAsType(source, 2131303527, "field 'viewPersonIdNo'", View.class);
        // LinearLayout fields like this one are cast, so the view at this id must be a
        // LinearLayout or a subclass of it.
        target.llPersonIdNo = finder.findRequiredViewAsType(source, 2131299282, "field 'llPersonIdNo'", LinearLayout.class);
        target.vBandLocation = finder.findRequiredViewAsType(source, 2131303113, "field 'vBandLocation'", View.class);
        target.llBandLocation = finder.findRequiredViewAsType(source, 2131299019, "field 'llBandLocation'", LinearLayout.class);
        target.llReamBankCode = finder.findRequiredViewAsType(source, 2131299312, "field 'llReamBankCode'", LinearLayout.class);
        target.tvRemarkMsg = finder.findRequiredViewAsType(source, 2131302456, "field 'tvRemarkMsg'", TextView.class);
        target.etReamBankLocation = finder.findRequiredViewAsType(source, 2131297269, "field 'etReamBankLocation'", EditText.class);
        target.llCardInfo = finder.findRequiredViewAsType(source, 2131299050, "field 'llCardInfo'", LinearLayout.class);
        target.llCompanyAuth = finder.findRequiredViewAsType(source, 2131299078, "field 'llCompanyAuth'", LinearLayout.class);
        target.edtCompanyName = finder.findRequiredViewAsType(source, 2131297214, "field 'edtCompanyName'", EditText.class);
        target.edtCompanyCode = finder.findRequiredViewAsType(source, 2131297219, "field 'edtCompanyCode'", EditText.class);
        target.edtLegalName = finder.findRequiredViewAsType(source, 2131297245, "field 'edtLegalName'", EditText.class);
        target.edtLegalCardNo = finder.findRequiredViewAsType(source, 2131297244, "field 'edtLegalCardNo'", EditText.class);
        target.viewSmallAmountDivider = finder.findRequiredViewAsType(source, 2131303579, "field 'viewSmallAmountDivider'", View.class);
        target.llSmallAmount = finder.findRequiredViewAsType(source, 2131299394, "field 'llSmallAmount'", LinearLayout.class);
        target.edtSmallAmount = finder.findRequiredViewAsType(source, 2131297288, "field 'edtSmallAmount'", EditText.class);
        target.llAgreement = finder.findRequiredViewAsType(source, 2131298987, "field 'llAgreement'", LinearLayout.class);
        target.tvAgreement = finder.findRequiredViewAsType(source, 2131300863, "field 'tvAgreement'", TextView.class);
        // The check box is the last field bound; no listener is attached here, and the binder only
        // assigns the field.
        target.cbAgreement = finder.findRequiredViewAsType(source, 2131296735, "field 'cbAgreement'", CheckBox.class);
        View view;
        // The save text view is taken from the field just set rather than looked up again, so the
        // listener and the field share one instance.
        view = target.tvReamSave;
        this.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // One click method serves both views and is passed the clicked view.
                target.click(view);
            }
        });
        // This second listener is for the bank phone code text view; the debouncer drops a tap
        // that arrives before the previous click's re-enable has run.
        view = target.tvReamBankPhoneCode;
        this.bankPhoneCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Both listeners are cleared so neither anonymous listener keeps the activity reachable; a
        // repeated call throws on the nulled field.
        this.saveView.setOnClickListener(null);
        this.saveView = null;
        this.bankPhoneCodeView.setOnClickListener(null);
        this.bankPhoneCodeView = null;
    }
}
