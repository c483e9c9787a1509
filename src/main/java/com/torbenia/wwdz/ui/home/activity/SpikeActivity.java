/*
 * Shows a flash-sale topic page built from a BannerModel passed in through the router extra:
 * initView picks a list or two-column grid layout, sets the title from the banner's JSON extra,
 * fetches banner details for a header image, then loads the first page. Paging goes through
 * onRefresh and onMoreShow, which both call loadTopicPage with jumpUrl plus the inherited page
 * index and size. A guide flow shares the static GuideStepFragment.DEFAULT_TYPE across screens. At
 * 22 it shows step one, whose next button moves it to 33 and opens the share dialog; sharing opens
 * step three, and event 1018 at stage 33 sets it to 44 and closes the page.
 */
package com.torbenia.wwdz.ui.home.activity;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.guide.GuideStepFragment;
import com.torbenia.wwdz.ui.home.adapter.SpikeAdapter;
import com.torbenia.wwdz.ui.home.model.TopicModel;
import com.torbenia.wwdz.ui.home.view.ActivityImageHeadView;
import com.torbenia.wwdz.ui.share.CommonShareDialog;
import com.torbenia.wwdz.util.ListResultHandler;

/**
 * 秒杀专场
 */
@Route(path = "/app/home/spike")
public class SpikeActivity extends BaseListActivity {

    /**
     * Extra key under which goSpike stores the serialized BannerModel and initView reads it back.
     */
    public static final String OBJECT_KEY = "object_key";

    private BannerModel bannerModel;

    /**
     * Relative path of the topic list; stays null when the banner had an empty jump URL.
     */
    private String jumpUrl;

    /**
     * Header view created lazily by the adapter header in setHeaderData and reused for later
     * updates.
     */
    private ActivityImageHeadView headView;

    /**
     * Share dialog from the guide flow, kept so step three can trigger sharing and completeGuide
     * can dismiss it.
     */
    CommonShareDialog shareDialog;

    GuideStepFragment stepThreeFragment;

    private GuideStepFragment guideStepOneFragment;

