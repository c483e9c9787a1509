/*
 * Static helpers for the preview screen's shared-element transitions. Each preview model gets a
 * transition name hashed from its URL and list index. A view bound through bindTransitionName with
 * the name from getTransitionName for the same URL and index carries the identical name.
 * bindTransitionData can also tag a view with TransitionExtendData, which the
 * SnapshotSharedElementCallback from installExitCallback reads when it captures a snapshot.
 * createSharedTransition supplies the animation, and isVideoUrl decides by path suffix whether a
 * URL is treated as video.
 */
package com.torbenia.wwdz.android.mediaselect.preview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.preview.c.SnapshotSharedElementCallback;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionResultData;
import com.torbenia.wwdz.android.mediaselect.preview.model.WwdzPreviewModel;
import com.torbenia.wwdz.android.mediaselect.preview.transition.ChangeOutlineTransition;
import com.torbenia.wwdz.scale.WwdzScaleImageView;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 预览界面，共享元素过渡辅助类
 */
public class TransitionHelper {

    /**
     * Always returns a one-element list. The name uses position 0, so it equals the name
     * createModelList gives the same URL at index 0.
     */
    public static List<WwdzPreviewModel> createSingleModelList(String url) {
        List<WwdzPreviewModel> models = new ArrayList<>();
        String transitionName = getTransitionName(url, 0);
        WwdzPreviewModel model = WwdzPreviewModel.Builder.newInstance().setUrl(url).setTransitionName(transitionName).build();
        models.add(model);
        return models;
    }

    /**
     * Builds one model per URL in list order, naming each from its URL and index, so a URL that
     * appears twice still gets two different name inputs. A null or empty list gives an empty list
     * that callers can still add to.
     */
    public static List<WwdzPreviewModel> createModelList(List<String> urlList) {
        List<WwdzPreviewModel> models = new ArrayList<>();
        if (ValueUtils.isCollectionEmpty(urlList)) {
            return models;
        }
        int len = urlList.size();
        for (int i = 0; i < len; i++) {
            String transitionName = getTransitionName(urlList.get(i), i);
            WwdzPreviewModel model = WwdzPreviewModel.Builder.newInstance().setUrl(urlList.get(i)).setTransitionName(transitionName).build();
            models.add(model);
        }
        return models;
    }

    /**
     * Same as buildTransitionName with an empty extra, so names built either way agree when extra
     * is empty.
     */
    public static String getTransitionName(String url, int position) {
        return buildTransitionName(url, position, "");
    }

    public static String buildTransitionName(String url, int position, String extra) {
        // Concatenates the parts and returns the string's hash in decimal. For example, url
        // "a.jpg", position 2 and extra "" hash the string "a.jpg2". The result can be negative,
        // and distinct inputs can in rare cases collide on one name. A null url is concatenated as
        // "null" rather than failing.
        return String.valueOf((url + position + extra).hashCode());
    }

    /**
     * Combines bounds, clip, transform and image-matrix changes with the outline transition into
     * one set lasting 250 ms. Because TransitionSet's default ordering is together, all children
     * run at the same time.
     */
    public static TransitionSet createSharedTransition() {
        TransitionSet set = new TransitionSet();
        set.addTransition(new ChangeBounds());
        set.addTransition(new ChangeClipBounds());
        set.addTransition(new ChangeTransform());
        set.addTransition(new ChangeImageTransform());
        ChangeOutlineTransition outlineTransition = new ChangeOutlineTransition();
        // Only the outline animation is limited to instances of these classes. The other four
        // transitions have no target filter and apply to every shared element.
        outlineTransition.addTarget(ImageView.class);
        outlineTransition.addTarget(WwdzScaleImageView.class);
        set.addTransition(outlineTransition);
        set.setDuration(250); // 过渡时长
        return set;
    }

    public static TransitionResultData getTransitionResult(int requestCode, Intent data) {
        // Reads the serializable extra under "extra_transition_result" and casts it. An absent
        // extra yields null, a value of another type throws ClassCastException, and a null intent
        // throws NullPointerException.
        return (TransitionResultData) data.getSerializableExtra("extra_transition_result");
    }

    /**
     * Suffixes are compared against an already lower-cased path, so the upper-case literals are
     * lowered here to be able to match.
     */
    private static final String[] videoFormat = {".mp4", "mkv", ".flv", ".vob", ".ogv", ".ogg", ".drc", ".mng", ".avi", ".MTS".toLowerCase(), ".M2TS".toLowerCase(), ".TS".toLowerCase(), ".mov", ".qt", ".wmv", ".yuv", "rm", "rmvb", ".asf", ".amw", ".m4p", ".mv4", ".mpg", ".mp2", ".mpeg", ".webm", ".mpv", ".mpg", ".mpeg", ".m2v", ".m4v", ".svi", ".3gp", ".3g2", ".mxf", ".roq", ".nsv", ".f4v", ".f4p", ".f4a", ".f4b"}; //视频格式

