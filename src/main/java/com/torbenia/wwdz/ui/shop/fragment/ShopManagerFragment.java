/*
 * Shows one paged list of the current shop's goods, filtered by the display type given to
 * newInstance, and turns row actions into server requests. Loading starts from onResume,
 * pull-to-refresh or event 1100 through onRefresh, which resets the page index and calls
 * requestList; onMoreShow asks for further pages with the same request. Row callbacks from
 * ShopGoodsAdapter branch on the item's type: type 3 items use the auction top and off-shelf
 * endpoints and a CommonDialog, other items use the goods endpoints and a HintDialog whose confirm
 * runs onDialogConfirm. A successful action removes that row from listAdapter locally instead of
 * reloading the list. Most methods first call PatchProxy.proxy with patchRedirect and return its
 * result early when it reports isSupported.
 */
package com.torbenia.wwdz.ui.shop.fragment;

import android.app.FragmentTransaction;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.ToastUtils;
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
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.activity.UploadGoodsActivity;
import com.torbenia.wwdz.ui.me.model.ShopOpenSwitchModel;
import com.torbenia.wwdz.ui.shop.activity.ReleaseGoodsActivity;
import com.torbenia.wwdz.ui.shop.adapter.ShopGoodsAdapter;
import com.torbenia.wwdz.ui.shop.dialog.HintDialog;
import com.torbenia.wwdz.ui.shop.model.ShopGoodsModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.util.AccountUtil;

/**
 * Registers itself as the refresh, load-more and row-action listener, so the list's life and every
 * row button end up in this one class.
 */
public class ShopManagerFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnMoreListener, ShopGoodsAdapter.OnShopGoodsActionListener{

    /**
     * Static redirect passed to every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Read from AccountUtil in onViewCreated and sent as the shopId query parameter of every list
     * request.
     */
    private String shopId;

    /**
     * Sent as pageSize in each list request and also handed to applyListResultSimple, so the
     * request and the result handling always use the same page size.
     */
    private int pageSize = 20;
    /**
     * The default 1 is replaced in onViewCreated by the argument stored in newInstance, and the
     * value is sent as displayType.
     */
    private int itemType = 1;

