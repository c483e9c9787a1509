/*
 * Shows a list of items similar to one item, or the items of a group when a group id is passed,
 * under a header about that item. initView reads the intent extras and leaves the screen if the
 * item id is missing. It then wires the listeners and starts two requests: one for the header with
 * a blurred background, and the first list page. loadData picks one of two endpoints by whether
 * groupId is set. It tags each returned item with a view type on an IO thread, then fills the
 * adapter and updates the refresh layout on the main thread. Both the pageIndex counter and the
 * requestDone flag are shared between list requests and the refresh button's spin.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.MultiTransformation;
import com.example.modelcommon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.image.FileRequestBuilder;
import com.torbenia.wwdz.image.GlideWith;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedModel;
import com.torbenia.wwdz.ui.static_sale.model.DistributedItemShopModel;
import com.torbenia.wwdz.ui.static_sale.net.SaleService;
import com.torbenia.wwdz.ui.static_sale.view.SaleShopItemTopView;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedFeedDetailConverter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.glide.BlurTransformation;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 找相似 找合集
 */
@Route(path = "/static/saleSame")
public class SaleSameActivity extends BaseActivity {
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.view_status_height)
    View viewStatusHeight;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(2131300381)
    ImageView ivBack;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tv_list_tip)
    TextView tvListTip;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.sale_shop_item_top_view)
    SaleShopItemTopView saleShopItemTopView;
    @BindView(R.id.wwdz_refresh_layout)
    WwdzRefreshLayout wwdzRefreshLayout;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.iv_blur_bg)
    ImageView ivBlurBg;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    /**
     * Created on the first refresh click and reused for later clicks.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Set true by both outcomes of a list request; the repeat listener reads it to stop the
     * refresh icon's spin.
     */
    private boolean requestDone;
    private String itemId;
    private String groupId;
    /**
     * Replaced by the "type" intent extra in initView and set back to "2" when that extra is
     * empty; sent as similarSameType.
     */
    private String similarType = "2";
    private WwdzFeedAdapter adapter;
    /**
     * One-based page counter that loadData changes before each request: a refresh sets it to 1 and
     * each load-more adds 1.
     */
    private int pageIndex = 1;

    /**
     * Spins the refresh icon one full turn about its own centre over 300 ms, reusing one animation
     * instance.
     */
    private void startRefreshAnimation() {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // Cancels the spin on a repeat once the list request has finished.
                    if (requestDone) {
                        animation.cancel();
                    }
                }
            });
            rotateAnimation.setDuration(300);
            requestDone = false;
        }

        ivRefresh.startAnimation(rotateAnimation);
    }

    /**
     * Requests one list page; isRefresh picks page 1 and replaces the adapter contents, otherwise
     * the next page is appended.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            // Example: after the first page (1), two load-mores request pages 2 and 3.
            pageIndex++;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", "20");
        map.put("itemId", itemId);

        Observable<WwdzNetResponse<VIPSelectedGoodsFeedModel>>
                observable;
        // With a group id the group endpoint is used without sorting; without one the similar
        // endpoint gets sortType "2" and the current similarType.
        if (ValueUtils.isNotEmptyText(groupId)) {
            // 合集 无需排序
            map.put("groupId", groupId);
            observable = WwdzNet.getInstance().createService(SaleService.class).getDistributeGroup(map);
        } else {
            // 找相似
            map.put("sortType", "2");
            // 找相似的类型
            map.put("similarSameType", similarType);
            observable = WwdzNet.getInstance().createService(SaleService.class).getDistributedSimilar(map);
        }

        // Switches to the IO scheduler so setViewTypes loops over the items off the main thread,
        // then back to the main thread because the observer touches views.
        observable
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(this::setViewTypes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedGoodsFeedModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<VIPSelectedGoodsFeedModel> result) {
                        // A failed refresh shows the error in the empty view and clears the
                        // no-more flag. A failed load-more stops the adapter's more indicator and
                        // marks no more data.
                        if (isRefresh) {
                            emptyView.showError(ToastUtil.getErrorMessage(errorType, result));
                            wwdzRefreshLayout.finishRefresh();
                            wwdzRefreshLayout.setNoMoreData(false);
                        } else {
                            wwdzRefreshLayout.finishLoadMore();
                            adapter.stopMore();
                            wwdzRefreshLayout.setNoMoreData(true);
                        }

                        // Lets the refresh icon's spin stop on its next repeat.
                        requestDone = true;
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedGoodsFeedModel> result) {
                        emptyView.hide();

                        boolean hasMore = false;
                        // When data is null the adapter is left untouched and hasMore stays false,
                        // so a load-more then marks no more data.
                        if (result.getData() != null) {
                            if (isRefresh) {
                                tvListTip.setText("相似款");

                                // 清空数据
                                adapter.clear();

                                // An empty first page shows the empty message and returns,
                                // skipping the refresh-layout calls and the requestDone update
                                // below.
                                if (ValueUtils.isEmptyCollection(result.getData().getDataList())) {
                                    emptyView.showEmpty("暂未找到相似商品");
                                    return;
                                }
                            }

                            adapter.addAll(result.getData().getDataList());
                            hasMore = result.getData().isHasMore();
                        }

                        // After a refresh the no-more flag is cleared; after a load-more it
                        // follows hasMore from the response.
                        if (isRefresh) {
                            wwdzRefreshLayout.finishRefresh();
                            wwdzRefreshLayout.setNoMoreData(false);
                        } else {
                            wwdzRefreshLayout.finishLoadMore();
                            wwdzRefreshLayout.setNoMoreData(!hasMore);
                        }

                        requestDone = true;
                    }
                });
    }

    /**
     * Sizes the placeholder view to the status bar height so the title bar sits below it; any
     * exception is printed and the layout is left as it was.
     */
    private void adjustStatusHeight() {
        try {
            ViewGroup.LayoutParams lp = viewStatusHeight.getLayoutParams();
            lp.height = ViewUtil.statusBarHeight;
            viewStatusHeight.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flatMap step that passes through, unchanged, any null or unsuccessful response, for the
     * observer's failure path to handle. For a successful one it sets every item's view type in
     * place, "10" in group mode or "11" in similar mode, runs the detail converter over the list,
     * and re-emits the same response.
     */
    private ObservableSource setViewTypes(WwdzNetResponse<VIPSelectedGoodsFeedModel> listDataModel) throws Exception {
        if (listDataModel == null || !listDataModel.isSuccess() || !listDataModel.isBizSuccess()) {
            return Observable.just(listDataModel);
        }

        VIPSelectedGoodsFeedModel data = listDataModel.getData();
        if (data.getDataList() != null) {
            for (int i = 0; i < data.getDataList().size(); i++) {
                if (ValueUtils.isNotEmptyText(groupId)) {
                    data.getDataList().get(i).setViewType("10");
                } else {
                    data.getDataList().get(i).setViewType("11");
                }
            }
        }

        if (data.getDataList() != null) {
            VIPSelectedFeedDetailConverter.convertDetails(data.getDataList());
        }

        return Observable.just(listDataModel);
    }

    /**
     * Hides the loading image in every case, and shows the blurred background only when the item
     * image has a non-empty URL.
     */
    private void loadBlurBackground(DistributedItemShopModel model) {
        ivLoading.setVisibility(View.GONE);
        if (model == null || model.getItemVO() == null || model.getItemVO().getImage() == null) {
            ivBlurBg.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(model.getItemVO().getImage().getUrl())) {
                ivBlurBg.setVisibility(View.GONE);
            } else {
                ivBlurBg.setVisibility(View.VISIBLE);
                String url = model.getItemVO().getImage().getUrl();
                // Adds the resize fragment after '&' when the URL already has a query, else after
                // '?'. Example: "a.jpg" becomes "a.jpg?imageView2/1/w/500" and "a.jpg?x=1" becomes
                // "a.jpg?x=1&imageView2/1/w/500".
                if (url.contains("?")) {
                    url += ("&" + "imageView2/1/w/500");
                } else {
                    url += ("?" + "imageView2/1/w/500");
                }

                FileRequestBuilder<Drawable> requestBuilder = GlideWith.with(this)
                        .load(url);
                // Centre-crops first and blurs the cropped bitmap second, as MultiTransformation
                // applies its transformations in the order given.
                requestBuilder.transform(
                        new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new BlurTransformation(this, 50, 3)));
                requestBuilder.into(ivBlurBg);
            }
        }
    }

    /**
     * Group mode uses a two-column staggered grid with the price flag and a gradient decoration;
     * similar mode uses a single vertical list with zero side padding.
     */
    private void initList() {
        adapter = new WwdzFeedAdapter(this, null, getLifecycle());

        if (ValueUtils.isNotEmptyText(groupId)) {
            // 合集
            emptyView.setBackgroundColor(getResources().getColor(2131099687));

            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager
                    (2, StaggeredGridLayoutManager.VERTICAL);
            rvList.setLayoutManager(layoutManager);

            adapter.setPriceFlag(true);

            // onDraw paints before the items, so the gradient lies behind them. It is drawn only
            // while the item at adapter position 1 is one of the first two attached children, that
            // is, near the top. It runs white to light grey over that child's height, starting 8
            // dp above it, and CLAMP keeps the grey down to the parent's bottom. Any exception
            // skips the drawing for that frame.
            rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    try {
                        if (parent.getChildLayoutPosition(parent.getChildAt(0)) == 1 || parent.getChildLayoutPosition(parent.getChildAt(1)) == 1) {
                            Paint paint = new Paint();
                            LinearGradient shader = new LinearGradient(0, parent.getChildAt(1).getTop(), 0, parent.getChildAt(1).getBottom(), Color.parseColor("#FFFFFF"), Color.parseColor("#EFEFF0"), Shader.TileMode.CLAMP);
                            paint.setShader(shader);
                            c.drawRect(0, parent.getChildAt(1).getTop() - ViewUtil.dpToPx(8.0F), ScreenUtils2.getRealScreenWidth(parent.getContext()), parent.getBottom(), paint);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // 找相似
            emptyView.setBackgroundColor(getResources().getColor(R.color.white));

            adapter.setPaddingRight(0);
            adapter.setPaddingLeft(0);
            rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }

        rvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return 2131493055;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public String getPageTitle() {
        return "找相似";
    }

    /**
     * Steps run in order: read and check the extras, wire the buttons, build the list, and only
     * then bind the refresh listeners, which use the adapter. The header and the first page load
     * last.
     */
    @Override
    public void initView() {
        itemId = getIntent().getStringExtra("itemId");
        groupId = getIntent().getStringExtra("groupId");
        similarType = getIntent().getStringExtra("type");
        // Without an item id the screen toasts and finishes, returning before any listener is
        // bound or request sent.
        if (TextUtils.isEmpty(itemId)) {
            ToastUtils.showToastText(this, "页面缺少必要参数");
            finish();
            return;
        }
        if (TextUtils.isEmpty(similarType)) {
            similarType = "2";
        }

        adjustStatusHeight();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Spins the icon, jumps to the top, then after 100 ms expands the app bar and reloads page
        // 1.
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefreshAnimation();

                rvList.scrollToPosition(0);
                rvList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        appBarLayout.setExpanded(true, true);

                        loadData(true);
                    }
                }, 100);
            }
        });

        initList();

        // Pull-to-refresh is off; new pages come from both the preload listener and the load-more
        // listener, each calling loadData(false).
        wwdzRefreshLayout.setEnableRefresh(false);
        wwdzRefreshLayout.setEnableLoadMore(true);
        wwdzRefreshLayout.bindPreloadListener(rvList, new WwdzRefreshLayout.OnPreloadListener() {
            @Override
            public void onPreload() {
                loadData(false);
            }
        });
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvList.scrollToPosition(0);
                appBarLayout.setExpanded(true, true);
            }
        });
        wwdzRefreshLayout.addScrollProgressListener(rvList, new WwdzRefreshLayout.OnScrollProgressListener() {
            @Override
            public void onScrollProgress(float rate) {
                // The scroll rate sets the button's alpha, and at 0.001 or below the button is
                // hidden.
                ivTop.setAlpha(rate);
                ivTop.setVisibility(rate <= 0.001 ? View.GONE : View.VISIBLE);
            }
        });
        wwdzRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Opacity grows with collapse: with a scroll range of 300 and offset -150, alpha
                // is 255*150/300 = 127. The fully collapsed title differs from the expanded one,
                // which depends on group mode.
                int alpha = (255 * Math.abs(i)) / appBarLayout.getTotalScrollRange();
                if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    tvTitle.setText("相似款");
                } else {
                    if (ValueUtils.isNotEmptyText(groupId)) {
                        tvTitle.setText("相似款合集");
                    } else {
                        tvTitle.setText("找相似");
                    }
                }
                clTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            }
        });

        // Retrying from the empty view fetches the header again and reloads page 1.
        emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                getHeaderData();

                emptyView.showLoading();
                loadData(true);
            }
        });
        // Stays visible until the header request ends, since loadBlurBackground hides it on
        // success and on failure.
        ivLoading.setVisibility(View.VISIBLE);
        getHeaderData();

        emptyView.showLoading();
        loadData(true);
    }

    /**
     * Fetches the header info for itemId. On failure both the top view and the background receive
     * null, which hides the blurred image.
     */
    public void getHeaderData() {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        WwdzNet.getInstance().createService(SaleService.class).getDistributedItemShopInfo(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<DistributedItemShopModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<DistributedItemShopModel> result) {
                        saleShopItemTopView.setDetail(null);
                        loadBlurBackground(null);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DistributedItemShopModel> result) {
                        saleShopItemTopView.setDetail(result.getData());
                        loadBlurBackground(result.getData());
                    }
                });
    }
}