    public static boolean isVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        final String path = uri.getPath();
        final String query = uri.getQuery();
        if (path != null && isVideoPath(path.toLowerCase(Locale.getDefault()))) {
            return query == null || !query.contains("vframe");
        } else {
            return false;
        }
    }

    /**
     * Case-sensitive suffix test against every videoFormat entry, indices 0 through 40. Callers
     * must lower-case the path first, as isVideoUrl does, or upper-case endings never match. A
     * null path returns false.
     */
    public static boolean isVideoPath(String path) {
        if (path == null) {
            return false;
        }
        return path.endsWith(videoFormat[0]) || path.endsWith(videoFormat[1]) ||
                path.endsWith(videoFormat[2]) || path.endsWith(videoFormat[3]) ||
                path.endsWith(videoFormat[4]) || path.endsWith(videoFormat[5]) ||
                path.endsWith(videoFormat[6]) || path.endsWith(videoFormat[7]) ||
                path.endsWith(videoFormat[8]) || path.endsWith(videoFormat[9]) ||
                path.endsWith(videoFormat[10]) || path.endsWith(videoFormat[11]) ||
                path.endsWith(videoFormat[12]) || path.endsWith(videoFormat[13]) ||
                path.endsWith(videoFormat[14]) || path.endsWith(videoFormat[15]) ||
                path.endsWith(videoFormat[16]) || path.endsWith(videoFormat[17]) ||
                path.endsWith(videoFormat[18]) || path.endsWith(videoFormat[19]) ||
                path.endsWith(videoFormat[20]) || path.endsWith(videoFormat[21]) ||
                path.endsWith(videoFormat[22]) || path.endsWith(videoFormat[23]) ||
                path.endsWith(videoFormat[24]) || path.endsWith(videoFormat[25]) ||
                path.endsWith(videoFormat[26]) || path.endsWith(videoFormat[27]) ||
                path.endsWith(videoFormat[28]) || path.endsWith(videoFormat[29]) ||
                path.endsWith(videoFormat[30]) || path.endsWith(videoFormat[31]) ||
                path.endsWith(videoFormat[32]) || path.endsWith(videoFormat[33]) ||
                path.endsWith(videoFormat[34]) || path.endsWith(videoFormat[35]) ||
                path.endsWith(videoFormat[36]) || path.endsWith(videoFormat[37]) ||
                path.endsWith(videoFormat[38]) || path.endsWith(videoFormat[39]) ||
                path.endsWith(videoFormat[40]);
    }

    /**
     * Installs a fresh SnapshotSharedElementCallback as the activity's exit shared-element
     * callback and returns it, so the caller can configure it further, for example with
     * setSharedViews. On API 21 and up it is detached once the first exit transition ends or is
     * cancelled, so it must be installed again before each launch that should use it.
     */
    public static SnapshotSharedElementCallback installExitCallback(final Activity activity) {
        SnapshotSharedElementCallback exitCallback = new SnapshotSharedElementCallback();
        // 如果activity为空，将不会有任何效果
        if (activity == null) {
            // With a null activity, the callback is returned without being attached to anything.
            return exitCallback;
        }
        activity.setExitSharedElementCallback(exitCallback);
        // Window transition listeners need API 21. Below that, the callback stays installed with
        // no automatic removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 当退出过渡动画结束后，将监听和callback移除
            activity.getWindow().getSharedElementExitTransition().addListener(new Transition.TransitionListener() {

                // Removes this listener from the exit transition and clears the activity's exit
                // callback, so a later transition does not reuse this callback.
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                private void clearExitCallback() {
                    if (activity != null) {
                        activity.getWindow().getSharedElementExitTransition().removeListener(this);
                        activity.setExitSharedElementCallback(null);
                    }
                }

                // Start, pause and resume need no action; only the end and cancel events detach.
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Cleanup also runs on cancel, so an interrupted exit detaches the callback
                    // too.
                    clearExitCallback();
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    clearExitCallback();
                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
        }
        return exitCallback;
    }

    /**
     * Sets only the name. Any extend data already tagged on the view stays in place.
     */
    public static void bindTransitionName(View target, String transitionName) {
        bindTransitionData(target, transitionName, null);
    }

    /**
     * A null target is ignored entirely.
     */
    public static void bindTransitionData(View target, String transitionName, TransitionExtendData extendData) {
        if (target == null) {
            return;
        }
        ViewCompat.setTransitionName(target, transitionName);
        // A null extendData leaves any earlier tag untouched instead of clearing it. The key is
        // the one SnapshotSharedElementCallback reads when capturing.
        if (extendData != null) {
            target.setTag(R.id.shared_element_extend_data, extendData);
        }
    }

    /**
     * Each call constructs a new WwdzPreviewManager with the given activity.
     */
    public static WwdzPreviewManager createViewCallback(Activity activity) {
        return new WwdzPreviewManager(activity);
    }

}
