/*
 * Small card shown while the user is queued for a link in another room. showQueueStatus makes it
 * visible, loads the anchor avatar with rounded left corners and installs a tap handler bound to
 * that model. A tap opens a confirm dialog asking whether to return to the link room. Confirming
 * routes to the model's confirm link and hides the card. Each showQueueStatus call replaces the
 * tap handler, so the dialog uses the model from the latest call.
 */
package com.torbenia.wwdz.ui.live.link.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import butterknife.ButterKnife;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzNewTipsDialog;
import com.torbenia.wwdz.image.FileRequestBuilder;
import com.torbenia.wwdz.image.GlideWith;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.torbenia.wwdz.ui.live.link.model.LiveUserLinkQueueStatusModel;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.example.modelcommon.R;

public class LiveUserOtherRoomWaitLinkView extends FrameLayout {

    @BindView(R.id.ivAvatar)
    ImageView mIvAvatar;

    public LiveUserOtherRoomWaitLinkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveUserOtherRoomWaitLinkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this frame before ButterKnife.bind, because binding looks up
     * mIvAvatar among the inflated children.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(2131494602, this);
        ButterKnife.bind(this);
    }

    private void showBackToRoomDialog(LiveUserLinkQueueStatusModel model){
        ((WwdzBaseDialog) WwdzNewTipsDialog.newInstance()
                .setContent("确定返回连麦直播间？")
                .setGravity(Gravity.CENTER)
                .setLeftAction("取消")
                .setCommonAction("确定")
                .setCommonActionListener(new WwdzNewTipsDialog.OnTipsClickListener() {
                    @Override
                    public void onClick(WwdzNewTipsDialog dialog) {
                        if (ClickFilter.isFastClick()) {
                            return;
                        }
                        // Routing and hiding happen together and only when a confirm link is
                        // present; with an empty link the confirm tap leaves the card as it is.
                        if (ValueUtils.isStringNotEmpty(model.getConfirmBtnLink())) {
                            RouteUtils.route(getContext(), model.getConfirmBtnLink());
                            hide();
                        }
                    }
                }))
                .show(getContext());
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showQueueStatus(LiveUserLinkQueueStatusModel model) {
        // A null model is ignored without touching visibility, so the card keeps whatever state it
        // had.
        if (model == null) {
            return;
        }
        setVisibility(VISIBLE);
        FileRequestBuilder<Drawable> requestBuilder = GlideWith.with(this).load(model.getAnchorAvatar());
        // CenterCrop runs first, so the 8 dp rounding, applied to the left corners only with zero
        // margin, shapes the image after it has been cropped.
        requestBuilder.transform(new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(ViewUtil.dpToPx(8.0F), 0,
                        RoundedCornersTransformation.CornerType.LEFT)
                )
        );
        requestBuilder.into(mIvAvatar);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackToRoomDialog(model);
            }
        });
    }
}
