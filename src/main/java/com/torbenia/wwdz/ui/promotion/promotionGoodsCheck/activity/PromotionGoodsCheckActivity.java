/*
 * Shows the goods of one promotion activity in three status tabs, each a child fragment in a view
 * pager, with a session drop-down filter over both the counts and the lists. initView reads the
 * route params, builds titles, tabs and fragments in that order, and then requests the sessions
 * and the counts. sessionId holds the active filter: every count request sends it and every
 * fragment refresh receives it. selectedSessionIndex marks the popup row in use. The popup's
 * anonymous selection listener, the empty view's reload listener and bus events all funnel into
 * getPromotionGoodsCount; the selection listener and bus events also call refreshBySession on the
 * fragments.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.fragment.PromotionGoodsCheckChildFragment;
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
 * Reached through ARouter at this path; activityId and isItemApplyClosed come in as string params
 * read in initView.
 */
@Route(path = "/app/promotion_goods_check")
public class PromotionGoodsCheckActivity extends BaseActivity {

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
     * Labels in tab order; indices 0 to 2 line up with the tabs the count callback rewrites and
     * the fragments receiveEvent refreshes.
     */
    private final List<String> tabTitles = new ArrayList<>();;

    /**
     * One child fragment per tab, null until setupTabs runs; the selection listener and
     * receiveEvent index into it.
     */
    private List<Fragment> fragments;
    private String activityId;
    /**
     * Filter passed to count requests and fragment refreshes; null at start, a session id after a
     * pick, or an empty string for the all-sessions row.
     */
    private String sessionId;

    /**
     * Index 0 holds the synthetic all-sessions row, followed by the server's sessions.
     */
    private List<ActivitySessionModel> sessions;
    /**
     * Starts on the all-sessions row, so choosing that row first is a no-op.
     */
    private int selectedSessionIndex = 0;
    /**
     * Parsed isItemApplyClosed param, -1 when absent; only 1 counts as closed.
     */
    private int itemApplyClosed = -1;
    /**
     * Created on first show; its listeners capture this activity and are set once.
     */
    private SessionSelectPopup sessionPopup;

