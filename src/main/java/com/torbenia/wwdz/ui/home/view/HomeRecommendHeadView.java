/*
 * Builds the recommend page's header: a fixed inflated header plus a configurable stack of
 * sections rebuilt from a server list of typed items. setHeadData clears the previous sections
 * through clearViews, adds a spacer, then maps each item type to an add method that appends its
 * section to configurationLayout in list order. Several of those methods also leave their view in
 * a field. If a skin item was present, applySkin runs last and restyles those field-held sections
 * and loads a full-width background image. startBanners and stopBanners reach the auto-playing
 * sections through the same fields.
 */
package com.torbenia.wwdz.ui.home.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.home.adapter.ActivityAdapter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.ui.home.listener.HomeSkinListener;
import com.torbenia.wwdz.ui.home.listener.RecommendRefreshListener;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadTotalModel;
import com.torbenia.wwdz.ui.home.view.child.HomeCountDownView;
import com.torbenia.wwdz.ui.home.view.child.HomeHorizontalView;
import com.torbenia.wwdz.ui.home.view.child.RecommendHighReturnArea;
import com.torbenia.wwdz.ui.home.view.child.RecommendTwoAdvertisementView;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.banner.CommonBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页 head
 */

public class HomeRecommendHeadView extends LinearLayout {
    /**
     * Shared by the PatchProxy.proxy guards at the top of most methods; whenever a guard's result
     * reports isSupported, that method returns (or returns the proxied result) without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private HomeBannerView bannerView;
    private HomeBannerLiveView bannerLiveView;
    private CommonBannerView commonBannerView;//图片banner
    private RecyclerView activityRecyclerView;//活动view
    public LinearLayout contentLayout;
    private ActivityAdapter activityAdapter;
    private LinearLayout configurationLayout; //配置
    HomeRecommendOnlineAuthView onlineAuthView;
    View headerView;
    ImageView bgImageView;
    /**
     * URL of the background image currently shown; applySkin's image callback compares against it
     * so a reload of the same skin does not re-apply the drawable. It is reset to "" when a
     * refresh carries no skin.
     */
    String lastBgUrl = "";
    private HomeSkinListener navigationSkinListener;//换肤监听
    private RecommendRefreshListener refreshListener;
    private HomeCountDownView countDownView;
    private HomeNewUserView newUserView;
    private RecommendHighReturnArea highReturnArea;
    private TwoSinglePicBannerView twoSinglePicBannerView;
    private ThreePicBannerView threePicBannerView;
    /**
     * Drawables applySkin hands to the two-picture section; addThreePicView zeroes both and
     * clearViews restores these defaults.
     */
    private int secondLeftRes = R.drawable.drawable_home_recommend_second_left;
    private int secondRightRes = R.drawable.drawable_home_recommend_second_right;
    //本地时间与服务器时间的差值（秒）
    private int elapsedSeconds = 0;

    public HomeRecommendHeadView(Context context) {
        this(context, null);
    }

