/*
 * Hosts the seller's auction management screen as four tabs: live, ended and failed auction lists
 * plus a draft box, each backed by a fragment in a pager. An optional "type" parameter, read as a
 * tab index, picks the starting tab. After the view is built it starts two requests: one loads
 * draft settings into a list shared with the draft fragment, and one asks whether the seller still
 * has to choose a type, showing a dialog if so. Fragments report the live auction count back
 * through the listener interfaces, and event-bus messages open share dialogs.
 */
package com.torbenia.wwdz.ui.auction.activity;

import android.app.FragmentTransaction;
import com.torbenia.wwdz.util.ValueUtils;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.adapter.BaseFragmentPagerAdapter;
import com.torbenia.wwdz.ui.auction.dialog.SelectTypeDialog;
import com.torbenia.wwdz.ui.auction.fragment.AuctionDraftFragment;
import com.torbenia.wwdz.ui.auction.fragment.AuctionFragment;
import com.torbenia.wwdz.ui.auction.model.AuctionListModel;
import com.torbenia.wwdz.ui.draft.model.DraftSettingBean;
import com.torbenia.wwdz.ui.shop.tracker.PageTracker;
import com.torbenia.wwdz.ui.share.GuideShareDialog;
import com.torbenia.wwdz.ui.share.ShareOrderDialog;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.WwdzTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 拍卖管理页
 */
