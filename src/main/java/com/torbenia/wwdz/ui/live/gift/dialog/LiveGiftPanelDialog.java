/*
 * Shows the live room gift panel as a bottom dialog with two pages in a pager: the gift panel
 * fragment at index 0 and the weekly list fragment at index 1. The tab view calls onGift or
 * onGiftList to pick a page. The panel fragment calls back through LiveGiftPanelListener to close
 * the dialog or to slide it after the pay dialog is dismissed. Room id, user id and the visibility
 * listener must be set before initView runs, because initView copies the ids into the pages'
 * parameter and reports the panel as shown. onDestroy reports it as hidden.
 */
package com.torbenia.wwdz.ui.live.gift.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.live.fans.adapter.LiveFansIntimatePagerAdapter;
import com.torbenia.wwdz.ui.live.gift.fargment.LiveGiftPanelFragment;
import com.torbenia.wwdz.ui.live.gift.fargment.LiveGiftPanelListener;
import com.torbenia.wwdz.ui.live.gift.fargment.LiveGiftWeekListFragment;
import com.torbenia.wwdz.ui.live.gift.model.GiftConfigModel;
import com.torbenia.wwdz.ui.live.gift.model.GiftWeekListParam;
import com.torbenia.wwdz.ui.live.gift.view.LiveGiftSelectView;
import com.torbenia.wwdz.ui.live.monitor.TrackReporter;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.JsonUtils;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.SimplePageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description:直播间礼物面板
 */
public class LiveGiftPanelDialog extends WwdzBaseBottomDialog implements LiveGiftSelectView.OnGiftTabListener, LiveGiftPanelListener {

    @BindView(R.id.cl_gift_panel_dialog)
    ConstraintLayout clGiftPanelDialog;
    @BindView(R.id.view_gift_select)
    LiveGiftSelectView viewGiftSelect;
    @BindView(R.id.dialog_pager)
    NoScrollViewPager dialogPager;

    /**
     * Set from a config switch in initView; true picks the 362 dp panel height and false the 250
     * dp one.
     */
    boolean row2;
    /**
     * Held apart from fragmentList so close can ask this page to close its recharge dialog.
     */
    private LiveGiftPanelFragment giftPanelFragment;
    private List<Fragment> fragmentList;
    private String roomId;
    private String userId;

    /**
     * Read from the cached gift config in initView and passed to both pages; it keeps its previous
     * value, 0 on a new instance, when parsing fails before it is assigned.
     */
    private int rankType;
    private OnGiftPanelInterface onGiftPanelInterface;

    public static LiveGiftPanelDialog newInstance() {
        return new LiveGiftPanelDialog();
    }

    /**
     * 关闭
     */
    @Override
    public void close() {
        super.close();
        // The isAdded check skips the call when the fragment is not attached to this dialog.
        if (null != giftPanelFragment && giftPanelFragment.isAdded()) {
            giftPanelFragment.closeRechargeDialog();
        }
    }

