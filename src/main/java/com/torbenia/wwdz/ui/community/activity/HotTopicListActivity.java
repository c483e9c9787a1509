/*
 * Shows a paged list of hot topics under a collapsing app bar that can hold a column of image
 * banners. onRefresh resets the page index, starts the topic-list request with refresh=true and
 * the banner request, then calls the base onRefresh, while onMoreShow loads the next page with
 * refresh=false. Banner results either fill bannerll with HomeBannerView items, or hide it and
 * push the list down with a 10 dp top margin. As the app bar scrolls, the offset listener fades
 * the toolbar from transparent to white through changeAlpha. It also swaps the back icon and title
 * depending on whether the bar is fully expanded with banners visible.
 */
package com.torbenia.wwdz.ui.community.activity;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.community.adapter.HotTopticListAdapter;
import com.torbenia.wwdz.ui.community.model.HotTopicModel;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.view.HomeBannerView;
import com.torbenia.wwdz.util.ListResultHandler;

import java.util.List;

/**
 * Both loaders read listPageIndex, listPageSize, listAdapter, emptyView and recyclerView from
 * BaseListActivity.
 */
public class HotTopicListActivity extends BaseListActivity {
    /**
     * Patch hook for the PatchProxy guards here; while it is unset, the guards fall through to the
     * original bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.back_ll)
    LinearLayout backLL;
    /**
     * Holds the banners; its visibility also picks the back icon and title in the offset listener.
     */
    @BindView(R.id.bannerll)
    LinearLayout bannerll;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Hidden only while the bar is fully expanded over visible banners.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private void loadBanners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Banners are fetched whole on each refresh, with no paging parameters.
        HttpClient.getInstance().request(ApiUrls.HOT_TOPIC_BANNER, new ResponseCallback<ResponseData<List<RecommendHeadItemModel>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SuppressLint({"NewApi"})
            public void onSuccess(Response<ResponseData<List<RecommendHeadItemModel>>> response) {
                // Stops if a patch handles the call or the activity is already destroyed; the
                // response code is not looked at, only whether data has items.
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2376, new Class[]{Response.class}, Void.TYPE).isSupported || HotTopicListActivity.this.isDestroyed()) {
                    return;
                }
                // Any exception while handling the banners is printed and dropped.
                try {
                    List<RecommendHeadItemModel> data = response.body().getData();
                    if (data != null && data.size() > 0) {
                        // Old banners are cleared first so that repeated refreshes do not stack
                        // copies.
                        HotTopicListActivity.this.bannerll.removeAllViews();
                        HotTopicListActivity.this.addBanners(response.body().getData());
                    } else {
                        // With no banners the strip is hidden and the list gets a 10 dp top
                        // margin, converted to pixels by ScreenUtils2.dp2px; the cast needs
                        // recyclerView's parent to be a CoordinatorLayout.
                        HotTopicListActivity.this.bannerll.setVisibility(View.GONE);
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) HotTopicListActivity.this.recyclerView.getLayoutParams();
                        layoutParams.topMargin = ScreenUtils2.dp2px(10.0f);
                        HotTopicListActivity.this.recyclerView.setLayoutParams(layoutParams);
                    }
                    // Reached on both the filled and the empty branch; onError also hides the
                    // dialog.
                    HotTopicListActivity.this.hideProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseData<List<RecommendHeadItemModel>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2377, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                HotTopicListActivity.this.hideProgressDialog();
            }
        });
    }

    /**
     * Loads one page of hot topics. refresh is true on refresh and false on load more, and is passed on
     * to bindListData. This path checks neither the response code nor whether the activity is
     * destroyed.
     */
    private void loadTopicList(final boolean refresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2368, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(ApiUrls.HOT_TOPIC_LIST);
        sb.append("?pageIndex=");
        sb.append(this.listPageIndex);
        sb.append("&pageSize=");
        sb.append(this.listPageSize);
        // refresh is captured so the callback can tell ListResultHandler which kind of load this
        // page answers.
        HttpClient.getInstance().request(sb.toString(), new ResponseCallback<ResponseData<ListData<HotTopicModel>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<ListData<HotTopicModel>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2374, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Filling the list and the empty view from the body is left entirely to
                // ListResultHandler, with listAdapter and listPageSize.
                ListResultHandler.getInstance().applyListResultSimple(refresh, response.body(), HotTopicListActivity.this.emptyView, HotTopicListActivity.this.listAdapter, HotTopicListActivity.this.listPageSize);
            }

            @Override
            public void onError(Response response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2375, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                // A failure marks the recycler as errored and toasts the exception message,
                // instead of writing to emptyView as HotTopicActivity does.
                HotTopicListActivity.this.recyclerView.showError();
                com.hjq.toast.ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    public static void startHotTopListActivity(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2364, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Plain start, with no extras and no result expected.
        context.startActivity(new Intent(context, HotTopicListActivity.class));
    }

    private void addBanners(List<RecommendHeadItemModel> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2370, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Made visible on each add, which undoes a hide left by an earlier empty response.
        this.bannerll.setVisibility(View.VISIBLE);
        // One HomeBannerView per item, stacked in order, each with width margin 0, a height of 140
        // dp, setRoundConer(false) and the item's detail as its data.
        for (RecommendHeadItemModel recommendHeadItemModel : list) {
            HomeBannerView homeBannerView = new HomeBannerView(this);
            homeBannerView.setWidthMargin(0);
            homeBannerView.setHeight(ScreenUtils2.dp2px(140.0f));
            homeBannerView.setRoundConer(false);
            homeBannerView.setData(recommendHeadItemModel.getDetail());
            this.bannerll.addView(homeBannerView);
        }
    }

    /**
     * Scales only the alpha channel of color by fraction and keeps red, green and blue. For
     * example, -1 (opaque white, 0xFFFFFFFF) with fraction = 0.5 gives alpha (int)(255 * 0.5) =
     * 127, which is 0x7FFFFFFF. fraction is expected in 0..1.
     */
    public int changeAlpha(int color, float fraction) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(color), new Float(fraction)}, this, changeQuickRedirect, false, 2372, new Class[]{Integer.TYPE, Float.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The int cast truncates: alpha 255 with fraction 0.003 gives (int)0.765 = 0, fully
        // transparent.
        return Color.argb((int) (Color.alpha(color) * fraction), Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_topic_list;
    }

    /**
     * Does nothing; the layout's toolbar is driven by the offset listener and its back row by
     * initView.
     */
    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets up the recycler before the adapter is attached and before onRefresh reaches its
        // swipe view.
        initRecyclerView(true, RecyclerViewEnum.LIST.getType(), 2);
        // Stored in the base listAdapter field, which loadTopicList reads.
        this.listAdapter = new HotTopticListAdapter(this, this);
        this.recyclerView.setAdapter(this.listAdapter);
        // Starts the first topic page and the banners, then attaches the app-bar listener.
        onRefresh();
        setupAppBarListener();
        this.backLL.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2373, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The whole back row, not just the icon, closes the screen.
                HotTopicListActivity.this.finish();
            }
        });
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onMoreShow();
        // The base handler runs before the next page is requested with refresh=false.
        loadTopicList(false);
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets to page 1 and stops the swipe spinner at once; both requests start without
        // waiting for each other, and the base onRefresh runs last.
        this.listPageIndex = 1;
        this.recyclerView.getSwipeToRefresh().setRefreshing(false);
        loadTopicList(true);
        loadBanners();
        super.onRefresh();
    }

    private void setupAppBarListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Registered once, from initView, and fires on every change of the app bar's offset.
        this.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset reaches PatchProxy boxed as an Integer.
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 2378, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Fully expanded with a visible banner: light back icon and no title
                if (verticalOffset == 0 && HotTopicListActivity.this.bannerll.getVisibility() == View.VISIBLE) {
                    HotTopicListActivity.this.back.setBackground(HotTopicListActivity.this.getResources().getDrawable(R.mipmap.topic_list_back_white));
                    HotTopicListActivity.this.tvTitle.setVisibility(View.GONE);
                } else {
                    // Any collapse, even by one pixel, or a hidden banner strip switches to
                    // btn_back and shows the title.
                    HotTopicListActivity.this.back.setBackground(HotTopicListActivity.this.getResources().getDrawable(R.mipmap.btn_back));
                    HotTopicListActivity.this.tvTitle.setVisibility(View.VISIBLE);
                }
                // verticalOffset is 0 when fully expanded and negative while collapsing. So
                // |verticalOffset| / totalScrollRange runs from 0 to 1. For example, an offset of -150 with a
                // range of 300 gives 0.5, a half-transparent white toolbar.
                HotTopicListActivity.this.toolbar.setBackgroundColor(HotTopicListActivity.this.changeAlpha(Color.WHITE, Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });
    }
}