@Route(path = "/app/auction/list")
public class AuctionManagerActivity extends BaseActivity
        implements AuctionDraftFragment.AuctionStartListener, AuctionFragment.AuctionStartListener {
    /**
     * The first three keys are passed to AuctionFragment.newInstance to choose which auction list
     * each of the first three tabs shows.
     */
    public static final String auctionStart = "auctionStart";
    public static final String auctionEnd = "auctionEnd";
    public static final String auctionFail = "auctionFail";
    public static final String allAuction = "all";
    private XTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    /**
     * Parallel to fragments: index i of titles labels fragment i, and that index is also the tab
     * position used by selectTab and setAuctionStartNumber.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private AuctionFragment auctionStartFragment,auctionEndFragment, auctionFailFragment;
    private AuctionDraftFragment draftFragment;
    private BaseFragmentPagerAdapter pagerAdapter;
    private String type;
    private boolean isInitialized = false;
    private boolean isDraftLoaded = false;
    /**
     * The same list object is handed to AuctionDraftFragment.newInstance; queryDraftSetting
     * refills it in place with clear and addAll, and the field is never reassigned.
     */
    private ArrayList<DraftSettingBean> draftSettings = new ArrayList<>();

    @Override
    public void initToolBar() {
        WwdzTitleBar titleBar = findViewById(R.id.auction_mtb_title);
        titleBar.setLeftIconOnClickListener(this::onBackClick);
        // The right title icon opens the earnest money payment page through a static helper, so it
        // needs no activity instance.
        titleBar.setRightIconOnClickListener(AuctionManagerActivity::openEarnestMoneyPay);
    }

    private void onBackClick(View view) {
        finish();
    }

    private static void openEarnestMoneyPay(View view) {
        UploadGoodsActivity.toEarnestMoneyPay(null, 0);
    }

    public static void toAuctionManager() {
        ARouter.getInstance().build("/app/auction/list").navigation();
    }

    @Override
    public void initView() {
        // With no launch parameters, type stays null and the pager stays on its default first tab.
        if (mParams != null) {
            type = mParams.get("type");
        }
        tabLayout = findViewById(R.id.auction_tl);
        viewPager = findViewById(R.id.auction_vp);
        // Titles, tabs and fragments are added in the same order; inserting a tab means updating
        // all three lists together, or labels and pages go out of step.
        titles.add("竞拍中");
        titles.add("已截拍");
        titles.add("已流拍");
        titles.add("草稿箱");
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(3)));
        auctionStartFragment = AuctionFragment.newInstance(auctionStart);
        auctionEndFragment = AuctionFragment.newInstance(auctionEnd);
        auctionFailFragment = AuctionFragment.newInstance(auctionFail);
        draftFragment = AuctionDraftFragment.newInstance(draftSettings);
        fragments.add(auctionStartFragment);
        fragments.add(auctionEndFragment);
        fragments.add(auctionFailFragment);
        fragments.add(draftFragment);
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The route parameter is a tab position in text form, for example "3" opens the draft box
        // tab.
        if (!TextUtils.isEmpty(type)) {
            selectTab(type);
        }
        PageTracker.getInstance().trackPage(this, "page_manager"+ AccountUtil.getInstance().getUserId2());
        // Both requests start only after the fragments exist, because their callbacks fill
        // draftSettings and may add a dialog over this screen.
        queryDraftSetting();
        checkAndShowSelectType();
    }

    private void selectTab(String type) {
        // ValueUtils.parseIntSafe turns the text into a number, so "2" selects the 已流拍 page at
        // index 2.
        int tabIndex = ValueUtils.parseIntSafe(type);
        viewPager.setCurrentItem(tabIndex);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void receiveEvent(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            // these events need no handling on this page
            case 1001:
            case 1011:
                break;
            // Code 6013 carries an auction list item in its data and shows the share-order dialog
            // for it.
            case 6013:
                AuctionListModel.DataListBean shareAuction = (AuctionListModel.DataListBean) eventMessage.getData();
                ShareOrderDialog shareOrderDialog = ShareOrderDialog.newInstance(shareAuction);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.add(shareOrderDialog, "ShareOrderDialog");
                // commitAllowingStateLoss lets the dialog be added even if the activity state has
                // already been saved, when a plain commit would throw, at the cost of the dialog
                // possibly not being restored.
                fragmentTransaction.commitAllowingStateLoss();
                break;
            // Code 6014 follows a successful pin-to-top: a guide dialog invites the seller to
            // share, and its button opens the goods detail page for the pinned item.
            case 6014:
                AuctionListModel.DataListBean item = (AuctionListModel.DataListBean) eventMessage.getData();
                GuideShareDialog dialog = GuideShareDialog.newInstance("置顶成功", "快去分享置顶商品，让粉丝围观吧", "多一次分享，会多一份成交的概率~", "去分享");
                FragmentTransaction fragmentTransaction1 = getFragmentManager().beginTransaction();
                fragmentTransaction1.add(dialog, "GuideShareDialog");
                fragmentTransaction1.commitAllowingStateLoss();
                dialog.setShareListener(new GuideShareDialog.OnShareClickListener() {
                    @Override
                    public void onShareClick() {
                        // The item's id is converted to a string for the router, and the current
                        // shop id is sent along with it.
                        BusinessRouter.toGoodsDetail(AuctionManagerActivity.this, String.valueOf(item.getItemId()), true, 1, AccountUtil.getInstance().getShopId2());
                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auction_manager;
    }

    @Override
    public void setAuctionStartNumber(int number) {
        // getTabAt can return null, so any failure here is printed rather than allowed to crash
        // the page.
        try {
            tabLayout.getTabAt(0).setText("竞拍中" + "(" + number + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The server replies with a Boolean saying whether the seller has already chosen a type; only
     * an explicit false opens the selection dialog, while a missing body or data does nothing.
     */
    private void checkAndShowSelectType() {
        HttpClient.getInstance().get(ApiUrls.QUERY_SELECTED_TYPE, new ResponseCallback<ResponseData<Boolean>>(){
            @Override
            public void onSuccess(Response<ResponseData<Boolean>> response) {
                if (response.body()==null || response.body().getData()==null) {
                    return;
                }
                boolean finishedSelect = response.body().getData();
                if (!finishedSelect) {
                    showSelectTypeDialog();
                }
            }
        });
    }

    private void showSelectTypeDialog() {
        SelectTypeDialog selectTypeDialog = SelectTypeDialog.newInstance();
        // The reply can arrive after the activity is destroyed, and adding a fragment to a
        // destroyed activity's manager would fail, so the dialog is dropped.
        if (isDestroyed()) {
            return;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(selectTypeDialog, "SelectTypeDialog");
        ft.commitAllowingStateLoss();
    }

    public void queryDraftSetting() {
        String shopId = AccountUtil.getInstance().getShopId2();
        // A shop id that is empty or the literal text "null" is sent as an empty value, giving a
        // query like "?type=1&shopId=".
        if (TextUtils.equals(shopId,"null")|| TextUtils.isEmpty(shopId)) {
            shopId = "";
        }
        HttpClient.getInstance().get(ApiUrls.DRAFT_SETTING_LIST
                + "?type=1&shopId=" +shopId
                , new ResponseCallback<ResponseData<List<DraftSettingBean>>>() {
            @Override
            public void onSuccess(Response<ResponseData<List<DraftSettingBean>>> response) {
                if (response.body()==null || response.body().getData()==null) {
                    return;
                }
                // A reply with data replaces the old contents completely; a missing body or data
                // leaves the previous settings untouched.
                draftSettings.clear();
                draftSettings.addAll(response.body().getData());
            }

            @Override
            public void onError(Response<ResponseData<List<DraftSettingBean>>> response) {
                super.onError(response);
            }
        });
    }
}
