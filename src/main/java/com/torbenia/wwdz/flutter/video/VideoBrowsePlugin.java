/*
 * Flutter method plugin for "previewVideo". It reads videoUrl from the call arguments, plays it
 * through MediaPickUtil on the current top activity and replies with null. Any exception is logged
 * and sent back as an error whose code is the method name and whose message is the exception's
 * message.
 */
package com.torbenia.wwdz.flutter.video;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.hybridflutter.container.plugin.TypedMethodPlugin;
import com.torbenia.wwdz.util.MediaPickUtil;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;

public class VideoBrowsePlugin extends TypedMethodPlugin<VideoBrowsePlugin.VideoBrowser> {
    @Override
    public String getMethodName() {
        return "previewVideo";
    }

    @Override
    public void handleCall(@NonNull VideoBrowser params, @NonNull MethodChannel.Result result) {
        try {
            final Activity activity = ActivityUtils.getTopActivity();
            MediaPickUtil.playVideo(activity, params.videoUrl);
            result.success(null);
        } catch (Exception e) {
            e.printStackTrace();
            result.error(getMethodName(), e.getMessage(), null);
        }
    }

    public static class VideoBrowser implements Serializable {

        @SerializedName("videoUrl")
        public String videoUrl;
    }

}
