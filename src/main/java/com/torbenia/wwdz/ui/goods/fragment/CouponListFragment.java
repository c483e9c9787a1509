/*
 * Shows one page of the user's own coupons for a single status tab (usable, used or expired), with
 * refresh and load-more paging from BaseListFragment. newInstance stores the tab index in the
 * arguments, and initView reads it, sets up the list and adapter, and starts the first refresh.
 * onRefresh resets listPageIndex to 1 and calls loadCoupons(true), which clears the adapter before
 * adding rows. onMoreShow calls loadCoupons(false), which appends rows instead. An event with code
 * 10027 forces a refresh.
 */
package com.torbenia.wwdz.ui.goods.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.goods.adapter.CouponListAdapter;
import com.torbenia.wwdz.ui.goods.model.CouponModel;
import com.torbenia.wwdz.ui.shop.coupon.service.ServiceCallback;
import com.torbenia.wwdz.ui.shop.coupon.service.ShopCouponServiceImpl;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.view.EmptyView;

import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券列表
 */
public class CouponListFragment extends BaseListFragment {
    @BindView(2131301269)
    TextView tvCouponExplain;
    private CouponListAdapter couponAdapter;
    /**
     * Holds the tab index taken from the arguments: 0, 1 or any other value. loadCoupons maps it
     * to the request's statusType 1, 2 or 3.
     */
    private int couponType;

    /**
     * Picks the tab title from coupon_type_key. 0 gives the usable label, 1 the used label, and
     * any other value the expired label. A bundle without the key reads as 0. With no arguments at
     * all, the base title is used.
     */
    @Override
    public String getPageTitle() {
        String pageTitleCustom = "";
        if (getArguments() != null) {
            int type = getArguments().getInt("coupon_type_key");
            if (type == 0) {
                pageTitleCustom = "可使用";
            } else if (type == 1) {
                pageTitleCustom = "已使用";
            } else {
                pageTitleCustom = "已过期";
            }
        } else {
            pageTitleCustom = super.getPageTitle();
        }
        return pageTitleCustom;
    }

    @Override
    protected int getLayoutId() {
        return 2131493402;
    }

    /**
     * Stores couponType under coupon_type_key, the same key that getPageTitle and initView read
     * back.
     */
    public static Fragment newInstance(int couponType) {
        Fragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("coupon_type_key", couponType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true lets receiveEvent below get the refresh event.
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        couponType = getArguments().getInt("coupon_type_key");
        // Sets up the base class's recyclerView from the root view before the adapter is attached
        // to it.
        initRecyclerView(getRootView(), true, RecyclerViewEnum.LIST.getType());
        // The adapter gets platform type 0, no selected coupon id and this fragment.
        couponAdapter = new CouponListAdapter(getActivity(), 0, "", this);
        recyclerView.setAdapter(couponAdapter);
        // Underlines the explanation link. setFlags replaces all of the paint's flags rather than
        // adding this one.
        tvCouponExplain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Loads page one right away, with the list cleared first.
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Runs the base handler first, then appends the next page without clearing the rows
        // already shown.
        loadCoupons(false);
    }

    /**
     * Requests one page of coupons and renders it. isRefresh decides whether the adapter is
     * emptied first. It also decides whether an empty page shows the empty state (refresh) or only
     * stops load-more (paging). An exception thrown while the request is built or sent is only
     * logged.
     */
    private void loadCoupons(final boolean isRefresh) {
        try {
            int type;
            // Maps the tab to a request status. For example, couponType 0 sends 1, 1 sends 2, and
            // 5 sends 3.
            if (couponType == 0) {
                type = 1; // 可使用
            } else if (couponType == 1) {
                type = 2; // 已使用
            } else {
                type = 3; // 已过期
            }
            Map<String, Object> params = new HashMap<>();
            // listPageIndex and listPageSize are the base class's paging state. onRefresh sets the
            // index to 1 before this runs.
            params.put("pageIndex", Integer.valueOf(listPageIndex));
            params.put("pageSize", listPageSize);
            params.put("statusType", type);
            ShopCouponServiceImpl.fetchMyCoupon(getActivity(), params, new ServiceCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    // Each result object is handled in turn. A null object shows the no-coupon
                    // empty state instead of adding rows.
                    for (Object o : objects) {
                        if (o != null) {
                            ListData<CouponModel> listData = (ListData<CouponModel>) o;
                            if (emptyView != null) {
                                emptyView.showContent();
                            }
                            // On refresh, old rows and headers are removed before the new page is
                            // added, so page one replaces the list instead of extending it.
                            if (isRefresh) {
                                couponAdapter.removeAllHeader();
                                couponAdapter.removeAll();
                            }
                            if (listData.getDataList() != null && listData.getDataList().size() > 0) {
                                couponAdapter.addAll(listData.getDataList());
                                // Ends load-more once the adapter holds at least the reported
                                // total. For example, a total of 25 stops paging after pages of
                                // 10, 10 and 5 rows.
                                if (listData.getTotal() <= couponAdapter.getCount()) {
                                    couponAdapter.stopMore();
                                }
                            } else {
                                // An empty first page means there are no coupons at all, so the
                                // empty view is shown. An empty later page only ends paging.
                                if (isRefresh) {
                                    showNoCouponEmpty();
                                } else {
                                    couponAdapter.stopMore();
                                }
                            }
                        } else {
                            showNoCouponEmpty();
                        }
                        // Runs after every result object, including a null one.
                        couponAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Object o) {
                    // Casts the error payload to String and shows it in the empty view. The
                    // adapter's rows are not touched.
                    String s = (String) o;
                    if (emptyView != null) {
                        emptyView.showError(s);
                    }
                }
            });
        } catch (Exception e) {
            // Only the message is logged. The list and the empty view stay as they were.
            LogConfig.logInfo("CouponListFragment" + e.getMessage());
        }
    }

    private void showNoCouponEmpty() {
        if (emptyView != null) {
            emptyView.showEmpty("暂无优惠券");
            emptyView.setEmptyViewImage(2131231384);
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging so that loadCoupons(true) requests page 1.
        listPageIndex = 1;
        loadCoupons(true);
    }

    @OnClick(2131301269)
    public void click(View view) {
        // Opens the coupon explanation web page. The id check keeps other views passed to click
        // from opening it.
        if (view.getId() == 2131301269) {
            WWDZRouterJump.toWebH5(getActivity(), WebUrls.getPage1657Url());
        }
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        // Code 10027 reloads the list from page 1.
        if (event.getCode() == 10027) {
            onRefresh();
        }
    }
}
