/*
 * Extends the library's standard player so that the banner adapter hears about playback through a
 * small interface of its own: the library's playing-state callback and the prepared states are
 * relayed to a single listener. It also lifts the bottom controls by 20dp and removes their
 * background.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dawn.videoplayerlibrary.JZVideoPlayer;
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.torbenia.wwdz.util.ViewUtil;

public class MyJZVideoPlayer extends JZVideoPlayerStandard {

    private OnPlayerStateInterface stateInterface;

    public MyJZVideoPlayer(Context context) {
        super(context);
    }

    public MyJZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The cast assumes the bottom container sits in a RelativeLayout; any failure is printed
        // and the player keeps its default controls layout.
        try {
            ((RelativeLayout.LayoutParams)(bottomContainer.getLayoutParams())).setMargins(0,0,0, ViewUtil.dpToPx(20f));
            bottomContainer.requestLayout();
            bottomContainer.setBackground(null);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Registered in init, so the relay exists before setStateInterface is called;
        // stateInterface is read on each callback.
        setOnPlayerStateInterface(new JZVideoPlayer.OnPlayerStateInterface() {
            @Override
            public void isPlayer(boolean isPlayer) {
                if (stateInterface != null) {
                    stateInterface.isPlayer(isPlayer);
                }
            }
        });
    }


    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }

    @Override
    public void onStatePrepared() {
        super.onStatePrepared();
        if (stateInterface != null) {
            stateInterface.isPrepared();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePreparingChangingUrl(int screen, long seek) {
        super.onStatePreparingChangingUrl(screen, seek);
        // Changing the URL also reports prepared, so the owner can reapply settings such as volume
        // to the new source.
        if (stateInterface != null) {
            stateInterface.isPrepared();
        }
    }


    public void setStateInterface(OnPlayerStateInterface stateInterface) {
        this.stateInterface = stateInterface;
    }

    public interface OnPlayerStateInterface {
        void isPlayer(boolean isPlayer);

        void playComplete();

        void isPrepared();
    }
}
