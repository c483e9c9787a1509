/*
 * Serves ViewPager pages from a list of URLs: a URL recognised as video becomes a MyJZVideoPlayer
 * page that starts on its own after a delay, and any other URL becomes an image page. One mute
 * flag is shared by every video page and applied whenever a player reports it is prepared. Image
 * taps are reported to the tracker and then passed to the OnItemViewClickListener with the page
 * position.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dawn.videoplayerlibrary.JZMediaManager;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.common.interfaces.OnItemViewClickListener;
import com.torbenia.wwdz.image.GlideWith;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.player.LivePlayHelper;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.uikit.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageBannerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Null until update is first called with a list, and getCount treats that as zero pages.
     */
    private List<String> imgUrls;
    private OnItemViewClickListener oneClick;
    /**
     * Starts muted and is shared by all video pages this adapter builds.
     */
    private boolean isMute = true;
    /**
     * Holds the last playing state reported by any player; the mute button does nothing while it
     * is false.
     */
    private boolean isPlayer;
    private String agentTraceInfo_;

    public ImageBannerAdapter(Context context) {
        this.context = context;
    }

    public void setOneClickListener(OnItemViewClickListener listener) {
        this.oneClick = listener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return imgUrls == null ? 0 : imgUrls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String url = imgUrls.get(position);
        if (TransitionHelper.isVideoPath(url)) {
            View inflate = ViewUtil.inflateView(context,R.layout.item_media_player);
            MyJZVideoPlayer player = inflate.findViewById(R.id.player);
            ImageView imageView = inflate.findViewById(R.id.iv_music);
            // The thumbnail is a cover URL derived from the video URL, shown until playback
            // starts.
            GlideWith.with(context).load(MediaPickUtil.buildVideoCoverUrl(imgUrls.get(position))).into(player.thumbImageView);
            player.setStateInterface(new MyJZVideoPlayer.OnPlayerStateInterface() {
                @Override
                public void isPlayer(boolean isPlayer) {
                    ImageBannerAdapter.this.isPlayer = isPlayer;
                    // Also tells LivePlayHelper to suspend or resume floating playback along with
                    // this video.
                    LivePlayHelper.setFloatSuspended(isPlayer);
                }

                @Override
                public void playComplete() {

                }

                @Override
                public void isPrepared() {
                    try {
                        // Applies the shared mute flag each time a source is prepared, so a page
                        // created after the user unmuted starts with sound.
                        JZMediaManager.instance().jzMediaInterface.setVolume(isMute ? 0f : 1f, isMute ? 0f : 1f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            imageView.setImageResource(isMute ? R.drawable.ic_media_player_mute1 : R.drawable.ic_media_player_mute);
            imageView.setOnClickListener(v -> {
                try {
                    if (!isPlayer) {
                        return;
                    }
                    // Volume and icon are set to the opposite of the current flag before the flag
                    // flips, so all three stay in step.
                    JZMediaManager.instance().jzMediaInterface.setVolume(isMute ? 1f : 0f, isMute ? 1f : 0f);
                    imageView.setImageResource(isMute ? R.drawable.ic_media_player_mute : R.drawable.ic_media_player_mute1);
                    isMute = !isMute;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            player.setUp(url, 0, "");
            // Autoplay is scheduled one second later only when a network is available; otherwise
            // the page waits for the user.
            if (NetworkUtil.isNetworkAvailable(App.getInstance())) {
                MainThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null) {
                            player.startVideo();
                        }
                    }
                }, 1000);
            }
            container.addView(inflate);
            return inflate;
        }
        View inflate = ViewUtil.inflateView(context, R.layout.item_live_room_banner);
        ImageView iv_image = inflate.findViewById(R.id.iv_image);
        ImageView iv_img = inflate.findViewById(R.id.bannerReviewItem_img);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, url);
        // Image pages load with no placeholder or error image and bypass the memory cache.
        requestBuilder.clearPlaceholderAndError();
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), iv_image);

        // The transition name is built from position - 1, so page 1 is named with index 0.
        TransitionHelper.bindTransitionName(iv_img, TransitionHelper.getTransitionName(url, position-1));
        iv_image.setOnClickListener(v -> {
            // The callback receives the bannerReviewItem_img view, which carries the transition
            // name, not the tapped iv_image.
            onImageClicked(url, iv_img, position, v);
        });
        container.addView(inflate);
        return inflate;
    }

    private void onImageClicked(String url, ImageView iv_image, int position, View v) {
        // A failure while reporting the click is swallowed, so the click listener below still
        // runs.
        try {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("图片点击");
            trackViewData.setImage(url);
            trackViewData.setAgentTraceInfo_(agentTraceInfo_);
            TrackUtil.get().report().uploadElementClick(v, trackViewData);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (oneClick != null) {
            oneClick.onItemViewClick(iv_image, position);
        }
    }

    /**
     * A null list is ignored and the current pages stay. The URLs are copied into the adapter's
     * own list. notifyDataSetChanged is not called here, so the pager sees the change only once
     * the caller does that.
     */
    public void update(List<String> urls) {
        if (urls == null) {
            return;
        }

        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        imgUrls.clear();
        imgUrls.addAll(urls);
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }
}