    /**
     * Slides the panel with a 300 ms translationY animation, from 0 to its own height in full
     * landscape and from its height back to 0 otherwise. For example, a 250 dp panel at 3x density
     * is 750 px high, so the animation runs 0→750 or 750→0.
     */
    private void dialogHideAnimation(boolean isFullLandScape) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(clGiftPanelDialog, "translationY", isFullLandScape ? 0 : clGiftPanelDialog.getHeight(), isFullLandScape ? clGiftPanelDialog.getHeight() : 0)
        );
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    @Override
    protected int getDialogHeight() {
        return super.getDialogHeight();
    }


    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_live_gift_panel_new;
    }

    @Override
    public void initView() {
        String title = "";
        try {
            // Everything up to the catch is skipped on any exception. The height is set before the
            // config is parsed, so a bad config still gets the right height. The tab listener is
            // also set before parsing, so a bad config still leaves the tabs working.
            viewGiftSelect.setOnGiftTabInterface(this);
            // The second argument makes the switch default to false, which gives the 250 dp panel.
            boolean isEnableRow2 = WwdzConfigHelper.switchEnable("isLiveGiftHeight2Row", false);
            row2 = isEnableRow2;
            ViewGroup.LayoutParams layoutParams = clGiftPanelDialog.getLayoutParams();
            layoutParams.height = ScreenUtils2.dpToPx(getActivity(), row2 ? 362 : 250);
            clGiftPanelDialog.setLayoutParams(layoutParams);

            // The config is a JSON string stored under gift_config_key; if no model comes back,
            // getRankType throws and the catch is taken with rankType and the tab title unchanged.
            String songRankJson = PreferenceUtil.getInstance().getStringOrDefault("gift_config_key", "");
            GiftConfigModel configModel = JsonUtils.fromJson(songRankJson, GiftConfigModel.class);
            rankType = configModel.getRankType();
            title = configModel.getTitle();
            // An empty title leaves the tab view's current title in place.
            if (!TextUtils.isEmpty(title)) {
                viewGiftSelect.setRbtGiftListTitle(title);
            }
        } catch (Exception e) {
            TrackReporter.getInstance().reportException("所有看播端", e, null);
        }

        //初始化viewpager
        GiftWeekListParam giftWeekListParam = new GiftWeekListParam();
        // Both pages are built from this one parameter object, so roomId and userId set after
        // initView never reach them.
        giftWeekListParam.setRoomId(roomId);
        giftWeekListParam.setUserId(userId);
        giftWeekListParam.setRankType(rankType);
        fragmentList = new ArrayList<>();
        giftPanelFragment = LiveGiftPanelFragment.newInstance(giftWeekListParam);
        // The order matters: index 0 is the gift page and index 1 the weekly list, which onGift
        // and onGiftList rely on.
        fragmentList.add(giftPanelFragment);
        fragmentList.add(LiveGiftWeekListFragment.newInstance(giftWeekListParam));
        dialogPager.setNoScroll(true);
        // The adapter returns the prebuilt instances by position, so it serves the two fragments
        // in fragmentList.
        dialogPager.setAdapter(
                new LiveFansIntimatePagerAdapter(getChildFragmentManager(), new LiveFansIntimatePagerAdapter.FansPagerSource() {

                    @Override
                    public Fragment createFragment(int position) {
                        return fragmentList.get(position);
                    }

                    @Override
                    public int getCount() {
                        return fragmentList.size();
                    }
                })
        );
        dialogPager.addOnPageChangeListener(new SimplePageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }
        });

        // Only a listener set before initView gets this shown call, while onDestroy sends the
        // hidden call to whatever listener is set by then.
        if (null != onGiftPanelInterface) {
            onGiftPanelInterface.onPanelVisibilityChanged(true);
        }
    }

    @Override
    public void onCloseDialog() {
        // Called by the panel fragment; it goes through close so the recharge dialog is closed as
        // well.
        close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != onGiftPanelInterface) {
            onGiftPanelInterface.onPanelVisibilityChanged(false);
        }
    }

    @Override
    public void onGift() {
        // The null check skips the page switch when the pager is not bound.
        if (dialogPager != null) {
            dialogPager.setCurrentItem(0);
        }
    }

    @Override
    public void onGiftList() {
        if (dialogPager != null) {
            dialogPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPayDismiss(boolean isFullLandScape) {
        // Called by the panel fragment when the pay dialog is dismissed; the flag picks the slide
        // direction.
        dialogHideAnimation(isFullLandScape);
    }

    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    /**
     * 设置礼物面板交互监听
     *
     * @param giftPanelInterface
     */
    public void setOnGiftPanelInterface(OnGiftPanelInterface giftPanelInterface) {
        onGiftPanelInterface = giftPanelInterface;
    }

    /**
     * Returns this so setRoomId and setUserId can be chained after newInstance, before initView
     * runs.
     */
    public LiveGiftPanelDialog setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public LiveGiftPanelDialog setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Implemented by the host to learn when the panel opens (from initView) and closes (from
     * onDestroy).
     */
    public interface OnGiftPanelInterface {

        /**
         * 礼物面板状态改变
         *
         * @param isShow
         */
        void onPanelVisibilityChanged(boolean isShow);

    }

}
