/*
 * Bottom dialog that shows live-room ranking lists as tabs over a ViewPager2, with a bottom bar
 * for the room's own score entry (getMyScoreInfo). newInstance packs the room type, room ID and a
 * LiveRankTag into arguments. initView reads them, builds the tabs and pager adapter from the
 * tag's rank configs, and sizes the header area from the screen width. The bottom bar stays empty
 * until an event with code 3016 delivers RankData, which receiveEvent stores and passes to
 * initBottom; code 3017 closes the dialog. Button clicks act on that RankData, and some actions
 * are handed back to the host through OnHourListener.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.adapter.NewLiveGoodsListPageAdapter;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel.LiveRankTag;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel.RankConfig;
import com.torbenia.wwdz.ui.live.model.RankData;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.TabView;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.view.tab.SolidIndicator;

import java.util.ArrayList;
import java.util.List;
import com.example.modelcommon.R;

public class LiveGoodsListDialog extends WwdzBaseBottomDialog {
    /**
     * Argument keys, written by newInstance and read back by initView.
     */
    private static final String KEY_LIVE_TYPE = "KEY_LIVE_TYPE";
    public static final String KEY_ROOM_ID = "KEY_ROOM_ID";
    private static final String KEY_LIVE_RANK_TAB = "KEY_LIVE_RANK_TAB";
    // 热卖好货榜
    public static final int TYPE_LIVE_GOODS_LIST_HOT = 1;
    // 优选高货榜
    public static final int TYPE_LIVE_GOODS_LIST_HIGH = 2;
    @BindView(2131297004)
    ConstraintLayout mCslInfoContainer;
    @BindView(2131303614)
    View mViewTopClose;
    @BindView(2131298506)
    ImageView ivRule;
    @BindView(2131300610)
    WTablayout mTabLayout;
    @BindView(2131303670)
    ViewPager2 mVpContent;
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
    @BindView(2131301081)
    TextView tvBuyOrShare;
    @BindView(2131302331)
    TextView tvRankTips;
    @BindView(2131302330)
    TextView tvRankNum;
    /**
     * Rank configs behind the tabs. The same list feeds the pager adapter and the tab-click
     * tracker, and it stays null when no LiveRankTag was passed.
     */
    List<RankConfig> mTempList = null;
    private int roomType;
    private String roomId;
    /**
     * Assigned only in receiveEvent, so it is null until the first code-3016 event arrives.
     * initBottom and onClick both read it.
     */
    private RankData rankData;
    /**
     * Optional host callback. When it is unset, button types 1 and 3 do nothing at all, and the
     * dialog does not close either.
     */
    private OnHourListener onHourListener;
    private LiveRankTag mLiveRankTag;
    private NewLiveGoodsListPageAdapter mNewLiveGoodsListAdapter;

    /**
     * Fills the bottom bar from rankData's own-score entry. It returns without change when no data
     * has arrived yet or when the views are not bound yet (llBottom is null).
     */
    private void initBottom() {
        if (rankData == null || llBottom == null) {
            return;
        }
        RankData.Rank rank = rankData.getMyScoreInfo();
        Context context = ivHeader.getContext();
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, rank.getShopImg());
        // The placeholder is reset before the shop-image placeholder is set, and animation is
        // turned off for this load.
        requestBuilder.clearPlaceholderRes();
        requestBuilder.setPlaceholderRes(2131232203);
        requestBuilder.setDontAnimate(true);
        ImageLoader.load(requestBuilder.build(), ivHeader);
        tvRoomName.setText(rank.getRoomName());
        tvHotTips.setText(rank.getGapScore());
        // The share/buy button is shown only when its label is non-empty. The rank tip below
        // follows the same rule.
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
        // The rank image and the rank number are exclusive: a non-empty image URL shows the image
        // and hides the number.
        if (!TextUtils.isEmpty(rank.getRankImg())) {
            ViewUtils.setVisible(ivRank, true);
            ViewUtils.setVisible(tvRankNum, false);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(ivRank.getContext(), rank.getRankImg());
            builder.setPlaceholderRes(2131624474);
            ImageLoader.load(builder.build(), ivRank);
        } else {
            ViewUtils.setVisible(ivRank, false);
            ViewUtils.setVisible(tvRankNum, true);
            // A ranking of -1 shows a fixed string resource at 12sp. Any other value is shown as
            // digits at 16sp, e.g. ranking 7 becomes "7".
            if (rank.getRanking() == -1) {
                tvRankNum.setText(2131821594);
                tvRankNum.setTextSize(12);
            } else {
                tvRankNum.setText(rank.getRanking() + "");
                tvRankNum.setTextSize(16);
            }
        }
    }

    /**
     * Builds one TabData per RankConfig. The start tab is the last config flagged selected, or 0
     * if none is flagged: for [A, B selected, C] it is 1, and if B and C are both flagged it is 2.
     */
    private void initTabLayout() {
        int selectPosition = 0;
        if (null != mLiveRankTag) {
            mTempList = mLiveRankTag.getRankConfig();
        }
        List<TabData> tabDatas = new ArrayList<>();
        if (ValueUtils.isNotEmptyCollection(mTempList)) {
            for (int i = 0, len = mTempList.size(); i < len; i++) {
                RankConfig entity = mTempList.get(i);
                TabData tab = new TabData();
                tab.setText(entity.getText());
                tab.setSelected(entity.isSelected());
                tabDatas.add(tab);
                if (entity.isSelected()) {
                    selectPosition = i;
                }
            }
        }

        // Tab indicator in a fixed dark red, lifted 5dp from the tab bottom.
        SolidIndicator indicator = new SolidIndicator(getContext());
        indicator.setColor(Color.parseColor("#982D0F"));
        indicator.setBottomMargin(ViewUtil.dpToPx(5));
        mTabLayout.setWKIndicator(indicator);
        // The adapter gets the same list, which may be null, plus the room type and ID. For that
        // reason initView must read the arguments before this runs.
        mNewLiveGoodsListAdapter = new NewLiveGoodsListPageAdapter(this, mTempList);
        mNewLiveGoodsListAdapter.setRankType(roomType);
        mNewLiveGoodsListAdapter.setActivityCode(roomId);
        mTabLayout.addTabList(tabDatas);
        // Tabs are added first, then the start tab is selected 150 ms later without animation, and
        // only when tabs exist. The pager is linked and its adapter is set last.
        if (ValueUtils.isNotEmptyCollection(tabDatas)) {
            mTabLayout.setCurrentTabDelayed(selectPosition, false, 150);
        }
        mTabLayout.setupWithViewPager2(mVpContent);
        mTabLayout.setOnTabSelectListener(new WTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // Reports a click for the chosen tab; positions past the list are skipped. Types 1
                // and 2 use fixed names, and any other type uses the config's own text as the
                // tracking title.
                if (ValueUtils.isNotEmptyCollection(mTempList) && position < mTempList.size()) {
                    RankConfig rankConfig = mTempList.get(position);
                    TrackViewData trackViewData = new TrackViewData();
                    String name = "";
                    if (rankConfig.getType() == 1) {
                        name = "热卖好货榜";
                    } else if (rankConfig.getType() == 2) {
                        name = "优选高货榜";
                    } else {
                        name = rankConfig.getText();
                    }
                    trackViewData.setTitle(name);
                    trackViewData.setButtonName(name);
                    TabView tab = mTabLayout.getTabView(position);
                    TrackUtil.get().report().uploadElementClick(tab, trackViewData);
                }
            }
        });
        mVpContent.setAdapter(mNewLiveGoodsListAdapter);
    }

    /**
     * @param type          直播类型
     * @param code          直播房间ID
     */
    public static LiveGoodsListDialog newInstance(int type, String code, LiveRankTag liveRankTag) {
        // liveRankTag travels as a Serializable and may be null, in which case no tabs are built.
        LiveGoodsListDialog liveUseActivityDialog = new LiveGoodsListDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ROOM_ID, code);
        bundle.putInt(KEY_LIVE_TYPE, type);
        bundle.putSerializable(KEY_LIVE_RANK_TAB, liveRankTag);
        liveUseActivityDialog.setArguments(bundle);
        return liveUseActivityDialog;
    }

    @Override
    protected int getDialogHeight() {
        // Height follows the content; initView fixes the header container to a width-based aspect.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutId() {
        return 2131494035;
    }

    @Override
    public void initView() {
        // Without arguments, roomType stays 0 and roomId and mLiveRankTag stay null, and
        // initTabLayout then builds no tabs.
        if (getArguments() != null) {
            roomType = getArguments().getInt(KEY_LIVE_TYPE);
            roomId = getArguments().getString(KEY_ROOM_ID);
            mLiveRankTag = (LiveRankTag) getArguments().getSerializable(KEY_LIVE_RANK_TAB);
        }
        initTabLayout();
        ViewGroup.LayoutParams layoutParams = mCslInfoContainer.getLayoutParams();
        int realScreenWidth = ScreenUtils2.getRealScreenWidth(getContext());
        // Height is width × 514/375, truncated: 375 px gives 514 and 1080 px gives 1480.
        layoutParams.height = (int) (realScreenWidth * 514f / 375f);
        mCslInfoContainer.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams tabParams = (ViewGroup.MarginLayoutParams) mTabLayout.getLayoutParams();
        // The tab top margin and, below, the close area's height are fixed fractions of that
        // height. For 514 px they come to about 81 and 51 px before truncation.
        tabParams.topMargin = (int) (layoutParams.height * 0.15758754F);
        mTabLayout.setLayoutParams(tabParams);

        ViewGroup.LayoutParams layoutParams1 = mViewTopClose.getLayoutParams();
        layoutParams1.height = (int) (layoutParams.height * 0.09922179F);
        mViewTopClose.setLayoutParams(layoutParams1);

        // The rank number uses the Brown regular typeface supplied by ViewUtil.
        tvRankNum.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    @Override
    public TrackDialogData makeTrackData(View contentView, boolean create) {
        // Same tracking title every time, whatever the view or create flag.
        TrackDialogData trackDialogData = new TrackDialogData();
        trackDialogData.setTitle("新直播小时热度榜");
        return trackDialogData;
    }

    @OnClick({2131298506, 2131301081, 2131303614})
    public void onClick(View view) {
        // Rapid repeat clicks are dropped. Every button except close does nothing until
        // rankData has arrived.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (rankData == null && view.getId() != 2131303614) {
            return;
        }
        switch (view.getId()) {
            case 2131303614:
                close();
                break;
            case 2131298506: {
                // The rule dialog is shown only while the host activity exists and is not
                // finishing; its body is the rank rule text.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                CommonDialog commonDialog = CommonDialog.newInstance();
                commonDialog.setTitle("规则说明");
                commonDialog.setBodyText(rankData.getRankRule());
                commonDialog.setRightButtonText("我知道了");
                commonDialog.showDialog(getActivity());
            }
            break;
            case 2131301081:
                // Type 1 closes, then calls onHourRankClick. Type 2 shows the not-on-rank reason
                // only when it is non-empty, with an empty title if none is given. Type 3 closes,
                // then calls toShare. Type 4 opens the route, then closes. Any other value does
                // nothing.
                int buttonType = rankData.getButtonType();
                if (buttonType == 1) {
                    if (onHourListener != null) {
                        close();
                        onHourListener.onHourRankClick();
                    }
                } else if (buttonType == 2) {
                    if (!TextUtils.isEmpty(rankData.getNotOnRankReason())) {
                        String notOnRankReasonTitle = rankData.getNotOnRankReasonTitle();
                        CommonDialog commonDialog = CommonDialog.newInstance();
                        commonDialog.setTitle(TextUtils.isEmpty(notOnRankReasonTitle) ? "" : notOnRankReasonTitle);
                        commonDialog.setBodyText(rankData.getNotOnRankReason());
                        commonDialog.setRightButtonText("我知道了");
                        commonDialog.showDialog(getActivity());
                    }
                } else if (buttonType == 3) {
                    if (onHourListener != null) {
                        close();
                        onHourListener.toShare();
                    }
                } else if (buttonType == 4) {
                    if (!TextUtils.isEmpty(rankData.getButtonRoute())) {
                        // The route is opened with this dialog's context before close() runs.
                        SchemeUtil.openUrl(getContext(), rankData.getButtonRoute());
                        close();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        super.receiveEvent(message);
        // Any exception here, such as a payload that is not RankData, is caught and dropped, and
        // the previous rankData stays in place.
        try {
            if (message.getCode() == 3016) {
                rankData = (RankData) message.getData();
                initBottom();
            } else if (message.getCode() == 3017) {
                close();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to event delivery. rankData is set nowhere but receiveEvent, so the bottom bar
        // depends on this.
        return true;
    }

    //底部按钮点击回调
    public interface OnHourListener {
        /**
         * Called by button type 1 (onHourRankClick) and type 3 (toShare), each after the dialog
         * has closed.
         */
        void onHourRankClick();

        void toShare();
    }

    public void setOnHourListener(OnHourListener onHourListener) {
        // Read only at click time, so it can be set any time before the user taps.
        this.onHourListener = onHourListener;
    }
}
