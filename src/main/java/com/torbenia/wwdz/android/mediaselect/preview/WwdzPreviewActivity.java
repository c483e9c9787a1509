/*
 * Shows a swipeable full-screen pager of preview items. The items come from a WwdzPreviewConfig
 * intent extra, and the page supports drag-to-dismiss plus shared-element enter and return
 * transitions. onCreate validates the config and clamps the start page. It then wires the enter
 * transition, the DragDismissHelper and the ViewPager2, in that order. Every touch reaches the
 * dismiss helper first. Its callbacks read the dragging, pageScrolling and currentPosition fields,
 * which the page-change callback keeps current. On exit, finishAfterTransition gives the opener
 * the current page's shared view and its position.
 */
package com.torbenia.wwdz.android.mediaselect.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.preview.adapter.WwdzPreviewAdapter;
import com.torbenia.wwdz.android.mediaselect.preview.fragment.VideoPreviewFragment;
import com.torbenia.wwdz.android.mediaselect.preview.fragment.WwdzPreviewFragment;
import com.torbenia.wwdz.android.mediaselect.preview.gesture.DragDismissHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionResultData;
import com.torbenia.wwdz.android.mediaselect.preview.model.WwdzPreviewModel;
import com.torbenia.wwdz.android.mediaselect.preview.save.DownloadManager;
import com.torbenia.wwdz.android.mediaselect.preview.c.ExtendDataSharedElementCallback;
import com.torbenia.wwdz.android.mediaselect.preview.c.TransitionPage;
import com.torbenia.wwdz.scale.WwdzScaleImageView;
import com.torbenia.wwdz.wwdznet.download.DownloadSettings;
import com.torbenia.wwdz.wwdznet.download.DownloadSupport;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;

/**
 * 图片/视频预览页：支持拖拽关闭、共享元素转场、水印配置
 */
public class WwdzPreviewActivity extends AppCompatActivity {
    private ConstraintLayout containerLayout;
    private ViewPager2 viewPager;
    private TextView positionText;
    private int currentPosition;
    private WwdzPreviewConfig config;
    private WwdzPreviewAdapter adapter;
    private DragDismissHelper dismissHelper;
    /**
     * Set on drag progress and cleared on dismiss or restore. While true, interceptTouch answers
     * false before it looks at zoom or seek-bar state.
     */
    private boolean dragging;
    /**
     * True for any pager scroll state other than idle, that is, while the user drags or the pager
     * settles.
     */
    private boolean pageScrolling;
    /**
     * The page that was current before the latest selection. Its zoom is reset once the scroll
     * settles.
     */
    private int lastPosition;
    /**
     * Raised by onPageSelected and cleared in onPageScrolled when the offset returns to zero, so
     * the reset runs once per selection.
     */
    private boolean pendingPageSync;

    private ExtendDataSharedElementCallback sharedElementCallback;

    /**
     * Only a VideoPreviewFragment on the current page can report a seek-bar touch. Any other
     * fragment, or no fragment, gives false.
     */
    private boolean isVideoTouchConsumed(android.view.MotionEvent ev) {
        Fragment fragment = adapter.findFragment(getSupportFragmentManager(), currentPosition);
        if (fragment instanceof VideoPreviewFragment) {
            return ((VideoPreviewFragment) fragment).isTouchOnSeekBar(ev);
        }
        return false;
    }

    /**
     * Resets zoom when the given page is an image fragment. It is called for the page just left,
     * after the swipe has settled.
     */
    private void notifyFragmentSelected(int position) {
        Fragment fragment = adapter.findFragment(getSupportFragmentManager(), position);
        if (fragment instanceof WwdzPreviewFragment) {
            ((WwdzPreviewFragment) fragment).resetZoom();
        }
    }

    /**
     * Built by the same TransitionHelper call that WwdzPreviewManager uses for the opener's exit
     * transition.
     */
    private void setupSharedElementTransition() {
        // 创建共享转场
        TransitionSet sharedTransition = TransitionHelper.createSharedTransition();

        // 设置进入时的共享元素转场
        getWindow().setSharedElementEnterTransition(sharedTransition);
    }

    private void exitPreview() {
        finish();
    }

    /**
     * Passes the flag to setTransitionFinished on the current page. It is false when a drag starts
     * or is dismissed, and true when the view is restored.
     */
    private void setFragmentDragMode(boolean isEnable) {
        Fragment fragment = adapter.findFragment(getSupportFragmentManager(), currentPosition);
        if (fragment instanceof TransitionPage) {
            ((TransitionPage) fragment).setTransitionFinished(isEnable);
        }
    }

