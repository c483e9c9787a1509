/*
 * Tips dialog that shows a message fixed at construction and closes when the confirm view is
 * tapped. Its tracking data carries the title, the message and the confirm view's label.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.example.modelcommon.R;

public class NormalTipsDialog extends WwdzBaseTipsDialog {
	@BindView(R.id.text_message)
	TextView textMessage;
	@BindView(R.id.text_confirm)
	TextView textConfirm;
	private final String message;
	private String title;

	public NormalTipsDialog(String message) {
		this.message = message;
	}

	private void onConfirmClick(View v) {
		dismiss();
	}

	@Override
	public void initView() {
		textMessage.setText(message);
		textConfirm.setOnClickListener(this::onConfirmClick);
	}

	@Override
	public TrackDialogData makeTrackData(View targetView, boolean isClick) {
		TrackDialogData data = new TrackDialogData();
		data.setTitle(title);
		data.setContent(message);
		// Reads the confirm view's current text, so tracking data can only be made once the views
		// are bound. title stays null unless setTitle was called.
		data.bindButtonName(2131300678, textConfirm.getText().toString())
				.toBind(targetView);
		return data;
	}

	@Override
	public int getLayoutId() {
		return 2131493325;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
