/*
 * Shows a full-width dialog that lists the auction instruction fields from a
 * ContentExtraJsonModel. newInstance stores the model in the fragment arguments. createDialog
 * builds the window, and initDialog later reads the model back to fill the title and a
 * RecyclerView through AuctionBidAdapter. The one button and the dismiss override both close the
 * dialog only while it is attached to a FragmentManager.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.goods.adapter.AuctionBidAdapter;
import com.torbenia.wwdz.ui.goods.model.ContentExtraJsonModel;

public class BidExplanationDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R.id.rv_bid_explanation)
    RecyclerView rvBidExplanation;
    @BindView(R.id.tv_bid_explanation_title)
    TextView tvBidExplanationTitle;

    /**
     * The model is stored under the key "BidExplanationDialog", which initDialog reads back. The
     * two keys must match, or the list stays empty.
     */
    public static BidExplanationDialog newInstance(ContentExtraJsonModel contentExtra) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contentExtra}, null, patchRedirect, true, 3901, new Class[]{ContentExtraJsonModel.class}, BidExplanationDialog.class);
        if (proxy.isSupported) {
            return (BidExplanationDialog) proxy.result;
        }
        BidExplanationDialog conditionFragment = new BidExplanationDialog();
        Bundle args = new Bundle();
        args.putSerializable("BidExplanationDialog", contentExtra);
        conditionFragment.setArguments(args);
        return conditionFragment;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3902, new Class[0], Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        // The dialog uses the BottomEnterDialogStyle theme.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_bid_explanation);
        // Tapping outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog spans the screen width, centred vertically.
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 3903, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // getArguments() returns null if the dialog was not created through newInstance, and
            // this line then throws.
            ContentExtraJsonModel extraJson = (ContentExtraJsonModel) getArguments().getSerializable("BidExplanationDialog");
            // If the model, its instruction, the field list or any list entry is missing or empty,
            // nothing is set. The title and list then keep whatever the layout shows.
            if (extraJson != null && extraJson.getAuctionInstruction() != null && extraJson.getAuctionInstruction().getField() != null && extraJson.getAuctionInstruction().getField().size() > 0) {
                this.tvBidExplanationTitle.setText(extraJson.getAuctionInstruction().getTitle());
                // A fresh adapter and a vertical LinearLayoutManager are attached each time
                // initDialog runs.
                AuctionBidAdapter adapter = new AuctionBidAdapter(getActivity());
                this.rvBidExplanation.setLayoutManager(new LinearLayoutManager(getActivity()));
                this.rvBidExplanation.setAdapter(adapter);
                adapter.clear();
                // Each instruction field becomes one row, in list order.
                adapter.addAll(extraJson.getAuctionInstruction().getField());
            }
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss() is skipped when the fragment has no FragmentManager, for example when it
        // is not attached.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3904, new Class[0], Void.TYPE).isSupported && getFragmentManager() != null) {
            super.dismiss();
        }
    }

    @OnClick(R.id.tv_yes)
    public void click(View v) {
        // Only a click whose view id is tv_yes closes the dialog.
        if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3905, new Class[]{View.class}, Void.TYPE).isSupported && v.getId() == R.id.tv_yes) {
            dismiss();
        }
    }
}
