/*
 * Bottom dialog without background dim that hosts a ConsignmentListFragment in its container and
 * serves as that fragment's edit callback. initView places the fragment through the child fragment
 * manager and makes both the title bar's left icon and the bar itself dismiss the dialog. An
 * edit-and-publish call from the fragment opens a SupplementDialog as a child, and a received
 * event with code 10003 closes this dialog.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.mobile.auth.R;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.fragment.ConsignmentListFragment;
import com.torbenia.wwdz.ui.live.publish.PublishCallback;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.TitleBarOld;

/**
 * 寄售列表
 */
public class ConsignmentListDialog extends WwdzBaseBottomDialog implements PublishCallback {

    @BindView(2131300764)
    TitleBarOld titleBar;

    public static ConsignmentListDialog newInstance() {
        ConsignmentListDialog dialog = new ConsignmentListDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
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
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131493251;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void editAndPublish() {
        // Shown through the child fragment manager, so the supplement dialog is tied to this
        // dialog's lifetime.
        SupplementDialog.newInstance().show(getChildFragmentManager(),"SupplementDialog");
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        if (message.getCode() == 10003) {
            dismiss();
        }
    }


    @Override
    protected int getDialogHeight() {
            // Half the real screen height plus 100dp; for example, a 2400px screen at 3x density
            // gives 1200 + 300 = 1500px.
            return ScreenUtils2.getRealScreenHeight(App.getInstance()) / 2 + CommonUtil.dp2px(100);
    }

    @Override
    public void initView() {
        ConsignmentListFragment consignmentListFragment = new ConsignmentListFragment();
        consignmentListFragment.setEditCallback(this);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace rather than add, so a second initView swaps in a fresh list fragment instead of
        // stacking another one.
        fragmentTransaction.replace(R.id.container, consignmentListFragment);
        fragmentTransaction.commitAllowingStateLoss();
        setListener();
    }

}