    public HomeRecommendHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * Runs once from the two-argument constructor, so configurationLayout and bgImageView exist
     * before any setHeadData call uses them.
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5268, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated with attachToRoot false and then added explicitly, so headerView holds the
        // inflated root itself, which bindHeaderInfo later searches for its title views.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_recommend_header, this, false);
        configurationLayout = headerView.findViewById(R.id.layout_configuration);
        bgImageView = headerView.findViewById(R.id.iv_bg);
        addView(headerView);
    }

    /**
     * Rebuilds every configurable section from the model; calling it again discards the previous
     * sections first, so repeated refreshes do not stack views.
     */
    public void setHeadData(RecommendHeadTotalModel recommendHeadTotalModel) {
        if (PatchProxy.proxy(new Object[]{recommendHeadTotalModel}, this, changeQuickRedirect, false, 5269, new Class[]{RecommendHeadTotalModel.class}, Void.TYPE).isSupported) {
            return;
        }
        List<RecommendHeadItemModel> list = recommendHeadTotalModel.getResources();
        Log.e("HomeRecommendHeadView", "setHeadData: " + list);
        // Must run before anything is added: it empties configurationLayout and resets the
        // per-section fields that applySkin and the banner start/stop methods test for null.
        clearViews();
        // A 67dp blank view inserted at index 0, so it stays above every section added after it.
        View view = new View(getContext());
        int height = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(67f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        configurationLayout.addView(view, 0);
        RecommendHeadItemModel skinItemModel = null;
        boolean needSkin = false;
        for (RecommendHeadItemModel model : list) {
            // A null entry ends the loop, so items after it in the list are not processed at all.
            if (model == null) {
                break;
            }
            // Each item receives the total model's server time before dispatch; addCountDownView
            // reads it back through generatemBannerModel.
            model.setNowTime(recommendHeadTotalModel.getNowTime());
            // Unlisted type codes fall through without adding anything. Type 112 fills the fixed
            // header rather than adding a section, and type 127 is only remembered here so the
            // skin is applied after all sections exist; if several 127 items arrive, the last one
            // wins.
            switch (model.type) {
                case 102:
                    addImageBannerView(model);
                    break;
                case 103:
                    addActivityView(model);
                    break;
                case 104:
                    addTwoAdvertisementView(model);
                    break;
                case 106:
                    addCountDownView(model);
                    break;
                case 108:
                    addHighReturnArea(model);
                    break;
                case 109:
                    addHorizontalView(model);
                    break;
                case 112:
                    bindHeaderInfo(model);
                    break;
                case 113:
                    addBannerLiveView(model);
                    break;
                case 121:
                    addTwoSinglePicView(model);
                    break;
                case 122:
                    addThreePicView(model);
                    break;
                case 123:
                    addBannerView(model);
                    break;
                case 125:
                    addOnlineAuthView(model);
                    break;
                case 127:
                    skinItemModel = model;
                    needSkin = true;
                    break;
                case 128:
                    addNewUserView(model);
                    break;
            }
        }
        // Skinning is deferred to this point because applySkin restyles the sections built in the
        // loop; e.g. a skin item listed before the two-picture item still reaches that view.
        if (needSkin) {
            applySkin(skinItemModel);
        } else {
            // With no skin, the stored URL is cleared so the next skinned refresh always applies
            // its image, and the listener is told the refresh finished; in the skin branch the
            // listener is not called here.
            lastBgUrl = "";
            bgImageView.setBackground(null);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    //换肤
    private void applySkin(RecommendHeadItemModel model) {
        // Uses only the first detail entry of the skin item as the skin description.
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 5270, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (model == null) {
            return;
        }
        final BannerModel skinModel = (BannerModel) model.getDetail().get(0);
        if (skinModel == null) {
            return;
        }
        // Rebuilds the activity grid: for each non-null site image 1 to 4, the adapter item at the
        // matching index is copied and given the new image. Example: with only site1 and site3
        // images set, the new list has two entries built from adapter items 0 and 2, so the grid
        // shrinks to two cells.
        if (activityAdapter != null) {
            List<BannerModel> list = new ArrayList<>();
            if (null != skinModel.getSite1Img()) {
                // Index access assumes the adapter already holds at least as many items as the
                // highest site slot with an image.
                BannerModel bannerModel = copyBanner((BannerModel) activityAdapter.getAllData().get(0));
                bannerModel.setImg(skinModel.getSite1Img());
                list.add(bannerModel);
            }
            if (null != skinModel.getSite2Img()) {
                BannerModel bannerModel2 = copyBanner((BannerModel) activityAdapter.getAllData().get(1));
                bannerModel2.setImg(skinModel.getSite2Img());
                list.add(bannerModel2);
            }
            if (null != skinModel.getSite3Img()) {
                BannerModel bannerModel3 = copyBanner((BannerModel) activityAdapter.getAllData().get(2));
                bannerModel3.setImg(skinModel.getSite3Img());
                list.add(bannerModel3);
            }

            if (null != skinModel.getSite4Img()) {
                BannerModel bannerModel4 = copyBanner((BannerModel) activityAdapter.getAllData().get(3));
                bannerModel4.setImg(skinModel.getSite4Img());
                list.add(bannerModel4);
            }
            // The copies are collected first and the adapter is cleared only afterwards, because
            // the copies read from the adapter's current data.
            activityAdapter.clear();
            activityAdapter.addAll(list);
            activityAdapter.notifyDataSetChanged();
        }
        // Under a skin the live banner's content gets a fixed light grey, whereas
        // addBannerLiveView set it to null.
        if (bannerLiveView != null) {
            bannerLiveView.setLayoutContentBackground("#fff7f7f7");
        }
        // Removes the white background addImageBannerView set, so the skin background can show
        // behind the banner.
        if (commonBannerView != null) {
            commonBannerView.setBackground(null);
        }
        // Gives the two-picture section 10dp side margins and takes its title and description
        // colours and background images from the skin, falling back to secondLeftRes and
        // secondRightRes, which addThreePicView may have zeroed.
        if (twoSinglePicBannerView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f);
            layoutParams.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f);
            twoSinglePicBannerView.setLayoutParams(layoutParams);
            twoSinglePicBannerView.setLeftTitleColor(skinModel.getSiteLeftTitleColor());
            twoSinglePicBannerView.setRightTitleColor(skinModel.getSiteRightTitleColor());
            twoSinglePicBannerView.setLeftDescColor(skinModel.getSiteLeftDescColor());
            twoSinglePicBannerView.setRightDescColor(skinModel.getSiteRightDescColor());
            twoSinglePicBannerView.setLeftBannerImage(skinModel.getSiteLeftBgImg(), secondLeftRes);
            twoSinglePicBannerView.setRightBannerImage(skinModel.getSiteRightBgImg(), secondRightRes);
        }

        // Same 10dp side margins for the three-picture section, with its two backgrounds switched
        // to the default left and right drawables.
        if (threePicBannerView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f);
            layoutParams.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f);
            threePicBannerView.setLayoutParams(layoutParams);
            threePicBannerView.setLeftBannerImage("#FFFFFF", R.drawable.drawable_home_recommend_second_left);
            threePicBannerView.setRightBottomBannerImage("#FFFFFF", R.drawable.drawable_home_recommend_second_right);
        }

        // New params replace the grid's layout params: 5dp on top and 10dp at the sides.
        if (activityRecyclerView != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5f);
            layoutParams.leftMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f);
            layoutParams.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f);
            activityRecyclerView.setLayoutParams(layoutParams);
        }

        // The listener gets the skin before the background image is loaded, so it is notified even
        // when no background image follows.
        if (navigationSkinListener != null) {
            navigationSkinListener.onGetSkin(skinModel);
        }
        // A missing image bean or empty URL ends skinning here, leaving bgImageView as it was.
        final BannerModel.ImageBean imageBean = skinModel.getBgImg();
        if (imageBean == null) {
            return;
        }
        String url = imageBean.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Glide delivers the drawable asynchronously; onResourceReady forwards it to
        // applyDrawable, which does the sizing and assignment.
        Glide.with(getContext())
                .load(url)
                .into(new SimpleTarget() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                        applyDrawable((Drawable) resource, transition);
                    }

                    public void applyDrawable(final Drawable drawable,
                                              com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        if (PatchProxy.proxy(new Object[]{drawable, transition}, this, changeQuickRedirect, false, 5289, new Class[]{Drawable.class, com.bumptech.glide.request.transition.Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Skips the work when this URL is already displayed, and records it
                        // afterwards so later identical loads are ignored.
                        if (!url.equals(lastBgUrl)) {
                            int screenWidth = ScreenUtil.getScreenWidth(getContext());
                            // Height keeps the image's aspect ratio at full screen width; the
                            // division is done in double. Example: screen 1080px and image 750×500
                            // gives 1080 × 0.6667 = 720px.
                            int height = (int) (screenWidth * ((double) imageBean.getHeight() / imageBean.getWidth()));
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, height);
                            bgImageView.setLayoutParams(layoutParams);
                            bgImageView.setBackground(drawable);
                            lastBgUrl = url;
                        }
                    }

                });
    }

    /**
     * Builds a new BannerModel that keeps only template (converted with String.valueOf), app id,
     * friend image, jump URL and share image from the source; other fields, including the image,
     * start at their defaults, which applySkin then overwrites.
     */
    private BannerModel copyBanner(BannerModel bannerModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bannerModel}, this, changeQuickRedirect, false, 5271, new Class[]{BannerModel.class}, BannerModel.class);
        if (result.isSupported) {
            return (BannerModel) result.result;
        }
        BannerModel newBannerModel = new BannerModel();
        newBannerModel.setTemplate(String.valueOf(bannerModel.getTemplate()));
        newBannerModel.setAppId(bannerModel.getAppId());
        newBannerModel.setFriendImg(bannerModel.getFriendImg());
        newBannerModel.setJumpUrl(bannerModel.getJumpUrl());
        newBannerModel.setShareImg(bannerModel.getShareImg());
        return newBannerModel;
    }

    public void setOnHomeNavigationSkinListener(HomeSkinListener souceListener) {
        this.navigationSkinListener = souceListener;
    }

    private void clearViews(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // removeAllViews drops every section, including the spacer from the previous setHeadData
        // call. The two-picture and three-picture fields are not among those reset here.
        configurationLayout.removeAllViews();
        bannerView = null;
        bannerLiveView = null;
        commonBannerView = null;
        activityRecyclerView = null;
        activityAdapter = null;
        contentLayout = null;
        countDownView = null;
        newUserView = null;
        highReturnArea = null;
        secondLeftRes = R.drawable.drawable_home_recommend_second_left;
        secondRightRes = R.drawable.drawable_home_recommend_second_right;
    }

    /**
     * banner
     */
    private void addBannerView(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, changeQuickRedirect, false, 5273, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The banner sits inside a 140dp-high wrapper row; the height applies to the wrapper, not
        // the banner itself.
        LinearLayout linearLayout = new LinearLayout(getContext());
        int height = ScreenUtils2.dp2px(140f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        bannerView = new HomeBannerView(getContext());
        linearLayout.addView(bannerView);
        bannerView.setData(headItemModel.getDetail());
        // Read after bannerView has been added to the LinearLayout wrapper, which is why the
        // layout params can be cast to LinearLayout.LayoutParams for the 10dp top margin.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        linearParams.topMargin = ScreenUtils2.dp2px(10f);
        bannerView.setLayoutParams(linearParams);
        configurationLayout.addView(linearLayout, layoutParams);
    }

    /**
     * 直播banner
     */
    private void addBannerLiveView(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, changeQuickRedirect, false, 5274, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        List<BannerModel> bannerList = headItemModel.getDetail();
        // Nothing is added when the detail list is empty or the first entry carries no hot live
        // rooms. A missing image or icon is passed as an empty URL.
        if (ValueUtils.isEmptyCollection(bannerList) || bannerList.get(0).getHotLiveRooms() == null) {
            return;
        }
        bannerLiveView = new HomeBannerLiveView(getContext());
        bannerLiveView.bindData(bannerList.get(0).getHotLiveRooms(),
                bannerList.get(0).getTitle(),
                bannerList.get(0).getExplain(),
                bannerList.get(0).getImg() == null ? "" : bannerList.get(0).getImg().getUrl(),
                bannerList.get(0).getIconImage() == null ? "" : bannerList.get(0).getIconImage().getUrl()
        );

        bannerLiveView.setLayoutContentBackground(null);
        configurationLayout.addView(bannerLiveView);

        // Posted so it runs after the view has been laid out; at that point the content child has
        // a real height, which becomes the banner's height, with its width set to the screen
        // width.
        bannerLiveView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5290, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                View contentLayoutView = bannerLiveView.findViewById(R.id.layout_content);
                if (null != contentLayoutView) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bannerLiveView.getLayoutParams();
                    linearParams.width = ScreenUtil.getScreenWidth(getContext());
                    linearParams.height = contentLayoutView.getHeight();
                    bannerLiveView.setLayoutParams(linearParams);
                }
            }
        });
    }

    /**
     * 图片banner
     */
    private void addImageBannerView(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, changeQuickRedirect, false, 5275, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Added before sizing; the banner gets a white background (later cleared by applySkin) and
        // is sized from the screen width with a ratio of 0.24.
        commonBannerView = new CommonBannerView(getContext());
        configurationLayout.addView(commonBannerView);

        commonBannerView.setBackgroundColor(Color.parseColor("#ffffffff"));
        commonBannerView.initSize(ScreenUtil.getScreenWidth(getContext()), (float) 0.24, headItemModel.generatemBannerModel());
        commonBannerView.setData(headItemModel.generatemBannerModel());
    }


    /**
     * 活动区域
     */
    private void addActivityView(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, changeQuickRedirect, false, 5276, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The grid uses four columns and the rounded background; addTwoSinglePicView and
        // addThreePicView later swap this background if they come after it.
        activityRecyclerView = new RecyclerView(getContext());
        configurationLayout.addView(activityRecyclerView);
        activityRecyclerView.setBackgroundResource(R.drawable.drawable_home_recommend_activity_all_radius);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        activityRecyclerView.setLayoutManager(manager);
        activityAdapter = new ActivityAdapter(getContext());
        // Reads the detail field directly and adds its items without a null or size check.
        ArrayList<BannerModel> list = headItemModel.detail;
        activityAdapter.addAll(list);
        activityRecyclerView.setAdapter(activityAdapter);
        activityAdapter.notifyDataSetChanged();
    }
    /**
     * 两个广告位
     */
    private void addTwoAdvertisementView(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, changeQuickRedirect, false, 5277, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Filled from the item's banner model and appended; no field keeps it, so applySkin does
        // not restyle it.
        RecommendTwoAdvertisementView recommendTwoAdvertisementView = new RecommendTwoAdvertisementView(getContext());
        recommendTwoAdvertisementView.setData(headItemModel.generatemBannerModel());
        configurationLayout.addView(recommendTwoAdvertisementView);
    }

    /**
     * 高回报专区
     */
    private void addHighReturnArea(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, changeQuickRedirect, false, 5281, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view is created and stored before the check, but added to the layout only when the
        // banner model has at least one item; layoutBgImage receives the screen width and a ratio
        // of 0.5.
        BannerModel bannerModel = headItemModel.generatemBannerModel();
        highReturnArea = new RecommendHighReturnArea(getContext());
        if (bannerModel.getItems() == null || bannerModel.getItems().size() == 0) {
            return;
        }
        configurationLayout.addView(highReturnArea);
        highReturnArea.layoutBgImage(ScreenUtil.getScreenWidth(getContext()), (float) 0.5, bannerModel);
        highReturnArea.setData(bannerModel);
    }

    /**
     * 两张图
     */
    private void addTwoSinglePicView(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, changeQuickRedirect, false, 5278, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only an activity grid added earlier in the same pass gets the alternative background;
        // order in the server list therefore decides the grid's look.
        if (activityRecyclerView != null) {
            activityRecyclerView.setBackgroundResource(R.drawable.drawable_home_recommend_activity);
        }
        twoSinglePicBannerView = new TwoSinglePicBannerView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        twoSinglePicBannerView.setLayoutParams(layoutParams);
        // Starts with a white background and -1 as the drawable; a later skin or three-picture
        // item replaces these.
        twoSinglePicBannerView.setLeftBannerImage("#FFFFFF", -1);
        twoSinglePicBannerView.setRightBannerImage("#FFFFFF", -1);
        twoSinglePicBannerView.setData(headItemModel);
        configurationLayout.addView(twoSinglePicBannerView);
    }

    /**
     * 三张图
     */
    private void addThreePicView(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, changeQuickRedirect, false, 5279, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activityRecyclerView != null) {
            activityRecyclerView.setBackgroundResource(R.drawable.drawable_home_recommend_activity);
        }
        // Zeroing these changes what applySkin later passes for the two-picture backgrounds.
        // clearViews restores the defaults on each refresh, so the change lasts for this pass
        // only.
        secondLeftRes = 0;
        secondRightRes = 0;
        // When a two-picture section was added earlier in this pass, its backgrounds are reset
        // immediately with the zeroed drawables.
        if (twoSinglePicBannerView != null) {
            twoSinglePicBannerView.setLeftBannerImage("#FFFFFF", secondLeftRes);
            twoSinglePicBannerView.setRightBannerImage("#FFFFFF", secondRightRes);
        }
        threePicBannerView = new ThreePicBannerView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        threePicBannerView.setLayoutParams(layoutParams);
        threePicBannerView.setData(headItemModel);
        configurationLayout.addView(threePicBannerView);
        // Backgrounds are set after the view is added and after setData.
        threePicBannerView.setLeftBannerImage("#FFFFFF", -1);
        threePicBannerView.setRightBottomBannerImage("#FFFFFF", -1);
    }

    /**
     * 新用户专享图
     */
    private void addNewUserView(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, changeQuickRedirect, false, 5280, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Added before its layout params are read, so the params are LinearLayout.LayoutParams and
        // the 10dp top and side margins can be applied.
        newUserView = new HomeNewUserView(getContext());
        configurationLayout.addView(newUserView);
        newUserView.setData(headItemModel);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) newUserView.getLayoutParams();
        linearParams.topMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f);
        linearParams.leftMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f);
        linearParams.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f);
        newUserView.setLayoutParams(linearParams);
    }

    /**
     * 横向视图
     */
    private void addHorizontalView(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, changeQuickRedirect, false, 5282, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Filled from the item's banner model and appended; no field keeps it.
        HomeHorizontalView horizontalView = new HomeHorizontalView(getContext());
        horizontalView.setData(headItemModel.generatemBannerModel());
        configurationLayout.addView(horizontalView);
    }

    /**
     * 倒计时
     */
    private void addCountDownView(RecommendHeadItemModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 5283, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The item's server time, copied in by setHeadData, feeds both the view and the clock
        // offset.
        BannerModel bannerModel = model.generatemBannerModel();
        countDownView = new HomeCountDownView(getContext());
        configurationLayout.addView(countDownView);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) countDownView.getLayoutParams();
        linearParams.leftMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(8f);
        linearParams.rightMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(8f);
        linearParams.topMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f);
        countDownView.setLayoutParams(linearParams);
        // Offset in seconds between the local clock and the server clock. Example: local 1,000,000
        // s with server 999,990 s gives 10; refreshCountDown later subtracts it from the local
        // time to estimate the server time.
        elapsedSeconds = (int) ((System.currentTimeMillis() / 1000) - bannerModel.getNowTime());
        countDownView.setData(bannerModel, bannerModel.getNowTime());
    }

    /**
     * 用本地时间与服务器时间的差值重建倒计时
     */
    public void refreshCountDown(RecommendHeadItemModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 5284, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The countdown is replaced only when contentLayout is non-null; any existing countdown is
        // removed from it first.
        if (null != contentLayout) {
            if (null != countDownView) {
                contentLayout.removeView(countDownView);
            }

            if (model != null && model.generatemBannerModel() != null) {
                countDownView = new HomeCountDownView(getContext());
                // Passes an estimated server time: with an offset of 10 and local time 1,000,060
                // s, the view receives 1,000,050.
                countDownView.setData(model.generatemBannerModel(), (int) ((System.currentTimeMillis() / 1000) - elapsedSeconds));
                contentLayout.addView(countDownView);
            }
        }
    }

    /**
     * Fills the fixed header's title, explanation and icon; these views live in headerView outside
     * configurationLayout, so clearViews does not reset them.
     */
    public void bindHeaderInfo(RecommendHeadItemModel headModel) {
        if (PatchProxy.proxy(new Object[]{headModel}, this, changeQuickRedirect, false, 5285, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        BannerModel bannerModel = headModel.generatemBannerModel();
        ImageView imageView = headerView.findViewById(R.id.iv_recommend_icon);
        TextView tvTitle = headerView.findViewById(R.id.tv_recommend_title);
        TextView tvExplain = headerView.findViewById(R.id.tv_recommend_explain);
        tvTitle.setText(bannerModel.getTitle());
        tvExplain.setText(bannerModel.getExplain());

        com.bumptech.glide.request.RequestOptions options = ImageOptions.createOptions(getContext(), R.mipmap.ic_load_list_placeholder,
                R.mipmap.ic_load_list_error).centerCrop();
        // The icon is shown and loaded (centre-cropped, with placeholder and error images) only
        // when a non-empty URL exists; otherwise it is hidden with GONE so it takes no space.
        if (null != bannerModel.getIconImage() && !TextUtils.isEmpty(bannerModel.getIconImage().getUrl())) {
            imageView.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadImage(getContext(), bannerModel.getIconImage().getUrl(), imageView, options);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    /**
     * 线上鉴定区
     */
    private void addOnlineAuthView(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, changeQuickRedirect, false, 5286, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null detail list adds nothing. Otherwise one white-backed view is added per
        // detail entry, in order, and the field ends up holding the last one.
        if (headItemModel.getDetail() == null || headItemModel.getDetail().size() == 0) {
            return;
        }
        for (BannerModel bean : headItemModel.getDetail()) {
            onlineAuthView = new HomeRecommendOnlineAuthView(getContext());
            onlineAuthView.setData(bean);
            onlineAuthView.setBackground("#FFFFFF");
            configurationLayout.addView(onlineAuthView);
        }
    }

    public void setOnRecommendRefreshListener(RecommendRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Starts auto-play only for the banner and live banner that exist after the latest
     * setHeadData; exceptions thrown by either are caught and printed, so a failure in the first
     * one skips the second.
     */
    public void startBanners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (bannerView != null) {
                bannerView.startAutoPlay();
            }
            if (bannerLiveView != null) {
                bannerLiveView.startBanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of startBanners, stopping the same two sections with the same exception handling.
     */
    public void stopBanners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (bannerView != null) {
                bannerView.stopAutoPlay();
            }
            if (bannerLiveView != null) {
                bannerLiveView.stopBanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
