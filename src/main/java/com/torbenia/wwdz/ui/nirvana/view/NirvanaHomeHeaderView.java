/*
 * A RecyclerView that starts and stops one live-video view inside its header. bindLifecycle must
 * run first: it finds the dynamicTofu view, takes the first child of its ll_root frame as the live
 * view, and gives it the lifecycle. updateLivePlayback then drives that view.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu.VIPSelectedDynamicTofuLiveViewNew;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu.VIPSelectedDynamicTofuViewNew;

public class NirvanaHomeHeaderView extends RecyclerView {
    public NirvanaHomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NirvanaHomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private VIPSelectedDynamicTofuLiveViewNew liveView;

    /**
     * 自动播放视频
     */
    public void updateLivePlayback(boolean shouldPlay){
        // Does nothing until bindLifecycle has found a live view.
        if (liveView == null){
            return;
        }
        if (shouldPlay && liveView.isVideoVisible()){
            // Starts only if the view is not already playing and LivePlayHelper reports no
            // floating player.
            if(!liveView.isPlaying() && !LivePlayHelper.isFloatPlaying()){
                liveView.startPlay();
            }
        }else{
            // Reached when playback is unwanted or the video is not visible; a stopped player is
            // left alone.
            if (liveView.isPlaying()){
                liveView.stopPlay();
            }
        }
    }

    /**
     * 为直播视图绑定lifecycle
     */
    public void bindLifecycle(Lifecycle lifecycle){
        // A first child of another type throws ClassCastException at the cast, which is caught and
        // printed; liveView then keeps its earlier value, as it does when either view is absent.
        try {
            VIPSelectedDynamicTofuViewNew root = findViewById(R.id.dynamicTofu);
            if (null != root) {
                FrameLayout tofu = root.findViewById(R.id.ll_root);
                if (null != tofu && tofu.getChildCount() > 0) {
                    liveView = (VIPSelectedDynamicTofuLiveViewNew) tofu.getChildAt(0);
                    liveView.setLifecycle(lifecycle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
