/*
 * Drives the splash-screen ad as a state machine. startAd reads a cached JSON list of ad resources
 * from preferences, and each call also fires a network request whose result replaces that cache
 * for the next start; it then either finishes at once or binds the views and loads the first
 * resource's image. changeState is the one place the state field moves: it runs each state's side
 * effect (loading, counting shows, starting the countdown) and reports results through the
 * AdListener. A main-looper Handler carries the one-second countdown and the timeouts, and once a
 * timeout state is reached no later state is accepted. Lifecycle callbacks from the host activity
 * save the video position on pause, restart the video on resume and drop pending messages on
 * destroy.
 */
package com.torbenia.wwdz.ui.splash.ad;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.splash.model.AdResourceModel;
import com.torbenia.wwdz.util.FileChecker;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AdController implements LifecycleObserver {
    private final Activity activity;
    /**
     * Runs on the main looper, so countdown view updates happen on the UI thread. Message 111
     * carries the remaining milliseconds as a boxed Long in obj, and 222 and 333 map straight to
     * the two timeout states.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 111:
                    // The cast needs a Long, so senders pass long values (for example 0L in
                    // onSkipClick); an Integer in obj would throw here.
                    long duration = (long) msg.obj;
                    // Integer division: 3000 ms gives 3, and 2500 ms would give 2.
                    countdownSeconds = duration / 1000;
                    if (countdownText != null) {
                        countdownText.setText(String.format(Locale.CHINA, "%ss", countdownSeconds));
                    }
                    // The skip button stays visible only while seconds remain.
                    ViewUtils.setViewVisible(skipButton, countdownSeconds > 0);
                    if (countdownSeconds > 0) {
                        // Reposts itself with one second less. Starting from 3000 the text shows
                        // 3s, 2s, 1s, then 0s, and after three seconds the else branch hides it
                        // and finishes.
                        sendMessageDelayed(Message.obtain(this, 111, duration - 1000), 1000);
                    } else {
                        ViewUtils.setViewVisible(countdownText, false);
                        changeState(AdState.SUCCESS);
                    }
                    break;
                case 222:
                    changeState(AdState.REQUEST_API_TIMEOUT);
                    break;
                case 333:
                    changeState(AdState.LOAD_RESOURCE_TIMEOUT);
                    break;
            }
        }
    };

    /**
     * May stay null; every callback below checks it first.
     */
    @Nullable
    private AdListener listener;
    /**
     * startAd proceeds only from NONE, so a controller runs its flow once.
     */
    private AdState state = AdState.NONE;
    private ImageView adImage, placeholderImage;
    // 视频相关
    private ImageView videoButtonImage;
    private VideoView videoView;
    private View videoContainer;
    private TextView countdownText;
    private View skipButton;
    /**
     * -1 until onActivityPause records a playback position; loadVideo seeks to it, which lets a
     * resumed video continue where it stopped.
     */
    private int videoPosition = -1;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private AdResourceModel.DetailBean detailBean;
    /**
     * Last shown countdown value, reported as stayTime when the image is clicked or skipped.
     */
    private long countdownSeconds;
    @Nullable
    List<AdResourceModel> resourceList = null;

    // 广告接口options
    private String description;

    public AdController(AppCompatActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
    }

    /**
     * An empty URL fails at once. Otherwise a 2-second timeout is armed before the load starts and
     * the first outcome wins: success or failure cancels message 333, while a timeout that fires
     * first moves to LOAD_RESOURCE_TIMEOUT, after which changeState ignores the late result.
     */
    private void loadImage(AdResourceModel.DetailBean detailBean) {
        if (TextUtils.isEmpty(detailBean.getAdvertImgUrl())) {
            changeState(AdState.LOAD_RESOURCE_FAIL);
            return;
        }
        try {
            long startTime = System.currentTimeMillis();
            // Drops an earlier timeout so only the fresh 2000 ms one can fire.
            handler.removeMessages(333);
            handler.sendEmptyMessageDelayed(333, 2000);
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(App.getInstance(), detailBean.getAdvertImgUrl());
            builder.clearPlaceholderAndError();
            // Width is capped at the real screen width; the height keeps the image's original
            // size.
            builder.setOverrideSize(ScreenUtils2.getRealScreenWidth(App.getInstance()), Target.SIZE_ORIGINAL);
            builder.setListener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    handler.removeMessages(333);
                    changeState(AdState.SHOW_IMAGE_RESOURCE);
                    long cost = System.currentTimeMillis() - startTime;
                    LogConfig.logDebug("AdController load resource cost: " + cost + "ms");
                    // Returning false leaves the drawable to be set on the target as usual for a
                    // Glide RequestListener.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    handler.removeMessages(333);
                    changeState(AdState.LOAD_RESOURCE_FAIL);
                    return false;
                }
            });
            ImageLoader.load(builder.build(), adImage);
        } catch (Throwable e) {
            e.printStackTrace();
            handler.removeMessages(333);
            changeState(AdState.LOAD_RESOURCE_FAIL);
        }
    }

    /**
     * Starts playback from the saved position and shows the video container and button.
     * Preparation moves to SHOW_VIDEO_RESOURCE, an error to LOAD_RESOURCE_FAIL, and completion to
     * SUCCESS through the handler; no timeout is armed here.
     */
    private void loadVideo(AdResourceModel.DetailBean detailBean) {
        try {
            Uri uri = Uri.parse(detailBean.getAdvertVideo());
            videoView.setOnErrorListener((mp, arg, arg2) -> onVideoError(mp, arg, arg2));
            videoView.setOnPreparedListener(mp -> onVideoPrepared(mp));
            videoView.setOnCompletionListener(mp -> onVideoCompletion(mp));
            videoView.setVideoURI(uri);
            videoView.seekTo(videoPosition);
            videoView.start();
            ViewUtils.setViewVisible(videoContainer, true);
            ViewUtils.setViewVisible(placeholderImage, false);
            ViewUtils.setViewVisible(videoButtonImage, true);
            // 视频按钮
            if (detailBean.getAdvertVideoButton() != null) {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(activity, detailBean.getAdvertVideoButton().getUrl());
                builder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                builder.setErrorRes(2131232336);
                // The error drawable configured on the builder is what onLoadFailed receives and
                // shows.
                ImageLoader.loadTarget(builder.build(), new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        videoButtonImage.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        videoButtonImage.setImageDrawable(resource);
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
            changeState(AdState.LOAD_RESOURCE_FAIL);
        }
    }

    /**
     * Ignores a repeat of the current state and, once a timeout state was reached, every later
     * change. Otherwise the state is set, the new state's side effect runs, and onStateChanged
     * follows.
     */
    private void changeState(AdState newState) {
        if (this.state == newState) {
            return;
        }
        // 超时不再修改状态
        if (this.state == AdState.LOAD_RESOURCE_TIMEOUT || this.state == AdState.REQUEST_API_TIMEOUT) {
            return;
        }
        this.state = newState;
        switch (newState) {
            case REQUEST_API:
                // Entering REQUEST_API fires another network request; its result only refreshes
                // the cache.
                requestAdDetail();
                break;
            case REQUEST_API_FAIL:
                if (listener != null) {
                    listener.onAdAvailable(false);
                }
                break;
            case REQUEST_API_TIMEOUT:
                if (listener != null) {
                    listener.onAdAvailable(false);
                }
                break;
            case LOAD_IMAGE_RESOURCE:
                loadImage(detailBean);
                break;
            case LOAD_VIDEO_RESOURCE:
                loadVideo(detailBean);
                break;
            // Failure and timeout share one path: hide the ad image, show the placeholder and
            // report the ad as unavailable.
            case LOAD_RESOURCE_FAIL:
            case LOAD_RESOURCE_TIMEOUT:
                ViewUtils.setViewVisible(adImage, false);
                ViewUtils.setViewVisible(placeholderImage, true);
                if (listener != null) {
                    listener.onAdAvailable(false);
                }
                break;
            case SHOW_VIDEO_RESOURCE:
                // Each video show adds one to a counter stored in preferences under the cache key
                // of the video URL; handleAdData checks the image URL's counter, not this one.
                String cacheKey = FileChecker.toCacheKey(detailBean.getAdvertVideo());
                int showCount = PreferenceUtil.getInstance().getIntOrDefault(cacheKey, 0);
                showCount++;
                LogConfig.logDebug("AdController update showCount: " + showCount);
                PreferenceUtil.getInstance().putInt(cacheKey, showCount);
                break;
            case SHOW_IMAGE_RESOURCE:
                ViewUtils.setViewVisible(adImage, true);
                ViewUtils.setViewVisible(placeholderImage, false);
                // Cancels a running countdown so only one chain of 111 messages is active.
                handler.removeMessages(111);
                // 未配置时长时默认显示3秒
                long duration = (long) detailBean.getDuration() * 1000;
                if (duration <= 0) {
                    duration = 3000;
                }
                handler.sendMessage(Message.obtain(handler, 111, duration));

                // handleAdData reads this counter on later starts and skips the ad once it reaches
                // detailBean.getData(), unless the resource is the local config.
                cacheKey = FileChecker.toCacheKey(detailBean.getAdvertImgUrl());
                showCount = PreferenceUtil.getInstance().getIntOrDefault(cacheKey, 0);
                showCount++;
                LogConfig.logDebug("AdController update showCount: " + showCount);
                PreferenceUtil.getInstance().putInt(cacheKey, showCount);
                break;
            case JUMP_VP_GUIDE:
                if (listener != null) {
                    listener.onJumpGuide();
                }
                break;
            case SUCCESS:
                if (listener != null) {
                    List<AdResourceModel> resourceList = this.resourceList;
                    // True whenever the cached list had any entry, even when the ad was skipped
                    // for its time window or show limit; false only for a null or empty list.
                    boolean success = !(resourceList == null || resourceList.isEmpty());
                    listener.onAdAvailable(success);
                }
                break;
        }
        // state is assigned before the side effects. If a side effect above calls changeState
        // synchronously, for example an immediate load failure, that nested change is kept and
        // newState is not reported afterwards.
        if (listener != null && this.state == newState) {
            listener.onStateChanged(newState);
        }
    }

    private void onVideoCompleted() {
        changeState(AdState.SUCCESS);
    }

    /**
     * stayTime is the current playback position in milliseconds, or -1 when no video view was
     * found.
     */
    private void onVideoClick(View v) {
        if (detailBean == null) {
            return;
        }
        if (listener != null) {
            listener.onVideoClick(detailBean);
        }
        trackClick("video", videoView == null ? -1 : videoView.getCurrentPosition());
    }

    /**
     * Forces the countdown to zero instead of jumping to SUCCESS directly, so the handler hides
     * the text and finishes on the main looper. Tracking reports the playback position for a video
     * ad and the remaining seconds for an image ad.
     */
    private void onSkipClick(View v) {
        if (detailBean == null) {
            return;
        }
        handler.removeMessages(111);
        handler.sendMessage(Message.obtain(handler, 111, 0L));
        if (!TextUtils.isEmpty(detailBean.getAdvertVideo())) {
            trackClick("skipVideo", videoView == null ? -1 : videoView.getCurrentPosition());
        } else {
            trackClick("skipImg", countdownSeconds);
        }
        if (listener != null) {
            listener.onSkip();
        }
    }

    /**
     * Returning true marks the error as handled, which keeps VideoView from showing its own error
     * dialog.
     */
    private boolean onVideoError(MediaPlayer mp, int arg, int arg2) {
        changeState(AdState.LOAD_RESOURCE_FAIL);
        return true;
    }

    /**
     * Rescales the video view's height to keep the video's aspect ratio at the container width: a
     * 1080×1920 video in a 1080-wide container gets height 1920. Layout errors are ignored and the
     * video plays at its current size.
     */
    private void onVideoPrepared(MediaPlayer mp) {
        changeState(AdState.SHOW_VIDEO_RESOURCE);
        try {
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();
            int dw = videoContainer.getMeasuredWidth();
            float ratio = 1.0f * videoHeight / videoWidth * dw;
            videoView.getLayoutParams().height = Math.round(ratio);
            LogConfig.logDebug("height: " + videoView.getLayoutParams().height);
            videoView.setLayoutParams(videoView.getLayoutParams());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Completion is posted so SUCCESS runs in a later main-looper message rather than inside the
     * MediaPlayer callback.
     */
    private void onVideoCompletion(MediaPlayer mp) {
        handler.post(() -> onVideoCompleted());
    }

    /**
     * Stopping the countdown means the timer no longer reaches SUCCESS, so the listener takes over
     * after the click.
     */
    private void onImageClick(View v) {
        if (detailBean == null) {
            return;
        }
        handler.removeMessages(111);
        if (listener != null) {
            listener.onImageClick(detailBean);
        }
        trackClick("img", countdownSeconds);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Runs only once, from NONE. loadCachedAd always issues a fresh request as a side effect; an
     * empty or unreadable cache finishes at once through SUCCESS.
     */
    public void startAd() {
        if (this.state != AdState.NONE) {
            return;
        }
        boolean cacheAd = loadCachedAd();
        if (!cacheAd) {
            changeState(AdState.SUCCESS);
        } else {
            handleAdData();
        }
    }

    /**
     * Exceptions are swallowed so a tracking failure never interrupts the ad flow.
     */
    public void trackClick(String type, long playTime) {
        try {
            Map<String, Object> params = buildTrackParams();
            params.put("type", type);
            params.put("stayTime", playTime);
            TrackUtil.get().report().uploadADClick(activity, params);
        } catch (Exception ignore) {
        }
    }

    public void trackShow() {
        try {
            Map<String, Object> params = buildTrackParams();
            TrackUtil.get().report().uploadADShow(activity, params);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Always returns a map; if a getter throws, the params added before it are kept and the rest
     * are dropped.
     */
    private Map<String, Object> buildTrackParams() {
        Map<String, Object> params = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(description)) {
                params.put("desc", description);
            }
            if (detailBean != null) {
                params.put("jumpUrl", detailBean.getJumpUrl());
                params.put("duration", detailBean.getDuration());
                params.put("data", detailBean.getData());
                params.put("agentTraceInfo_", detailBean.getAgentTraceInfo_());
                if (detailBean.getAdvertImg() != null) {
                    params.put("advertImg", detailBean.getAdvertImg().getUrl());
                }
                params.put("advertVideo", detailBean.getAdvertVideo());
                if (detailBean.getAdvertVideoButton() != null) {
                    params.put("advertVideoButton", detailBean.getAdvertVideoButton().getUrl());
                }
            }
        } catch (Exception ignore) {
        }
        return params;
    }

    /**
     * Only the first resource and its first detail are used. The checks run in order: no resources
     * → SUCCESS, extra "true" → guide jump, no detail → SUCCESS, outside the time window →
     * SUCCESS, show limit reached → SUCCESS, otherwise the image loads.
     */
    private void handleAdData() {
        if (resourceList == null || resourceList.isEmpty()) {
            changeState(AdState.SUCCESS);
            return;
        }
        AdResourceModel resourceModel = resourceList.get(0);
        if (ValueUtils.isNotEmptyText(resourceModel.getExtra()) &&
                "true".equals(resourceModel.getExtra())) {
            changeState(AdState.JUMP_VP_GUIDE);
            return;
        }
        if (resourceModel.getDetail() == null || resourceModel.getDetail().isEmpty()) {
            changeState(AdState.SUCCESS);
            return;
        }
        try {
            long startTime = resourceModel.getDetail().get(0).getStartTime();
            long endTime = resourceModel.getDetail().get(0).getEndTime();
            // Start and end times are compared in epoch seconds and both ends are inclusive: with
            // start 100 and end 200, any current second from 100 to 200 shows the ad.
            long current = System.currentTimeMillis() / 1000;
            if (!isLocalConfig(resourceModel)) {
                if (current < startTime || current > endTime) {
                    changeState(AdState.SUCCESS);
                    return;
                }
            }
        } catch (Exception ignore) {
            // If reading the window fails, the check is skipped and the ad may still show.
            ignore.printStackTrace();
        }
        // Views must be bound before LOAD_IMAGE_RESOURCE, because loadImage and the state side
        // effects use them.
        bindViews();

        // 接口配置描述
        description = resourceModel.getDesc();
        detailBean = resourceModel.getDetail().get(0);
        LogConfig.logDebug("AdController adDetailBean: " + detailBean);
        // The show is tracked before the show-limit check, so it is reported even when the ad is
        // then skipped.
        trackShow();
        String cacheKey = FileChecker.toCacheKey(detailBean.getAdvertImgUrl());
        int showCount = PreferenceUtil.getInstance().getIntOrDefault(cacheKey, 0);
        LogConfig.logDebug("AdController " + cacheKey + ":" + showCount);
        // With getData() at 3 and a stored count of 3 the flow ends in SUCCESS without loading;
        // the local config ignores this limit and the time window.
        if (!isLocalConfig(resourceModel) && (showCount >= detailBean.getData())) {
            changeState(AdState.SUCCESS);
        } else {
            changeState(AdState.LOAD_IMAGE_RESOURCE);
        }
    }

    /**
     * adImage may be absent, but the other views are used directly and must exist in the activity
     * layout.
     */
    private void bindViews() {
        adImage = activity.findViewById(R.id.iv_ad);
        if (adImage != null) {
            adImage.setOnClickListener(v -> onImageClick(v));
        }
        placeholderImage = activity.findViewById(R.id.iv_ad_def);
        placeholderImage.setBackgroundResource(R.drawable.img_splash_card_bottom);
        countdownText = activity.findViewById(R.id.tv_count_hint);
        skipButton = activity.findViewById(R.id.btn_skip);
        videoView = activity.findViewById(R.id.videoview);
        videoButtonImage = activity.findViewById(R.id.iv_video_button);
        videoContainer = activity.findViewById(R.id.fl_video_container);
        videoButtonImage.setOnClickListener(v -> onVideoClick(v));
        skipButton.setOnClickListener(v -> onSkipClick(v));
    }

    private boolean isLocalConfig(AdResourceModel resourceModel) {
        // Matches the resourceId that saveLocalConfig writes, compared as a string while ignoring
        // case.
        return "691".equalsIgnoreCase(resourceModel.getResourceId());
    }

    /**
     * Returns true only when the cached string parses into a non-empty list; a parse error clears
     * the cache. The finally block always requests fresh data, which saveAdData stores for the
     * next start, not this one.
     */
    private boolean loadCachedAd() {
        try {
            String adResponseStr = PreferenceUtil.getInstance().getStringInStore("WWDZ_AD_DATA_TAB", "WWDZ_AD_DATA", "");
            if (!TextUtils.isEmpty(adResponseStr)) {
                LogConfig.logDebug("AdController: 广告>>数据不为空");
                resourceList = GsonUtil.fromJsonList(adResponseStr, AdResourceModel.class);
            }
            if (resourceList == null || resourceList.isEmpty()) {
                LogConfig.logDebug("AdController 广告>>response==null");
                return false;
            }
            return true;
        } catch (Exception e) {
            LogConfig.logWarn(">>>>" + e);
            PreferenceUtil.getInstance().putStringInStoreAsync("WWDZ_AD_DATA_TAB", "WWDZ_AD_DATA", "");
        } finally {
            requestAdDetail();
        }
        return false;
    }

    /**
     * Request failures and thrown errors are ignored; only a successful response is passed on to
     * be cached.
     */
    private void requestAdDetail() {
        try {
            LogConfig.logDebug("AdController: 广告接口请求了");
            Map<String, Object> map = new HashMap<>();
            map.put("resourceIds", ResourceIds.RESOURCE_IDS_44.getResourceIds());
            WwdzNet.getInstance().createService(ActivityService.class).resourceAdDetail(map)
                    .subscribe(new WwdzObserver<WwdzNetResponse<List<AdResourceModel>>>(App.getInstance()) {
                        @Override
                        public void onSuccess(WwdzNetResponse<List<AdResourceModel>> value) {
                            saveAdData(value);
                        }

                        @Override
                        public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<AdResourceModel>> response) {

                        }
                    });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the io scheduler. A null response or empty data clears the cache; otherwise the list
     * is stored as JSON for loadCachedAd to read.
     */
    private void saveAdData(WwdzNetResponse<List<AdResourceModel>> response) {
        Completable.fromAction(() -> {
            if (response == null) {
                PreferenceUtil.getInstance().putStringInStoreAsync("WWDZ_AD_DATA_TAB", "WWDZ_AD_DATA", "");
            } else {
                List<AdResourceModel> data = response.getData();
                if (data == null || data.isEmpty()) {
                    PreferenceUtil.getInstance().putStringInStoreAsync("WWDZ_AD_DATA_TAB", "WWDZ_AD_DATA", "");
                } else {
                    String listJson = GsonUtil.getGson().toJson(data);
                    PreferenceUtil.getInstance().putStringInStoreAsync("WWDZ_AD_DATA_TAB", "WWDZ_AD_DATA", listJson);
                }
            }
            LogConfig.logDebug("AdController: 广告接口保存数据了++++");
        }).subscribeOn(Schedulers.io()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    public void saveLocalConfig() {
        String localJson = "[{\"resourceId\":691,\"extra\":\"false\",\"detail\":[" +
                "{\"duration\":\"2\",\"advertImg\":{\"width\":1125,\"url\":\"https://cdn.example/static/web-static/application/app_community_guide.jpg\",\"height\":2436},\"agentTraceInfo_\":\"{\\\\\\\"elementId\\\\\\\":691,\\\\\\\"sourceId\\\\\\\":999998,\\\\\\\"sourceName\\\\\\\":\\\\\\\"\\\\\\\"}\",\"detailId\":999998}" +
                "],\"type\":0,\"desc\":\"本地写死的配置内容\"}]";
        // Stores a fixed one-entry list with resourceId 691 and a duration of 2, so the next
        // startAd shows it regardless of time window or show count.
        PreferenceUtil.getInstance().putStringInStoreAsync("WWDZ_AD_DATA_TAB", "WWDZ_AD_DATA", localJson);
    }

    // 刷新缓存数据
    public void refreshAdData() {
        // The cache is cleared before the request, so if the request fails the next startAd finds
        // no ad.
        PreferenceUtil.getInstance().putStringInStoreAsync("WWDZ_AD_DATA_TAB", "WWDZ_AD_DATA", "");
        Map<String, Object> map = new HashMap<>();
        map.put("resourceIds", ResourceIds.RESOURCE_IDS_691.getResourceIds());
        WwdzNet.getInstance().createService(ActivityService.class).resourceAdDetail(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<AdResourceModel>>>(App.getInstance()) {
                    @Override
                    public void onSuccess(WwdzNetResponse<List<AdResourceModel>> value) {
                        saveAdData(value);
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<AdResourceModel>> response) {
                    }
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        try {
            // Removing every message stops the countdown and timeouts from changing state after
            // the activity is gone.
            handler.removeCallbacksAndMessages(null);
            disposables.clear();
        } catch (Throwable ignore) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        try {
            // The position is saved only while a video is showing; it becomes the seek target when
            // the video restarts.
            if (state == AdState.SHOW_VIDEO_RESOURCE) {
                videoPosition = videoView.getCurrentPosition();
                LogConfig.logDebug("AdController: curVideoPosition " + videoPosition);
            }
        } catch (Throwable ignore) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        try {
            // Reloading through LOAD_VIDEO_RESOURCE seeks to the saved position. Once prepared it
            // returns to SHOW_VIDEO_RESOURCE, which adds one to the video show counter again.
            if (state == AdState.SHOW_VIDEO_RESOURCE) {
                changeState(AdState.LOAD_VIDEO_RESOURCE);
            }
        } catch (Throwable ignore) {
        }
    }
}
