/*
 * Top dialog that shows a content string set through the chained setContent. Its keyed factory
 * limits how often it appears, using a timestamp stored in preferences under the caller's key.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.wwdz.dialog.WwdzBaseTopDialog;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.example.modelcommon.R;

public class PermissionTipCommonDialog extends WwdzBaseTopDialog {
    @BindView(R.id.text_content)
    TextView textContent;
    private String content;

    public static PermissionTipCommonDialog newInstance(String key) {
        Long lastTime = PreferenceUtil.getInstance().getLongOrDefault(key, 0L);
        //两天弹一次
        if (lastTime != null && System.currentTimeMillis() - lastTime > 172800000) {
            // The time is saved before the dialog is even shown, so any further call within two
            // days returns null, and callers must handle null.
            PreferenceUtil.getInstance().putLong(key, System.currentTimeMillis());
            return newInstance();
        }
        return null;
    }

    public static PermissionTipCommonDialog newInstance() {
        return new PermissionTipCommonDialog();
    }

    @Override
    public int getLayoutId() {
        return 2131493321;
    }

    @Override
    public void initView() {
        textContent.setText(content);
    }

    public PermissionTipCommonDialog setContent(String content) {
        this.content = content;
        // Returns this for chaining. It must run before initView, which reads content once.
        return PermissionTipCommonDialog.this;
    }
}
