/*
 * Attaches view metadata to the snapshot on the exit side. After the platform captures its normal
 * snapshot, the shared element's alpha is reset to 1. When the view is tagged with
 * TransitionExtendData, the snapshot is stored inside that object and the object is returned
 * instead, so the receiving side must unwrap it, as ExtendDataSharedElementCallback does. The
 * other overrides only delegate to ViewSharedElementCallback.
 */
package com.torbenia.wwdz.android.mediaselect.preview.c;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;

import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;

import java.util.List;

/**
 * 捕获快照时把共享元素的扩展数据一并带上的SharedElementCallback
 */
public class SnapshotSharedElementCallback extends ViewSharedElementCallback {

    @Override
    public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
        // The default snapshot is taken first, before the alpha change below, so it shows the view
        // as it was.
        Parcelable parcelable = super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
        if (sharedElement == null) {
            return parcelable;
        }
        Object extendData = sharedElement.getTag(R.id.shared_element_extend_data);
        // Applied on every capture of a non-null element, whether or not it carries extend data.
        sharedElement.setAlpha(1);
        if (extendData instanceof TransitionExtendData) {
            // 返回带有快照的过渡扩展数据
            TransitionExtendData extend = (TransitionExtendData) extendData;
            // The view's own tag object is modified and returned, so the tag on the view keeps a
            // reference to this snapshot afterwards.
            extend.setSnapshot(parcelable);
            return extend;
        }
        return parcelable;
    }

    @Override
    public View onCreateSnapshotView(Context context, Parcelable snapshot) {
        return super.onCreateSnapshotView(context, snapshot);
    }

    @Override
    public void onRejectSharedElements(List<View> rejectedSharedElements) {
        super.onRejectSharedElements(rejectedSharedElements);
    }

    @Override
    public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
        super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
    }

    @Override
    public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, OnSharedElementsReadyListener listener) {
        super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
    }
}