    /**
     * Stores itemType in the fragment's arguments rather than in a field, so the value is still
     * there when the platform recreates the fragment from its arguments.
     */
    public static Fragment newInstance(int itemType) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(itemType)}, null, patchRedirect, true, 12423, new Class[]{Integer.TYPE}, Fragment.class);
    if (result.isSupported) {
      return (Fragment) result.result;
    } 
    ShopManagerFragment shopManagerFragment = new ShopManagerFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("itemType", itemType);
    shopManagerFragment.setArguments(bundle);
    return shopManagerFragment;
  }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12424, new Class[0], void.class).isSupported) {
      return;
    } 
        super.onResume();
        // Reloads on every resume, so the list also reflects edits made on screens opened from it;
        // onViewCreated runs before onResume, so shopId and itemType are already set for this
        // first request.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12425, new Class[0], void.class).isSupported) {
      return;
    } 
        super.onRefresh();
        // Going back to page 1 together with isRefresh true lets applyListResultSimple replace the
        // rows instead of appending to them.
        this.listPageIndex = 1;
        requestList(true);
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12426, new Class[0], void.class).isSupported) {
      return;
    } 
        super.onMoreShow();
        // Uses the current listPageIndex; this class does not change it here, only onRefresh
        // resets it.
        requestList(false);
    }

    /**
     * Does nothing, so tapping the load-more footer starts no request.
     */
    @Override
    public void onMoreClick() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, patchRedirect, false, 12427, new Class[]{View.class, Bundle.class}, void.class).isSupported) {
      return;
    } 
        super.onViewCreated(view, bundle);
        this.shopId = AccountUtil.getInstance().getShopId2();
        // Arguments are read here, after the fragment is attached; a fragment made without
        // newInstance would have no arguments.
        this.itemType = getArguments().getInt("itemType");
    }

    @Override
    public void initView(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 12428, new Class[]{Bundle.class}, void.class).isSupported) {
      return;
    } 
        // The adapter is created after initRecyclerView so that this.recyclerView exists when
        // setAdapter is called.
        initRecyclerView(this.rootView, true, RecyclerViewEnum.LIST.getType());
        this.listAdapter = new ShopGoodsAdapter(getContext(), this);
        this.recyclerView.setAdapter(this.listAdapter);
        ((ShopGoodsAdapter) this.listAdapter).setListener(this);
    }

    @Override
    public void receiveEvent(EventMessage event) {
        if (PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 12429, new Class[]{EventMessage.class}, void.class).isSupported) {
      return;
    } 
        // Any other event code is ignored; only 1100 reloads from page 1.
        if (event.getCode() == 1100)
            onRefresh();
    }

    /**
     * Builds the list URL from the four query parameters, e.g. listPageIndex 2, pageSize 20,
     * shopId "42", itemType 1 gives
     * SHOP_GOODS_LIST?pageIndex=2&pageSize=20&shopId=42&displayType=1, and hands the result to
     * ListResultHandler. isRefresh only travels through to the handler; the request is the same
     * for both cases.
     */
    private void requestList(boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte)1 : (byte)0)}, this, patchRedirect, false, 12430, new Class[]{boolean.class}, void.class).isSupported) {
      return;
    } 
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(ApiUrls.SHOP_GOODS_LIST+"?pageIndex=");
            stringBuilder.append(this.listPageIndex);
            stringBuilder.append("&pageSize=");
            stringBuilder.append(this.pageSize);
            stringBuilder.append("&shopId=");
            stringBuilder.append(this.shopId);
            stringBuilder.append("&displayType=");
            stringBuilder.append(this.itemType);
            String url = stringBuilder.toString();
            HttpClient.getInstance().request(url, new ResponseCallback<ResponseData<ListData<ShopGoodsModel>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<ListData<ShopGoodsModel>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12446, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    // The reply can arrive after the screen has closed; returning here keeps the
                    // adapter and empty view from being touched once the activity is gone or
                    // destroyed.
                    if (ShopManagerFragment.this.getActivity() == null || ShopManagerFragment.this.getActivity().isDestroyed()) {
                        return;
                    }
                    // The handler receives isRefresh, the page size and the views, and applies the
                    // body to the adapter and empty view from those.
                    ListResultHandler.getInstance().applyListResultSimple(isRefresh, response.body(), ShopManagerFragment.this.emptyView,
                            ShopManagerFragment.this.listAdapter, ShopManagerFragment.this.pageSize);
                }

                @Override
                public void onError(Response<ResponseData<ListData<ShopGoodsModel>>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12447, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    super.onError(response);
                    // With rows already shown, a failed load keeps them visible and only stops the
                    // load-more footer; the error view appears only while the list is empty.
                    if (ShopManagerFragment.this.listAdapter.getAllData() != null && ShopManagerFragment.this.listAdapter.getAllData().size() > 0) {
                        if (ShopManagerFragment.this.emptyView != null) {
                            ShopManagerFragment.this.emptyView.showContent();
                            ShopManagerFragment.this.listAdapter.stopMore();
                        }
                    } else if (ShopManagerFragment.this.emptyView != null) {
                        // Shows the exception's message from the failed response in the empty
                        // view.
                        ShopManagerFragment.this.emptyView.showError(response.getException().getMessage());
                    }
                }
            });
        } catch (Exception exception) {
            // A failure while building or sending the request is only logged; the list and empty
            // view stay as they were.
            LogUtil.error("ShopManagerFragment" + exception.getMessage());
        }
    }

    @Override
    public void onTopClick(ShopGoodsModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 12431, new Class[]{ShopGoodsModel.class}, void.class).isSupported) {
      return;
        }
        // The top flag is read at tap time and passed on, so the later toast reflects the state
        // before the request.
        boolean top = model.isTop();
        // Type 3 items go to the AUCTION_HOME_TOP request, every other type to GOODS_HOME_TOP.
        if (model.getType() == 3) {
            requestCancelTop(model, top);
        } else {
            requestSetTop(model, top);
        }
    }

    @Override
    public void onLowerShelfClick(ShopGoodsModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 12432, new Class[]{ShopGoodsModel.class}, void.class).isSupported) {
      return;
    } 
        // Type 3 items are taken off the shelf through handleAction and its own CommonDialog;
        // other types go through the HintDialog with dialog type 3, which onDialogConfirm routes
        // to requestLowerShelf.
        if (model.getType() == 3) {
            handleAction(1, model);
        } else {
            showConfirmDialog(model, 3);
        }
    }

    @Override
    public void onItemClick(ShopGoodsModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 12433, new Class[]{ShopGoodsModel.class}, void.class).isSupported) {
      return;
    } 
        // The route depends on type: type 3 opens the auction detail, every other type the goods
        // detail, both with the signed-in user's shop id.
        int type = model.getType();
        String itemId = model.getItemId();
        if (type == 3) {
            BusinessRouter.toAuctionDetail(getContext(), itemId, 0, AccountUtil.getInstance().getUserInfo().getShopId());
        } else {
            BusinessRouter.toGoodsDetail(getContext(), itemId, 0, AccountUtil.getInstance().getUserInfo().getShopId());
        }
    }

    @Override
    public void onDeleteClick(ShopGoodsModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 12434, new Class[]{ShopGoodsModel.class}, void.class).isSupported) {
      return;
    } 
        // Dialog type 1 makes onDialogConfirm call requestDelete, for items of any type.
        showConfirmDialog(model, 1);
    }

    @Override
    public void onReinstallClick(ShopGoodsModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 12435, new Class[]{ShopGoodsModel.class}, void.class).isSupported) {
      return;
    } 
        // Type 3 items go to handleAction with action 0; other items open the goods editor with
        // their item id.
        if (model.getType() == 3) {
            handleAction(0, model);
        } else {
            goEditGoods(model.getItemId());
        }
    }

    /**
     * Sends GOODS_HOME_TOP with the item id and, on success, removes the row and shows a toast
     * chosen by the captured flag: false shows home_top_hint, true shows cancel_home_top_hint.
     */
    private void requestSetTop(ShopGoodsModel model, boolean top) {
        if (PatchProxy.proxy(new Object[]{model, new Byte(top ? (byte)1 : (byte)0)}, this, patchRedirect, false, 12436, new Class[]{ShopGoodsModel.class, boolean.class}, void.class).isSupported) {
      return;
        }
        try {
            StringBuilder stringBuilder =
                    new StringBuilder();
            stringBuilder.append(ApiUrls.GOODS_HOME_TOP+"?itemId=");
            stringBuilder.append(model.getItemId());
            String url = stringBuilder.toString();
            HttpClient.getInstance().request(url, new ResponseCallback<ResponseData<Boolean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12448, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    // Only code 1001 with data true counts as success; any other reply leaves the
                    // list untouched and shows nothing.
                    if (response.body().getCode() != 1001 || !response.body().getData().booleanValue()) {
                        return;
                    }
                    ShopManagerFragment.this.listAdapter.remove(model);
                    if (!top) {
                        ToastUtils.show(ShopManagerFragment.this.getString(R.string.home_top_hint));
                    } else {
                        ToastUtils.show(ShopManagerFragment.this.getString(R.string.cancel_home_top_hint));
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12449, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception exception) {
            LogUtil.error("ShopManagerFragment" + exception.getMessage());
        }
    }

    /**
     * Sends AUCTION_HOME_TOP with the item id; unlike requestSetTop it always shows the server
     * message first, then on code 1001 removes the row and shows the same top or cancel hint.
     */
    public void requestCancelTop(final ShopGoodsModel model, final boolean top) {
        if (PatchProxy.proxy(new Object[]{model, new Byte(top ? (byte)1 : (byte)0)}, this, patchRedirect, false, 12437, new Class[]{ShopGoodsModel.class, boolean.class}, void.class).isSupported) {
      return;
    } 
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ApiUrls.AUCTION_HOME_TOP+"?itemId=");
        stringBuilder.append(model.getItemId());
        String url = stringBuilder.toString();
        HttpClient.getInstance().request(url, new ResponseCallback<ResponseData<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12450, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                ToastUtils.show(response.body().getMessage());
                if (response.body().getCode() == 1001) {
                    ShopManagerFragment.this.listAdapter.remove(model);
                    if (!top) {
                        ToastUtils.show(ShopManagerFragment.this.getString(R.string.home_top_hint));
                    } else {
                        ToastUtils.show(ShopManagerFragment.this.getString(R.string.cancel_home_top_hint));
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<Boolean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12451, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                // Any exception while reading the failure message is caught and printed, so this
                // callback never throws.
                try {
                    ToastUtils.show(response.getException().getMessage());
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
        });
    }

    /**
     * Sends GOODS_LOWER_SHELF for the item; only code 1001 shows lower_shelf_text and removes the
     * row, and a failed call shows the exception's message.
     */
    private void requestLowerShelf(final ShopGoodsModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 12438, new Class[]{ShopGoodsModel.class}, void.class).isSupported) {
      return;
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(ApiUrls.GOODS_LOWER_SHELF+"?itemId=");
            stringBuilder.append(model.getItemId());
            String url = stringBuilder.toString();
            HttpClient.getInstance().request(url, new ResponseCallback<ResponseData<Boolean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12452, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    if (response.body().getCode() == 1001) {
                        ToastUtils.show(ShopManagerFragment.this.getString(R.string.lower_shelf_text));
                        ShopManagerFragment.this.listAdapter.remove(model);
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12453, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    super.onError(response);
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception exception) {
            LogUtil.error("ShopManagerFragment" + exception.getMessage());
        }
    }

    /**
     * Sends GOODS_DELETE for the item; only code 1001 shows delete_hint and removes the row, and a
     * failed call shows no toast of its own.
     */
    private void requestDelete(final ShopGoodsModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, patchRedirect, false, 12439, new Class[]{ShopGoodsModel.class}, void.class).isSupported) {
      return;
        }
        String itemId = model.getItemId();
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(ApiUrls.GOODS_DELETE+"?itemId=");
            stringBuilder.append(itemId);
            String url = stringBuilder.toString();
            HttpClient.getInstance().request(url, new ResponseCallback<ResponseData<Boolean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12454, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    if (response.body().getCode() == 1001) {
                        ToastUtils.show(ShopManagerFragment.this.getString(R.string.delete_hint));
                        ShopManagerFragment.this.listAdapter.remove(model);
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12455, new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    super.onError(response);
                }
            });
        } catch (Exception exception) {
            LogUtil.error("ShopManagerFragment" + exception.getMessage());
        }
    }

    private void goEditGoods(String itemId) {
        if (PatchProxy.proxy(new Object[]{itemId}, this, patchRedirect, false, 12440, new Class[]{String.class}, void.class).isSupported) {
      return;
    } 
        try {
            // Opens the goods editor for itemId; an exception from it is logged and the fragment
            // carries on.
            ReleaseGoodsActivity.goReleaseGoods(itemId);
            return;
        } catch (Exception exception) {
            LogUtil.error("ShopManagerFragment" + exception.getMessage());
            return;
        }
    }

    /**
     * Picks the prompt from type (1 delete, 2 shop settings, any other value off-shelf), shows a
     * HintDialog and wires its confirm to onDialogConfirm with the same type and model.
     */
    public void showConfirmDialog(final ShopGoodsModel model, final int type) {
        if (PatchProxy.proxy(new Object[]{model, new Integer(type)}, this, patchRedirect, false, 12441, new Class[]{ShopGoodsModel.class, int.class}, void.class).isSupported) {
      return;
        }
        String itemId = model.getItemId();
        String content;
        if (type == 1) {
            content = "是否确认删除？";
        } else if (type == 2) {
            content = "请先进行店铺装修";
        } else {
            content = "是否确认下架？";
        }
        HintDialog hintDialog = HintDialog.newInstance(content);
        FragmentTransaction fragmentTransaction =
                getActivity().getFragmentManager().beginTransaction();
        fragmentTransaction.add(hintDialog, "ShareDialogFragment");
        // Allowing state loss keeps the commit from throwing when the activity has already saved
        // its state, at the cost of the dialog possibly not being restored.
        fragmentTransaction.commitAllowingStateLoss();
        // The listener is set on the dialog object after the commit is queued; the lambda keeps
        // type and model for the later confirm.
        hintDialog.setListener(() -> onDialogConfirm(type, model));
    }

    /**
     * Must use the same type mapping as showConfirmDialog so the action matches the prompt the
     * user confirmed.
     */
    private void onDialogConfirm(int type, ShopGoodsModel model) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), model}, this, patchRedirect, false, 12445, new Class[]{int.class, ShopGoodsModel.class}, void.class).isSupported) {
      return;
    } 
        if (type == 1) {
            requestDelete(model);
        } else if (type == 2) {
            openShopSettings();
        } else {
            requestLowerShelf(model);
        }
    }

    private void openShopSettings() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 12442, new Class[0], void.class).isSupported) {
      return;
        }
        // Prefers the saved shop switch's edit URL when it is non-empty and the switch is active;
        // a missing switch, an empty URL or an inactive switch all fall back to openShopEdit.
        ShopOpenSwitchModel shopOpenSwitchModel = AccountUtil.getInstance().getShopOpenSwitch2();
        if (shopOpenSwitchModel != null) {
            if (!TextUtils.isEmpty(shopOpenSwitchModel.getEditUrl()) && shopOpenSwitchModel.isActive()) {
                BusinessRouter.openUrl(getContext(), shopOpenSwitchModel.getEditUrl());
            } else {
                BusinessRouter.openShopEdit(getContext());
            }
        } else {
            BusinessRouter.openShopEdit(getContext());
        }
    }

    private void handleAction(int action, ShopGoodsModel model) {
        if (PatchProxy.proxy(new Object[]{new Integer(action), model}, this, patchRedirect, false, 12443, new Class[]{int.class, ShopGoodsModel.class}, void.class).isSupported) {
      return;
    } 
        // Action 1 opens the off-shelf CommonDialog whose confirm calls requestOffShelf; action 0
        // opens the earnest money payment for the item. A fast repeat click, or any other action
        // value, does nothing.
        if (action == 1 && !ClickFilter.isFastClick()) {
            CommonDialog.newInstance().setContent((CharSequence) "是否确认下架该拍品?").setCancelText("取消").setConfirmText("确认").setConfirmListener(view -> requestOffShelf(model, view)).show(getContext());
            return;
        }
        if (action == 0 && !ClickFilter.isFastClick()) {
            StringBuilder stringBuilder = new StringBuilder();
            // Prepending the empty string turns the item id into a string for toEarnestMoneyPay.
            stringBuilder.append("");
            stringBuilder.append(model.getItemId());
            UploadGoodsActivity.toEarnestMoneyPay(stringBuilder.toString(), 0);
            return;
        }
    }

    /**
     * Sends AUCTION_LOWER_SHELF for the item; onSuccess does not check the reply code, it shows
     * the server message and removes the row.
     */
    private void requestOffShelf(final ShopGoodsModel model, View view) {
        if (PatchProxy.proxy(new Object[]{model, view}, this, patchRedirect, false, 12444, new Class[]{ShopGoodsModel.class, View.class}, void.class).isSupported) {
      return;
    } 
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ApiUrls.AUCTION_LOWER_SHELF+"?itemId=");
        stringBuilder.append(model.getItemId());
        String url = stringBuilder.toString();
        HttpClient.getInstance().request(url, new ResponseCallback<ResponseData<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12456, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                ToastUtils.show(response.body().getMessage());
                ShopManagerFragment.this.listAdapter.remove(model);
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12457, new Class[]{Response.class}, void.class).isSupported) {
                    return;
                }
                try {
                    ToastUtils.show(response.getException().getMessage());
                    // After a failure the whole list is reloaded from page 1, so rows reflect the
                    // server's state again.
                    ShopManagerFragment.this.onRefresh();
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by BaseListFragment; initRecyclerView looks up its list views in
        // rootView.
        return R.layout.fragment_manager_list;
    }

    /**
     * Always true, so pull-to-refresh stays enabled and drives onRefresh.
     */
    public boolean isPullEnabled() {
        return true;
    }
}
