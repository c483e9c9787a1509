/*
 * Share-choice dialog built on WwdzBaseTipsDialog. initView wires the two bound text views. A
 * click on either one runs the matching AssistShareActionListener with this dialog, if one is set,
 * and then calls close(). The listener setters return the dialog, so they can be chained after
 * newInstance().
 */
package com.torbenia.wwdz.dialog;

import android.view.View;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.example.modelcommon.R2;

import butterknife.BindView;

/**
 * 助力分享弹窗
 */
public class AssistShareDialog extends WwdzBaseTipsDialog {

    /**
     * ButterKnife binds these views through R2 ids, so they stay null until binding has run.
     */
    @BindView(R2.id.tv_manual_share)
    TextView tvManualShare;

    @BindView(R2.id.tv_auto_share)
    TextView tvAutoShare;

    private AssistShareActionListener autoListener;

    private AssistShareActionListener manualListener;

    /**
     * The dialog closes after the listener returns, and it closes even when no listener was set.
     */
    private void onManualShareClick(View view) {
        if(manualListener != null){
            manualListener.onAction(this);
        }
        close();
    }

    private void onAutoShareClick(View view) {
        if(autoListener != null){
            autoListener.onAction(this);
        }
        close();
    }

    public static AssistShareDialog newInstance(){
        return new AssistShareDialog();
    }
    @Override
    public int getLayoutId() {
        return R.layout.view_assist_share_dialog;
    }

    @Override
    public void initView() {
        tvManualShare.setOnClickListener(view -> onManualShareClick(view));
        tvAutoShare.setOnClickListener(view -> onAutoShareClick(view));
    }

    public AssistShareDialog setAutoActionListener(AssistShareActionListener listener){
        this.autoListener = listener;
        return this;
    }


    public AssistShareDialog setManuaActionListener(AssistShareActionListener listener){
        this.manualListener = listener;
        return this;
    }


    public interface AssistShareActionListener{
        void onAction(AssistShareDialog dialog);
    }
}
