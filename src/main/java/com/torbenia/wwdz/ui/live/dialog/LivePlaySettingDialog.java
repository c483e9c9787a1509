/*
 * Bottom sheet with two switches for live playback outside the room: a floating-window switch and
 * a background-audio switch. Each switch starts from its stored preference, saves its new value
 * when toggled and then calls updateBackgroundPlayInfo. That method posts event 3015 with a
 * LiveBackgroundPlayModel built from the current state of both switches.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.model.LiveBackgroundPlayModel;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.ui.live.floatwindow.FloatWindowManager;

public class LivePlaySettingDialog extends WwdzBaseBottomDialog {
    public static LivePlaySettingDialog newInstance() {
        return new LivePlaySettingDialog();
    }

    @BindView(2131296774)
    CheckBox mCbSwitch;

    @BindView(2131296775)
    CheckBox mCbSwitchBackGround;

    /**
     * Background support is on when either switch is on, and the floating window is requested only
     * when the first switch is on. For example, float off and audio on gives support true and
     * floating window false. Nothing is posted while either box is unbound.
     */
    private void updateBackgroundPlayInfo() {
        if (mCbSwitch == null || mCbSwitchBackGround == null) {
            return;
        }

        boolean isCheckedFloatPlay = mCbSwitch.isChecked();
        boolean isCheckedLeaveRoomPlay = mCbSwitchBackGround.isChecked();
        LiveBackgroundPlayModel model = new LiveBackgroundPlayModel();
        model.setSupportBackground(isCheckedFloatPlay || isCheckedLeaveRoomPlay);
        model.setNeedFloatWindowView(isCheckedFloatPlay);
        EventBusUtils.postEvent(new EventMessage<>(3015, model));
    }

    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    protected int getDialogHeight() {
        return ViewUtil.dpToPx(255.0F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_player_setting;
    }

    /**
     * The float switch shows as on only when the stored value is true and the device supports
     * floating windows, so a stored true on an unsupported device shows as off while the stored
     * value stays unchanged.
     */
    @Override
    public void initView() {
        boolean isSwitchSwitchOn = PreferenceUtil.getInstance().getBooleanOrDefault("sp_live_quit_start_float_play", false);
        boolean isSystemSupportFloat = FloatWindowManager.getInstance().isFloatSupported(getContext());
        boolean switchIsOn = isSwitchSwitchOn && isSystemSupportFloat;
        mCbSwitch.setChecked(switchIsOn);
        mCbSwitch.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.live_play_item_state));
        mCbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on saves true even when the permission check fails; in that
                // case the sheet closes, and the event is still posted afterwards.
                if (isChecked) {
                    boolean isSystemSupportFloat = FloatWindowManager.getInstance().checkFloatPermission(getContext());
                    PreferenceUtil.getInstance().putBoolean("sp_live_quit_start_float_play", Boolean.TRUE);
                    if (!isSystemSupportFloat) {
                        close();
                    }
                } else {
                    PreferenceUtil.getInstance().putBoolean("sp_live_quit_start_float_play", Boolean.FALSE);
                }
                updateBackgroundPlayInfo();
            }
        });

        // The audio switch mirrors its preference directly, with no device check.
        boolean isBackgroundPlayAudioOpen = PreferenceUtil.getInstance().getBooleanOrDefault("sp_live_background_play_audio", false);
        mCbSwitchBackGround.setChecked(isBackgroundPlayAudioOpen);
        mCbSwitchBackGround.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.live_play_item_state));
        mCbSwitchBackGround.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtil.getInstance().putBoolean("sp_live_background_play_audio", isChecked);
                updateBackgroundPlayInfo();
            }
        });

    }
}