    /**
     * Configures the helper that dispatchTouchEvent feeds first. The value 200 is handed over as
     * the dismiss threshold, and the container and pager are the views it is given.
     */
    private void setupDismissHelper() {
        dismissHelper = new DragDismissHelper(this);
        dismissHelper.setDirectDismiss(true);
        dismissHelper.setDismissThreshold(200);
        dismissHelper.setViews(containerLayout, viewPager);
        dismissHelper.setCallback(new DragDismissHelper.DismissCallback() {
            @Override
            public void onDragProgress(float progress) {
                dragging = true;
            }

            @Override
            public void onDismiss(boolean propertyTransform) {
                dragging = false;
                setFragmentDragMode(false);
                // Only a dismiss with propertyTransform set leaves the page from this callback,
                // and it does so through onBackPressed rather than a bare finish.
                if (propertyTransform) {
                    onBackPressed();
                }
            }

            @Override
            public boolean interceptTouch(MotionEvent ev) {
                // The order of checks matters. A pager scroll answers true and an active drag
                // answers false. After those, a zoomed image or a page ready for its transition
                // answers true, and the seek-bar test decides last.
                if (pageScrolling) {
                    return true;
                }

                if (dragging) {
                    return false;
                }

                if (isFragmentAtEdge()) {
                    return true;
                }

                if (canFragmentSwipeClose()) {
                    return true;
                }

                return isVideoTouchConsumed(ev);
            }

            @Override
            public void onRestored() {
                dragging = false;
                setFragmentDragMode(true);
            }

            @Override
            public void onDragStart() {
                setFragmentDragMode(false);
            }
        });
    }

