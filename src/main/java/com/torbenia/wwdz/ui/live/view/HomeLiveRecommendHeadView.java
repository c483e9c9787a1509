/*
 * Builds the header above a live recommendation list from a list of typed items. setHeadData tears
 * down the previous sections and rebuilds up to four of them. They always come in the order
 * banner, common banner, activity grid, recommend image, each built from the first item whose type
 * matches, whatever its position in the input. Each section is created in code and appended to
 * this vertical layout. Only the recommend image registers a ViewTrackBean, and the getTrackList
 * override exposes it.
 */
package com.torbenia.wwdz.ui.live.view;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.ViewTrackBean;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.pb.view.PBLinearLayout;
import com.torbenia.wwdz.ui.home.adapter.ActivityAdapter;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.view.HomeBannerView;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.banner.CommonBannerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeLiveRecommendHeadView extends PBLinearLayout {


    public static ChangeQuickRedirect quickRedirect;
    private HomeBannerView bannerView;
    private CommonBannerView commonBannerView;
    private RecyclerView recyclerView;
    private ActivityAdapter activityAdapter;
    private ImageView recommendImage;
    /**
     * Cleared at the start of every setHeadData and filled only by addRecommendImage, so it holds
     * at most one bean.
     */
    private List<ViewTrackBean> trackList = new ArrayList<>();
    /**
     * Glide options used only for the recommend image. The same mipmap serves as placeholder and
     * error image, and the decoded resource is cached on disk. Corners are rounded by 6dp
     * converted to pixels, and no animation is applied.
     */
    com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.live_list_bg).error(R.mipmap.live_list_bg).transform(new Transformation[]{new RoundedCorners(ScreenUtils2.dp2px(6.0f))}).dontAnimate();

    public HomeLiveRecommendHeadView(Context context) {
        this(context, null);
    }

    public HomeLiveRecommendHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setupLayout runs before any section is added, so children stack vertically instead of in
        // LinearLayout's default horizontal row.
        setupLayout();
    }


    public void setupLayout() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 8144, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.parseColor("#fff7f7f7"));
    }

    /**
     * Returns true once setHeadData has added at least one section. An input with none of the four
     * types leaves the view empty, and this returns false.
     */
    public boolean hasChildren() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 8145, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getChildCount() > 0;
    }

    /**
     * headData must not be null, because each scan calls iterator() on it. An empty list just
     * clears the view. Later items of a type that has already matched are ignored, and items of
     * any other type are skipped.
     */
    public void setHeadData(List<RecommendHeadItemModel> headData) {
        if (PatchProxy.proxy(new Object[]{headData}, this, quickRedirect, false, 8146, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old sections and beans are dropped first, so calling this again replaces the header
        // rather than appending to it.
        clearViews();
        trackList.clear();
        Iterator<RecommendHeadItemModel> bannerIterator = headData.iterator();
        while (true) {
            if (!bannerIterator.hasNext()) {
                break;
            }
            RecommendHeadItemModel bannerItem = bannerIterator.next();
            if (bannerItem.getType() == 124) {
                addBannerView(bannerItem);
                break;
            }
        }
        // A fresh iterator per section restarts each scan at the head of the list, which is what
        // fixes the output order no matter how the input is ordered.
        Iterator<RecommendHeadItemModel> commonBannerIterator = headData.iterator();
        while (true) {
            if (!commonBannerIterator.hasNext()) {
                break;
            }
            RecommendHeadItemModel commonBannerItem = commonBannerIterator.next();
            if (commonBannerItem.getType() == 151) {
                addCommonBanner(commonBannerItem);
                break;
            }
        }
        Iterator<RecommendHeadItemModel> activityIterator = headData.iterator();
        while (true) {
            if (!activityIterator.hasNext()) {
                break;
            }
            RecommendHeadItemModel activityItem = activityIterator.next();
            if (activityItem.getType() == 129) {
                addActivityList(activityItem);
                break;
            }
        }
        Iterator<RecommendHeadItemModel> imageIterator = headData.iterator();
        while (true) {
            if (!imageIterator.hasNext()) {
                break;
            }
            RecommendHeadItemModel imageItem = imageIterator.next();
            if (imageItem.getType() == 126) {
                addRecommendImage(imageItem);
                break;
            }
        }
        // Called last, after trackList has been refilled for the new sections.
        trackViews();
    }

    private void clearViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 8147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nulling the fields afterwards keeps them from pointing at views that removeAllViews has
        // detached.
        removeAllViews();
        bannerView = null;
        commonBannerView = null;
        recyclerView = null;
        recommendImage = null;
    }

    private void addBannerView(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, quickRedirect, false, 8148, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        LinearLayout linearLayout = new LinearLayout(getContext());
        // The white wrapper is fixed at 140dp, and the banner inside gets a 10dp top margin.
        addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(140.0f)));
        linearLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        bannerView = new HomeBannerView(getContext());
        linearLayout.addView(bannerView);


        bannerView.setData(headItemModel.getDetail());
        // The cast holds because the banner was added to a LinearLayout without explicit params,
        // which gives it LinearLayout.LayoutParams. setLayoutParams then applies the margin with a
        // new layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        layoutParams.topMargin = ScreenUtils2.dp2px(10.0f);
        bannerView.setLayoutParams(layoutParams);
    }

    private void addCommonBanner(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, quickRedirect, false, 8149, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        commonBannerView = new CommonBannerView(getContext());
        addView(commonBannerView);
        commonBannerView.setBackgroundColor(Color.parseColor("#ffffffff"));
        // Sized from the full screen width, not this view's width, before setData receives the
        // same model.
        commonBannerView.initSize(ScreenUtil.getScreenWidth(getContext()), 0.24f, headItemModel.generatemBannerModel());
        commonBannerView.setData(headItemModel.generatemBannerModel());
    }

    private void addActivityList(RecommendHeadItemModel headItemModel) {
        if (PatchProxy.proxy(new Object[]{headItemModel}, this, quickRedirect, false, 8150, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        recyclerView = new RecyclerView(getContext());
        addView(recyclerView);
        recyclerView.setBackgroundResource(R.drawable.drawable_home_recommend_activity_all_radius);
        // Four columns per row: for example, 6 activity entries fill one row and two cells of a
        // second.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        activityAdapter = new ActivityAdapter(getContext());
        ArrayList<BannerModel> detail = headItemModel.detail;
        // The adapter is filled before it is attached. The notifyDataSetChanged call then forces a
        // full rebind.
        activityAdapter.addAll(detail);
        recyclerView.setAdapter(activityAdapter);
        activityAdapter.notifyDataSetChanged();
    }

    private void addRecommendImage(final RecommendHeadItemModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, quickRedirect, false, 8151, new Class[]{RecommendHeadItemModel.class}, Void.TYPE).isSupported) {
            return;
        }
        recommendImage = new ImageView(getContext());
        addView(recommendImage);
        // The params exist because addView assigned this layout's defaults. Height is then fixed
        // at 80dp and width at the screen width.
        LayoutParams layoutParams = (LayoutParams) recommendImage.getLayoutParams();
        layoutParams.height = ScreenUtils2.dp2px(80.0f);
        layoutParams.width = ScreenUtil.getScreenWidth(getContext());
        recommendImage.setLayoutParams(layoutParams);
        ImageLoader.getInstance().loadImage(getContext(), model.generatemBannerModel().getImg().getUrl(), recommendImage, requestOptions);
        final ViewTrackBean bean = new ViewTrackBean();
        bean.setType(5);
        bean.setElement(recommendImage.getClass().getCanonicalName());
        // The image and jump URLs are copied into the bean only when both the banner model and its
        // image are present. Otherwise the bean keeps only its type and element.
        if (model.generatemBannerModel() != null && model.generatemBannerModel().getImg() != null) {
            bean.setImage(model.generatemBannerModel().getImg().getUrl());
            bean.setJumpurl(model.generatemBannerModel().getJumpUrl());
        }
        trackList.add(bean);
        recommendImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8152, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Navigation happens first. The click is then tracked with the same bean queued
                // for exposure, so both events report the same image and jump URL.
                SchemeUtil.jumpByBanner(getContext(), model.generatemBannerModel());
                TrackManager.getInstance().trackClick(getContext(), bean);
            }
        });
    }

    /**
     * Returns the live list, not a copy, so callers see the bean set rebuilt by each setHeadData.
     */
    @Override  // com.torbenia.wwdz.pb.view.PBLinearLayout
    public List<ViewTrackBean> getTrackList() {
        return this.trackList;
    }
}