    // 更新场次 & 打开popup
    private void loadSessions(boolean isShowSingle) {
        // Loads the sessions of activityId. With at least one session it refills the rows and
        // shows the selector bar; with none, or a null payload, it hides the bar. Example: three
        // server sessions give four rows. Request-building exceptions are logged, and a failed
        // request changes nothing.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("activityId", activityId);
            WwdzNet.getInstance().createService(PromotionService.class).getSession(
                    map).subscribe(new WwdzObserver<WwdzNetResponse<List<ActivitySessionModel>>>(this) {
                @Override
                public void onSuccess(@NonNull WwdzNetResponse<List<ActivitySessionModel>> response) {
                    if (response.getData() != null) {
                        // Cleared only once a payload exists, so a null payload leaves old rows in
                        // place.
                        sessions.clear();
                        List<ActivitySessionModel> data = response.getData();
                        if (data.size() > 0) {
                            mViewActivitySession.setVisibility(View.VISIBLE);
                            //添加默认场次
                            ActivitySessionModel activitySessionModel = new ActivitySessionModel();
                            // The selection listener matches this exact prefix to clear the
                            // filter.
                            activitySessionModel.setSessionPrefix("全部场次");

                            sessions.add(activitySessionModel);
                            sessions.addAll(data);

                            // True only from the tap path, which opens the popup once the list has
                            // arrived.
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
            // The loop index doubles as the fragment's tab position, handed over together with the
            // activity id.
            for (int i = 0; i < tabTitles.size(); i++) {
                xtbOrder.addTab(xtbOrder.newTab().setText(tabTitles.get(i)));
                fragments.add(PromotionGoodsCheckChildFragment.newInstance(activityId, i));
            }

            //设置adapter
            OrderTabAdapter adapter = new OrderTabAdapter(getSupportFragmentManager(),
                    fragments, tabTitles);
            vpOrder.setNoScroll(false);
            vpOrder.setAdapter(adapter);
            // A limit equal to the page count (three) keeps the other pages in range, so switching
            // tabs does not destroy them.
            vpOrder.setOffscreenPageLimit(tabTitles.size());
            xtbOrder.setupWithViewPager(vpOrder);

            //tab 固定
            xtbOrder.setTabMode(XTabLayout.MODE_FIXED);
            // Starts on the second tab; getTabAt(1) needs at least two titles.
            xtbOrder.getTabAt(1).select();
        } catch (Exception e) {

        }
    }

    private void initTabTitles() {
        if (tabTitles == null) {
            return;
        }
        tabTitles.clear();
        // Zero placeholders until the first count response replaces each tab's text.
        tabTitles.add("待审核(" + 0 +")");
        tabTitles.add("已通过(" + 0 +")");
        tabTitles.add("未通过(" + 0 +")");
    }

    /**
     * 改变场次选择器的展开/关闭状态效果
     *
     * @param isExpand 是否展开
     */
    private void setSessionArrowState(boolean isExpand) {
        // Two visual states: the expanded one on show and the collapsed one from the dismiss
        // listener; each sets a text colour and the arrow's selected flag.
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
        // Listeners are attached only when the popup is first built.
        if (sessionPopup == null) {
            sessionPopup = new SessionSelectPopup(this);
            //回调处理
            sessionPopup.setListener(new SessionSelectPopup.SessionSelectListener() {
                @Override
                public void onSessionSelected(int position, ActivitySessionModel session) {
                    // Dismissing first lets the dismiss listener collapse the arrow, even when the
                    // pick is then ignored.
                    sessionPopup.dismiss();
                    // Null rows and the already-selected row skip the count request and the
                    // refresh of every fragment.
                    if (session != null && selectedSessionIndex != position) {
                        //只需要保留当前选中的场次sessionId & index
                        sessionId = String.valueOf(session.getSessionId());
                        selectedSessionIndex = position;

                        sessionId = String.valueOf(session.getSessionId());
                        //显示时间+前缀
                        if ("全部场次".equals(session.getSessionPrefix())) {
                            // The synthetic row's own id is replaced by an empty string as the
                            // filter.
                            sessionId = "";
                            mTvSession.setText("全部场次");
                        } else {
                            // Example: prefix 3 renders 第3场： followed by the start and end times,
                            // each passed through DateUtils.formatDateMinute.
                            mTvSession.setText("第" + session.getSessionPrefix() + "场：" + DateUtils.formatDateMinute(session.getStartTime()) +
                                    " - " + DateUtils.formatDateMinute(session.getEndTime()));
                        }
                        //修改场次，刷新数量+列表
                        getPromotionGoodsCount();
                        // Each fragment refreshes with the new filter, so the lists match the
                        // counts just requested.
                        for (int i = 0; i < fragments.size(); i++) {
                            ((PromotionGoodsCheckChildFragment) fragments.get(i)).refreshBySession(sessionId);
                        }
                    }
                }
            });
            sessionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Fires however the popup closes.
                    setSessionArrowState(false);
                }
            });
        }

        // Rows and the highlighted index are handed over only while closed, so a second call on an
        // open popup keeps them.
        if (!sessionPopup.isShowing()) {
            sessionPopup.updateSessions(sessions, selectedSessionIndex);
        }
        setSessionArrowState(true);
        sessionPopup.showAsDropDown(mViewActivitySession);
    }

    public boolean getActivityIsFinished() {
        // True only when the param parsed to 1; the default -1 gives false.
        return itemApplyClosed == 1;
    }

    /**
     * 获取待审核、已通过或未通过的商品数量
     */
    public void getPromotionGoodsCount() {
        // Fetches the three status counts for activityId and sessionId and writes them into tabs
        // 0, 1 and 2, so the tabs must already exist. Example: counts 4, 0 and 2 give 待审核 4, 已通过 0
        // and 未通过 2. Exceptions while building the request are logged.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("activityId", activityId);
            map.put("sessionId", sessionId);
            WwdzNet.getInstance().createService(PromotionService.class).getEnrollGoodsCount(map).subscribe(
                    new WwdzObserver<WwdzNetResponse<PromotionGoodsCountModel>>(this) {
                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<PromotionGoodsCountModel> promotionGoodsCountModelWwdzNetResponse) {
                            if (promotionGoodsCountModelWwdzNetResponse.getData() != null) {
                                // A non-null payload switches the empty view to its content.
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
                            // Only a response body carrying a non-empty message produces a toast.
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
        setWhiteTitleBar("查看活动商品");
    }

    /**
     * 数据初始化
     */
    @Override
    public void initView() {
        if (mParams != null) {
            // Each param replaces the default only when non-empty; without it activityId stays
            // null for every request and fragment.
            if (!TextUtils.isEmpty(mParams.get("activityId"))) {
                activityId = mParams.get("activityId");
            }
            if (!TextUtils.isEmpty(mParams.get("isItemApplyClosed"))) {
                itemApplyClosed = ValueUtils.parseIntSafe(mParams.get("isItemApplyClosed"));
            }
        }
        // The sign button is hidden only when the flag is exactly 1.
        mBtnSign.setVisibility(itemApplyClosed == 1 ? View.GONE : View.VISIBLE);
        // Has to exist before a session callback or a tap on the selector reads it.
        sessions = new ArrayList<>();

        // Reload repeats both startup requests: counts, then sessions.
        emptyView.setReloadClickListener(new EmptyView.ReloadListener() {
            @Override
            public void reloadListener() {
                getPromotionGoodsCount();
                loadSessions(false);
            }
        });
        // Titles come first because setupTabs builds one tab and fragment per title, and the
        // params were read earlier so fragments get the activity id.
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
                // Loaded rows open the popup directly; otherwise a load runs and opens it on
                // success.
                if (sessions != null && sessions.size() > 0) {
                    showSessionPopup();
                } else {
                    loadSessions(true);
                }
                break;
            case R.id.btn_sign:
                // Passes the activity id and an empty string as the third argument to the upload
                // page.
                WWDZRouterJump.toUploadGood(this, activityId, "");
                break;
        }
    }

    /**
     * 接受到event的处理
     * @param eventMessage event
     */
    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        // Code 1022 refreshes the counts and the first two tabs; 1001 refreshes the counts and all
        // three tabs; other codes do nothing.
        switch (eventMessage.getCode()) {
            case 1022:
                getPromotionGoodsCount();
                ((PromotionGoodsCheckChildFragment) fragments.get(0)).refreshBySession(sessionId);
                ((PromotionGoodsCheckChildFragment) fragments.get(1)).refreshBySession(sessionId);
                break;
            case 1001:
                getPromotionGoodsCount();
                ((PromotionGoodsCheckChildFragment) fragments.get(0)).refreshBySession(sessionId);
                ((PromotionGoodsCheckChildFragment) fragments.get(1)).refreshBySession(sessionId);
                ((PromotionGoodsCheckChildFragment) fragments.get(2)).refreshBySession(sessionId);
                break;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Enables bus delivery into receiveEvent.
        return true;
    }

    /**
     * 绑定页面
     *
     * @return id
     */
    @Override
    public int getLayoutId() {
        return 2131493043;
    }
}
