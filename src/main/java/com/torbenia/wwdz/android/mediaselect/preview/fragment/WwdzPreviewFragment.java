/*
 * Shows one media item of a swipeable preview, putting still images in a zoomable scale view and
 * animated or error images in a PhotoView, and drives the shared-element transitions of its host
 * activity. After the arguments are read, a remote item is first checked for a cached copy on an
 * IO thread and then loaded through Glide as a file. Still images get zoom limits derived from the
 * screen width, and a first load that was not cached schedules a second load through
 * loadImageTask. Local paths are checked and measured off the main thread instead, and the visible
 * view carries the transition name, with the postponed enter transition started only on the page
 * whose name matches the start item. A long press on a remote image opens a save dialog and blocks
 * pager scrolling until that dialog is dismissed.
 */
package com.torbenia.wwdz.android.mediaselect.preview.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.luck.picture.lib.tools.MediaUtils;
import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.permission.PermissionHelper;
import com.torbenia.wwdz.android.mediaselect.permission.PermissionUtils;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.WwdzPreviewActivity;
import com.torbenia.wwdz.android.mediaselect.preview.WwdzPreviewConfig;
import com.torbenia.wwdz.android.mediaselect.preview.c.TransitionPage;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.android.mediaselect.preview.model.WwdzPreviewModel;
import com.torbenia.wwdz.android.mediaselect.preview.save.MediaSaver;
import com.torbenia.wwdz.android.mediaselect.utils.MediaFileUtils;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.image.Priority;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.torbenia.wwdz.scale.WwdzScaleImageView;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Implements TransitionPage so the host can ask for the view to animate, read the long-press flag
 * and report whether a transition has finished.
 */
public class WwdzPreviewFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener, TransitionPage {
    private WwdzScaleImageView scaleImageView;
    private PhotoView photoView;
    private FrameLayout progressContainer;

    private WwdzPreviewModel model;
    private WwdzPreviewConfig config;
    /**
     * True from the moment the save dialog opens until it is dismissed or the fragment resumes;
     * exposed through isReadyToTransition.
     */
    private boolean longPressing = false;
    /**
     * Mirrors the last value passed to setTransitionFinished; while false, onLongClick returns
     * without showing the dialog. onResume sets it back to true.
     */
    private boolean longClickEnabled = true;
    // 大图是否已显示
    private boolean imageShown = false;
    /**
     * Holds the Rx subscriptions of the cache check and the local load; disposed in onDestroy so
     * results arriving late do not touch destroyed views.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    // 加载大图的任务
    private final Runnable loadImageTask = this::loadImage;

    /**
     * 本地图片适应屏幕宽度的缩放值；最大放大、双击放大分别为其 4 倍、2 倍。
     */
    private float minScale = 1.0f;
    private float maxScale = 4.0f;
    private float doubleTapScale = 2.0f;

    @Override
    public void onClick(View view) {
        // With no live activity there is nothing to close. supportFinishAfterTransition plays the
        // return shared-element transition before finishing instead of closing at once.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().supportFinishAfterTransition();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.wwdz_preview_fragment, container, false);
    }

    /**
     * Needs getView() to be non-null, so it runs only from onActivityCreated and only after model
     * has been read as non-null.
     */
    private void initView(@Nullable Bundle savedInstanceState) {
        scaleImageView = getView().findViewById(R.id.iv_image);
        photoView = getView().findViewById(R.id.iv_photo_view);
        progressContainer = getView().findViewById(R.id.fl_progress_container);

        if (config != null) {
            // Passing true as the cached flag makes loadImageWithCache build its final URL at once
            // and never schedule the second load.
            if (config.isDirectOriginal()) {
                // 原图直出：跳过缓存检测，直接加载
                loadImageWithCache(true);
            } else {
                // 异步检测缓存，根据缓存状态决定加载策略
                checkCachedImage();
            }
        } else {
            // Without a config, the URL-building calls further down fall back to a thumb width of
            // 0 and a slim size of 2000.
            checkCachedImage();
        }

        scaleImageView.setMinimumScaleType(3);
        // Double-tap zoom animates over 200 ms.
        scaleImageView.setDoubleTapZoomDuration(200);
        // Both views share the same handlers: a tap closes the preview and a long press offers
        // saving.
        photoView.setOnClickListener(this);
        scaleImageView.setOnClickListener(this);
        photoView.setOnLongClickListener(this);
        scaleImageView.setOnLongClickListener(this);
    }

