/*
 * Lets the user pick categories of interest from a two-column grid and sends the ids of the picked
 * categories to the server. If the server answers with recommended users, the list is handed on to
 * B2BRecommendProActivity. toB2BCategoryPage passes the whole config model; initView fills the
 * adapter from its categories, or closes the page if there are none. Tapping a cell flips its
 * model's flag and updateNextButton recounts. Both the skip views and next call submitCategories,
 * skip with an empty map, and any successful answer closes this page.
 */
package com.torbenia.wwdz.ui.b2b.other.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.home.model.B2BHomePageConfigModel;
import com.torbenia.wwdz.ui.b2b.home.service.IForumService;
import com.torbenia.wwdz.ui.b2b.other.adapter.SelectInterestContentAdapter;
import com.torbenia.wwdz.ui.b2b.other.model.B2BRecommendProModel;
import com.torbenia.wwdz.ui.b2b.other.model.SelectInterestContentModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@Route(path = "/b2b/selectInterestContent")
public class SelectInterestContentActivity extends BaseActivity {

    @BindView(R.id.tv_list_title)
    TextView mTvListTitle;
    @BindView(R.id.tv_list_desc)
    TextView mTvListDesc;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.nsv)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.title_container)
    ViewGroup mTitleContainer;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    @BindView(R.id.csl_top_info)
    ConstraintLayout mCslTopInfo;

    /**
     * Holds the category models; their select flags are the only record of the user's picks.
     */
    private SelectInterestContentAdapter adapter;

    private void setupTopLayout() {
        // Same top padding rule as the recommend page: status bar height plus 66dp, with the other
        // sides unchanged.
        int paddingTop = BarUtils.getStatusBarHeight() + ViewUtil.dpToPx(66f);

        mCslTopInfo.setPadding(mCslTopInfo.getPaddingLeft(), paddingTop,
                mCslTopInfo.getPaddingRight(), mCslTopInfo.getPaddingBottom());

        ImageView ivBack = findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setVisibility(View.GONE);
        }

        mTitleContainer.setClickable(true);
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRvList.setLayoutManager(layoutManager);

        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, ViewUtil.dpToPx(9f), false);
        mRvList.addItemDecoration(itemDecoration);

        adapter = new SelectInterestContentAdapter(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Subtracts the header views to turn the adapter position into a data index;
                // refreshSelection still takes the adapter position.
                int selectPos = position - adapter.getHeaderCount();
                SelectInterestContentModel item = adapter.getAllData().get(selectPos);

                item.setSelect(!item.isSelect());
                adapter.refreshSelection(position);

                updateNextButton();
            }
        });
        mRvList.setAdapter(adapter);
    }

    /**
     * Shared by skip and next: skip passes an empty map and next passes cIds. Both callbacks close
     * the progress dialog.
     */
    private void submitCategories(HashMap<String, Object> map) {
        showProgressDialog();

        WwdzNet.getInstance().createService(IForumService.class)
                .selectB2BCategory(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<B2BRecommendProModel>>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<B2BRecommendProModel>> response) {
                        hideProgressDialog();
                        // On failure the page stays open, so the user can retry with the same
                        // picks.
                        ToastUtil.showToastMessage(ToastUtil.getErrorMessage(errorType, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<B2BRecommendProModel>> response) {
                        hideProgressDialog();

                        // Only a non-empty list opens the recommend page, and toRecommendProPage
                        // would also ignore an empty one. finish runs either way, so any success
                        // closes this page.
                        if (response.getData() != null && ValueUtils.isNotEmptyCollection(response.getData())) {
                            //成功后，跳转到推荐行家页面
                            B2BRecommendProActivity.toRecommendProPage(response.getData());
                        }

                        //返回
                        finish();
                    }
                });
    }

    /**
     * Recounts the selections on every call. With none selected, the label reads （已选0个）下一步 and the
     * button is not drawn selected. The button still accepts taps, and onViewClick handles the
     * empty case.
     */
    private void updateNextButton() {
        if (adapter != null) {
            int count = 0;
            for (SelectInterestContentModel model : (List<SelectInterestContentModel>) adapter.getAllData()) {
                if (model.isSelect()) {
                    count++;
                }
            }

            mBtnNext.setText(String.format(Locale.getDefault(),
                    "（已选%1$d个）下一步", count));
            mBtnNext.setSelected(count > 0);
        }
    }

    /**
     * Opens the page only for a non-null model that has categories, the same check initView
     * repeats on arrival. The full config model travels under extra_data.
     */
    public static void toB2BCategoryPage(B2BHomePageConfigModel b2bHomePageConfigModel) {
        if (b2bHomePageConfigModel != null && !ValueUtils.isEmptyCollection(b2bHomePageConfigModel.getCategories())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_data", b2bHomePageConfigModel);
            RouteUtils.navigation("/b2b/selectInterestContent", bundle);
        }
    }

    @Override
    public String getPageTitle() {
        return "关注分类页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_b2b_select_interest_content;
    }

    @Override
    public void initToolBar() {
        setTitleBarWithSubtitle("选择感兴趣的内容", "跳过");
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    /**
     * Does not call super, so the back key does nothing; the page closes only through finish.
     */
    @Override
    public void onBackPressed() {
        
    }

    @Override
    public void initView() {
        setupTopLayout();

        initRecyclerView();

        if (getIntent() != null) {
            B2BHomePageConfigModel model = (B2BHomePageConfigModel) getIntent().getSerializableExtra("extra_data");
            // A missing model or an empty category list closes the page. finish does not end this
            // method, so the scroll listener below is still set.
            if (model == null || ValueUtils.isEmptyCollection(model.getCategories())) {
                finish();
            } else {
                adapter.clear();
                adapter.addAll(model.getCategories());

                // The heading and description come from the same config model as the categories.
                mTvListTitle.setText(model.getCatTitle());
                mTvListDesc.setText(model.getCatTDesc());

                // Sets the first label, which shows zero selected unless the models arrive already
                // flagged.
                updateNextButton();
            }
        }

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX,
                                       int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // Shows the title bar only after more than 100 pixels of scroll, so at 100 it
                // stays hidden.
                if (scrollY > 100) {
                    mTitleContainer.setVisibility(View.VISIBLE);
                } else {
                    mTitleContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * tv_title_sub and tv_sub both mean skip; they are wired by id when the views are bound and
     * have no field in this class.
     */
    @OnClick({R.id.tv_title_sub, R.id.tv_sub, R.id.btn_next})
    void onViewClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_title_sub || id == R.id.tv_sub) {
            //跳过按钮
            submitCategories(new HashMap<>());
        } else if (id == R.id.btn_next) {
            //下一步按钮
            HashMap<String, Object> map = new HashMap<>();

            List<Object> list = new ArrayList<>();

            // Collects the ids of the selected categories in list order.
            for (SelectInterestContentModel content : (List<SelectInterestContentModel>)adapter.getAllData()) {
                if (content.isSelect()) {
                    list.add(content.getcId());
                }
            }

            // With nothing selected, the user sees a toast, and no click is reported and no
            // request is sent.
            if (ValueUtils.isEmptyCollection(list)) {
                ToastUtils.showToastText(this, "选择一个感兴趣的类目，我们将更好的为你推荐感兴趣的内容");
                return;
            }

            //埋点点击
            TrackViewData mTrackData = new TrackViewData();
            mTrackData.setButtonName("下一步按钮");
            // The click is reported only when a request will follow.
            TrackUtil.get().report()
                    .uploadElementClick(view, mTrackData);

            map.put("cIds", list);

            submitCategories(map);
        }
    }
}
