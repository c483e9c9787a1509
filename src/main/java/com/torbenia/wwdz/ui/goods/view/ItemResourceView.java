/*
 * Shows a provider logo and, once setResource has run, makes the whole view a tap target that
 * routes to the given shop id. Each constructor path ends in initView, so image is ready before
 * setResource is called.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.image.ImageLoader;

// 商品详情--提供方
public class ItemResourceView extends LinearLayout{
	private ImageView image;

	public ItemResourceView(Context context) {
		this(context, null);
	}

	public ItemResourceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemResourceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView(){
		View view = View.inflate(getContext(), R.layout.module_view_item_resource, this);
		image = view.findViewById(R.id.iv_item_resource);
	}

	//    商品详情--提供方设置数据
	public void setResource(String logo, String shopId){
		ImageLoader.getInstance().loadImage(image.getContext(), logo, image);
		// Each call replaces the earlier click listener, so the latest shopId is the one a tap
		// uses.
		setOnClickListener(view -> {
			onResourceClick(shopId, view);
		});
	}

	//    商品详情--提供方点击跳转
	private void onResourceClick(String shopId, View view){
		// A null or empty shopId makes the tap do nothing.
		if(!TextUtils.isEmpty(shopId))
			BusinessRouter.route(getContext(), shopId);
	}
}
