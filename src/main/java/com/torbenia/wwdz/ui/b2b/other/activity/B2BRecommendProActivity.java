/*
 * Shows a list of recommended users passed in through the intent, lets the user pick some, and
 * either follows the picked users in one request or skips. toRecommendProPage packs the list into
 * the intent and initView unpacks it into the adapter. A tap on a row or on the left bottom button
 * flips selection flags on the models and then calls updateBottomButtons. That method recounts the
 * selection, sets hasSelection and relabels both buttons, and onViewClick reads hasSelection to
 * decide what each button does. Back presses are ignored, so the page closes only through a skip
 * or a successful submit.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.home.service.IForumService;
import com.torbenia.wwdz.ui.b2b.other.adapter.B2BRecommendProAdapter;
import com.torbenia.wwdz.ui.b2b.other.model.B2BRecommendProContainerModel;
import com.torbenia.wwdz.ui.b2b.other.model.B2BRecommendProModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@Route(path = "/b2b/recommendPro")
public class B2BRecommendProActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.nsv)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.title_container)
    ViewGroup mTitleContainer;
    @BindView(R.id.csl_top_info)
    ConstraintLayout mCslTopInfo;
    @BindView(R.id.tv_bottom_left)
    TextView mTvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView mTvBottomRight;

    /**
     * Created in initRecyclerView; the select flags on its models are the only record of what the
     * user picked.
     */
    private B2BRecommendProAdapter adapter;

    /**
     * True when at least one model is selected. Only updateBottomButtons sets it, so that method
     * must run after every selection change or onViewClick will act on a stale state.
     */
    private boolean hasSelection;

    private void setupTopLayout() {
        // Top padding is the value of BarUtils.getStatusBarHeight() plus 66dp. Only the top padding
        // is replaced; the other three sides keep the layout's values.
        int paddingTop = BarUtils.getStatusBarHeight() + ViewUtil.dpToPx(66f);

        mCslTopInfo.setPadding(mCslTopInfo.getPaddingLeft(), paddingTop,
                mCslTopInfo.getPaddingRight(), mCslTopInfo.getPaddingBottom());

        // Looked up with findViewById rather than bound, so the null check lets a layout without
        // this view still work.
        ImageView ivBack = findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setVisibility(View.GONE);
        }

        // A clickable view group consumes the taps it receives, so taps on the title bar stay with
        // it instead of reaching views behind it.
        mTitleContainer.setClickable(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(layoutManager);

        CommonItemDecoration itemDecoration = new CommonItemDecoration(this, 1);
        itemDecoration.setSpacing(ViewUtil.dpToPx(8f));
        itemDecoration.setFirstOffset(ViewUtil.dpToPx(9f));
        mRvList.addItemDecoration(itemDecoration);

        adapter = new B2BRecommendProAdapter(this);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Adapter positions count header views and data indices do not: with one header, a
                // tap at position 3 flips the model at data index 2.
                int selectPos = position - adapter.getHeaderCount();
                B2BRecommendProModel item = adapter.getAllData().get(selectPos);

                // The flag is stored on the model, so it survives rebinding; refreshSelection then
                // redraws the row using the adapter position, not the data index.
                item.setSelect(!item.isSelect());
                adapter.refreshSelection(position);

                updateBottomButtons();
            }
        });
        mRvList.setAdapter(adapter);
    }

    /**
     * Sends the user ids of all selected models under userIds. If the adapter is missing or empty,
     * the map goes out with no key at all; if nothing is selected, the key holds an empty list.
     * onViewClick only calls this method when hasSelection is true.
     */
    private void submitSelectedPros() {
        HashMap<String, Object> map = new HashMap<>();

        if (adapter != null && ValueUtils.isNotEmptyCollection(adapter.getAllData())) {
            List<Object> list = new ArrayList<>();

            for (B2BRecommendProModel content : adapter.getAllData()) {
                if (content.isSelect()) {
                    list.add(content.getUserId());
                }
            }

            map.put("userIds", list);
        }

        // Both callbacks close this dialog, so every outcome of the request clears it.
        showProgressDialog();

        WwdzNet.getInstance().createService(IForumService.class)
                .selectRecommendPro(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Object> response) {
                        hideProgressDialog();
                        ToastUtil.showToastMessage(ToastUtil.getErrorMessage(errorType, response));
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        // The event carries only its code and is posted before the page closes;
                        // this success path is the only place on this page that posts it.
                        EventBusUtils.postEvent(new EventMessage<>(8079));

                        hideProgressDialog();
                        //返回
                        finish();
                    }
                });
    }

    /**
     * 选择数据
     */
    private void selectAll(boolean isSelect) {
        // Sets every model to the same flag and redraws all rows at once. The bottom labels are
        // not touched here, so callers must follow with updateBottomButtons.
        if (adapter != null) {
            for (B2BRecommendProModel model : (List<B2BRecommendProModel>) adapter.getAllData()) {
                model.setSelect(isSelect);
            }

            adapter.refreshAllSelection();
        }
    }

    /**
     * Recounts the selected models on each call instead of keeping a running total, so the result
     * is correct after single taps and bulk changes alike.
     */
    private void updateBottomButtons() {
        if (adapter != null) {
            int count = 0;
            for (B2BRecommendProModel model : (List<B2BRecommendProModel>) adapter.getAllData()) {
                if (model.isSelect()) {
                    count++;
                }
            }

            // With zero selected, the right button becomes skip and the left one offers select-all
            // in its selected state. Both branches report an exposure event for the right button,
            // named after its current role.
            if (count <= 0) {
                hasSelection = false;
                mTvBottomRight.setText("跳过");
                mTvBottomLeft.setText("全部选择");
                mTvBottomLeft.setSelected(true);

                //埋点展示
                TrackViewData view = new TrackViewData();
                view.setButtonName("跳过按钮");
                TrackUtil.get().report()
                        .uploadElementShow(mTvBottomRight, view);
            } else {
                hasSelection = true;
                // With three models selected this gives （已选3个）一键关注; the locale only affects how
                // the digits are formatted.
                mTvBottomRight.setText(String.format(Locale.getDefault(),
                        "（已选%1$d个）一键关注", count));
                mTvBottomLeft.setText("全部取消");
                mTvBottomLeft.setSelected(false);

                //埋点展示
                TrackViewData view = new TrackViewData();
                view.setButtonName("一键关注按钮");
                TrackUtil.get().report()
                        .uploadElementShow(mTvBottomRight, view);
            }
        }
    }

    public static void toRecommendProPage(List<B2BRecommendProModel> list) {
        if (ValueUtils.isEmptyCollection(list)) {
            return;
        }

        Bundle bundle = new Bundle();
        B2BRecommendProContainerModel model = new B2BRecommendProContainerModel();
        model.setList(list);
        bundle.putSerializable("extra_data", model);
        RouteUtils.navigation("/b2b/recommendPro", bundle);
    }

    @Override
    public String getPageTitle() {
        return "选择KOL模块页面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_b2b_recommend_pro;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("推荐行家");
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    /**
     * Does not call super, so the back key does nothing; the page closes only through finish in
     * onViewClick or after a successful submit.
     */
    @Override
    public void onBackPressed() {
        
    }

    @Override
    public void initView() {
        // Both setup calls must run before the data is loaded, because the adapter filled below is
        // created in initRecyclerView.
        setupTopLayout();
        
        initRecyclerView();
        
        if (getIntent() != null) {
            B2BRecommendProContainerModel model = (B2BRecommendProContainerModel) getIntent().getSerializableExtra("extra_data");
            if (model != null && ValueUtils.isNotEmptyCollection(model.getList())) {
                adapter.clear();
                adapter.addAll(model.getList());
            }

            // Runs even when no list arrived, which gives the zero-selection labels and leaves
            // hasSelection false.
            updateBottomButtons();
        }

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX,
                                       int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // scrollY is in pixels: at 101 the title bar shows, and at 100 or less it hides.
                if (scrollY > 100) {
                    mTitleContainer.setVisibility(View.VISIBLE);
                } else {
                    mTitleContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reached through the debounced listeners set when the views are bound. What each button does
     * depends on hasSelection as last set by updateBottomButtons.
     */
    @OnClick({R.id.tv_bottom_left, R.id.tv_bottom_right})
    void onViewClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_bottom_left) {
            //全部取消，全部选择
            if (hasSelection) {
                // Clears every flag when anything is selected and otherwise selects all, so each
                // press flips the state that hasSelection reports.
                selectAll(false);
            } else {
                selectAll(true);
            }

            updateBottomButtons();
        } else if (id == R.id.tv_bottom_right) {
            //跳过，一键关注
            if (hasSelection) {
                //埋点点击
                TrackViewData mTrackData = new TrackViewData();
                mTrackData.setButtonName("一键关注按钮");
                // For both roles, the click is reported under the button's current role before the
                // action runs.
                TrackUtil.get().report()
                        .uploadElementClick(view, mTrackData);

                //一键关注
                submitSelectedPros();
            } else {
                //埋点点击
                TrackViewData mTrackData = new TrackViewData();
                mTrackData.setButtonName("跳过按钮");
                TrackUtil.get().report()
                        .uploadElementClick(view, mTrackData);

                //跳过
                finish();
            }
        }
    }
}
