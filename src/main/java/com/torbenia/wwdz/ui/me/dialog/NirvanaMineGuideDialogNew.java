/*
 * Full-screen guide dialog whose image and skip behaviour depend on switchStatus. The status
 * defaults to 2 and can be changed with the chained setSwitchStatus before initView runs. Tapping
 * skip stores a true flag under a preference key for the current status and then closes.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.example.modelcommon.R;

/** 引导弹窗 */
public class NirvanaMineGuideDialogNew extends WwdzBaseTipsDialog {

	public static final String TAG = "NirvanaMineGuideDialogNew";

	private int switchStatus = 2;

	@BindView(R.id.iv_guide_image)
	ImageView iv_guide_image;
	@BindView(R.id.tv_guide_skip)
	TextView tv_guide_skip;

	public NirvanaMineGuideDialogNew() {
	}

	public static NirvanaMineGuideDialogNew getInstance() {
		return new NirvanaMineGuideDialogNew();
	}

	@Override
	public int getLayoutId() {
		return 2131493311;
	}

	@Override
	protected boolean isImmersedStatus() {
		return true;
	}

	@Override
	protected int getDialogHeight() {
		return ViewUtil.getScreenHeight();
	}

	@Override
	protected int getDialogWidth() {
		return ViewUtil.getScreenWidth();
	}

	@Override
	public void initView() {
		// Only statuses 2 and 5 pick an image; any other value leaves the image view as the layout
		// defines it.
		if (switchStatus == 2) {
			iv_guide_image.setImageResource(2131231777);
		} else if (switchStatus == 5) {
			iv_guide_image.setImageResource(2131231778);
		}
	}

	@OnClick(R.id.tv_guide_skip)
	public void onViewClicked(View view) {
		int position = view.getId();
		if (position == R.id.tv_guide_skip) {
			// A status other than 2 or 5 writes no flag and just closes.
			if (switchStatus == 2) {
				PreferenceUtil.getInstance().putBoolean("bkey_show_nirvana_mine_guide_2", Boolean.TRUE);
			} else if (switchStatus == 5) {
				PreferenceUtil.getInstance().putBoolean("bkey_show_nirvana_mine_guide_5", Boolean.TRUE);
			}
			close();
		}
	}

	public NirvanaMineGuideDialogNew setSwitchStatus(int switchStatus) {
		this.switchStatus = switchStatus;
		// Returns the same instance so callers can chain it after getInstance.
		return NirvanaMineGuideDialogNew.this;
	}
}
