/*
 * Shows either a Lottie animation or a static or GIF image in one view, choosing the source in
 * loadAnimationOrImage from a remote config switch and the two paths given. Remote .json paths
 * load asynchronously through a LottieTask, local ones load synchronously from assets or a file
 * stream, and images go through ImageLoader. The lottieTask field is shared by every load: each
 * new load replaces or clears it, and the listeners of an older task see the mismatch and drop
 * their result. Repeat mode, repeat count and progress bounds are first stored by the setters and
 * take effect only when a composition is set.
 */
package com.torbenia.wwdz.view.base.lottie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.RenderMode;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.lottie.LottieFileUtil;

public class WwdzLottieAnimationView extends LottieAnimationView {
    /**
     * When true, loadLottieFile reads a local path through LottieFileUtil's stream instead of from
     * the app assets.
     */
    private boolean fromFile; // 是否从文件流加文件
    /**
     * 1 equals ValueAnimator.RESTART, so by default each loop starts again from the beginning.
     */
    private int repeatMode = 1; // 重复动画方式
    /**
     * -1 equals ValueAnimator.INFINITE, so by default the animation loops until stopped.
     */
    private int repeatCount = -1; // 重复次数
    private float minProgress = 0; // 最小进度
    private float maxProgress = 1; // 最大进度
    /**
     * 0 means no placeholder, because loadLottieImage only shows it when the id is positive.
     */
    @DrawableRes
    private int placeHolder; // 占位图

    private boolean keepOriginalSize; //保持原始大小  true 则不缩放 false 会将图片加载缩放显示在view中

    /**
     * Acts as an identity token for the latest remote load, compared by reference in the
     * listeners.
     */
    private LottieTask<LottieComposition> lottieTask; // 当前的远程lottie加载任务

