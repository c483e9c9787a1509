/*
 * Shows a centred confirm dialog whose title, body and button texts come from the arguments set by
 * newInstance. When a nonzero countdown is given, a one-second timer rewrites the body with the
 * remaining seconds. When the timer completes, it calls the listener's timeout callback and
 * dismisses; onDestroyView disposes that timer. Back presses and outside taps are ignored, so the
 * dialog closes only through cancel, timeout or a caller's dismiss.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.util.LogConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

public class LaunchLmDialog extends BaseDialogFragment{

	@BindView(R.id.tv_dialog_title)
	TextView tvDialogTitle;

	@BindView(R.id.tv_dialog_body)
	TextView tvDialogBody;

	@BindView(R.id.tv_dialog_cancel)
	TextView tvDialogCancel;

	@BindView(R.id.v_dialog_line)
	View vDialogLine;

	@BindView(R.id.tv_dialog_determine)
	TextView tvDialogDetermine;

	private Disposable disposable;
	/**
	 * Optional; when it is null, taps and the timeout still act on the dialog but notify no one.
	 */
	private LaunchLmDialog.ActionListener LaunchLmDialogListener;

	/**
	 * Keeps the cancel button and its divider visible.
	 */
	public static LaunchLmDialog newInstance(String title,String body,long time,String left,String right){
		return newInstance(title,body,time,left,right,false);
	}

	/**
	 * The values go into the arguments bundle, so they survive fragment recreation and are read
	 * back in initDialog under the same keys.
	 */
	public static LaunchLmDialog newInstance(String title,String body,long time,String left,String right,boolean isHideLeft){
		LaunchLmDialog launchLmDialog = new LaunchLmDialog();
		Bundle bundle = new Bundle();
		bundle.putString("title_key",title);
		bundle.putString("body_key",body);
		bundle.putString("left_text_key",left);
		bundle.putString("right_text_key",right);
		bundle.putLong("time_count_key",time);
		bundle.putBoolean("is_hide_left_key",isHideLeft);
		launchLmDialog.setArguments(bundle);
		return launchLmDialog;
	}

	@OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_determine})
	public void click(View view){
		switch (view.getId()){
			case R.id.tv_dialog_cancel:
				if (LaunchLmDialogListener != null){
					LaunchLmDialogListener.cancel();
				}
				dismiss();
				break;
			// Confirm only notifies; the dialog stays open until the caller dismisses it or the
			// countdown ends.
			case R.id.tv_dialog_determine:
				if (LaunchLmDialogListener != null){
					LaunchLmDialogListener.onDetermine();
				}
				break;
		}
	}

	@Override
	public void dismiss(){
		// Skips dismissal when the fragment has no manager, and allows state loss so the timer's
		// completion can still close it after state is saved.
		if (getFragmentManager() == null){
			return;
		}
		super.dismissAllowingStateLoss();
	}

	@Override
	protected Dialog createDialog(){
		Dialog dialog = new Dialog(getContext(),R.style.BottomEnterDialogStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_launch_lm);
		dialog.setCanceledOnTouchOutside(false);
		// Consume the back key so the dialog cannot be closed with it
		dialog.setOnKeyListener((dialog1,keyCode,event) -> keyCode == KeyEvent.KEYCODE_BACK);

		Window window = dialog.getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(wl);
		return dialog;
	}

	@Override
	protected void initDialog(Bundle savedInstanceState){
		Bundle bundle = getArguments();
		if (bundle != null){
			tvDialogTitle.setText(bundle.getString("title_key"));
			tvDialogCancel.setText(bundle.getString("left_text_key"));
			tvDialogDetermine.setText(bundle.getString("right_text_key"));
			tvDialogBody.setText(bundle.getString("body_key"));
			// A missing or zero time means no countdown, which leaves the body text static.
			long time = bundle.getLong("time_count_key",0);
			// intervalRange emits 0 through time, the first value at once. With time 3 the body
			// shows 3, 2, 1 and then 0 before the text, one second apart, and completion then
			// fires onTimeout and dismiss.
			if (time != 0 && !getActivity().isFinishing()){
				// Counts down once per second in the body text, then notifies the listener and closes
				disposable = Flowable.intervalRange(0,time + 1,0,1,TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(aLong -> tvDialogBody.setText(time - aLong + bundle.getString("body_key"))).doOnComplete(() -> {
					if (LaunchLmDialogListener != null){
						LaunchLmDialogListener.onTimeout();
					}
					dismiss();
				}).subscribe();
			}
			setLeftButtonHidden(bundle.getBoolean("is_hide_left_key"));
		}
	}

	@Override
	public void onDestroyView(){
		// Disposing stops pending ticks and the completion, so onTimeout is not called after the
		// view is destroyed.
		super.onDestroyView();
		if (disposable != null){
			disposable.dispose();
			LogConfig.logInfo("LaunchLmDialog--->onDestroyView");
		}
	}

	public void setListener(LaunchLmDialog.ActionListener LaunchLmDialogListener){
		this.LaunchLmDialogListener = LaunchLmDialogListener;
	}

	/**
	 * Hides or shows the cancel button and its divider together so the layout keeps no stray
	 * separator.
	 */
	private void setLeftButtonHidden(boolean isHideLeft){
		if (isHideLeft){
			tvDialogCancel.setVisibility(View.GONE);
			vDialogLine.setVisibility(View.GONE);
		}else{
			tvDialogCancel.setVisibility(View.VISIBLE);
			vDialogLine.setVisibility(View.VISIBLE);
		}
	}

	public interface ActionListener{
		void onDetermine();

		void cancel();

		void onTimeout();
	}
}
