/*
 * Popup that shows a bill link with its caption and copies the link on request. The BillButtonBean
 * arrives as a serialized argument. Without a bean or with an empty link, initView closes the
 * popup at once. Otherwise the link is kept in linkUrl, and the copy button puts it on the
 * clipboard, shows a toast and closes.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.player.model.SellerBalanceModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class ShopBillDialog extends WwdzBaseTipsDialog {
    public static final String KEY_DIALOG_CONTENT = "dialogContent";
    @BindView(2131302667)
    TextView tvTitle;
    @BindView(2131302666)
    TextView tvLink;

    /**
     * Set in initView and read by the copy click; it is non-empty whenever the popup stays open.
     */
    private String linkUrl;

    public static ShopBillDialog newInstance(SellerBalanceModel.BillButtonBean billButtonBean) {
        ShopBillDialog fragment = new ShopBillDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DIALOG_CONTENT, billButtonBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_shop_bill;
    }

    /**
     * Fixed 275dp width; the height is left to the base dialog.
     */
    @Override
    protected int getDialogWidth() {
        return ViewUtil.dpToPx(275.0f);
    }

    @Override
    public void initView() {

        if (getArguments() != null) {
            SellerBalanceModel.BillButtonBean dialogContent = (SellerBalanceModel.BillButtonBean) getArguments().getSerializable(KEY_DIALOG_CONTENT);
            // There is nothing to copy without a link, so the popup closes before any text is set.
            if (dialogContent == null || TextUtils.isEmpty(dialogContent.getLinkUrl())) {
                close();
                return;
            }
            tvTitle.setText(dialogContent.getContent());
            tvLink.setText(dialogContent.getLinkUrl());
            linkUrl = dialogContent.getLinkUrl();
        }
    }

    @OnClick(2131301237)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_copy_url) {
            // Copies the saved link, confirms with a toast, then closes.
            InputMethodUtil.copyToClipboard(getActivity(), linkUrl);
            ToastUtil.showToastMessage(getString(R.string.copySuccess));
            close();
        }
    }


}
