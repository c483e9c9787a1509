/*
 * A guide overlay that shows a seller panel to senior-player or service accounts and a buyer panel
 * to everyone else. When it is dismissed, it writes false under the preference key for that role,
 * and tapping anywhere on the container closes it.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

public class IMMergeGuideDialog extends WwdzBaseTipsDialog {
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.ll_buyer_guide)
    LinearLayout llBuyerGuide;
    @BindView(R.id.ll_seller_guide)
    LinearLayout llSellerGuide;

    @Override
    public int getLayoutId() {
        return R.layout.layout_im_merge_guide;
    }

    @Override
    protected int getDialogWidth() {
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }

    @Override
    public void initView() {
        if(AccountUtil.getInstance().isSeniorPlayer() || AccountUtil.getInstance().isServiceAccount2()){
            llSellerGuide.setVisibility(View.VISIBLE);
        }else{
            llBuyerGuide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Repeats the role test from initView, so the preference written belongs to the panel that
        // was shown, as long as the account role has not changed in between.
        if(AccountUtil.getInstance().isSeniorPlayer() || AccountUtil.getInstance().isServiceAccount2()){
            // 商家首次进入展示
            PreferenceUtil.getInstance().putBoolean("sp_im_merge_guide_seller", Boolean.FALSE);
        }else{
            // 买家首次进入展示
            PreferenceUtil.getInstance().putBoolean("sp_im_merge_guide_buyer", Boolean.FALSE);
        }
    }

    @OnClick(R.id.container)
    public void onViewClicked() {
        close();
    }
}
