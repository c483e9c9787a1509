/*
 * Static helpers around the selector. They turn a picker result Intent into path strings or
 * WwdzMediaModel objects, expose the shared default UI config that every new MediaSelectorRequest
 * reads, start module initialisation, and create requests bound to an activity or a fragment.
 */
package com.torbenia.wwdz.android.mediaselect.selector;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.wwdz.android.mediaselect.MediaSelectApp;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectorUtils {
    /**
     * Read by each MediaSelectorRequest constructor; when it is null, requests keep the builder's
     * default UI values.
     */
    private static DefaultSelectorUIConfig uiConfig;

    public static List<String> getSelectedPaths(Intent data) {
        return toPathList(PictureSelector.obtainMultipleResult(data));
    }

    public static List<String> toPathList(List<LocalMedia> localMediaList) {
        // Null or empty input gives a new empty list, never null.
        if (localMediaList == null || localMediaList.isEmpty()) {
            return new ArrayList<>();
        }
        final List<String> pathList = new ArrayList<>();
        for (LocalMedia localMedia : localMediaList) {
            final String path;
            // Path precedence: an item that was cut and not compressed yields its cut path.
            // Otherwise a non-empty compress path is used, and if there is none, the original
            // path. For example, a cut and compressed item with a compress path returns that
            // compress path.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                path = localMedia.getCutPath();
            } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                path = localMedia.getCompressPath();
            } else {
                path = localMedia.getPath();
            }
            pathList.add(path);
        }
        return pathList;
    }

    public static List<WwdzMediaModel> getSelectedMedia(Intent data) {
        return toMediaModels(PictureSelector.obtainMultipleResult(data));
    }

    public static List<WwdzMediaModel> toMediaModels(List<LocalMedia> localMediaList) {
        if (localMediaList == null || localMediaList.isEmpty()) {
            return new ArrayList<>();
        }
        final List<WwdzMediaModel> models = new ArrayList<>();
        for (LocalMedia localMedia : localMediaList) {
            final WwdzMediaModel model = new WwdzMediaModel();
            // Unlike toPathList, all three paths are copied as they are, and the caller chooses
            // which one to use.
            model.setPath(localMedia.getPath());
            model.setCompressPath(localMedia.getCompressPath());
            model.setCutPath(localMedia.getCutPath());
            models.add(model);
        }
        return models;
    }

    public static DefaultSelectorUIConfig getDefaultUiConfig() {
        return uiConfig;
    }



    public static void init(Application application) {
        // Delegates to the MediaSelectApp singleton with the given application.
        MediaSelectApp.getInstance().init(application);
    }



    /**
     * 获取request manager
     */
    public static MediaSelectorRequest createActivityRequest(Activity activity) {
        return new MediaSelectorRequest(activity);
    }

    public static MediaSelectorRequest createFragmentRequest(Fragment fragment) {
        return new MediaSelectorRequest(fragment);
    }
}
