/*
 * Bottom sheet of seller actions (auction management, releasing goods, shop management and cancel)
 * whose targets depend on the shop status it was created with. newInstance stores the shop id and
 * status in the arguments bundle, and initDialog reads them back into fields. click then routes
 * each tapped view and always dismisses afterwards. When the status blocks an action,
 * goToShopDecoration shows a toast and opens the shop editor, either a web page taken from the
 * account's shop switch model or the native editor.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.me.model.ShopOpenSwitchModel;
import com.torbenia.wwdz.ui.shop.activity.ReleaseGoodsActivity;
import com.torbenia.wwdz.ui.shop.activity.ShopManagerActivity;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.AccountUtil;

public class GoodManagerDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R.id.tv_auction_manager)
    TextView tvAuctionManager;
    @BindView(R.id.tv_release_good)
    TextView tvReleaseGood;
    @BindView(R.id.tv_shop_manager)
    TextView tvShopManager;
    private String shopId;
    /**
     * Read only by click. Status 0 blocks auction management, and any status other than 1 blocks
     * releasing goods. For example, status 2 opens the auction manager but sends "release goods"
     * to shop decoration.
     */
    private int shopStatus;

    /**
     * Butter Knife wires all four ids to this method. Every handled branch dismisses the sheet
     * after routing, including the ones that redirect to decoration.
     */
    @OnClick({R.id.tv_shop_manager, R.id.tv_auction_manager, R.id.tv_release_good, R.id.tv_cancel})
    public void click(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 11277, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_auction_manager: {
                if (shopStatus == 0) {
                    goToShopDecoration();
                } else {
                    BusinessRouter.openAuctionManager(getActivity(),0);
                }
                dismiss();
                break;
            }
            case R.id.tv_release_good: {
                if (shopStatus == 1) {
                    ReleaseGoodsActivity.goReleaseGoods();
                } else {
                    goToShopDecoration();
                }
                dismiss();
                break;
            }
            case R.id.tv_shop_manager: {
                ShopManagerActivity.goMyShop();
                dismiss();
                break;
            }
            case R.id.tv_cancel: {
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    public static GoodManagerDialog newInstance(String shopId, int shopStatus) {
        // The method is static, so no instance is passed to the patch proxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shopId, new Integer(shopStatus)}, null, patchRedirect, true, 11278, new Class[]{String.class, Integer.TYPE}, GoodManagerDialog.class);
        if (proxy.isSupported) {
            return (GoodManagerDialog) proxy.result;
        }
        GoodManagerDialog goodManagerDialog = new GoodManagerDialog();
        Bundle bundle = new Bundle();
        // These keys must match the ones initDialog reads.
        bundle.putString("shop_id_key", shopId);
        bundle.putInt("shop_status_key", shopStatus);
        goodManagerDialog.setArguments(bundle);
        return goodManagerDialog;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11279, new Class[0], Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.BottomEnterDialogStyle);
        // The sheet spans the bottom edge.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_good_manager);
        // Outside touches and the back key do not close the sheet. It closes through click's
        // dismiss calls.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void initDialog(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 11280, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The values come from the arguments bundle that newInstance filled. Fragment arguments
        // survive recreation, so the values do too.
        this.shopId = getArguments().getString("shop_id_key");
        this.shopStatus = getArguments().getInt("shop_status_key");
    }

    private void goToShopDecoration() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The toast appears first, then one of the two editors opens.
        ToastUtil.showToast("店铺未装修，请先进行店铺装修");
        ShopOpenSwitchModel shopOpenSwitchModel = AccountUtil.getInstance().getShopOpenSwitch2();
        if (shopOpenSwitchModel != null) {
            // The web editor is used only when the model is active and has a non-empty edit URL. A
            // missing model, an empty URL or an inactive switch all fall back to the native shop
            // editor.
            if (TextUtils.isEmpty(shopOpenSwitchModel.getEditUrl()) || !shopOpenSwitchModel.isActive()) {
                BusinessRouter.openShopEdit(getActivity());
            } else {
                BusinessRouter.openUrl(getContext(), shopOpenSwitchModel.getEditUrl());
            }
        } else {
            BusinessRouter.openShopEdit(getActivity());
        }
    }
}
