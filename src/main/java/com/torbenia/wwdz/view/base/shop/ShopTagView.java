/*
 * Shows a tag chip with a name beside an icon. Both constructors inflate the layout and bind its
 * views at once, so the setters can be called right after construction. The icon comes from a
 * drawable resource or a URL through ImageLoader, and both setters use the same override size and
 * clear the placeholder and error.
 */
package com.torbenia.wwdz.view.base.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;

public class ShopTagView extends LinearLayout {
    @BindView(R.id.iv_tag_icon)
    ImageView ivTagIcon;
    @BindView(R.id.tv_tag_name)
    TextView tvTagName;

    public ShopTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShopTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_shop_tag, this);
        ButterKnife.bind(this);
    }

    public void setTagWithResId(String name, int iconResId) {
        // The name is set before the image request, so it stays shown even if building or loading
        // the request throws; the exception is printed and swallowed.
        try {
            tvTagName.setText(name);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(getContext(), iconResId);
            // Integer.MIN_VALUE for both sides is the same override size that setTagWithUrl
            // passes.
            requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(), ivTagIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTagWithUrl(String name, String url) {
        // Same steps as setTagWithResId, with the icon requested from url instead of a resource
        // id.
        try {
            tvTagName.setText(name);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), url);
            requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            requestBuilder.clearPlaceholderAndError();
            ImageLoader.load(requestBuilder.build(), ivTagIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
