/*
 * Bottom dialog that fetches earnest-money amounts as strings from the server and shows them in a
 * four-column grid, with the current amount highlighted through the adapter. initDialog reads the
 * current key from the arguments, sets up the grid, shows the loading overlay and starts the
 * request. A successful response hides the overlay, adds the amounts and installs the item click
 * handler. A tap records the amount, updates the highlight, passes it to the
 * OnEarnestMoneyListener and dismisses. Unlike the end-time dialog, a tap outside does not close
 * it.
 */
package com.torbenia.wwdz.ui.auction.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.adapter.EarnestMoneyAdapter;

import java.util.List;

public class EarnestMoneyDialog extends BaseDialogFragment {

    /**
     * Robust hot-patch hook; when a PatchProxy.proxy check reports isSupported, the method returns
     * the patched result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.rv_earnest_money)
    RecyclerView rvEarnestMoney;

    @BindView(R.id.fl_share_load)
    FrameLayout flShareLoad;

    /**
     * Currently selected amount; it starts from the arguments and each tap replaces it.
     */
    private String earnestMoneyKey;
    private EarnestMoneyAdapter adapter;
    private OnEarnestMoneyListener listener;

    /**
     * Stores the key under earnest_money_key, which initDialog reads back from the arguments.
     */
    public static EarnestMoneyDialog newInstance(String earnestMoneyKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{earnestMoneyKey}, null, changeQuickRedirect, true, 1564, new Class[]{String.class}, EarnestMoneyDialog.class);
        if (result.isSupported) {
            return (EarnestMoneyDialog) result.result;
        }

        EarnestMoneyDialog dialog = new EarnestMoneyDialog();
        Bundle args = new Bundle();
        args.putString("earnest_money_key", earnestMoneyKey);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Shows the overlay and gives it a no-op click listener so taps don't reach the grid
     * underneath.
     */
    private void showShareLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1565, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.VISIBLE);
        }
        assert flShareLoad != null;
        flShareLoad.setOnClickListener(EarnestMoneyDialog::onShareLoadClick);
    }

    private void hideShareLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1566, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.GONE);
        }
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1567, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }

        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_earnest_money);
        // Outside taps don't close this dialog, so it stays open until an amount is picked or it
        // is closed another way.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1568, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // If the dialog was built without arguments, getArguments() returns null and this line
        // throws.
        earnestMoneyKey = getArguments().getString("earnest_money_key");
        adapter = new EarnestMoneyAdapter(getActivity());
        // Four columns, e.g. ten amounts fill three rows, the last holding two.
        rvEarnestMoney.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvEarnestMoney.setAdapter(adapter);
        // The highlight is set before any amounts have loaded.
        adapter.setSelectedItem(earnestMoneyKey);
        showShareLoad();
        loadEarnestMoneyList();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1569, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Skips dismissal when the fragment has no FragmentManager, i.e. is no longer attached, so
        // a late tap after detaching does nothing.
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    private void loadEarnestMoneyList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1570, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            HttpClient.getInstance().request(ApiUrls.EARNEST_MONEY_LIST,
                    new ResponseCallback<ResponseData<List<String>>>() {
                        @Override
                        public void onSuccess(Response<ResponseData<List<String>>> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1572, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // Only code 1001 with non-null data fills the grid; otherwise the
                            // overlay stays up and no click handler is set.
                            if (response.body().getCode() == 1001 && response.body().getData() != null) {
                                List<String> models = response.body().getData();

                                hideShareLoad();
                                adapter.addAll(models);
                                // The click handler is installed only after data arrives, and the
                                // index i is read against models, the same list just added to the
                                // adapter.
                                adapter.setOnItemClickListener(i -> selectItem(models, i));
                            }
                        }

                        private void selectItem(List<String> models, int i) {
                            if (PatchProxy.proxy(new Object[]{models, new Integer(i)}, this, changeQuickRedirect, false, 1574, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }

                            // Records the tapped amount and updates the highlight before
                            // notifying, so the adapter shows the new choice as the dialog closes.
                            earnestMoneyKey = models.get(i);
                            adapter.setSelectedItem(earnestMoneyKey);
                            notifyMoneySelected(models.get(i));
                        }

                        @Override
                        public void onError(Response<ResponseData<List<String>>> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1573, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // Errors only show a toast of the exception message; the overlay stays
                            // visible.
                            com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                        }
                    });
        } catch (Exception e) {
            // Any exception thrown while issuing the request is only logged.
            LogUtil.error("EarnestMoneyDialog" + e.getMessage());
        }
    }

    // Consumes taps on the loading overlay so they don't reach the views below.
    private static void onShareLoadClick(View view) {
    }

    /**
     * Calls the listener if one is set, then dismiss(), which does nothing once the fragment is
     * detached.
     */
    private void notifyMoneySelected(String money) {
        if (PatchProxy.proxy(new Object[]{money}, this, changeQuickRedirect, false, 1571, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (listener != null) {
            listener.onEarnestMoney(money);
        }
        dismiss();
    }

    public void setListener(OnEarnestMoneyListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen amount as the same string the server sent.
     */
    public interface OnEarnestMoneyListener {
        void onEarnestMoney(String money);
    }
}
