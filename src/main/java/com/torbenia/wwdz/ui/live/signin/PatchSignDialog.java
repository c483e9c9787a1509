/*
 * Shows a dialog that offers to make up a missed sign-in for a live room and sends the user's
 * choice to the server. getInstance packs the room id and dialog info into the fragment arguments.
 * initView reads them back, fills the title and text, and picks which buttons to show from the
 * info's button list; it closes at once when no info was passed. Clicks route through click, which
 * either closes and posts an event or calls patchSign with status 0 or 1. Only a successful status
 * 1 request shows a toast, posts event 200000, hands any reward dialog info to the listener and
 * closes the dialog.
 */
package com.torbenia.wwdz.ui.live.signin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.utils.ObjectUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.signin.model.ButtonInfo;
import com.torbenia.wwdz.ui.live.signin.model.PatchSignDialogInfo;
import com.torbenia.wwdz.ui.live.signin.model.PatchSignRewardInfo;
import com.torbenia.wwdz.ui.live.signin.model.SignRewardDialogInfo;
import com.torbenia.wwdz.ui.live.signin.retrofit.SignInRequests;
import com.torbenia.wwdz.util.DisposableUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PatchSignDialog extends WwdzBaseTipsDialog {
    /**
     * Bundle key under which getInstance stores the parcelable dialog info and initView reads it
     * back.
     */
    public static final String SIGN_IN_REWARD_DIALOG_INFO = "SIGN_IN_REWARD_DIALOG_INFO";
    @BindView(2131298928)
    TextView getPatchButton;
    @BindView(2131298929)
    TextView notPatchButton;
    @BindView(2131298930)
    TextView patchButton;
    @BindView(2131298956)
    TextView titleTextView;

    @BindView(2131298955)
    TextView patchDescTextView;
    @BindView(2131298942)
    View patchButtonLayout;

    private PatchSignDialogInfo mPatchSignDialogInfo;
    /**
     * The in-flight patch request. patchSign disposes it before starting a new one, and
     * onDestroyView disposes it so no callback runs after the view is gone.
     */
    private Disposable mDataDisposable;
    private String mRoomId;
    /**
     * Receives the reward dialog info after a successful patch. It is read only when the response
     * arrives, so it may be set at any time before then.
     */
    private OnSignInPatchSuccessListener signInPatchSuccessListener;

    public interface OnSignInPatchSuccessListener {
        void onSignInPatchSuccessListener(SignRewardDialogInfo signRewardDialogInfo);
    }

    public static PatchSignDialog getInstance(@Nullable String roomId, @Nullable PatchSignDialogInfo patchSignDialogInfo) {
        PatchSignDialog patchSignDialog = new PatchSignDialog();
        Bundle arguments = new Bundle();
        arguments.putString("roomId", roomId);
        arguments.putParcelable(SIGN_IN_REWARD_DIALOG_INFO, patchSignDialogInfo);
        patchSignDialog.setArguments(arguments);
        return patchSignDialog;
    }

    /**
     * A null or empty list returns without changing any button. A type 2 entry wins, and then only
     * the single get button is shown with its text. Otherwise both a type 1 and a type 0 entry
     * must be present to show the two-button layout. For example, [type 0, type 1] fills both
     * buttons, while [type 0] alone shows nothing.
     */
    private void initPatchButton(List<ButtonInfo> buttonInfoList) {
        if (ValueUtils.isEmptyCollection(buttonInfoList)) {
            return;
        }
        ButtonInfo buttonType2Info = ValueUtils.findFirst(buttonInfoList, bi -> bi.getButtonType() == 2);
        if (buttonType2Info != null) {
            getPatchButton.setText(buttonType2Info.getButtonDesc());
            ViewUtils.setVisible(getPatchButton, true);
        } else {
            ButtonInfo noPatchButton = ValueUtils.findFirst(buttonInfoList, bi -> bi.getButtonType() == 1);
            ButtonInfo patchButtonInfo = ValueUtils.findFirst(buttonInfoList, bi -> bi.getButtonType() == 0);
            if (noPatchButton != null && patchButtonInfo != null) {
                notPatchButton.setText(patchButtonInfo.getButtonDesc());
                patchButton.setText(noPatchButton.getButtonDesc());
                ViewUtils.setVisible(patchButtonLayout, true);
            }
        }

    }


    @OnClick({2131298928, 2131298930, 2131298929})
    public void click(View view) {
        // Not patching sends status 0 and closes without waiting for the reply. Patching sends
        // status 1 and leaves the dialog open until a success closes it. The get button only
        // closes the dialog and posts event 10025.
        switch (view.getId()) {
            case R.id.not_patch_button:
                if (mPatchSignDialogInfo != null) {
                    patchSign(mRoomId, 0);
                }
                close();
                break;
            case R.id.patch_button:
                if (mPatchSignDialogInfo != null) {
                    patchSign(mRoomId, 1);
                }
                break;
            case R.id.get_patch_button:
                close();
                EventBusUtils.postEvent(new EventMessage<>(10025));
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        mRoomId = getArguments() != null ? getArguments().getString("roomId") : null;
        mPatchSignDialogInfo = getArguments() != null ? (PatchSignDialogInfo) getArguments().getParcelable(SIGN_IN_REWARD_DIALOG_INFO) : null;
        if (mPatchSignDialogInfo != null) {
            titleTextView.setText(mPatchSignDialogInfo.getTitle());
            patchDescTextView.setText(mPatchSignDialogInfo.getContent());
            initPatchButton(mPatchSignDialogInfo.getReissueButtonList());
        } else {
            close();
        }
    }

    @Override
    protected boolean filter() {
        return false;
    }


    @Override public int getLayoutId() {
        return R.layout.sign_in_patch;
    }

    @Override
    public TrackDialogData makeTrackData(View realContentView, boolean click) {
        TrackDialogData data = new TrackDialogData();
        data.setObjectKey(ObjectUtil.getKeyAuto(getContext()));
        if (click && realContentView instanceof TextView) {
            data.bindButtonName(realContentView.getId(), ((TextView) realContentView).getText().toString()).toBind(realContentView);
        }
        data.setTitle("补签卡弹窗");
        return data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DisposableUtil.disposeSafely(mDataDisposable);
    }

    public void patchSign(String roomId, int reissueButtonStatus) {
        DisposableUtil.disposeSafely(mDataDisposable);
        mDataDisposable = SignInRequests.requestPatchSign(roomId, reissueButtonStatus).subscribeWith(new WwdzObserver<WwdzNetResponse<PatchSignRewardInfo>>(getContext()) {
            @Override public void onSuccess(@NonNull WwdzNetResponse<PatchSignRewardInfo> resp) {
                // A status 0 reply is ignored, because click has already closed the dialog for
                // that choice.
                if (1 == reissueButtonStatus) {
                    ToastUtils.showToastText(PatchSignDialog.this.getContext(), resp.getMessage());
                    EventBusUtils.postEvent(new EventMessage<>(200000));
                    PatchSignRewardInfo patchSignRewardInfo = resp.getData();
                    if (patchSignRewardInfo != null) {
                        SignRewardDialogInfo dialogInfo = patchSignRewardInfo.getRewardDialog();
                        // The listener is called only when both the reward info and a listener
                        // exist; the dialog closes afterwards either way.
                        if (dialogInfo != null && signInPatchSuccessListener != null) {
                            signInPatchSuccessListener.onSignInPatchSuccessListener(dialogInfo);
                        }
                    }
                    PatchSignDialog.this.close();
                }

            }

            @Override public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PatchSignRewardInfo> resp) {
                // A failure without a response shows nothing, and the dialog stays open for
                // another try.
                if (resp != null) {
                    ToastUtils.showToastText(PatchSignDialog.this.getContext(), resp.getMessage());
                }
            }
        });
    }

    public void setSignInPatchSuccessListener(OnSignInPatchSuccessListener signInPatchSuccessListener) {
        this.signInPatchSuccessListener = signInPatchSuccessListener;
    }
}
