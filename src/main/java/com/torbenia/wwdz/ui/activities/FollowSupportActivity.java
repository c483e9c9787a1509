/*
 * Shows a "platform promotion" page of image tools loaded from the network. initView sets up a
 * two-column, non-scrolling image grid and the empty view's reload hook, then calls
 * loadSupportData. loadSupportData fetches a list of FollowSupportModel groups and rebuilds the
 * page from them. Each group's type picks where its tools go: full-width images, the grid adapter,
 * or a titled tool view. The empty view shows loading, content, no result or an error around each
 * request.
 */
package com.torbenia.wwdz.ui.activities;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.R2;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.activities.adapter.FollowSupportImagesAdapter;
import com.torbenia.wwdz.ui.activities.model.FollowSupportModel;
import com.torbenia.wwdz.ui.activities.view.FollowSupportOneImageView;
import com.torbenia.wwdz.ui.activities.view.FollowSupportToolView;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the screen with ARouter so it can be opened by this path string.
 */
@Route(path = "/app/follow_support")
public class FollowSupportActivity extends BaseActivity {
    @BindView(R2.id.emptyview)
    EmptyView emptyView;
    @BindView(R2.id.rv_images)
    EasyRecyclerView mRvImages;
    @BindView(R2.id.ll_views)
    LinearLayout mLlViews;
    @BindView(R2.id.tv_follow_title)
    TextView mTvFollowTitle;
    @BindView(R2.id.ll_images_content)
    LinearLayout mLlImagesContent;
    @BindView(R2.id.ll_images_one)
    LinearLayout mLlImagesOne;
    /**
     * Backs the two-column image grid; created in initView and refilled for each type 2 group.
     */
    private FollowSupportImagesAdapter imagesAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_ac_follow_support;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("平台推广");
    }

    @Override
    public void initView() {
        // Reload from the empty view reruns the same request, so a failed or empty load can be
        // retried.
        emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                loadSupportData();
            }
        });

        // Vertical scrolling is turned off so the grid lays out all its rows inside the page
        // instead of scrolling on its own.
        GridLayoutManager manager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvImages.setHasFixedSize(true);
        // Two columns with 10dp spacing converted to pixels; the false means no spacing is added
        // on the outer edges.
        mRvImages.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(this, 10), false));
        mRvImages.setLayoutManager(manager);
        imagesAdapter = new FollowSupportImagesAdapter(this);
        mRvImages.setAdapter(imagesAdapter);

        loadSupportData();
    }

    /**
     * Runs on first display and on every reload; each successful response clears and rebuilds the
     * dynamic sections.
     */
    private void loadSupportData() {
        // Null checks guard against the bound view being absent when this runs.
        if (null != emptyView) {
            emptyView.showLoading();
        }

        Map<String, Object> params = new HashMap<>();
        // Fixed resource id sent with every request; the service returns the groups configured for
        // it.
        params.put("resourceId", "121");
        WwdzNet.getInstance().createService(
                ReportTypeService.class).getVisitorSupport(params).subscribe(new WwdzObserver<WwdzNetResponse<List<FollowSupportModel>>>(FollowSupportActivity.this) {

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<FollowSupportModel>> listWwdzNetResponse) {
                // Content is shown before the response is checked; the branches below switch to no
                // result when there is nothing to show.
                if (null != emptyView) {
                    emptyView.showContent();
                }
                // Only code 1001 with non-null data counts as success; any other code falls
                // through to the no-result state.
                if (listWwdzNetResponse.getCode() == 1001 && listWwdzNetResponse.getData() != null) {
                    List<FollowSupportModel> supportModels = listWwdzNetResponse.getData();
                    // Old views and adapter items are removed first, so a reload does not append
                    // duplicates to the previous result.
                    mLlImagesOne.removeAllViews();
                    mLlViews.removeAllViews();
                    imagesAdapter.clear();
                    if (supportModels != null && supportModels.size() > 0) {
                        for (int i = 0; i < supportModels.size(); i++) {
                            FollowSupportModel hotSearchModel = supportModels.get(i);
                            // Groups that are null or have no tools are skipped. A list made only
                            // of such groups still leaves the content state showing, not no
                            // result.
                            if (null == hotSearchModel || hotSearchModel.getShopTools() == null || hotSearchModel.getShopTools().size() <= 0)
                                continue;
                            List<FollowSupportModel.ShopToolsBean> shopToolsBeans = hotSearchModel.getShopTools();
                            int type = hotSearchModel.getType();
                            // Types other than 1, 2 and 3 are ignored.
                            if (type == 1) {//1个图片,整行为一张图片
                                ViewUtils.setVisible(mLlImagesContent, true);
                                ViewUtils.setVisible(mLlImagesOne, true);

                                // The shared title is set only while it is still empty. The first
                                // type 1 or type 2 group with a tool name wins, and the text is
                                // not reset on reload.
                                String title = mTvFollowTitle.getText().toString();
                                if (!TextUtils.isEmpty(hotSearchModel.getToolName()) && TextUtils.isEmpty(title)) {
                                    mTvFollowTitle.setText(hotSearchModel.getToolName());
                                }
                                for (int j = 0; j < shopToolsBeans.size(); j++) {
                                    FollowSupportModel.ShopToolsBean shopToolsBean = shopToolsBeans.get(j);
                                    FollowSupportOneImageView imageView = new FollowSupportOneImageView(FollowSupportActivity.this);
                                    // The last flag is true only for the final tool, e.g. with 3
                                    // tools only j == 2 passes true.
                                    imageView.bind(shopToolsBean.getImage(), shopToolsBean.getUrl(), j == shopToolsBeans.size() - 1);
                                    mLlImagesOne.addView(imageView);
                                }
                            } else if (type == 2) { //两列网格展示图片
                                ViewUtils.setVisible(mLlImagesContent, true);
                                ViewUtils.setVisible(mRvImages, true);

                                String title = mTvFollowTitle.getText().toString();
                                if (!TextUtils.isEmpty(hotSearchModel.getToolName()) && TextUtils.isEmpty(title)) {
                                    mTvFollowTitle.setText(hotSearchModel.getToolName());
                                }
                                // Clearing again means that if several type 2 groups arrive, only
                                // the last one's tools stay in the grid.
                                imagesAdapter.clear();
                                imagesAdapter.addAll(shopToolsBeans);
                                imagesAdapter.notifyDataSetChanged();

                            } else if (type == 3) {
                                ViewUtils.setVisible(mLlViews, true);
                                // Each type 3 group gets its own tool view, appended in response
                                // order below any earlier ones.
                                FollowSupportToolView toolView = new FollowSupportToolView(FollowSupportActivity.this);
                                toolView.setData(hotSearchModel.getToolName(), shopToolsBeans);
                                mLlViews.addView(toolView);
                            }
                        }
                    } else {
                        if (null != emptyView) {
                            emptyView.showNoResult();
                        }
                    }
                } else {
                    if (null != emptyView) {
                        emptyView.showNoResult();
                    }
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType errorEntity, @Nullable WwdzNetResponse<List<FollowSupportModel>> response) {
                if (null != emptyView) {
                    if (response != null && null != response.getMessage()) {
                        emptyView.showError(response.getMessage());
                    } else {
                        emptyView.showError("数据加载失败");
                    }
                }
            }
        });
    }

}
