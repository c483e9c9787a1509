/*
 * Shows one tab of a shop's coupons as a paged list and lets the seller stop, restore or delete a
 * coupon after confirming in a dialog. initView builds the service and adapter, wires the per-row
 * actions, then calls onRefresh, which loads page 1. onMoreShow loads further pages and appends
 * them. The fields page, curPosition and adapter are shared across these callbacks: curPosition
 * picks both the server query and the empty-state text. When a load fails or returns nothing, the
 * list is cleared and an empty panel with a tip is shown; that panel's button opens coupon
 * creation.
 */
package com.torbenia.wwdz.ui.shop.coupon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.shop.coupon.adapter.CouponManagerAdapter;
import com.torbenia.wwdz.ui.shop.coupon.diaog.TipDialog;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponManagerListModel;
import com.torbenia.wwdz.ui.shop.coupon.service.ShopCouponServiceImpl;
import com.torbenia.wwdz.ui.shop.coupon.service.ServiceCallback;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ToastUtil;

import java.util.Map;

/**
 * The adapter's load-more footer calls onMoreShow through OnMoreListener, and pull-to-refresh
 * calls onRefresh because initView registers this object with rvCouponList.setRefreshListener.
 */
public class CouponManagerFragment extends BaseFragment implements RecyclerArrayAdapter.OnMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.fl_manager)
    LinearLayout flManager;
    @BindView(R.id.rv_coupon_list)
    EasyRecyclerView rvCouponList;
    @BindView(R.id.tv_create_coupon_empty_text)
    TextView tvCreateCouponEmptyText;
    @BindView(R.id.ll_coupon_empty)
    LinearLayout llCouponEmpty;
    private ShopCouponServiceImpl couponService;
    private CouponManagerAdapter adapter;
    /**
     * Tab index read from the "cur_position_key" argument. It is passed to the adapter mode and to
     * loadCouponManagerList, and a value of 1 selects the "no active coupons" tip.
     */
    int curPosition;
    /**
     * Created on first use and reused afterwards; each showConfirmDialog call replaces its title
     * and listener.
     */
    private TipDialog confirmDialog;

    /**
     * One-based page number: onRefresh resets it to 1 and onMoreShow increments it before each
     * append, with pageSize items requested per page.
     */
    int page = 1;
    int pageSize = 20;

    /**
     * Stores the tab index under the key that onViewCreated reads back into curPosition.
     */
    public static Fragment newInstance(int position) {
        Fragment fragment = new CouponManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cur_position_key", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns without doing anything while the dialog is already showing, so a second tap cannot
     * swap in another coupon's listener behind the visible prompt.
     */
    private void showConfirmDialog(String content, TipDialog.OnConfirmListener l) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(getActivity());
        }
        confirmDialog.setTitleText(content);
        confirmDialog.setOnConfirmListener(l);
        confirmDialog.show();
    }

    //0：停止优惠券,1：恢复优惠券
    private void updateStatus(int action, CouponManagerListModel model, int position) {
        // On success the model's status is set locally and the row is redrawn at the given
        // position, without reloading the list. An error arrives as a String and is shown as a
        // toast.
        String couponId = model.getCouponId();
        couponService.openOrCloseCoupon(couponId, action, new ServiceCallback() {
            @Override
            public void onSuccess(Object... datas) {
                for (Object data : datas) {
                    if (data != null) {
                        // Any nonzero action is treated as a restore: action 0 gives status 0, and
                        // action 1 gives status 1.
                        int status = action == 0 ? 0 : 1;
                        model.setStatus(status);
                        if (adapter != null) {
                            adapter.update(model, position);
                        }
                    }
                }
            }

            @Override
            public void onError(Object errorMessage) {
                ToastUtil.showToast((String) errorMessage);
            }
        });
    }

    /**
     * On success this removes the coupon row in place. When the adapter holds one item or none, it
     * reloads from page 1 instead, so that loadCoupons can show the empty panel.
     */
    private void deleteCoupon(CouponManagerListModel model) {
        String couponId = model.getCouponId();
        couponService.deleteCoupon(couponId, new ServiceCallback() {
            @Override
            public void onSuccess(Object... datas) {
                for (Object data : datas) {
                    if (data != null) {
                        if (adapter != null) {
                            if (adapter.getCount() <= 1) {
                                onRefresh();
                            } else {
                                adapter.remove(model);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Object errorMessage) {
                ToastUtil.showToast((String) errorMessage);
            }
        });
    }

    /**
     * The create button in the empty panel is bound to this method by
     * CouponManagerFragment_Unbinder.
     */
    @OnClick(R.id.tv_create_coupon_empty)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_create_coupon_empty:
                openCreateCoupon();
                break;
            default:
                break;
        }
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        // Event code 10006 triggers a full reload from page 1. Other codes are ignored.
        switch (eventMessage.getCode()) {
            case 10006:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_coupon_manager_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The service and adapter must exist before the onRefresh call at the end of this method,
        // because loadCoupons uses both of them.
        couponService = new ShopCouponServiceImpl(getContext());
        adapter = new CouponManagerAdapter(getActivity(), this);
        adapter.setMode(curPosition);
        rvCouponList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCouponList.setAdapter(adapter);
        rvCouponList.setRefreshListener(this);
        // Each row action only opens the confirm dialog. The request is sent from the dialog's
        // confirm listener.
        adapter.setListener(new CouponManagerAdapter.OnCouponActionListener() {
            @Override
            public void onStopClick(CouponManagerListModel model, int position) {
                showConfirmDialog("确认停止发放该优惠券?", () -> stopCoupon(model, position));
            }

            @Override
            public void onRestoreClick(CouponManagerListModel model, int position) {
                showConfirmDialog("确认恢复发放该优惠券?", () -> resumeCoupon(model, position));
            }

            @Override
            public void onDeleteClick(CouponManagerListModel model) {
                showConfirmDialog("确认删除该优惠券么?", () -> deleteCoupon(model));
            }

            private void stopCoupon(CouponManagerListModel model, int position) {
                updateStatus(0, model, position);
            }

            private void resumeCoupon(CouponManagerListModel model, int position) {
                updateStatus(1, model, position);
            }

            // The inner method has the same name as the outer one, so the qualified this is
            // required; a plain call would recurse.
            private void deleteCoupon(CouponManagerListModel model) {
                CouponManagerFragment.this.deleteCoupon(model);
            }
        });
        onRefresh();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        curPosition = bundle.getInt("cur_position_key");
    }

    @Override
    public void onMoreShow() {
        // Example: after the first page, page becomes 2 and the results are appended, not cleared.
        page++;
        loadCoupons(false);
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        loadCoupons(true);
    }

    /**
     * The refresh flag decides whether the adapter is cleared before new items are added, and how
     * an empty result is handled.
     */
    private void loadCoupons(boolean refresh) {
        couponService.loadCouponManagerList(page, pageSize, curPosition, new ServiceCallback() {
            @Override
            public void onSuccess(Object... datas) {
                ViewUtils.setVisible(llCouponEmpty, false);
                ViewUtils.setVisible(flManager, true);
                for (Object data : datas) {
                    if (data != null) {
                        ListData listData = (ListData) data;
                        if (refresh) {
                            adapter.clear();
                        }
                        if (listData.getDataList() != null && listData.getDataList().size() > 0) {
                            adapter.addAll(listData.getDataList());
                            // Paging stops once every item is loaded. With a total of 45, the
                            // count reaches 20, then 40, then 45, and 45 <= 45 stops it.
                            if (listData.getTotal() <= adapter.getCount()) {
                                adapter.stopMore();
                            }
                        } else {
                            // An empty first page shows the "no coupons" panel. An empty later
                            // page only ends paging.
                            if (refresh) {
                                showEmptyView(true);
                            } else {
                                adapter.stopMore();
                            }
                        }
                    } else {
                        showEmptyView(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Object errorMessage) {
                // Any failure shows the error tip. Items that already loaded are cleared along
                // with it.
                showEmptyView(false);
            }
        });
    }

    /**
     * Clears the adapter and shows the empty panel, but does not hide flManager. An empty result
     * shows the tab's "no coupons" text; a failed request shows a "request failed, refresh and try
     * again" tip.
     */
    private void showEmptyView(boolean isEmpty) {
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        ViewUtils.setVisible(llCouponEmpty, true);
        String tip = "";
        if (isEmpty) {
            if (curPosition == 1) {
                tip = "暂时没有生效中的优惠券";
            } else {
                tip = "暂时没有已失效的优惠券";
            }
        } else {
            tip = "请求出错，刷新重试";
        }
        tvCreateCouponEmptyText.setText(tip);
    }

    private void openCreateCoupon() {
        // Opens coupon creation through a route URL whose couponCreateSource is set to "manager".
        Map<String, String> params = new ArrayMap<>();
        params.put("couponCreateSource", "manager");
        SchemeUtil.openUrl(getActivity(), RouteUtils.getRouteURL("/seller/couponCreate", params));
    }
}
