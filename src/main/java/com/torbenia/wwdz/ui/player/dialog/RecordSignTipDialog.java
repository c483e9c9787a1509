/*
 * Tip popup with a title, a content text and an optional action button, all read from four string
 * arguments written by newInstance. canCancel returns false, so closing goes through the click
 * handler. The action button opens the jump URL when one is set and then closes the popup; the
 * other two bound views only close it.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * 添加对应描述的tip弹窗
 */
public class RecordSignTipDialog extends WwdzBaseTipsDialog {
    public static final String KEY_RECORD_SIGN_TITLE = "recordSignTitle";
    public static final String KEY_RECORD_SIGN_CONTENT = "recordSignContent";
    public static final String KEY_RECORD_SIGN_BUTTON_TEXT = "recordSignButtonText";
    public static final String KEY_RECORD_SIGN_JUMP_URL = "recordSignJumpUrl";
    @BindView(2131302388)
    TextView tvTitle;
    @BindView(2131302387)
    TextView tvContent;
    @BindView(2131302385)
    TextView tvSign;
    /**
     * Kept from the arguments so the click handler can open it later.
     */
    String jumpUrl;

    public static RecordSignTipDialog newInstance(String title, String content, String btnText, String jumpUrl) {
        RecordSignTipDialog dialog = new RecordSignTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_RECORD_SIGN_TITLE, title);
        bundle.putString(KEY_RECORD_SIGN_CONTENT, content);
        bundle.putString(KEY_RECORD_SIGN_BUTTON_TEXT, btnText);
        bundle.putString(KEY_RECORD_SIGN_JUMP_URL, jumpUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Reports the popup as not cancelable to the base dialog.
     */
    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_record_sign;
    }


    @Override
    public void initView() {
        if (getArguments() != null) {
            // The default applies when the value is null, so a null title passed to newInstance
            // shows the fixed heading, and null content shows an empty string.
            String title = getArguments().getString(KEY_RECORD_SIGN_TITLE, "重要提醒");
            String content = getArguments().getString(KEY_RECORD_SIGN_CONTENT, "");
            String btnText = getArguments().getString(KEY_RECORD_SIGN_BUTTON_TEXT);
            jumpUrl = getArguments().getString(KEY_RECORD_SIGN_JUMP_URL);

            // The action button is visible only when its text is non-empty.
            if (ValueUtils.isNotEmptyText(btnText)) {
                ViewUtils.setVisible(tvSign, true);
                tvSign.setText(btnText);
            } else {
                ViewUtils.setVisible(tvSign, false);
            }

            tvTitle.setText(title);
            tvContent.setText(content);
        }
    }


    /**
     * The tv_sign case has no break, so after trying the URL it falls through to close. An empty
     * jumpUrl therefore still closes the popup without opening anything.
     */
    @OnClick({2131298460, 2131302386, 2131302385})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign:
                if (ValueUtils.isNotEmptyText(jumpUrl)) {
                    SchemeUtil.openUrl(getContext(), jumpUrl);
                }
            case 2131298460:
            case 2131302386:
                close();
                break;
            default:
                break;
        }
    }

}
