/*
 * Lets the user pick one sub-warehouse from a list and hands that choice to a callback. The
 * warehouse data arrives as a JSON string under "warehouse_key", and the preselected id arrives
 * under "select_warehouse". Both are read in onCreate. onViewCreated then fills a RecyclerView
 * adapter and marks the row whose id matches. The current choice lives in selectedSubWarehouse,
 * which is set both by that initial match and by later taps in the adapter. Submit passes the
 * choice to confirmListener without closing the dialog, while cancel dismisses it.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.google.gson.Gson;
import com.torbenia.wwdz.ui.warehouse.SubWarehouseCallback;
import com.torbenia.wwdz.ui.shop.adapter.SelectSourceWarehouseAdapter;
import com.torbenia.wwdz.ui.shop.service.SourceWarehouseResponse;

public class SelectSourceWarehouseDialog extends DialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(2131300344)
    RecyclerView rvSourceWarehouse;
    @BindView(2131301460)
    TextView tvExplain;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private SelectSourceWarehouseAdapter adapter;
    private SourceWarehouseResponse sourceWarehouse;
    private String selectedWarehouseId;
    /**
     * This stays null until either the preselected id matches a row or the user picks one, so
     * submit can deliver null.
     */
    private SourceWarehouseResponse.SubWarehouseListBean selectedSubWarehouse;
    private SubWarehouseCallback confirmListener;

    private void setSelectedWarehouse(SourceWarehouseResponse.SubWarehouseListBean bean) {
        this.selectedSubWarehouse = bean;
    }

    public void setConfirmListener(SubWarehouseCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * This runs after the dialog exists, so its window can be given a transparent background, full
     * size, and bottom gravity.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String warehouse = getArguments().getString("warehouse_key");
            // Gson parses the JSON string into the response model that later supplies the
            // sub-warehouse list.
            sourceWarehouse = new Gson().fromJson(warehouse, SourceWarehouseResponse.class);
            selectedWarehouseId = getArguments().getString("select_warehouse");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131493329, container, false);
        // ButterKnife fills the @BindView fields and wires the @OnClick handler, so the fields are
        // only usable after this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_submit) {
            if (confirmListener != null) {
                confirmListener.onSubWarehouseSelected(selectedSubWarehouse);
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SelectSourceWarehouseAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvSourceWarehouse.setLayoutManager(layoutManager);
        adapter.setWarehouses(sourceWarehouse.getSubWarehouseList());
        // The loop stops at the first row whose id equals selectedWarehouseId. For example, the id
        // "B" in the list [A, B, C] selects index 1. An empty id or no match leaves no row marked
        // and the selection null.
        for (int i = 0; i < sourceWarehouse.getSubWarehouseList().size(); i++) {
            if (!TextUtils.isEmpty(selectedWarehouseId)) {
                if (selectedWarehouseId.equals(sourceWarehouse.getSubWarehouseList().get(i).getId())) {
                    selectedSubWarehouse = sourceWarehouse.getSubWarehouseList().get(i);
                    adapter.setSelectedPosition(i);
                    break;
                }
            }
        }
        // Each tap in the adapter replaces the preselected entry with the tapped one.
        adapter.setOnItemSelectListener(bean -> setSelectedWarehouse(bean));
        // The adapter is attached only after its data and selected position are set, so the first
        // layout already shows the preselection.
        rvSourceWarehouse.setAdapter(adapter);
    }
}
