/*
 * Lists image entries in a RecyclerView backed by GoodsImagesAdapter. setNotesData replaces the
 * whole list instead of appending to it.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.adapter.GoodsImagesAdapter;

import java.util.List;

// 商品详情--拍卖流程
public class ItemTabProcessView extends RelativeLayout {
	private RecyclerView processList;
	private GoodsImagesAdapter adapter;

	public ItemTabProcessView(Context context) {
		this(context, null);
	}

	public ItemTabProcessView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemTabProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView(){
		View view = View.inflate(getContext(), R.layout.module_view_item_tab_process, this);
		processList = view.findViewById(R.id.rv_tab_process);
		// The adapter is created once here and reused for every setNotesData call.
		adapter = new GoodsImagesAdapter(getContext());
		processList.setAdapter(adapter);
		// LinearLayoutManager defaults to vertical orientation, so the entries stack one per row.
		processList.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	public void setNotesData(List<String> list){
		// Clearing first means each call shows exactly the list it is given, with no entries left
		// from an earlier call.
		adapter.clear();
		adapter.addAll(list);
	}
}
