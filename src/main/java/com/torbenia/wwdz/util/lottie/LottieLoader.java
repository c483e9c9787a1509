/*
 * Builder that loads one Lottie composition off the main thread and hands it to a
 * WwdzLottieAnimationView. Callers set the url and options with the chained setters and call load.
 * After the listener's onSuccess, applyTo passes the options and the loaded result to the view.
 * Loading checks LottieCache first, then chooses network, local cache file or assets by the url,
 * and compositions that load are stored back in LottieCache.
 */
package com.torbenia.wwdz.util.lottie;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LottieLoader {
    private String url;
    private String imageAssetsFolder;
    @DrawableRes
    private int placeholderRes;
    /**
     * Set on the main thread when loading completes, even when the result holds no composition. It
     * is null until then, so calling applyTo before load finishes passes null to the view.
     */
    private LottieResult<LottieComposition> task;

    /**
     * Playback defaults: loop forever, restart each cycle, and play the full 0 to 1 progress
     * range.
     */
    private int repeatCount = LottieDrawable.INFINITE;
    private int repeatMode = LottieDrawable.RESTART;
    private boolean autoPlay = false;

    private float minProgress = 0.f;
    private float maxProgress = 1.f;

    private boolean fromFile = false;

    /**
     * When true, each successful load is stored in LottieCache under the url.
     */
    private boolean cacheEnabled = true;

    public interface LoadListener {
        void onSuccess(LottieLoader lottieLoader, LottieResult<LottieComposition> lq);

        void onError();
    }

    LottieLoader() {
    }

    /**
     * Runs on an io thread. A cached url wins. Otherwise a url containing "http" loads from the
     * network, fromFile reads the named file from lottie_local_cache, and anything else is an
     * asset path. For example, "anim/star.json" with fromFile false loads from assets.
     */
    private LottieResult<LottieComposition> loadComposition(Context context) throws Exception {
        if (LottieCache.getInstance().contains(url)) {
            LogConfig.logDebug("使用预加载地址：" + url);
            return new LottieResult<>(LottieCache.getInstance().get(url));
        }
        if (url.contains("http")) {
            return LottieCompositionFactory.fromUrlSync(context, url);
        } else if (fromFile) {
            // openLocalLottieStream gives null for a missing file or one of 80 KiB or less.
            return LottieCompositionFactory.fromJsonInputStreamSync(LottieFileUtil.openLocalLottieStream(url), url);
        } else {
            return LottieCompositionFactory.fromAssetSync(context, url);
        }
    }

    public static LottieLoader create() {
        return new LottieLoader();
    }

    public LottieLoader load(Context context) {
        return load(context, null);
    }

    /**
     * An empty or null url returns at once and never calls the listener. Otherwise this also
     * returns at once, and the listener runs later on the main thread. A result without a
     * composition, or a thrown exception, calls onError.
     */
    public LottieLoader load(Context context, LoadListener listener) {
        if (TextUtils.isEmpty(url)) return this;
        Single.fromCallable(() -> loadComposition(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LottieResult<LottieComposition>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(LottieResult<LottieComposition> lottieCompositionLottieTask) {
                        // The result is kept even when it holds no composition, so applyTo passes
                        // whatever load produced.
                        task = lottieCompositionLottieTask;
                        if (task.getValue() == null) {
                            if (listener != null) listener.onError();
                            return;
                        }
                        // Only compositions that loaded are cached, keyed by url. From then on a
                        // cached url skips every other source in loadComposition.
                        if (cacheEnabled) {
                            LottieCache.getInstance().put(url, task.getValue());
                        }
                        if (listener != null)
                            listener.onSuccess(LottieLoader.this, lottieCompositionLottieTask);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) listener.onError();
                    }
                });
        return this;
    }

    /**
     * Affects loading only for urls without "http"; applyTo also passes it to the view.
     */
    public LottieLoader setFromFile(boolean fromFile) {
        this.fromFile = fromFile;
        return this;
    }

    /**
     * Must run on the main thread because it configures the view. autoPlay is the value given to
     * setKeepOriginalSize.
     */
    public void applyTo(WwdzLottieAnimationView lottieView) {
        lottieView.setPlaceHolder(placeholderRes);
        lottieView.setLottieRepeatCount(repeatCount);
        lottieView.setLottieRepeatMode(repeatMode);
        lottieView.setMinProgress(minProgress);
        lottieView.setMaxProgress(maxProgress);
        lottieView.setFromFileIS(fromFile);
        lottieView.setKeepOriginalSize(autoPlay);
        lottieView.loadAnimationOrImage(imageAssetsFolder, url, task);
    }

    public LottieLoader setUrl(String url) {
        this.url = url;
        return this;
    }

    public LottieLoader setImageAssetsFolder(String imageAssetsFolder) {
        this.imageAssetsFolder = imageAssetsFolder;
        return this;
    }

    public LottieLoader setPlaceholderRes(@DrawableRes int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public LottieLoader setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public LottieLoader setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }
}
