/*
 * Reads back what SnapshotSharedElementCallback packs into snapshots. When a snapshot arrives as
 * TransitionExtendData, the snapshot view is built from the wrapped platform snapshot and tagged
 * with that extend data. At transition start the tag is copied, index by index, from each snapshot
 * view to its shared element. At the end every shared element gets a fresh default
 * TransitionExtendData. The remaining hooks delegate to ViewSharedElementCallback, whose end
 * handling also re-measures any views given to setSharedViews.
 */
package com.torbenia.wwdz.android.mediaselect.preview.c;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;

import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class ExtendDataSharedElementCallback extends ViewSharedElementCallback {

    public ExtendDataSharedElementCallback() {
        super();
    }

    @Override
    public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
        // Capture itself is unchanged here; this class adds no extend data of its own.
        Parcelable parcelable = super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
        return parcelable;
    }

    @Override
    public View onCreateSnapshotView(Context context, Parcelable snapshot) {
        // Any other snapshot type goes to the default handling unchanged.
        if (snapshot instanceof TransitionExtendData) {
            // 获取到自带数据并创建共享效果的View
            TransitionExtendData extendData = (TransitionExtendData) snapshot;
            // The view is built from the original snapshot stored inside the wrapper. If that
            // returns null, the extend data is dropped with it.
            View view = super.onCreateSnapshotView(context, extendData.getSnapshot());
            if (view != null) {
                view.setTag(R.id.shared_element_extend_data, extendData);
            }
            return view;
        }
        return super.onCreateSnapshotView(context, snapshot);
    }

    @Override
    public void onRejectSharedElements(List<View> rejectedSharedElements) {
        super.onRejectSharedElements(rejectedSharedElements);
    }


    /**
     * 过渡结束后将共享元素的扩展数据重置为默认值
     */
    @Override
    public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
        super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
        // Runs only when both lists are non-empty; otherwise the tags copied at start remain.
        if (ValueUtils.isCollectionNotEmpty(sharedElements) &&
                ValueUtils.isCollectionNotEmpty(sharedElementSnapshots)) {
            for (int i = 0; i < sharedElements.size(); i++) {
                View view = sharedElements.get(i);
                if (view != null) {
                    // A new object is made per view, so views never share one mutable tag
                    // instance.
                    Object tag = new TransitionExtendData().setCircle(false).setRadius(0);
                    view.setTag(R.id.shared_element_extend_data, tag);
                }
            }
        }
    }

    @Override
    public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
        super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
        // The two lists are read in parallel. sharedElementSnapshots must be at least as long as
        // sharedElements, and entry i of each must belong together. A null on either side skips
        // that pair.
        if (ValueUtils.isCollectionNotEmpty(sharedElements) &&
                ValueUtils.isCollectionNotEmpty(sharedElementSnapshots)) {
            for (int i = 0; i < sharedElements.size(); i++) {
                View view = sharedElements.get(i);
                View snapshot = sharedElementSnapshots.get(i);
                if (view == null || snapshot == null) {
                    continue;
                }
                // 把快照上的扩展数据交给共享元素
                Object tag = snapshot.getTag(R.id.shared_element_extend_data);
                // A snapshot without extend data passes null, which clears any earlier tag on the
                // shared element.
                view.setTag(R.id.shared_element_extend_data, tag);
            }
        }
    }

    @Override
    public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, OnSharedElementsReadyListener listener) {
        super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
    }
}
