/*
 * Shows one official image at full screen width, sizing its height from the image's own aspect
 * ratio and hiding the image view when there is no URL. ButterKnife binds ivRes from the inflated
 * layout, so the bind call must follow the inflate call.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.ImageBean;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;

public class LiveOfficialImageView extends FrameLayout {

    @BindView(2131298480)
    ImageView ivRes;

    public LiveOfficialImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveOfficialImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_official_image, this);
        ButterKnife.bind(this);
    }

    public void setData(ImageBean imageBean) {
        try {
            // If either dimension is 0, resizing is skipped, which also avoids dividing by zero,
            // and the height stays as inflated.
            if (imageBean.getHeight() != 0 && imageBean.getWidth() != 0) {
                ViewGroup.LayoutParams layoutParams = ivRes.getLayoutParams();
                // Multiplying before dividing keeps precision in integer math. For example, a
                // screen width of 1080 with a 750 by 500 image gives 1080 * 500 / 750 = 720.
                layoutParams.height = (ScreenUtils2.getRealScreenWidth(getContext()) * imageBean.getHeight()) / imageBean.getWidth();
                ivRes.setLayoutParams(layoutParams);
            }
            if (ValueUtils.isNotEmptyText(imageBean.getUrl())) {
                ivRes.setVisibility(View.VISIBLE);
                ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageBean.getUrl()).build(), ivRes);
            } else {
                ivRes.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
