/*
 * Handles the "previewImages" channel method. The bean's URL list becomes preview models, and the
 * image viewer opens on the current top activity at the given index. The call is answered with
 * null as soon as the viewer is launched, not when it closes.
 */
package com.torbenia.wwdz.flutter.image;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.WwdzPreviewModel;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.MediaPickUtil;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

public class ImagePreviewPlugin extends TypedMethodPlugin<ImageBrowseBean> {

    @Override
    public void handleCall(@NonNull ImageBrowseBean bean, @NonNull MethodChannel.Result result) {
        List<WwdzPreviewModel> modelList = TransitionHelper.createModelList(bean.getImageUrls());
        MediaPickUtil.previewImages(ActivityUtils.getTopActivity(), modelList, bean.getInitialPageIndex());
        result.success(null);
    }

    @Override
    public String getMethodName() {
        return "previewImages";
    }
}
