/*
 * Inflates an end-time item layout into this LinearLayout, keeps references to its title text and
 * its RecyclerView, and fills the title from the EndTimeModel passed to setData.
 */
package com.torbenia.wwdz.ui.auction.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.EndTimeModel;

public class EndTimeView extends LinearLayout {
	public static ChangeQuickRedirect redirect;
	TextView titleView;
	RecyclerView beatList;

	public EndTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
	}

	private void initView() {
		// If the static patch redirect reports this call as handled, the patched code has run
		// instead and the original body is skipped; the numeric constant is this method's patch
		// number.
		if (PatchProxy.proxy(new Object[0], this, redirect, false, 1772, new Class[0], Void.TYPE).isSupported)
			return;

		inflate(getContext(), R.layout.module_recycle_item_end_time, this);

		titleView = (TextView) findViewById(R.id.tv_beat_title);
		beatList = (RecyclerView) findViewById(R.id.rv_beat_list);
	}

	public void setData(EndTimeModel endTimeModel) {
		if (PatchProxy.proxy(new Object[]{endTimeModel}, this, redirect, false, 1773, new Class[]{EndTimeModel.class}, Void.TYPE).isSupported)
			return;

		// titleView is only assigned in initView, which the constructor runs, so setData relies on
		// construction having finished; a null model throws here.
		titleView.setText(endTimeModel.getTitle());
		if (endTimeModel.getTimes() != null && endTimeModel.getTimes().size() > 0) {
			getContext();
		}
	}
}