    /**
     * Opens this screen through the router path declared on the class, passing the banner as a
     * serializable extra.
     */
    public static void goSpike(BannerModel bannerModel) {
        ARouter.getInstance().build("/app/home/spike")
                .withSerializable(OBJECT_KEY, bannerModel)
                .navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spike;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        bannerModel = (BannerModel) getIntent().getSerializableExtra(OBJECT_KEY);
        // Without the banner nothing else can be set up, so the screen is left empty and no load
        // starts.
        if (bannerModel == null) {
            return;
        }
        if (!TextUtils.isEmpty(bannerModel.getJumpUrl())) {
            jumpUrl = bannerModel.getJumpUrl();
        }
        // Template 1 uses the base list layout; any other template gets a two-column grid.
        if (bannerModel.getTemplate() == 1) {
            initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        } else {
            initRecyclerView(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // With a header at position 0, the header and the last position each span both
                    // columns and every other item takes one; e.g. an item count of 8 gives
                    // full-width rows at 0 and 7 and items 1 to 6 in three pairs.
                    if (listAdapter.getHeaderCount() > 0) {
                        if (i == 0 || i == gridLayoutManager.getItemCount() - 1) {
                            return 2;
                        }
                        return 1;
                    } else {
                        if (i == gridLayoutManager.getItemCount() - 1) {
                            return 2;
                        }
                        return 1;
                    }
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // The adapter is replaced after initRecyclerView, and the span lookup reads the
        // listAdapter field at layout time, so it sees this SpikeAdapter.
        listAdapter = new SpikeAdapter(this, bannerModel.getTemplate(),this);
        recyclerView.setAdapter(listAdapter);
        // Stops before title and network work if the activity is already being destroyed.
        if (isDestroyed()){
            return;
        }
        if (bannerModel != null && bannerModel.getExtra() != null) {
            // The extra is a JSON string holding title and bannerId; the title is empty when
            // absent.
            setTitleBarWithIconRes(parseTitle(bannerModel.getExtra()), R.mipmap.icon_share);
            if (!TextUtils.isEmpty(parseBannerId(bannerModel.getExtra()))) {
                loadBannerDetail(parseBannerId(bannerModel.getExtra()));
            }
        } else {
            setTitleBarWithIconRes("", R.mipmap.icon_share);
        }
        // Loads page 1 of the topic list, then shows the first guide step if the guide is at that
        // stage.
        onRefresh();
        showGuideStepOne();
    }

    /**
     * Both the share icon and the title bar's right image open the share dialog for type 1002 with
     * the current banner; this is the two-argument share method, not the guide-gated one below.
     */
    @OnClick({R.id.iv_common_share, R.id.iv_title_right_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_share:
            case R.id.iv_title_right_image:
                //分享
                showShareDialog(1002,bannerModel);
                break;
            default:
                break;
        }
    }

    /**
     * Adds the image header once and updates the existing header view on later calls. If the
     * header was added but its view not yet created, headView is null with one header, so neither
     * branch runs and this data is not applied.
     */
    private void setHeaderData(BannerModel bannerModel) {
        if (headView != null && listAdapter.getHeaderCount() > 0) {
            headView.setData(bannerModel);
        } else if (listAdapter.getHeaderCount() < 1) {
            listAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {

                @Override
                public View onCreateView(ViewGroup viewGroup) {
                    // The view is built when the adapter first creates the header, so headView
                    // stays null until then.
                    headView = new ActivityImageHeadView(SpikeActivity.this);
                    headView.setData(bannerModel);
                    return headView;
                }

                @Override
                public void onBindView(View view) {

                }
            });
        }
    }

    private String parseTitle(String data) {
        // Gson maps the extra JSON onto a fresh BannerModel; a missing title yields an empty
        // string rather than null.
        BannerModel bannerModel = new Gson().fromJson(data, BannerModel.class);
        if (!TextUtils.isEmpty(bannerModel.getTitle())) {
            return bannerModel.getTitle();
        } else {
            return "";
        }
    }

    private String parseBannerId(String data) {
        // An empty result tells initView to skip the banner detail request.
        BannerModel bannerModel = new Gson().fromJson(data, BannerModel.class);
        if (!TextUtils.isEmpty(bannerModel.getBannerId())) {
            return bannerModel.getBannerId();
        } else {
            return "";
        }
    }

    /**
     * 获取Banner数据
     */
    private void loadBannerDetail(String bannerId) {
        try {
            HttpClient.getInstance().get(ApiUrls.BANNER_DETAIL + bannerId, new ResponseCallback<ResponseData<BannerModel>>() {
                @SuppressLint("NewApi")
                @Override
                public void onSuccess(Response<ResponseData<BannerModel>> response) {
                    // Code 1001 with data is treated as success; any other code, and errors, leave
                    // the header untouched.
                    if (response.body().getCode() == 1001 && response.body().getData() != null) {
                        setHeaderData(response.body().getData());
                        // Copies the server's extra into the current banner so later share dialogs
                        // use it.
                        bannerModel.setExtras(response.body().getData().getExtra());
                    }
                }

                @Override
                public void onError(Response response) {

                }
            });
        } catch (Exception e) {
            LogUtil.e(SpikeActivity.class.getSimpleName() + e.getMessage());
        }
    }

    @SuppressLint("NewApi")
    private void loadTopicPage(final boolean isRefresh) {
        try {
            String url;
            // Appends paging parameters with "&" when jumpUrl already has a query; e.g.
            // "/topic?id=5" becomes BASE_URL + "/topic?id=5&pageIndex=1&pageSize=" + listPageSize,
            // while "/topic" gets "?pageIndex=1" instead.
            if (jumpUrl.contains("?")) {
                url = ApiUrls.BASE_URL + jumpUrl+"&pageIndex=" + listPageIndex + "&pageSize=" + listPageSize;
            } else {
                url = ApiUrls.BASE_URL + jumpUrl+"?pageIndex=" + listPageIndex + "&pageSize=" + listPageSize;
            }
            HttpClient.getInstance().get(url, new ResponseCallback<ResponseData<TopicModel>>() {
                @Override
                public void onSuccess(Response<ResponseData<TopicModel>> response) {
                    // Null data ends the call without touching the list or the empty view.
                    if (response.body().getData() == null) return;
                    if (!TextUtils.isEmpty(response.body().getData().getName())) {
                        setTitleBarWithIconRes(response.body().getData().getName(), R.mipmap.icon_share);
                    }
                    // Passes isRefresh, the returned list and listPageSize to the shared handler,
                    // which updates the adapter and empty view.
                    ListResultHandler.getInstance().applyListDataResultDefault(isRefresh, response.body(), response.body().getData().getDataList(), emptyView, listAdapter, listPageSize);
                }

                @Override
                public void onError(Response response) {
                    emptyView.showError(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            // Any exception while building the URL or sending, such as from a null jumpUrl, shows
            // the generic error.
            LogUtil.e(SpikeActivity.class.getSimpleName() + e.getMessage());
            emptyView.showError(R.string.empty_view_error_unknown);
        }
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets to page 1 before loading so the refresh starts from the first page.
        listPageIndex = 1;
        loadTopicPage(true);
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Requests with isRefresh false, using whatever listPageIndex currently holds.
        loadTopicPage(false);
    }

    private void showGuideStepOne(){
        // Only runs while the shared guide stage is 22; other steps read and change the same
        // static value.
        if (GuideStepFragment.DEFAULT_TYPE != 22) return;
        guideStepOneFragment = GuideStepFragment.newInstanceForStep(22, new GuideStepFragment.GuideStepListener() {
            @Override
            public void onNext() {
                //跳转分享
                GuideStepFragment.DEFAULT_TYPE = 33;
                // DEFAULT_TYPE was just set to 33, the value showShareDialog checks, so the order
                // of these two lines matters.
                showShareDialog();
                guideStepOneFragment.dismiss();
                // Cleared after dismissing; onExit only dismisses and keeps the reference.
                guideStepOneFragment = null;
            }

            @Override
            public void onExit() {
                guideStepOneFragment.dismiss();
            }
        });
        guideStepOneFragment.show(getFragmentManager(), "guideStepOne");
    }

    /**
     * 展示分享弹框
     */
    private void showShareDialog() {
        // Guide-only share dialog: it opens only at stage 33.
        if (GuideStepFragment.DEFAULT_TYPE != 33) return;
        shareDialog = CommonShareDialog.newInstance(1002,bannerModel);
        shareDialog.setOnShareListener(new CommonShareDialog.OnShareListener() {
            @Override
            public void onShare() {
                // Sharing from the dialog advances the guide to the step-three overlay.
                generateStepThreeFragment();
            }
        });
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(shareDialog, "CommonShareDialog");
        // Committed allowing state loss so the dialog can be added even after the activity state
        // was saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void generateStepThreeFragment() {
        stepThreeFragment = GuideStepFragment.newInstanceForStep(33, new GuideStepFragment.GuideStepListener() {
            @Override
            public void onNext() {
                // Step three's next button triggers share type 102 through the dialog if it still
                // exists.
                if(shareDialog!=null){
                    shareDialog.doShare(102);
                }
            }
            @Override
            public void onExit() {
                //退出引导
                stepThreeFragment.dismiss();
            }
        });
        stepThreeFragment.show(getFragmentManager(), "stepThreeFragment");
    }

    @Override
    public void receiveEvent(EventMessage event) {
        // Event 1018 finishes the guide only at stage 33; otherwise it is ignored.
        if (event.getCode() == 1018) {
            //完成引导步骤，类型去到生命周期最后
            if (GuideStepFragment.DEFAULT_TYPE != 33) return;
            completeGuide();
        }
    }

    private void completeGuide() {
        // Stage 44 stops showGuideStepOne and showShareDialog here from running again.
        GuideStepFragment.DEFAULT_TYPE = 44;
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        finish();
    }
}
