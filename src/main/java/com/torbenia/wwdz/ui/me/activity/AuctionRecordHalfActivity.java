/*
 * Shows a web page from the url extra in a bottom half-sheet that slides up on open and slides
 * down before closing. initView finishes at once when there is no url, reuses a
 * BaseWebViewFragment already in the container or adds a new one, and shows the title bar only
 * when asked. Back presses and taps on the outer view go to the fragment's toFinish. finish itself
 * works in two phases through isClosing: the first call plays the 250 ms exit animation, and the
 * delayed second call really closes.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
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

@Route(
	path = "/WwUser/halfAuctionRecord"
)
public class AuctionRecordHalfActivity extends BaseActivity {
	String url;
	private BaseWebViewFragment webFragment;
	@BindView(2131300763)
	WwdzTitleBar titleView;

	@BindView(2131296474)
	View parentView;

	/**
	 * False until the exit animation starts; it then makes the next finish call close for real and
	 * blocks a second animation.
	 */
	private boolean isClosing = false;

	// 自定义标题
	public static final String EXTRA_SHOW_TITLE_BAR = "showClosebtn";

	public static final String EXTRA_REFRESH_BUTTON = "hideRefresh";

	public static final String EXTRA_TITLE_BAR = "barTitle";

	@Override
	public int getLayoutId() {
		return 2131492910;
	}

	@Override
	public void initToolBar() {

	}

	@Override
	public void initView() {
		if (null == getIntent()) {
			finish();
			return;
		}
		url = getIntent().getStringExtra("url");
		String showRefresh = getIntent().getStringExtra(EXTRA_REFRESH_BUTTON);
		String showTitleBar = getIntent().getStringExtra(EXTRA_SHOW_TITLE_BAR);
		String barTitle = getIntent().getStringExtra(EXTRA_TITLE_BAR);
		if (TextUtils.isEmpty(url)) {
			finish();
			return;
		}

		// After the activity is recreated, the fragment is already in the container; reusing it
		// keeps a second copy from being added.
		if (null == webFragment && getSupportFragmentManager().findFragmentById(R.id.content_framelayout) instanceof BaseWebViewFragment) {
			webFragment = (BaseWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.content_framelayout);
		}
		if (null == webFragment) {
			// Refresh is hidden only when the hideRefresh extra is exactly "1"; null or any other
			// value keeps it visible.
			webFragment = BaseWebViewFragment.newInstance(url);
			// 设置不显示刷新按钮
			webFragment.setShowRefresh(!ValueUtils.equalsSafe("1", showRefresh));
			getSupportFragmentManager().beginTransaction().add(R.id.content_framelayout, webFragment).commit();
		}

		// Only the exact string "true" shows the bar; it then gets the given title and its
		// status-bar spacer is hidden.
		if ("true".equals(showTitleBar)) {
			titleView.setTitle(barTitle);
			titleView.setVisibility(View.VISIBLE);
			titleView.setStatusHeightVisibility(View.GONE);

		} else {
			titleView.setVisibility(View.GONE);
		}

		animateEnter();
	}

	@OnClick(2131296474)
	public void clickToClose(View view){
		onBackPressed();
	}

	private void animateEnter() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_dialog_enter);
		animation.setDuration(250);
		parentView.startAnimation(animation);
	}

	private void animateExit() {
		if (isClosing) return;

		isClosing = true;
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_dialog_exit);
		// fillAfter keeps the sheet at its end position while the 250 ms delay runs, until the
		// activity closes.
		animation.setFillAfter(true);
		animation.setDuration(250);
		parentView.startAnimation(animation);
		// The delay equals the animation length, so the second finish call arrives when the sheet
		// has just finished sliding out.
		parentView.postDelayed(new Runnable() {
			@Override
			public void run() {
				AuctionRecordHalfActivity.this.finish();
			}
		}, 250);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The custom transition is set before super.onCreate so it applies to this opening.
		overridePendingTransition(R.anim.h5_half_dialog_activity_enter, R.anim.h5_half_dialog_activity_exit_2);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void finish() {
		// Closes for real only once animateExit has set isClosing; the first call made from
		// anywhere runs the animation instead.
		if (isClosing) {
			super.finish();
			overridePendingTransition(R.anim.h5_half_dialog_activity_exit_2, R.anim.h5_half_dialog_activity_exit);
		} else {
			animateExit();
		}
	}

	@Override
	public void onBackPressed() {
		// Without a web fragment there is nothing to ask first, so the sheet animates out
		// directly.
		if (webFragment == null) {
			finish();
			return;
		}
		webFragment.toFinish();
	}

	@Override
	public String getPageTitle() {
		return "买家_出价记录";
	}

	@Override
	public int isEnableSwipeBack() {
		return -1;
	}
}
