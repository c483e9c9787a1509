/*
 * Shows the fan-management screen. It has a two-page pager of child fragments (shop fans at index
 * 0, exclusive fans at index 1), two radio buttons that follow the page, and the user's invitation
 * code with a copy action. Fan counts arrive as InvitationEvent posts on the default EventBus,
 * which the activity joins in initView and leaves in onDestroy. On each resume a one-step guide
 * overlay may appear. Completing it changes the guide's shared type, closes this screen and posts
 * a follow-up event.
 */
package com.torbenia.wwdz.ui.player.activity;

import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ValueUtils;
import android.graphics.Rect;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib_utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.guide.GuideStepFragment;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.ui.player.fragment.InvitationManagerChildFragment;
import com.torbenia.wwdz.ui.player.model.InvitationEvent;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.banner.IndicatorLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvitationManagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final String TAB_POSITION = "invitation_manager_position";
    public static final int TAB_POSITION1 = 0;
    public static final int TAB_POSITION2 = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private GuideStepFragment guideFragment;
    private String invitationCode;
    @BindView(R.id.invitation_manager_layout)
    View invitationManagerLayout;
    @BindView(R.id.nvp_invitation_manager)
    NoScrollViewPager nvpInvitationManager;
    @BindView(R.id.rbt_exclusive_fans_count)
    RadioButton rbtExclusiveFansCount;
    @BindView(R.id.rbt_shop_fans_count)
    RadioButton rbtShopFansCount;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    /**
     * Starting page index. It is 0 unless the 'tab_position' parameter overrides it, and must be 0
     * or 1 to match a page.
     */
    private int tabPosition = 0;
    /**
     * Holds the two page fragments given to the adapter; onDestroy clears it and sets it to null.
     */
    private List<Fragment> fragments = new ArrayList();

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10172, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar(getString(R.string.fans_manager));
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This registration pairs with the isRegistered check and unregister in onDestroy.
        EventBus.getDefault().register(this);
        // A missing or empty 'tab_position' keeps page 0; a value that parses to 1 opens the
        // exclusive-fans page.
        if (this.mParams != null && !TextUtils.isEmpty(this.mParams.get("tab_position"))) {
            this.tabPosition = ValueUtils.toInt(this.mParams.get("tab_position"));
        }
        // The code is read once here, and both the label and the copy action use this stored
        // value.
        this.invitationCode = AccountUtil.getInstance().getInvitationCode2();
        this.tvInvitationCode.setText(this.invitationCode);
        this.nvpInvitationManager.setOnPageChangeListener(this);
        initPages();
    }

    private void initPages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10174, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Creates child fragments for indices 0 and 1. The empty list passes no titles to the
            // adapter.
            for (int i = 0; i < 2; i++) {
                this.fragments.add(InvitationManagerChildFragment.newInstance(i));
            }
            this.nvpInvitationManager.setAdapter(new OrderTabAdapter(getSupportFragmentManager(), this.fragments, new ArrayList()));
            setCurrentTab(this.tabPosition);
        } catch (Exception unused) {
            LogUtil.error("InvitationManagerActivity异常拉。。。");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(InvitationEvent invitationEvent) {
        // Runs on the main thread because it writes to views; null events are dropped.
        if (PatchProxy.proxy(new Object[]{invitationEvent}, this, changeQuickRedirect, false, 10175, new Class[]{InvitationEvent.class}, Void.TYPE).isSupported || invitationEvent == null) {
            return;
        }
        updateFansCounts(invitationEvent);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // After this the list is null, so nothing may call initPages or read fragments once the
        // activity is destroyed.
        List<Fragment> list = this.fragments;
        if (list != null) {
            list.clear();
            this.fragments = null;
        }
    }

    private void updateFansCounts(InvitationEvent invitationEvent) {
        if (PatchProxy.proxy(new Object[]{invitationEvent}, this, changeQuickRedirect, false, 10177, new Class[]{InvitationEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A positive count is added in parentheses, so 12 shop followers give the shop label
        // followed by ' (12)'. Zero or a negative count shows the bare label.
        String exclusiveFansLabel = invitationEvent.getExclusiveFansCount() > 0 ? "专属粉丝 (" + invitationEvent.getExclusiveFansCount() + ")" : "专属粉丝";
        String shopFansLabel = invitationEvent.getShopFollowCount() > 0 ? "店铺粉丝 (" + invitationEvent.getShopFollowCount() + ")" : "店铺粉丝";
        this.rbtExclusiveFansCount.setText(exclusiveFansLabel);
        this.rbtShopFansCount.setText(shopFansLabel);
    }

    @OnClick({R.id.rbt_exclusive_fans_count, R.id.rbt_shop_fans_count, R.id.tv_invitation_code_copy})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10178, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        // The exclusive-fans button selects page 1 and the shop-fans button page 0, the same
        // mapping updateTabRadio uses in reverse.
        if (id == R.id.rbt_exclusive_fans_count) {
            setCurrentTab(1);
        } else if (id == R.id.rbt_shop_fans_count) {
            setCurrentTab(0);
        } else if (id == R.id.tv_invitation_code_copy && !TextUtils.isEmpty(this.invitationCode)) {
            InputMethodUtil.copyToClipboard(this, this.invitationCode);
            com.hjq.toast.ToastUtils.show(getString(R.string.player_copy_invitation_code));
        }
    }

    private void setCurrentTab(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 10179, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.nvpInvitationManager.setCurrentItem(i);
    }

    private void updateTabRadio(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 10180, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Indices other than 0 and 1 leave both buttons unchanged.
        if (i == 0) {
            this.rbtShopFansCount.setChecked(true);
        } else if (i != 1) {
        } else {
            this.rbtExclusiveFansCount.setChecked(true);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 10181, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The radio buttons follow the pager from here, since onPageSelected does nothing.
        // position is the left page of a drag, so while dragging from 0 toward 1 the shop button
        // stays checked until page 1 is fully in place.
        updateTabRadio(position);
    }

    private void showGuide() {
        // Runs only while GuideStepFragment.DEFAULT_TYPE is 55 and no guide from an earlier resume
        // is still added, so each resume shows at most one overlay.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10182, new Class[0], Void.TYPE).isSupported || GuideStepFragment.DEFAULT_TYPE != 55) {
            return;
        }
        if (this.guideFragment != null && this.guideFragment.isAdded()) {
            return;
        }
        // Highlight area in pixels: 9dp in from each side, starting 185dp from the top and 50dp
        // tall. If dp2px multiplies by a density of 2 on a 720px-wide screen, this gives left 18,
        // top 370, right 702 and bottom 470.
        Rect rect = new Rect();
        rect.left = (int) IndicatorLayout.dp2px(9.0f);
        rect.top = (int) IndicatorLayout.dp2px(185.0f);
        rect.right = (int) (ScreenUtils2.getScreenWidth(this) - IndicatorLayout.dp2px(9.0f));
        rect.bottom = rect.top + ((int) IndicatorLayout.dp2px(50.0f));
        this.guideFragment = GuideStepFragment.newInstanceWithRect(55, rect, 1, new GuideStepFragment.GuideStepListener() {
            @Override
            public void onNext() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10184, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                InvitationManagerActivity.this.guideFragment.dismiss();
                // Changing the type away from 55 stops showGuide on later resumes. The activity
                // then finishes and posts event 1000001 for whatever handles the next step.
                GuideStepFragment.DEFAULT_TYPE = 66;
                GuideStepFragment.markGuideShown();
                InvitationManagerActivity.this.finish();
                EventBus.getDefault().post(new EventMessage<>(1000001));
            }

            @Override
            public void onExit() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10185, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Exit only dismisses the overlay. DEFAULT_TYPE stays 55, so the guide shows again
                // on the next resume.
                InvitationManagerActivity.this.guideFragment.dismiss();
            }
        });
        // Shown with the platform fragment manager, not the support manager that holds the pages.
        this.guideFragment.show(getFragmentManager(), "guideStepOne");
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Checked on every resume after super.onResume, so coming back to this screen shows the
        // guide again until it is completed.
        showGuide();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_manager;
    }
}
