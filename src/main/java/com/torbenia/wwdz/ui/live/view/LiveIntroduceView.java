/*
 * Shows a live room's introduction panel: the room title, description and place through a
 * LiveDescView, plus the anchor's avatar, nickname and intro text and a follow button. setData
 * fills every part from a DoPushModel and derives the follow state from the model's collect flag.
 * updateFollowState can also be called on its own later to restyle the button. Taps on the button
 * go out through the FollowListener set with setOnFollowInterface, so the view never changes the
 * follow state itself on a tap.
 */
package com.torbenia.wwdz.ui.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;

public class LiveIntroduceView extends FrameLayout {

    /**
     * Null until setOnFollowInterface is called, and onFollowClick drops taps while it is null.
     */
    private FollowListener onFollowListener;
    LiveDescView descView;
    ImageView anchorHeadView;
    TextView anchorNickView;
    TextView followBtn;
    TextView anchorIntroView;
    public LiveIntroduceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout, so the findViewById lookups below
        // can only find their views after this line.
        View view = View.inflate(getContext(), R.layout.view_zan, this);
        descView = view.findViewById(R.id.desc_live);
        anchorHeadView = view.findViewById(R.id.anchor_head_img);
        anchorNickView = view.findViewById(R.id.anchor_nick_text);
        followBtn = view.findViewById(R.id.anchor_follow_btn);
        anchorIntroView = view.findViewById(R.id.anchor_introduce_text);
        ClickFilter.setSafeClickListener(followBtn,this::onFollowClick);
    }

    private void onFollowClick(View view) {
        if (onFollowListener != null) {
            onFollowListener.onFollow();
        }
    }

    /**
     * The lint suppression covers Activity.isDestroyed, which needs API level 17.
     */
    @SuppressLint("NewApi")
    public void updateFollowState(boolean followed) {
        // When followed is false and the host activity is already destroyed, neither branch runs
        // and the button keeps its previous look.
        if (followed) {
            followBtn.setCompoundDrawables(null, null, null, null);
            followBtn.setText("已关注");
            followBtn.setTextColor(Color.parseColor("#FF9B9B9B"));
            followBtn.setBackgroundResource(R.drawable.shape_ef_radius_999);
        } else if (!ActivityUtil.getActivity(getContext()).isDestroyed()){
            Drawable drawable = getResources().getDrawable(R.mipmap.svg_add_white);
            // setCompoundDrawables draws with the bounds already set on the drawable, so the plus
            // icon would not appear without these bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            followBtn.setCompoundDrawables(drawable, null, null, null);
            followBtn.setText("关注");
            followBtn.setTextColor(Color.parseColor("#FFFFFFFF"));
            followBtn.setBackgroundResource(R.drawable.shape_bg_follow_follow);
        }
    }

    public void setData(DoPushModel pushModel) {
        descView.setTvLiveTitle(pushModel.getRoomName());
        descView.setTvLiveDesc(pushModel.getRoomIntroduce());
        descView.setTvLiveAddress(pushModel.getSourcePlace());
        anchorNickView.setText(pushModel.getAnchorNick());
        anchorIntroView.setText(pushModel.getAnchorIntroduce());
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), pushModel.getAnchorHeadImg());
        requestBuilder.setPlaceholderRes(R.mipmap.head_img_bg);
        requestBuilder.setDontAnimate(true);
        ImageLoader.load(requestBuilder.build(), anchorHeadView);
        // Any nonzero flag counts as followed. A flag of 0 shows the white follow button with the
        // icon, and 1 or any other value shows the grey followed style.
        updateFollowState(pushModel.getCollectShopFlag() != 0);
        followBtn.setVisibility(VISIBLE);
    }

    public void setOnFollowInterface(FollowListener listener) {
        onFollowListener = listener;
    }

    public interface FollowListener{
        void onFollow();
    }
}
