/*
 * Drives the home follow tab, which is a staggered two-column goods list under a header built from
 * follow info. On lazy first load and on pull-to-refresh, reload resets to page 1, calls the base
 * loadCache, and fetches the header from HOME_FOLLOW_INFO. Only a code 1001 response with data
 * reaches bindHeader. bindHeader creates or updates the header view, then either requests goods
 * page 1 or clears the list, depending on login and the model's isFollow flag. Load-more appends
 * later goods pages. Three event codes re-fetch the header, and a scroll listener shows a
 * back-to-top button after two screen heights.
 */
package com.torbenia.wwdz.ui.home.fragment;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.pb.EventListener;
import com.torbenia.wwdz.pb.EventReceiver;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeAdapter;
import com.torbenia.wwdz.ui.home.listener.LiveOnscrollListener;
import com.torbenia.wwdz.ui.home.model.HomeFollowModel;
import com.torbenia.wwdz.ui.home.view.FollowHeadView;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFollowFragment extends BaseListFragment implements EventReceiver, EventListener {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Back-to-top button, bound by ButterKnife. Its visibility is driven by the scroll listener,
     * and clicking it scrolls to position 0.
     */
    @BindView(R.id.iv_home_top)
    ImageView ivHomeTop;
    /**
     * Created the first time bindHeader adds the header item and updated in place afterwards.
     */
    private FollowHeadView headView;
    private HomeAdapter adapter;
    public boolean firstLoad = false;
    /**
     * Holds only the latest page returned, because each response replaces it. The adapter keeps
     * the accumulated list.
     */
    private List<GoodsDetailModel> goodsList;

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeRedirect, false, 4643, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // A staggered grid, unlike the plain grids in the other list fragments.
        this.initRecyclerView(this.rootView, true, RecyclerViewEnum.STAG.getType(), 2);
        this.initLayout();
        this.adapter = new HomeAdapter(this.getContext(), this);
        this.recyclerView.setAdapter(this.adapter);
        // Moves the refresh spinner's start and end positions down by 67 dp and 107 dp.
        this.recyclerView.getSwipeToRefresh().setProgressViewOffset(false, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(67.0F), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(107.0F));
        // Enables the header slot that bindHeader later fills.
        this.adapter.setHasHeader(true);
        this.adapter.setPageType(0);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeRedirect;
            int scrollDistance;
            int screenHeight;
            Point screenSize;

            {
                this.screenHeight = 0;
                if (HomeFollowFragment.this.getActivity() != null) {
                    this.screenSize = ScreenUtils2.getScreenSize(HomeFollowFragment.this.getActivity());
                    this.screenHeight = this.screenSize.y;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeRedirect, false, 4654, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                super.onScrolled(recyclerView, dx, dy);
                // Running sum of vertical scroll, reset whenever the list is back at the top. With
                // a 1920 px screen the button appears once this passes 3840.
                this.scrollDistance += dy;
                // When the list cannot scroll further up, it is at the top, so the running sum is
                // reset.
                if (!recyclerView.canScrollVertically(-1)) {
                    this.scrollDistance = 0;
                }
                // show the back-to-top button once scrolled past two screen heights
                if (this.screenSize != null && this.screenHeight > 0) {
                    if (this.scrollDistance > this.screenHeight * 2) {
                        HomeFollowFragment.this.ivHomeTop.setVisibility(View.VISIBLE);
                    } else {
                        HomeFollowFragment.this.ivHomeTop.setVisibility(View.GONE);
                    }
                }

            }
        });
        // A second listener, added with the adapter, that runs alongside the back-to-top logic.
        this.recyclerView.addOnScrollListener(new LiveOnscrollListener(this.adapter));
        // The adapter observes this fragment's lifecycle, so it must implement LifecycleObserver.
        this.getLifecycle().addObserver(this.adapter);
        // Loads data as soon as the view is built, and lazy loading decides when that happens.
        this.reload();
    }

    private void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4644, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Resets paging before anything loads, so the goods request that bindHeader triggers asks
        // for page 1.
        this.listPageIndex = 1;
        if (this.recyclerView != null && this.recyclerView.getSwipeToRefresh() != null) {
            // Stops any visible spinner, since the header callbacks end loading through
            // finishLoading.
            this.recyclerView.getSwipeToRefresh().setRefreshing(false);
        }

        // loadCache comes from the base class and runs before the network header request.
        this.loadCache();
        this.loadHeaderData();
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4645, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onRefresh();
        // Clears a flag held by DensityUtil before reloading.
        DensityUtil.setRefreshFlag(false);
        this.reload();
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4646, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onMoreShow();
        // Goods pages continue from the current listPageIndex, and no header is re-fetched on
        // load-more.
        this.requestGoods(false);
    }

    private void bindHeader(HomeFollowModel model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeRedirect, false, 4647, new Class[]{HomeFollowModel.class}, Void.TYPE).isSupported) {
            return;
        }

        // Once a header exists, only its data changes, so repeated loads never add a second
        // header.
        if (this.headView != null && this.adapter.getHeaderCount() > 0) {
            this.headView.setData(model);
        } else if (this.adapter.getHeaderCount() < 1) {
            // The header view is built lazily when the adapter first needs it, using the model
            // captured from this call.
            this.adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public View onCreateView(ViewGroup parent) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeRedirect, false, 4655, new Class[]{ViewGroup.class}, View.class);
                    if (result.isSupported) {
                        return (View) result.result;
                    }
                    HomeFollowFragment.this.headView = new FollowHeadView(HomeFollowFragment.this.getActivity());
                    HomeFollowFragment.this.headView.setData(model);
                    return HomeFollowFragment.this.headView;
                }

                @Override
                public void onBindView(View headerView) {
                }
            });
        }

        // Goods are loaded only for a logged-in user whose model reports isFollow. Any other case
        // empties the list, and the header stays.
        if (AccountUtil.isLogin() && model.isFollow()) {
            // A goods refresh always starts again from page 1.
            this.listPageIndex = 1;
            this.requestGoods(true);
        } else if (this.adapter != null) {
            this.adapter.clear();
            this.adapter.notifyDataSetChanged();
        }

        // Every header bind, including one triggered by an event, returns the list to the top.
        this.scrollToTop();
    }

    /**
     * Suppresses the NewApi lint check for Activity.isDestroyed.
     */
    @SuppressLint({"NewApi"})
    private void loadHeaderData() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4648, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        HttpClient.getInstance().request(ApiUrls.HOME_FOLLOW_INFO, new ResponseCallback<ResponseData<HomeFollowModel>>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onSuccess(Response<ResponseData<HomeFollowModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 4656, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Results that arrive after the activity is gone or destroyed are dropped without
                // touching views.
                if (HomeFollowFragment.this.getActivity() != null && !HomeFollowFragment.this.getActivity().isDestroyed()) {
                    // Any other code, or missing data, leaves the header as it was, but loading is
                    // still finished below.
                    if (response.body().getCode() == 1001 && response.body().getData() != null) {
                        HomeFollowFragment.this.bindHeader(response.body().getData());
                    }

                    HomeFollowFragment.this.finishLoading();
                }
            }

            @Override
            public void onError(Response<ResponseData<HomeFollowModel>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 4657, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The base callback runs first. UI feedback follows only while the activity is
                // alive.
                super.onError(response);
                if (HomeFollowFragment.this.getActivity() != null && !HomeFollowFragment.this.getActivity().isDestroyed()) {
                    HomeFollowFragment.this.finishLoading();
                    // Header failures are shown as a toast of the exception message.
                    com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                }
            }
        });
    }

    private void requestGoods(final boolean refresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 4649, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        StringBuilder buffer = new StringBuilder(ApiUrls.HOME_FOLLOW_GOODS_LIST);
        // With listPageIndex 1 and listPageSize 20 the URL is HOME_FOLLOW_GOODS_LIST +
        // "?listPageIndex=1&listPageSize=20".
        buffer.append("?listPageIndex=" + this.listPageIndex).append("&listPageSize=" + this.listPageSize);
        HttpClient.getInstance().request(buffer.toString(), new ResponseCallback<ResponseData<ListData<GoodsDetailModel>>>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            @SuppressLint({"NewApi"})
            public void onSuccess(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 4658, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A late response for a destroyed activity is ignored.
                if (HomeFollowFragment.this.getActivity() != null && !HomeFollowFragment.this.getActivity().isDestroyed()) {
                    // A missing page ends load-more and leaves the current items in place.
                    if (response.body().getData() == null || response.body().getData().getDataList() == null) {
                        if (HomeFollowFragment.this.adapter != null) {
                            HomeFollowFragment.this.adapter.stopMore();
                        }

                    } else {
                        if (HomeFollowFragment.this.goodsList == null) {
                            HomeFollowFragment.this.goodsList = new ArrayList<>();
                        }

                        // A refresh clears the adapter before the new page is added, so earlier
                        // items are replaced rather than duplicated.
                        if (refresh) {
                            HomeFollowFragment.this.adapter.clear();
                        }

                        HomeFollowFragment.this.goodsList = response.body().getData().getDataList();
                        // For example, a refresh that gets an empty list shows the empty view.
                        // Page 3 returning an empty list calls stopMore, which ends paging.
                        if (HomeFollowFragment.this.goodsList != null && HomeFollowFragment.this.goodsList.size() > 0) {
                            HomeFollowFragment.this.adapter.addAll(HomeFollowFragment.this.goodsList);
                        } else if (refresh && HomeFollowFragment.this.emptyView != null) {
                            HomeFollowFragment.this.emptyView.showEmpty();
                        } else {
                            HomeFollowFragment.this.adapter.stopMore();
                        }

                        // Runs for every non-null page, including empty ones.
                        HomeFollowFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 4659, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Goods errors go to the base callback and pause load-more so it can be retried.
                // No toast is shown here.
                super.onError(response);
                if (HomeFollowFragment.this.adapter != null) {
                    HomeFollowFragment.this.adapter.pauseMore();
                }
            }
        });
    }

    @Override
    public void receiveEvent(EventMessage eventMessage) {
        if (PatchProxy.proxy(new Object[]{eventMessage}, this, changeRedirect, false, 4650, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }

        int code = eventMessage.getCode();
        // Only these three event codes re-fetch the header. This can in turn reload or clear the
        // goods and scroll to the top.
        if (code == 5001 || code == 5005 || code == 6002) {
            this.loadHeaderData();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.module_include_recyclerview;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        // Lets the base class delay initView-driven loading until the tab is shown.
        return true;
    }

    @OnClick(R.id.iv_home_top)
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 4651, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the back-to-top id is handled, even though the method receives any view.
        if (view.getId() == R.id.iv_home_top) {
            this.scrollToTop();
        }

    }

    private void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4652, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Skipped when the list has not been built yet, for example if called before initView.
        if (this.recyclerView != null && this.recyclerView.getRecyclerView() != null) {
            // Jumps without animation. The scroll listener then sees the top and resets its
            // distance.
            this.recyclerView.getRecyclerView().scrollToPosition(0);
        }

    }

    @Override
    public void onTabReselected() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tapping the already selected tab returns the list to the top without reloading.
        super.onTabReselected();
        this.scrollToTop();
    }


}
