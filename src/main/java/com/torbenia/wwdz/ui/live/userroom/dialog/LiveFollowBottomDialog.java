/*
 * Shows a bottom dialog inviting the user to follow a live room, with the shop avatar and room
 * name. Callers configure it through chained setters before it is shown. initView reads those
 * values, fills the views and posts a timer that closes the dialog after the show time. A tap on
 * the follow button notifies the FollowClickListener and then closes the dialog. Each dismissal is
 * forwarded to the DismissListener when one is set.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.SpecialAvatarView;

/**
 * 关注弹窗
 */
public class LiveFollowBottomDialog extends WwdzBaseBottomDialog {

    @BindView(2131297861)
    SpecialAvatarView ivAvatar;
    @BindView(2131302504)
    TextView tvRoomName;

    private String mShopImgUrl;
    private String mRoomName;
    /**
     * Seconds before auto-close. It is read once in initView, so changing it afterwards does not
     * move an already-posted timer.
     */
    private int mShowTime = 10;
    /**
     * Defaults to 0 and is what getDimAmount returns.
     */
    private float mDimAmount = 0.0f;

    private FollowClickListener mListener;
    private DismissListener onDismissListener;

    public static LiveFollowBottomDialog newInstance() {
        LiveFollowBottomDialog dialog = new LiveFollowBottomDialog();
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return 2131494033;
    }

    @Override
    protected int getDialogHeight() {
        // Height scales with screen height by 263/375: on a 1600 px tall screen, 1600 * 263 / 375
        // = 1122.1, truncated to 1122.
        return (int) (ViewUtil.getScreenHeight() * 263.0F / 375.0F);
    }

    @Override
    public float getDimAmount() {
        return mDimAmount;
    }

    @Override
    public void initView() {
        // An empty or null URL leaves the avatar unloaded and without its border.
        if (!TextUtils.isEmpty(mShopImgUrl)) {
            ivAvatar.setBorderWidth(ViewUtil.dpToPx(2.0F));
            ivAvatar.loadAvatar(getContext(), mShopImgUrl);
        }
        if (mRoomName != null) {
            tvRoomName.setText(mRoomName);
        }
        // auto-close after mShowTime seconds
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips close when the dialog was already dismissed before the timer fired.
                if (LiveFollowBottomDialog.this.isShowing()) {
                    LiveFollowBottomDialog.this.close();
                }
            }
        }, mShowTime * 1000L);
        ViewGroup.LayoutParams params = ivAvatar.getLayoutParams();
        // Square avatar sized to 14.4% of screen height, e.g. 1600 px gives 230 px.
        params.width = params.height = (int) (ViewUtil.getScreenHeight() * 0.144F);
        ivAvatar.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending callbacks on mainHandler, including the auto-close, so it cannot run after
        // destruction.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @OnClick(2131301513)
    public void onViewClicked(View view) {
        int i = view.getId();
        // The follow listener runs before the dialog closes.
        if (i == 2131301513) {
            if (mListener != null) {
                mListener.onFollowClick();
            }
            if (isShowing()) {
                LiveFollowBottomDialog.this.close();
            }
        }
    }

    /**
     * Each setter returns this so calls chain from newInstance; they must run before initView
     * reads the fields.
     */
    public LiveFollowBottomDialog setContext(Context context) {
        mContext = context;
        return this;
    }

    public LiveFollowBottomDialog setShopImg(String shopImg) {
        mShopImgUrl = shopImg;
        return this;
    }

    public LiveFollowBottomDialog setRoomName(String roomName) {
        mRoomName = roomName;
        return this;
    }

    public LiveFollowBottomDialog setShowTime(int showTime) {
        mShowTime = showTime;
        return this;
    }

    public LiveFollowBottomDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public LiveFollowBottomDialog setOnClickFollowListener(FollowClickListener listener) {
        mListener = listener;
        return this;
    }

    public LiveFollowBottomDialog setOnDismissListener(DismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public interface FollowClickListener {
        void onFollowClick();
    }

    public interface DismissListener {
        void onDismiss();
    }
}
