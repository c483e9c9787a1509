/*
 * Runs the home recommend tab: a pull-to-refresh list whose header, message carousel and first
 * banner card come from a head request, followed by pages of goods from a list request. On first
 * start the head comes from RecommendCache when present, otherwise from the network. A successful
 * head request also writes a per-user preference copy, which is read back when a later head
 * request fails. Scrolling builds up an offset that decides whether the floating share and
 * back-to-top buttons show. Once head data is bound, floating banners are checked for a red
 * package popup, and EventBus codes trigger refreshes, countdown updates or a goods share dialog.
 */
package com.torbenia.wwdz.ui.home.fragment;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.tencent.bugly.crashreport.CrashReport;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.callback.ConfirmListener;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.pb.Logger;
import com.torbenia.wwdz.ui.account.activity.LoginActivity;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.guide.GuideStepFragment;
import com.torbenia.wwdz.ui.home.adapter.HomeAdapter;
import com.torbenia.wwdz.ui.home.adapter.MsgCarouselAdapter;
import com.torbenia.wwdz.ui.home.listener.HomeScrollListener;
import com.torbenia.wwdz.ui.home.listener.HomeSkinListener;
import com.torbenia.wwdz.ui.home.listener.LiveOnscrollListener;
import com.torbenia.wwdz.ui.home.listener.RecommendRefreshListener;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadTotalModel;
import com.torbenia.wwdz.ui.home.model.UserSignEntranceModel;
import com.torbenia.wwdz.ui.home.view.HomeRecommendHeadView;
import com.torbenia.wwdz.ui.home.view.ShareShrinkAndTopView;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.share.DetailShareDialog;
import com.torbenia.wwdz.ui.share.ShareConfigManager;
import com.torbenia.wwdz.ui.shop.dialog.RedPackageDialog;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.RecommendCache;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewStateUtils;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * recyclerView, emptyView, listPageIndex and listPageSize come from BaseListFragment; incoming
 * EventBus messages arrive through receiveEvent.
 */
public class HomeRecommendFragment extends BaseListFragment implements EventReceiver, EventListener {
    /**
     * Static, so every instance shares it; showGuideStep sets it back to false each time the
     * upgrade guide is about to show.
     */
    public static boolean guideStepShown;
    /**
     * Kept in a field so the guide's own listener callbacks can dismiss it.
     */
    GuideStepFragment guideStepFragment;
    @BindView(R.id.cycle_msg_vf)
    public ViewsFlipper cycleMsgVf;
    @BindView(R.id.ssv_shrink)
    ShareShrinkAndTopView ssvShrink;
    /**
     * Created in initView, registered as a lifecycle observer there, and told to stop playing in
     * onDestroy.
     */
    private HomeAdapter homeAdapter = null;
    private HomeRecommendHeadView headView = null;
    /**
     * Latest head payload from cache, network or the stored copy; updateHeadItem scans it again
     * for the type 106 resource.
     */
    private RecommendHeadTotalModel headModel;

    private List<GoodsDetailModel> recommendGoods = new ArrayList<>();
    /**
     * Starts true and turns false once head data has been bound from any source. The head
     * request's error path restores the preference copy only while it is still true, so a failed
     * refresh does not rebind over data already shown.
     */
    private boolean useCache = true;
    /**
     * While 1, the next list request adds firstClickRecommend. It is set back to 1 whenever a
     * shared shop id is stored, and cleared to 0 after any successful list response.
     */
    private int firstRecommend = 1;
    /**
     * Start index for the floating-banner scan; checkRedPackageList resets it to 0 before every
     * scan.
     */
    private int redPackagePosition = 0;
    /**
     * Banner whose popup was tapped while logged out. When a later scan finds a qualifying banner
     * with the same template, the app jumps to this banner instead of showing the popup again.
     */
    private BannerModel pendingBanner = null;
    /**
     * Screen height in pixels, or 0 when initView had no context; in that case any positive offset
     * passes both share thresholds.
     */
    private int screenHeight;
    /**
     * Running sum of vertical scroll deltas; scrollToPosition overwrites it instead of adding to
     * it.
     */
    private int scrollOffset;
    /**
     * Card built from the type 112 head resource, put at the front of the goods list on every
     * refresh page.
     */
    private GoodsDetailModel headBannerGoods;
    private HomeScrollListener homeScrollListener;
    private MsgCarouselAdapter msgCarouselAdapter;
    private String shareSource;
    private HomeSkinListener skinListener;
    private RecommendRefreshListener refreshListener;
    /**
     * On refresh it holds the banner card plus the first page; on load more it is replaced by the
     * new page, which is then appended to the adapter.
     */
    private List<GoodsDetailModel> goodsList;
    /**
     * Day-level format, so the template 11 check compares calendar days, not times.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Non-null only while a popup is showing; its dismiss listener clears it, and onDestroy
     * dismisses it if it is still open.
     */
    RedPackageDialog redPackageDialog = null;

