package com.torbenia.wwdz.ui.me.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.util.MmkvStore;
import com.torbenia.wwdz.util.ViewUtil;

/** 引导弹窗 */
public class NirvanaMineGuideDialogNew extends WwdzBaseTipsDialog {

	public static final String TAG = "NirvanaMineGuideDialogNew";

	/**
	 * Only 2 and 5 are handled; any other value keeps the layout's default image and stores no
	 * flag on skip.
	 */
	private int switchStatus = 2;

	@BindView
	ImageView iv_guide_image;
	@BindView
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
		return ViewUtil.getScreenWidth();
	}

	@Override
	protected int getDialogWidth() {
		return ViewUtil.getScreenHeight();
	}

	@Override
	public void initView() {
		if (switchStatus == 2) {
			iv_guide_image.setImageResource(2131231777);
		} else if (switchStatus == 5) {
			iv_guide_image.setImageResource(2131231778);
		}
	}

	@OnClick
	public void onViewClicked(View view) {
		int position = view.getId();
		if (position == 2131301632) {
			if (switchStatus == 2) {
				// Each status writes its own key, so the two variants are recorded separately.
				MmkvStore.getInstance().putBoolean("bkey_show_nirvana_mine_guide_2", Boolean.TRUE);
			} else if (switchStatus == 5) {
				MmkvStore.getInstance().putBoolean("bkey_show_nirvana_mine_guide_5", Boolean.TRUE);
			}
			close();
		}
	}

	/**
	 * Call before the view is created, since initView picks the image once; returns this for
	 * chaining.
	 */
	public NirvanaMineGuideDialogNew setSwitchStatus(int switchStatus) {
		this.switchStatus = switchStatus;
		return NirvanaMineGuideDialogNew.this;
	}
}
