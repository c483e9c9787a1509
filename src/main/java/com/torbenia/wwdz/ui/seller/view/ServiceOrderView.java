/*
 * Shows a service employee's order counts as a five-column grid, one cell per order state, plus an
 * all-orders button. setData sets the permission flag and turns each order entry into a
 * SellerShopOrderModel. applyOrderState gives each model its label, route key and icon from the
 * entry's type, and then the adapter's contents are replaced. The all-orders click reads the flag
 * that setData last stored, so setData should run before the user taps.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.ui.seller.adapter.ServiceShopOrderAdapter;
import com.torbenia.wwdz.ui.seller.model.SellerShopOrderModel;
import com.torbenia.wwdz.ui.seller.model.ServiceEmployeeInfoModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderView extends LinearLayout implements View.OnClickListener {
    private final Context context;
    private ServiceShopOrderAdapter adapter;
    private TextView allOrdersButton;
    private EasyRecyclerView orderRecyclerView;
    /**
     * 1 allows the all-orders jump and 0 blocks it. It stays 1 until setData overwrites it with
     * the server value.
     */
    private int hasAuth = 1;

    public ServiceOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View rootView = View.inflate(context, R.layout.fragment_world_person_seller_view_service_order, this);

        TextView titleView = rootView.findViewById(R.id.tv_title);
        allOrdersButton = rootView.findViewById(R.id.tv_all_orders);
        orderRecyclerView = rootView.findViewById(R.id.order_recycler_view);

        allOrdersButton.setOnClickListener(this);

        initRecycler();
    }


    private void initRecycler() {

        // Five columns, one per order type in applyOrderState. Vertical scrolling is off, so the
        // grid does not scroll by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        orderRecyclerView.setHasFixedSize(true);
        // The decoration is told about the same five columns as the layout manager and spaces the
        // cells 10dp apart.
        orderRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, ViewUtil.dpToPx(10.0F), false));
        orderRecyclerView.setLayoutManager(layoutManager);
        adapter = new ServiceShopOrderAdapter(context);
        orderRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_all_orders) {
            // Fast repeat taps are dropped before the permission check, so a blocked user sees the
            // toast at most once per quick burst.
            if (ClickFilter.isFastClick()) {
                return;
            }
            if (hasAuth == 0) {
                // A no-permission toast is shown and no navigation happens.
                ToastUtil.showToastMessage("抱歉，您无权进行此项操作");
                return;
            }
            // Opens the seller order list with the "all" filter.
            WWDZRouterJump.toSellerOrderList(context, "all");
        }
    }

    /**
     * data and its order list must be non-null, because both are dereferenced here without checks.
     */
    public void setData(ServiceEmployeeInfoModel.EmployeeOrderBean data) {
        hasAuth = data.getHasAuth();
        List<SellerShopOrderModel> orderList = new ArrayList<>();
        for (ServiceEmployeeInfoModel.EmployeeOrderBean.ListBeanOrder orderInfo : data.getOrderInfoList()) {
            SellerShopOrderModel model = new SellerShopOrderModel();
            model.setType(orderInfo.getType());
            model.setCount(orderInfo.getOrderCount());
            // Each cell gets the parent's hasAuth value, not one of its own.
            model.setHasAuth(data.getHasAuth());
            applyOrderState(orderInfo.getType(), model);
            orderList.add(model);
        }
        // Old cells are removed before the new ones are added, so the call replaces the grid
        // rather than appending to it.
        adapter.removeAll();
        adapter.addAll(orderList);
    }

    /**
     * Sets the label, route key and icon together from the type. Types 1 to 5 map to waitPay,
     * waitSend, waitReceive, refund and exception. Any other value, for example 0 or 6, falls back
     * to the waitPay set.
     */
    private void applyOrderState(int type, SellerShopOrderModel model) {
        int res;
        String state;
        String orderType;
        switch (type) {
            case 1:
                state = context.getString(R.string.wwdz_order_list_waitpay);
                orderType = "waitPay";
                res = R.mipmap.world_person_seller_service_order_list_pay;
                break;
            case 2:
                state = context.getString(R.string.wwdz_order_list_waitsend);
                orderType = "waitSend";
                res = R.mipmap.world_person_seller_page_service_order_send;
                break;
            case 3:
                state = context.getString(R.string.wwdz_order_list_waitreceive);
                orderType = "waitReceive";
                res = R.mipmap.world_person_seller_service_order_list_receive;
                break;
            case 4:
                state = context.getString(R.string.wwdz_order_list_refund);
                orderType = "refund";
                res = R.mipmap.world_person_seller_service_order_list_refund;
                break;
            case 5:
                state = context.getString(R.string.wwdz_order_list_exception);
                orderType = "exception";
                res = R.mipmap.world_person_seller_service_order_list_exception;
                break;
            default:
                state = context.getString(R.string.wwdz_order_list_waitpay);
                orderType = "waitPay";
                res = R.mipmap.world_person_seller_service_order_list_pay;

        }
        model.setResId(res);
        model.setState(state);
        model.setOrderType(orderType);

    }
}
