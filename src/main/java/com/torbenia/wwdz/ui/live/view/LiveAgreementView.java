/*
 * An agreement row whose checkbox value is copied into a flag that callers read with
 * getSelectFlag. Its two text links open agreement pages through WebH5Activity.toWebH5Token.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.ui.WebH5Activity;

public class LiveAgreementView extends RelativeLayout {

    /**
     * Starts as true and changes only when the checkbox reports a change; the checkbox's initial
     * state from the layout is never read.
     */
    private boolean selected = true;

    public LiveAgreementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAgreementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.layout_live_agreement, this);
        CheckBox agreement = view.findViewById(R.id.checkbox_agreement);
        TextView apply = view.findViewById(R.id.agreement_apply);
        TextView edit = view.findViewById(R.id.agreement_edit);
        agreement.setOnCheckedChangeListener(this::onAgreeCheckChanged);
        apply.setOnClickListener(v -> {
            WebH5Activity.toWebH5Token(WebUrls.getActivity25Url());
        });
        edit.setOnClickListener(v -> {
            WebH5Activity.toWebH5Token(WebUrls.getActivity26Url());
        });
    }

    private void onAgreeCheckChanged(CompoundButton buttonView, boolean b) {
        selected = b;
    }

    public boolean getSelectFlag() {
        return selected;
    }
}
