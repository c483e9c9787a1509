/*
 * Shows the category screen: top-level categories on the left and their sections on the right,
 * kept in step in both directions. initView sizes the left column, wires the adapters and starts
 * the load. initData requests the category tree, and bindCategoryTree hands the same list to both
 * adapters. A tap on the left scrolls the right list to the matching section, and scrolling the
 * right list selects the left row of the first visible section. isClickScrolling mutes that
 * reverse sync while a tap-driven scroll is running.
 */
package com.torbenia.wwdz.ui.classify.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.account.view.LoginGuideView;
import com.torbenia.wwdz.ui.classify.adapter.ClassifyLeftAdapter;
import com.torbenia.wwdz.ui.classify.adapter.ClassifyRightAdapter;
import com.torbenia.wwdz.ui.classify.model.ClassifyModel;
import com.torbenia.wwdz.ui.classify.service.ForSearchService;
import com.torbenia.wwdz.ui.vipSelected.bottomView.VIPSelectedBottomView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.ScrollTopLayoutManager;
import com.torbenia.wwdz.view.banner.SingleBannerView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.CacheOptions;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyFragment extends BaseFragment {

    @BindView(R.id.rv_classify_left)
    RecyclerView rvClassifyLeft;
    @BindView(R.id.rv_classify_right)
    RecyclerView rvClassifyRight;
    @BindView(R.id.csbannerview_classify_head)
    SingleBannerView mClassifyHeadView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    @BindView(R.id.view_login_guide)
    LoginGuideView vLoginGuide;

    @BindView(R.id.rl_class_tab_share)
    RelativeLayout rlClassTabShare;

    private ClassifyLeftAdapter leftAdapter;
    private ClassifyRightAdapter rightAdapter;

    /**
     * True from a left-row tap until the right list's scroll becomes idle; while it is set,
     * right-list scrolling does not change the left selection.
     */
    private boolean isClickScrolling = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_classify;
    }

    @Override
    public String getPageTitle() {
        return "分类";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Asks for the whole tree with an empty category id and type 1, adding baShu only when the
     * static flag is set. Failures and empty data both show the error in the empty view.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("facadeCategoryId", "");
        params.put("facadeCategoryType", 1);
        if (VIPSelectedBottomView.hasBaShu) {
            params.put("baShu", "1");
        }
        ForSearchService requestService = WwdzNet.getInstance().createService(ForSearchService.class);
        CacheOptions.Builder2 cacheOptionsBuilder = CacheOptions.builder();
        cacheOptionsBuilder.setMaxEntries(2);
        cacheOptionsBuilder.setEnabled(false);
        cacheOptionsBuilder.setMaxAge(2160000L);
        requestService.getCategoryTree(params, cacheOptionsBuilder.build()).subscribe(new WwdzObserver<WwdzNetResponse<ClassifyModel>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<ClassifyModel> wwdzNetResponse) {
                if (emptyView != null) {
                    emptyView.showError(ToastUtil.getErrorMessage(type, wwdzNetResponse));
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<ClassifyModel> response) {
                if (response.getData() != null) {
                    bindCategoryTree(response.getData());
                } else {
                    if (emptyView != null) {
                        emptyView.showError(response.getMessage());
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        leftAdapter = new ClassifyLeftAdapter(getActivity());
        rightAdapter = new ClassifyRightAdapter(getActivity());
        rvClassifyLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvClassifyLeft.setAdapter(leftAdapter);
        // Left-row taps go to onCategoryClicked with the tapped position.
        leftAdapter.setOnItemClickListener(this::onCategoryClicked);
        rvClassifyRight.setLayoutManager(new ScrollTopLayoutManager(getActivity()));
        rvClassifyRight.setAdapter(rightAdapter);

        rvClassifyRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Reaching idle marks the end of a tap-driven scroll, so normal syncing resumes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isClickScrolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The first visible section's position is used directly as the left row index. For
                // example, when section 2 reaches the top, left row 2 is selected.
                if (!isClickScrolling && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    leftAdapter.selectItem(position);
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The left column width is a fixed fraction of the screen width.
        ViewGroup.LayoutParams lp = rvClassifyLeft.getLayoutParams();
        // For example, a 1080 px wide screen gives (int)(0.23466666 × 1080) = 253 px.
        lp.width = (int) (0.23466666f * ViewUtil.getScreenWidth());
        rvClassifyLeft.setLayoutParams(lp);

        initRecyclerView();
        emptyView.setReloadClickListener(this::retryLoad);

        showLoading();
        onRefresh();
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        switch (event.getCode()) {
            // Resets the left index to 0, scrolls both lists to the top, and reloads. The reload's
            // bind then flags the first entry again.
            case 8067:
                leftAdapter.setSelectedPosition(0);
                rvClassifyLeft.smoothScrollToPosition(0);
                rvClassifyRight.smoothScrollToPosition(0);
                initData();
                break;
            // Hides the login guide.
            case 5001:
                ViewUtils.setVisibleIf(vLoginGuide, false);
                break;
        }
    }

    public static ClassifyFragment newInstance(int type) {

        Bundle args = new Bundle();
        // Stores the type in the arguments under "args_type".
        args.putInt("args_type", type);
        ClassifyFragment fragment = new ClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onCategoryClicked(int position) {
        // 点击触发的滚动期间，不根据右侧列表同步左侧选中项
        isClickScrolling = true;
        leftAdapter.selectItem(position);
        rvClassifyRight.smoothScrollToPosition(position);
    }

    private void retryLoad() {
        showLoading();
        onRefresh();
    }

    /**
     * Switches to content even when the list is empty, in which case both adapters keep their
     * previous contents. Otherwise it replaces "推荐" with "热门" in each name, flags the first entry
     * as selected, and refills both adapters with the same list so positions line up.
     */
    private void bindCategoryTree(ClassifyModel classifyModel) {
        showContent();

        if (ValueUtils.isCollectionNotEmpty(classifyModel.getFacadeCategoryTreeVOList())) {
            List<ClassifyModel.L1FacadeCategoryTree> tree = classifyModel.getFacadeCategoryTreeVOList();
            for (int i = 0; i < tree.size(); i++) {
                ClassifyModel.L1FacadeCategoryTree ettyTree = tree.get(i);
                if (ettyTree.getName().contains("推荐")) {
                    ettyTree.setName(ettyTree.getName().replace("推荐", "热门"));
                    tree.set(i, ettyTree);
                }
            }
            // Matches the left adapter's default selected index of 0.
            tree.get(0).setSelected(true);
            leftAdapter.clear();
            leftAdapter.addAll(tree);
            rightAdapter.clear();
            rightAdapter.addAll(tree);
        }
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }


    public void showContent() {
        if (emptyView != null) {
            emptyView.showContent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login guide is shown on every resume while the user is not logged in.
        ViewUtils.setVisibleIf(vLoginGuide, !AccountUtil.isLogin());
    }
}
