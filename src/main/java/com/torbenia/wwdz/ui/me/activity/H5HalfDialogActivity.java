/*
 * Shows a web page, passed as a URL-encoded intent extra, inside a half-screen dialog-style
 * activity. initView decodes the URL, reuses a web fragment already in the container or adds a new
 * one, plays an enter animation and shows or hides the title bar from extras. Closing takes two
 * calls to finish: the first sets closing and starts a 250 ms exit animation, and a delayed second
 * call really finishes. Back presses and taps on the parent view go to the web fragment's toFinish
 * when one exists.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseWebViewFragment;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;

import com.torbenia.wwdz.util.StringUtil;

import java.net.URLDecoder;

@Route(path = "/mine/h5HalfDialog")
public class H5HalfDialogActivity extends BaseActivity {
    private BaseWebViewFragment webFragment;
    /**
     * Values for the url and pageTitle keys are expected URL-encoded and are decoded as UTF-8.
     */
    public static final String EXTRA_JUMP_URL = "url";
    public static final String EXTRA_PAGE_TITLE = "pageTitle";
    /**
     * A value of "1" hides the fragment's refresh button; any other value, or none, shows it.
     */
    public static final String EXTRA_REFRESH_BUTTON = "hideRefresh";
    /**
     * The title bar appears only when this value is exactly "true".
     */
    public static final String EXTRA_SHOW_TITLE_BAR = "showClosebtn";
    public static final String EXTRA_TITLE_BAR = "barTitle";
    /**
     * The same view is animated on enter and exit and closes the page when tapped.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(2131296474)
    View mParentView;
    @BindView(2131300763)
    WwdzTitleBar titleView;

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return 2131492910;
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.h5_half_dialog_activity_enter, R.anim.h5_half_dialog_activity_exit_2);
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes the exit animation run once and lets the delayed finish call pass through to the real
     * finish.
     */
    private boolean closing = false;

    private void animateClose() {
        if (closing) return;
        closing = true;
        Animation popExitAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_dialog_exit);
        // Fill-after keeps the view at its final position until finish runs, so it does not snap
        // back.
        popExitAnim.setFillAfter(true);
        popExitAnim.setDuration(250);
        mParentView.startAnimation(popExitAnim);
        // The delay matches the 250 ms duration; by then closing is true, so this finish call
        // really finishes.
        mParentView.postDelayed(this::finish, 250);
    }

    private void animateEnter() {
        Animation popExitAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_dialog_enter);
        popExitAnim.setDuration(250);
        mParentView.startAnimation(popExitAnim);
    }

    @OnClick(2131296474)
    public void clickToClose(View view) {
        onBackPressed();
    }

    @Override
    public void finish() {
        // The first call only animates; the second, with closing set, finishes and applies the
        // exit transition.
        if (closing) {
            super.finish();
            overridePendingTransition(R.anim.h5_half_dialog_activity_exit_2, R.anim.h5_half_dialog_activity_exit);
        } else animateClose();
    }

    @Override
    public String getPageTitle() {
        try {
            String urlEncode = getIntent().getStringExtra(EXTRA_PAGE_TITLE);
            // Falls back to the fixed title when the extra is empty, decodes to empty, or decoding
            // throws.
            if (StringUtil.isEmpty(urlEncode)) return "半弹窗";
            String e = URLDecoder.decode(urlEncode, "UTF-8");
            if (StringUtil.isNotEmpty(e)) { return e; }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "半弹窗";
    }

    @Override
    public void initView()  {
        // 外部传入url
        if (getIntent() == null) {
            finish();
            return;
        }
        String urlEncode = getIntent().getStringExtra(EXTRA_JUMP_URL);
        String showTitleBarEncode = getIntent().getStringExtra(EXTRA_SHOW_TITLE_BAR);
        String titleBarName = getIntent().getStringExtra(EXTRA_TITLE_BAR);

        if (StringUtil.isEmpty(urlEncode)) {
            finish();
            return;
        }
        try {
            String url = URLDecoder.decode(urlEncode, "UTF-8");
            // Reuses a fragment the fragment manager restored into the container, so a recreated
            // activity does not add a second one.
            if (webFragment == null && getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof BaseWebViewFragment) {
                webFragment = (BaseWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
            }
            if (webFragment == null) {
                webFragment = BaseWebViewFragment.newInstance(url);

                String hide = getIntent().getStringExtra(EXTRA_REFRESH_BUTTON);
                webFragment.setShowRefresh(!ValueUtils.isEqual("1", hide));

                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, webFragment)
                        .commit();
            }
            // Runs on every initView, including when the fragment was reused.
            animateEnter();

            if ("true".equals(showTitleBarEncode)) {
                titleView.setTitle(titleBarName);
                titleView.setVisibility(View.VISIBLE);
                titleView.setStatusHeightVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A decode failure or any other exception closes the page.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragment, back goes straight to the animated close.
        if (webFragment == null) {
            finish();
            return;
        }
        // Closing is left to the fragment's toFinish instead of finishing here.
        webFragment.toFinish();
    }
}
