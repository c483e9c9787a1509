/*
 * Bottom dialog for picking an auction end time from a list fetched from the server. initDialog
 * shows a loading overlay, then initList reads the pre-chosen id from the arguments, wires an
 * EndTimeAdapter with this dialog as its selection listener and starts the request. A successful
 * response hides the overlay and fills the adapter. When the adapter reports a pick through
 * onTimeSelected, the values are passed to the caller's OnDateTimeListener and the dialog closes.
 * It expects the arguments bundle set up by newInstance.
 */
package com.torbenia.wwdz.ui.auction.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.torbenia.wwdz.ui.auction.adapter.EndTimeAdapter;
import com.torbenia.wwdz.ui.auction.model.EndTimeModel;

import java.util.List;

public class AuctionDateDialog extends BaseDialogFragment
        implements EndTimeAdapter.OnTimeSelectListener {

    /**
     * Robust hot-patch hook; when a PatchProxy.proxy check reports isSupported, the method returns
     * the patched result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Loading overlay that covers the list until the end times arrive.
     */
    @BindView(R.id.fl_share_load)
    FrameLayout flShareLoad;

    @BindView(R.id.rv_times)
    RecyclerView rvTimes;

    private EndTimeAdapter adapter;
    private OnDateTimeListener listener;
    /**
     * Id of the end time chosen so far, read from the arguments and passed to the adapter's
     * setDate before the list loads.
     */
    String endTimeId;

    /**
     * Puts endTimeId under the key endtimeid_key, which initList reads back; a Fragment's
     * arguments survive recreation, unlike constructor fields.
     */
    public static AuctionDateDialog newInstance(String endTimeId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{endTimeId}, null, changeQuickRedirect, true, 1549, new Class[]{String.class}, AuctionDateDialog.class);
        if (result.isSupported) {
            return (AuctionDateDialog) result.result;
        }

        AuctionDateDialog dialog = new AuctionDateDialog();
        Bundle args = new Bundle();
        args.putString("endtimeid_key", endTimeId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Shows the overlay and gives it a click listener that does nothing, so taps land on the
     * overlay instead of the list below.
     */
    private void showShareLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1550, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.VISIBLE);
        }
        assert flShareLoad != null;
        flShareLoad.setOnClickListener(AuctionDateDialog::onShareLoadClick);
    }

    private void hideShareLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1551, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (flShareLoad != null) {
            flShareLoad.setVisibility(View.GONE);
        }
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1552, new Class[0], Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }

        // Title-less, full-width window pinned to the bottom of the screen; tapping outside
        // cancels it.
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_auction_date);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1553, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // The overlay goes up before the request starts, so the list can't be used until data
        // arrives.
        showShareLoad();
        initList();
    }

    private void initList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1554, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // If the dialog was built without arguments, getArguments() returns null and this line
        // throws.
        endTimeId = getArguments().getString("endtimeid_key");
        adapter = new EndTimeAdapter();
        adapter.setListener(this);
        rvTimes.setAdapter(adapter);
        rvTimes.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The initial selection is handed over before any rows exist.
        adapter.setDate(endTimeId);
        loadEndTimes();
    }

    private void loadEndTimes() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1555, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            rvTimes.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 1558, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 1559, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }

                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            // The reply comes back through the callback. Only a body whose code is 1001 and whose
            // data is non-null hides the overlay and fills the list; any other code leaves the
            // overlay up over an empty list.
            HttpClient.getInstance().request(ApiUrls.END_TIME_LIST,
                    new ResponseCallback<ResponseData<List<EndTimeModel>>>() {
                        @Override
                        public void onSuccess(Response<ResponseData<List<EndTimeModel>>> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1560, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            if (response.body().getCode() == 1001 && response.body().getData() != null) {
                                hideShareLoad();
                                adapter.setTimeList(response.body().getData());
                            }
                        }

                        @Override
                        public void onError(Response<ResponseData<List<EndTimeModel>>> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1561, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // Errors only show a toast of the exception message; the overlay stays
                            // visible.
                            com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                        }
                    });
        } catch (Exception e) {
            // Any exception thrown while registering the listener or issuing the request is only
            // logged.
            LogUtil.error("AuctionDateDialog" + e.getMessage());
        }
    }

    // Consumes taps on the loading overlay so they don't reach the views below.
    private static void onShareLoadClick(View view) {
    }

    /**
     * Forwards the pick to the caller's listener if one is set, then closes.
     * dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
     * where a plain dismiss would throw.
     */
    private void notifyDateSelected(String start, String end, int step, Integer addPrice) {
        if (PatchProxy.proxy(new Object[]{start, end, new Integer(step), addPrice}, this, changeQuickRedirect, false, 1556, new Class[]{String.class, String.class, Integer.TYPE, Integer.class}, Void.TYPE).isSupported) {
            return;
        }

        if (listener != null) {
            listener.onDateTime(start, end, step, addPrice);
        }
        this.dismissAllowingStateLoss();
    }

    public void setListener(OnDateTimeListener listener) {
        this.listener = listener;
    }

    /**
     * Called by EndTimeAdapter when a row is picked; the four values pass through unchanged.
     */
    @Override
    public void onTimeSelected(String start, String end, int step, Integer addPrice) {
        if (PatchProxy.proxy(new Object[]{start, end, new Integer(step), addPrice}, this, changeQuickRedirect, false, 1557, new Class[]{String.class, String.class, Integer.TYPE, Integer.class}, Void.TYPE).isSupported) {
            return;
        }

        notifyDateSelected(start, end, step, addPrice);
    }

    /**
     * Receives the chosen start and end strings, step and addPrice exactly as the adapter reported
     * them.
     */
    public interface OnDateTimeListener {
        void onDateTime(String start, String end, int step, Integer addPrice);
    }
}
