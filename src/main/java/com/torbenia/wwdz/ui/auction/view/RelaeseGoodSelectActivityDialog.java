/*
 * Shows a bottom sheet in which the user picks an activity from a list passed in through the
 * fragment arguments, and hands the choice back through ActivitySelectListener. createDialog
 * builds the window, and initDialog then reads the list, fills SelectActivityAdapter and wires the
 * confirm and close buttons. The adapter holds the selection: confirm keeps the sheet open until
 * the adapter reports a selected activity, then passes both the full list and the selected item to
 * the listener. The @BindView fields are filled by the binding object that
 * RelaeseGoodSelectActivityDialog_ViewBinder creates, and initDialog relies on them being set.
 */
package com.torbenia.wwdz.ui.auction.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.auction.adapter.SelectActivityAdapter;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RelaeseGoodSelectActivityDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SelectActivityAdapter adapter;

    @BindView(R.id.img_close)
    public ImageView imgClose;
    /**
     * Optional. When it is null, confirm still closes the dialog but reports nothing.
     */
    private ActivitySelectListener listener;

    @BindView(R.id.rv_activity)
    public RecyclerView rvActivity;

    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    /**
     * Local copy of the argument list, handed to the adapter. It starts empty, so a missing list
     * yields an empty sheet.
     */
    private List<ApplyActivity> activityList = new ArrayList<>();

    public interface ActivitySelectListener {
        void onActivitySelected(List<ApplyActivity> applyActivities, ApplyActivity selectedActivity);
    }

    public void setListener(ActivitySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1864, new Class[0], Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_activity);
        // Outside taps and the back key do not close the sheet. It ends only through the close
        // icon or a confirm with a selection.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The sheet is anchored to the bottom and spans the full width.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void initDialog(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1865, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // getArguments() must be set before the dialog is shown, with the list stored as a
            // Serializable under this key. A missing key leaves the list empty.
            List<ApplyActivity> activities = (List) getArguments().getSerializable("activity_list_can_select");
            if (activities != null) {
                this.activityList.addAll(activities);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            this.rvActivity.setLayoutManager(layoutManager);
            this.adapter = new SelectActivityAdapter();
            this.adapter.setActivities(this.activityList);
            this.rvActivity.setAdapter(this.adapter);
            this.rvActivity.addItemDecoration(new SelectActivityAdapter.SpacesItemDecoration(ScreenUtils2.dp2px(10.0f)));
            this.tvConfirm.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1867, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The check depends only on the adapter's selected item, so the toast
                        // shows and the sheet stays open until one is picked.
                        if (!RelaeseGoodSelectActivityDialog.this.hasSelection(RelaeseGoodSelectActivityDialog.this.adapter.getActivities())) {
                            ToastUtil.show("请选择报名场次");
                            return;
                        }
                        if (RelaeseGoodSelectActivityDialog.this.listener != null) {
                            RelaeseGoodSelectActivityDialog.this.listener.onActivitySelected(RelaeseGoodSelectActivityDialog.this.adapter.getActivities(), RelaeseGoodSelectActivityDialog.this.adapter.getSelectedActivity());
                        }
                        // The sheet closes after a valid confirm whether or not a listener was
                        // set.
                        RelaeseGoodSelectActivityDialog.this.dismiss();
                    }
                }
            });
            this.imgClose.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1868, new Class[]{View.class}, Void.TYPE).isSupported) {
                        RelaeseGoodSelectActivityDialog.this.dismiss();
                    }
                }
            });
        }
    }

    /**
     * The list argument is not consulted. The result is true exactly when the adapter has a
     * selected activity.
     */
    private boolean hasSelection(List<ApplyActivity> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1866, new Class[]{List.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this.adapter.getSelectedActivity() != null;
    }
}
