/*
 * Base callback that can replace which views take part in a shared-element transition. Once
 * setSharedViews has supplied views, onMapSharedElements drops every mapped name not starting with
 * "android" and maps each supplied view under its own transition name, while the "android" entries
 * stay. With no supplied views, the platform mapping is left untouched. At transition end the
 * supplied views are re-measured and re-laid out at their current bounds.
 */
package com.torbenia.wwdz.android.mediaselect.preview.c;

import android.app.SharedElementCallback;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 通用的SharedElementCallback
 */
public class ViewSharedElementCallback extends SharedElementCallback {

    /**
     * Views set by setSharedViews. It is empty until then, which turns remapping off.
     */
    private final List<View> views = new ArrayList<>();

    public ViewSharedElementCallback() {
        super();
    }

    private void remeasureView(View view) {
        // Measures with EXACTLY specs equal to the current width and height, then lays out at the
        // unchanged edges. This forces an immediate pass that keeps the view's size and position.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @NonNull
    private List<String> withoutAndroidNames(List<String> names) {
        // Collects the names to reject, namely those not starting with "android". For
        // ["android:status:background", "123"] it returns ["123"].
        List<String> rejectNames = new ArrayList<>(names.size());
        for (String name : names) {
            if (name.startsWith("android")) {
                continue;
            }
            rejectNames.add(name);
        }
        return rejectNames;
    }

    private void removeRejected(List<String> names, Map<String, View> sharedElements, List<String> rejectNames) {
        if (rejectNames.size() > 0) {
            // removeAll drops every occurrence of a rejected name from the list, and each name is
            // also removed from the map, keeping the two in step.
            names.removeAll(rejectNames);
            for (String name : rejectNames) {
                sharedElements.remove(name);
            }
        }
    }

    public void setSharedViews(@NonNull View... views) {
        // Replaces rather than appends; calling with no arguments empties the list and turns
        // remapping off.
        this.views.clear();
        this.views.addAll(Arrays.asList(views));
    }

    @Override
    public View onCreateSnapshotView(Context context, Parcelable snapshot) {
        return super.onCreateSnapshotView(context, snapshot);
    }

    /**
     * 设置了视图时，用这些视图替换非系统的共享元素
     */
    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        if (views.isEmpty()) {
            return;
        }
        // 1、移除非系统（不以android开头）的共享元素
        List<String> rejectNames = withoutAndroidNames(names);
        removeRejected(names, sharedElements, rejectNames);
        // 2、添加设置的视图
        for (View view : views) {
            String snName = ViewCompat.getTransitionName(view);
            // Views without a transition name are skipped. If two supplied views share a name,
            // both add it to names, while the map keeps only the later view.
            if (!TextUtils.isEmpty(snName)) {
                names.add(snName);
                sharedElements.put(snName, view);
            }
        }
    }

    @Override
    public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
        // Only the supplied views are re-measured; elements the platform mapped by itself are left
        // alone.
        for (View view : views) {
            remeasureView(view);
        }
    }

}
