/*
 * Bottom dialog listing the goods in a blind box, loaded from the network by box id. initView
 * reads the box id and the entry type, builds the two-column grid with a header view, and then
 * requests the details. The entry type must be read before the grid is built, because the header
 * receives it on creation. A successful response fills both the adapter and the header. A bad code
 * or missing data shows the empty state, and a failure shows an error whose reload action repeats
 * the request.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.live.model.LiveMysteryBoxDetailModel;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.userroomv2.adapter.LiveBlindShotGoodsAdapter;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveBlindShotHeaderView;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.recyclerview.StaggeredGridTwoItemDecoration;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;

public class LiveBlindShotDialog extends WwdzBaseBottomDialog {
    private static final String EXTRA_ENTER_TYPE = "extra_enter_type";
    private static final String EXTRA_MYSTERY_BOX_ID = "extra_mystery_box_id";
    /**
     * Entry type passed to the header view; a missing argument reads as 0, the user entry.
     */
    public static final int LIVE_ENTER_TYPE_ANCHOR = 1;
    public static final int LIVE_ENTER_TYPE_USER = 0;
    @BindView(2131296570)
    ConstraintLayout mCslContainer;
    @BindView(2131296895)
    EmptyView mEmptyView;
    @BindView(2131299724)
    RecyclerView mRecyclerView;
    private int mEnterType;
    private LiveBlindShotHeaderView mHeaderView;
    private LiveBlindShotGoodsAdapter mLiveBlindShotGoodsAdapter;
    private String mysteryBoxId;

    public static LiveBlindShotDialog newInstance(String mysteryBoxId, int enterType) {
        LiveBlindShotDialog dialog = new LiveBlindShotDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MYSTERY_BOX_ID, mysteryBoxId);
        bundle.putInt(EXTRA_ENTER_TYPE, enterType);
        dialog.setArguments(bundle);
        return dialog;
    }

    public int getLayoutId() {
        return 2131493283;
    }

    /**
     * Takes 75% of the real screen height, for example 2400 px gives 1800 px.
     */
    protected int getDialogHeight() {
        return (int) (((double) ScreenUtils2.getRealScreenHeight(getContext())) * 0.75d);
    }

    public void initView() {
        if (getArguments() != null) {
            this.mysteryBoxId = getArguments().getString(EXTRA_MYSTERY_BOX_ID);
            this.mEnterType = getArguments().getInt(EXTRA_ENTER_TYPE, 0);
        }
        // Must run before initData, because showData writes into the adapter and the header
        // created here.
        initRecyclerView();
        this.mEmptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            public void reloadListener() {
                LiveBlindShotDialog.this.mEmptyView.showLoading();
                LiveBlindShotDialog.this.initData();
            }
        });
        this.mEmptyView.showLoading();
        initData();
    }

    @OnClick({R.id.iv_back})
    void onViewClick(final View view) {
        if (view.getId() == R.id.iv_back) {
            close();
        }
    }

    /**
     * Each call sends a new request, so a reload issues a fresh fetch rather than reusing earlier
     * results.
     */
    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mysteryBoxId", this.mysteryBoxId);
        WwdzNet.getInstance().createService(LiveService.class).getLiveMysteryBoxDetail(params).subscribe(new WwdzObserver<WwdzNetResponse<LiveMysteryBoxDetailModel>>(getContext()) {
            public void onSuccess(@NonNull WwdzNetResponse<LiveMysteryBoxDetailModel> response) {
                // Only code 1001 with non-null data counts as content; any other code, or null
                // data, shows the empty state.
                if (response.getCode() != 1001 || response.getData() == null) {
                    LiveBlindShotDialog.this.mEmptyView.showEmpty(2131820825);
                    return;
                }
                LiveBlindShotDialog.this.mEmptyView.showContent();
                LiveBlindShotDialog.this.showData(response.getData());
            }

            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<LiveMysteryBoxDetailModel> response) {
                LiveBlindShotDialog.this.mEmptyView.showError(ToastUtil.getErrorMessage(errorType, response));
            }
        });
    }

    /**
     * Clearing first makes a reload replace the list rather than append duplicate goods.
     */
    public void showData(LiveMysteryBoxDetailModel model) {
        this.mLiveBlindShotGoodsAdapter.clear();
        this.mLiveBlindShotGoodsAdapter.addAll(model.getItemList());
        this.mHeaderView.setData(model);
    }

    private void initRecyclerView() {
        this.mHeaderView = new LiveBlindShotHeaderView(getContext());
        this.mHeaderView.setEnterType(this.mEnterType);
        // Two spans in a vertical staggered grid, with orientation 1 meaning vertical.
        this.mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        int margin = ViewUtil.dpToPx(8.0f);
        StaggeredGridTwoItemDecoration staggeredGridItemDecoration = new StaggeredGridTwoItemDecoration(getContext(), 1);
        staggeredGridItemDecoration.setVerticalSpacing(margin);
        staggeredGridItemDecoration.setLeftEdge(margin);
        staggeredGridItemDecoration.setRightEdge(margin);
        // The header sits at adapter position 0, so the start position is 1, the first goods item.
        staggeredGridItemDecoration.setStartPosition(1);
        staggeredGridItemDecoration.setHorizontalSpacing(margin);
        this.mRecyclerView.addItemDecoration(staggeredGridItemDecoration);
        this.mLiveBlindShotGoodsAdapter = new LiveBlindShotGoodsAdapter(getContext());
        this.mRecyclerView.setAdapter(this.mLiveBlindShotGoodsAdapter);
        // The same header instance is returned every time and is filled through setData in
        // showData, so onBindView has nothing to do.
        this.mLiveBlindShotGoodsAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            public View onCreateView(ViewGroup parent) {
                return LiveBlindShotDialog.this.mHeaderView;
            }

            public void onBindView(View headerView) {
            }
        });
    }
}