    public WwdzLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Lottie looks for image assets referenced by compositions inside the lottie/ assets
        // folder.
        setImageAssetsFolder("lottie/");
    }

    public WwdzLottieAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setImageAssetsFolder("lottie/");
    }

    private void loadGifImage(String urlOrPath) {
        LogConfig.logDebug("set gif Image:" + urlOrPath);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), urlOrPath);
        requestBuilder.setPlaceholderRes(placeHolder);
        // GIFs from http(s) are requested with preload set, which loadPicImage does not do.
        requestBuilder.setPreload(true);
        ImageLoader.load(requestBuilder.build(), this);
    }

    @SuppressLint("ResourceType")
    private void loadLottieImage(String picPath, String lottiePath) {
        LogConfig.logDebug("set Lottie Image:" + lottiePath);
        LottieTask<LottieComposition> task;
        // The static placeholder shows while the remote composition downloads, and a successful
        // result replaces it.
        if (placeHolder > 0) {
            setImageResource(placeHolder);
        }
        task = LottieCompositionFactory.fromUrl(getContext(), lottiePath);
        // Stored before the listeners are attached, so the identity check holds even if the task
        // has already finished when a listener is added.
        lottieTask = task;
        task.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition lottieComposition) {
                // A newer load, or loadLottieFile or loadAnimationOrImage clearing the field, made
                // this task stale, so its composition is discarded.
                if (lottieTask != task) {
                    return;
                }
                // If the view is not visible when the result arrives, the composition is dropped
                // and nothing plays until another load.
                if (WwdzLottieAnimationView.this.getVisibility() == View.VISIBLE) {
                    setRepeatMode(repeatMode);
                    setRepeatCount(repeatCount);
                    WwdzLottieAnimationView.this.setMinAndMaxProgress(minProgress, maxProgress);
                    WwdzLottieAnimationView.this.setCompositionSafely(lottieComposition);
                }
            }
        });
        task.addFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable throwable) {
                if (lottieTask != task) {
                    return;
                }
                LogConfig.logDebug("set Lottie error set pic Image:" + picPath);
                if (WwdzLottieAnimationView.this.getVisibility() == View.VISIBLE) {
                    // Falls back to the static image from picPath, again only while the view is
                    // visible.
                    loadPicImage(picPath);
                }
            }
        });
    }

    private void loadPicImage(String urlOrPath) {
        LogConfig.logDebug("set pic Image:" + urlOrPath);
        ImageLoader.RequestBuilder requestBuilder;
        if (keepOriginalSize) {
            requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), urlOrPath);
            // Integer.MIN_VALUE for both sides is the override size used when keepOriginalSize is
            // true; otherwise the loader's default sizing applies.
            requestBuilder.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
            requestBuilder.setPlaceholderRes(placeHolder);
        } else {
            requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), urlOrPath);
            requestBuilder.setPlaceholderRes(placeHolder);
        }
        ImageLoader.load(requestBuilder.build(), this);
    }

    public void loadAnimation(String picPath, String lottiePath) {
        loadAnimationOrImage(picPath, lottiePath, null);
    }

    public void loadAnimationOrImage(String picPath, String lottiePath, final LottieResult<LottieComposition> preLottie) {
        // Clears any pending remote task first so its late result cannot overwrite whatever this
        // call loads.
        lottieTask = null;
        try {
            // The Lottie branch needs the "lottieEnable" switch, off by default, and a non-empty
            // lottiePath; otherwise control falls through to the picture path.
            if (WwdzConfigHelper.switchEnable("lottieEnable", false) && !TextUtils.isEmpty(lottiePath)) {

                String lowerCase = lottiePath.toLowerCase();
                // Checked case-insensitively: an https path ending in .JSON goes to
                // loadLottieImage, while "anim/a.json" goes to loadLottieFile, and a path without
                // .json falls through to the picture path.
                if (lowerCase.contains(".json")) {
                    //优先使用缓存的lottie
                    if (preLottie != null && preLottie.getValue() != null) {
                        // A cached composition is applied with setComposition directly and played
                        // at once, skipping any load.
                        setRepeatMode(repeatMode);
                        setRepeatCount(repeatCount);
                        setMinAndMaxProgress(minProgress, maxProgress);
                        setComposition(preLottie.getValue());
                        playAnimation();
                        return;
                    }
                    if (lowerCase.startsWith("http://") || lowerCase.startsWith("https://")) {
                        loadLottieImage(picPath, lottiePath);
                    } else {
                        loadLottieFile(lottiePath);
                    }
                    return;
                }
            }
            // An empty picPath still goes through loadPicImage, with an empty source, instead of
            // returning early.
            if (TextUtils.isEmpty(picPath)) {
                loadPicImage("");
                return;
            }
            String lowerCase = picPath.toLowerCase();
            // Only remote .gif paths use the GIF loader; a local .gif path goes to loadPicImage.
            if ((lowerCase.startsWith("http://") || lowerCase.startsWith("https://")) && lowerCase.contains(".gif")) {
                loadGifImage(picPath);
                return;
            }
            loadPicImage(picPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadLottieFile(String path) {
        // Drops any in-flight remote task so it cannot replace the composition loaded here; the
        // load below runs synchronously on the calling thread.
        lottieTask = null;
        LottieResult<LottieComposition> result;
        if (fromFile) {
            //从文件流加载
            result = LottieCompositionFactory.fromJsonInputStreamSync(
                    LottieFileUtil.openLocalLottieStream(path),
                    path
            );
        } else {
            result = LottieCompositionFactory.fromAssetSync(getContext(), path);
        }
        setRepeatMode(repeatMode);
        setRepeatCount(repeatCount);

        // When parsing fails the result's value is null, and setCompositionSafely then returns
        // without playing.
        setCompositionSafely(result.getValue());
    }

    /**
     * Null compositions are ignored; an exception from setComposition is printed and playAnimation
     * still runs.
     */
    public void setCompositionSafely(LottieComposition lottieComposition) {
        if (lottieComposition == null) {
            return;
        }
        try {
            setComposition(lottieComposition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        playAnimation();
    }

    public void setKeepOriginalSize(boolean keepSize){
        keepOriginalSize = keepSize;
    }

    @Override
    public void playAnimation() {
        // When the "lottie_software_switch" config is on, software rendering is forced before
        // playing, and the mode is not reset if the switch later turns off.
        if (WwdzConfigHelper.switchEnable("lottie_software_switch", false)) {
            setRenderMode(RenderMode.SOFTWARE);
            super.playAnimation();
        } else {
            super.playAnimation();
        }
    }

    public void setFromFileIS(boolean isFile) {
        this.fromFile = isFile;
    }

    public void setLottieRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setLottieRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /**
     * Only records the bound for the next composition set by loadAnimationOrImage or a remote
     * load; super is not called, so the animation currently playing is unchanged.
     */
    @Override
    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    @Override
    public void setMinProgress(float minProgress) {
        this.minProgress = minProgress;
    }

    public void setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
    }
}