    private void setupViewPager() {
        boolean hasHeic = false;
        if (ValueUtils.isCollectionNotEmpty(config.getPreviewData())) {
            for (WwdzPreviewModel previewModel : config.getPreviewData()) {
                // An item's own watermark wins. The global one is copied in only when the item has
                // none and the global value is non-empty.
                if (TextUtils.isEmpty(previewModel.getConfigWaterMark()) && !TextUtils.isEmpty(config.getConfigWaterMark())) {
                    previewModel.setConfigWaterMark(config.getConfigWaterMark());
                }
                if (previewModel.getUrl() != null) {
                    // Only the lowercased URL suffix counts. "A.HEIC" matches, but a URL that ends
                    // in a query string does not.
                    String ext = previewModel.getUrl().toLowerCase();
                    if (ext.endsWith(".heic") || ext.endsWith(".heif")) {
                        hasHeic = true;
                    }
                }
            }
        }
        // The preferred config is set through a static call on WwdzScaleImageView. It is therefore
        // decided on every open, and reset to null when no HEIC item is present.
        if (hasHeic) {
            // HARDWARE bitmaps exist only from API 26 (O); older devices get ARGB_8888.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WwdzScaleImageView.setPreferredBitmapConfig(Bitmap.Config.HARDWARE);
            } else {
                WwdzScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888);
            }
        } else {
            WwdzScaleImageView.setPreferredBitmapConfig(null);
        }
        adapter = new WwdzPreviewAdapter(this, config.getPreviewData(), config);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        // Captured once and used for every indicator update below.
        int size = config.getPreviewData().size();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                pageScrolling = (state != ViewPager2.SCROLL_STATE_IDLE);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // An offset of 0 means the pager rests on a page. Example: swiping from page 2 to
                // 3, onPageSelected(3) stores lastPosition 2, and when the scroll settles, page
                // 2's zoom is reset.
                if (pendingPageSync && positionOffset == 0f) {
                    notifyFragmentSelected(lastPosition);
                    pendingPageSync = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                pendingPageSync = true;
                lastPosition = currentPosition;
                currentPosition = position;
                // The indicator is 1-based: position 3 in a list of 5 shows 4 and 5.
                positionText.setText(getString(R.string.position_with_holder, position + 1, size));
            }
        });
        // Written here as well, which covers a setCurrentItem that fires no selection callback,
        // such as a start page of 0.
        positionText.setText(getString(R.string.position_with_holder, currentPosition + 1, size));
        // No smooth scroll, so the pager opens directly on the clamped start page.
        viewPager.setCurrentItem(currentPosition, false);
    }

    /**
     * True only when the current page implements TransitionPage and reports it is ready to
     * transition.
     */
    private boolean canFragmentSwipeClose() {
        Fragment fragment = adapter.findFragment(getSupportFragmentManager(), currentPosition);
        if (fragment instanceof TransitionPage) {
            return ((TransitionPage) fragment).isReadyToTransition();
        }
        return false;
    }

    /**
     * Returns the zoom state of the current WwdzPreviewFragment, and false for any other page.
     */
    private boolean isFragmentAtEdge() {
        Fragment fragment = adapter.findFragment(getSupportFragmentManager(), currentPosition);
        if (fragment instanceof WwdzPreviewFragment) {
            return ((WwdzPreviewFragment) fragment).isZoomed();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The dismiss helper sees each event before the view tree. When it reports consumption,
        // the children never receive that event.
        if (dismissHelper.onTouchEvent(ev)) {
            // 我们消耗触摸事件流
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Public toggle for swipe input on the pager; onResume always turns it back on.
     */
    public void enableViewPagerScroll(boolean isEnable) {
        viewPager.setUserInputEnabled(isEnable);
    }

    @Override
    public void finishAfterTransition() {
        // The default return is used when there is no config, the return transition is off or
        // cancelled, or the current page equals the start page (startPosition minus
        // offsetPosition).
        if (config == null ||
                !config.isNeedBackSharedElement() ||
                config.isCancelShareElement() ||
                config.getStartPosition() - config.getOffsetPosition() == currentPosition) {
            super.finishAfterTransition();
            return;
        }
        // 返回转场使用当前页的共享元素视图
        Fragment fragment = adapter.findFragment(getSupportFragmentManager(), currentPosition);
        if (fragment instanceof TransitionPage) {
            // The current page's shared view is handed to the enter callback for the return
            // animation. A null view leaves the callback as it was.
            View previewPageImagePath = ((TransitionPage) fragment).getSharedElementView();
            if (previewPageImagePath != null) {
                sharedElementCallback.setSharedViews(previewPageImagePath);
            }
        }
        // Example: start 5 with offset 2 opens page 3. Leaving from page 4 returns position 4 with
        // offset 2, which is 6 in the opener's numbering.
        Intent intent = new Intent();
        intent.putExtra("extra_transition_result",
                new TransitionResultData()
                        .setCurrentPosition(currentPosition)
                        .setViewType(config.getViewType())
                        .setOffsetPosition(config.getOffsetPosition()));
        setResult(RESULT_OK, intent);
        super.finishAfterTransition();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wwdz_preview_activity);

        // 沉浸式状态栏
        ImmersionBar.with(this)
                .init();

        containerLayout = findViewById(R.id.csl_container);
        viewPager = findViewById(R.id.view_pager_2);
        positionText = findViewById(R.id.tv_position);

        // A missing or wrongly typed extra shows a toast and finishes before any pager setup.
        Serializable extra = getIntent().getSerializableExtra("extra_preview_config");
        if (!(extra instanceof WwdzPreviewConfig)) {
            ToastUtils.showShortToast(this, "预览图片配置错误");
            exitPreview();
            return;
        }
        config = (WwdzPreviewConfig) extra;
        // With delay on, the enter transition stays paused until startPostponedEnterTransition is
        // called.
        if (config.isNeedDelayOpen()) {
            // 延迟进入转场，等待页面准备好后再开始
            supportPostponeEnterTransition();
        }
        // After recreation, the saved page wins over the config's start position.
        if (savedInstanceState == null) {
            // 起始位置 = startPosition - offsetPosition
            currentPosition = config.getStartPosition() - config.getOffsetPosition();
        } else {
            currentPosition = savedInstanceState.getInt("extra_album_current_position");
        }
        if (config.getPreviewData() == null || config.getPreviewData().size() == 0) {
            ToastUtils.showShortToast(this, "预览图片列表不存在");
            exitPreview();
            return;
        }
        // Clamped into range. Start 1 with offset 3 gives -2 and opens page 0; a result of 7 with
        // 4 items opens page 3.
        if (currentPosition < 0) {
            currentPosition = 0;
        } else if (currentPosition > config.getPreviewData().size() - 1) {
            currentPosition = config.getPreviewData().size() - 1;
        }
        // Must exist before finishAfterTransition, which calls setSharedViews on it.
        sharedElementCallback = new ExtendDataSharedElementCallback();
        setEnterSharedElementCallback(sharedElementCallback);

        setupSharedElementTransition();
        setupDismissHelper();
        // The pager setup creates the adapter that the dismiss callbacks and touch checks query.
        setupViewPager();

        // Download support is initialised with the application, then set to use a cache with at
        // most 2 concurrent downloads.
        DownloadSupport.init(getApplication());

        DownloadSettings.Builder2 builder = new DownloadSettings.Builder2();
        builder.setUseCache(true);
        builder.setMaxConcurrent(2);
        DownloadSupport.setSettings(builder.build());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels downloads registered under this prefix when the page is destroyed.
        DownloadManager.getInstance().cancelByPrefix("WWDZ_ImgDownload");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables pager swiping on every resume, undoing any earlier
        // enableViewPagerScroll(false).
        enableViewPagerScroll(true);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back on recreation.
        outState.putInt("extra_album_current_position", currentPosition);
    }
}
