/*
 * Builds a fixed five-column row of seller order categories (awaiting payment, awaiting shipment,
 * awaiting receipt, refund and exception) and keeps their counts up to date. Construction inflates
 * the layout, sets up the grid and adapter, and then fills the adapter with the five category
 * models, in that order, because filling uses the adapter. updateOrderCounts later writes counts
 * from a player info model into the same model objects and refreshes the grid. The "check all"
 * label opens the full order list.
 */
package com.torbenia.wwdz.ui.seller.view;

import com.torbenia.wwdz.util.ValueUtils;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.model.PlayerInfoModel;
import com.torbenia.wwdz.ui.seller.adapter.SellerShopOrderAdapter;
import com.torbenia.wwdz.ui.seller.model.SellerShopOrderModel;

import java.util.ArrayList;

public class ShopOrderView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the same model instances as orderModels, so changing a model's count and notifying the
     * adapter is enough to redraw it.
     */
    private SellerShopOrderAdapter adapter;
    private TextView checkAllView;
    private Context context;
    /**
     * Initialized at declaration because buildOrderTypes appends to it from inside the
     * constructor.
     */
    private ArrayList<SellerShopOrderModel> orderModels = new ArrayList<>();
    private EasyRecyclerView recyclerView;

    public ShopOrderView(Context context) {
        this(context, null);
    }

    public ShopOrderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ShopOrderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View inflate = View.inflate(this.context, R.layout.module_view_seller_shop_order, this);
        this.checkAllView = (TextView) inflate.findViewById(R.id.tv_check_all);
        this.checkAllView.setOnClickListener(this);
        this.recyclerView = (EasyRecyclerView) inflate.findViewById(R.id.erv_shop_order);
        // initRecyclerView must run first, since buildOrderTypes adds its models to the adapter
        // created there.
        initRecyclerView();
        buildOrderTypes();
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Five spans, one per order type, so all categories sit in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 5) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is disabled so the grid does not take scroll gestures from
                // its parent.
                return false;
            }
        };
        this.recyclerView.setHasFixedSize(true);
        // Five spans with 10dp spacing, converted to pixels for this context.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, ScreenUtils.dip2px(this.context, 10.0f), false));
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.adapter = new SellerShopOrderAdapter(this.context);
        this.recyclerView.setAdapter(this.adapter);
    }

    private void buildOrderTypes() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Types run from 1 to 5, and updateOrderCounts relies on these exact type numbers to
        // choose a count.
        for (int i = 1; i <= 5; i++) {
            SellerShopOrderModel sellerShopOrderModel = new SellerShopOrderModel();
            sellerShopOrderModel.setType(i);
            String state = "";
            // Defaults match type 1, so case 1 only needs to set the label; the icon and "waitPay"
            // key come from these initial values.
            String orderType = "waitPay";
            int resId = R.mipmap.icon_order_wait_to_pay;
            switch (i) {
                case 1:
                    state = this.context.getString(R.string.player_order_dfk);
                    orderType = "waitPay";
                    break;
                case 2:
                    resId = R.mipmap.icon_order_wait_to_send;
                    state = this.context.getString(R.string.player_order_dfh);
                    orderType = "waitSend";
                    break;
                case 3:
                    resId = R.mipmap.icon_order_wait_to_receive;
                    state = this.context.getString(R.string.player_order_dsh);
                    orderType = "waitReceive";
                    break;
                case 4:
                    resId = R.mipmap.icon_order_after_sale;
                    state = this.context.getString(R.string.player_order_shtk);
                    orderType = "refund";
                    break;
                case 5:
                    resId = R.mipmap.icon_order_pay_exception;
                    state = this.context.getString(R.string.player_order_exception);
                    orderType = "exception";
                    break;
            }
            sellerShopOrderModel.setResId(resId);
            sellerShopOrderModel.setState(state);
            sellerShopOrderModel.setOrderType(orderType);
            this.orderModels.add(sellerShopOrderModel);
        }
        // Called once from construction, so the adapter starts with exactly five entries.
        this.adapter.addAll(this.orderModels);
    }

    /**
     * Maps each model's type to the matching count string in the player info and parses it with
     * ValueUtils.toInt. For example, a type 3 model with a receiving count of "7" gets
     * setCount(7). A null model leaves all counts unchanged.
     */
    public void updateOrderCounts(PlayerInfoModel playerInfoModel) {
        String count;
        if (PatchProxy.proxy(new Object[]{playerInfoModel}, this, patchRedirect, false, 11382, new Class[]{PlayerInfoModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.orderModels != null && playerInfoModel != null) {
            for (int i = 0; i < this.orderModels.size(); i++) {
                switch (this.orderModels.get(i).getType()) {
                    case 1:
                        count = playerInfoModel.getNeedPayOrdersCount();
                        break;
                    case 2:
                        count = playerInfoModel.getNeedSendOrdersCount();
                        break;
                    case 3:
                        count = playerInfoModel.getReceivingOrdersCount();
                        break;
                    case 4:
                        count = playerInfoModel.getNeedRefundOrdersCount();
                        break;
                    case 5:
                        count = playerInfoModel.getExceptionOrdersCount();
                        break;
                    // No built model has a type outside 1 to 5, but any other type would be
                    // treated as a count of "0".
                    default:
                        count = "0";
                        break;
                }
                this.orderModels.get(i).setCount(ValueUtils.toInt(count));
            }
            // Refreshes all five cells at once after every count has been written.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 11383, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (R.id.tv_check_all == view.getId()) {
            // The "all" key opens the unfiltered order list, unlike the per-type keys stored on
            // each model.
            BusinessRouter.openOrderList(this.context, "all");
        }
    }
}
