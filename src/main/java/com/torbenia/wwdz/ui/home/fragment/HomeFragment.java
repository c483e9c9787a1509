/*
 * Drives a home list whose header and goods rows come from two requests made one after the other.
 * onRefresh resets to page 1 and calls loadHeadData, and both its success and error paths then
 * call loadGoodsList(true), which puts a shared advert placeholder first; onMoreShow asks for
 * later pages with init false. On header success an advert popup may also appear, with its show
 * count kept per banner id and user in PreferenceUtil. A first guide step is offered on attach,
 * and again after event 1014 when the fragment is unhidden; EventBus codes trigger scrolling,
 * refreshing or reloading.
 */
package com.torbenia.wwdz.ui.home.fragment;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.listener.ConfirmListener;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.guide.GuideStepFragment;
import com.torbenia.wwdz.ui.home.adapter.HomeAdapter;
import com.torbenia.wwdz.ui.home.model.HomeHeadModel;
import com.torbenia.wwdz.ui.home.view.HomeHeadView;
import com.torbenia.wwdz.ui.shop.dialog.RedPackageDialog;
import com.torbenia.wwdz.util.AccountUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class HomeFragment extends BaseListFragment {
    /**
     * Static flag, so it is shared by every instance: event 1014 sets it, showGuide clears it, and
     * onHiddenChanged only tries the guide while it is set.
     */
    public static boolean needCheckGuide = false;
    private HomeAdapter adapter = null;
    /**
     * Last header data; loadGoodsList reads its recommend advert when it builds the first page.
     */
    private HomeHeadModel headModel;
    private HomeHeadView headView = null;
    /**
     * Items passed to adapter.addAll: on the first page it is cleared and refilled after the
     * placeholder, and on later pages it is replaced by the response list itself.
     */
    private List<GoodsDetailModel> goodsList;

    @Override
    public void initView(Bundle savedInstanceState) {
        initRecyclerView(rootView, true, 3, 2);
        recyclerView.setAdapter(adapter = new HomeAdapter(getContext(), this));
        adapter.setHasHeader(true);
        // The first load takes the same path as pull-to-refresh, through reload and onRefresh.
        reload();
    }

    /**
     * Kept in a field so the listener callbacks can dismiss the dialog they belong to.
     */
    GuideStepFragment guideStartFragment;

    /**
     * Returns early while GuideStepFragment.shouldShowGuide() is false, so needCheckGuide stays
     * set until the guide can actually be shown.
     */
    private void showGuide() {
        if (!GuideStepFragment.shouldShowGuide()) {
            return;
        }
        needCheckGuide = false;
        RectF targetRect = new RectF(0, 0, 0, 0);
        guideStartFragment = GuideStepFragment.newInstanceForStep(1, new
                GuideStepFragment.GuideStepListener() {
                    @Override
                    public void onNext() {

                        // onNext sets the shared guide type, dismisses this step and posts event
                        // code 1000002 to EventBus subscribers.
                        GuideStepFragment.DEFAULT_TYPE = 11;
                        guideStartFragment.dismiss();
                        EventBus.getDefault().post(new EventMessage(1000002));
                    }

                    @Override
                    public void onExit() {
                        guideStartFragment.dismiss();
                    }
                });
        guideStartFragment.show(getActivity().getFragmentManager(),
                "guideStartFragment");
    }


    public void reload() {
        onRefresh();
    }

    @Override
    public void onResume() {
        // The reload happens before super.onResume, and only when shouldReload() is true.
        if (shouldReload()) {
            reload();
        }
        super.onResume();
        Log.e("HomeFragment", "onResume:showGuideStart ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("HomeFragment", "onHiddenChanged:showGuideStart ");
        // The guide is only offered when the fragment becomes visible while needCheckGuide is set.
        if (!hidden && needCheckGuide) {

            Log.e("HomeFragment", "onHiddenChanged: " + hidden + "  ，" +
                    "needCheckGuide:" + needCheckGuide);
            showGuide();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("HomeFragment", "onAttach:showGuideStart ");
        // Runs on every attach; showGuide's own shouldShowGuide check decides whether anything
        // appears.
        showGuide();
    }

    /**
     * Both share ids lead to share(999); the search text opens search through BusinessRouter.
     */
    @OnClick({R.id.iv_common_share, R.id.iv_share, R.id.tv_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_share:
            case R.id.iv_share: {
                share(999);
                break;
            }
            case R.id.tv_search: {
                BusinessRouter.toSearch(getContext());
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is stopped at once rather than when data arrives; loadHeadData then
        // leads on to the first goods page.
        listPageIndex = 1;
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        loadHeadData();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadGoodsList(false);
    }

    private void loadHeadData() {
        HttpClient.getInstance().get(ApiUrls.HOME_HEAD,
                new ResponseCallback<ResponseData<HomeHeadModel>>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(Response<ResponseData<HomeHeadModel>> response) {
                        // Late responses are dropped once the activity is gone or destroyed;
                        // Activity.isDestroyed needs API 17, hence the NewApi suppression.
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        if (emptyView != null) {
                            emptyView.hideLoading();
                        }
                        // With null data there is no header to show, but the goods list is still
                        // requested, as in onError.
                        if (response.body().getData() == null) {
                            loadGoodsList(true);
                            return;
                        }
                        // An exception from showHeader or showBottomBtns is printed and also skips
                        // loadGoodsList and the advert steps after it.
                        try {
                            headModel = response.body().getData();
                            showHeader(headModel);
                            showBottomBtns(headModel.getBottomBtns());
                            loadGoodsList(true);
                            BannerModel banner = headModel.getAdvert();
                            // While the guide should show, the advert popup is skipped and its
                            // stored JSON and count stay unchanged.
                            if (GuideStepFragment.shouldShowGuide()) {
                                return;
                            }
                            if (banner != null) {
                                // The banner is compared as JSON with the copy stored under
                                // "advertValue" plus the user id; if none is stored or it differs,
                                // the count for this banner id is reset to "0" and the new JSON
                                // saved, so a changed advert starts counting again.
                                String bannerString = new Gson().toJson(banner);
                                String advertValue = PreferenceUtil.getInstance().getStringOrDefault("advertValue" + AccountUtil.getInstance().getUserId2(), null);
                                if (TextUtils.isEmpty(advertValue) || (!TextUtils.equals(bannerString, advertValue))) {
                                    //如果变了，重置广告弹框次数
                                    PreferenceUtil.getInstance().putString(banner.getBannerId() + AccountUtil.getInstance().getUserId2(), "0");
                                    PreferenceUtil.getInstance().putString("advertValue" + AccountUtil.getInstance().getUserId2(), bannerString);
                                }
                            }

                            if (banner != null) {
                                String advertNum = banner.getData();
                                String pkId = banner.getBannerId();

                                // banner.getData() is the allowed number of shows; a total of zero
                                // or less means no popup. With "3", stored counts 0, 1 and 2 each
                                // show the dialog and store 1, 2 and 3, and at 3 nothing more is
                                // shown.
                                final int total = ValueUtils.toInt(advertNum);
                                if (total > 0) {
                                    String num = PreferenceUtil.getInstance().getStringOrDefault(pkId + AccountUtil.getInstance().getUserId2(), null);
                                    if (TextUtils.isEmpty(num)) {
                                        num = "0";
                                        PreferenceUtil.getInstance().putString(pkId + AccountUtil.getInstance().getUserId2(), "0");
                                    }
                                    int count = ValueUtils.toInt(num);
                                    if (count < total) {
                                        // The count is raised before the dialog is built, so it
                                        // counts shows whether or not the user confirms.
                                        PreferenceUtil.getInstance().putString(pkId + AccountUtil.getInstance().getUserId2(), "" + (count + 1));
                                        String url = banner.getImg().getUrl();
                                        final RedPackageDialog.AdvertDialog advertDialog = new RedPackageDialog.AdvertDialog(getActivity());
                                        advertDialog.setListener(new ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Confirm jumps through SchemeUtil.jumpByBanner;
                                                // cancel does nothing.
                                                SchemeUtil.jumpByBanner(getActivity(), banner);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }).setImageUrl(url).setBanner(banner).build().show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<ResponseData<HomeHeadModel>> response) {
                        // On error the goods list is still loaded with init true, so the page does
                        // not wait on the header.
                        super.onError(response);

                        if (emptyView != null)
                            emptyView.hideLoading();
                        loadGoodsList(true);
                    }
                });
    }

    /**
     * Posts pageIndex and pageSize; init true marks the first page, which clears the adapter and
     * places advertGoods first.
     */
    private void loadGoodsList(final boolean init) {
        Map<String, Object> param = new HashMap<>();
        param.put("pageIndex", listPageIndex);
        param.put("pageSize", listPageSize);
        HttpClient.getInstance().post(ApiUrls.HOME_GOODS_LIST, param,
                new ResponseCallback<ResponseData<ListData<GoodsDetailModel>>>() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        // With no data or no list only stopMore is called and the adapter keeps
                        // its rows.
                        if (response.body().getData() == null || response.body().getData().getDataList() == null) {
                            if (null != adapter) {
                                adapter.stopMore();
                            }
                            return;
                        }
                        if (goodsList == null) {
                            goodsList = new ArrayList<>();
                        }
                        if (init) {
                            // advertGoods is one reused instance, filled from the header's
                            // recommend advert only when one exists; otherwise it keeps earlier
                            // values.
                            if (headModel != null && headModel.getRecommend() != null && headModel.getRecommend().getAdvert() != null) {
                                BannerModel advert = headModel.getRecommend().getAdvert();
                                advertGoods.setImage(advert.getImage());
                                advertGoods.setJumpUrl(advert.getJumpUrl());
                                advertGoods.setBannerModel(advert);
                            }
                            adapter.clear();
                            goodsList.clear();
                            goodsList.add(advertGoods);
                            goodsList.addAll(response.body().getData().getDataList());
                        } else {
                            goodsList = response.body().getData().getDataList();
                        }
                        // The first page counts the placeholder, so it needs more than one item:
                        // init with zero goods gives size 1 and shows the empty view, while a
                        // later page with zero goods calls stopMore. Init without an emptyView
                        // also ends in stopMore.
                        if (goodsList != null && goodsList.size() > (init ? 1 : 0)) {
                            adapter.addAll(goodsList);
                        } else if (init && emptyView != null) {
                            emptyView.showEmpty();
                        } else {
                            adapter.stopMore();
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                        super.onError(response);
                    }
                });

    }

    /**
     * Updates the existing header view when there is one, or else registers a header whose view is
     * built later from the model given at registration time.
     */
    private void showHeader(final HomeHeadModel model) {
        headModel = model;
        // If a header is registered but its view is not yet created, neither branch runs and the
        // view built later shows the model passed at registration.
        if (headView != null && adapter.getHeaderCount() > 0) {
            headView.setHeadData(model);
        } else if (adapter.getHeaderCount() < 1) {
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    headView = new HomeHeadView(getActivity());
                    headView.setHeadData(model);
                    return headView;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        }

    }

    private void showBottomBtns(List<HomeHeadModel.BottomBtnsData> bottomBtns) {

    }

    /**
     * Placeholder row put at index 0 of every first page.
     */
    private GoodsDetailModel advertGoods = new GoodsDetailModel();

    @SuppressLint("NewApi")
    @Override
    public void receiveEvent(EventMessage msg) {
        // 1009 scrolls to the top, 1014 arms the guide for the next unhide, and both 5001 and 1007
        // end in onRefresh; 1007 is the last case, so it needs no break.
        switch (msg.getCode()) {
            case 1009:
                recyclerView.scrollToPosition(0);
                break;
            case 1014:
                needCheckGuide = true;
                break;
            case 5001: {
                onRefresh();
                break;
            }
            case 1007:
                reload();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
