/*
 * Binds one forum post into a recycled list row. It looks up the row's child views and shows
 * either the video player or an image grid, depending on the post type. It then fills the bottom
 * bar, the vote block and the comment preview, and sets the click handlers. The vote view's follow
 * callback writes into the content view, so those two views stay linked through the listener. Any
 * exception while binding is printed and swallowed, which can leave the row only partly bound.
 */
package com.torbenia.wwdz.ui.b2b.home.contact;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.b2b.base.WwdzRAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.ImageOrVideoModel;
import com.torbenia.wwdz.ui.b2b.home.view.ArticleItemVideoOrImageView;
import com.torbenia.wwdz.ui.b2b.home.view.ForumContentView;
import com.torbenia.wwdz.ui.b2b.home.view.PostBottomView;
import com.torbenia.wwdz.ui.b2b.home.view.PostCommentsView;
import com.torbenia.wwdz.ui.b2b.home.view.PostVoteView;
import com.torbenia.wwdz.ui.b2b.home.view.gridlayout.CusGridImageLayout;
import com.torbenia.wwdz.ui.b2b.publish.model.ForumVideoVO;
import com.torbenia.wwdz.ui.b2b.util.VideoSchemeUtil;
import com.torbenia.wwdz.ui.community.model.rep.ContentTypeEnum;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForumPostBinder {

    /**
     * Tags the view with a name for the tracker. The binder calls this once per bind for the
     * exposure name, and again inside the root click handler with the click name.
     */
    private static void bindTrackButton(View view, String str) {
        TrackUtil.get().bindButtonName(view, str);
    }

    /**
     * position is never read; showFollow goes straight to the content view before any data is set.
     */
    public static void bindPostItem(WwdzRAdapter.ViewHolder viewHolder, final ForumVideoVO forumVideoVO, int position, boolean showFollow) {
        try {
            ConstraintLayout constraintLayout = (ConstraintLayout) viewHolder.$(R.id.cl_post_root);
            final ForumContentView forumContentView = (ForumContentView) viewHolder.$(R.id.post_content_view);
            forumContentView.setShowFollow(showFollow);
            final PostBottomView postBottomView = (PostBottomView) viewHolder.$(R.id.post_bottom_view);
            CusGridImageLayout cusGridImageLayout = (CusGridImageLayout) viewHolder.$(R.id.post_image_layout);
            final ArticleItemVideoOrImageView articleItemVideoOrImageView = (ArticleItemVideoOrImageView) viewHolder.$(R.id.video_or_image_view);
            final PostCommentsView postCommentsView = (PostCommentsView) viewHolder.$(R.id.post_comments_view);
            final PostVoteView postVoteView = (PostVoteView) viewHolder.$(R.id.post_vote_view);
            // Following from inside the vote block sets the content view's follow text to the
            // "COMMUNITY_VOTE" value, so the header reflects a follow made in the vote view.
            postVoteView.setFollowListener(new PostVoteView.FollowListener() {
                @Override
                public void onFollow() {
                    forumContentView.setFollowText("COMMUNITY_VOTE");
                }
            });
            // When the post is null or empty, no child view is hidden or reset, so a recycled row
            // keeps its previous contents; only the exposure tracking name is bound.
            if (ValueUtils.isNotEmptyObject(forumVideoVO)) {
                int type = forumVideoVO.getType();
                forumContentView.setData(forumVideoVO);
                // Video, appraisal and live-playback posts share the player view; every other type
                // falls through to the image grid.
                boolean isVideo = type == ContentTypeEnum.VIDEO.getKey() || type == ContentTypeEnum.APPRAISAL.getKey() || type == ContentTypeEnum.LIVE_PLAYBACK.getKey();
                if (isVideo) {
                    ViewUtils.setVisible(articleItemVideoOrImageView, true);
                    articleItemVideoOrImageView.setPostVideoData(forumVideoVO);
                    ViewUtils.setVisible(cusGridImageLayout, false);
                } else {
                    // A null or empty image list hides the grid and skips building any models.
                    if (forumVideoVO.getImages() == null || forumVideoVO.getImages().size() <= 0) {
                        ViewUtils.setVisible(cusGridImageLayout, false);
                    } else {
                        ViewUtils.setVisible(cusGridImageLayout, true);
                        List<ImageOrVideoModel> arrayList = new ArrayList<>();
                        Iterator<String> it = forumVideoVO.getImages().iterator();
                        while (it.hasNext()) {
                            ImageOrVideoModel imageOrVideoModel = new ImageOrVideoModel();
                            imageOrVideoModel.setImage(it.next());
                            imageOrVideoModel.setType(0);
                            arrayList.add(imageOrVideoModel);
                        }
                        // The integer width difference is divided as a float. For example, a
                        // 1080px screen at density 3 gives dp2px(30)=90, so (1080-90)/3=330.0 per
                        // cell, and 1080-420=660 is passed as the layout width.
                        float imageSize = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30.0f)) / 3.0f;
                        cusGridImageLayout.bindImages(arrayList, ScreenUtils.getScreenWidth() - SizeUtils.dp2px(140.0f), imageSize, forumVideoVO.getCoverWidth(), forumVideoVO.getCoverHeight());
                    }
                    ViewUtils.setVisible(cusGridImageLayout, ValueUtils.isNotEmptyCollection(forumVideoVO.getImages()));
                    // The player is reset before it is hidden, because a recycled row may last
                    // have shown a video post.
                    articleItemVideoOrImageView.resetVideoState();
                    ViewUtils.setVisible(articleItemVideoOrImageView, false);
                }
                postBottomView.setData(forumVideoVO);
                // The vote block is shown only when a vote detail exists with at least two
                // options; one option or a null list keeps it hidden.
                ViewUtils.setVisible(postVoteView, ValueUtils.isNotEmptyObject(forumVideoVO.getVoteDetailVO()) && forumVideoVO.getVoteDetailVO().getOptionVOList() != null && forumVideoVO.getVoteDetailVO().getOptionVOList().size() > 1);
                // The user id and data are bound only when the line above made the vote view visible.
                if (postVoteView.getVisibility() == View.VISIBLE) {
                    postVoteView.setUserId(AccountUtil.getInstance().getUserId2());
                    postVoteView.bindVideoData(forumVideoVO, forumContentView, postBottomView);
                }
                ViewUtils.setVisible(postCommentsView, ValueUtils.isNotEmptyCollection(forumVideoVO.getContentComments()));
                // The comments are bound even when the list is empty and the view has just been
                // hidden.
                postCommentsView.bindComments(forumVideoVO.getContentDetailJumpUrl(), forumVideoVO.getContentComments());
                postCommentsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty detail URL makes the click do nothing; otherwise
                        // showCommentDialog=1 is appended to the URL before it is opened.
                        if (!TextUtils.isEmpty(forumVideoVO.getContentDetailJumpUrl())) {
                            SchemeUtil.openUrl(postCommentsView.getContext(), Builder.appendParam(forumVideoVO.getContentDetailJumpUrl(), "showCommentDialog=1"));
                        }
                    }
                });
                // Fast repeat taps are dropped. A tap replaces the row's tracking name with the
                // click label, then opens the detail URL with the player's current progress.
                constraintLayout.setOnClickListener(view -> {
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    bindTrackButton(constraintLayout, "论坛首页帖子点击");
                    VideoSchemeUtil.openWithProgress(forumVideoVO.getContentDetailJumpUrl(), articleItemVideoOrImageView.getVideoProgress());
                });
            }
            // This runs even when the post was empty, so every bound row gets the exposure name.
            bindTrackButton(constraintLayout, "帖子曝光");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