    /**
     * Second-stage load queued by scheduleLoadFallback after an uncached first pass. It always
     * passes true as the cached flag to buildWatermarkedUrl and renders only into the scale view,
     * optionally showing the progress container while it runs.
     */
    private void loadImage() {
        ViewUtils.setVisible(progressContainer, config.isNeedLoading());
        String url = model.getUrl();

        String glideUrl = url;
        //静态图片走缓存
        if (!TextUtils.isEmpty(url) && url.startsWith("http")
                && !url.contains(".gif") && !url.contains("vframe")) {
            glideUrl = MediaSaver.buildWatermarkedUrl(getContext(), url, model.getConfigWaterMark(),
                    true, config.getThumbWidth(), config.getImageSlimMinSize());
        }
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromFragmentUrl(this, glideUrl);
        requestBuilder.asFile();
        requestBuilder.setDontAnimate(true);
        // The page that matches the start item gets high priority so its image is fetched ahead of
        // neighbouring pages.
        requestBuilder.setPriority(isTransitionMatched() ? Priority.HIGH : Priority.NORMAL);
        // Asks for the file at original size rather than at the view's size; the scale view
        // decodes the file itself.
        requestBuilder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        ImageLoader.loadTarget(requestBuilder.build(), new CustomViewTarget<View, File>(scaleImageView) {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // Reset so that the first onImageLoaded after this result hides the PhotoView
                // exactly once.
                imageShown = false;
                ViewUtils.setVisible(progressContainer, false);
                // 计算适应屏幕宽度的缩放值
                float fitScale = getFitScale(resource.getAbsolutePath());

                // Example: a fit scale of 0.5 gives a minimum of 0.5, a double-tap zoom of 1.0 and
                // a maximum of 2.0.
                scaleImageView.setMaxScale(4.0f * fitScale);
                scaleImageView.setVisibility(View.VISIBLE);
                ImageSource imageSource = ImageSource.uri(resource.getAbsolutePath());
                scaleImageView.setMinScale(fitScale);
                scaleImageView.setDoubleTapZoomScale(2.0f * fitScale);
                scaleImageView.setImage(imageSource, createImageViewState(fitScale));
                // The transition name is rebound only after the full image is decoded and
                // displayed, so the shared element then points at the scale view.
                scaleImageView.setOnImageEventListener(new WwdzScaleImageView.SimpleOnImageEventListener() {
                    @Override
                    public void onImageLoaded() {
                        super.onImageLoaded();
                        // 大图首次显示时隐藏 PhotoView
                        if (!imageShown) {
                            photoView.setVisibility(View.GONE);
                        }
                        imageShown = true;
                        applyTransitionAnimation();
                    }
                });
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Only the spinner is hidden on failure; whatever the first pass displayed stays
                // on screen.
                ViewUtils.setVisible(progressContainer, false);
            }
        });
    }

    /**
     * The page index is startPosition minus offsetPosition, clamped to the list. Example: start 5
     * and offset 3 in a list of 4 gives 2, while start 1 and offset 3 gives -2, which clamps to 0.
     * With no config, every page starts the postponed transition.
     */
    private void onImageShown() {
        // 图片加载完成，仅对目标页面启动转场动画
        if (config != null) {
            int position = config.getStartPosition() - config.getOffsetPosition();
            if (position < 0) {
                position = 0;
            } else if (position >= config.getPreviewData().size()) {
                position = config.getPreviewData().size() - 1;
            }
            // An empty list clamps the index to -1, and isCollectionNotEmpty then stops the check
            // before get is called.
            if (ValueUtils.isCollectionNotEmpty(config.getPreviewData())
                    && position < config.getPreviewData().size()
                    && config.getPreviewData().get(position) != null
                    && TextUtils.equals(config.getPreviewData().get(position).getTransitionName(), model.getTransitionName())) {
                startPostponedTransitionOnPreDraw();
                applyTransitionAnimation();
            }
        } else {
            startPostponedTransitionOnPreDraw();
            applyTransitionAnimation();
        }
    }

    private void startPostponedTransitionOnPreDraw() {
        // Adds a one-shot pre-draw listener to whichever view is visible. On the first frame the
        // listener removes itself and resumes the postponed enter transition, so the transition
        // starts from the laid-out image. Returning true lets that frame draw.
        if (photoView.getVisibility() == View.VISIBLE) {
            photoView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    photoView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return true;
                    }
                    getActivity().supportStartPostponedEnterTransition();
                    return true;
                }
            });
        } else {
            scaleImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    scaleImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return true;
                    }
                    getActivity().supportStartPostponedEnterTransition();
                    return true;
                }
            });
        }
    }


    /**
     * Both objects travel as Serializable extras under the keys read back in onActivityCreated.
     */
    public static WwdzPreviewFragment newInstance(WwdzPreviewModel model, WwdzPreviewConfig config) {
        Bundle args = new Bundle();
        args.putSerializable("extra_model", model);
        args.putSerializable("extra_preview_config", config);
        WwdzPreviewFragment fragment = new WwdzPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The arguments are read here, after onCreateView, so initView can look up views through
        // getView().
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = (WwdzPreviewModel) bundle.getSerializable("extra_model");
            config = (WwdzPreviewConfig) bundle.getSerializable("extra_preview_config");
        }
        // Without a model nothing is loaded and no listeners are set, so the views keep their
        // layout defaults.
        if (model == null) {
            return;
        }
        initView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending delayed load so loadImage cannot run after destruction; dispose
        // cancels the outstanding cache check and local load.
        MainThreadUtils.removeCallbacks(loadImageTask);
        disposables.dispose();
    }

    /**
     * Handler for the positive button; the dialog and index are not used, and the context check
     * keeps it from requesting permissions after the fragment is detached.
     */
    private void onSaveConfirmed(DialogInterface dialogInterface, int index) {
        if (getContext() == null) {
            return;
        }
        checkPermissionAndSave();
    }

    private void checkPermissionAndSave() {
        PermissionHelper.requestPermissions(getContext(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // Hands MediaSaver the model URL together with the watermark config; 2000 is the
                // same slim-size default used when building URLs without a config.
                MediaSaver.saveImage(getContext(), model.getUrl(), model.getConfigWaterMark(),
                        getLifecycle(), config != null ? config.getImageSlimMinSize() : 2000);
            }

            @Override
            public void onDenied() {
                Context context = getContext();
                if (context != null) {
                    ToastUtils.showShortToast(context, "保存图片失败");
                }
            }
        }, "STORAGE");
    }

    @Override
    public boolean onLongClick(View v) {
        if (getContext() == null) {
            return false;
        }
        // An empty URL passes this check, so only non-empty, non-http paths are excluded.
        if (!TextUtils.isEmpty(model.getUrl()) && !model.getUrl().startsWith("http")) {
            // 本地文件不支持保存
            return false;
        }
        if (!longClickEnabled) {
            return false;
        }
        // The flag is set and pager scrolling is disabled before the dialog shows. The dismiss
        // listener undoes both whichever way the dialog closes, including cancel, save or a tap
        // outside.
        longPressing = true;
        setViewPagerScrollEnabled(false);
        new AlertDialog.Builder(getContext())
                .setMessage(getContext().getString(R.string.if_save_image_to_local))
                .setNegativeButton(R.string.wwdz_media_cancel, null)
                .setPositiveButton(R.string.wwdz_media_save, (dialogInterface, i) -> {
                    onSaveConfirmed(dialogInterface, i);
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        longPressing = false;
                        setViewPagerScrollEnabled(true);
                    }
                }).show();
        // Returns false in every branch, so the long press is never reported as consumed.
        return false;
    }

    private void setViewPagerScrollEnabled(boolean enabled) {
        if (getActivity() instanceof WwdzPreviewActivity) {
            ((WwdzPreviewActivity) getActivity()).enableViewPagerScroll(enabled);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the foreground clears a leftover long press and re-enables long presses
        // that setTransitionFinished(false) had blocked.
        longPressing = false;
        // 恢复时重新允许长按
        longClickEnabled = true;
    }

    /**
     * 重置缩放状态，使图片恢复到初始大小（fit 到屏幕）。
     */
    public void resetZoom() {
        // Both views are null until initView runs, so calling this earlier does nothing.
        if (photoView != null && scaleImageView != null) {
            photoView.setScale(1.0f);
            scaleImageView.resetScale();
        }
    }

    @Override
    public boolean isReadyToTransition() {
        // Exposes the long-press flag as this page's readiness value for the host.
        return longPressing;
    }

    @Nullable
    @Override
    public View getSharedElementView() {
        // 根据 PhotoView 是否可见，选择做转场的 view
        boolean photoViewVisible = (photoView.getVisibility() == View.VISIBLE);
        View transitionView = photoViewVisible ? photoView : scaleImageView;
        if (MediaSaver.isViewVisible(getActivity().getWindow().getDecorView(), transitionView)) {
            applyTransitionAnimation();
            return transitionView;
        }

        return null;
    }

    @Override
    public void setTransitionFinished(boolean finished) {
        // False blocks long-press saving until true is passed again or onResume runs.
        longClickEnabled = finished;
    }

    private ImageViewState createImageViewState(float scale) {
        // Starts at the given scale with source point (0, 0) as the centre; orientation -1 is the
        // subsampling library's value for using the image's EXIF orientation.
        return new ImageViewState(scale, new PointF(0, 0), -1);
    }

    /**
     * 异步检查图片是否已缓存，再据此加载
     */
    private void checkCachedImage() {
        // Builds the same URL loadImageWithCache would use with the cached flag set to true, then
        // checks on an IO thread whether that URL is already cached. The answer comes back on the
        // main thread, and an error counts as not cached, so loading continues either way.
        String url = model.getUrl();
        String glideUrl = url;
        //静态图片走缓存
        if (!TextUtils.isEmpty(url) && url.startsWith("http")
                && !url.contains(".gif") && !url.contains("vframe")) {
            glideUrl = MediaSaver.buildWatermarkedUrl(getContext(), url, model.getConfigWaterMark(),
                    true, config != null ? config.getThumbWidth() : 0,
                    config != null ? config.getImageSlimMinSize() : 2000);
        }
        String finalGlideUrl = glideUrl;
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                emitter.onSuccess(MediaSaver.isImageCached(getContext(), finalGlideUrl));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isCached) {
                        loadImageWithCache(isCached);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadImageWithCache(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * 安排加载大图：转场目标页立即加载，其他页延迟 10ms 加载。
     */
    private void scheduleLoadFallback() {
        if (config != null) {
            // Same index rule as onImageShown. The matching page posts its load at once, and every
            // other page waits 10 ms so the start item's decode goes first.
            int position = config.getStartPosition() - config.getOffsetPosition();
            if (position < 0) {
                position = 0;
            } else if (position >= config.getPreviewData().size()) {
                position = config.getPreviewData().size() - 1;
            }
            boolean isTransitionTarget = ValueUtils.isCollectionNotEmpty(config.getPreviewData())
                    && position < config.getPreviewData().size()
                    && config.getPreviewData().get(position) != null
                    && TextUtils.equals(config.getPreviewData().get(position).getTransitionName(), model.getTransitionName());
            if (isTransitionTarget) {
                MainThreadUtils.runOnUiThread(loadImageTask);
            } else {
                MainThreadUtils.runOnUiThreadDelayed(loadImageTask, 10);
            }
        } else {
            // Without a config, every page loads immediately.
            MainThreadUtils.runOnUiThread(loadImageTask);
        }
    }

    /**
     * @param isCached 是否是缓存好的图片
     */
    private void loadImageWithCache(boolean isCached) {
        // A non-empty URL without an http prefix is treated as a local file path. An empty URL
        // continues down the remote path unchanged.
        String url = model.getUrl();
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            // 本地图片
            loadLocalImage(url);
            return;
        }
        String glideUrl = url;
        //静态图片走缓存
        if (!TextUtils.isEmpty(url) && url.startsWith("http")
                && !url.contains(".gif") && !url.contains("vframe")) {
            glideUrl = MediaSaver.buildWatermarkedUrl(getContext(), url, model.getConfigWaterMark(),
                    isCached, config != null ? config.getThumbWidth() : 0,
                    config != null ? config.getImageSlimMinSize() : 2000);
        }
        // When rewriting left the URL as it was, for example a ".gif" or "vframe" URL, the first
        // load already fetched the final address, so no second load is scheduled.
        if (TextUtils.equals(model.getUrl(), glideUrl)) {
            // 地址未变化时无需再加载一次
            isCached = true;
        }
        ImageLoader.RequestBuilder glide = ImageLoader.RequestBuilder.fromFragmentUrl(this, glideUrl);
        glide.asFile();
        glide.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        // This local shadows the config field, which is why the failure handler below reaches the
        // field through WwdzPreviewFragment.this.config.
        ImageLoader.RequestConfig config = glide.build();
        String finalGlideUrl = glideUrl;
        boolean finalIsCached = isCached;
        // The target is whichever view is visible when the request starts; it only ties the
        // request to that view, and the file is then rendered by hand below.
        ImageLoader.loadTarget(config, new CustomViewTarget<View, File>(photoView.getVisibility() == View.VISIBLE ? photoView : scaleImageView) {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // 计算适应屏幕宽度的缩放值
                float fitScale = getFitScale(resource.getAbsolutePath());
                float localDoubleTapScale = 2.0f * fitScale;
                scaleImageView.setMaxScale(4.0f * fitScale);
                // GIF detection relies only on ".gif" appearing in the URL. Still images go to the
                // scale view, while animated ones are loaded a second time as a Drawable into the
                // PhotoView.
                boolean isImage = !finalGlideUrl.contains(".gif");
                scaleImageView.setVisibility(isImage ? View.VISIBLE : View.GONE);
                photoView.setVisibility(isImage ? View.GONE : View.VISIBLE);

                if (isImage) {
                    ImageSource imageSource = ImageSource.uri(resource.getAbsolutePath());
                    scaleImageView.setMinScale(fitScale);
                    scaleImageView.setDoubleTapZoomScale(localDoubleTapScale);
                    scaleImageView.setImage(imageSource, createImageViewState(fitScale));
                    // 未使用缓存时，安排再加载一次大图
                    if (!finalIsCached) {
                        scheduleLoadFallback();
                    }
                } else {
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentUrl(WwdzPreviewFragment.this, finalGlideUrl);
                    builder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    builder.setListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (!finalGlideUrl.contains(".gif")) {
                                return false;
                            }
                            // For GIF and WebP drawables, setVisible(true, true) is posted to the
                            // main thread to restart playback; returning false still lets Glide
                            // set the drawable on the view.
                            if (resource instanceof WebpDrawable || resource instanceof GifDrawable) {
                                MainThreadUtils.runOnUiThread(() -> resource.setVisible(true, true));
                            }
                            return false;
                        }
                    });
                    ImageLoader.load(builder.build(), photoView);
                }
                // Runs after the first pass whether or not it was cached, so the postponed
                // transition never waits for the second load.
                onImageShown();
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure, the PhotoView shows the config's error image. Any exception from
                // that load is swallowed so onImageShown still releases the transition.
                photoView.setVisibility(View.VISIBLE);
                scaleImageView.setVisibility(View.GONE);
                try {
                    ImageLoader.load(ImageLoader.RequestBuilder.fromContextRes(getContext(), WwdzPreviewFragment.this.config.getErrorImgRes()).build(), photoView);
                } catch (Exception e) {
                }
                onImageShown();
            }
        });
    }

    /**
     * 为当前可见的图片控件设置共享元素转场
     */
    private void applyTransitionAnimation() {
        // A fragment created without a model never got its views set up for a transition.
        if (model == null) {
            return;
        }
        // 获取当前可见的 view 和需要清除 transitionName 的 view
        boolean photoViewVisible = (photoView.getVisibility() == View.VISIBLE);
        View transitionView = photoViewVisible ? photoView : scaleImageView;
        // Only one of the two views may carry the shared name at a time, so the hidden view's name
        // is cleared before the visible one is bound.
        View clearTransitionView = photoViewVisible ? scaleImageView : photoView;

        // 先清除非 transition view 的 transitionName，防止冲突
        clearTransitionView.setTransitionName("");
        // 然后对当前可见的 view 应用动画
        TransitionHelper.bindTransitionData(transitionView,
                model.getTransitionName(),
                new TransitionExtendData()
                        .setCircle(false)
                        .setRadius(0)
        );
    }


    /**
     * 计算原图适配屏幕的缩放比例，使图片水平方向正好填满屏幕宽度。
     * 这个值作为 minimumScale、doubleTapZoomScale 以及真实图初始 scale 的基准，
     * 最大放大倍数为此值的 4 倍。
     */
    public float getFitScale(String imagePath) {
        // inJustDecodeBounds reads only the dimensions, without allocating pixels. If the width
        // that matters is 0, the method returns 1.0.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);
        int workW = opts.outWidth;
        int workH = opts.outHeight;

        int windowW = MediaFileUtils.getScreenWidth(getActivity());
        MediaFileUtils.getScreenHeight(getActivity());

        // For the two orientation values checked below, the image's height is measured against the
        // screen width instead of its width.
        int rotation = MediaFileUtils.getImageOrientation(imagePath);
        float scale = 1.0f;
        // 6、8 为旋转 90° 的方向
        if (rotation == 6 || rotation == 8) {
            if (workH == 0) {
                return 1.0f;
            }
            // 旋转后，原始高度对应屏幕宽度：scale = windowW / workH
            scale = (windowW / (float) workH);
        } else {
            if (workW == 0) {
                return 1.0f;
            }
            // Example: a 1080-pixel-wide screen and a 2160-pixel-wide image give 0.5; a 3000x4000
            // file with orientation 6 gives 1080/4000 = 0.27.
            scale = windowW / (float) workW;
        }
        return scale;
    }

    /**
     * 判断当前页面是否正在放大查看（缩放状态）。
     */
    public boolean isZoomed() {
        if (photoView != null && scaleImageView != null) {
            boolean isPhotoViewVisible = photoView.getVisibility() == View.VISIBLE;
            if (isPhotoViewVisible) {
                // Any scale within 0.01 of 1.0 counts as not zoomed.
                double scale = photoView.getScale();
                // photoView 的初始 scale 为 1.0
                return scale < 0.99 || scale > 1.01;
            } else {
                // scaleImageView 用 isZoomed() 判断
                return scaleImageView.isZoomed();
            }
        }
        return false;
    }

    /**
     * Same index rule as onImageShown; it is used only to choose the request priority in
     * loadImage.
     */
    private boolean isTransitionMatched() {
        if (config != null) {
            int position = config.getStartPosition() - config.getOffsetPosition();
            if (position < 0) {
                position = 0;
            } else if (position >= config.getPreviewData().size()) {
                position = config.getPreviewData().size() - 1;
            }
            if (ValueUtils.isCollectionNotEmpty(config.getPreviewData())
                    && position < config.getPreviewData().size()
                    && config.getPreviewData().get(position) != null
                    && TextUtils.equals(config.getPreviewData().get(position).getTransitionName(), model.getTransitionName())) {
                return true;
            }
        }
        return false;
    }

    private void loadLocalImage(String url) {
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                // A missing file goes to onError, which shows the error image.
                if (!FileUtils.isFileExists(url)) {
                    emitter.onError(new Throwable("图片不存在"));
                    return;
                }
                // The fit scale and its derived limits are computed on the IO thread and stored in
                // fields, which onSuccess reads after the result is handed to the main thread.
                minScale = getFitScale(url);
                maxScale = minScale * 4.0f;
                doubleTapScale = minScale * 2.0f;
                scaleImageView.setMaxScale(maxScale);
                // Emits true for paths without ".gif", meaning the item is shown in the scale
                // view.
                emitter.onSuccess(!url.contains(".gif"));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isImage) {
                        // Same split as the remote path: still images go to the scale view, and
                        // GIFs go to the PhotoView through a Drawable load with a restart
                        // listener.
                        scaleImageView.setVisibility(isImage ? View.VISIBLE : View.GONE);
                        photoView.setVisibility(isImage ? View.GONE : View.VISIBLE);

                        if (isImage) {
                            ImageSource imageSource = ImageSource.uri(url);
                            scaleImageView.setMinScale(minScale);
                            scaleImageView.setDoubleTapZoomScale(doubleTapScale);
                            scaleImageView.setImage(imageSource, createImageViewState(minScale));
                        } else {
                            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentUrl(WwdzPreviewFragment.this, url);
                            builder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                            builder.setListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (!url.contains(".gif")) {
                                        return false;
                                    }
                                    if (resource instanceof WebpDrawable || resource instanceof GifDrawable) {
                                        MainThreadUtils.runOnUiThread(() -> resource.setVisible(true, true));
                                    }
                                    return false;
                                }
                            });
                            ImageLoader.load(builder.build(), photoView);
                        }
                        onImageShown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        photoView.setVisibility(View.VISIBLE);
                        scaleImageView.setVisibility(View.GONE);
                        try {
                            // Reads the config field directly; any exception is swallowed so
                            // onImageShown still runs.
                            ImageLoader.load(ImageLoader.RequestBuilder.fromContextRes(getContext(), config.getErrorImgRes()).build(), photoView);
                        } catch (Exception ignored) {
                        }
                        onImageShown();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered in the shared container so onDestroy can cancel the pending
                        // work.
                        disposables.add(d);
                    }
                });
    }
}
