/*
 * Shows one service-score tag as an icon next to HTML-formatted text. Either constructor inflates
 * the layout into this view and binds the annotated fields through ButterKnife, so the fields can
 * be used only after construction. setData then fills both children from a tag.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.ui.live.model.LiveRoomComponentsModel;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;

public class LiveServiceScoreView extends LinearLayout{

    /**
     * These fields stay null until ButterKnife.bind in initViews fills them from the inflated
     * layout.
     */
    @BindView(2131298520)
    ImageView iv_score_icon;
    @BindView(2131298519)
    TextView iv_score_desc;
    @BindView(2131303342)
    LinearLayout view_container;

    public LiveServiceScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {

        inflate(getContext(), 2131494599, this);
        ButterKnife.bind(this);
    }

    public void setData(LiveRoomComponentsModel.ServiceScoreTag tag) {
        // Any exception, such as a null tag, is printed and swallowed. The icon request may
        // already have started when the text fails, which leaves the view partly updated.
        try {
            ImageRequestBuilder request = ImageRequestBuilder.from(getContext());
            request.loadUrl(tag.getFrontIcon());
            request.crossFade(true);
            request.into(iv_score_icon);
            iv_score_desc.setText(Html.fromHtml(tag.getScoreInRTF()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveServiceScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
