package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

/**
 * A follow feed row that plays a moving preview (a post's animated GIF) while it is on screen. A row
 * registers itself with its adapter when it starts playing, and the adapter stops the registered rows
 * when its page is destroyed.
 */
public interface FollowPlayableHolder {
    void registerPlay();

    boolean isPlayable();

    void playGif();

    void stopGif();
}
