package com.torbenia.wwdz.ui.auction.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.auction.model.ItemVO;

/**
 * @描述: 上传拍品
 */
@Deprecated
@Route(path = "/app/auction/upload_goods")
public class UploadGoodsActivity extends BaseActivity {

    /**
     * 页面类型：活动
     */
    public static final int PAGE_TYPE_ACTIVITY = 11;

    @Override
    public void initToolBar() {

    }

    /**
     * Every overload first tries the configured auction URL. When that opens, this page is not
     * routed to and no bundle is built.
     */
    public static void toEarnestMoneyPay(String item, int type) {
        if (AuctionUrlOpener.openAuctionUrl(item, null)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("upload_goods_item", item);
        bundle.putInt("upload_goods_type", type);
        RouteUtils.navigation("/app/auction/upload_goods", bundle);
    }

    /**
     * Same as above, but also marks the launch as coming from an activity with page_type 11.
     */
    public static void toEarnestMoneyPay(String item, int type, boolean applyActivityFinished) {
        if (AuctionUrlOpener.openAuctionUrl(item, null)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("upload_goods_item", item);
        bundle.putInt("upload_goods_type", type);
        bundle.putBoolean("apply_activity_finished", applyActivityFinished);
        bundle.putInt("page_type", PAGE_TYPE_ACTIVITY); // 标记来自活动
        RouteUtils.navigation("/app/auction/upload_goods", bundle);
    }

    /**
     * The apply activity goes to the URL opener as a JSON query parameter. On fallback it travels
     * as a serializable extra.
     */
    public static void toEarnestMoneyPay(String item, int type, ApplyActivity activity) {
        if (AuctionUrlOpener.openAuctionUrl(item, activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("upload_goods_item", item);
        bundle.putInt("upload_goods_type", type);
        bundle.putSerializable("upload_goods_apply_activity", activity);
        RouteUtils.navigation("/app/auction/upload_goods", bundle);
    }

    /**
     * itemVO must be non-null. Only its item id reaches the URL opener, while the whole object
     * goes to the fallback route.
     */
    public static void toEarnestMoneyPay(ItemVO itemVO) {

        if (AuctionUrlOpener.openAuctionUrl(itemVO.getItemId(), null)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("upload_goods_data", itemVO);
        RouteUtils.navigation("/app/auction/upload_goods", bundle);
    }

    @Override
    public int getLayoutId() {
        return 2131493085;
    }

    @Override
    public void initView() {

    }

    @Override
    public String getPageTitle() {
        return "上传拍品";
    }
}
