/*
 * Shows a bottom dialog that fetches a coupon list for an item and quantity and lets a row be
 * picked. newInstance packs the ids into arguments. initDialog reads them, shows loading, and
 * requests coupons only when itemId, number and platformIdent are all non-empty. On success the
 * list gets a blank CouponModel at the top. A row click posts EventMessage code 2015 with that
 * model and then dismisses the dialog. Errors and empty results appear in the EmptyView.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.goods.adapter.CouponListAdapter;
import com.torbenia.wwdz.ui.goods.model.CouponModel;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择优惠券的底部弹窗
 */

public class CouponSelectDialog extends BaseDialogFragment {
    @BindView(2131297196)
    EasyRecyclerView ervCouponList;
    @BindView(2131297182)
    EmptyView emptyView;
    /**
     * Holds the id of the coupon chosen so far, taken from the arguments and handed to each new
     * adapter.
     */
    private String couponId;
    private CouponListAdapter couponAdapter;
    // 优惠券的可用平台：platformIdent为"2"时为2，否则为0
    private int platformType;
    /**
     * Rebuilt on each successful response: first a blank CouponModel, then the returned coupons.
     */
    private List<CouponModel> couponList;

    @Override
    protected Dialog createDialog() {
        // The style, bottom gravity and match-parent width place the dialog along the screen's
        // bottom edge at full width.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493410);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The changed attributes take effect only once they are set back on the window.
        window.setAttributes(lp);
        return dialog;
    }


    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Any of these may be null if newInstance got null. Only itemId, number and platformIdent
        // are checked below.
        String itemId = getArguments().getString("param_item_id");
        String number = getArguments().getString("param_number");
        String roomId = getArguments().getString("param_room_id");
        String platformIdent = getArguments().getString("param_platform_ident");
        String orderId = getArguments().getString("param_order_id");
        String activityId = getArguments().getString("activity_id");
        String skuId = getArguments().getString("sku_id");
        platformType = "2".equals(platformIdent) ? 2 : 0;
        couponId = getArguments().getString("param_coupon_id");
        // Loading shows until a callback or showEmptyView replaces it.
        if (emptyView != null) {
            emptyView.showLoading();
        }
        // For example, itemId "12", number "1" and platformIdent "2" send the request. A blank
        // number shows the empty view and sends nothing.
        if (ValueUtils.isNotEmptyText(itemId) && ValueUtils.isNotEmptyText(number) && ValueUtils.isNotEmptyText(platformIdent)) {
            requestCoupons(itemId, number, roomId, platformIdent, orderId, activityId, skuId);
        } else {
            showEmptyView();
        }
    }


    /**
     * Always puts the three required values. roomId, orderId, activityId and skuId are put only
     * when non-empty, so blank optional ids are left out of the request.
     */
    private void requestCoupons(String itemId, String number, String roomId, String platformIdent, String orderId, String activityId, String skuId) {
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("number", number);
        params.put("platformIdent", platformIdent);
        if (ValueUtils.isNotEmptyText(roomId)) {
            params.put("roomId", roomId);
        }
        if (ValueUtils.isNotEmptyText(orderId)) {
            params.put("orderId", orderId);
        }
        if (ValueUtils.isNotEmptyText(activityId)) {
            params.put("activityId", activityId);
        }
        if (ValueUtils.isNotEmptyText(skuId)) {
            params.put("skuId", skuId);
        }
        OrderServiceImpl.queryOrderCoupons(getActivity(), params, new OrderCallback() {
            @Override
            public void onError(Object object) {
                // Casts the error object to String for the message. The list keeps whatever it
                // already showed.
                if (emptyView != null) {
                    emptyView.showError((String) object);
                }
            }

            @Override
            public void onSuccess(Object... o) {
                // Each response object is handled alone and builds its own adapter, so when there
                // are several, the last one decides what is shown.
                for (Object o1 : o) {
                    WwdzNetResponse<List<CouponModel>> wwdzNetResponse = (WwdzNetResponse<List<CouponModel>>) o1;
                    if (wwdzNetResponse.getData() != null && wwdzNetResponse.getData().size() > 0) {
                        if (emptyView != null) {
                            emptyView.showContent();
                        }
                        // Builds a fresh adapter with platformType and couponId from the
                        // arguments, no fragment, and edit mode on.
                        couponAdapter = new CouponListAdapter(getActivity(), platformType, couponId, null);
                        couponAdapter.setEditMode(true);
                        ervCouponList.setAdapter(couponAdapter);
                        ervCouponList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        couponList = new ArrayList<>();
                        couponAdapter.clear();
                        // The blank model sits ahead of the returned coupons. For example, three
                        // returned coupons give four rows.
                        couponList.add(new CouponModel());
                        couponList.addAll(wwdzNetResponse.getData());
                        couponAdapter.addAll(couponList);
                        // 监听选择优惠券，并返回
                        couponAdapter.setOnCouponClickListener(new CouponListAdapter.CouponClickListener() {
                            @Override
                            public void onCouponClick(CouponModel couponModel) {
                                // Posts whichever model the adapter reports under code 2015, then
                                // closes the dialog.
                                EventBusUtils.postEvent(new EventMessage<>(2015, couponModel));
                                dismiss();
                            }
                        });
                    } else {
                        // A null or empty data list shows the empty message.
                        showEmptyView();
                    }
                }

            }

        });
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.showEmpty("暂无内容");
        }
    }

    /**
     * Each key here must match the one initDialog reads, including activity_id and sku_id, which
     * have no param_ prefix. couponId comes sixth among the arguments, after orderId.
     */
    public static CouponSelectDialog newInstance(String itemId, String number, String roomId, String platformIdent, String orderId, String couponId, String activityId, String skuId) {
        CouponSelectDialog dialogFragment = new CouponSelectDialog();
        Bundle data = new Bundle();
        data.putString("param_item_id", itemId);
        data.putString("param_number", number);
        data.putString("param_room_id", roomId);
        data.putString("param_platform_ident", platformIdent);
        data.putString("param_order_id", orderId);
        data.putString("param_coupon_id", couponId);
        data.putString("activity_id", activityId);
        data.putString("sku_id", skuId);
        dialogFragment.setArguments(data);
        return dialogFragment;
    }

    /**
     * The close icon and the cancel text both simply dismiss the dialog.
     */
    @OnClick({R.id.iv_close, R.id.tv_cancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
