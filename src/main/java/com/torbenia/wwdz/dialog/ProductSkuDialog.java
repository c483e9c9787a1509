/*
 * Fetches an item's buyable SKU and its purchase limit, then either shows a toast explaining why
 * the purchase cannot go ahead or routes to the order page with one unit. setDataAndShow starts
 * the chain: it loads bargain items for one item id, keeps the first entry and calls
 * orderLimitBuy, whose success handler stores the limit data and calls purchaseConfirmation. The
 * fields itemNormalVOSBean, orderLimitBuyVO and detailModel are filled along that chain and read
 * by getMaxStock, initView and purchaseConfirmation. The loading dialog shown at the start is
 * dismissed in every network callback except a non-empty item fetch, which hands off to
 * orderLimitBuy.
 */
package com.torbenia.wwdz.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.onePrice.model.ItemNormalVOS;
import com.torbenia.wwdz.ui.onePrice.model.OrderLimitBuyVO;
import com.torbenia.wwdz.ui.onePrice.service.OnePriceServices;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.GoodsNumberView;
import com.torbenia.wwdz.view.base.Button_;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProductSkuDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.close_tab)
    ImageView closeIm;
    @BindView(R.id.im_goods)
    ImageView im_goods;
    @BindView(R.id.tv_goods_purchase_limit)
    TextView tv_goods_purchase_limit;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(2131297680)
    Button_ bargainingTv;
    @BindView(2131299804)
    GoodsNumberView price_stock;

    /**
     * First SKU entry returned by getBargainItems; null until that request succeeds with a
     * non-empty list.
     */
    private ItemNormalVOS.ItemNormalVOSBean itemNormalVOSBean;
    /**
     * Purchase-limit data; replaced only when the server reports a positive limitBuyNum, so a zero
     * or missing limit leaves the previous value, which is null on first use.
     */
    private OrderLimitBuyVO orderLimitBuyVO;
    /**
     * Item details passed to setDataAndShow, used for the own-item check, the item id and any
     * running seckill activity.
     */
    private AuctionDetailModel detailModel;
    private Context context;

    @Override
    public int getLayoutId() {
        return 2131493324;
    }

    public static ProductSkuDialog newInstance() {
        return new ProductSkuDialog();
    }

    @Override
    protected int getDialogHeight() {
        return CommonUtil.dp2px(278.0F);
    }

    /**
     * Returns how many units may be chosen. For a limited item with stock of at least the limit,
     * it returns the remaining allowance limitBuyNum - payNum. Otherwise it returns the smaller of
     * stock and that allowance, or the plain stock when no limit applies. For example, stock 10,
     * limit 5 and paid 2 give 3, while stock 2, limit 5 and paid 1 give 2. itemNormalVOSBean is
     * read on every path, so it must be set first. The result can be zero or negative once the
     * allowance is used up.
     */
    public int getMaxStock() {
        if (orderLimitBuyVO != null && orderLimitBuyVO.isLimitItem()) {
            if (itemNormalVOSBean.getStock() >= orderLimitBuyVO.getLimitBuyNum()) {
                return orderLimitBuyVO.getLimitBuyNum() - orderLimitBuyVO.getPayNum();
            } else {
                if (itemNormalVOSBean.getStock() <= orderLimitBuyVO.getLimitBuyNum() - orderLimitBuyVO.getPayNum()) {
                    return itemNormalVOSBean.getStock();
                } else {
                    return orderLimitBuyVO.getLimitBuyNum() - orderLimitBuyVO.getPayNum();
                }
            }
        } else {
            return itemNormalVOSBean.getStock();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        int maxStock = getMaxStock();
        // The number picker always gets a ceiling of at least 1, so an allowance of 0 or -2 still
        // yields 1.
        price_stock.setGoodsLimit(maxStock <= 0 ? 1 : maxStock);
        if (itemNormalVOSBean != null) {
            // The image skips the memory cache and is blurred by a 6 dp radius converted to
            // pixels, with a placeholder shown until it loads.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(mContext, itemNormalVOSBean.getImage());
            builder.setSkipMemoryCache(true);
            builder.setBlurRadius(ScreenUtils2.dpToPx(mContext, 6.0F));
            builder.setPlaceholderRes(2131232203);
            ImageLoader.load(builder.build(), im_goods);
            tv_price.setTypeface(ViewUtil.getBrownRegularTypeface());
            tv_price.setText(getString(2131821497) + itemNormalVOSBean.getPrice());
        }
        if (orderLimitBuyVO != null) {
            // The limit line is set only when limit data exists; otherwise the layout's own text
            // stays.
            tv_goods_purchase_limit.setText("（限购" + orderLimitBuyVO.getLimitBuyNum() + "件）");
        }
    }

    @Override
    public TrackDialogData makeTrackData(View dialog, boolean isBlank) {
        TrackDialogData data = new TrackDialogData();
        // Tracking data carries only a fixed title; the view and isBlank arguments are not used.
        data.setTitle("一口价议价-立即购买弹窗");
        return data;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * 这里主要是做点击事件处理的
     */
    @OnClick({2131297680, R.id.close_tab})
    public void onViewClicked(View view) {
        // The initiateBargaining id goes to purchaseConfirmation and the close icon to close();
        // any other id is ignored.
        switch (view.getId()) {
            case R.id.initiateBargaining:
                purchaseConfirmation();
                break;
            case R.id.close_tab:
                close();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the item's purchase-limit rules, keyed by itemId. Both outcomes dismiss
     * every loading dialog. On success it continues to purchaseConfirmation whether or not limit
     * data arrived.
     */
    public void orderLimitBuy() {
        if (itemNormalVOSBean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemNormalVOSBean.getItemId());
        WwdzNet.getInstance()
                .createService(OnePriceServices.class)
                .orderLimitBuy(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<OrderLimitBuyVO>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<OrderLimitBuyVO> response) {
                        LoadingDialogManager.dismissAll();
                        ToastUtil.showErrorToast(errorType, response);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<OrderLimitBuyVO> response) {
                        LoadingDialogManager.dismissAll();
                        // A response with no data, or with a limitBuyNum of 0 or less, counts as
                        // no limit and leaves orderLimitBuyVO unchanged.
                        if (response.getData() != null && response.getData().getLimitBuyNum() > 0) {
                            orderLimitBuyVO = response.getData();
                        }
                        purchaseConfirmation();
                    }

                });
    }

    /**
     * Checks, in order, a blocked limit state (flag 3 on a limited item), buying one's own item, a
     * missing item and a missing SKU. It shows a toast and stops at the first check that applies;
     * otherwise it builds the order arguments and navigates to the order route. Because the limit
     * check runs first, a blocked item shows the server's buyToast even when other data is
     * missing.
     */
    public void purchaseConfirmation() {
        getMaxStock();
        if (orderLimitBuyVO != null && orderLimitBuyVO.getLimitBuyFlag() == 3 && orderLimitBuyVO.isLimitItem()) {
                ToastUtil.showToastMessage(orderLimitBuyVO.getBuyToast());
                return;
        }
        if (detailModel != null  && detailModel.getBuyer() != null && detailModel.getBuyer().isMyItem()) {
            ToastUtil.showToastMessage("不能购买自己的商品");
            return;
        }
        if (detailModel == null || detailModel.getItemVO() == null) {
            ToastUtil.showToastMessage("缺少商品ID");
            return;
        }
        if (itemNormalVOSBean == null) {
            ToastUtil.showToastMessage("缺少商品SkuId");
            return;
        }
        Bundle bundle = new Bundle();
        // When a seckill activity is in state 2, its id and the type "1" are added under both
        // snake_case and camelCase keys, so a reader of either spelling finds them.
        if (detailModel != null && detailModel.getActivity() != null && detailModel.getActivity().getSeckillActivity() != null && 
                detailModel.getActivity().getSeckillActivity().getActivityState() == 2) {
            bundle.putString("activity_id", detailModel.getActivity().getSeckillActivity().getActivityId());
            bundle.putString("activityId", detailModel.getActivity().getSeckillActivity().getActivityId());
            bundle.putString("activity_type", "1");
            bundle.putString("activityType", "1");
        }
        bundle.putString("goodsId", detailModel.getItemVO().getItemId());
        bundle.putString("skuId", itemNormalVOSBean.getSkuId());
        // Quantity is fixed at 1; the number picker's value is not read here.
        bundle.putInt("goodsQuantity", 1);
        RouteUtils.navigation("/app/order_account", bundle);
    }

    /**
     * Stores the context and item details, shows the loading dialog, and requests bargain items
     * for a one-element itemIds list built from itemId.
     */
    public void setDataAndShow(Context context, String itemId, AuctionDetailModel detailModel) {
        this.context = context;
        this.detailModel = detailModel;
        LoadingDialogManager.showDefault(context);
        Map<String, Object> map = new HashMap<>();
        map.put("itemIds", Collections.singletonList(itemId));
        WwdzNet.getInstance()
                .createService(OnePriceServices.class)
                .getBargainItems(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<ItemNormalVOS>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ItemNormalVOS> response) {
                        LoadingDialogManager.dismissAll();
                        ToastUtil.showErrorToast(errorType, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ItemNormalVOS> response) {
                        ItemNormalVOS items = response.getData();
                        if (items != null && items.getItemNormalVOS() != null && items.getItemNormalVOS().size() > 0) {
                            // Only the first returned entry is used; further entries are ignored.
                            itemNormalVOSBean =  items.getItemNormalVOS().get(0);
                            // 查询限购
                            orderLimitBuy();
                        } else {
                            // With no items the chain stops here, so the loading dialog is
                            // dismissed without a toast.
                            LoadingDialogManager.dismissAll();
                        }

                    }

                });

    }

}
