/*
 * Shows an hourly heat-rank list as a bottom dialog three quarters of the screen tall. initView
 * reads the live type and room id from the arguments, sets up a four-column category grid and a
 * vertical rank list, then fetches the rank for the room. Each successful fetch replaces rankData,
 * which feeds the top image, both adapters and the bottom bar about the viewer's own room.
 * Clicking a category of type 1 fetches again with its category id, and clicking a rank row can
 * open that room's link after a confirm dialog. The rule and bottom buttons act on the last
 * rankData and pass enter-room and share actions to an OnHourListener set by the caller.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.adapter.HourHotCategoryAdapter;
import com.torbenia.wwdz.ui.live.adapter.HourHotRankInfoAdapter;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.RankData;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class HotHourListDialog extends WwdzBaseBottomDialog {

    /**
     * Argument keys written by newInstance and read back in initView; the room data is stored as a
     * parcelable DoPushModel.
     */
    private static final String KEY_LIVE_TYPE = "KEY_LIVE_TYPE";
    public static final String KEY_ROOM_DATA = "KEY_ROOM_DATA";
    @BindView(2131298506)
    ImageView ivRule;
    @BindView(2131301662)
    TextView tvHotLable;
    @BindView(2131298046)
    ImageView ivEmpty;
    @BindView(2131298697)
    ImageView ivTopImg;
    @BindView(2131300274)
    RecyclerView rvHourList;
    @BindView(2131300242)
    RecyclerView rvCategory;
    @BindView(2131297180)
    ProgressBar progressBar;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(2131298143)
    ImageView ivHeader;
    @BindView(2131302504)
    TextView tvRoomName;
    @BindView(2131301667)
    TextView tvHotTips;
    @BindView(2131298453)
    ImageView ivRank;
    @BindView(2131302330)
    TextView tvRankNum;
    @BindView(2131301081)
    TextView tvBuyOrShare;
    @BindView(2131302331)
    TextView tvRankTips;
    @BindView(2131302073)
    TextView tvNextHour;

    HourHotCategoryAdapter hourHotCategoryAdapter;
    HourHotRankInfoAdapter hourHotRankInfoAdapter;
    private boolean isFirstDialogShow;

    /**
     * Live type from the arguments; 9001 keeps the next-hour label visible and turns rank-row
     * clicks into no-ops, while any other value hides the label and lets rows navigate.
     */
    private int roomType;
    /**
     * Taken from the DoPushModel argument; stays null when no arguments or no model were passed,
     * yet is still sent as the roomId param on every fetch.
     */
    private String roomId;
    /**
     * Last successful fetch result; null until one arrives, and onClick ignores both buttons while
     * it is null.
     */
    RankData rankData;
    /**
     * Follows the no-hint checkbox of the confirm dialog; the dialog's buttons write the no_hint
     * preference only while this is true.
     */
    boolean isCheck = false;
    private OnHourListener onHourListener;
    private boolean isLoading = false;

    /**
     * 展示底部
     */
    private void initBottom() {
        // Runs only after a successful fetch, so rankData is set here; a missing own-score entry
        // hides the whole bottom bar.
        RankData.Rank rank = rankData.getMyScoreInfo();
        if (rank == null) {
            ViewUtils.setVisible(llBottom, false);
            return;
        }

        ViewUtils.setVisible(llBottom, true);

        ImageLoader.RequestBuilder r = ImageLoader.RequestBuilder.fromContextUrl(ivHeader.getContext(), rank.getShopImg());
        r.clearPlaceholderRes();
        r.setPlaceholderRes(R.drawable.ic_rank_header_default);
        r.setDontAnimate(true);
        ImageLoader.load(r.build(), ivHeader);
        tvRoomName.setText(rank.getRoomName());
        tvHotTips.setText(rank.getGapScore());

        // The share button is shown only when the server sends its text, and that text also
        // becomes the label.
        if (!TextUtils.isEmpty(rankData.getShareButtonStr())) {
            ViewUtils.setVisible(tvBuyOrShare, true);
            tvBuyOrShare.setText(rankData.getShareButtonStr());
        } else {
            ViewUtils.setVisible(tvBuyOrShare, false);
        }

        if (!TextUtils.isEmpty(rank.getCptRoomTips())) {
            ViewUtils.setVisible(tvRankTips, true);
            tvRankTips.setText(rank.getCptRoomTips());
        } else {
            ViewUtils.setVisible(tvRankTips, false);
        }

        // A rank image takes the place of the number; without one the number shows, e.g. ranking 3
        // shows "3", and -1 shows a two-line not-yet-ranked label.
        if (!TextUtils.isEmpty(rank.getRankImg())) {
            ViewUtils.setVisible(ivRank, true);
            ViewUtils.setVisible(tvRankNum, false);
            ImageLoader.RequestBuilder requestBuilder1 = ImageLoader.RequestBuilder.fromContextUrl(ivRank.getContext(), rank.getRankImg());
            requestBuilder1.setPlaceholderAndErrorRes(R.drawable.ic_rank_default);
            requestBuilder1.setErrorRes(2131624474);
            ImageLoader.load(requestBuilder1.build(), ivRank);
        } else {
            ViewUtils.setVisible(ivRank, false);
            ViewUtils.setVisible(tvRankNum, true);
            if (rank.getRanking() == -1) {
                tvRankNum.setText("暂未\n上榜");
            } else {
                tvRankNum.setText(rank.getRanking() + "");
            }
        }
    }

    /**
     * Stores the live type and room model as fragment arguments, which initView reads back when
     * the view is set up.
     */
    public static HotHourListDialog newInstance(int liveType, DoPushModel data) {
        HotHourListDialog fragment = new HotHourListDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ROOM_DATA, data);
        bundle.putInt(KEY_LIVE_TYPE, liveType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getDialogHeight() {
        // Three quarters of the screen height, truncated to an int, e.g. a 1920 px screen gives
        // 1440 px.
        return (int) (ViewUtil.getScreenHeight() * 0.75);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_bottom_hot;
    }

    public void setOnHourListener(OnHourListener onHourListener) {
        this.onHourListener = onHourListener;
    }

    /**
     * 请求排行榜数据
     */
    private void requestData(Map<String, Object> params, boolean firstRequest) {
        // The progress bar doubles as the busy flag: category clicks are ignored while it is
        // visible. It is hidden once the result arrives.
        isLoading = true;
        // 开启加载loading
        ViewUtils.setVisible(progressBar, true);
        // The callback clears the busy state and hides the spinner whether or not the request
        // succeeded; on failure the views keep what the previous result bound.
        LiveNetEngine.fetchLiveHeatRank(getContext(), params, new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, Object data) {
                try {
                    isLoading = false;
                    // 关闭加载loading
                    ViewUtils.setVisible(progressBar, false);
                    if (isSuccess) {
                        rankData = (RankData) data;
                        // The top image is replaced only when a URL is given, so an empty value
                        // keeps the image already shown.
                        if (!TextUtils.isEmpty(rankData.getRankTopImg())) {
                            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(ivTopImg.getContext(), rankData.getRankTopImg());
                            requestBuilder.setPlaceholderRes(2131624003);
                            ImageLoader.load(requestBuilder.build(), ivTopImg);
                        }
                        // True for the opening load and false for category clicks; the category
                        // adapter receives this flag along with the data.
                        rankData.setFirstRequest(firstRequest);
                        // 设置分类数据
                        hourHotCategoryAdapter.setRankData(rankData);
                        rvCategory.setAdapter(hourHotCategoryAdapter);

                        // 如果排行数据不为空
                        if (ValueUtils.isNotEmptyCollection(rankData.getRankList())) {
                            ViewUtils.setVisible(rvHourList, true);
                            ViewUtils.setVisible(ivEmpty, false);
                            // A non-empty list replaces the rows, while an empty or missing one
                            // hides the list and shows the empty image instead.
                            hourHotRankInfoAdapter.setData(rankData.getRankList());
                            rvHourList.setAdapter(hourHotRankInfoAdapter);
                        } else {
                            ViewUtils.setVisible(rvHourList, false);
                            ViewUtils.setVisible(ivEmpty, true);
                        }
                        // The bottom bar is rebuilt from the new rankData after each successful
                        // fetch.
                        initBottom();
                    }
                } catch (Exception e) {
                    // Any exception while binding the result is printed and otherwise dropped,
                    // leaving whatever views were already updated.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initView() {
        // Without arguments roomType stays 0 and roomId stays null.
        if (getArguments() != null) {
            roomType = getArguments().getInt(KEY_LIVE_TYPE);
            DoPushModel d = getArguments().getParcelable(KEY_ROOM_DATA);
            if (d != null) {
                roomId = d.getRoomId();
            }
        }
        hourHotCategoryAdapter = new HourHotCategoryAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvCategory.setLayoutManager(gridLayoutManager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvHourList.setLayoutManager(layoutManager);
        hourHotRankInfoAdapter = new HourHotRankInfoAdapter();
        // The row adapter gets the live type before any data arrives.
        hourHotRankInfoAdapter.setSceneType(roomType);
        rvHourList.setAdapter(hourHotRankInfoAdapter);
        if (roomType != 9001) {
            ViewUtils.setVisible(tvNextHour, false);
            tvHotLable.setPadding(0, 0, CommonUtil.dp2px(18.0F), 0);
        }

        hourHotRankInfoAdapter.setListener(new HourHotRankInfoAdapter.OnRankClickListener() {
            @Override
            public void onRankClick(RankData.Rank rank) {
                if (roomType != 9001) {
                    // The no_hint preference, saved through the confirm dialog's checkbox, skips
                    // the prompt and jumps directly.
                    if (!PreferenceUtil.getInstance().getBooleanOrDefault("no_hint", false)) {
                        // 点击切换房间前的提示弹窗
                        CommonDialog dialog = CommonDialog.newInstance();
                        dialog.setBodyText("即将跳转至新直播间，确认前往？");
                        dialog.setLeftButtonText("取消");
                        dialog.setRightButtonText("确定");
                        dialog.setNoHintVisible(true);
                        // Cancelling with the box ticked writes no_hint as false, so the prompt
                        // keeps appearing.
                        dialog.setLeftClickListener(v -> {
                            if (isCheck) {
                                PreferenceUtil.getInstance().putBoolean("no_hint", Boolean.FALSE);
                            }
                        });
                        // Confirming with the box ticked saves no_hint as true, so later row
                        // clicks skip this prompt.
                        dialog.setRightClickListener(v -> {
                            if (isCheck) {
                                PreferenceUtil.getInstance().putBoolean("no_hint", Boolean.TRUE);
                            }
                            // Without a jump URL nothing opens and this dialog stays open.
                            if (!TextUtils.isEmpty(rank.getJumpUrl())) {
                                SchemeUtil.openUrl(getContext(), rank.getJumpUrl());
                                close();
                            }
                        });
                        // The flag is not reset between prompts, so it keeps the last state set by
                        // any confirm dialog.
                        dialog.setCheckedChangeListener((buttonView, isChecked) -> isCheck = isChecked);
                        dialog.showDialog(getActivity());
                    } else {
                        // 保存状态后直接跳转
                        if (!TextUtils.isEmpty(rank.getJumpUrl())) {
                            SchemeUtil.openUrl(getContext(), rank.getJumpUrl());
                            close();
                        }
                    }
                }
            }
        });

        hourHotCategoryAdapter.setListener(new HourHotCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(RankData.Category category) {
                if (category == null) {
                    return;
                }
                // A visible progress bar means a fetch is in flight, so the click is dropped
                // before it is even tracked.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    return;
                }

                // Every accepted category click is reported with the category name, including
                // types that do not fetch.
                TrackDialogData data = new TrackDialogData();
                data.setTitle("直播小时热度榜");
                data.setButtonName(category.getCategoryName());
                TrackUtil.get().report().uploadDialogClick(rvCategory, data);
                // Only type 1 fetches again, filtered by the category id along with the room id.
                if (category.getType() == 1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("roomId", roomId);
                    params.put("cid", category.getCategoryId());
                    requestData(params, false);
                }
            }
        });
        // Opening load for the room with no category filter; firstRequest true marks it as the
        // first result.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        requestData(params, true);
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isExposure) {
        // Uses the same title for exposure and click events, whatever view is passed.
        TrackDialogData dialogData = new TrackDialogData();
        dialogData.setTitle("直播小时热度榜");
        return dialogData;
    }

    @OnClick({2131298506, 2131301081})
    public void onClick(View view) {
        // Rapid repeat clicks are dropped before anything else.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (rankData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_rule:
                // The rule dialog needs a live activity to attach to.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                CommonDialog dialog = CommonDialog.newInstance();
                dialog.setTitle("规则说明");
                dialog.setBodyText(rankData.getRankRule());
                dialog.setRightButtonText("我知道了");
                dialog.showDialog(getActivity());
                break;
            case R.id.tv_buy_or_share:
                // buttonType picks the action: 1 enters the room, 2 explains why the room is not
                // ranked, 3 shares, 4 opens a route; other values do nothing.
                switch (rankData.getButtonType()) {
                    case 1:
                        if (onHourListener != null) {
                            // This dialog closes before the listener runs; with no listener set
                            // the button does nothing at all.
                            close();
                            onHourListener.onEnterRoom();
                        }
                        break;
                    case 2:
                        // The reason dialog opens only when a reason text exists, and a missing
                        // title becomes an empty one.
                        if (!TextUtils.isEmpty(rankData.getNotOnRankReason())) {
                            String title = rankData.getNotOnRankReasonTitle();
                            CommonDialog dialog2 = CommonDialog.newInstance();
                            dialog2.setTitle(TextUtils.isEmpty(title) ? "" : title);
                            dialog2.setBodyText(rankData.getNotOnRankReason());
                            dialog2.setRightButtonText("我知道了");
                            dialog2.showDialog(getActivity());
                        }
                        break;
                    case 3:
                        // 进入分享直播间弹窗
                        if (onHourListener != null) {
                            close();
                            onHourListener.toShare();
                        }
                        break;
                    case 4:
                        // 进入跳转
                        if (!TextUtils.isEmpty(rankData.getButtonRoute())) {
                            // Opens the route and closes this dialog only when a route is present.
                            SchemeUtil.openUrl(getContext(), rankData.getButtonRoute());
                            close();
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the bottom button's enter-room (type 1) and share (type 3) actions, each
     * called right after this dialog closes.
     */
    public interface OnHourListener {
        void onEnterRoom();

        void toShare();
    }
}
