/*
 * Shows a panel of recommended users to follow, with two refresh controls and a follow-all button.
 * loadRecommendData requests a page of six users, sending cursorCode when one is set, and passes
 * the result to showRecommendList. showRecommendList either fills the adapter, shows an empty
 * state, or hides the whole panel. The follow-all path sends the adapter's selected user IDs to
 * FollowHelper.batchFollow, clears cursorCode, and notifies the registered listener on success.
 * The adapter's selection callback switches the follow-all button on or off.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.home.adapter.ForYouRecommendAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.ForYouCommendHelper;
import com.torbenia.wwdz.ui.b2b.home.model.ForYouRecommendModel;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.base.Button_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumFollowRecommendView extends LinearLayout {
    @BindView(2131300230)
    RecyclerView rvAuctionRecommendData;
    @BindView(2131300948)
    Button_ tvAuctionRecommendGoSwitch;
    @BindView(2131300949)
    TextView tvAuctionRecommendHint;
    @BindView(2131300950)
    TextView tvAuctionRecommendSubTitle;
    @BindView(2131300951)
    GoSwitchView tvAuctionRecommendSwitch;
    @BindView(2131300952)
    TextView tvAuctionRecommendSwitch2;
    @BindView(2131300953)
    TextView tvAuctionRecommendTitle;
    @BindView(2131303534)
    View viewRecommendEmpty;

    private ForYouRecommendAdapter adapter;
    /**
     * Paging cursor: an empty value means no code is sent. It is replaced after every successful
     * load and cleared after a batch follow, whether that succeeds or fails.
     */
    private String cursorCode;
    /**
     * Recomputed on every showRecommendList call: true only when that call received a non-empty
     * user list.
     */
    private boolean hasRecommendData = false;
    private OnFollowSuccessListener followListener;

    public interface OnFollowSuccessListener {
        void onFollowSuccess();
    }
    public ForumFollowRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ForumFollowRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The click is reported before the selection is checked, so a tap with nothing selected is
     * still tracked and then only shows a prompt toast.
     */
    private void onFollowAllClick() {
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("一键关注按钮");
        TrackUtil.get().report().uploadElementClick(tvAuctionRecommendGoSwitch, trackViewData);
        if (adapter != null) {
            if (adapter.getSelectedUserIds().size() > 0) {
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("userIds", adapter.getSelectedUserIds());
                FollowHelper.batchFollow(getContext(), paramsMap, new FollowHelper.FollowCallback() {
                    @Override
                    public void onError(String message) {
                        cursorCode = "";
                        ToastUtil.showToastMessage(message);
                    }

                    @Override
                    public void onSuccess(Object... obj) {
                        // On success the panel is not reloaded here; the listener, if one is set,
                        // is told so the owner can react.
                        ToastUtil.showToastMessage("关注成功");
                        cursorCode = "";
                        if (followListener != null) {
                            followListener.onFollowSuccess();
                        }
                    }
                });
            } else {
                ToastUtil.showToastMessage("请选择要一键关注的用户");
            }
        }
    }


    public void setCustomize(boolean customize) {

    }


    private void initViews() {
        // Inflating and binding must run before the adapter and listeners below, because they
        // dereference the bound fields.
        inflate(getContext(), R.layout.fr_b2b_view_forum_follow_recommend, this);
        ButterKnife.bind(this);
        adapter = new ForYouRecommendAdapter(getContext());
        rvAuctionRecommendData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAuctionRecommendData.setAdapter(adapter);
        adapter.setSelectionListener(new ForYouRecommendAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean selected) {
                tvAuctionRecommendGoSwitch.setEnabled(!selected);
            }
        });
        // Both refresh controls call loadRecommendData. Only the text one is filtered by
        // ClickFilter, and only the switch view reports a tracking click.
        tvAuctionRecommendSwitch.setOnSwitchInterface(this::onSwitchClick);
        tvAuctionRecommendSwitch2.setOnClickListener(this::onSwitchViewClick);
        tvAuctionRecommendGoSwitch.setOnClickListener(this::onGoSwitchClick);
    }

    private void onSwitchClick() {
        TrackViewData data = new TrackViewData();
        data.setButtonName("推荐关注-换一批");
        TrackUtil.get().report().uploadElementClick(tvAuctionRecommendSwitch,data);
        loadRecommendData();
    }

    private void onSwitchViewClick(View view) {
        if (ClickFilter.isQuickClick()){
            return;
        }
        loadRecommendData();
    }

    private void onGoSwitchClick(View view) {
        if (ClickFilter.isQuickClick()){
            return;
        }
        onFollowAllClick();
    }

    public void loadRecommendData() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The code is sent only when non-empty, so the first request and any request after a batch
        // follow carry no cursor. pageSize is fixed at 6.
        if (!TextUtils.isEmpty(cursorCode)) {
            paramsMap.put("code", cursorCode);
        }
        paramsMap.put("pageSize", 6);
        paramsMap.put("entranceType", 3);
        ForYouCommendHelper.getForYouCommendData(getContext(), paramsMap, new ForYouCommendHelper.IForYouCallback() {
            @Override
            public void onError(String message) {
                ToastUtil.showToastMessage(message);
            }

            @Override
            public void onSuccess(ForYouRecommendModel model) {
                // Users are shown with the new code. An empty result passes the old cursorCode
                // instead, so a first load with no users hides the panel, while a later empty
                // refresh shows the empty view.
                if (model.getUsers() != null && model.getUsers().size() > 0) {
                    showRecommendList(model.getCode(), model.getUsers());
                } else {
                    showRecommendList(cursorCode,null);
                }
                // The cursor is updated only after showRecommendList, so the empty-result branch
                // above still sees the previous cursor.
                cursorCode = model.getCode();
                tvAuctionRecommendTitle.setText(model.getTitle());
                tvAuctionRecommendSubTitle.setText(model.getSubTitle());
                // The button text is replaced only when the response supplies one; otherwise the
                // earlier text stays.
                if (!TextUtils.isEmpty(model.getButtonText())) {
                    setBottomBtnText(model.getButtonText());
                }
            }
        });
    }

    public void showRecommendList(String code,List<ForYouRecommendModel.ForYouChildUser> users) {
        // The old rows and selected users are cleared first, so a follow-all after a refresh
        // cannot include users from the previous batch.
        adapter.cleanData();
        if (adapter.getSelectedUserMap() != null) {
            adapter.getSelectedUserMap().clear();
        }
        hasRecommendData = users != null && users.size() > 0;
        if (hasRecommendData) {
            setVisibility(VISIBLE);
            adapter.addData(users);
            rvAuctionRecommendData.setVisibility(VISIBLE);
            tvAuctionRecommendGoSwitch.setVisibility(View.VISIBLE);
            viewRecommendEmpty.setVisibility(View.GONE);
        } else {
            // With no users and no cursor, the whole panel is hidden. With a cursor, the list and
            // the follow-all button give way to the empty view.
            if(TextUtils.isEmpty(code)){
                setVisibility(GONE);
            }else {
                setVisibility(VISIBLE);
                tvAuctionRecommendGoSwitch.setVisibility(View.GONE);
                rvAuctionRecommendData.setVisibility(View.GONE);
                viewRecommendEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setBottomBtnText(String text) {
        tvAuctionRecommendGoSwitch.setText(text);
    }

    public void setBtnHeight(int heightDp) {
        ViewGroup.LayoutParams params = tvAuctionRecommendHint.getLayoutParams();
        if (params != null) {
            // Converts dp to pixels with the display density and rounds the result; for example,
            // 40dp at density 3.0 gives 120px. This only takes effect once the hint already has
            // layout params.
            params.height = Math.round(heightDp * getResources().getDisplayMetrics().density);
            tvAuctionRecommendHint.setLayoutParams(params);
        }
    }

    public void setHintBtnText(String text) {
        tvAuctionRecommendHint.setText(text);
    }

    /**
     * Holds one listener and replaces any earlier one. Null is allowed, since the success path
     * checks it before calling.
     */
    public void setOnAuctionForYouInterface(OnFollowSuccessListener followListener){
        this.followListener = followListener;
    }
}
