/*
 * Shows a paged two-column grid of goods for one category, narrowed by a sort selector, a label
 * strip and, for type 0, a side filter panel owned by the host activity. Arguments from
 * newInstance are read in onViewCreated, and the labels and a recommendation banner load on the
 * first resume. onRefresh and onMoreShow build request parameters in loadCategoryData and pass the
 * resulting stream to subscribeGoods, which hands each result to ListResultHandler to fill the
 * shared adapter and empty view. Changes in sort, label or filter all lead back to onRefresh,
 * which restarts from page 1.
 */
package com.torbenia.wwdz.ui.classify.fragment;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.classify.view.ClassifyHeadSelectView;
import com.torbenia.wwdz.ui.classify.view.ClassifyLabelLayout;
import com.torbenia.wwdz.ui.classify.view.ImageItemView;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeNormalAdapter;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.search.activity.SearchFilterListener;
import com.torbenia.wwdz.ui.search.service.SearchService;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.filterview.SlideFilterLayout;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyResultFragment extends BaseListFragment {

    /**
     * Sort and filter header, bound through ClassifyResultFragmentUnbinder; its order-type choice
     * is added to every list request.
     */
    @BindView(R.id.view_select)
    ClassifyHeadSelectView selectView;
    
    @BindView(R.id.view_label)
    ClassifyLabelLayout labelView;

    /**
     * Mode from the arguments. It picks the request's type value in loadCategoryData, and 0 also
     * enables the side filter panel.
     */
    private int type = 0;
    private String categoryId;
    private String categoryName;

    /**
     * Only looked up for type 0 when an activity is attached, so every use checks it first.
     */
    @Nullable
    private SlideFilterLayout filterLayout;

    private HomeNormalAdapter adapter;
    
    /**
     * Makes the labels and banner load only on the first onResume of this instance.
     */
    private boolean firstLoad = true;

    /**
     * Header view created by the banner ItemView, kept so that a later banner result can update
     * its image.
     */
    private ImageItemView bannerView;
    
    /**
     * Packs the three values under the keys that onViewCreated reads back: type, cid and
     * facadeCategoryName.
     */
    public static ClassifyResultFragment newInstance(int type, String categoryId, String categoryName) {
        ClassifyResultFragment fragment = new ClassifyResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("cid", categoryId);
        bundle.putString("facadeCategoryName", categoryName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    /**
     * The title depends on the type argument: 1 gives one label, any other value gives the second,
     * and a missing bundle gives a fallback.
     */
    @Override
    public String getPageTitle() {
        if (getArguments() != null) {
            return getArguments().getInt("type") == 1 ? "一口价" : "竞拍";
        }
        return "未定义";
    }

    /**
     * Requests one resource list and uses only the detail banners of the first returned item.
     * Failures are ignored, leaving the list without a banner header.
     */
    private void loadRecommendHead() {
        Map<String, Object> params = new HashMap<>();
        params.put("resourceIds", ResourceIds.RESOURCE_IDS_76.getResourceIds());
        WwdzNet.getInstance().createService(ActivityService.class).resourceRecommendDetail(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<RecommendHeadItemModel>>>(getActivity()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<List<RecommendHeadItemModel>> response) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<RecommendHeadItemModel>> response) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            addBannerHeader(response.getData().get(0).detail);
                        }
                    }
                });
    }

    /**
     * Builds the query for the current listPageIndex. For example, type 1 sends type 0, type 0
     * sends type 3, and any other type sends no type key. Sort, filter and label values are added
     * in that order, so a later source replaces any key an earlier one wrote. Exceptions while
     * building or subscribing are caught and only logged.
     */
    private void loadCategoryData(boolean isRefresh) {
        try{
            Map<String, Object> params = new HashMap<>();
            params.put("pageIndex", listPageIndex);
            params.put("pageSize", listPageSize);
            params.put("facadeCategoryId", categoryId);

            if (type == 1) {
                params.put("type", 0);
            }
            if (type == 0) {
                params.put("type", 3);

            }
            if (selectView != null) {
                selectView.putOrderType(params);
            }
            if (filterLayout != null) {
                params.putAll(filterLayout.getSelectMap());
            }
            if (labelView != null) {
                labelView.putFacadeCategoryId(params);
            }
            Observable<WwdzNetResponse<ListData<GoodsDetailModel>>> observable = WwdzNet.getInstance()
                    .createService(SearchService.class).categoryNew(params);
            subscribeGoods(observable, isRefresh);
        }catch (Exception e){
            LogConfig.logInfo("ClassifyResultFragment"+e.getMessage());
        }

    }

    /**
     * Uses only the first banner whose category id equals this fragment's and which has an image,
     * then stops.
     */
    private void addBannerHeader(List<BannerModel> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        for (BannerModel banner : datas) {
            if (!TextUtils.isEmpty(banner.getCategoryId())
                    && banner.getCategoryId().equals(categoryId) && banner.getImg() != null) {
                // If a banner view already exists and the adapter has headers, its image is
                // updated in place before the new header is added.
                if (bannerView != null && adapter.getHeaderCount() > 0) {
                    bannerView.setImageView(banner.getImg().getUrl());
                }
                adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        // The adapter creates the header view when it needs it, and a click opens
                        // the banner's target through SchemeUtil.
                        bannerView = new ImageItemView(getContext());
                        bannerView.setImageView(banner.getImg().getUrl());
                        bannerView.setOnClickListener(v -> onBannerClick(banner, v));
                        return bannerView;
                    }

                    private void onBannerClick(BannerModel model, View v) {
                        SchemeUtil.jumpByBanner(getActivity(), model);
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                });
                break;
            }
        }
    }

    @Override
    protected void initView(Bundle rootView) {
        // Sets up a staggered layout with 2 spans; the item decoration below relies on span
        // indexes 0 and 1.
        initRecyclerView(getRootView(), true, RecyclerViewEnum.STAG.getType(), 2);
        selectView.setType(type);
        // Picking a label stores it in the adapter under cur and reloads from page 1.
        labelView.setCallback(new ClassifyLabelLayout.Callback2() {
            @Override
            public void onLabelSelected() {
                if (adapter != null) {
                    adapter.addExtraMap("cur", labelView.getLabel());
                }
                ClassifyResultFragment.this.onRefresh();
            }

            @Override
            public void onHeightChanged(int height) {
                // Sets the list's top padding to the label layout's height so the first row sits
                // below it; the other paddings are kept.
                if (recyclerView != null && recyclerView.getRecyclerView() != null) {
                    recyclerView.getRecyclerView().setPadding(recyclerView.getRecyclerView().getPaddingLeft(),
                            height,
                            recyclerView.getRecyclerView().getPaddingRight(),
                            recyclerView.getRecyclerView().getPaddingBottom());
                    recyclerView.requestLayout();
                }
            }
        });
        selectView.setListener(new ClassifyHeadSelectView.Listener() {
            @Override
            public void onSortChanged() {
                ClassifyResultFragment.this.onRefresh();
            }

            @Override
            public void onFilterClick() {
                // Opens the filter only when the host context implements SearchFilterListener;
                // otherwise the click does nothing.
                if (getContext() instanceof SearchFilterListener) {
                    ((SearchFilterListener) getContext()).openFilter();
                }
            }
        });
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Forwards each vertical scroll delta to the label layout.
                    if (labelView != null)
                        labelView.onScrolled(dy);
                }
            });
        }

        // One adapter serves the fragment's whole life, and both ListResultHandler and the banner
        // header write into it.
        adapter = new HomeNormalAdapter(getContext(), false, ClassifyResultFragment.this);
        adapter.setNoMore(0);
        adapter.setLayoutType(1);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Example with 2 spans: a left item gets 14dp left and 4dp right, and a right item
                // gets 4dp left and 14dp right. The outer edges are therefore 14dp, the gutter
                // between columns is 8dp, and each item has 9dp below it.
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int layoutPosition = params.getSpanIndex();
                if (layoutPosition == 0) {
                    outRect.set(ScreenUtils2.dp2px(14.0F), 0, ScreenUtils2.dp2px(4.0F), ScreenUtils2.dp2px(9.0F));
                }
                if (layoutPosition == 1) {
                    outRect.set(ScreenUtils2.dp2px(4.0F), 0, ScreenUtils2.dp2px(14.0F), ScreenUtils2.dp2px(9.0F));
                }
            }
        });
        // The filter panel lives in the host activity, and both of its callbacks lead to
        // onFilterChanged.
        if (getActivity() != null && type == 0) {
            filterLayout = getActivity().findViewById(R.id.slide_filter_layout);
            filterLayout.setScene("50");
            filterLayout.setCanReload(false);
            filterLayout.setOnFilterCallback(new SlideFilterLayout.SlideFilterCallback() {
                @Override
                public void onFilterAction() {
                    ClassifyResultFragment.this.onFilterChanged();
                }

                @Override
                public void onFilterChanged() {
                    ClassifyResultFragment.this.onFilterChanged();
                }
            });
        }
        if (getActivity() != null) {
            // Attaches the float view to the inner list only when the activity contains one.
            UserAnchorFloatView view = getActivity().findViewById(R.id.view_user_anchor_float);
            if (view != null) {
                view.attachToRecyclerView(recyclerView.getRecyclerView());
            }
        }
        try {
            // The refresh spinner starts 10dp and ends 60dp from the top; any exception from this
            // call is caught and ignored.
            recyclerView.getSwipeToRefresh().setProgressViewOffset(false,ScreenUtils2.dp2px(10.0F),ScreenUtils2.dp2px(60.0F));
        }catch (Exception e){

        }

    }

    /**
     * Marks the filter button selected when any filter value is chosen, then reloads from page 1.
     * Does nothing when there is no filter panel.
     */
    private void onFilterChanged() {
        if (ValueUtils.isNotEmptyObject(filterLayout)) {
            Map<String, Object> map = filterLayout.getSelectMap();
            selectView.setFilterSelected(!map.isEmpty());
            onRefresh();
        }
    }

    /**
     * On failure, the error message is shown only if a response body exists.
     */
    private void subscribeGoods(Observable<WwdzNetResponse<ListData<GoodsDetailModel>>> observable, boolean isFresh) {
        observable.subscribe(new WwdzObserver<WwdzNetResponse<ListData<GoodsDetailModel>>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ListData<GoodsDetailModel>> response) {
                if (response != null) {
                    emptyView.showError(response.getMessage());
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ListData<GoodsDetailModel>> response) {
                // Only first-page results refresh the filter panel's attribute list and reset the
                // label layout, which receives Integer.MIN_VALUE rather than a real scroll delta.
                if (isFresh) {
                    // 第一页
                    if (response.getData() != null && ValueUtils.isNotEmptyObject(filterLayout)) {
                        filterLayout.setFilterParams(null, null, response.getData().getAttributesList());
                    }
                    if (labelView != null) {
                        labelView.onScrolled(Integer.MIN_VALUE);
                    }
                }
                // Wraps the response with a fixed code plus its data and success flag.
                // ListResultHandler then fills or appends to the adapter and updates the empty
                // view, given the page size.
                ResponseData<ListData<GoodsDetailModel>> mData = new ResponseData<>();
                mData.setCode(1001);
                mData.setData(response.getData());
                mData.setSuccess(response.isSuccess());
                ListResultHandler.getInstance().applyListResultSimple(isFresh, mData, emptyView, adapter, listPageSize);
            }
        });
    }

    /**
     * Loads the next page with isRefresh false, using listPageIndex as it stands.
     */
    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadCategoryData(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the arguments after the base view setup; without a bundle the fields keep type 0
        // and null ids.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            categoryId = getArguments().getString("cid");
            categoryName = getArguments().getString("facadeCategoryName");
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 before loading so that the request and the result handler both treat
        // this as a fresh list.
        listPageIndex = 1;
        loadCategoryData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The visibility hint follows pause and resume: false here, and true at the end of
        // onResume.
        setUserVisibleHint(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            LogConfig.logDebug("第一次加载数据");
            firstLoad = false;
            if (labelView != null)
                labelView.loadLabels(categoryId, categoryName);
            loadRecommendHead();
        }
        setUserVisibleHint(true);
    }
}
