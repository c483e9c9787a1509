/*
 * Drives the post editor screen through the view references in PublishViews. It slides and fades
 * views, reflects chosen media counts in the bottom bar, gates the publish button style on title
 * length, feeds upload progress from FileSizeCalculator into the video view, and saves or clears
 * the draft through PostDraftManager. saveOrClearDraft reads current state from the editor and
 * relevance views, so it must run while those views still hold the user's input. At most one slide
 * animation is tracked at a time.
 */
package com.torbenia.wwdz.ui.b2b.publish.editor;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torbenia.wwdz.ui.b2b.publish.draft.FileSizeCalculator;
import com.torbenia.wwdz.ui.b2b.publish.draft.PostDraftManager;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class PublishController {

    /**
     * Most recent slide; null until the first animateTranslationY call.
     */
    private AnimatorSet animatorSet;

    private final PublishViews views;

    public PublishController(PublishViews activity) {
        this.views = activity;
    }

    /**
     * The previous AnimatorSet is cancelled first so a running slide never competes with the new
     * one, and a new set holds only the new slide. With a single value, ObjectAnimator starts from
     * the view's current translationY and ends at height.
     */
    public void animateTranslationY(View targetView, int height) {
        if (null != animatorSet) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(targetView, "translationY", height);
        animatorSet.playTogether(animatorY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public void updateMediaSizes(int localImgSize, int netImgSize, int localVodSize, int netVodSize) {
        Log.d("==TAG==", "本地图片localImgSize:" + localImgSize + "  网络图片netImgSize:" + netImgSize + "  本地视频localVodSize：" + localVodSize + "  网络视频netVodSize：" + netVodSize);
        if (views == null) {
            return;
        }
        // type 11 carries the picture count, type 12 the video count
        if (localImgSize > 0 || netImgSize > 0) {
            // The larger of the local and network counts is shown; e.g. 2 local and 3 network
            // images give a picture count of 3 and selection state 12.
            int targetSize = Math.max(localImgSize, netImgSize);
            views.publishBottomView.setSelectionState(12);
            views.publishBottomView.setSelectCount(11, targetSize);
        }
        if (localVodSize > 0 || netVodSize > 0) {
            int targetSize = Math.max(localVodSize, netVodSize);
            // This runs after the image branch, so when both kinds are present the state ends as
            // 11 and both counts stay set.
            views.publishBottomView.setSelectionState(11);
            views.publishBottomView.setSelectCount(12, targetSize);
        }
        // All four zero resets the state and both counts to 0; negative counts match none of the
        // branches and leave the bar unchanged.
        if (localImgSize == 0 && netImgSize == 0 && localVodSize == 0 && netVodSize == 0) {
            views.publishBottomView.setSelectionState(0);
            views.publishBottomView.setSelectCount(11, 0);
            views.publishBottomView.setSelectCount(12, 0);
        }
    }

    /**
     * FileSizeCalculator.calculateProgress calls this with [size text, percent text]. Each call
     * shows slots 10 and 11, hides slot 12, then pushes the strings.
     */
    private final FileSizeCalculator.SizeCallback sizeCallback = new FileSizeCalculator.SizeCallback() {
        @Override
        public void onProgressReady(String[] sizeProgress) {
            views.uploadVideoView.setViewVisibility(10, View.VISIBLE);
            views.uploadVideoView.setViewVisibility(11, View.VISIBLE);
            views.uploadVideoView.setViewVisibility(12, View.GONE);
            views.uploadVideoView.updateProgress(sizeProgress);
        }
    };

    /**
     * The same callback instance is returned every time, so it can be passed into
     * calculateProgress on each progress update.
     */
    public FileSizeCalculator.SizeCallback getSizeCallback() {
        return sizeCallback;
    }

    /**
     * With true, a draft is built from the editor and relevance views plus the given media
     * arguments and saved; with false, the stored draft is dropped. Each optional argument is
     * written only when non-empty, otherwise its field stays null.
     */
    public void saveOrClearDraft(boolean isSaveDraft, List<String> localImageId, List<Integer> userIds, String videoCoverUrl, String videoUrl, String videoPath) {
        if (isSaveDraft) {
            PostDraftManager.PostDraftModel draftModel = new PostDraftManager.PostDraftModel();
            draftModel.setTitle(views.richTextEditor.getTitle());
            String content = views.richTextEditor.getRichTextResult();
            Log.d("==TAG", "保存富文本内容:" + content);
            draftModel.setContent(content);
            draftModel.setTrading(views.relevanceView.getTradingClick());
            if (views.relevanceView.getTopic() != null) {
                draftModel.setTopicId(views.relevanceView.getTopic().getTopicId());
                draftModel.setTopicName(views.relevanceView.getTopic().getTitle());
                draftModel.setTopicCanUpdate(views.relevanceView.getTopic().isCanUpdate());
            }
            if (views.relevanceView.getCircle() != null) {
                draftModel.setCircleId(views.relevanceView.getCircle().getCircleId());
                draftModel.setCircleName(views.relevanceView.getCircle().getTitle());
                draftModel.setCircleCanUpdate(views.relevanceView.getCircle().isCircleCanUpdate());
            }
            if (views.relevanceView.getAlbum() != null) {
                draftModel.setAlbumId(views.relevanceView.getAlbum().getFolderId());
                draftModel.setAlbumName(views.relevanceView.getAlbum().getTitle());
                draftModel.setAlbumCanUpdate(views.relevanceView.getAlbum().isAlbumCanUpdate());
            }
            if (ValueUtils.isNotEmptyCollection(localImageId)) {
                // Image ids are stored as a JSON string nested inside the draft JSON.
                draftModel.setLocalImage(GsonUtil.toJson2(localImageId));
            }
            if (null != userIds && userIds.size() > 0) {
                draftModel.setUserIds(userIds);
            }
            if (!TextUtils.isEmpty(videoCoverUrl)) {
                draftModel.setVideoCover(videoCoverUrl);
            }
            if (!TextUtils.isEmpty(videoUrl)) {
                draftModel.setVideoUrl(videoUrl);
            }
            if (!TextUtils.isEmpty(videoPath)) {
                draftModel.setVideoLocalPath(videoPath);
            }
            PostDraftManager.getInstance().saveLastPost(draftModel);
        } else {
            PostDraftManager.getInstance().clearLastPost();
        }
    }

    public void updatePublishButtonStyle() {
        if (views == null) {
            return;
        }
        int titleLength = views.richTextEditor.getTitleLength();
        // A title length from 4 to 30 inclusive turns the publish style on; e.g. 3 or 31
        // characters give false.
        boolean b = titleLength >= 4 && titleLength <= 30;
        views.publishBottomView.setPublishBtnStyle(b);
    }

    public void fadeInView(String videoUrl, String videoPath) {
        if (views == null) {
            return;
        }
        // Nothing animates when there is neither a remote URL nor a local path.
        if (TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(videoPath)) {
            return;
        }
        // Alpha goes from 0 to 1 over 200 ms. Visibility is set at animation start, so the view
        // appears fully transparent and then fades in.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(views.uploadVideoView, "alpha", 0f, 1f);
        alpha.setDuration(200);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                views.uploadVideoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        alpha.start();
    }

}
