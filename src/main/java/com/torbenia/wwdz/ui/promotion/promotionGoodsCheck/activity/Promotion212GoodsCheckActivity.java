/*
 * Shows the goods of one promotion activity in three status tabs, each a child fragment in a view
 * pager, with a drop-down that narrows everything to one session. initView reads the activity id
 * and closed flag from the route params, then builds the tab titles, then the tabs and fragments,
 * and only then fires the session and count requests. Two fields tie the parts together. sessionId
 * is sent with every count request and pushed into each fragment on reload. selectedSessionIndex
 * marks the popup's current row. A session pick, the empty-view reload and bus events each end in
 * a count request, and session picks and bus events also reload fragments.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.fragment.Promotion212GoodsCheckChildFragment;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.ActivitySessionModel;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.PromotionGoodsCountModel;
import com.torbenia.wwdz.ui.promotion.service.PromotionService;
import com.torbenia.wwdz.ui.session.popup.SessionSelectPopup;
import com.torbenia.wwdz.uikit.utils.DateUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opened through ARouter at this path; the activity id and closed flag arrive as string params
 * that initView reads from mParams.
 */
@Route(path = "/auction/checkActivityGoods")
public class Promotion212GoodsCheckActivity extends BaseActivity {

    @BindView(R.id.emptyView)
    EmptyView emptyView;

    @BindView(R.id.vp_order)
    NoScrollViewPager vpOrder;

    @BindView(R.id.xtb_order)
    XTabLayout xtbOrder;

    @BindView(R.id.tv_check_session)
    TextView mTvSession;
    @BindView(R.id.iv_session_select)
    ImageView mIvSessionSelect;
    @BindView(R.id.view_activity_session)
    View mViewActivitySession;

    @BindView(R.id.btn_sign)
    Button mBtnSign;

    /**
     * Tab labels in tab order; positions 0, 1 and 2 must match the tabs the count callback
     * rewrites and the fragment indices receiveEvent uses.
     */
    private final List<String> tabTitles = new ArrayList<>();;

    /**
     * One child fragment per tab, in tab order; null until setupTabs runs, so onSessionSelected
     * and receiveEvent rely on initView having finished.
     */
    private List<Fragment> fragments;

    private String activityId;
    /**
     * Session filter sent with count requests and passed to fragment reloads; null until a row is
     * picked, then that session's id, or an empty string for the all-sessions row.
     */
    private String sessionId;
    /**
     * Popup rows: a synthetic all-sessions entry at index 0 followed by the server's sessions;
     * created in initView and refilled by loadSessions.
     */
    private List<ActivitySessionModel> sessions;
    /**
     * Starts at 0, the all-sessions row, so picking that row before any other choice is ignored by
     * onSessionSelected.
     */
    private int selectedSessionIndex = 0;
    /**
     * Created lazily on first show, so its two callbacks are registered once.
     */
    private SessionSelectPopup sessionPopup;
    /**
     * Parsed isItemApplyClosed param, -1 when absent; only the value 1 hides the sign button and
     * makes getActivityIsFinished return true.
     */
    private int itemApplyClosed = -1;

