/*
 * Shows one story image for a live official channel page, inflated and bound in either
 * constructor. setData loads the image and makes a tap open the model's jump URL, or hides the
 * image when there is no URL. Unlike the resource banner, it does no sizing, tracking or click
 * debouncing.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.LiveOfficialStoryChildModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;

/**
 * @describe: 直播官方频道 达人故事
 */
public class LiveOfficialStoryView extends FrameLayout {

    @BindView(2131298480)
    ImageView ivRes;

    public LiveOfficialStoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public LiveOfficialStoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_view_official_story_layout, this);
        ButterKnife.bind(this);
    }

    public void setData(LiveOfficialStoryChildModel model) {
        try {
            // A missing image object and an empty URL both hide the image, so a recycled view
            // never keeps an old picture visible.
            if (model.getImage() != null && ValueUtils.isNotEmptyText(model.getImage().getUrl())) {
                ivRes.setVisibility(VISIBLE);
                ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getImage().getUrl()).build(), ivRes);
                ivRes.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads the jump URL from the captured model at tap time; an
                        // empty URL makes the tap do nothing.
                        if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
                            SchemeUtil.openUrl(getContext(), model.getJumpUrl());
                        }
                    }
                });
            } else {
                ivRes.setVisibility(GONE);
            }
        } catch (Exception e) {
            // A null model lands here and is only logged.
            e.printStackTrace();
        }

    }
}
