/*
 * Lists orders from the order-list endpoint for one order tab and shows an optional notice header
 * above them. newInstance stores the tab name, and initView reads it back, builds the adapter and
 * calls onRefresh. onRefresh resets to page 1 and requests both the orders and the notice, while
 * onMoreShow requests another page. Order results go to ListResultHandler together with emptyView
 * and adapter, and a notice becomes the adapter's header. An event-bus message with code 1005
 * reloads everything.
 */
package com.torbenia.wwdz.ui.order.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.order.adapter.MineOrderAdapter;
import com.torbenia.wwdz.ui.order.model.MineOrderListModel;
import com.torbenia.wwdz.ui.order.model.OrderNoticeModel;
import com.torbenia.wwdz.ui.order.view.OrderNoticeHeadView;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.util.ListResultHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineOrderFragment extends BaseListFragment implements MineOrderAdapter.OrderActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in initView and null until then, which is why loadOrders and showNotice check it
     * before use.
     */
    MineOrderAdapter adapter;

    /**
     * Tab name, compared against localized strings in loadOrders to choose the server status.
     */
    private String orderType = "";

    /**
     * Notice header view. It is set only when the adapter builds the header added by showNotice,
     * and later notices update it in place.
     */
    private OrderNoticeHeadView headView;

    /**
     * The tab name should match one of the localized tab strings that loadOrders checks; any other
     * value lists all orders.
     */
    public static Fragment newInstance(String orderType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderType}, null, changeQuickRedirect, true, 9784, new Class[]{String.class}, Fragment.class);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }
        MineOrderFragment fragment = new MineOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_type_key", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9785, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same key that newInstance writes. A fragment built without it gets a null type,
        // which loadOrders maps to "all".
        orderType = getArguments().getString("order_type_key");
        initRecyclerView(rootView, true, 2, 2);
        adapter = new MineOrderAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // The adapter receives this fragment as its listener both through the constructor and
        // through setListener.
        adapter.setListener(this);
        // Requests the first page and the notice as soon as the list is set up.
        onRefresh();
    }

    /**
     * 加载订单列表
     *
     * @param tabName 订单类型
     */
    private void loadOrders(final boolean refresh, String tabName) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : 0), tabName}, this, changeQuickRedirect, false, 9786, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Maps the tab name to the status value the list endpoint expects, tells the adapter, then
        // posts status, pageIndex and pageSize. An exception thrown while building or sending the
        // request is logged and dropped, so the list stays unchanged. For example, the wait_pay
        // tab string after a refresh sends status waitPay with pageIndex 1.
        try {
            String status;
            // 根据订单类型查询数据
            if (TextUtils.equals(tabName, getString(R.string.wait_pay))) {
                status = "waitPay";
            } else if (TextUtils.equals(tabName, getString(R.string.waiter_send_order))) {
                status = "waitSend";
            } else if (TextUtils.equals(tabName, getString(R.string.waiter_receive_order))) {
                status = "waitReceive";
            } else if (TextUtils.equals(tabName, getString(R.string.refund_order))) {
                status = "Refund";
            } else if (TextUtils.equals(tabName, getString(R.string.finish_order))) {
                status = "end";
            } else if (TextUtils.equals(tabName, getString(R.string.player_order_score))) {
                status = "noRate";
            } else {
                status = "all";
            }
            // The status is set before the request is sent, so the adapter holds it even if the
            // request fails.
            if (adapter != null) {
                adapter.setOrderStatus(status);
            }
            Map<String, Object> params = new HashMap();
            params.put("status", status);
            // onRefresh resets listPageIndex to 1 before calling here; this method never changes
            // it.
            params.put("pageIndex", listPageIndex);
            params.put("pageSize", listPageSize);
            HttpClient.getInstance().post(ApiUrls.MINE_ORDER_LIST, params, new ResponseCallback<ResponseData<ListData<MineOrderListModel.Order>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<ListData<MineOrderListModel.Order>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9793, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // refresh is final so this callback can capture it. It passes on whether the
                    // request came from onRefresh (true) or from onMoreShow (false).
                    ListResultHandler.getInstance().applyListResultSimple(refresh, response.body(), emptyView, adapter, listPageSize);
                }

                @Override
                public void onError(Response<ResponseData<ListData<MineOrderListModel.Order>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9794, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only the default error handling of ResponseCallback runs; nothing here
                    // touches the list.
                    super.onError(response);
                }
            });

        } catch (Exception e) {
            LogUtil.e("MineOrderFragment" + e.getMessage());
        }
    }

    /**
     * 加载通知
     */
    private void loadNotice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows only the first detail value of the first notice model. An empty model list, empty
        // details or an empty value leaves any existing header as it is.
        HttpClient.getInstance().get(ApiUrls.ORDER_NOTICE, new ResponseCallback<ResponseData<List<OrderNoticeModel>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<List<OrderNoticeModel>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9795, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                List<OrderNoticeModel> models = response.body().getData();
                if (models != null && models.size() > 0) {
                    List<OrderNoticeModel.Detail> details = models.get(0).getDetail();
                    if (details != null && details.size() > 0) {
                        String val = details.get(0).getVal();
                        if (!TextUtils.isEmpty(val)) {
                            showNotice(val);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<List<OrderNoticeModel>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9796, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
            }
        });
    }

    /**
     * 显示通知
     *
     * @param notice 通知
     */
    private void showNotice(final String notice) {
        if (PatchProxy.proxy(new Object[]{notice}, this, changeQuickRedirect, false, 9788, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an adapter the notice is dropped. If there is no header yet, one is added whose
        // view the adapter builds later with this notice; otherwise the current headView text is
        // replaced.
        if (adapter != null) {
            if (adapter.getHeaderCount() < 1) {
                adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public View onCreateView(ViewGroup parent) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 9797, new Class[]{ViewGroup.class}, View.class);
                        if (proxyResult.isSupported) {
                            return (View) proxyResult.result;
                        }
                        // headView is assigned only here. If a header was added some other way,
                        // headView stays null and the else branch below ignores later notices.
                        headView = new OrderNoticeHeadView(getContext());
                        headView.setData(notice);
                        return headView;
                    }

                    // Left empty on purpose: the text is set when the view is created and by later
                    // showNotice calls, not on rebind.
                    @Override
                    public void onBindView(View headerView) {

                    }
                });
            } else {
                if (null != headView) {
                    headView.setData(notice);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The page is reset before loading so the request asks for page 1. The notice is also
        // reloaded on every refresh.
        listPageIndex = 1;
        loadOrders(true, orderType);
        loadNotice();
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9790, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onMoreShow();
        // The base class's handling runs first; the page is then requested with refresh false.
        loadOrders(false, orderType);
    }

    @Override
    public void onPayClick(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9791, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the payment flow for the order url, using the DO_JUMP result handling from
        // PayResultHandleEnum.
        BusinessRouter.jumpToPay(getActivity(), url, PayResultHandleEnum.DO_JUMP.getHandle());
    }

    @Override
    public void receiveEvent(EventMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9792, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only code 1005 triggers a full reload; other event codes are ignored.
        if (message.getCode() == 1005) {
            // 刷新列表
            onRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_order;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
