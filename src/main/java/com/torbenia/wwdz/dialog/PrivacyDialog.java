/*
 * Asks the user to accept or decline the user agreement and privacy policy. createDialog builds a
 * centered window of fixed size that cannot be cancelled by touching outside or by the back or
 * search keys. initDialog makes the two agreement texts open web pages. click routes the agree and
 * disagree views to the listener set with setListener; with no listener, those clicks do nothing.
 * The fragment never dismisses itself on a choice, so the listener decides what happens next.
 */
package com.torbenia.wwdz.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.SimpleWebH5Activity;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;

public class PrivacyDialog extends BaseDialogFragment {
    @BindView(R.id.ll_privacy)
    LinearLayout mLlPrivacy;
    @BindView(2131302287)
    TextView tvPrivacyKnow;
    @BindView(2131302285)
    TextView tvPrivacyAgreement1;
    @BindView(2131302286)
    TextView tvPrivacyAgreement2;
    @BindView(R.id.view_divider)
    View viewDivider;
    private PrivacyDialogListener listener;
    /**
     * Kept from createDialog so initDialog can change its cancel flags; createDialog must
     * therefore run before initDialog.
     */
    private Dialog dialog;
    private boolean compactMode;

    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    @OnClick({2131298022, 2131302284, 2131301452, 2131302287})
    public void click(View view) {
        // Two view ids map to agreeing and two to declining; neither branch closes the dialog.
        switch (view.getId()) {
            // agree buttons
            case 2131302284:
            case 2131302287:
                if (listener != null) {
                    listener.onAgree();
                }
                break;
            // disagree buttons
            case 2131298022:
            case 2131301452:
                if (listener != null) {
                    listener.onDisagree();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // With no fragment manager the fragment is not attached, so dismissal is skipped;
        // dismissAllowingStateLoss avoids the exception thrown after state has been saved.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    protected Dialog createDialog() {
        dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493451);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming back and search keeps them from closing the dialog; all other keys
                // fall through to default handling.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The fixed dp size is converted to pixels before it is applied to the window.
        params.width = CommonUtil.dp2px(275.0F);
        params.height = CommonUtil.dp2px(363.0F);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Each agreement link ignores quick repeat taps and opens the web activity with the page
        // URL in the "h5" extra.
        tvPrivacyAgreement1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), SimpleWebH5Activity.class);
                intent.putExtra("h5", WebUrls.getParent2AgreementUrl(6));
                startActivity(intent);
            }
        });
        tvPrivacyAgreement2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), SimpleWebH5Activity.class);
                intent.putExtra("h5", WebUrls.getParent1AgreementUrl(6));
                startActivity(intent);
            }
        });
        // By default the privacy section is shown and the "know" text is hidden.
        mLlPrivacy.setVisibility(View.VISIBLE);
        tvPrivacyKnow.setVisibility(View.GONE);
        if (compactMode) {
            mLlPrivacy.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            tvPrivacyKnow.setVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
    }

    public void setListener(PrivacyDialogListener privacyDialogListener) {
        listener = privacyDialogListener;
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean tongji) {
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("用户协议和隐私政策");
        // Tracking names only the disagree and agree-continue buttons for this dialog.
        trackDialogData.bindButtonName(R.id.tv_disagree, "不同意")
                .bindButtonName(R.id.tv_agree_continue, "同意并继续")
                .toBind(view);
        return trackDialogData;
    }

    public interface PrivacyDialogListener {
        void onAgree();

        void onDisagree();
    }
}
