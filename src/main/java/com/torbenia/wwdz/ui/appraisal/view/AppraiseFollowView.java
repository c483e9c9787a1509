/*
 * Shows a forum preview: title, participant text, up to three avatars and a topic list that
 * scrolls vertically by itself in a loop. bindForum builds the list once, appending copies of the
 * first entries, and starts the cycle. Each step is posted through handler; the scroll listener
 * advances scrollPosition when a scroll settles, or jumps back to the top at the end. The adapter,
 * handler and scrollPosition are shared by those steps. stopAutoScroll drops every pending post.
 */
package com.torbenia.wwdz.ui.appraisal.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.appraisal.adapter.AppraisalTopicAdapter;
import com.torbenia.wwdz.ui.listutil.ListUtils;
import com.torbenia.wwdz.ui.community.layout.AutoScrollLayoutManager;
import com.torbenia.wwdz.ui.live.signin.weight.NoTouchRecyclerView;
import com.torbenia.wwdz.ui.community.model.AppraisalForum;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppraiseFollowView extends TrackLinearLayout {
    @BindView(com.torbenia.wwdz.R.id.userIcon1)
    ImageView userIcon1;
    @BindView(com.torbenia.wwdz.R.id.userIcon2)
    ImageView userIcon2;
    @BindView(com.torbenia.wwdz.R.id.userIcon3)
    ImageView userIcon3;
    @BindView(com.torbenia.wwdz.R.id.rvTopic)
    NoTouchRecyclerView rvTopic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.torbenia.wwdz.R.id.tvDiscuss)
    TextView tvDiscuss;
    /**
     * Stays null until the first bindForum with videos; once set, later binds skip rebuilding the
     * list.
     */
    private AppraisalTopicAdapter topicAdapter;

    public AppraiseFollowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setContent("估价讨论区");
        setTrackViewData(trackViewData);
        inflate(getContext(), R.layout.view_appraisal_service_follow, this);
        ButterKnife.bind(this);

    }

    private void onForumClick(AppraisalForum appraisalForum, View view) {
        SchemeUtil.openUrl(getContext(),appraisalForum.getJumpUrl());
    }

    /**
     * Created on the thread that builds the view and uses its Looper. Every scroll step goes
     * through it so stopAutoScroll can drop them all.
     */
    Handler handler = new Handler();

    /**
     * The next position to scroll to. It starts at 1 and is incremented before each scheduled
     * scroll, so the first scroll targets position 2.
     */
    private int scrollPosition = 1;

    private void smoothScrollToCurrent() {
        // 平滑滚动到当前目标位置
        rvTopic.smoothScrollToPosition(scrollPosition);
    }

    /**
     * Loads without a fade, showing the default header drawable on a white placeholder, with 1dp
     * corners.
     */
    private void loadUserAvatar(ImageView userIcon, String url) {
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),url);
        builder.setDontAnimate(true);
        builder.setPlaceholderRes(R.drawable.default_user_header_icon);
        builder.setPlaceholderColor(Color.WHITE);
        builder.setRadiusPx(ScreenUtils2.dp2px(1));
        ImageLoader.load(builder.build(), userIcon);
    }

    /**
     * Starts a step only when the list holds more than two rows. One video gives two rows (the
     * video plus its copy), so it never scrolls; two videos give four rows.
     */
    private void scheduleAutoScroll() {
        if (topicAdapter != null && topicAdapter.getItemCount() > 2) {
            scrollPosition++;
            handler.postDelayed(() -> smoothScrollToCurrent(), 2000);
        }
    }

    /**
     * Must run on the handler's thread, since it touches views and starts the scroll cycle.
     */
    public void bindForum(AppraisalForum appraisalForum) {
        // A null forum or an empty video list leaves every child view unchanged.
        if (appraisalForum != null && !ListUtils.isEmpty(appraisalForum.getAppraisalVideoVOS())) {
            // The list is built only on the first call, so later calls update the header and
            // avatars but not the rows.
            if (null == topicAdapter) {

                AutoScrollLayoutManager layoutManager = new AutoScrollLayoutManager(getContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                topicAdapter = new AppraisalTopicAdapter(getContext());
                // Copies the model's list before appending, so the model's own list is not
                // modified.
                List<AppraisalForum.AppraisalVideo> list = new ArrayList<>(appraisalForum.getAppraisalVideoVOS());
                // 在末尾追加开头的条目，用于循环滚动
                list.add(appraisalForum.getAppraisalVideoVOS().get(0));
                // A second copy is added only when a second entry exists, which avoids reading
                // index 1 of a one-item list.
                if (appraisalForum.getAppraisalVideoVOS().size() > 1) {
                    list.add(appraisalForum.getAppraisalVideoVOS().get(1));
                }

                // Twice ScreenUtils2.dp2px(66), matching the two entries copied to the end of the
                // list.
                int recyclerViewHeight = ScreenUtils2.dp2px(66) * 2;
                topicAdapter.setDataList(list);
                rvTopic.setLayoutManager(layoutManager);
                rvTopic.setAdapter(topicAdapter);

                // The list is sized to exactly two 66dp rows, which are the rows the appended
                // copies repeat.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        recyclerViewHeight);
                layoutParams.topMargin = ScreenUtils2.dp2px(14);
                rvTopic.setLayoutParams(layoutParams);
                rvTopic.setEnabled(false);
                rvTopic.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Worked loop with three videos A B C, giving rows A B C A B (count 5).
                        // The targets run 2, 3, 4; after the scroll to 4 settles, 4 >= 4 triggers
                        // the reset.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            LogConfig.logDebug("onScrollStateChanged scrollDes = " + scrollPosition
                                    + " topicAdapter.getItemCount() = " + topicAdapter.getItemCount());
                            // Reaching the second-to-last row or beyond means the appended copies
                            // are showing, so the cycle restarts.
                            if (scrollPosition >= topicAdapter.getItemCount() - 1) {

                                // 重置到起始位置并暂停
                                scrollPosition = 1;
                                // Jumps without animation. The following scheduleAutoScroll sets
                                // the target back to 2.
                                handler.post(() -> rvTopic.scrollToPosition(0));
                                scheduleAutoScroll();
                            } else {
                                // Advances by one row and waits 2 s before the next smooth scroll.
                                scrollPosition++;
                                handler.postDelayed(() -> rvTopic.smoothScrollToPosition(scrollPosition), 2000);

                            }
                        }
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                scheduleAutoScroll();
            }
            // The title, typeface and participant text are refreshed on every bind.
            tvTitle.setText(appraisalForum.getForumTitle());
            tvTitle.setTypeface(ViewUtil.getLocalSongtiTypeface());
            tvDiscuss.setText(appraisalForum.getPartNum());

            // Fills at most three avatars. With two videos, userIcon3 is not loaded and keeps
            // whatever it showed before.
            for (int i = 0; i < 3; i++) {
                if (i < appraisalForum.getAppraisalVideoVOS().size()) {
                    switch (i) {
                        case 0:
                            loadUserAvatar(userIcon1, appraisalForum.getAppraisalVideoVOS().get(i).getUserAvatar());
                            break;
                        case 1:
                            loadUserAvatar(userIcon2, appraisalForum.getAppraisalVideoVOS().get(i).getUserAvatar());
                            break;
                        case 2:
                            loadUserAvatar(userIcon3, appraisalForum.getAppraisalVideoVOS().get(i).getUserAvatar());
                            break;
                    }
                }
            }
            // Tapping anywhere on the view opens the forum's jump URL, with no login check.
            setOnClickListener(v->onForumClick(appraisalForum,v));

        }
    }

    /**
     * Removes every pending callback and message on handler, which covers both kinds of scheduled
     * scroll.
     */
    public void stopAutoScroll() {
        handler.removeCallbacksAndMessages(null);
    }
}
