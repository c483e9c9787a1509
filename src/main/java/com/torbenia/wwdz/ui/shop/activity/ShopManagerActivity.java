/*
 * Runs the shop's goods management screen: three tabs backed by ShopManagerFragment pages in a
 * view pager, plus an add-goods button whose label and target depend on shop info fetched from the
 * server. initView reads the shop id, and every onResume uses it to reload status and seckill
 * state into shopStatus and secKillEnabled. Tapping the button reads those fields. It opens the
 * add-goods dialog when seckill is enabled and goods selection otherwise. From the dialog, a shop
 * with status 1 goes to goods release, and any other status gets a hint dialog that leads to shop
 * editing. An event with code 11001 opens the shop edit route keyed by user id.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.app.FragmentTransaction;
import android.os.Build;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.adapter.BaseFragmentPagerAdapter;
import com.torbenia.wwdz.ui.me.model.ShopOpenSwitchModel;
import com.torbenia.wwdz.ui.shop.dialog.AddGoodsDialog;
import com.torbenia.wwdz.ui.shop.dialog.HintDialog;
import com.torbenia.wwdz.ui.shop.fragment.ShopManagerFragment;
import com.torbenia.wwdz.ui.shop.model.ShopInfoModel;
import com.torbenia.wwdz.ui.shop.router.ShopPageRouter;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺管理页
 */
