/*
 * A dialog that shows a reward text and can be closed only with its button. setReward must be
 * called before the dialog is shown, because the text is applied in onStart.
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

public class LuckyBagAbleDialog extends AlertDialog {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    private String reward;

    public LuckyBagAbleDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close it; btn_submit is the only way out.
        setCancelable(false);
        setContentView(R.layout.layout_lucky_bag_dialog_able);
        // Binding must come after setContentView, because the bound views are looked up in that
        // content.
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null or empty reward leaves the layout's own text in place.
        if (!TextUtils.isEmpty(reward)){
            tvReward.setText(reward);
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        dismiss();
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
