/*
 * Shows up to five small sub-item images in a row, a more arrow when the list is longer, and the
 * full item count in tv_child_num. setTagData decides how many URLs to show and writes the count.
 * addTagImages creates the image views, and loadTagImage requests each picture through
 * ImageLoader.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

/**
 * description:盲盒子商品 标签列表布局
 */
public class BlindBoxGoodsChildTagView extends ConstraintLayout {

    @BindView(R.id.ll_child_tag)
    LinearLayout llChildTag;
    @BindView(R.id.tv_child_num)
    TextView tvChildNum;
    @BindView(R.id.ll_child_tag_right)
    LinearLayout llChildTagRight;

    public BlindBoxGoodsChildTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BlindBoxGoodsChildTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each image is 30dp square with a 4dp right gap, and the arrow goes last at its natural size.
     * Views are appended to whatever llChildTag already holds.
     */
    private void addTagImages(List<String> list, boolean isThereMore) {
        for (String imageUrl : list) {
            ImageView imgView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtil.dpToPx(30.0F), ViewUtil.dpToPx(30.0F));
            params.setMargins(0, 0, ViewUtil.dpToPx(4.0F), 0);
            imgView.setLayoutParams(params);
            loadTagImage(imgView, imageUrl);
            llChildTag.addView(imgView);
        }
        if (isThereMore) {
            ImageView imgView = new ImageView(getContext());
            imgView.setImageResource(R.drawable.live_ic_right_more);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgView.setLayoutParams(params);
            llChildTag.addView(imgView);
        }
    }

    /**
     * Requests the URL with the memory cache skipped and a blur radius of 4dp, converted to pixels
     * for this context.
     */
    private void loadTagImage(ImageView imgView, String imgUrl) {
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(imgView.getContext(), imgUrl);
        builder.setSkipMemoryCache(true);
        builder.setBlurRadius(ScreenUtils2.dpToPx(imgView.getContext(), 4.0F));
        ImageLoader.load(builder.build(), imgView);
    }

    private void initView() {
        View root = View.inflate(getContext(), R.layout.include_blind_goods_child_tag_view, this);
        ButterKnife.bind(this, root);
        llChildTagRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("这应该是能点击的，暂时不知道点击去哪里。");
            }
        });
    }

    /**
     * Example: 7 URLs show the first 5 images, the arrow and the count 7; 3 URLs show all 3 with
     * no arrow. Null or empty input changes nothing, including the count text.
     */
    public void setTagData(List<String> imgUrlList) {
        if (imgUrlList != null && imgUrlList.size() > 0) {
            if (imgUrlList.size() > 5) {
                addTagImages(imgUrlList.subList(0, 5), true);
            } else {
                addTagImages(imgUrlList, false);
            }
            tvChildNum.setText(String.valueOf(imgUrlList.size()));
        }
    }
}
