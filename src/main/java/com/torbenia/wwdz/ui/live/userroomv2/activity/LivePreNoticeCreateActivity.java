/*
 * Hosts LivePreNoticeCreateFragment under a white title bar and is reached through the
 * "/live/previewListCreate" route. The rule route string from the intent is passed to the fragment
 * only when the fragment is first created.
 */
package com.torbenia.wwdz.ui.live.userroomv2.activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.live.userroomv2.fragment.LivePreNoticeCreateFragment;

@Route(path = "/live/previewListCreate")
public class LivePreNoticeCreateActivity extends BaseActivity {

    @Override
    public void initToolBar() {
        setWhiteTitleBar("创建直播预告");
    }

    @Override
    public void initView() {
        // This key matches the one LivePreNoticeListActivity puts in the bundle before it
        // navigates here; the value may be null if the extra is absent.
        String extra_bottom_route_h5 = getIntent().getStringExtra("extra_bottom_route_h5");
        String tag = LivePreNoticeCreateFragment.class.getSimpleName() + "tag";
        // Looking the fragment up by tag reuses one the FragmentManager restored after recreation,
        // so a second copy is not stacked in the container.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = LivePreNoticeCreateFragment.newInstance(extra_bottom_route_h5, 1);
            // commitNowAllowingStateLoss runs the add synchronously and does not throw if the
            // activity state was already saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_pre_notice_layout, fragment, tag).commitNowAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_pre_notice_create;
    }
}
