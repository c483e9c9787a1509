/*
 * Renders the top banner of an order card from the order's OrderTopVO. The banner shows an
 * optional image, an ellipsized title and an optional level icon, and the whole view hides itself
 * when the model has no top data. A click is routed by the item's jump type to blacklist handling,
 * a community page, a shop page or an arbitrary URL. For blacklist clicks, the shopBlackFlag given
 * to bindData picks one of two flows. Each flow first asks the server for the buyer's status
 * asynchronously, then opens a BlackListTodoDialog built from that answer and the order. setData
 * binds with the user flow.
 */
package com.torbenia.wwdz.ui.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.blacklist.BlackListTodoDialog;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.ui.live.model.LiveBlackShieldModel;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.order.model.OrderTopVO;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.player.util.LevelIconProvider;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;

public class OrderTopView extends FrameLayout {
    /**
     * The three child views are looked up once in the constructor from layout_order_top and reused
     * on every bind.
     */
    private final TextView topTitle;
    private final ImageView topImage;
    private final ImageView levelIcon;

    /**
     * This is the two-argument constructor that XML inflation calls; it delegates with a
     * defStyleAttr of 0.
     */
    public OrderTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this FrameLayout; that is
        // why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_order_top, this, true);
        this.topImage = findViewById(R.id.topImage);
        this.topTitle = findViewById(R.id.topTitle);
        this.levelIcon = findViewById(R.id.levelIcon);
    }

    /**
     * Binds with shopBlackFlag false, so a blacklist click on this view always opens the user
     * dialog rather than the shop dialog.
     */
    public void setData(ShopOrderModel shopOrderModel) {
        bindData(shopOrderModel, false);
    }

    /**
     * Nothing happens without a model or a buyer id, because both the request and the dialog are
     * keyed on that id.
     */
    private void showUserBlackDialog(ShopOrderModel shopOrderModel) {
        if (shopOrderModel == null || TextUtils.isEmpty(shopOrderModel.getBuyerUserId())) {
            return;
        }
        CommonUtil.requestBlackExist(getContext(), shopOrderModel.getBuyerUserId(),
            1, new RequestCallback() {
                @Override
                public void onSuccess(Object... values) {
                    // values[0] is cast straight to boolean, so the callback must deliver a
                    // Boolean first. setAddBlack receives its negation, and the dialog's scene is
                    // 1 only for order type 141 and 0 for every other type.
                    boolean inBlackList = (boolean) values[0];
                    BlackListTodoDialog.BlackUserInfo blackUserInfo = new BlackListTodoDialog.BlackUserInfo();
                    blackUserInfo.setUserId(shopOrderModel.getBuyerUserId());
                    blackUserInfo.setUserHeadImg(shopOrderModel.getHeadImg());
                    blackUserInfo.setUserName(shopOrderModel.getBuyerUserNick());
                    blackUserInfo.setUserLevel(shopOrderModel.getUserLevel());

                    ((WwdzBaseDialog) BlackListTodoDialog.newInstance()
                        .setBlackUserInfo(blackUserInfo)
                        .setScene(shopOrderModel.getOrderType() == 141 ? 1 : 0)
                        .setBlackTodoType(1)
                        .setShowUserLevel(true)
                        .setShowCheckOrder(true)
                        .setAddBlack(!inBlackList))
                        .show(getContext());

                }

                // On failure the server message is only toasted and no dialog opens.
                @Override
                public void onError(String message) {
                    ToastUtil.showToastMessage(message);
                }
            });
    }

    /**
     * Uses the same guard as the user flow, but requests shielding times. The returned
     * LiveBlackShieldModel also drives the left button label, the alert label and the action
     * listener, none of which the user flow sets.
     */
    private void showShopBlackDialog(ShopOrderModel shopOrderModel) {
        if (shopOrderModel == null || TextUtils.isEmpty(shopOrderModel.getBuyerUserId())) {
            return;
        }
        CommonUtil.requestShieldingTimes(getContext(), shopOrderModel.getBuyerUserId(),
            1, new RequestCallback() {
                @Override
                public void onSuccess(Object... values) {
                    final LiveBlackShieldModel model = (LiveBlackShieldModel) values[0];
                    // A null model ends the flow silently, with no toast and no dialog.
                    if (model == null) {
                        return;
                    }
                    // A blacklisted buyer gets the remove label; otherwise the remaining count is
                    // shown, e.g. getBanTimes 3 gives "(今日剩余3次)".
                    String leftStr = model.isInBlackList() ?
                        "移出黑名单" :
                        "(今日剩余" + model.getBanTimes() + "次)";
                    BlackListTodoDialog.BlackUserInfo blackUserInfo = new BlackListTodoDialog.BlackUserInfo();
                    blackUserInfo.setUserId(shopOrderModel.getBuyerUserId());
                    blackUserInfo.setUserHeadImg(shopOrderModel.getHeadImg());
                    blackUserInfo.setUserName(shopOrderModel.getBuyerUserNick());
                    blackUserInfo.setUserLevel(shopOrderModel.getUserLevel());
                    // Only this flow fills the alert label, taking it from the shop-specific
                    // getter.
                    blackUserInfo.setInBlackAlertLab(model.getInBlackAlertLabForShop());

                    ((WwdzBaseDialog) BlackListTodoDialog.newInstance()
                        .setBlackUserInfo(blackUserInfo)
                        .setBlackTodoType(1)
                        .setShowUserLevel(true)
                        .setScene(shopOrderModel.getOrderType() == 141 ? 1 : 0)
                        .setShowCheckOrder(true)
                        .setShopStyle(true)
                        .setLeftBtnStr(leftStr)
                        .setAddBlack(!model.isInBlackList())
                        .setActionListener(() -> openLiveBlackPage(shopOrderModel, model)))
                        .show(getContext());

                }

                @Override
                public void onError(String message) {
                    ToastUtil.showToastMessage(message);
                }
            });
    }

    /**
     * The dialog's action passes the order id, the buyer id, an empty string, the blacklist state
     * and mode 2. The model is captured when the dialog is built, so the state reflects the
     * earlier request and is not fetched again.
     */
    private void openLiveBlackPage(ShopOrderModel shopOrderModel, LiveBlackShieldModel model) {
        LiveUtil.handleBlackListAction(getContext(), shopOrderModel.getOrderId(), shopOrderModel.getBuyerUserId(), "",
            model.isInBlackList(), 2);
    }

    /**
     * Jump types not listed here do nothing. Each branch first checks the id or URL it needs and
     * ignores the click when that value is empty.
     */
    private void onTopItemClick(OrderTopVO orderTopVO, ShopOrderModel shopOrderModel, boolean shopBlackFlag, View v) {
        switch (orderTopVO.getItemJumpUrlType()) {
            case BLACK_LIST:
                if (shopBlackFlag) {
                    showShopBlackDialog(shopOrderModel);
                } else {
                    showUserBlackDialog(shopOrderModel);
                }
                break;
            // The community page uses the top VO's user id, not the buyer id used by the blacklist
            // flows.
            case PERSONAL_CENTER_URL:
                if (!TextUtils.isEmpty(orderTopVO.getTopUserId())) {
                    WWDZRouterJump.toWebH5(getContext(),
                        WebUrls.getCommunityCenterUrl(orderTopVO.getTopUserId()));
                }
                break;
            // The shop id comes from the order model rather than the top VO, and 0 is passed as
            // the second argument of getShopUrl.
            case SHOP:
                if (!TextUtils.isEmpty(shopOrderModel.getShopId())) {
                    WWDZRouterJump.toWebH5(getContext(),
                        WebUrls.getShopUrl(shopOrderModel.getShopId(), 0));
                }
                break;
            // This URL goes through SchemeUtil.openUrl instead of the H5 router used by the other
            // branches.
            case ACTIVITY_INDEX_PAGE:
                if (!TextUtils.isEmpty(orderTopVO.getTopJumpUrl())) {
                    SchemeUtil.openUrl(getContext(), orderTopVO.getTopJumpUrl());
                }
                break;
        }
    }

    /**
     * shopOrderModel is dereferenced without a check, so callers must pass a non-null model.
     */
    public void bindData(ShopOrderModel shopOrderModel, boolean shopBlackFlag) {
        OrderTopVO orderTopVO = shopOrderModel.getOrderTopVO();
        // Visibility is set before the early return, so a view that showed data earlier is hidden
        // when the new model has no top VO.
        ViewUtils.setVisible(this, orderTopVO != null);
        if (orderTopVO == null) {
            return;
        }
        // When no image URL is given, the view is hidden but keeps its previous drawable.
        ViewUtils.setVisible(topImage, !TextUtils.isEmpty(orderTopVO.getTopImage()));
        if (!TextUtils.isEmpty(orderTopVO.getTopImage())) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), orderTopVO.getTopImage());
            requestBuilder.setDontAnimate(true);
            ImageLoader.load(requestBuilder.build(), topImage);
        }
        topTitle.setText(CommonUtil.ellipsize(orderTopVO.getTopTitle()));
        // The icon is chosen by the string form of the level, e.g. level 5 looks up "5". The
        // memory cache is skipped for it.
        ViewUtils.setVisible(levelIcon, orderTopVO.getUserLevel() != null);
        if (orderTopVO.getUserLevel() != null) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromDrawable(getContext(),
                LevelIconProvider.getLevelDrawable(String.valueOf(orderTopVO.getUserLevel())));
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), levelIcon);
        }

        // Each bind replaces the listener, capturing this bind's VO, model and flag, so clicks
        // always act on the latest data.
        setOnClickListener(v -> onTopItemClick(orderTopVO, shopOrderModel, shopBlackFlag, v));
    }
}
