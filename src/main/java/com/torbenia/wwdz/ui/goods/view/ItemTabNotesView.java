/*
 * Shows a single image loaded through ImageLoader and cropped to fill its view. Each setNotesData
 * call starts a new load into the same ImageView.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.image.ImageLoader;

// 商品详情--专家解读
public class ItemTabNotesView extends RelativeLayout{
	private ImageView notesImage;

	public ItemTabNotesView(Context context) {
		this(context, null);
	}

	public ItemTabNotesView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemTabNotesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView(){
		View view = View.inflate(getContext(), R.layout.module_view_item_tab_notes, this);
		notesImage = view.findViewById(R.id.iv_item_tab_notes_image);
		// CENTER_CROP scales the image to cover the whole view while keeping its aspect ratio, and
		// trims the overflow.
		notesImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	public void setNotesData(String image){
		ImageLoader.getInstance().loadImage(notesImage.getContext(), image, notesImage);
	}
}
