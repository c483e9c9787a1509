/*
 * Bottom-anchored, full-width dialog that lists goods types in a RecyclerView with one type marked
 * as selected. newInstance stores the selected tag id and the list in the arguments, and
 * initDialog reads them, builds a BillingGoodsTypeAdapter and wires its selection callback. A pick
 * goes to the listener set through setListener and then closes the dialog; the close icon only
 * dismisses.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.adapter.BillingGoodsTypeAdapter;
import com.torbenia.wwdz.ui.live.model.ShopGoodTypeModel;

import java.util.ArrayList;

public class BillingGoodsTypeDialog extends BaseDialogFragment {

    @BindView(2131300326)
    RecyclerView rvRoom;
    /**
     * Supplied by the caller through setListener; while it is null, picks neither report nor close
     * the dialog.
     */
    private OnGoodsTypeSelectedListener listener;
    private BillingGoodsTypeAdapter adapter;

    public static BillingGoodsTypeDialog newInstance(long goodTagId, ArrayList<ShopGoodTypeModel.LiveItemTypeListBean> list) {
        BillingGoodsTypeDialog dialog = new BillingGoodsTypeDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("good_tag_id", goodTagId);
        // The list entries must be Parcelable for putParcelableArrayList, and initDialog reads
        // them back under the same key.
        bundle.putParcelableArrayList("good_tag_list", list);
        dialog.setArguments(bundle);
        return dialog;
    }


    @OnClick(R.id.iv_close)
    public void click(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Uses the state-loss variant, so dismissing after the host has saved its state does not
     * throw; the call is skipped while detached.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null)
            super.dismissAllowingStateLoss();
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493423);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle bundle) {
        // getLong yields 0 when the key is absent, so the adapter then gets 0 as the selected id.
        long selectedTagId = getArguments().getLong("good_tag_id");
        ArrayList<ShopGoodTypeModel.LiveItemTypeListBean> dataList = getArguments().getParcelableArrayList("good_tag_list");
        rvRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BillingGoodsTypeAdapter(getContext());
        adapter.setSelectedTagId(selectedTagId);
        adapter.addAll(dataList);
        rvRoom.setAdapter(adapter);
        adapter.setOnTypeSelectListener(new BillingGoodsTypeAdapter.OnTypeSelectListener() {
            @Override
            public void onSelected(long tagId, String tagName) {
                // Without a listener the tap is ignored and the dialog stays open; with one, it
                // receives the tag id and name and the dialog closes.
                if(listener != null){
                    listener.onGoodsTypeSelected(tagId,tagName);
                    dismiss();
                }
            }
        });
    }

    public void setListener(OnGoodsTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsTypeSelectedListener {
        void onGoodsTypeSelected(long id, String name);
    }
}
