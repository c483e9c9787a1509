/*
 * Holds three radio buttons for the detail, process and notes tabs, and forwards each tap to one
 * OnItemTabClickListener as a separate callback. Which tabs appear is set from outside:
 * setItemTabType relabels the first button and shows or hides the process tab, and setNotesVisible
 * toggles the notes tab. Callers can also set each button's checked state directly through the
 * three setRbt methods.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.R;

// 商品详情--select（上部分）--通过设置选择显示控件
public class ItemTabView extends RelativeLayout implements View.OnClickListener {
	private RadioButton detailRadio;
	private RadioButton processRadio;
	private RadioButton notesRadio;
	private OnItemTabClickListener tabListener;
	private int tabType;

	public ItemTabView(Context context) {
		this(context, null);
	}

	public ItemTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView(){
		View view = inflate(getContext(), R.layout.module_view_item_tab, this);
		detailRadio = view.findViewById(R.id.rbt_item_tab_detail);
		processRadio = view.findViewById(R.id.rbt_item_tab_auction_process);
		notesRadio = view.findViewById(R.id.rbt_item_tab_notes);
		bindClicks();
	}

	private void bindClicks(){
		detailRadio.setOnClickListener(this);
		processRadio.setOnClickListener(this);
		notesRadio.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Dispatch is by view id. Any other id matches no case and triggers no callback.
		switch (view.getId()){
			case R.id.rbt_item_tab_detail :
				if(tabListener != null)
					tabListener.onDetailClick();
				break;
			case R.id.rbt_item_tab_auction_process:
				if(tabListener != null)
					tabListener.onProcessClick();
				break;
			case R.id.rbt_item_tab_notes:
				if(tabListener != null)
					tabListener.onNotesClick();
				break;
		}
	}

	public void setItemTabType(int type){// 商品详情--select设置控件显示类型
		tabType = type;
		// Only 908 and 909 are handled; any other value leaves the label and the process tab
		// unchanged. 908 gives 商品详情 with the process tab gone. 909 gives 拍品详情 with the process tab
		// shown.
		if(type == 908){
			detailRadio.setText("商品详情");
			processRadio.setVisibility(GONE);
		}else if(type == 909){
			detailRadio.setText("拍品详情");
			processRadio.setVisibility(VISIBLE);
		}
	}

	public void setNotesVisible(boolean has){// 商品详情--select（上部分）--通过设置是否显示专家解读
		if(has)
			notesRadio.setVisibility(VISIBLE);
		else
			notesRadio.setVisibility(GONE);
	}

	/**
	 * Returns the same notes button that this class shows, hides and checks.
	 */
	public View getNotesView(){
		return notesRadio;
	}

	public void setRbtItemTabDetail(boolean bool){
		detailRadio.setChecked(bool);
	}
	public void setRbtItemTabNotes(boolean bool){
		notesRadio.setChecked(bool);
	}
	public void setRbtItemTabAuctionProcess(boolean bool){
		processRadio.setChecked(bool);
	}

	public interface OnItemTabClickListener {// 商品详情--select（上部分）-控件点击选择操作
		void onDetailClick();

		void onProcessClick();

		void onNotesClick();
	}

	/**
	 * Replaces any earlier listener. With null, taps notify no one.
	 */
	public void setOnItemTabClickInterface(OnItemTabClickListener onItemTabClickInterface){
		this.tabListener = onItemTabClickInterface;
	}
}
