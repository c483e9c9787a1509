/*
 * Shows a one-page screen for a banner passed in through the router. The banner model arrives as a
 * serializable intent extra, and its JSON extra string supplies the toolbar title and a banner id.
 * That id drives a detail request whose image fills the header. The pager holds one
 * CuriosityFragment, and each sort choice reported by the SearchRbtView is forwarded to it
 * together with the banner's jump URL.
 */
package com.torbenia.wwdz.ui.home.activity;

import com.torbenia.wwdz.util.SchemeUtil;
import android.annotation.SuppressLint;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.home.fragment.CuriosityFragment;
import com.torbenia.wwdz.ui.search.adapter.SearchTabAdapter;
import com.torbenia.wwdz.ui.search.view.SearchRbtView;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * goCuriosity builds this same path, so the two strings have to change together or navigation to
 * this screen fails.
 */
@Route(path = "/app/home/curiosity")
public class CuriosityActivity extends BaseActivity implements SearchRbtView.SortSelectedListener {

    @BindView(R.id.nsvp_curiosity)
    NoScrollViewPager nsvpCuriosity;

    @BindView(R.id.srv_curiosity)
    SearchRbtView srvCuriosity;

    /**
     * Sent to the fragment with every sort change, and stays an empty string when the banner has
     * no jump URL.
     */
    private String jumpUrl = "";
    /**
     * Read from the intent in initView; a successful detail request later overwrites its extras.
     */
    private BannerModel bannerModel;

    @BindView(R.id.iv_head_image)
    ImageView ivHeadImage;

    private RequestOptions placeholderOptions = ImageOptions.create(this, R.mipmap.ic_load_banner_placeholder, R.mipmap.ic_load_banner_error)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .centerCrop();

    /**
     * The key object_key must match the one initView reads, and the model must be Serializable to
     * travel in the intent.
     */
    public static void goCuriosity(BannerModel bannerModel) {
        ARouter.getInstance().build("/app/home/curiosity").withSerializable("object_key", bannerModel)
                .navigation();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_curiosity;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        // If the screen was opened without a banner, initView stops here, so no sort listener,
        // toolbar title or pager is set up.
        bannerModel = (BannerModel) getIntent().getSerializableExtra("object_key");
        if (bannerModel == null) {
            return;
        }
        if (!TextUtils.isEmpty(bannerModel.getJumpUrl())) {
            jumpUrl = bannerModel.getJumpUrl();
        }
        srvCuriosity.setmOnSelectedState(this);
        if (bannerModel == null || bannerModel.getExtra() == null) {
            setUpCommonBackToolBar("", R.mipmap.icon_share);
        } else {
            // The extra string is JSON of another BannerModel; its title names the toolbar, and
            // its banner id, when present, starts the detail request.
            setUpCommonBackToolBar(extractTitle(bannerModel.getExtra()), R.mipmap.icon_share);
            if (!TextUtils.isEmpty(extractBannerId(bannerModel.getExtra()))) {
                loadBannerDetail(extractBannerId(bannerModel.getExtra()));
            }
        }
        setupViewPager();
    }

    /** Public so CuriosityFragment can set the title once the detail arrives. */
    public void setUpCommonBackToolBar(String title, int rightIconRes) {
        setTitleBarWithIconRes(title, rightIconRes);
    }

    /**
     * Parses the JSON again on each call and returns "" when the title is null or empty, so the
     * toolbar never receives null.
     */
    private String extractTitle(String extra) {
        BannerModel detailModel = new Gson().fromJson(extra, BannerModel.class);
        if (!TextUtils.isEmpty(detailModel.getTitle())) {
            return detailModel.getTitle();
        }
        return "";
    }

    /**
     * Uses the same parsing as extractTitle; an empty result tells initView to skip the detail
     * request.
     */
    private String extractBannerId(String extra) {
        BannerModel detailModel = new Gson().fromJson(extra, BannerModel.class);
        if (!TextUtils.isEmpty(detailModel.getBannerId())) {
            return detailModel.getBannerId();
        }
        return "";
    }

    @OnClick({R.id.iv_common_share, R.id.iv_title_right_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_share:
            case R.id.iv_title_right_image:
                // Both share icons open the same dialog with the banner from the intent, whose
                // extras may already have been replaced by the detail response.
                showShareDialog(1002, bannerModel);
                break;
            default:
                break;
        }
    }

    /**
     * 获取banner全部详情使用此方法
     */
    private void loadBannerDetail(String bannerId) {
        HttpClient.getInstance().request(ApiUrls.BANNER_DETAIL + bannerId, new ResponseCallback<ResponseData<BannerModel>>() {

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Response<ResponseData<BannerModel>> response) {
                // The response can arrive after the activity has been destroyed; returning here
                // keeps the callback from touching its views.
                if (isDestroyed()) {
                    return;
                }
                if (response.body().getCode() == 1001) {//数据返回成功
                    if (response.body().getData() != null) {
                        // This local shadows the field, so the field is reached below through
                        // CuriosityActivity.this.
                        final BannerModel bannerModel = response.body().getData();
                        if (!TextUtils.isEmpty(bannerModel.getImage())) {
                            if (ivHeadImage != null) {
                                ImageLoader.getInstance().loadImage(ivHeadImage.getContext(), bannerModel.getImage(), ivHeadImage, placeholderOptions);
                                // Tapping the header hands the detail model, not the intent model,
                                // to SchemeUtil for navigation.
                                ivHeadImage.setOnClickListener(v -> onBannerClick(bannerModel, v));
                            }
                        }
                        // Only the detail's extra string is copied onto the intent model, so a
                        // later share sends the fresher extras.
                        CuriosityActivity.this.bannerModel.setExtras(response.body().getData().getExtra());

                    }
                }
            }

            @Override
            public void onError(Response response) {

            }

            private void onBannerClick(BannerModel bannerModel, View v) {
                SchemeUtil.jumpByBanner(CuriosityActivity.this, bannerModel);
            }
        });
    }

    private void setupViewPager() {
        List<Fragment> fragmentJumpList = new ArrayList<>();
        fragmentJumpList.add(CuriosityFragment.newInstance());

        // An empty title list is passed, so the pager has one untitled page, at index 0.
        SearchTabAdapter adapter = new SearchTabAdapter(getSupportFragmentManager(), fragmentJumpList, new ArrayList<>());
        //设置ViewPager是否可以拖动滑动
        nsvpCuriosity.setNoScroll(true);
        nsvpCuriosity.setAdapter(adapter);
    }

    @Override
    //选择排序方式
    public void getSelectedState(int selectedState) {
        notifyFragmentSelected(selectedState);
    }

    // 通知对应fragment数据源被更改了
    private void notifyFragmentSelected(int selectedState) {
        // Looks up that single page by tag; if it is not attached yet the lookup gives null, the
        // instanceof check fails, and the sort change is dropped.
        Fragment fragmentByIndex = getFragmentByIndex(0);
        if (fragmentByIndex instanceof CuriosityFragment) {
            ((CuriosityFragment) fragmentByIndex).setSearchParams(jumpUrl, selectedState);
        }
    }

    public Fragment getFragmentByIndex(int index) {
        // Finds a page only when the adapter tags its pages in FragmentPagerAdapter's
        // "android:switcher:" + view id + ":" + index format, so index 0 reaches the
        // CuriosityFragment.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.nsvp_curiosity + ":" + index);
    }

}