@Route(path = "/app/shop/my")
public class ShopManagerActivity extends BaseActivity {
    @BindView(R.id.vp_follow)
    NoScrollViewPager vpFollow;
    @BindView(R.id.xtb_follow)
    XTabLayout xtbFollow;
    @BindView(R.id.specification)
    TextView specification;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.tv_add_goods)
    TextView tvAddGoods;
    private List<String> tabTitles = new ArrayList<>();
    private String shopId;
    /**
     * Stays false until a load succeeds with seckill status 2, so a tap before any load goes to
     * goods selection.
     */
    private boolean secKillEnabled; // 秒杀开启状态
    /**
     * Holds 0 until a load succeeds; only the value 1 lets the dialog open the release goods page.
     */
    private int shopStatus;


    public static void goMyShop() {
        ARouter.getInstance().build("/app/shop/my").navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_manager;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.goods_manager));
    }

    @Override
    public void initView() {
        tvRightText.setTextColor(resolveColor(R.color.color_FFEA3131));

        // Read once here; each onResume reuses this value rather than reading the account again.
        shopId = AccountUtil.getInstance().getShopId2();

        initTabTitles();
        setupTabs();
    }

    /**
     * Builds one tab and one fragment per title in list order, passing position plus one, so the
     * three titles map to fragment indexes 1, 2 and 3; any exception is only logged.
     */
    private void setupTabs() {
        try {
            if (xtbFollow == null) {
                return;
            }
            // Clears existing tabs first so that rebuilding never duplicates them.
            xtbFollow.removeAllTabs();
            List<Fragment> list = new ArrayList<>();
            for (int i = 0; i < tabTitles.size(); i++) {
                xtbFollow.addTab(xtbFollow.newTab().setText(tabTitles.get(i)));

                list.add(ShopManagerFragment.newInstance(i + 1));
            }
            BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, list);
            vpFollow.setNoScroll(false);    // 是否允许滑动
            vpFollow.setAdapter(adapter);
            // Runs after the adapter is set so the tab layout follows the pager's pages.
            xtbFollow.setupWithViewPager(vpFollow);
            xtbFollow.setTabMode(1);

            xtbFollow.getTabAt(0).select(); // 选中状态
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.log("ShopManagerActivity异常拉。。。");
        }
    }

    /**
     * The order of these titles sets each fragment's index in setupTabs.
     */
    private void initTabTitles() {
        if (tabTitles != null) {
            tabTitles.clear();
            tabTitles.add("已置顶");
            tabTitles.add("上架中");
            tabTitles.add("已下架");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on pages opened from here show up when the user
        // returns.
        loadShopInfo(shopId);
    }

    /**
     * 加载店铺信息
     */
    private void loadShopInfo(String id) {
        try {
            HttpClient.getInstance().request(ApiUrls.SHOP_INFO + "?shopId=" + id, new ResponseCallback<ResponseData<ShopInfoModel>>() {
                @Override
                public void onSuccess(Response<ResponseData<ShopInfoModel>> response) {
                    // Only code 1001 updates state; any other code leaves the previous flags and
                    // button text unchanged.
                    if (response.body().getCode() == 1001) {
                        ShopInfoModel model = response.body().getData();
                        // isDestroyed is available from API 17, so older devices skip this guard
                        // against touching views after the activity is gone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                            return;
                        }
                        shopStatus = model.getStatus();
                        // A seckill status of 2 gives the add_goods label and opens the dialog on
                        // tap; any other value gives liji_selection and opens goods selection
                        // directly.
                        secKillEnabled = model.getSecKillStatus() == 2;
                        if (secKillEnabled) {
                            tvAddGoods.setText(getString(R.string.add_goods));
                        } else {
                            tvAddGoods.setText(getString(R.string.liji_selection));
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<ShopInfoModel>> response) {
                    super.onError(response);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.log("ShopManagerActivity" + e.getMessage());
        }
    }

    @OnClick({R.id.specification, R.id.tv_add_goods})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.specification:
                BusinessRouter.openUrl(this, AppConfig.getSpecificationUrl());
                break;
            case R.id.tv_add_goods:
                // Reads the flag from the most recent successful load.
                if (secKillEnabled) {
                    showAddGoodsDialog();
                } else {
                    goSpikeApply();
                }
                break;
            default:
                break;
        }
    }

    /**
     *   商品管理窗口
     */
    private void showAddGoodsDialog() {
        AddGoodsDialog dialog = AddGoodsDialog.newInstance();
        // Uses the platform fragment manager, and commitAllowingStateLoss keeps the commit from
        // throwing if the activity state has already been saved.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "AddGoodsDialog");
        fragmentTransaction.commitAllowingStateLoss();
        // The listener is attached after the commit and applies to this dialog instance only.
        dialog.setListener(new AddGoodsDialog.AddGoodsListener() {
            @Override
            public void onPlatformSelected() {
                goSpikeApply();
            }

            @Override
            public void onSpikeKill() {
                // Status 1 allows releasing goods directly; any other status first asks the seller
                // to decorate the shop.
                if (shopStatus == 1) {
                    ReleaseGoodsActivity.goReleaseGoods();
                } else {
                    upDateShop();
                }
            }
        });
    }

    private void goSpikeApply() {
        BusinessRouter.openGoodsSelection(this, 1);
    }

    public void upDateShop() {
        // Confirming the hint leads to goShopEdit.
        HintDialog dialog = HintDialog.newInstance("请先进行店铺装修");
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(dialog, "ShareDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
        dialog.setListener(() -> {
            goShopEdit();
        });
    }

    private void goShopEdit() {
        openShopEditPage();
    }

    private void openShopEditPage() {
        // Opens the configured edit URL only when it is non-empty and the switch is active;
        // otherwise, or with no switch model, it opens the built-in shop edit page.
        ShopOpenSwitchModel openSwitchModel = AccountUtil.getInstance().getShopOpenSwitch2();
        if (openSwitchModel != null) {
            if (!TextUtils.isEmpty(openSwitchModel.getEditUrl()) && openSwitchModel.isActive()) {
                BusinessRouter.openUrl(this, openSwitchModel.getEditUrl());
            } else {
                BusinessRouter.openShopEdit(this);
            }
        } else {
            BusinessRouter.openShopEdit(this);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        // Opting in makes receiveEvent get called for posted EventMessages.
        return true;
    }

    @Override
    public void receiveEvent(EventMessage event) {
        // Ignores every code except 11001, which opens the shop edit page for the current user.
        if (event.getCode() == 11001) {
            ShopPageRouter.getInstance().open(this, "page_shopedit" + AccountUtil.getInstance().getUserId2());
        }
    }
}
