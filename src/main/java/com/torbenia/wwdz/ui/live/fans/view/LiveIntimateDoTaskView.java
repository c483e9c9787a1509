/*
 * Card listing the fan's intimacy tasks under a title, with a question icon that opens an
 * explanation page. init inflates the layout, binds the views and sets up a vertical list backed
 * by LiveIntimateDoTaskAdapter. setData replaces the list, the title and the explanation URL from
 * a LiveFansTaskStatus. updateCountdown rewrites the countdown text of one task in place. release
 * detaches the adapter from the shared countdown timer and from the context's lifecycle.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.fans.adapter.LiveIntimateDoTaskAdapter;
import com.torbenia.wwdz.ui.live.fans.model.LiveFansTask;
import com.torbenia.wwdz.ui.live.fans.model.LiveFansTaskStatus;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.base.timer.WwdzCountdownTimer;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;

import java.util.List;
import com.torbenia.wwdz.R;

public class LiveIntimateDoTaskView extends FrameLayout {
    @BindView(R.id.tv_level_right_title)
    TextView mTvLevelRightTitle;
    @BindView(R.id.iv_intimate_task_question)
    ImageView mIvIntimateTaskQuestion;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private LiveIntimateDoTaskAdapter adapter;
    private String explainPageUrl;

    public LiveIntimateDoTaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveIntimateDoTaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131494592, this);
        ButterKnife.bind(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the list does not scroll on its own inside a scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new LiveIntimateDoTaskAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        // add item decoration
        CommonItemDecoration divider = new CommonItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        divider.setSpacing(ViewUtil.dpToPx(6.0F));
        mRecyclerView.addItemDecoration(divider);
    }

    public void release() {
        // Removal is keyed on the adapter instance created in setupRecyclerView.
        WwdzCountdownTimer.getInstance().removeSecondCountdown(adapter, null);
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner)getContext()).getLifecycle().removeObserver(adapter);
        }
    }

    /**
     * Scans the current tasks for the first one with biz type 6 and a button, updates only that
     * row and then stops; rows of other types are left as they are.
     */
    public void updateCountdown(long remainingTime) {
        if (adapter != null) {
            List list = adapter.getAllData();
            if (ValueUtils.isNotEmptyCollection(list)) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    LiveFansTask task = (LiveFansTask) list.get(i);
                    if (task != null && task.getBizType() == 6 && task.getButton() != null) {
                        // 刷新签到任务的文案
                        if (remainingTime <= 0) {
                            task.setCountdownTimeStr(task.getButton().getName());
                        } else {
                            task.setCountdownTimeStr(WwdzDateUtils.formatClockHms(remainingTime));
                        }
                        // The payload marks this as a partial change, which the adapter can use to
                        // redraw part of the row instead of rebinding it fully.
                        adapter.notifyItemChanged(i, "part_update_sign_countdown");
                        break;
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_intimate_task_question)
    void onViewClick(View view) {
        if (view.getId() == R.id.iv_intimate_task_question) {
            // Fast repeat taps are dropped before any tracking or navigation happens.
            if (ClickFilter.isFastClick()) {
                return;
            }

            // With no explanation URL the tap does nothing, not even the click report.
            if (ValueUtils.isNotEmptyText(explainPageUrl)) {
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("?玩法");
                trackViewData.setTitle("粉丝亲密度");
                TrackUtil.get().report().uploadElementClick(mIvIntimateTaskQuestion, trackViewData);

                SchemeUtil.openUrl(getContext(), explainPageUrl);
            }
        }
    }

    public void setData(LiveFansTaskStatus data) {
        if (data == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Clearing first makes each call replace the list rather than append to it.
            adapter.clear();
            adapter.addAll(data.getFansTaskList());
            mTvLevelRightTitle.setText(data.getTitle());
            // The URL is kept for the question icon; a call with null data leaves the previous URL
            // in place.
            explainPageUrl = data.getIntimacyExplainPageUrl();
        }
    }
}
