/*
 * Inflates a layout with one text view and lets callers replace its text through
 * setTvItemTabDetail. The view holds no other state.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;

// 商品详情--商品信息
public class ItemTabDetailView extends RelativeLayout{
	private TextView detailText;

	public ItemTabDetailView(Context context) {
		this(context, null);
	}

	public ItemTabDetailView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemTabDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView(){
		View view = View.inflate(getContext(), R.layout.module_view_item_tab_detail, this);
		detailText = view.findViewById(R.id.tv_item_tab_detail_text);
	}

	//    商品详情--商品信息设置数据
	public void setTvItemTabDetail(String item){
		// Each call replaces the previous text; a null item shows empty text.
		detailText.setText(item);
	}
}
