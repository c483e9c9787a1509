/*
 * A dialog that shows a title and can be closed only with its button. setTitleText must be called
 * before the dialog is shown, because onStart applies the text.
 */
package com.torbenia.wwdz.ui.community.dialog;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbenia.wwdz.R;

public class LuckyBagDisableDialog extends AlertDialog {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String title;

    public LuckyBagDisableDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps are ignored, so the button is the only way to close it.
        setCancelable(false);
        setContentView(R.layout.dialog_lucky_bag_disable);
        // Done after setContentView so the bound views exist in the content.
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With a null or empty title, the layout's default title text stays.
        if (TextUtils.isEmpty(title)){
            return;
        }
        tvTitle.setText(title);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        dismiss();
    }

    public void setTitleText(String title) {
        this.title = title;
    }
}
