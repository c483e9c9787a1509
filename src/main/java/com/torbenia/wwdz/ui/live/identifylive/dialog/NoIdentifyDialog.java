/*
 * Shows a centred list of reasons fetched from the live appraisal service and reports the chosen
 * one through ReasonListener on confirm. The request starts in initDialog. On a successful,
 * non-empty reply the adapter is filled, the first reason is preselected, and taps in the adapter
 * update the selection. Cancel, confirm and outside taps all close the dialog.
 */
package com.torbenia.wwdz.ui.live.identifylive.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.identifylive.adapter.NoIdentifyAdapter;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

public class NoIdentifyDialog extends BaseDialogFragment{

	@BindView(R.id.rv_no_identify_reason)
	RecyclerView rvNoIdentifyReason;

	private NoIdentifyAdapter adapter;
	/**
	 * Null until a reply with reasons arrives; confirm sends nothing while it is empty.
	 */
	private String selectedReason;

	public static NoIdentifyDialog newInstance(){
		NoIdentifyDialog quitIdentifyDialog = new NoIdentifyDialog();
		return quitIdentifyDialog;
	}

	@OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_determine})
	public void click(View view){
		switch (view.getId()){
			case R.id.tv_dialog_cancel:
				dismiss();
				break;
			case R.id.tv_dialog_determine:
				// Both checks must pass before the listener is notified, but the dialog closes
				// either way.
				if (!TextUtils.isEmpty(selectedReason) && listener != null){
					listener.onReasonConfirmed(selectedReason);
				}
				dismiss();
				break;
		}
	}

	@Override
	public void dismiss(){
		// Avoids dismissing a fragment that is not attached to a manager.
		if (getFragmentManager() == null){
			return;
		}
		super.dismiss();
	}

	@Override
	protected Dialog createDialog(){
		Dialog dialog = new Dialog(getContext(),R.style.BottomEnterDialogStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_no_identify);
		dialog.setCanceledOnTouchOutside(true);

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
		adapter = new NoIdentifyAdapter(getActivity());
		rvNoIdentifyReason.setAdapter(adapter);
		rvNoIdentifyReason.setLayoutManager(new LinearLayoutManager(getActivity()));
		loadReasons();
	}

	private void loadReasons(){
		WwdzNet.getInstance().createService(LiveAppraisalService.class).queryNoAppraisalReason().subscribe(new WwdzObserver<WwdzNetResponse<List<String>>>(getContext()){
			@Override
			public void onSuccess(@NonNull WwdzNetResponse<List<String>> wwdzNetResponse){
				// Only code 1001 with at least one reason counts; any other reply leaves the list
				// and the selection unchanged.
				if (wwdzNetResponse.getCode() == 1001 && wwdzNetResponse.getData() != null && wwdzNetResponse.getData().size() > 0){
					List<String> reasons = wwdzNetResponse.getData();
					// Clearing first replaces any earlier entries instead of appending to them.
					adapter.clear();
					adapter.addAll(reasons);
					adapter.setListener(new NoIdentifyAdapter.OnPositionSelectedListener(){
						@Override
						public void onPositionSelected(int position){
							// Indexes the list captured from this reply, so the position must
							// refer to the same items added above.
							selectedReason = reasons.get(position);
						}
					});
					// The first reason is preselected
					selectedReason = reasons.get(0);
				}
			}

			// Failures are ignored: the list stays empty and confirm only closes the dialog.
			@Override
			public void onFailure(WwdzNetErrorType errorType,@Nullable WwdzNetResponse<List<String>> wwdzNetResponse){

			}
		});
	}

	/**
	 * Optional; without it, confirm still closes the dialog but reports nothing.
	 */
	private ReasonListener listener;

	public void setListener(ReasonListener listener){
		this.listener = listener;
	}

	public interface ReasonListener{
		void onReasonConfirmed(String reason);
	}
}
