/*
 * Collects preview options in a builder and launches WwdzPreviewActivity with the built config.
 * The constructor gives the opener's window a shared-element exit transition and a
 * SnapshotSharedElementCallback, so the manager has to be created before start is called. Setters
 * forward to the builder and return the manager for chaining. start and startWithTransition build
 * a new config on each call and start the page with scene transition options.
 */
package com.torbenia.wwdz.android.mediaselect.preview;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.android.mediaselect.preview.model.WwdzPreviewModel;
import com.torbenia.wwdz.android.mediaselect.preview.c.SnapshotSharedElementCallback;

import java.util.List;

/**
 * 打开预览页的入口。预览页的起始位置为 startPosition - offsetPosition，
 * 退出时通过 TransitionResultData 返回当前位置及 offsetPosition。
 */
@SuppressWarnings("unused")
public class WwdzPreviewManager {
    private WwdzPreviewConfig.WwdzPreviewConfigBuilder configBuilder;
    /**
     * A null opener makes startWithTransition log an error and return.
     */
    private Activity activity;

    public WwdzPreviewManager(Activity activity) {
        this(activity, null);
    }

    public WwdzPreviewManager(Activity activity, Fragment fragment) {
        this.activity = activity;
        // Without a window, no exit transition or callback is installed, but launching still goes
        // ahead.
        if (activity != null && activity.getWindow() != null) {
            // 创建共享转场
            TransitionSet sharedTransition = TransitionHelper.createSharedTransition();
            activity.getWindow().setSharedElementExitTransition(sharedTransition);
            activity.setExitSharedElementCallback(new SnapshotSharedElementCallback());
        }
        configBuilder = new WwdzPreviewConfig.WwdzPreviewConfigBuilder();
    }

    private Activity getActivity() {
        return this.activity;
    }

    /**
     * 设置是否显示原图
     */
    public WwdzPreviewManager setDirectOriginal(boolean isDirectOriginal) {
        configBuilder.setDirectOriginal(isDirectOriginal);
        return this;
    }

    /**
     * 设置开启回到原处转场动画 默认true
     */
    public WwdzPreviewManager setNeedBackSharedElement(boolean needBackSharedElement) {
        // The builder setter returns nothing, so this wrapper returns the manager itself.
        configBuilder.setNeedBackSharedElement(needBackSharedElement);
        return this;
    }

    /**
     * 设置预览图片时加载圈显示，默认true
     */
    public WwdzPreviewManager setNeedLoading(boolean needLoading) {
        configBuilder.setNeedLoading(needLoading);
        return this;
    }

    public void start() {
        startWithTransition(null);
    }

    /**
     * Checks the opener and the builder first; either one missing logs an error and stops.
     */
    public final void startWithTransition(Pair<View, String> animationPair) {
        Activity activity = getActivity();
        if (getActivity() == null) {
            Log.e("WwdzPreviewManager", "当前activity不存在");
            return;
        }
        if (configBuilder == null) {
            Log.e("WwdzPreviewManager", "当前configBuilder不存在");
            return;
        }
        WwdzPreviewConfig config = configBuilder.build();
        if (config == null) {
            Log.e("WwdzPreviewManager", "当前config不存在");
            return;
        }
        Intent intent = new Intent(activity, WwdzPreviewActivity.class);
        // The key must match the one WwdzPreviewActivity reads in onCreate.
        intent.putExtra("extra_preview_config", config);
        // The pair is used only when it is given, its name is non-empty and cancelShareElement is
        // false. Otherwise the activity still starts with scene transition options, but with no
        // shared view.
        if (animationPair != null && !TextUtils.isEmpty(animationPair.second) && !config.isCancelShareElement()) {
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, animationPair).toBundle());
        } else {
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
        }
    }

    /**
     * 设置预览图片列表
     *
     * @param previewData 预览图片列表
     */
    public WwdzPreviewManager setPreviewData(List<WwdzPreviewModel> previewData) {
        // The list reference is handed to the builder as is.
        configBuilder.setPreviewData(previewData);
        return this;
    }

    public WwdzPreviewManager setShowIndicator(boolean showIndicator) {
        configBuilder.setShowIndicator(showIndicator);
        return this;
    }

    public WwdzPreviewManager setShowBottomBar(boolean showBottomBar) {
        configBuilder.setShowBottomBar(showBottomBar);
        return this;
    }

    public WwdzPreviewManager setSelectEnabled(boolean selectEnabled) {
        configBuilder.setSelectEnabled(selectEnabled);
        return this;
    }

    /**
     * 设置图片位置偏移量
     */
    public WwdzPreviewManager setOffsetPosition(int offsetPosition) {
        configBuilder.setOffsetPosition(offsetPosition);
        return this;
    }

    /**
     * 设置图片初始位置
     */
    public WwdzPreviewManager setStartPosition(int startPosition) {
        configBuilder.setStartPosition(startPosition);
        return this;
    }

    /**
     * 设置预览大图的缩略图宽度
     */
    public WwdzPreviewManager setThumbWidth(int thumbWidth) {
        configBuilder.setThumbWidth(thumbWidth);
        return this;
    }

    /**
     * 设置预览图类型
     */
    public WwdzPreviewManager setViewType(int viewType) {
        configBuilder.setViewType(viewType);
        return this;
    }
}
