/*
 * Displays a centered notice that the user's player level has risen to a given shop grade, with
 * one button that routes to a jump target and then closes. newInstance stores the grade and jump
 * strings in the arguments. onCreate applies the dialog style and copies those strings into fields
 * through readArguments, which has to run before onCreateView builds the message from them and
 * from the account's player level. show checks the activity and then adds the fragment with a
 * commit that tolerates state loss. The lifecycle methods and the click handler let PatchProxy
 * take the call first when a patch applies.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.AccountUtil;

public class ShopGradeDialog extends DialogFragment {
    public static ChangeQuickRedirect redirect;
    /**
     * shopGrade and shopJump are filled once in readArguments and stay null when the fragment has
     * no arguments bundle.
     */
    private String shopGrade;
    private String shopJump;

    @BindView(R.id.tv_show_shop_grade)
    TextView shopGradeTv;
    @BindView(R.id.tv_i_know)
    TextView iKnowTv;

    public static ShopGradeDialog newInstance(String grade, String jump) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{grade, jump}, null, redirect, true, 10497, new Class[]{String.class, String.class}, ShopGradeDialog.class);
        if (proxy.isSupported) {
            return (ShopGradeDialog) proxy.result;
        }
        ShopGradeDialog showGradeDialog = new ShopGradeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("shop_grade", grade);
        bundle.putString("shop_jump", jump);
        showGradeDialog.setArguments(bundle);
        return showGradeDialog;
    }

    public void show(FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, redirect, false, 10498, new Class[]{FragmentActivity.class}, void.class).isSupported) {
            return;
        }
        // Each guard returns silently, so show on a null or destroyed activity displays nothing
        // instead of throwing.
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (null == activity.getSupportFragmentManager()) {
            return;
        }
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(this, "ShopGradeDialog");
        // commitAllowingStateLoss lets show run even after the activity has saved its state; in
        // that case the dialog is not part of the saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 10499, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if it is called before the dialog is created, which onCreate
        // ensures because onCreateDialog runs later.
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, R.style.BottomEnterDialogStyle);
        readArguments();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 10500, new Class[]{Bundle.class}, Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, redirect, false, 10501, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = inflater.inflate(R.layout.dialog_show_grade, container, false);
        // ButterKnife fills shopGradeTv here, so the text can be set only after this call.
        ButterKnife.bind(this, view);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("您的玩家等级");
        // Level 4 and level 5 get their own titles, and any other level gets the plain one; for
        // example, level 5 with grade "A" gives "您的玩家等级 大师玩家", a newline, then "已提升至 A".
        // getUserInfo() is read for each check, so it must be non-null.
        if (AccountUtil.getInstance().getUserInfo().getUserPlayerLevel() == 4) {
            stringBuilder.append(" 资深玩家\n");
        } else if (AccountUtil.getInstance().getUserInfo().getUserPlayerLevel() == 5) {
            stringBuilder.append(" 大师玩家\n");
        } else {
            stringBuilder.append(" 玩家\n");
        }
        stringBuilder.append("已提升至 " + shopGrade);
        shopGradeTv.setText(stringBuilder.toString());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, redirect, false, 10502, new Class[]{View.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        // Only the gravity is changed; unlike the other dialogs in this package, width is not
        // forced to MATCH_PARENT and is left to the style.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        super.onViewCreated(view, savedInstanceState);
    }

    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 10503, new Class[0], void.class).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            shopGrade = bundle.getString("shop_grade");
            shopJump = bundle.getString("shop_jump");
        }
    }


    @OnClick(R.id.tv_i_know)
    public void click(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 10504, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_i_know:
                // Routing happens before dismiss, so getContext() is read while the fragment is
                // still attached.
                BusinessRouter.route(this.getContext(), shopJump, true);
                dismiss();
                break;
        }
    }
}
