/*
 * Image popup whose image and target link come from setData. The optional title, button name and
 * trace info feed only the tracking data. initView loads the image into the resource view, makes
 * the close view dismiss, and makes the image open the link and then close. setData must run
 * before initView, which reads imageUrl once. title and buttonName are read later, whenever
 * tracking data is made.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class MineResourceDialog extends WwdzBaseTipsDialog {
	public static final String TAG = "MineResourceDialog";
	private String title;
	// 按钮内容
	private String buttonName;
	private String imageUrl;
	private String jumpUrl;
	private String agentTraceInfo;

	@BindView(R.id.iv_close)
	ImageView ivClose;
	@BindView(R.id.iv_resource)
	ImageView ivResource;

	private void onCloseClick(View v) {
		dismiss();
	}

	@Override
	protected int getDialogWidth() {
		// Uses the display's full width in pixels as the dialog width.
		return getContext().getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public void initView() {
		ivClose.setOnClickListener(this::onCloseClick);
		ivResource.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or empty link skips navigation, but the dialog still closes.
				if (!TextUtils.isEmpty(jumpUrl)) {
					SchemeUtil.openUrl(v.getContext(), jumpUrl);
				}
				close();
			}
		});
		ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageUrl);
		// The height is fixed at 430 dp converted to pixels; the width is passed as
		// Integer.MIN_VALUE.
		requestBuilder.setOverrideSize(Integer.MIN_VALUE, ViewUtil.dpToPx(430.0F));
		requestBuilder.clearPlaceholderAndError();
		ImageLoader.load(requestBuilder.build(), ivResource);
	}

	@Override
	public TrackDialogData makeTrackData(View targetView, boolean isClick) {
		TrackDialogData data = new TrackDialogData();
		data.setAgentTraceInfo_(agentTraceInfo);
		// TextUtils.isEmpty treats null and empty alike, so an unset title or button name falls
		// back to the fixed defaults here and on the button binding below.
		data.setTitle(!TextUtils.isEmpty(title) ? title : "买家中心弹窗");
		data.bindButtonName(R.id.iv_close, "关闭")
				.bindButtonName(2131298483, !TextUtils.isEmpty(buttonName) ? buttonName : "买家中心弹窗按钮")
				.toBind(targetView);
		return data;
	}

	@Override
	public int getLayoutId() {
		return 2131493304;
	}

	public void setAgentTraceInfo(String agentTraceInfo) {
		this.agentTraceInfo = agentTraceInfo;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public void setData(String imageUrl, String jumpUrl) {
		this.imageUrl = imageUrl;
		this.jumpUrl = jumpUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
