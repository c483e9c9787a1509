/*
 * A dialog for acting on one user, with mute, blacklist and give-card actions. Callers chain
 * setters that store values in pendingArgs and in listener fields, then call showDialog, which
 * installs pendingArgs as the fragment arguments. onCreate reads the arguments back, registers for
 * EventBus events and asks the server for the user's blacklist state and remaining mute count.
 * onCreateView binds the views and fills them through populateViews, and the server reply later
 * rewrites the button area through setRightButtonState. When the context is not a
 * FragmentActivity, a plain AlertDialog built from pendingArgs is shown instead, and no fragment
 * lifecycle runs.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.modelcommon.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.ui.live.model.LiveBlackShieldModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.view.CircleBorderTransformation;
import com.torbenia.wwdz.view.MemberLevelIcon;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMShutUpDialog extends DialogFragment {
    /**
     * Set only by the shield-times request in onCreate; while it is null, the blacklist buttons
     * skip the shieldListener callback and just close.
     */
    private LiveBlackShieldModel shieldModel;
    private int goldStock;
    private String userId;
    private String avatarUrl;
    private boolean canQuit;
    private boolean giveCardEnabled;
    private ShieldListener shieldListener;
    /**
     * These fields, along with canQuit, goldStock and giveCardEnabled, are copied from the
     * arguments in onCreate; an absent key yields an empty string, false or zero.
     */
    private String titleText;
    private CharSequence bodyText;
    private String rightText;
    private String leftText;
    private String userLevel;
    /**
     * Starts empty, so populateViews uses its default tip when no "tvText1" value was given.
     */
    private String tipText = "";
    private Bundle argumentsBundle;
    /**
     * Listeners live in fields rather than the arguments bundle, so a recreated fragment has none
     * until they are set again.
     */
    private View.OnClickListener confirmListener;
    /**
     * Collects every setter's value before showing: showDialog installs it as the arguments, and
     * the fallback dialog reads it directly.
     */
    private final Bundle pendingArgs = new Bundle();
    /**
     * Avatar loads cache the decoded resource, skip animation and pass through
     * CircleBorderTransformation.
     */
    private final RequestOptions avatarOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .transform(new CircleBorderTransformation(2, -1));

    private ImageView closeIcon;
    private ImageView avatarImage;
    private TextView titleView;
    private TextView bodyView;
    private TextView leftButton;
    private LinearLayout rightButtonLayout;
    private TextView rightButton;
    private TextView loadingText;
    private View divider;
    private MemberLevelIcon levelIcon;
    private TextView tipView;
    private TextView characteristicText;
    private RelativeLayout giveCardLayout;
    private TextView giveCardButton;
    private TextView countdownText;
    private View.OnClickListener giveCardListener;

    public static IMShutUpDialog newInstance() {
        return new IMShutUpDialog();
    }

    /*
     * 非FragmentActivity时使用AlertDialog展示
     * */
    private void showFallbackDialog(Context context) {
        // Uses a different layout from the fragment path and fills only the title, body and two
        // buttons, so no avatar, level, tip or give-card row appears here.
        View customView = LayoutInflater.from(context).inflate(R.layout.layout_formal_forbiddenwords, null);

        AlertDialog builder = new AlertDialog.Builder(context).setView(customView).create();

        TextView titleView = customView.findViewById(R.id.title);
        TextView bodyText = customView.findViewById(R.id.body);
        TextView leftButton = customView.findViewById(R.id.left_button);
        TextView rightButton = customView.findViewById(R.id.confirm);

        // No arguments exist on this path, so values come straight from pendingArgs, with empty
        // defaults.
        titleView.setText(pendingArgs.getString("title", ""));
        bodyText.setText(pendingArgs.getCharSequence("body", ""));
        leftButton.setText(pendingArgs.getString("leftbutton", ""));
        rightButton.setText(pendingArgs.getString("rightbutton", ""));
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shieldModel is set only by the request in onCreate, so on this path this
                // callback fires only if that request has already filled it.
                if (shieldListener != null && shieldModel != null) {
                    shieldListener.onBlackShield(shieldModel);
                }
                builder.dismiss();
            }
        });
        // The confirm button does not dismiss; closing is left to confirmListener.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        builder.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void populateViews() {
        // The avatar load is skipped once the activity is gone or finishing, but the text setup
        // below still runs.
        if (getActivity() != null && !getActivity().isFinishing()) {
            GlideImageUtil.getInstance().loadSafe(avatarImage.getContext(), avatarUrl, avatarImage, avatarOptions);
        }
        titleView.setText(titleText);
        setBodyText(bodyText);
        boolean leftButtonStyle = pendingArgs.getBoolean("leftButtonStyle", false);
        // An empty leftText (the default) shows the left button with a loading label until the
        // server reply arrives. For example, leftButtonStyle false and leftText "" give isShowLeft
        // true and a left button reading "加载中...".
        setRightButtonState(leftButtonStyle || TextUtils.isEmpty(leftText), leftText);
        // rightText is "" when no "rightbutton" value was set, which hides both the confirm text
        // and its divider.
        if (!"".equals(rightText)) {
            rightButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            rightButton.setText(rightText);
        } else {
            rightButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        levelIcon.setData(userLevel);

        // One of the two texts always ends up in the tip view; an empty tipText falls back to the
        // fixed notice.
        if (!TextUtils.isEmpty(tipText)) {
            tipView.setText(tipText);
        } else {
            tipView.setText("拉黑后用户不能发言和出价");
        }

        // 注册点击事件
        closeIcon.setOnClickListener(this::onCloseClick);
        leftButton.setOnClickListener(this::onLeftButtonClick);
        // The right layout and the confirm text inside it have separate handlers: the layout acts
        // as a blacklist button, and the text as the mute confirm.
        rightButtonLayout.setOnClickListener(this::onRightButtonClick);
        rightButton.setOnClickListener(this::onConfirmClick);

        // The give-card row appears only when it is enabled and stock is positive; with goldStock
        // 3 the countdown reads "(还剩3)". The tip view is realigned to the row's left edge only
        // when its params are RelativeLayout params.
        if (giveCardEnabled && goldStock > 0) {
            giveCardLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = tipView.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_LEFT, R.id.rl_give_card);
            }
            countdownText.setText("(" + "还剩" + goldStock + ")");
            giveCardButton.setOnClickListener(this::onGiveCardClick);
        }
    }

    private void setBodyText(CharSequence bodyText) {
        bodyView.setText(bodyText);
        // Posting defers the gravity check until after layout, so getLineCount reflects the new
        // text instead of a stale or zero count.
        bodyView.post(this::adjustBodyGravity);
    }

    /**
     * 添加响应：关闭
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 黑名单按钮：回调后关闭
     */
    private void onLeftButtonClick(View view) {
        if (shieldListener != null && shieldModel != null) {
            shieldListener.onBlackShield(shieldModel);
        }
        dismiss();
    }

    /**
     * 黑名单按钮：回调后关闭
     */
    private void onRightButtonClick(View view) {
        // Same action as the left button; setRightButtonState decides which of the two is visible.
        if (shieldListener != null && shieldModel != null) {
            shieldListener.onBlackShield(shieldModel);
        }
        dismiss();
    }

    /**
     * 禁言,添加事件回调
     */
    private void onConfirmClick(View view) {
        // Quick repeated taps are dropped. Unlike the blacklist buttons, this button never
        // dismisses, so the confirm listener decides when to close.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (confirmListener != null) {
            View.OnClickListener p = this.confirmListener;
            p.onClick(view);
        }
    }

    private void onGiveCardClick(View view) {
        if (giveCardListener != null) {
            giveCardListener.onClick(view);
        }
    }

    /**
     * Text on one line, or a zero line count, is centered; multi-line text keeps the layout's own
     * gravity.
     */
    private void adjustBodyGravity() {
        int lay = this.bodyView.getLineCount();
        if (lay <= 1) {
            this.bodyView.setGravity(Gravity.CENTER);
        }

    }

    /**
     * disableStr goes to whichever control is shown, either the left button or the loading label
     * inside the right layout, and the other control is hidden. An empty value becomes "加载中...",
     * so setRightButtonState(false, "") hides the left button and shows the right layout labeled
     * "加载中...".
     */
    private void setRightButtonState(boolean isShowLeft, String disableStr) {
        if (TextUtils.isEmpty(disableStr)) {
            disableStr = "加载中...";
        }

        if (isShowLeft) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(disableStr);
            rightButtonLayout.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.GONE);
            rightButtonLayout.setVisibility(View.VISIBLE);
            loadingText.setText(disableStr);
        }

    }

    @Override
    public void dismiss() {
        // A dialog with no FragmentManager, such as one never shown as a fragment or shown through
        // the fallback, is left alone instead of calling super.dismiss.
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    /**
     * 配置禁言内容
     */
    public IMShutUpDialog setBody(CharSequence body) {
        pendingArgs.putCharSequence("body", body);
        return this;
    }

    /**
     * populateViews and the shield callback read this value from pendingArgs itself, not from the
     * copied fields.
     */
    public IMShutUpDialog setLeftButtonStyle(boolean isLeftButtonStyle) {
        pendingArgs.putBoolean("leftButtonStyle", isLeftButtonStyle);
        return this;
    }

    public IMShutUpDialog setRightText(String rightText) {
        pendingArgs.putString("rightbutton", rightText);
        return this;
    }

    public IMShutUpDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage msg) {
        // Dismisses only for event code 2014 with data true; the data has to be a non-null
        // Boolean, since the cast and unboxing are unconditional.
        if (msg.getCode() == 2014) {
            if ((Boolean) msg.getData()) {
                dismiss();
            }
        }
    }

    public IMShutUpDialog setShieldListener(ShieldListener shieldListener) {
        this.shieldListener = shieldListener;
        return this;
    }

    public IMShutUpDialog setAvatarUrl(String url) {
        pendingArgs.putString("headurl", url);
        return this;
    }

    public IMShutUpDialog setLevel(String userLevel) {
        pendingArgs.putString("level", userLevel);
        return this;
    }

    public IMShutUpDialog setTitle(String userName) {
        pendingArgs.putString("title", userName);
        return this;
    }

    public IMShutUpDialog setRoomId(String roomId) {
        pendingArgs.putString("roomId", roomId);
        return this;
    }

    public IMShutUpDialog setGiveCardListener(View.OnClickListener giveCardListener) {
        this.giveCardListener = giveCardListener;
        return this;
    }

    public interface ShieldListener {
        void onBlackShield(LiveBlackShieldModel shieldModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregistration in onDestroy, so events reach the dialog across view
        // recreation until the fragment is destroyed.
        EventBusUtils.register(this);
        // showDialog supplies these arguments from pendingArgs; with no arguments, every field
        // keeps its initial value and userId stays null.
        argumentsBundle = getArguments();
        if (null != argumentsBundle) {
            canQuit = argumentsBundle.getBoolean("canquit", false);
            avatarUrl = argumentsBundle.getString("headurl", "");
            titleText = argumentsBundle.getString("title", "");
            bodyText = argumentsBundle.getCharSequence("body", "");
            rightText = argumentsBundle.getString("rightbutton", "");
            leftText = argumentsBundle.getString("leftbutton", "");
            userLevel = argumentsBundle.getString("level", "");
            giveCardEnabled = argumentsBundle.getBoolean("cangivecard", false);
            goldStock = argumentsBundle.getInt("goldstock", 0);
            tipText = argumentsBundle.getString("tvText1", "");
            userId = argumentsBundle.getString("userId", "");
            argumentsBundle.getString("roomId", "");
        }
        // 查询用户的拉黑状态和剩余禁言次数
        CommonUtil.requestShieldingTimes(getContext(), userId, 1, new RequestCallback() {
            @Override
            public void onSuccess(Object... data) {
                // Each returned item overwrites shieldModel, so the last one wins, and a null item
                // leaves shieldModel null and stops processing. The reply writes to views that
                // onCreateView binds.
                for (Object shield : data) {
                    shieldModel = (LiveBlackShieldModel) shield;
                    if (shieldModel == null) {
                        return;
                    }
                    // With getBanTimes() of 3 the label is "(今日剩余3次)". A blacklisted user gets
                    // "移出黑名单" instead, leftButtonStyle alone gives "加入黑名单(今日剩余3次)", and otherwise
                    // the count alone goes to the right layout's loading label.
                    String disableStr = "(今日剩余" + shieldModel.getBanTimes() + "次)";
                    final boolean leftButtonStyle = pendingArgs.getBoolean("leftButtonStyle", false);
                    if (shieldModel.isInBlackList()) {
                        disableStr = "移出黑名单";
                    } else if (leftButtonStyle) {
                        disableStr = "加入黑名单" + disableStr;
                    }
                    // 是否显示加入黑名单和禁言两个按钮
                    boolean isShowLeft = leftButtonStyle || shieldModel.isInBlackList();
                    // A blacklisted user forces the left-button layout even without
                    // leftButtonStyle, so its label replaces the right layout.
                    setRightButtonState(isShowLeft, disableStr);
                    // The characteristic label is visible only for a non-empty characteristic and
                    // never in left-button style, though its text is set whenever it is non-empty.
                    ViewUtils.setVisible(characteristicText, !TextUtils.isEmpty(shieldModel.getUserCharacteristic()) && !leftButtonStyle);
                    if (!TextUtils.isEmpty(shieldModel.getUserCharacteristic()))
                        characteristicText.setText(shieldModel.getUserCharacteristic());
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window has no title and a transparent background, and outside touches cancel it
            // only when the "canquit" argument was true.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(canQuit);
        }

        // Every view is looked up before populateViews runs, because it writes to all of them.
        View contentView = inflater.inflate(R.layout.layout_user_forbiddenwords, container);
        giveCardLayout = contentView.findViewById(R.id.rl_give_card);
        giveCardButton = contentView.findViewById(R.id.tv_give_card);
        countdownText = contentView.findViewById(R.id.tv_countdown);
        closeIcon = contentView.findViewById(R.id.shutup_dialog_close);
        avatarImage = contentView.findViewById(R.id.shutup_dialog_head);
        titleView = contentView.findViewById(R.id.shutup_dialog_title);
        bodyView = contentView.findViewById(R.id.tv_body_right);
        leftButton = contentView.findViewById(R.id.shutup_dialog_left_button);
        loadingText = contentView.findViewById(R.id.tv_shutup_loading);
        rightButtonLayout = contentView.findViewById(R.id.shutup_dialog_right_button);
        rightButton = contentView.findViewById(R.id.tv_shutup_confirm);
        divider = contentView.findViewById(R.id.shutup_divider);
        levelIcon = contentView.findViewById(R.id.tv_user_level);
        tipView = contentView.findViewById(R.id.body_text_left);
        characteristicText = contentView.findViewById(R.id.tv_characteristic);

        populateViews();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onDestroyView() {
        // After this, a rebuilt view's give-card button does nothing until setGiveCardListener is
        // called again.
        if (giveCardListener != null) {
            giveCardListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The width is 76 percent of the screen width, truncated, so a 1080-pixel display
            // gives 820 pixels, and the height wraps the content. getActivity has to be non-null
            // at this point.
            dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.76), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public IMShutUpDialog setTipText(String tipText) {
        pendingArgs.putString("tvText1", tipText);
        return this;
    }

    public IMShutUpDialog setUserId(String userId) {
        pendingArgs.putString("userId", userId);
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from the show transaction, for example after the host saved its
        // state, is swallowed, so the dialog silently does not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException err) {

        }
    }

    public void showDialog(Context context) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentManager manager = activity.getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            // Any dialog already under "commonDialog" is removed and the removal executed at once,
            // so the new dialog replaces it rather than stacking on top.
            Fragment prev = manager.findFragmentByTag("commonDialog");
            if (prev != null) {
                ft.remove(prev).commitAllowingStateLoss();
                manager.executePendingTransactions();
            }
            // Arguments have to be set before show, because onCreate reads the whole configuration
            // from them.
            setArguments(pendingArgs);
            show(manager, "commonDialog");
        } else {
            // The fallback never runs onCreate, so this path makes no shield request and no
            // EventBus registration.
            showFallbackDialog(context);
        }
    }
}
