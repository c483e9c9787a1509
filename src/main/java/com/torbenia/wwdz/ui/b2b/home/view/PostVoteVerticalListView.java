/*
 * Builds one row per vote option in a vertical list; each row holds a progress bar, the option
 * name, its vote count and a correct-answer mark. setVoteVerticalData clears and rebuilds every
 * row on each call. For each row it picks the text colours, progress drawable, title suffix, and
 * whether the count and fill are shown, based on the vote's ended, login, owner and voted state.
 * Row clicks report a click event and pass the option's vote and option ids to the
 * VoteVerticalListener, while the lifecycle overrides notify the TrackApi view manager.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.publish.model.PostVoteData;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

public class PostVoteVerticalListView extends LinearLayout implements IViewDataTrack {
    private PostVoteData voteData;
    private VoteVerticalListener goVoteListener;

    /**
     * Created on the first makeTrackData call and reused; its trace info is refreshed only while
     * voteData is non-null.
     */
    private TrackViewData trackData;

    @Override
    public boolean ignoreCover() {
        return false;
    }

    @Override
    public boolean needStayTime() {
        return false;
    }

    @Override
    public TrackViewData makeTrackData(View view, boolean isClick) {
        if (null == trackData) {
            trackData = new TrackViewData();
        }
        if (null != voteData) {
            trackData.setAgentTraceInfo_(voteData.getAgentTraceInfo_());
        }
        trackData.setButtonName("帖子投票组件");
        return trackData;
    }

    public interface VoteVerticalListener {
        void onGoVote2(String voteId, String optionId);
    }

    public void setOnGoVoteInterface(VoteVerticalListener listener) {
        this.goVoteListener = listener;
    }

    public PostVoteVerticalListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupVertical();
    }

    public PostVoteVerticalListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupVertical();
    }

    private void setupVertical() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Reports the click with the vote's trace info before notifying the listener. With no listener
     * set, only the report is sent.
     */
    private void reportAndCallVote(PostVoteData data, String voteId, String optionId, View v) {
        TrackUtil.get().report().uploadElementClick(v, "投票组件", data.getAgentTraceInfo_());
        if (goVoteListener != null) {
            goVoteListener.onGoVote2(voteId, optionId);
        }
    }

    /**
     * Gives the replacement drawable the bounds of the current progress drawable, so it draws in
     * the same area as the one it replaces.
     */
    private void applyProgressDrawable(ProgressBar progressBar, int selectedMarkerDrawableId) {
        Drawable drawable = App.getInstance().getResources().getDrawable(selectedMarkerDrawableId);
        drawable.setBounds(progressBar.getProgressDrawable().getBounds());
        progressBar.setProgressDrawable(drawable);
    }

    public void setVoteVerticalData(PostVoteData data) {
        this.voteData = data;
        // Clearing first makes every call a full rebuild, so null data or an empty option list
        // leaves the list empty.
        removeAllViews();

        if (data == null) {
            return;
        }

        // The show event is reported for any non-null data, even when the option list then turns
        // out to be empty.
        TrackUtil.get().report().uploadElementShow(this, "投票组件", data.getAgentTraceInfo_());

        boolean voted = data.isVoted();
        boolean isMySelf = data.isMySelf();
        boolean isEnd = data.isEnd();

        if (data.getOptionVOList() == null || data.getOptionVOList().size() <= 0) {
            return;
        }

        for (int index = 0; index < data.getOptionVOList().size(); index++) {
            // Inflated without a parent, so the row root's own layout attributes are not applied;
            // the params built below set its size instead.
            View optionView = LayoutInflater.from(getContext()).inflate(R.layout.item_post_vote_vertical, null);
            ProgressBar progressBar = optionView.findViewById(R.id.pb_percent);
            LinearLayout titleLayout = optionView.findViewById(R.id.ll_title);
            TextView nameText = optionView.findViewById(R.id.tv_name);
            TextView voteCountText = optionView.findViewById(R.id.tv_vote_num);
            ImageView rightMarker = optionView.findViewById(R.id.iv_status);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(38f));
            // Each row is 38 dp high with 8 dp side margins, and every row after the first gets an
            // 8 dp top gap.
            lp.setMargins(SizeUtils.dp2px(8f), index == 0 ? 0 : SizeUtils.dp2px(8f), SizeUtils.dp2px(8f), 0);

            PostVoteData.OptionVO option = data.getOptionVOList().get(index);
            String currentVoteId = option.getVoteId();
            String currentOptionId = option.getOptionId();
            StringBuilder title = new StringBuilder(option.getName());
            voteCountText.setText(option.getSelectNumStr());

            // The branches are checked in order. An ended vote comes first, whatever the login
            // state, then logged-out users, then the owner or a voter, and last a logged-in user
            // who can still vote. Only the ended and owner-or-voter branches show the count and
            // fill the progress bar.
            if (isEnd) {
                if (option.isSelected()) {
                    title.append("(已选)");
                } else {
                    title.append("");
                }
                titleLayout.setGravity(Gravity.CENTER_VERTICAL);
                applyProgressDrawable(progressBar, R.drawable.pb_selected3);
                nameText.setTextColor(Color.parseColor("#616161"));
                voteCountText.setTextColor(Color.parseColor("#616161"));
                // The fill is set 100 ms later and is animated on API level N and above. The
                // percentage is parsed when the runnable runs, not when it is posted.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progressBar.setProgress(ValueUtils.parseIntSafe(option.getPercentageInteger()), true);
                        } else {
                            progressBar.setProgress(ValueUtils.parseIntSafe(option.getPercentageInteger()));
                        }
                        removeCallbacks(this);
                    }
                }, 100);
                ViewUtils.setVisible(voteCountText, true);
            } else if (!AccountUtil.isLogin()) {
                title.append("");
                titleLayout.setGravity(Gravity.CENTER);
                nameText.setTextColor(Color.parseColor("#2792C3"));
                ViewUtils.setVisible(voteCountText, false);
                applyProgressDrawable(progressBar, R.drawable.pb_selected3);
            } else if (isMySelf || voted) {
                titleLayout.setGravity(Gravity.CENTER_VERTICAL);
                // Only the option this user chose gets the darker text, the fixed suffix and the
                // pb_selected2 drawable; the other options keep the grey style.
                if (option.isSelected()) {
                    nameText.setTextColor(Color.parseColor("#373C43"));
                    voteCountText.setTextColor(Color.parseColor("#373C43"));
                    title.append("(已选)");
                    applyProgressDrawable(progressBar, R.drawable.pb_selected2);
                } else {
                    title.append("");
                    nameText.setTextColor(Color.parseColor("#616161"));
                    voteCountText.setTextColor(Color.parseColor("#616161"));
                    applyProgressDrawable(progressBar, R.drawable.pb_selected3);
                }
                ViewUtils.setVisible(voteCountText, true);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progressBar.setProgress(ValueUtils.parseIntSafe(option.getPercentageInteger()), true);
                        } else {
                            progressBar.setProgress(ValueUtils.parseIntSafe(option.getPercentageInteger()));
                        }
                        removeCallbacks(this);
                    }
                }, 100);
            } else {
                // A logged-in user who has not voted on a running vote sees centred names, no
                // count, and no progress set on the bar.
                title.append("");
                titleLayout.setGravity(Gravity.CENTER);
                nameText.setTextColor(Color.parseColor("#2792C3"));
                ViewUtils.setVisible(voteCountText, false);
                applyProgressDrawable(progressBar, R.drawable.pb_selected3);
            }

            // Every row is clickable in every branch, including ended votes. The ids are captured
            // per row, so each click sends that row's own option.
            optionView.setOnClickListener(v -> reportAndCallVote(data, currentVoteId, currentOptionId, v));
            // The mark shows only when isRight is exactly 1.
            ViewUtils.setVisible(rightMarker, option.getIsRight() == 1);
            nameText.setText(title.toString());
            addView(optionView, lp);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Each lifecycle override notifies the tracker's view manager before calling super.
        TrackApi.get().getViewManager().bindView(this).onAttachedToWindow(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        TrackApi.get().getViewManager().bindView(this).onDetachedFromWindow(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        TrackApi.get().getViewManager().bindView(this).onSizeChanged(this);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        TrackApi.get().getViewManager().bindView(this).onVisibilityChanged(this, visibility);
        super.onVisibilityChanged(changedView, visibility);
    }
}