    /**
     * The listener receives the accumulated offset on every scroll callback, not the per-event
     * delta.
     */
    public void setHomeScrollListener(HomeScrollListener listener) {
        homeScrollListener = listener;
    }

    @Override
    public int getLayoutId() {
        return com.torbenia.wwdz.R.layout.fragment_recommend;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle bundle) {
        initRecyclerView(rootView, true, 3, 2);
        Point point = getContext() != null ? ScreenUtils2.getScreenSize(getContext()) : null;
        screenHeight = point != null ? point.y : 0;
        homeAdapter = new HomeAdapter(getContext(), this);
        homeAdapter.setPageType(1);
        homeAdapter.setHasHeader(true);
        recyclerView.setBackgroundColor(Color.parseColor("#fff7f7f7"));
        // Makes the refresh spinner travel between 67dp and 107dp from the top of the list.
        recyclerView.getSwipeToRefresh().setProgressViewOffset(false, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(67), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(107));
        recyclerView.setAdapter(homeAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() == null) {
                    return;
                }
                // dy is negative when scrolling up, so moving back toward the top lowers the
                // offset.
                scrollOffset += dy;
                if(homeScrollListener != null){
                    homeScrollListener.onHomeScrolled(scrollOffset);
                }
                // Runs before the next line, so that line has the last word on the share button
                // while back-to-top keeps what updateShareShrink set. With screenHeight 2000 and
                // offset 1500, updateShareShrink hides both (1500 is not above 4000), then share
                // shows because 1500 > 1000.
                updateShareShrink();
                if (ssvShrink != null)
                    ssvShrink.updateShareVisibility(scrollOffset > (screenHeight / 2));
            }
        });
        // A second scroll listener built on the adapter; both listeners receive every scroll
        // event.
        recyclerView.addOnScrollListener(new LiveOnscrollListener(homeAdapter));
        ssvShrink.setoOnShareInterface(new ShareShrinkAndTopView.OnShareListener() {
            @Override
            public void onShareClick() {
                reportShare(999);
                // Share resources are loaded lazily, on the first tap made before the manager has
                // fetched them.
                if (!ShareConfigManager.getInstance().fetched) {
                    ShareConfigManager.getInstance().loadShareResource();
                }
            }

            @Override
            public void onHomeTopClick() {
                scrollToTop();
            }
        });
        // The adapter observes this fragment's lifecycle from here on.
        getLifecycle().addObserver(homeAdapter);
        // Must run after the adapter and listeners above are set up, because the loading path adds
        // the header to homeAdapter.
        loadInitialData();
    }

    /**
     * Reports a tap on the floating share button (999: no channel chosen yet).
     */
    private void reportShare(int shareWay) {
        // The empty third argument sends no extra detail with the report.
        com.torbenia.wwdz.tracker.TrackUtil.get().report().uploadShareInfo(getActivity(),
                com.torbenia.wwdz.url.BaseUrls.getShareChannelName(shareWay), "");
    }

    /**
     * Uses the absolute offset, so a negative running sum beyond twice the screen height also
     * shows both buttons. With screenHeight 2000 they appear once the offset passes 4000 in either
     * direction.
     */
    private void updateShareShrink() {
        if (ssvShrink == null) {
            return;
        }
        if (Math.abs(scrollOffset) > (screenHeight * 2)) {
            ssvShrink.updateShareVisibility(true);
            ssvShrink.setHomeTopVisible(true);
        } else {
            ssvShrink.updateShareVisibility(false);
            ssvShrink.setHomeTopVisible(false);
        }
    }

    /**
     * Unlike loadInitialData, it always fetches the head from the network. The list page is
     * requested from the head callback, on success or error, so the page index reset here has to
     * come first.
     */
    public void refreshData() {
        listPageIndex = 1;
        // Stops the pull spinner at once instead of waiting for the responses.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        requestUserSign();
        requestRecommendHeadItem();
        if (getUserVisibleHint()) {
            scrollToTop();
        }
        requestRecommendHead();
        ViewStateUtils.update(getContext(), false);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        DensityUtil.setRefreshFlag(false);
        refreshData();
    }

    /**
     * First load, called only from initView. It reuses RecommendCache when present so the header
     * shows at once, while the goods list still comes from the network.
     */
    private void loadInitialData() {
        listPageIndex = 1;
        recyclerView.getSwipeToRefresh().setRefreshing(false);
        requestUserSign();
        requestRecommendHeadItem();
        if (getUserVisibleHint()) {
            // Records computeScrollOffset() as the offset and updates the share buttons to match.
            scrollToPosition(computeScrollOffset());
        }

        if (RecommendCache.hasCache()) {
            headModel = RecommendCache.getCache();
            Log.e("appPre", "使用缓存数据");
            if (null != emptyView) {
                emptyView.hide();
            }
            // Marks head data as bound, so a later head error does not rebind the preference copy.
            useCache = false;
            bindHeadView(headModel);
            bindBannerItems(headModel);
            extractBannerGoods(headModel);
            requestRecommendList(true);
            // resources carries both the floating banners and the other head items;
            // checkRedPackageList picks out the type 111 entry.
            checkRedPackageList(headModel.resources);
            finishLoading();
            if (getUserVisibleHint()) {
                scrollToTop();
            }
        } else {
            // With no cache, the head callback binds everything and then requests the first list
            // page.
            requestRecommendHead();
        }
    }

    /**
     * Each binding step below has its own try, so one failure is reported and the next steps still
     * run. The order matters: extractBannerGoods must set headBannerGoods before
     * requestRecommendList puts it at the front of the list.
     */
    private void requestRecommendHead() {
        HttpClient.getInstance().request(ApiUrls.RECOMMEND_HEAD, new ResponseCallback<ResponseData<RecommendHeadTotalModel>>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Response<ResponseData<RecommendHeadTotalModel>> response) {
                // Drops the response if the activity is gone, since every step below touches
                // views.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                if (null != emptyView) {
                    emptyView.hide();
                }
                // A body without data leaves the current header and list untouched and requests no
                // list page.
                if (response.body().getData() == null) {
                    return;
                }
                useCache = false;
                headModel = response.body().getData();
                try {
                    // Saved twice: RecommendCache is what loadInitialData reads on the next start,
                    // and the per-user preference copy is what onError falls back to.
                    RecommendCache.save(headModel);
                } catch (Exception ex) {
                    CrashReport.postCatchedException(ex);
                }
                try {
                    //存储到本地缓存
                    cacheRecommendHead(headModel);
                } catch (Exception ex) {
                    CrashReport.postCatchedException(ex);
                }

                try {
                    bindHeadView(headModel);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }

                try {
                    bindBannerItems(headModel);
                } catch (Exception ex) {
                    CrashReport.postCatchedException(ex);
                }

                try {
                    extractBannerGoods(headModel);
                } catch (Exception ex) {
                }

                try {
                    // true makes the list callback clear the adapter and put headBannerGoods
                    // first.
                    requestRecommendList(true);
                } catch (Exception ex) {
                }
                try {

                    checkRedPackageList(headModel.resources);
                } catch (Exception ex) {
                }

                finishLoading();
                if (getUserVisibleHint()) {
                }
            }

            @Override
            public void onError(Response<ResponseData<RecommendHeadTotalModel>> response) {
                // The list is requested even when the head failed, so goods still appear.
                super.onError(response);
                finishLoading();
                requestRecommendList(true);
                // A null result covers both a missing stored copy and text that failed to parse.
                if (loadCachedRecommendHead() != null) {
                    if (useCache) {
                        if (null != emptyView) {
                            emptyView.hide();
                        }
                        restoreCachedHead(loadCachedRecommendHead());
                        useCache = false;
                    }
                } else {
                    if (null != emptyView) {
                        // Shown only when neither the network nor the stored copy produced head
                        // data.
                        emptyView.showError("请检查网络");
                    }
                }
            }
        });
    }

    /**
     * Turns the type 112 resource into a GoodsDetailModel card that carries its image, jump URL
     * and banner. When several resources match, the last one wins.
     */
    public void extractBannerGoods(RecommendHeadTotalModel model) {
        recommendGoods.clear();
        // Null, missing or empty resources leave headBannerGoods as it was.
        if (model != null && model.resources != null && model.resources.size() != 0) {
            for (RecommendHeadItemModel recommendHead : model.resources) {
                if (recommendHead.getType() == 112) {
                    headBannerGoods = new GoodsDetailModel();
                    headBannerGoods.setImage(recommendHead.generatemBannerModel().getImg().getUrl());
                    headBannerGoods.setJumpUrl(recommendHead.generatemBannerModel().getJumpUrl());
                    headBannerGoods.setBannerModel(recommendHead.generatemBannerModel());
                }
            }
        }

    }

    /**
     * 悬浮红包与其他活动信息
     */
    public void checkRedPackageList(List<RecommendHeadItemModel> floatList) {
        // Reset before the guards, so every call scans from index 0.
        redPackagePosition = 0;
        // While the player upgrade guide is pending, no popup is shown and no 6008 event is
        // posted.
        if (GuideStepFragment.isPlayerUpgradeGuideNeeded()) {
            return;
        }
        if (floatList == null || floatList.size() == 0) {
            return;
        }
        List<BannerModel> bannerList = null;
        for (int i = 0; i < floatList.size(); i++) {
            // Only the last type 111 entry's detail list is kept; if no entry matches, the scan
            // receives null.
            if (floatList.get(i).getType() == 111) {
                bannerList = floatList.get(i).detail;
            }
        }
        checkRedPackageFromPosition(bannerList, redPackagePosition);
    }

    /**
     * Shows at most one popup: the first banner from position onward that passes
     * shouldShowRedPackage. If none qualifies, or the list is null or no longer than position, it
     * posts event 6008 instead.
     */
    private void checkRedPackageFromPosition(List<BannerModel> bannerList, int position) {
        Log.e("HomeRecommendFragment", "checkRedPackageFromPosition: " + JSON.toJSONString(bannerList));
        Log.e("HomeRecommendFragment", "checkRedPackageFromPosition:position : " + position);
        if (bannerList != null && bannerList.size() > position) {
            for (int i = position; i < bannerList.size(); i++) {
                BannerModel item = bannerList.get(i);
                // For template 11, shouldShowRedPackage records today's date, so calling it
                // already counts as that day's showing.
                if (shouldShowRedPackage(item)) {
                    redPackagePosition = position;
                    // After login, a banner of the same template that was tapped while logged out
                    // is opened directly rather than offered again.
                    if (pendingBanner != null && pendingBanner.getTemplate() == item.getTemplate()) {
                        SchemeUtil.jumpByBanner(getContext(), pendingBanner);
                    } else {
                        showRedPackage(bannerList, item);
                    }
                    // Cleared whichever branch ran, so a pending banner acts at most once.
                    pendingBanner = null;
                    return;
                }
            }
        } else {
            // With nothing to scan, any pending banner is dropped.
            pendingBanner = null;
        }
        postRedPackageEvent();
    }

    /**
     * 是否显示红包广告弹窗
     */
    private boolean shouldShowRedPackage(BannerModel item) {
        //新人活动每天只显示一次
        if (item != null) {
            // Template 11 shows once per calendar day per account. The date stored under newUser
            // plus the user id is compared with today and overwritten when it differs. With an
            // empty user id, the plain newUser key is used.
            if (item.getTemplate() == 11) {
                Date date = new Date(System.currentTimeMillis());
                String today = dateFormat.format(date);
                String key = "newUser";
                String userId = AccountUtil.getInstance().getUserId2();
                if (!TextUtils.isEmpty(userId)) {
                    key = "newUser" + userId;
                }
                String lastShowDate = PreferenceUtil.getInstance().getStringOrDefault(key, "");
                if (!TextUtils.equals(lastShowDate, today)) {
                    // Written here, so the day counts as used even if the popup image later never
                    // loads.
                    PreferenceUtil.getInstance().putString(key, today);
                    return true;
                }
            } else {
                // Other templates use a per-banner counter, with data giving the allowed number of
                // showings. With data "3" and a stored count of 2, 3 > 2 so it shows; the dialog
                // then stores 3, and later checks fail. Empty data never shows.
                String key = buildRedPackageKey(item);
                int count = PreferenceUtil.getInstance().getIntOrDefault(key, 0);
                if (!TextUtils.isEmpty(item.getData()) && ValueUtils.toInt(item.getData()) > count) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * A hash of the banner's toString plus the user id, so counts are kept per banner content and
     * per account. A change in what toString returns starts a fresh count at 0.
     */
    private String buildRedPackageKey(BannerModel item) {
        return com.torbenia.wwdz.util.FileChecker.hash(item.toString()) + AccountUtil.getInstance().getUserId2();
    }

    private void showRedPackage(List<BannerModel> bannerList, BannerModel item) {
        if (item != null) {
            String key = buildRedPackageKey(item);
            // count is the value stored once the popup has actually been shown.
            int count = PreferenceUtil.getInstance().getIntOrDefault(key, 0).intValue();
            count++;
            String url = item.getImg().getUrl();
            // Checked before loading the image; showResource checks again because the load
            // finishes later.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            showRedPackageDialog(url, item, key, count);
        }
    }

    //红包弹窗
    private void showRedPackageDialog(String url, final BannerModel model, final String key, final int count) {
        // The dialog is built only inside the image callback, so no popup appears until the image
        // is ready.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        ImageLoader.getInstance().loadImage(getContext(), url, options, new com.bumptech.glide.request.target.SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                // Casts to Bitmap, so this target relies on the loader delivering a bitmap for
                // this URL.
                showResource((Bitmap) resource, transition);
            }

            @SuppressLint("NewApi")
            public void showResource(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // The counter is stored only here, once the image is ready and the activity is
                // still alive.
                PreferenceUtil.getInstance().putInt(key, Integer.valueOf(count));
                redPackageDialog = new RedPackageDialog.AdvertDialog(getActivity())
                        .setConfirmListener(new ConfirmListener() {
                            @Override
                            public void onNext() {
                                //首页点击红包后，需要校验登录
                                if (AccountUtil.isLogin()) {
                                    pendingBanner = null;
                                    SchemeUtil.jumpByBanner(getActivity(), model);
                                } else {
                                    pendingBanner = model;
                                    LoginActivity.toLogin();
                                }
                            }

                            @Override
                            public void onExit() {
                            }
                        }).setImage(resource).setBanner(model).build();
                redPackageDialog.show();
                // Clears the field on dismissal, so onDestroy only acts on a dialog that is still
                // open.
                redPackageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        redPackageDialog = null;
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses an open popup before the fragment goes away, then stops any playback in the
        // adapter.
        if (redPackageDialog != null && redPackageDialog.isShowing()) {
            redPackageDialog.dismiss();
        }
        if (homeAdapter != null) {
            homeAdapter.stopPlaying();
        }
    }

    /**
     * Posted only when the scan neither showed a popup nor opened a pending banner.
     */
    private void postRedPackageEvent() {
        EventBusUtils.postEvent(new EventMessage(6008));
    }

    /**
     * Sends the base class's page index and size. A shared shop id stored in preferences is sent
     * as shopId and also forces firstClickRecommend on.
     */
    private void requestRecommendList(boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", listPageIndex);
        params.put("pageSize", listPageSize);

        if (!TextUtils.isEmpty(PreferenceUtil.getInstance().getString("sp_share_url_share_user_id"))) {
            params.put("shopId", PreferenceUtil.getInstance().getString("sp_share_url_share_user_id"));
            firstRecommend = 1;
        }

        if (firstRecommend == 1) {
            params.put("firstClickRecommend", firstRecommend);
        }
        HttpClient.getInstance().requestWithParams(ApiUrls.RECOMMEND_LIST, params, new ResponseCallback<ResponseData<ListData<GoodsDetailModel>>>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // After any success, firstClickRecommend is no longer sent, and the stored shop id
                // is emptied so the isEmpty check skips it from now on.
                firstRecommend = 0;
                PreferenceUtil.getInstance().putString("sp_share_url_share_user_id", "");

                if (response.body().getData() != null && response.body().getData().getDataList() != null) {
                    if (goodsList == null) {
                        goodsList = new ArrayList<>();
                    }
                    // The refresh branch clears both the adapter and goodsList, then rebuilds the
                    // list as banner card first, followed by the page.
                    if (isRefresh) {
                        if (getUserVisibleHint()) {
                        }
                        homeAdapter.clear();
                        goodsList.clear();
                        // 把headBannerGoods加进list去
                        if (headBannerGoods != null) {
                            goodsList.add(headBannerGoods);
                        }
                        goodsList.addAll(response.body().getData().getDataList());
                    } else {
                        goodsList = response.body().getData().getDataList();
                    }
                    // On refresh goodsList includes the banner card, so an empty page with a
                    // banner still adds that card rather than showing the empty view. On load
                    // more, an empty page stops further loading.
                    if (null != goodsList && goodsList.size() > 0) {
                        homeAdapter.addAll(goodsList);
                    } else if (isRefresh && null != emptyView) {
                        emptyView.showEmpty();
                    } else {
                        homeAdapter.stopMore();
                    }
                    homeAdapter.notifyDataSetChanged();
                } else {
                    // A body without a list also stops load-more.
                    if (null != homeAdapter) {
                        homeAdapter.stopMore();
                    }
                }

            }

            @Override
            public void onError(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                super.onError(response);
                if (isRefresh) {
                    if (getUserVisibleHint()) {
                    }
                }
            }
        });

    }

    /**
     * Reuses the existing header view when the adapter already has a header; otherwise it creates
     * one and registers it, and the header item always returns that same instance. If headView is
     * null while a header is registered, nothing is bound.
     */
    private void bindHeadView(RecommendHeadTotalModel model) {
        headModel = model;
        if (headView != null && homeAdapter.getHeaderCount() > 0) {
            headView.setOnHomeNavigationSkinListener((banner) -> dispatchSkin(banner));
            headView.setOnRecommendRefreshListener(() -> onRecommendRefresh());
            headView.setHeadData(model);
        } else if (homeAdapter.getHeaderCount() < 1) {
            headView = new HomeRecommendHeadView(getActivity());
            headView.setOnHomeNavigationSkinListener((banner) -> dispatchHeadSkin((banner)));
            headView.setOnRecommendRefreshListener(() -> onHeadRefresh());
            headView.setHeadData(model);
            // Left empty because setHeadData has already filled the view.
            homeAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return headView;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
        }
    }

    /**
     * Forwards a header skin banner to the listener from setSkinListener, if one is set.
     */
    private void dispatchSkin(BannerModel banner){
        if(skinListener != null){
            skinListener.onGetSkin(banner);
        }
    }

    /**
     * Only notifies the outer refresh listener; it reloads nothing in this fragment itself.
     */
    private void onRecommendRefresh() {
        if(refreshListener != null){
            refreshListener.onRefresh();
        }
    }

    /**
     * Same forwarding as dispatchSkin, used by a newly created header view.
     */
    private void dispatchHeadSkin(BannerModel banner){
        if(skinListener != null){
            skinListener.onGetSkin(banner);
        }
    }

    /**
     * Same as onRecommendRefresh, used by a newly created header view.
     */
    private void onHeadRefresh() {
        if(refreshListener != null){
            refreshListener.onRefresh();
        }
    }

    private void scrollToTop() {
        scrollToPosition(0);
    }

    /**
     * Moves the list to its first item, then sets scrollOffset to the given value and updates the
     * share buttons. Callers pass 0 for a jump to the top, or the estimate from
     * computeScrollOffset on first load.
     */
    private void scrollToPosition(int position) {
        try {
            if (recyclerView != null && recyclerView.getRecyclerView() != null) {
                recyclerView.getRecyclerView().scrollToPosition(0);
                scrollOffset = position;
                updateShareShrink();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After base handling, it dispatches by code. 6006 opens the share dialog for the goods in the
     * payload; 1016, 5001 and 5005 run a full refresh; 1007 updates the header countdown; 8019
     * reloads the first page. Other codes are ignored here.
     */
    @Override
    public void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        switch (eventMessage.getCode()) {
            case 6006:
                // The payload must be a GoodsDetailModel, or the cast throws.
                openGoodsDetail((GoodsDetailModel) eventMessage.getData());
                break;

            case 1016:
            case 5001:
            case 5005:
                refreshData();
                break;

            case 1007:
                updateHeadItem();
                break;

            case 8019: {
                if (getUserVisibleHint()) {
                    scrollToTop();
                }
                // Reloads only the goods list, with refresh behaviour; the header stays as it is.
                requestRecommendList(true);
                break;
            }
        }
    }

    @SuppressLint("NewApi")
    private void updateHeadItem() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        try {
            RecommendHeadItemModel recommendHeadItemModel = null;
            if (headModel != null && headModel.resources != null && headModel.resources.size() != 0) {
                for (int i = 0; i < headModel.resources.size(); i++) {
                    RecommendHeadItemModel head = headModel.resources.get(i);
                    if (head.getType() == 106) {
                        recommendHeadItemModel = head;
                    }
                }
            }

            if (headView != null) {
                headView.refreshCountDown(recommendHeadItemModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The share dialog is built from the fetched detail record, not from the list item that was
     * passed in.
     */
    public void openGoodsDetail(GoodsDetailModel model) {
        requestGoodsDetail(model.getShopId(), model.getItemId() + "");
    }

    public void requestGoodsDetail(final String shopId, final String id) {
        try {
            // For id "42" and shopId "7" this builds GOODS_DETAIL followed by
            // 42?isPublicFlow=1&shopId=7; an empty shopId drops the last parameter.
            StringBuilder builder = new StringBuilder(ApiUrls.GOODS_DETAIL);
            builder.append(id);
            builder.append("?isPublicFlow=1");
            if (!TextUtils.isEmpty(shopId)) {
                builder.append("&shopId=" + shopId);
            }
            HttpClient.getInstance().request(builder.toString(), new ResponseCallback<ResponseData<GoodsDetailModel>>() {
                @Override
                public void onSuccess(Response<ResponseData<GoodsDetailModel>> response) {
                    if (getActivity() == null) {
                        return;
                    }
                    GoodsDetailModel goodsModel = response.body().getData();
                    if (goodsModel == null) {
                        return;
                    }
                    showShareDialog(goodsModel);
                }

                @Override
                public void onError(Response<ResponseData<GoodsDetailModel>> response) {
                    super.onError(response);
                    // Shows the failed response's exception message as a toast.
                    com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            LogUtil.log("HomeRecommendFragment" + e.getMessage());
        }
    }

    public void showShareDialog(GoodsDetailModel shareModel) {
        shareModel.setShopId(shareModel.getShopId());
        DetailShareDialog dialog = DetailShareDialog.newInstance(shareModel);
        FragmentManager fragmentManager = getActivity().getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog, "DetailShareDialog");
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state; that transaction is then not restored.
        ft.commitAllowingStateLoss();
        // Called after commit, which itself runs asynchronously on the main thread.
        dialog.setFromShop(shareSource, 0);
    }

    /**
     * Called from onAttach; shows step 1 of the upgrade guide only when GuideStepFragment reports
     * that it is needed.
     */
    private void showGuideStep() {
        //检测升级指引
        if (!GuideStepFragment.isPlayerUpgradeGuideNeeded()) {
            return;
        }
        guideStepShown = false;
        RectF rectf = new RectF(0, 0, 0, 0);
        guideStepFragment = GuideStepFragment.newInstanceForStep(1, new GuideStepFragment.GuideStepListener() {
            @Override
            public void onNext() {
                // Next sets the guide's static DEFAULT_TYPE to 11, dismisses, and posts 1000002 on
                // the default EventBus.
                GuideStepFragment.DEFAULT_TYPE = 11;
                guideStepFragment.dismiss();
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(1000002));
            }

            @Override
            public void onExit() {
                guideStepFragment.dismiss();
            }
        });
        // Uses the activity's platform fragment manager, so the activity must be attached when
        // this runs.
        guideStepFragment.show(getActivity().getFragmentManager(), "guideStartFragment");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("HomeRecommendFragment", "onAttach:showGuideStart ");
        showGuideStep();
    }

    private void requestRecommendHeadItem() {
        HttpClient.getInstance().request(ApiUrls.RECOMMEND_HEAD_ITEM, new ResponseCallback<ResponseData<RecommendHeadItemModel>>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Response<ResponseData<RecommendHeadItemModel>> response) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                List<BannerModel> list = new ArrayList<>();
                // 1001 is treated as the success code here and in requestUserSign.
                if (response.body().getCode() == 1001
                        && response.body().getData() != null
                        && response.body().getData().getDetail() != null) {
                    list = response.body().getData().getDetail();
                }
            }

            @Override
            public void onError(Response<ResponseData<RecommendHeadItemModel>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Called on first load, on refresh and on every onResume, so the sign entrance in the floating
     * view stays current; only a 1001 response with data is bound.
     */
    private void requestUserSign() {
        HttpClient.getInstance().request(ApiUrls.USER_SIGN_ENTRANCE, new ResponseCallback<ResponseData<UserSignEntranceModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<UserSignEntranceModel>> response) {

                try {
                    if (response.body().getCode() != 1001 || response.body().getData() == null) {
                    } else {
                        UserSignEntranceModel signEntranceModel = null;
                        try {
                            signEntranceModel = response.body().getData();
                            // If ssvShrink is null when the response arrives, the exception is
                            // caught and printed.
                            ssvShrink.bindSignEntrance(signEntranceModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseData<UserSignEntranceModel>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Binds every type 110 resource into the message carousel; each one replaces the previous
     * messages, so the last wins.
     */
    public void bindBannerItems(RecommendHeadTotalModel recommend_head) {
        if (recommend_head != null && recommend_head.resources != null && recommend_head.resources.size() != 0) {
            for (int i = 0; i < recommend_head.resources.size(); i++) {
                if (recommend_head.resources.get(i).getType() == 110) {
                    bindMsgCarousel(recommend_head.resources.get(i));
                }
            }
        }
    }

    public void bindMsgCarousel(RecommendHeadItemModel msgCarousel) {
        // Reads the first detail entry's infos, so detail must hold at least one entry.
        List<MsgCarouselAdapter.CarouselMsg> messages = msgCarousel.detail.get(0).infos;
        if (messages == null || messages.size() == 0) {
            return;
        }
        // The first call sets up the vertical flipper, starts it and makes it visible; later calls
        // only swap the messages, so flipping continues.
        if (msgCarouselAdapter == null) {
            msgCarouselAdapter = new MsgCarouselAdapter(messages, getActivity());
            cycleMsgVf.setAdapter(msgCarouselAdapter);
            cycleMsgVf.setOrientation(ViewsFlipper.VERTICAL);
            cycleMsgVf.startFlipping();
            cycleMsgVf.setVisibility(View.VISIBLE);
        } else {
            msgCarouselAdapter.replaceMessages(messages);
        }
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // false keeps the items already shown and appends the next page.
        requestRecommendList(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the sign entrance each time the fragment comes back to the foreground.
        requestUserSign();
    }

    /**
     * Public entry point for the host. Because the offset becomes 0, it also hides both share
     * buttons.
     */
    public void onBackToTop() {
        scrollToTop();
    }

    private void cacheRecommendHead(RecommendHeadTotalModel model) {
        // Stored as fastjson text in the recommend_data store under a key ending in the user id,
        // so each account reads back only its own copy; nothing is stored when the fragment is
        // detached.
        String KEY_HOME_RECOMMEND_CACHE_DATA = "key_home_recommend_cache_data" + AccountUtil.getInstance().getUserId2();
        if (getActivity() != null) {
            Logger.log("HomeRecommendFragment", "saveHomeRecommendHeadToSP " + new Gson().toJson(model));
            PreferenceUtil.getInstance().putStringInStore("recommend_data", KEY_HOME_RECOMMEND_CACHE_DATA, JSON.toJSONString(model));
        }
    }

    private RecommendHeadTotalModel loadCachedRecommendHead() {
        RecommendHeadTotalModel headTotalModel = null;
        if (getActivity() != null) {
            String KEY_HOME_RECOMMEND_CACHE_DATA = "key_home_recommend_cache_data" + AccountUtil.getInstance().getUserId2();
            // An empty default means no copy. Gson parses the text back, and a parse failure is
            // logged and yields null.
            String headData = PreferenceUtil.getInstance().getStringInStore("recommend_data", KEY_HOME_RECOMMEND_CACHE_DATA, "");
            Logger.log("HomeRecommendFragment", "getHomeRecommendHeadFromSP " + headData);
            try {
                if (!TextUtils.isEmpty(headData)) {
                    headTotalModel = new Gson().fromJson(headData, RecommendHeadTotalModel.class);
                }
            } catch (Exception e) {
                Logger.log("HomeRecommendFragment", e.toString());
            }
        }
        return headTotalModel;
    }

    /**
     * Restores only the header and the banner card; the carousel and the red package check are not
     * run from the stored copy.
     */
    private void restoreCachedHead(RecommendHeadTotalModel headData) {
        if (headData != null) {
            bindHeadView(headData);
            extractBannerGoods(headData);
            if (getUserVisibleHint()) {
                scrollToTop();
            }
        }
    }
    public void setSkinListener(HomeSkinListener listener) {
        this.skinListener = listener;
    }

    public void setRefreshListener(RecommendRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible maps to stopBanners and hidden to startBanners, here and in onHiddenChanged;
        // change both together.
        if(isVisibleToUser){
            if(headView != null){
                headView.stopBanners();
            }
        } else{
            if(headView != null){
                headView.startBanners();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            if(headView != null){
                headView.startBanners();
            }
        } else{
            if(headView != null){
                headView.stopBanners();
            }
        }
    }

    /**
     * Estimates the scrolled distance by assuming every earlier item has the first visible item's
     * height. For first visible position 4, height 300 px and top -120, it returns 4*300 - (-120)
     * = 1320. It returns 0 when there is no manager or view, or on any exception, including a
     * layout manager that is not staggered.
     */
    public int computeScrollOffset() {
        try {
            StaggeredGridLayoutManager manager =
                    (StaggeredGridLayoutManager) recyclerView.getRecyclerView().getLayoutManager();

            if (manager != null) {
                // Passing null lets the manager allocate one slot per span; index 0 holds the
                // first span's item.
                int[] positions = manager.findFirstVisibleItemPositions((int[]) null);
                View v = manager.findViewByPosition(positions[0]);
                if (v != null) {
                    int vh = v.getHeight();
                    return positions[0] * vh - v.getTop();
                }
            }
        } catch (Exception ex) {
        }
        return 0;
    }
}
