/*
 * Routes callers to the goods release screen and records in a Bundle whether it should publish new
 * goods, edit existing goods or set a prize. Every goReleaseGoods overload ends in a router call
 * to the same path. Edit overloads also add a goods id, and some overloads add a serialized
 * ApplyActivity or activity-page flags. initToolBar and initView are empty here.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.shop.model.ShopGoodsDateModel;

@Route(path = "/app/shop/release_goods")
public class ReleaseGoodsActivity extends BaseActivity {


    /**
     * Written under page_type only by the three-argument edit overload.
     */
    public static final int PAGE_TYPE_ACTIVITY = 11;


    public static final int TYPE_GOODS_RELEASE = 0; //商品发布
    public static final int TYPE_GOODS_EDIT = 1; //商品编辑
    public static final int TYPE_PRIZE_SET = 2; //奖品设置


    public static final String DETAIL_ID_KEY = "detail_id_key";
    public static final String ACTIVITY_ID_NO_SELECT = "0";
    public static final String SELECT_ACTIVITY_ID = "activityId";


    public static final int REQUEST_CODE_SELECT_VIDEO = 679; //发布商品选择视频

    public ReleaseGoodsActivity() {
        new ShopGoodsDateModel();
    }

    @Override
    public int getLayoutId() {
        return 2131493085;
    }

    @Override
    public void initToolBar() {

    }


    @Override
    public void initView() {


    }

    public static void goReleaseGoods() {
        goReleaseGoods(TYPE_GOODS_RELEASE);
    }

    public static void goReleaseGoodsWithPrize() {
        goReleaseGoods(TYPE_PRIZE_SET);
    }

    public static void goReleaseGoods(ApplyActivity applyActivity) {
        goReleaseGoods(TYPE_GOODS_RELEASE, applyActivity);
    }

    /**
     * The no-argument helpers and the ApplyActivity overload all lead here or to the next method;
     * the mode goes under type_goods as one of the TYPE_ constants.
     */
    public static void goReleaseGoods(int goodsType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type_goods", goodsType);
        RouteUtils.navigation("/app/shop/release_goods", bundle);
    }

    public static void goReleaseGoods(int goodsType, ApplyActivity applyActivity) {
        Bundle bundle = new Bundle();
        bundle.putInt("type_goods", goodsType);
        bundle.putSerializable("upload_goods_apply_activity", applyActivity);
        RouteUtils.navigation("/app/shop/release_goods", bundle);
    }


    /**
     * Edit overloads always set TYPE_GOODS_EDIT and put the goods id under DETAIL_ID_KEY.
     */
    public static void goReleaseGoods(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type_goods", TYPE_GOODS_EDIT);
        bundle.putString(DETAIL_ID_KEY, goodsId);
        RouteUtils.navigation("/app/shop/release_goods", bundle);
    }

    public static void goReleaseGoods(String goodsId, ApplyActivity applyActivity) {
        Bundle bundle = new Bundle();
        bundle.putInt("type_goods", TYPE_GOODS_EDIT);
        bundle.putString(DETAIL_ID_KEY, goodsId);
        bundle.putSerializable("upload_goods_apply_activity", applyActivity);
        RouteUtils.navigation("/app/shop/release_goods", bundle);
    }



    /**
     * Edit from the activity page: fromGoodsDetail is stored under apply_activity_finished and
     * enableActive under good_edit_active, with page_type set to PAGE_TYPE_ACTIVITY.
     */
    public static void goReleaseGoods(String goodId,boolean fromGoodsDetail, boolean enableActive) {
        Bundle bundle = new Bundle();
        bundle.putInt("type_goods", ReleaseGoodsActivity.TYPE_GOODS_EDIT);
        bundle.putString(DETAIL_ID_KEY, goodId);
        bundle.putBoolean("apply_activity_finished", fromGoodsDetail);
        bundle.putInt("page_type", ReleaseGoodsActivity.PAGE_TYPE_ACTIVITY);
        bundle.putBoolean("good_edit_active", enableActive);
        RouteUtils.navigation("/app/shop/release_goods", bundle);
    }



}
