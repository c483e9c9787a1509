/*
 * Shows a bottom dialog for choosing one warehouse from two tabs: sub warehouses on tab 0 and
 * master warehouses on tab 1. Both lists come from an AppraisalCheckModel passed in the arguments.
 * One adapter is reused for both tabs; switching tabs swaps its list and re-highlights the current
 * choice by id. curSelectBean holds the single choice across both tabs. On confirm, a tips dialog
 * may be shown first; otherwise the callback gets the choice and the dialog closes. Missing
 * arguments or a missing model dismiss the dialog at once.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.dialog.WwdzCommonDialog;
import com.torbenia.wwdz.ui.goods.model.AppraisalCheckModel;
import com.torbenia.wwdz.ui.shop.adapter.SelectSourceWarehouseAdapter;
import com.torbenia.wwdz.ui.shop.service.SourceWarehouseResponse;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import com.example.modelcommon.R;

public final class SelectWarehouseDialog extends WwdzBaseBottomDialog {

    @BindView(2131300615)
    TabLayout tabType;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(2131296677)
    TextView btnSure;
    @BindView(2131300694)
    TextView textInfo;

    /**
     * Optional; when null, confirming still closes the dialog.
     */
    private OnWarehouseSelectedListener callback;

    /**
     * The one choice shared by both tabs; it is null until a default matches or an item is tapped.
     */
    @Nullable
    private SourceWarehouseResponse.SubWarehouseListBean curSelectBean;

    /**
     * Closes without calling the callback.
     */
    private void onCancelClick(View v) {
        dismissAllowingStateLoss();
    }

    private void setSelectedBean(SourceWarehouseResponse.SubWarehouseListBean bean) {
        curSelectBean = bean;
    }

    /**
     * Membership uses indexOf, so the bean's equals decides. The sub check runs last, so sub tips
     * win when the bean is in both lists and both tips are set.
     */
    private void confirmSelection(List<SourceWarehouseResponse.SubWarehouseListBean> maserWarehouseList,
                                  @NonNull AppraisalCheckModel appraisalCheckModel,
                                  List<SourceWarehouseResponse.SubWarehouseListBean> subWarehouseList,
                                  View v) {
        // With no choice, a toast is shown and the dialog stays open.
        if (curSelectBean == null) {
            ToastUtils.showToastRes(App.getInstance(), 2131821506);
            return;
        }

        // 所选仓库带有提示文案时，先弹窗确认再回调
        String warehouseTips = "";
        if (maserWarehouseList.indexOf(curSelectBean) >= 0 && !TextUtils.isEmpty(appraisalCheckModel.getMasterSetWarehouseTips())) {
            warehouseTips = appraisalCheckModel.getMasterSetWarehouseTips();
        }
        if (subWarehouseList.indexOf(curSelectBean) >= 0 && !TextUtils.isEmpty(appraisalCheckModel.getSubSetWarehouseTips())) {
            warehouseTips = appraisalCheckModel.getSubSetWarehouseTips();
        }

        // With tips, the callback waits for the common action. The left action only closes the
        // tips dialog, leaving this one open for another choice.
        if (!TextUtils.isEmpty(warehouseTips)) {
            WwdzCommonDialog dialog = WwdzCommonDialog.newInstance();
            dialog.setContent(warehouseTips);
            dialog.setTitle(getString(2131820793));
            dialog.setLeftAction(getString(2131821180));
            dialog.setLeftActionListener(DialogFragment::dismissAllowingStateLoss);
            dialog.setCommonAction(getString(2131821239));
            dialog.setCommonActionListener(this::onWarningConfirmed);
            dialog.show(getContext());
        } else {
            dispatchCallback();
        }
    }

    /**
     * Closes the tips dialog first, then reports the choice and closes this dialog.
     */
    private void onWarningConfirmed(WwdzCommonDialog d) {
        d.dismissAllowingStateLoss();
        dispatchCallback();
    }

    /**
     * The callback receives curSelectBean, and the dialog is dismissed whether or not a callback
     * is set.
     */
    private void dispatchCallback() {
        if (callback != null) {
            callback.onWarehouseSelected(curSelectBean);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Linear search comparing ids with null-tolerant TextUtils.equals and returning the first
     * match. For example, ids a, b, c searched for b give 1; no match gives -1.
     */
    private int getSelectIndex(List<SourceWarehouseResponse.SubWarehouseListBean> list, @Nullable String warehouseId) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(warehouseId, list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The model is stored in the arguments under "model" and read back in initView.
     */
    public static SelectWarehouseDialog newInstance(@NonNull AppraisalCheckModel removeGoodsModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", removeGoodsModel);
        SelectWarehouseDialog dialog = new SelectWarehouseDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getDialogHeight() {
        // Height is the real screen width divided by 0.75 and truncated; for example, 1080 gives
        // 1440.
        return (int) (ScreenUtils2.getRealScreenWidth(getContext()) / 0.75);
    }

    @Override
    public void initView() {
        // Without arguments or a model there is nothing to list, so the dialog dismisses itself.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        AppraisalCheckModel appraisalCheckModel = (AppraisalCheckModel) getArguments().getSerializable("model");
        if (appraisalCheckModel == null) {
            dismissAllowingStateLoss();
            return;
        }

        // Copies both lists, so the adapter and the index lookups work on lists separate from the
        // model's.
        List<SourceWarehouseResponse.SubWarehouseListBean> maserWarehouseList = new ArrayList<>(appraisalCheckModel.getMaserWarehouseList());
        List<SourceWarehouseResponse.SubWarehouseListBean> subWarehouseList = new ArrayList<>(appraisalCheckModel.getSubWarehouseList());

        textInfo.setText(appraisalCheckModel.getSubWarehouseExplain());

        btnCancel.setOnClickListener(this::onCancelClick);
        SelectSourceWarehouseAdapter adapter = new SelectSourceWarehouseAdapter();
        adapter.setOnItemSelectListener(this::setSelectedBean);

        // Captures both copies and the model, so confirm checks membership against the same lists
        // the tabs show.
        btnSure.setOnClickListener(v -> confirmSelection(maserWarehouseList, appraisalCheckModel, subWarehouseList, v));

        // The sub list is shown first, matching tab 0.
        adapter.setWarehouses(subWarehouseList);
        //默认选中次级仓库
        int selectIndex = getSelectIndex(subWarehouseList, appraisalCheckModel.getDefaultWarehouseId());
        // The default id is searched in the sub list first; only if it is absent there does the
        // master list supply curSelectBean.
        if (selectIndex != -1) {
            curSelectBean = subWarehouseList.get(selectIndex);
        } else {
            //没有默认次级仓库的话就取主仓库
            int maserIndex = getSelectIndex(maserWarehouseList, appraisalCheckModel.getDefaultWarehouseId());
            if (maserIndex != -1) {
                curSelectBean = maserWarehouseList.get(maserIndex);
            }
        }
        // The highlight uses the sub-list index, so a default found only in the master list sets
        // curSelectBean without highlighting any row.
        adapter.setSelectedPosition(selectIndex);
        if (selectIndex != -1) {
            // Scrolls to the default row only when it is in the shown sub list.
            listView.scrollToPosition(selectIndex);
        }
        listView.setAdapter(adapter);

        // Only tab selection matters; unselect and reselect are ignored.
        tabType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        textInfo.setText(appraisalCheckModel.getSubWarehouseExplain());
                        adapter.setWarehouses(subWarehouseList);
                        // The current choice's id is looked up in the shown list; a choice from
                        // the other tab yields -1, so no row is highlighted, but curSelectBean
                        // keeps that choice.
                        String curWarehouseId0 = "";
                        //上次操作的选择
                        if (curSelectBean != null) {
                            curWarehouseId0 = curSelectBean.getId();
                        }
                        //默认选中这个
                        adapter.setSelectedPosition(getSelectIndex(subWarehouseList, curWarehouseId0));
                        // A full refresh is needed because both the data set and the highlighted
                        // position changed.
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        textInfo.setText(appraisalCheckModel.getMaserWarehouseExplain());
                        adapter.setWarehouses(maserWarehouseList);
                        String curWarehouseId = "";
                        if (curSelectBean != null) {
                            curWarehouseId = curSelectBean.getId();
                        }
                        adapter.setSelectedPosition(getSelectIndex(maserWarehouseList, curWarehouseId));
                        adapter.notifyDataSetChanged();
                        break;
                    // Tab positions other than 0 and 1 change nothing.
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131493330;
    }

    /**
     * Chainable; returns this so it can follow newInstance.
     */
    public SelectWarehouseDialog setCallback(OnWarehouseSelectedListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 仓库被选择的回调Listener
     */
    public interface OnWarehouseSelectedListener {

        /**
         * 某个次级仓库被选择，通常表现为用户作出了选择
         *
         * @param warehouseBean 被选择的次级仓库
         */
        void onWarehouseSelected(SourceWarehouseResponse.SubWarehouseListBean warehouseBean);
    }
}
