/*
 * Shows a bottom dialog fragment that pages a coupon list from ShopCouponServiceImpl and lets the
 * user receive coupons. initDialog reads the arguments from newInstance, builds the list and
 * adapter, registers with the event bus and dialog manager, and starts the first load through
 * initEmptyView and onRefresh. Adapter callbacks store the tapped coupon in selectedModel and
 * selectedPosition. Receiving then happens at once for a share tap, or later when event 10008 or a
 * 4004 share-end event arrives. onDestroy cancels the adapter countdown and undoes both
 * registrations.
 */
package com.torbenia.wwdz.ui.shop.coupon.diaog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveAppDialogManager;
import com.torbenia.wwdz.ui.shop.coupon.adapter.DetailReceiveCouponAdapter;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponManagerListModel;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponReceiveResultModel;
import com.torbenia.wwdz.ui.shop.coupon.model.ReceiveState;
import com.torbenia.wwdz.ui.shop.coupon.service.ServiceCallback;
import com.torbenia.wwdz.ui.shop.coupon.service.ShopCouponServiceImpl;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.EmptyView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.example.modelcommon.R;

/**
 * @description 详情页优惠券弹框
 */
public class DetailReceiveCouponDialog extends BaseDialogFragment implements RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(2131299940)
    RelativeLayout rlBackground;
    @BindView(2131297989)
    ImageView ivCouponBack;
    @BindView(2131303401)
    EmptyView emptyView;
    @BindView(2131303535)
    EasyRecyclerView viewRecyclerview;

    /**
     * Created in initDialog, so it is still null if the fragment is destroyed before that;
     * onDestroy checks for this.
     */
    private DetailReceiveCouponAdapter adapter;
    // 当前页
    int page = 1;
    //每页条数
    int pageSize = 20;
    // 类型
    int type = 0;

    // 业务数据
    String bizId, bizUserId;

    //优惠券对象
    CouponManagerListModel selectedModel;
    //优惠券弹窗的item值
    int selectedPosition;
    // 服务类
    private ShopCouponServiceImpl service;

    /**
     * 加载优惠券列表
     */
    private void loadCoupons(final boolean isRefresh) {
        // For each non-null ListData, a refresh first clears the adapter. A non-empty page is
        // appended, and paging stops once total is at most the item count, e.g. total 45 with 20
        // per page stops on page 3 at 45 items. An empty page shows the empty text on refresh or
        // just stops paging on load-more. A null value shows the empty text.
        service.loadCouponList(bizId, bizUserId, page, pageSize, type, new ServiceCallback() {
            @Override
            public void onSuccess(Object... values) {
                // Switches away from loading before looking at the data, so a later showEmpty in
                // the same callback replaces it.
                showContent();
                for (Object item : values) {
                    if (item != null) {
                        ListData resultData = (ListData) item;
                        if (isRefresh) {
                            adapter.clear();
                        }

                        if (resultData.getDataList() != null && resultData.getDataList().size() > 0) {
                            adapter.addAll(resultData.getDataList());
                            if (resultData.getTotal() <= adapter.getCount()) {
                                adapter.stopMore();
                            }
                        } else {
                            if (isRefresh) {
                                showEmpty("暂无可用优惠券");
                            } else {
                                adapter.stopMore();
                            }
                        }
                    } else {
                        showEmpty("暂无可用优惠券");
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Object value) {
                // The error value is cast to String and shown in the empty view's error state.
                showError((String) value);
            }
        });
    }

    /**
     * 点击关闭
     *
     * @param view
     */
    @OnClick(2131297989)
    public void click(View view) {
        // Only the back button id dismisses; any other view passed here is ignored.
        if (view.getId() == 2131297989) {
            dismiss();
        }
    }

    /**
     * 点击关闭
     *
     * @param view
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 重新加载
     */
    private void reloadData() {
        // Reached from the empty view's reload button; it restarts at page 1 and shows the loading
        // state.
        onRefresh();
        emptyView.showLoading();
    }

    /**
     * 创建弹框
     *
     * @return 弹框
     */
    public static DetailReceiveCouponDialog newInstance(String bizId, String bizUserId, int type) {
        // The bundle keys must match the ones initDialog reads back.
        DetailReceiveCouponDialog dialog = new DetailReceiveCouponDialog();
        Bundle bundle = new Bundle();
        bundle.putString("biz_id_key", bizId);
        bundle.putString("biz_user_id_key", bizUserId);
        bundle.putInt("type_key", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(CouponManagerListModel selectedModel, int selectedPosition) {
        // Plain receive, used for share taps and event 10008; shared receives come only from the
        // 4004 share-end event.
        receiveCouponInternal(selectedModel, false,selectedPosition);
    }

    private void receiveCouponInternal(CouponManagerListModel selectedModel2, final boolean isShared, int selectedPosition2) {
        // Nothing happens when no coupon has been selected yet or it has no id: no request, no
        // toast.
        if (selectedModel2 == null || TextUtils.isEmpty(selectedModel2.getCouponId())) {
            return;
        }
        service.receiveCoupon(selectedModel2.getCouponId(), type, isShared, new ServiceCallback() {

            @Override
            public void onSuccess(Object... values) {
                for (Object item : values) {
                    if (item != null) {
                        CouponReceiveResultModel model = (CouponReceiveResultModel) item;
                        int status = model.getStatus();
                        // States 2, 4 and 5 are stored as the coupon's done state and state 3 sets
                        // its done flag. Any other status clears the done state to -1 and marks
                        // the coupon received and shareable.
                        if (status == ReceiveState.State2.getState() || status == ReceiveState.State4.getState() || status == ReceiveState.State5.getState()) {
                            selectedModel2.setCurCouponDone(status);
                        } else if (status == ReceiveState.State3.getState()) {
                            selectedModel2.setDoneFlag(true);
                        } else {
                            selectedModel2.setCurCouponDone(-1);
                            selectedModel2.setDoneFlag(false);
                            selectedModel2.setReceived(true);
                            selectedModel2.setShare(true);
                        }

                        //刷新状态
                        adapter.update(selectedModel2, selectedPosition2);
                        // Posts event 10009 when the result reports isAttention.
                        if (model.isAttention()) {
                            EventMessage eventMessage = new EventMessage<String>(10009);
                            EventBusUtils.postEvent(eventMessage);
                        }

                        // The server message, when present, is shown as a toast after the row
                        // update.
                        if (!TextUtils.isEmpty(model.getMsg())) {
                            ToastUtils.showToast(App.getInstance(), model.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Object value) {
                ToastUtils.showToast(App.getInstance(), (String) value);
            }
        });
    }

    /**
     * Init empty view.
     */
    private void initEmptyView() {
        if (null != emptyView) {
            // Wires reload before the first load so a failed first request can be retried from the
            // empty view.
            emptyView.setReloadClickListener(() -> reloadData());
        }
        showLoading();
        onRefresh();
    }

    @Override
    protected Dialog createDialog() {
        // The window is pinned to the bottom at full width and content height, and a tap outside
        // closes it.
        Dialog dialog = new Dialog(getContext(), 2131886098);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493415);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Both registrations are undone in onDestroy; without that, handleEvent would keep
        // receiving events for a destroyed dialog.
        LiveAppDialogManager.getInstance().addDialog(this);
        EventBusUtils.register(this);
        service = new ShopCouponServiceImpl(getContext());
        Bundle bundle = getArguments();
        bizId = bundle.getString("biz_id_key");
        bizUserId = bundle.getString("biz_user_id_key");
        type = bundle.getInt("type_key");
        // The back button is shown only for type 0.
        ViewUtils.setVisible(ivCouponBack, type == 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        viewRecyclerview.setLayoutManager(layoutManager);
        viewRecyclerview.setRefreshListener(this);
        // Pull-to-refresh is disabled, so page 1 is reloaded only by initEmptyView and reloadData.
        viewRecyclerview.getSwipeToRefresh().setEnabled(false);
        adapter = new DetailReceiveCouponAdapter(getActivity(), this);
        viewRecyclerview.setAdapter(adapter);
        adapter.setListener(new DetailReceiveCouponAdapter.OnCouponActionListener() {
            @Override
            public void onShare(CouponManagerListModel item, int position) {
                // A share tap receives at once, non-shared; the stored selection lets a later 4004
                // event retry it as a shared receive.
                selectedModel = item;
                selectedPosition = position;
                //领券逻辑
                receiveCoupon(item, position);
            }

            @Override
            public void onReceive(CouponManagerListModel item, int position) {
                // Receive taps only record the selection and post 10007; the request is sent when
                // event 10008 comes back through handleEvent.
                selectedModel = item;
                selectedPosition = position;
                EventMessage<String> eventMessage = new EventMessage<>(10007);
                EventBusUtils.postEvent(eventMessage);
            }
        });
        adapter.onPositionChanged(type);
        initEmptyView();
        // Height is screen width divided by 0.75, e.g. a 1080-pixel width gives a 1440-pixel
        // container.
        rlContainer.getLayoutParams().height = (int) (ScreenUtils2.getRealScreenWidth(getActivity()) / 0.75);
        rlContainer.setGravity(Gravity.BOTTOM);
        rlContainer.requestLayout();
        rlBackground.setOnClickListener(v -> onCloseClick(v));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage eventMessage) {
        // Runs on the main thread. 4004 with a share-end type and 10008 both act on the last
        // stored selection, so they depend on an adapter callback having set it.
        switch (eventMessage.getCode()) {
            case 4004:
                String shareType = (String) eventMessage.getData();
                if ("liveShareEnd".equals(shareType) || "goodsShareEnd".equals(shareType)) {
                    receiveCouponInternal(selectedModel, true, selectedPosition);
                }
                break;
            case 10008:
                receiveCoupon(selectedModel, selectedPosition);
                break;
        }
    }

    @Override
    public void dismiss() {
        // Without a fragment manager the call does nothing; dismissAllowingStateLoss avoids an
        // exception when dismissing after state was saved.
        if (null != getFragmentManager()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DetailReceiveCouponAdapter detailReceiveCouponAdapter = adapter;
        if (detailReceiveCouponAdapter != null) {
            // Stops the adapter's countdown so it does not keep running after the fragment is
            // gone.
            detailReceiveCouponAdapter.cancelCountDown();
        }
        LiveAppDialogManager.getInstance().removeDialog(this);
        EventBusUtils.unregister(this);
    }

    /**
     * Smart load more.
     */
    @Override
    public void onMoreShow() {
        // The page number grows before the request and is not rolled back if the request fails.
        page++;
        loadCoupons(false);
    }

    @Override
    public void onMoreClick() {
    }

    /**
     * Smart refresh.
     */
    @Override
    public void onRefresh() {
        // Resets to page 1 and asks loadCoupons to clear the adapter before adding results.
        page = 1;
        loadCoupons(true);
    }

    /**
     * Show content.恢复正常
     */
    public void showContent() {
        // These state helpers do nothing when emptyView is not bound.
        if (null != emptyView) {
            emptyView.showContent();
        }
    }

    /**
     * Show empty.显示空布局
     *
     * @param content the content
     */
    public void showEmpty(String content) {
        if (null != emptyView) {
            emptyView.showEmpty(content);
        }
    }

    /**
     * Show error.显示错误
     *
     * @param content the content
     */
    public void showError(String content) {
        if (null != emptyView) {
            emptyView.showError(content);
        }
    }

    /**
     * Show loading.显示加载中
     */
    public void showLoading() {
        if (null != emptyView) {
            emptyView.showLoading();
        }
    }
}
