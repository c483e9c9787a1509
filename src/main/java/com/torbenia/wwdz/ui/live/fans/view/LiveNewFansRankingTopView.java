/*
 * Renders one top-three slot of a fans ranking: an avatar with a frame chosen by rank, a nickname,
 * member and fan level badges, and an intimacy score. bindData sets the frame and spacing from the
 * rank. It then either shows a placeholder avatar and name with all badges and the score hidden,
 * or fills every field from the model. Any exception raised while binding is caught and printed,
 * so a failure can leave the view partly updated.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.fans.model.LiveFansRankModel;
import com.torbenia.wwdz.ui.live.userroom.util.FansLevelUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.R;

public class LiveNewFansRankingTopView extends LinearLayout {
    @BindView(R.id.iv_fans_avatar)
    ImageView ivFansAvatar;
    @BindView(R.id.iv_avatar_bord)
    ImageView ivAvatarBord;
    @BindView(R.id.iv_mem_level)
    ImageView ivMemLevel;
    @BindView(R.id.tv_fans_name)
    TextView tvFansName;
    @BindView(R.id.tv_fans_score)
    TextView tvFansScore;
    @BindView(R.id.iv_fans_level)
    ImageView ivFansLevel;
    @BindView(R.id.tv_intimacy_label)
    TextView tvIntimacyLabel;
    @BindView(R.id.ll_bottom_info)
    LinearLayout mLlBottomInfo;

    public LiveNewFansRankingTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveNewFansRankingTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), 2131494596, this);
        // Binding must follow inflation, because the views it looks up come from the layout that
        // was just inflated into this view.
        ButterKnife.bind(this);
    }

    public void bindData(int rank, LiveFansRankModel data) {
        try {

            // The frame and the spacing depend only on rank, so they are set even when the slot
            // has no fan.
            ivAvatarBord.setBackgroundResource(getRankBgRes(rank));
            setBottomMargin(rank);

            // A null model marks an empty slot: a fixed avatar resource and a placeholder name are
            // shown, and the score, label and both badges are hidden.
            if (data == null) {

                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextRes(getContext(), 2131232203);
                builder.setDontAnimate(true);
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), ivFansAvatar);
                tvFansName.setText("虚位以待");
                ivMemLevel.setVisibility(View.GONE);
                tvFansScore.setVisibility(View.GONE);
                ivFansLevel.setVisibility(View.GONE);
                tvIntimacyLabel.setVisibility(View.GONE);
            } else {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getUserAvatar());
                builder.setDontAnimate(true);
                // The avatar skips the in-memory cache and the load animation, so each bind
                // requests the image again and shows it without a fade.
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), ivFansAvatar);
                tvFansName.setText(data.getUserNick());
                // The member badge first gets a drawable picked for the user level, and then that
                // same level is applied as the image level.
                ivMemLevel.setImageDrawable(FansLevelUtils.getGradeDrawable(data.getUserLevel()));
                ivMemLevel.setImageLevel(data.getUserLevel());
                ivMemLevel.setVisibility(View.VISIBLE);
                ivFansLevel.setImageResource(2131232970);
                // The fan badge always uses one resource, with the fan level applied as its image
                // level.
                ivFansLevel.setImageLevel(data.getLevel());
                ivFansLevel.setVisibility(View.VISIBLE);
                // Appending an empty string turns the score into its string form for display.
                tvFansScore.setText(data.getScore() + "");
                tvFansScore.setTypeface(ViewUtil.getDinProMediumTypeface());
                tvFansScore.setVisibility(View.VISIBLE);
                tvIntimacyLabel.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom info block gets a 14dp top margin for rank 1 and 10dp for any other rank,
     * converted to pixels; if the view is not bound yet, nothing is changed.
     */
    public void setBottomMargin(int rank){
        if(mLlBottomInfo != null){
            MarginLayoutParams mp = (MarginLayoutParams) mLlBottomInfo.getLayoutParams();
            if(rank == 1){
                mp.topMargin = ViewUtil.dpToPx(14.0F);
            }else{
                mp.topMargin = ViewUtil.dpToPx(10.0F);
            }
            mLlBottomInfo.setLayoutParams(mp);
        }
    }

    /**
     * Ranks 1, 2 and 3 each map to their own frame resource, and any other rank gets -1.
     */
    private int getRankBgRes(int rank) {
        switch (rank) {
            case 1://第一名
                return 2131624645;
            case 2://第二名
                return 2131624646;
            case 3://第三名
                return 2131624647;
            default:
                return -1;
        }

    }
}
