/*
 * Shows caller-supplied styled tip text in a tips dialog that closes on one acknowledgement
 * button. The spannable text is kept from the constructor and applied only in initView, once the
 * bound views exist.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;

public class SellerCenterFlowDialogFragment extends WwdzBaseTipsDialog {

    @BindView(R.id.tv_flow_tips)
    TextView mTvFlowTips;
    @BindView(R.id.tv_know)
    TextView mTvKnow;

    /**
     * This is applied unchanged to the tips view, so any spans it carries, such as colours or
     * sizes, show as given.
     */
    SpannableString spannableString;

    public SellerCenterFlowDialogFragment(SpannableString spannableString) {
        this.spannableString = spannableString;
    }


    private void onKnowClick(View view) {
        dismiss();
    }


    @Override
    public void initView() {
        mTvFlowTips.setText(spannableString);
        mTvKnow.setOnClickListener(view -> onKnowClick(view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.wwdz_dialog_seller_center_flow;
    }


}
