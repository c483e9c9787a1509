/*
 * Renders the heading row of a live official channel section: title text and colour, an optional
 * title image and an optional bordered "more" button. After construction, setData is the only
 * entry point. It resets most parts on each call, so a reused view does not keep the previous
 * model's text, image or button. Colours are parsed from the model's strings with
 * Color.parseColor, with fixed defaults when a string is empty.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.LiveOfficialTitleModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.TextView_;

/**
 * @describe: 直播官方频道 标题区
 */
public class LiveOfficialTitleView extends FrameLayout {

    @BindView(2131298680)
    ImageView mIvTitleImage;
    @BindView(R.id.tv_title)
    TextView_ tvTitle;
    @BindView(2131300077)
    RelativeLayout rlMoreContainer;
    @BindView(2131302038)
    TextView tvMore;
    @BindView(2131298375)
    ImageView ivMoreArrow;

    public LiveOfficialTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public LiveOfficialTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_view_official_title_layout, this);
        ButterKnife.bind(this);
    }

    public void setData(LiveOfficialTitleModel model) {
        if (ValueUtils.isNotEmptyText(model.getTitle())) {
            tvTitle.setText(model.getTitle());
        } else {
            // Clearing the text instead of skipping it stops a reused view from showing the
            // previous title.
            tvTitle.setText("");
        }

        if (ValueUtils.isNotEmptyText(model.getTitleColor())) {
            // An unparsable colour is ignored, so the text keeps whatever colour it had before
            // rather than the default.
            try {
                tvTitle.setTextColor(Color.parseColor(model.getTitleColor()));
            } catch (Exception ingored) {
            }
        } else {
            tvTitle.setTextColor(Color.parseColor("#EACB9D"));
        }


        if (model.getImage() != null && ValueUtils.isNotEmptyText(model.getImage().getUrl())) {
            mIvTitleImage.setVisibility(VISIBLE);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getImage().getUrl());
            builder.clearPlaceholderAndError();
            ImageLoader.load(builder.build(), mIvTitleImage);
        } else {
            mIvTitleImage.setVisibility(GONE);
        }

        if (ValueUtils.isEmptyText(model.getMoreDesc())) {
            rlMoreContainer.setVisibility(GONE);
        } else {
            rlMoreContainer.setVisibility(VISIBLE);
            // The listener captures this model, and a later setData replaces it. With an empty
            // jump URL the button still shows, but taps do nothing.
            rlMoreContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
                        SchemeUtil.openUrl(getContext(), model.getJumpUrl());
                    }
                }
            });
            tvMore.setText(model.getMoreDesc());
            if (ValueUtils.isNotEmptyText(model.getMoreColor())) {
                try {
                    int color = Color.parseColor(model.getMoreColor());
                    tvMore.setTextColor(color);
                    // The container's background must be a GradientDrawable; its stroke is changed
                    // in place to a 0.7 dp border in the parsed colour.
                    GradientDrawable drawable = (GradientDrawable) rlMoreContainer.getBackground();
                    drawable.setStroke(ScreenUtils2.dpToPx(getContext(), 0.7f), color);
                    rlMoreContainer.setBackground(drawable);
                    ivMoreArrow.setColorFilter(color);
                } catch (Exception ignored) {
                    // A bad colour string stops the block at parseColor, leaving text, border and
                    // arrow colours unchanged. A failed cast can leave only the text recoloured.
                    ignored.printStackTrace();
                }

            } else {
                // Without a colour, the text, the 0.7 dp border and the arrow tint all default to
                // white. In this branch a failed GradientDrawable cast is not caught and
                // propagates to the caller.
                int color = Color.parseColor("#FFFFFF");
                tvMore.setTextColor(color);
                GradientDrawable drawable = (GradientDrawable) rlMoreContainer.getBackground();
                drawable.setStroke(ScreenUtils2.dpToPx(getContext(), 0.7f), color);
                rlMoreContainer.setBackground(drawable);
                ivMoreArrow.setColorFilter(color);
            }


        }
    }


}
