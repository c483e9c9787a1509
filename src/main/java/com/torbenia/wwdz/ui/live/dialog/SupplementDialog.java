/*
 * Bottom dialog that hosts a SupplementFragment in its container. It closes when the title bar's
 * left icon or the bar itself is tapped, or when event code 10003 reaches receiveEvent. Its height
 * is half the real screen height plus 100 dp, and the background behind it is not dimmed.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.mobile.auth.R;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.fragment.SupplementFragment;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.TitleBarOld;

public class SupplementDialog extends WwdzBaseBottomDialog {


    @BindView(R.id.title_bar)
    TitleBarOld titleBar;

    public static SupplementDialog newInstance() {
        SupplementDialog fragment = new SupplementDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setListener() {
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getDialogHeight() {
        // A 2000 px tall screen gives 1000 px, plus the pixel size of 100 dp on that device.
        return ScreenUtils2.getRealScreenHeight(App.getInstance()) / 2
                + CommonUtil.dp2px(100.0F);
    }

    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131493351;
    }

    @Override
    public void initView() {
        SupplementFragment fragment = new SupplementFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
        setListener();
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        // Every other event code is ignored.
        if (message.getCode() == 10003) {
            dismiss();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
