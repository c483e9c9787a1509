/*
 * A live-room card for a live official channel feed that also acts as a playable feed item.
 * setData fills the cover, live tag, room name and click routing, hides the video surface and
 * stores the stream URL as that surface's tag. The feed drives playback through the
 * IFeedListPlayItemView methods. stop fades the video surface in and starts the like animation;
 * release hides the surface and stops the animation. pause and resume hand the view to
 * FeedListPlayItemActions.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.view.FeedListPlayItemActions;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.live.manager.LikeAnimationManager;
import com.torbenia.wwdz.ui.live.model.LiveOfficialWonderfulChildModel;
import com.torbenia.wwdz.ui.live.view.likeview.LikeBtnView;
import com.torbenia.wwdz.ui.live.view.likeview.WwdzLikeView;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.view.base.living.LiveTagBean;
import com.torbenia.wwdz.view.base.living.LiveTagView;

/**
 * @describe: 直播官方频道 直播精彩（子view）
 */
public class LiveOfficialWonderfulView extends FrameLayout implements IFeedListPlayItemView {

    @BindView(2131303229)
    TXCloudVideoView v_tx_cloud_video;
    @BindView(2131298280)
    ImageView iv_live_cover;
    @BindView(2131303183)
    LiveTagView v_live_tag;
    @BindView(2131302504)
    TextView tv_room_name;
    @BindView(2131296639)
    LikeBtnView btn_like_view;
    @BindView(2131303161)
    WwdzLikeView v_like_anim;

    /**
     * Created once in initView, where the show-only like button is bound to the animation view
     * with a 3000 ms interval; it is stopped again on release and on detach.
     */
    private LikeAnimationManager likeManager;

    public LiveOfficialWonderfulView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public LiveOfficialWonderfulView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(com.torbenia.wwdz.R.layout.live_view_official_wonderful_layout, this);
        ButterKnife.bind(this);
        btn_like_view.setIsOnlyShow(true);
        likeManager = new LikeAnimationManager();
        likeManager.bind(btn_like_view, v_like_anim);
        likeManager.setIntervalMs(3000L);
    }

    @Override
    public void stop() {
        if(v_tx_cloud_video != null) {
            // Raising alpha to 1 reveals the video surface that setData and release leave
            // transparent.
            v_tx_cloud_video.animate().alpha(1).start();
        }
        if(likeManager != null) {
            likeManager.start();
        }
    }

    @Override
    public void release() {
        if(v_tx_cloud_video != null) {
            v_tx_cloud_video.animate().cancel();
            // Cancelling first stops a running fade from raising alpha again after it is set to 0.
            v_tx_cloud_video.setAlpha(0);
        }
        if(likeManager != null) {
            likeManager.stop();
        }
    }

    @Override
    public View getPlayingView() {
        // This surface carries the stream URL as its tag, set by setData.
        return v_tx_cloud_video;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.LIVE;
    }

    @Override
    public void pause() {
        FeedListPlayItemActions.release(this);
    }

    @Override
    public void resume() {
        FeedListPlayItemActions.start(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the like animation when the card leaves the window, even if release was never
        // called.
        if(likeManager != null) {
            likeManager.stop();
        }
    }

    public void setData(LiveOfficialWonderfulChildModel model) {
        // A null model leaves the previous content, listener and stream tag in place.
        if(model == null) {
            return;
        }
        try {
            // Hiding the surface first keeps a recycled card from showing the previous stream
            // until stop fades it in again.
            v_tx_cloud_video.animate().cancel();
            v_tx_cloud_video.setAlpha(0);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getCover());
            // The placeholder comes from the imported modelcommon R, while the layout above names
            // the app's R in full. The cover also bypasses the memory cache.
            builder.setPlaceholderRes(R.drawable.wwdz_ic_place_holder_square);
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), iv_live_cover);

            LiveTagBean liveTag = new LiveTagBean();
            liveTag.setTagStyle(1001);
            liveTag.setLiveStatus(model.getLiveFlag());
            liveTag.setRightText(model.getViewNumStr());
            v_live_tag.setData(liveTag);
            tv_room_name.setText(model.getLiveTheme());
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is ignored when it comes too quickly, when the login check fails, or
                    // when there is no routing link.
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    if (!AccountUtil.checkLogin()) {
                        return;
                    }
                    if (TextUtils.isEmpty(model.getRouting())) {
                        return;
                    }
                    SchemeUtil.openUrl(getContext(), model.getRouting());
                }
            });
            v_tx_cloud_video.setTag(model.getPlayUrl());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
