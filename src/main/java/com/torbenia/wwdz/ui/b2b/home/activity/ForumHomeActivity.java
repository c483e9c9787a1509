/*
 * Host screen for the forum home. It reads the secondTabType intent extra to choose the starting
 * sub-tab and places a ForumMainFragment into fl_content. On a click of its bound view it opens
 * the post-publishing route, but only for a logged-in user.
 */
package com.torbenia.wwdz.ui.b2b.home.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.b2b.home.fragment.ForumMainFragment;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;

@Route(path = "/b2b/activity/forumHome")
@IgnorePageTrack
public class ForumHomeActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 2131492967;
    }

    @Override
    public void initView() {
        // Any extra other than "follow" or "recommend", including a missing one, leaves the value
        // at 1 when it is passed to ForumMainFragment.newInstance.
        int secondTabType = 1; // 默认推荐tab，"follow" 切到关注tab
        if (getIntent() != null) {
            boolean adEnabled = AdSwitch.enabled;
            String type = getIntent().getStringExtra("secondTabType");
            if (TextUtils.equals(type, "follow")) {
                secondTabType = 0;
            } else if (TextUtils.equals(type, "recommend")) {
                secondTabType = 1;
            }
        }
        ForumMainFragment fragment = ForumMainFragment.newInstance(true, secondTabType);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, fragment);
        // commitAllowingStateLoss lets the replace go ahead even after state has been saved. If
        // the activity is later restored, the change can be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Connected through ForumHomeActivity_ViewBinder.
     */
    @OnClick(2131298448)
    void onViewClick(View view) {
        if (view.getId() == 2131298448){
            // Rapid repeat taps are dropped first; the route opens only when
            // AccountUtil.checkLogin reports a logged-in user.
            if (!ClickFilter.isQuickClick()) {
                if (AccountUtil.checkLogin()) {
                    RouteUtils.navigation("/b2b/activity/publishPost");
                }
            }
        }
    }
}
