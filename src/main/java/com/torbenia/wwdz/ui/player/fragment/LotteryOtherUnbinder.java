/*
 * Assigns the views with ids txt_doing and txt_done to a LotteryOtherFragment's fields; with no
 * listeners attached, unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.player.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LotteryOtherUnbinder<T extends LotteryOtherFragment> implements Unbinder{

	public LotteryOtherUnbinder(T target, Finder finder, Object source){
		target.doingTxt = finder.findRequiredViewAsType(source, R.id.txt_doing, "field 'doingTxt'", TextView.class);
		target.doneTxt = finder.findRequiredViewAsType(source, R.id.txt_done, "field 'doneTxt'", TextView.class);
	}

	@Override
	public void unbind(){

	}
}
