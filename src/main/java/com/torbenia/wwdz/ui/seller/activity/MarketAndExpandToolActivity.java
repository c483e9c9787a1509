/*
 * Shows the seller's tool groups in a pull-to-refresh page, with one SellerToolView per non-empty
 * group and an EmptyView for the loading and error states. initView sets things up and triggers
 * the first load. Every refresh, whether from a pull, the reload button or that first call, goes
 * through loadTools. Tool taps and manage taps first call ReportTypeService.isComplete. When it
 * answers an explicit false, a dialog pointing to the shop edit page is shown instead of the tool.
 * The activity also takes event bus messages with code 1019 and shows a timed ReceiveToastView for
 * them.
 */
package com.torbenia.wwdz.ui.seller.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;
import com.torbenia.wwdz.ui.player.view.ReceiveToastView;
import com.torbenia.wwdz.ui.seller.model.MarketAndExpandToolModel;
import com.torbenia.wwdz.ui.seller.model.SellerCenterResourceModel;
import com.torbenia.wwdz.ui.seller.service.SellerCallback;
import com.torbenia.wwdz.ui.seller.service.SellerServiceImpl;
import com.torbenia.wwdz.ui.seller.view.SellerToolView;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

@Route(path = "/app/market_and_expand_tool")
public class MarketAndExpandToolActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Used as the prefix of the message logged when loadTools throws.
     */
    public static final String TAG = MarketAndExpandToolActivity.class.getSimpleName();

    /**
     * These fields are filled by MarketAndExpandToolActivityBinder. llTool holds the
     * SellerToolView rows built in loadTools.
     */
    @BindView(2131299446)
    LinearLayout llTool;
    @BindView(2131297179)
    EmptyView emptyView;

    @BindView(2131303693)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(2131299663)
    NestedScrollView nestedScrollView;

    @BindView(2131300222)
    ReceiveToastView rtvToast;
    /**
     * Overwritten on each successful load. shopStatus is handed to every SellerToolView built
     * afterwards, and shopId is only stored.
     */
    private int shopStatus;
    private String shopId;
    /**
     * One shared instance, so removeCallbacks in showReceiveToast can cancel the hide that is
     * already pending.
     */
    private final Runnable hideToastRunnable = this::hideToast;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 检查用户店铺信息是否完整
     */
    private void checkShopInfo() {
        // Acts only on an explicit false, which shows the complete-info dialog. A null or true
        // result does nothing, and a failed request only shows an error toast, so this path never
        // navigates anywhere.
        WwdzNet.getInstance().createService(ReportTypeService.class).isComplete().subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> model) {
                ToastUtil.showErrorToast(type, model);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> model) {
               try {
                   // Null is treated like true, meaning the shop info counts as complete.
                   if (model.getData() == null || model.getData()) {
                       return;
                   }
                   showCompleteInfoDialog();
               }catch (Exception e){
                   e.printStackTrace();
               }
            }
        });
    }

    /**
     * Opens the scheme unless the server answers an explicit false. A failed request and a null
     * result both open it too, so a network error does not block the tool.
     */
    private void jumpToScheme(String scheme){
        WwdzNet.getInstance().createService(ReportTypeService.class).isComplete().subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> model) {
                SchemeUtil.openUrl(MarketAndExpandToolActivity.this,scheme);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> model) {
                try {
                    if (model.getData() == null || model.getData()) {
                        SchemeUtil.openUrl(MarketAndExpandToolActivity.this,scheme);
                        return;
                    }
                    showCompleteInfoDialog();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("更多工具");
    }

    @Override
    public void initView() {
        // The listener is set and the loading state shown before the first onRefresh. The
        // EmptyView then stays in loading until the callback calls showContent.
        swipeRefreshLayout.setOnRefreshListener(this);
        // 卖家中心信息
        AccountUtil.getInstance().getShopId2();
        showLoading();
        onRefresh();
        // The reload button reruns the same refresh path as a pull gesture.
        emptyView.setReloadClickListener(() -> onRefresh());

    }

    @Override
    public int getLayoutId() {
        return 2131493015;
    }

    @Override
    public void onRefresh() {
        // The pull spinner is stopped only inside the loadTools callback, through
        // setRefreshState(false).
        loadTools();
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        super.receiveEvent(event);
        // Expects the event data to be an Integer; any other type makes the cast throw a
        // ClassCastException.
        if (event.getCode() == 1019) {
            showReceiveToast((Integer) event.getData());
        }
    }

    public void setRefreshState(boolean isRefresh) {
        // The null check covers calls made while the view is not bound.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(isRefresh);
        }
    }

    /**
     * 加载工具资源位
     */
    private void loadTools() {
        try {
            SellerServiceImpl.loadSellerCenterExpand(this, new SellerCallback() {
                @Override
                public void onSuccess(Object object) {
                    // Results that arrive after the activity is destroyed are dropped without
                    // touching any views.
                    if (!ActivityUtil.isDestroyed(MarketAndExpandToolActivity.this)) {
                        // Content is shown and the spinner stopped before the type check, so the
                        // failure branch can then replace the content with showError.
                        showContent();
                        setRefreshState(false);
                        // A failed request arrives here too, as its String message.
                        if (!(object instanceof MarketAndExpandToolModel)) {
                            showError((String) object);
                            return;
                        }
                        MarketAndExpandToolModel model = (MarketAndExpandToolModel) object;
                        shopStatus = model.getShopStatus();
                        shopId = model.getShopId();
                        List<SellerCenterResourceModel> appResourceListModels = model.getList();
                        // A null or empty list skips removeAllViews, so the rows from an earlier
                        // load stay on screen.
                        if (appResourceListModels != null && !appResourceListModels.isEmpty()) {
                            llTool.removeAllViews();
                            for (int i = 0; i < appResourceListModels.size(); i++) {
                                SellerCenterResourceModel sellerCenterResourceModel = appResourceListModels.get(i);
                                // Null groups and groups without entries are skipped; llTool
                                // becomes visible as soon as one group qualifies.
                                if (sellerCenterResourceModel != null && sellerCenterResourceModel.getList() != null && sellerCenterResourceModel.getList().size() > 0) {
                                    ViewUtils.setVisible(llTool, true);
                                    SellerToolView toolView = new SellerToolView(MarketAndExpandToolActivity.this);
                                    toolView.updateTools(sellerCenterResourceModel.getDesc(), sellerCenterResourceModel.getList(), shopStatus);
                                    // Click and open both go through the completeness check in
                                    // jumpToScheme. Manage only runs checkShopInfo, which at most
                                    // shows the dialog.
                                    toolView.setOnGoodManagerCallback(new SellerToolView.SellerToolListener() {
                                        @Override
                                        public void onToolClick(String schemeUrl) {
                                            jumpToScheme(schemeUrl);
                                        }

                                        @Override
                                        public void onToolOpen(String schemeUrl) {
                                            jumpToScheme(schemeUrl);
                                        }

                                        @Override
                                        public void onManageClick() {
                                            checkShopInfo();
                                        }
                                    });
                                    llTool.addView(toolView);
                                }
                            }
                        }
                    }

                }
            });
        } catch (Exception e) {
            // TAG and the message are joined with no separator.
            LogConfig.logInfo(TAG + e.getMessage());
        }
    }

    private void hideToast() {
        // Fades the toast from fully opaque to transparent over 500 ms, then sets it to GONE when
        // the animation ends.
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500L);
        if (rtvToast != null) {
            rtvToast.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rtvToast.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    public void showContent() {
        // These three helpers are null-safe wrappers around EmptyView's hide, error and loading
        // states.
        if (emptyView != null) {
            emptyView.hide();
        }
    }

    public void showError(String error) {
        if (emptyView != null) {
            emptyView.showError(error);
        }
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * 显示提示吐司
     */
    @SuppressLint("NewApi")
    private void showReceiveToast(int orderNum) {
        // isDestroyed needs API 17, hence the NewApi suppression. The toast stays 2.5 s and then
        // fades for 0.5 s. An earlier pending hide is removed, so each event gets its full time.
        try {
            if (isDestroyed()) {
                return;
            }
            if (rtvToast != null) {
                rtvToast.setData(orderNum);
                rtvToast.setVisibility(View.VISIBLE);
                rtvToast.removeCallbacks(hideToastRunnable);
                rtvToast.postDelayed(hideToastRunnable, 2500L);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 完善信息提示
     */
    private void showCompleteInfoDialog() {
        // Only the right button gets a listener here; it opens the shop edit web page. The left
        // button is given only its text.
        CommonDialog quitDialog = CommonDialog.newInstance();
        quitDialog.setBodyText(getString(2131821639));
        quitDialog.setRightButtonText("完善信息");
        quitDialog.setLeftButtonText("取消");
        quitDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WWDZRouterJump.toWebH5(MarketAndExpandToolActivity.this, WebUrls.getShopEditUrl());
            }
        });
        quitDialog.showDialog(this);
    }
}