    /**
     * 更新场次 & 打开popup
     * @param isShowSingle 是否需要打开场次的popup
     */
    private void loadSessions(boolean isShowSingle) {
        // Fetches the sessions for activityId. A non-empty result rebuilds the rows and shows the
        // selector bar; an empty or null result hides it. Example: two server sessions give three
        // rows, all-sessions plus the two. Exceptions while building the request are logged, and a
        // failed request leaves rows and visibility as they were.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("activityId", activityId);
            WwdzNet.getInstance().createService(PromotionService.class).getSession(
                    map).subscribe(new WwdzObserver<WwdzNetResponse<List<ActivitySessionModel>>>(this) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<List<ActivitySessionModel>> response) {
                    if (response.getData() != null) {
                        // Cleared only when a payload arrived, so a null payload hides the bar but
                        // keeps the previous rows.
                        sessions.clear();
                        List<ActivitySessionModel> data = response.getData();
                        if (data.size() > 0) {
                            mViewActivitySession.setVisibility(View.VISIBLE);
                            //添加默认场次
                            ActivitySessionModel activitySessionModel = new ActivitySessionModel();
                            // onSessionSelected recognises the synthetic row by this exact prefix
                            // text and clears the filter for it.
                            activitySessionModel.setSessionPrefix("全部场次");
                            sessions.add(activitySessionModel);
                            sessions.addAll(data);

                            // Only the tap path passes true, so the popup opens once that first
                            // load lands; startup and reload loads stay silent.
                            if (isShowSingle) {
                                showSessionPopup();
                            }
                        } else {
                            mViewActivitySession.setVisibility(View.GONE);
                        }
                    } else {
                        mViewActivitySession.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<ActivitySessionModel>> response) {

                }
            });
        } catch (Exception exception) {
            LogConfig.logInfo("PromotionGoodsCheckActivity" + exception.getMessage());
        }
    }

    /**
     * 状态标题
     */
    private void setupTabs() {
        try {
            if (xtbOrder == null) {
                return;
            }
            //清除原有的tab
            xtbOrder.removeAllTabs();

            //viewpager添加fragment
            fragments = new ArrayList<>();
            // One tab and one fragment per title; the fragment gets the activity id and its tab
            // index.
            for (int i = 0; i < tabTitles.size(); i++) {
                xtbOrder.addTab(xtbOrder.newTab().setText(tabTitles.get(i)));
                fragments.add(Promotion212GoodsCheckChildFragment.newInstance(activityId, i));
            }

            //设置adapter
            OrderTabAdapter adapter = new OrderTabAdapter(getSupportFragmentManager(),
                    fragments, tabTitles);
            vpOrder.setNoScroll(false);
            vpOrder.setAdapter(adapter);
            // With three pages, a limit of three keeps the other pages in range, so switching tabs
            // does not destroy them.
            vpOrder.setOffscreenPageLimit(tabTitles.size());
            xtbOrder.setupWithViewPager(vpOrder);

            //tab 固定
            xtbOrder.setTabMode(XTabLayout.MODE_FIXED);
            // Opens on the second tab; getTabAt(1) needs at least two titles.
            xtbOrder.getTabAt(1).select();
        } catch (Exception e) {

        }
    }

    /**
     * 统一刷新：场次+tab数量
     */
    private void refreshAll() {
        // Runs both startup requests again; wired as the empty view's reload action.
        getPromotionGoodsCount();
        loadSessions(false);
    }

    /**
     * 场次选择回调
     * @param selectedPos  选择的场次index
     * @param session 选择的场次数据
     */
    private void onSessionSelected(int selectedPos, ActivitySessionModel session) {
        // Dismissed first, so the dismiss callback resets the arrow even when the pick is then
        // ignored.
        sessionPopup.dismiss();

        // Skips null rows and re-picks of the current row, avoiding a needless count request and
        // reload of every fragment.
        if (session == null || selectedSessionIndex == selectedPos) {
            return;
        }

        //只需要保留当前选中的场次sessionId & index
        sessionId = String.valueOf(session.getSessionId());
        selectedSessionIndex = selectedPos;

        sessionId = String.valueOf(session.getSessionId());
        //显示时间+前缀
        if ("全部场次".equals(session.getSessionPrefix())) {
            // The synthetic row's own id is overwritten, so the filter becomes the empty string.
            sessionId = "";
            mTvSession.setText("全部场次");
        } else {
            // Example: prefix 2 renders 第2场： followed by the start and end times, each passed
            // through DateUtils.formatDateMinute.
            mTvSession.setText(String.format("第%s场：%s - %s",
                    session.getSessionPrefix(), DateUtils.formatDateMinute(session.getStartTime()), DateUtils.formatDateMinute(session.getEndTime())));
        }
        //修改场次，刷新数量+列表
        getPromotionGoodsCount();
        // Each tab gets the new filter, so the lists match the counts just requested.
        for (int i = 0; i < fragments.size(); i++) {
            ((Promotion212GoodsCheckChildFragment) fragments.get(i)).reloadWithSession(sessionId);
        }
    }

    /**
     * 场次popup dismiss回调
     */
    private void onSessionPopupDismissed() {
        // Runs however the popup closes, restoring the collapsed look set by setSessionArrowState.
        setSessionArrowState(false);
    }

    private void initTabTitles() {
        if (tabTitles == null) {
            return;
        }
        tabTitles.clear();
        // Zero placeholders shown until the count response rewrites each tab's text.
        tabTitles.add("审核中 " + 0);
        tabTitles.add("已通过 " + 0);
        tabTitles.add("未通过 " + 0);
    }

    /**
     * 改变场次选择器的展开/关闭状态效果
     *
     * @param isExpand 是否展开
     */
    private void setSessionArrowState(boolean isExpand) {
        // showSessionPopup sets the expanded state (one text colour, arrow selected); the dismiss
        // callback sets the collapsed state (the other colour, arrow unselected).
        if (isExpand) {
            mTvSession.setTextColor(getResources().getColor(2131099813));
            mIvSessionSelect.setSelected(true);
        } else {
            mTvSession.setTextColor(getResources().getColor(2131099760));
            mIvSessionSelect.setSelected(false);
        }
    }

    /**
     * 场次选择
     */
    private void showSessionPopup() {
        // Built once; later calls reuse the instance and the callbacks bound to onSessionSelected
        // and onSessionPopupDismissed.
        if (sessionPopup == null) {
            sessionPopup = new SessionSelectPopup(this);
            //回调处理
            sessionPopup.setListener(this::onSessionSelected);
            sessionPopup.setOnDismissListener(this::onSessionPopupDismissed);
        }

        // Rows and the highlighted index are pushed only while closed, so a repeat call on an open
        // popup leaves them untouched.
        if (!sessionPopup.isShowing()) {
            sessionPopup.updateSessions(sessions, selectedSessionIndex);
        }
        setSessionArrowState(true);
        // Anchored under the session bar.
        sessionPopup.showAsDropDown(mViewActivitySession);
    }

    public boolean getActivityIsFinished() {
        // True only when the isItemApplyClosed param parsed to 1; the default -1 gives false.
        return itemApplyClosed == 1;
    }

    /**
     * 获取待审核、已通过或未通过的商品数量
     */
    public void getPromotionGoodsCount() {
        // Requests the three status counts for activityId filtered by sessionId, then writes them
        // into tabs 0, 1 and 2, so setupTabs must already have created three tabs. Example: counts
        // 5, 3 and 1 give 待审核 5, 已通过 3 and 未通过 1. Exceptions while building the request are
        // logged.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("activityId", activityId);
            map.put("sessionId", sessionId);
            WwdzNet.getInstance().createService(PromotionService.class).getEnrollGoodsCount(map).subscribe(
                    new WwdzObserver<WwdzNetResponse<PromotionGoodsCountModel>>(this) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<PromotionGoodsCountModel> promotionGoodsCountModelWwdzNetResponse) {
                            if (promotionGoodsCountModelWwdzNetResponse.getData() != null) {
                                // Any non-null payload switches the empty view to its content.
                                emptyView.showContent();
                                PromotionGoodsCountModel countModel = promotionGoodsCountModelWwdzNetResponse.getData();
                                //更新tabTitles
                                String unAuditedTitle = "待审核 " + countModel.getUnauditedNum();
                                xtbOrder.getTabAt(0).setText(unAuditedTitle);
                                String passTitle = "已通过 " + countModel.getPassNum();
                                xtbOrder.getTabAt(1).setText(passTitle);
                                String notPassTitle = "未通过 " + countModel.getNotPassNum();
                                xtbOrder.getTabAt(2).setText(notPassTitle);
                            }
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PromotionGoodsCountModel> wwdzNetResponse) {
                            // A toast appears only when a response body with a non-empty message
                            // came back; other failures show nothing.
                            if (wwdzNetResponse != null) {
                                if (!TextUtils.isEmpty(wwdzNetResponse.getMessage())) {
                                    ToastUtils.showToastText(App.getInstance(), wwdzNetResponse.getMessage());
                                }
                            }
                        }
                    }
            );
        } catch (Exception e) {
            LogConfig.logInfo("PromotionGoodsCheckActivity" + e.getMessage());
        }
    }

    /**
     * 设置标题栏标题
     */
    @Override
    public void initToolBar() {
        setWhiteTitleBar("查看商品");
    }

    /**
     * 数据初始化
     */
    @Override
    public void initView() {
        // Params replace the defaults only when non-empty; a missing activityId stays null in
        // every request and fragment.
        if (mParams != null) {
            if (!TextUtils.isEmpty(mParams.get("activityId"))) {
                activityId = mParams.get("activityId");
            }
            if (!TextUtils.isEmpty(mParams.get("isItemApplyClosed"))) {
                itemApplyClosed = ValueUtils.parseIntSafe(mParams.get("isItemApplyClosed"));
            }
        }
        // Hidden only when the flag is exactly 1.
        mBtnSign.setVisibility(itemApplyClosed == 1 ? View.GONE : View.VISIBLE);
        // Must exist before a session callback or a tap on the selector touches it.
        sessions = new ArrayList<>();

        emptyView.setReloadClickListener(this::refreshAll);
        // Titles come first because setupTabs sizes the tabs and fragments from them; both follow
        // the param read, so fragments receive the activity id.
        initTabTitles();
        setupTabs();

        //请求场次数据
        loadSessions(false);
        //请求商品数量
        getPromotionGoodsCount();
    }

    /**
     * 点击事件
     *
     * @param view 控件
     */
    @OnClick({R.id.view_activity_session, R.id.btn_sign})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_activity_session:
                // With rows loaded the popup opens at once; otherwise a load runs first and opens
                // it on success.
                if (ValueUtils.isNotEmptyCollection(sessions)) {
                    showSessionPopup();
                } else {
                    loadSessions(true);
                }
                break;
            case R.id.btn_sign:
                // Passes the activity id and a fixed third argument to the upload page.
                WWDZRouterJump.toUploadGood(this, activityId, "51");
                break;
        }
    }

    /**
     * 接受到event的处理
     * @param eventMessage event
     */
    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        // Code 1022 refreshes the counts and reloads only the first two tabs; 1001 refreshes the
        // counts and reloads all three; other codes are ignored.
        switch (eventMessage.getCode()) {
            case 1022:
                getPromotionGoodsCount();
                ((Promotion212GoodsCheckChildFragment) fragments.get(0)).reloadWithSession(sessionId);
                ((Promotion212GoodsCheckChildFragment) fragments.get(1)).reloadWithSession(sessionId);
                break;
            case 1001:
                getPromotionGoodsCount();
                ((Promotion212GoodsCheckChildFragment) fragments.get(0)).reloadWithSession(sessionId);
                ((Promotion212GoodsCheckChildFragment) fragments.get(1)).reloadWithSession(sessionId);
                ((Promotion212GoodsCheckChildFragment) fragments.get(2)).reloadWithSession(sessionId);
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on bus delivery, which is what routes events into receiveEvent.
        return true;
    }

    /**
     * 绑定页面
     *
     * @return id
     */
    @Override
    public int getLayoutId() {
        return 2131493041;
    }
}
