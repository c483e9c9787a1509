/*
 * Presents a bottom sheet with two pay-method icons and a cancel action, either as a
 * DialogFragment or, when the context is not a FragmentActivity, as a plain AlertDialog that
 * inflates the same layout. Callers set the three click listeners through chained setters and then
 * call show2. Both paths read those fields at click time, so the listeners set on this instance
 * serve either dialog. Cancel forwards its click and then closes whichever dialog is showing.
 * show2 removes any earlier fragment with the same tag before showing, and show swallows
 * IllegalStateException.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.view.PayMethodView;

/**
 * @Description : 选择支付方式
 */
public class SelectePayMethodDialog extends DialogFragment {
    /**
     * These views are found in onCreateView and stay unset on the AlertDialog path, which uses its
     * own local views.
     */
    private PayMethodView payMethodView;
    private TextView cancelView;
    /**
     * Optional callbacks, and a null one only skips forwarding.
     */
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private View.OnClickListener cancelClickListener;

    public static SelectePayMethodDialog newInstance() {
        return new SelectePayMethodDialog();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The style has to be set in onCreate, before the fragment builds its dialog.
        super.onCreate(savedInstanceState);
        // Only the theme changes.
        setStyle(STYLE_NORMAL, R.style.BottomEnterDialogStyle);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if (null != dialog) {
            // The title feature must be requested before the window content is set, and the window
            // background is cleared to transparent.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(true);
        }

        View mRootView = inflater.inflate(R.layout.view_choose_pay_dialog, container);

        payMethodView = mRootView.findViewById(R.id.pmv_check_pay_method);
        cancelView = mRootView.findViewById(R.id.tv_choose_pay_cancel);
        bindListeners();

        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Done in onStart because the window exists by then. It pins the sheet to the bottom
            // at full width and content height.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void bindListeners() {
        // Method references forward to the fields when clicked, so setters called after showing
        // still take effect.
        payMethodView.setLeftIconOnClickListener(this::onLeftIconClick);
        payMethodView.setRightIconOnClickListener(this::onRightIconClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private void onLeftIconClick(View v) {
        if (null != leftClickListener) {
            leftClickListener.onClick(v);
        }
    }

    private void onRightIconClick(View v) {
        if (null != rightClickListener) {
            rightClickListener.onClick(v);
        }
    }

    private void onCancelClick(View v) {
        if (null != cancelClickListener) {
            cancelClickListener.onClick(v);
        }
        // Cancel closes the sheet even when no cancel listener is set.
        dismiss();
    }

    /**
     * Returns this so the setters can be chained before show2.
     */
    public SelectePayMethodDialog setLeftClickListener(View.OnClickListener e) {
        this.leftClickListener = e;
        return this;
    }

    public SelectePayMethodDialog setRightClickListener(View.OnClickListener d) {
        this.rightClickListener = d;
        return this;
    }

    public SelectePayMethodDialog setCancelClickListener(View.OnClickListener f) {
        this.cancelClickListener = f;
        return this;
    }

    public void show2(final Context context) {
        // A null context shows nothing.
        if (null == context) {
            return;
        }
        if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity)context).getSupportFragmentManager();
            final String stackTag = "SelectePayDialog";
            FragmentTransaction ft = fm.beginTransaction();
            // 查找是否已有同tag的弹窗
            Fragment frg = fm.findFragmentByTag(stackTag);
            // The old fragment is removed and pending transactions are run at once, so the removal
            // finishes before show adds a new fragment under the same tag, and only one sheet
            // stays on screen.
            if (null != frg) {
                ft.remove(frg).commit();
                fm.executePendingTransactions();
            }
            show(fm, stackTag);
        } else {
            // A context that is not a FragmentActivity has no support FragmentManager, so a plain
            // AlertDialog is used instead.
            showAlertDialog(context);
        }
    }

    private void showAlertDialog(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_choose_pay_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(rootView)
                .create();

        PayMethodView mPayMethodView = rootView.findViewById(R.id.pmv_check_pay_method);
        TextView mCancelView = rootView.findViewById(R.id.tv_choose_pay_cancel);

        mPayMethodView.setLeftIconOnClickListener(this::onAlertLeftClick);
        mPayMethodView.setRightIconOnClickListener(this::onAlertRightClick);
        // The lambda captures this AlertDialog, so cancel closes the window that was clicked.
        mCancelView.setOnClickListener(v -> onAlertCancelClick(v, dialog));

        dialog.show();
    }

    private void onAlertLeftClick(View v) {
        if (null != leftClickListener) {
            leftClickListener.onClick(v);
        }
    }

    private void onAlertRightClick(View v) {
        if (null != rightClickListener) {
            rightClickListener.onClick(v);
        }
    }

    private void onAlertCancelClick(View v, Dialog alertDialog) {
        if (null != cancelClickListener) {
            cancelClickListener.onClick(v);
        }
        // 此弹窗未经FragmentManager显示, 直接关闭AlertDialog
        alertDialog.dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException exception) {
            // ignore
        }
    }
}
