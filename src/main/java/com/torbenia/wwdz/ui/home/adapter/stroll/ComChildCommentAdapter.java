/*
 * Shows the replies under one top-level comment in a RecyclerView, mixing reply rows (view type 0)
 * with one trailing tip row whose view type, 10002, 10003 or 10004, picks between showing the
 * rest, showing more, and collapsing. Reply rows bind avatar, name, reply target, like state and
 * an optional image, and pass taps to a CommentActionListener set by the host. Likes go through
 * togglePraise, which calls praise or unpraise on StrollService and, on confirmed success, lets
 * updateLikeState flip the model and views. The tip row pages in more replies through
 * ChildCommentReqController and replaces itself with a new tip row. The overridden add keeps that
 * tip row last.
 */
package com.torbenia.wwdz.ui.home.adapter.stroll;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.listutil.ListUtils;
import com.torbenia.wwdz.ui.home.callback.comment.CommentActionListener;
import com.torbenia.wwdz.ui.home.manager.stroll.ChildCommentReqController;
import com.torbenia.wwdz.ui.home.model.stroll.AddCommentExtraData;
import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.ui.home.service.stroll.StrollService;
import com.torbenia.wwdz.ui.onePrice.model.PraiseCommentBean;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComChildCommentAdapter extends RecyclerArrayAdapter<CommentData> {
    /**
     * Compared with the string form of each reply's user id to decide whether the delete label
     * shows; null or empty hides it on every row.
     */
    private String currentUserId;
    /**
     * Handed unchanged to every listener callback, so the host can tell which list raised the
     * event.
     */
    private int sourceType;
    /**
     * Null until setActionListener runs; every use checks for null, so events before that are
     * dropped silently.
     */
    private CommentActionListener actionListener;

    public ComChildCommentAdapter(Context context, List<CommentData> objects) {
        super(context, objects);
    }

    /**
     * The request is chosen from the icon's selected state, not from the model: selected means
     * liked, so it unpraises, otherwise it praises. The same isLiked value, read before the
     * request, goes to updateLikeState on success, so the flip is relative to the state at tap
     * time. A failure shows the server message only when a response body came back, and any
     * exception thrown while building the call is swallowed.
     */
    private void togglePraise(String commId, CommentData comData, ImageView likeBtn, TextView likeNum) {
        try {
            Map<String, Object> reqMap = new HashMap<>();
            reqMap.put("commentId", commId);
            boolean isLiked = likeBtn.isSelected();
            if (isLiked) {
                WwdzNet.getInstance().createService(StrollService.class)
                        .unPraiseComment(reqMap)
                        .subscribe(new WwdzObserver<WwdzNetResponse<PraiseCommentBean>>(getContext()) {
                            @Override
                            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PraiseCommentBean> netResponse) {
                                if (netResponse != null) {
                                    ToastUtils.showToastText(ComChildCommentAdapter.this.getContext(), netResponse.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<PraiseCommentBean> commentBeanWwdzNetResponse) {
                                PraiseCommentBean data = commentBeanWwdzNetResponse.getData();
                                // The row changes only when the server reports a true praise
                                // result; a false result leaves the view as it was.
                                if (data.isPraiseResult()) {
                                    updateLikeState(comData, isLiked, likeBtn, likeNum);
                                }
                            }
                        });
            } else {
                WwdzNet.getInstance().createService(StrollService.class)
                        .praiseComment(reqMap)
                        .subscribe(new WwdzObserver<WwdzNetResponse<PraiseCommentBean>>(getContext()) {
                            @Override
                            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PraiseCommentBean> netResponse) {
                                if (netResponse != null) {
                                    ToastUtils.showToastText(ComChildCommentAdapter.this.getContext(), netResponse.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<PraiseCommentBean> commentBeanWwdzNetResponse) {
                                PraiseCommentBean data = commentBeanWwdzNetResponse.getData();
                                if (data.isPraiseResult()) {
                                    updateLikeState(comData, isLiked, likeBtn, likeNum);
                                }
                            }
                        });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the same display rule as updateLikeState, so freshly bound and just-toggled rows look
     * alike: a count of zero or less shows the fixed label with the default typeface, a positive
     * count shows the number in the custom typeface.
     */
    private void bindLikeState(CommentData commentData, ImageView likeIcon, TextView likeNum) {
        likeIcon.setSelected(commentData.isLike());
        Typeface fontTypeFace = ViewUtil.getBrownRegularTypeface();
        if (commentData.getLikeNum() <= 0) {
            likeNum.setText("顶");
            likeNum.setTypeface(null);
        } else {
            likeNum.setText("" + commentData.getLikeNum());
            likeNum.setTypeface(fontTypeFace);
        }
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a reply row; every other value, including the tip types 10002 to 10004,
        // gets an ExpandHolder.
        if (viewType == 0) {
            return new CommentHolder(parent, R.layout.wwdz_home_comment_item_child);
        } else {
            return new ExpandHolder(parent);
        }
    }

    /**
     * 若末尾是展开/收起提示项，新评论插在它之前，使提示项保持在最后
     * */
    @Override
    public void add(CommentData item) {
        if (ListUtils.isEmpty(mObjects)) {
            super.add(item);
        } else {
            List<CommentData> objects = mObjects;
            CommentData lastCommData = objects.get(mObjects.size() - 1);
            // Any non-zero type at the end is the tip row. Example: rows [r1, r2, tip] plus r3
            // inserts at index 2, giving [r1, r2, r3, tip]; with rows [r1, r2] it simply appends.
            if (lastCommData.getViewType() != 0) {
                super.insert(item, mObjects.size() - 1);
            } else {
                super.add(item);
            }
        }

    }

    @Override
    public int getViewType(int position) {
        // The type lives on each CommentData, so tip rows are plain model objects marked by
        // setViewType.
        return mObjects.get(position).getViewType();
    }

    /**
     * Flips the like flag and moves the count by one against isLiked, which must be the state
     * before the tap. Example: count 5 and isLiked false gives 6 with the icon selected; count 1
     * and isLiked true gives 0 and the fixed label. The listener then gets the updated model
     * through onCommentDelete.
     */
    public void updateLikeState(CommentData commentData, boolean isLiked, ImageView likeIcon, TextView likeNum) {
        commentData.setLike(!isLiked);
        int likeCount = commentData.getLikeNum();
        if (isLiked) {
            likeCount--;
        } else {
            likeCount++;
        }
        commentData.setLikeNum(likeCount);
        Typeface fontTypeFace = ViewUtil.getBrownRegularTypeface();
        if (likeCount <= 0) {
            likeNum.setText("顶");
            likeNum.setTypeface(null);
        } else {
            likeNum.setText(String.valueOf(likeCount));
            likeNum.setTypeface(fontTypeFace);
        }
        likeIcon.setSelected(!isLiked);
        if (actionListener != null) {
            actionListener.onCommentDelete(commentData, sourceType);
        }
    }

    /**
     * Only rows bound after this call see the new id; rows already on screen keep their delete
     * visibility until rebound.
     */
    public void setCurrentUserId(String id) {
        this.currentUserId = id;
    }

    public void setActionListener(CommentActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * The views are found in field initializers, which run after the super constructor has
     * inflated the layout, so each lookup has a view tree to search.
     */
    class CommentHolder extends BaseViewHolder<CommentData> {
        private View contentView = $(R.id.lly_comment_item);
        private ImageView avatarImage = (ImageView) $(R.id.iv_avatar_child);
        private TextView userNameText = (TextView) $(R.id.tv_user_name);
        private ImageView likeIcon = (ImageView) $(R.id.iv_praise_icon_child);
        private TextView likeCountText = (TextView) $(R.id.tv_like_num);
        private TextView contentText = (TextView) $(R.id.tv_content);
        private LinearLayout likeLayout = (LinearLayout) $(R.id.lly_like_child);
        private TextView deleteText = (TextView) $(R.id.tv_delete);
        private RelativeLayout bodyLayout = (RelativeLayout) $(R.id.body_layout);
        private TextView timeText = (TextView) $(R.id.tv_time_child);
        private TextView replyText = (TextView) $(R.id.tv_reply);
        private ImageView replyToIcon = (ImageView) $(R.id.iv_avatar_reply);
        private TextView replyToNameText = (TextView) $(R.id.tv_user_name_reply);
        private ImageView commentImage = (ImageView) $(R.id.iv_comment_img);

        public CommentHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        private void showCommentDialog(CommentData commentData) {
            if (ClickFilter.isQuickClick()) {
                return;
            }
            View commentItemView = getOwnerRecyclerView().findViewHolderForAdapterPosition(getAdapterPosition()).itemView;
            if (actionListener != null) {
                AddCommentExtraData extraData = AddCommentExtraData.newInstance(commentData.getUserId(), commentData.getUserName(),
                        commentData.getCommentId(), commentData.getCertificationIcon(), commentData.getRole());
                String gsonStr = new Gson().toJson(extraData);
                actionListener.onCommentSubmit(commentData.getParentId(), commentData.getCommentId(), gsonStr, commentData.getUserName(), sourceType);
                if (null != commentItemView) {
                    int[] location = new int[2];
                    commentItemView.getLocationOnScreen(location);
                    int screenHeight = ScreenUtils2.getScreenHeight(App.getInstance());
                    int itemViewY = location[1];
                    // Example: screen height 2000px and 400dp equal to 1200px put the line at
                    // 800px; a row whose top is at 1500px gives 700, a row at 600px gives -200.
                    int commentItemHeight = itemViewY - (screenHeight - CommonUtil.dp2px(400f));
                    actionListener.onCommentExpand(commentItemHeight);
                }
            }
        }

        private void onReplyClick(CommentData commentData, View view) {
            showCommentDialog(commentData);
        }

        private void onContentClick(CommentData commentData, View view) {
            showCommentDialog(commentData);
        }

        /**
         * Sends the same onCommentReply call as a name tap, with the reply's role, user id and
         * shop id and 1 as the last argument.
         */
        private void onAvatarClick(CommentData commentData, View view) {
            if (actionListener != null) {
                actionListener.onCommentReply(commentData.getRole(), String.valueOf(commentData.getUserId()), commentData.getShopId(), 1);
            }
        }

        private void onUserNameClick(CommentData commentData, View view) {
            openUserProfile(commentData.getRole(), String.valueOf(commentData.getUserId()), commentData.getShopId());
        }

        private void onReplyUserClick(AddCommentExtraData extraData, View view) {
            // The reply target stored in the JSON has no shop id, so an empty string is passed.
            openUserProfile(extraData.role, String.valueOf(extraData.userId), "");
        }

        private void openUserProfile(int role, String userId, String shopId) {
            if (actionListener != null) {
                actionListener.onCommentReply(role, userId, shopId, 1);
            }
        }

        private void bindUserName(CommentData commentData) {
            userNameText.setText(unwrapName(commentData.getUserName()));
            userNameText.setOnClickListener(view -> onUserNameClick(commentData, view));
        }

        /**
         * The extra field holds the JSON built in showCommentDialog. The reply-to icon and name
         * show only when it parses and carries a non-empty user name; every other path hides both,
         * so a recycled row never keeps an earlier target.
         */
        private void bindReplyTo(CommentData commentData) {
            if (!TextUtils.isEmpty(commentData.getExtra())) {
                String extra = commentData.getExtra();
                AddCommentExtraData extraData = new Gson().fromJson(extra, AddCommentExtraData.class);
                if (extraData != null && !TextUtils.isEmpty(extraData.userName)) {
                    ViewUtils.setVisible(replyToIcon, true);
                    ViewUtils.setVisible(replyToNameText, true);
                    replyToNameText.setText(unwrapName(extraData.userName));
                    replyToNameText.setOnClickListener(view -> onReplyUserClick(extraData, view));
                } else {
                    ViewUtils.setVisible(replyToIcon, false);
                    ViewUtils.setVisible(replyToNameText, false);
                }

            } else {
                ViewUtils.setVisible(replyToIcon, false);
                ViewUtils.setVisible(replyToNameText, false);
            }
        }

        @Override
        public void setData(final CommentData commentData) {
            super.setData(commentData);
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), commentData.getAvatar());
            requestBuilder.setDontAnimate(true);
            requestBuilder.setPlaceholderRes(R.mipmap.common_img_default_user);
            ImageLoader.load(requestBuilder.build(), avatarImage);
            bindUserName(commentData);
            bindReplyTo(commentData);
            bindLikeState(commentData, likeIcon, likeCountText);
            String text = commentData.getComments() + "  ";
            String time = commentData.getCreatedFormat();
            timeText.setText(time);
            if (ValueUtils.isNotEmptyText(commentData.getComments())) {
                ViewUtils.setVisible(contentText, true);
                contentText.setText(text);
            } else {
                ViewUtils.setVisible(contentText, false);
            }
            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that come too fast show a toast and skip the request, so one tap cannot
                    // start two opposite like calls.
                    if (ClickFilter.isQuickClick()) {
                        ToastUtil.showToastMessage("点击频率太快了~");
                        return;
                    }
                    togglePraise(commentData.getCommentId(), commentData, likeIcon, likeCountText);
                }
            });
            replyText.setOnClickListener(v -> onReplyClick(commentData, v));
            contentView.setOnClickListener(v -> onContentClick(commentData, v));
            contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (actionListener != null) {
                        actionListener.onCommentLongClick(false, commentData, getDataPosition(), sourceType);
                    }
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire and open the reply dialog.
                    return true;
                }
            });
            // The reply's user id is turned into a string before comparing, so ids are matched by
            // text.
            if (!TextUtils.isEmpty(currentUserId)
                    && currentUserId.equals("" + commentData.getUserId())) {
                deleteText.setVisibility(View.VISIBLE);
            } else {
                deleteText.setVisibility(View.GONE);
            }
            avatarImage.setOnClickListener(v -> onAvatarClick(commentData, v));
            // no-op listener: taps on the body are consumed here
            bodyLayout.setOnClickListener(v -> {});
            // With an image URL, the image loads at original size and skips the memory cache.
            // Without one, the image view is hidden so a recycled row does not show an older
            // picture.
            if (ValueUtils.isNotEmptyText(commentData.getCommentImage())) {
                ViewUtils.setVisible(commentImage, true);
                ImageLoader.RequestBuilder imgBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), commentData.getCommentImage());
                imgBuilder.setOverrideSize(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                imgBuilder.setSkipMemoryCache(true);
                ImageLoader.loadTarget(imgBuilder.build(), new DrawableImageViewTarget(commentImage) {
                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        // Only bitmap or animated WebP results are applied, at a fixed width of
                        // 70dp; null or any other drawable leaves the view untouched.
                        if (resource instanceof BitmapDrawable || resource instanceof WebpDrawable) {
                            int dp2px = ViewUtil.dpToPx(70.0F);
                            ViewGroup.LayoutParams layoutParams = commentImage.getLayoutParams();
                            layoutParams.width = dp2px;
                            commentImage.setLayoutParams(layoutParams);
                            commentImage.setImageDrawable(resource);
                        }
                    }
                });
                commentImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Activity activity = ActivityUtil.getActivity(getContext());
                            if (activity != null) {
                                List<String> imgList = new ArrayList<>();
                                imgList.add(commentData.getCommentImage());
                                int index = 0;
                                // The preview gets a one-item list, so the start index is always
                                // 0.
                                MediaPickUtil.previewImagesWithTransition(activity, TransitionHelper.createModelList(imgList), index, 0, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Failures while opening the preview are printed and reported under a
                            // fixed tag instead of reaching the click handler.
                            TrackUtil.get().report().uploadTryCatch("AuctionTopUnlimitedImageBanner", e);
                        }
                    }
                });
            } else {
                ViewUtils.setVisible(commentImage, false);
            }
        }

        /**
         * Returns the name unchanged; both name bindings go through it.
         */
        private String unwrapName(String name) {
            return name;
        }

    }

    class ExpandHolder extends BaseViewHolder<CommentData> {
        private TextView tipText;
        /**
         * Number of replies asked for in each expand request.
         */
        int pageSize = 10;

        public ExpandHolder(ViewGroup parent) {
            super(parent, R.layout.wwdz_home_comment_item_tip);
            // The tip text view id comes from another module's R class.
            tipText = $(com.example.modelcommon.R.id.tv_tip);
        }

        @Override
        public void setData(final CommentData data) {
            super.setData(data);
            if (null != data) {
                // Type 10002 shows the stored rest count and 10003 a generic label. 10004 shows
                // the collapse label and runs into default, which only breaks.
                switch (data.getViewType()) {
                    case 10002:
                        tipText.setText("展开查看剩余" + data.getRestCount() + "条回复");
                        break;
                    case 10003:
                        tipText.setText("展开查看更多");
                        break;
                    case 10004:
                        tipText.setText("收起");
                    default:
                        break;
                }
                tipText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // The type is read again at tap time from the same object, so the action
                        // always matches the label shown.
                        switch (data.getViewType()) {
                            case 10002:
                            case 10003:
                                ChildCommentReqController reqController = new ChildCommentReqController();
                                reqController.setListener(new ChildCommentReqController.CommentListener() {
                                    @Override
                                    public void onCommentsLoaded(String parentId, int pageIndex, int restCount, List<CommentData> listComments) {
                                        if (!ListUtils.isEmpty(listComments)) {
                                            remove(data);
                                            if (data.getPageIndex() == 1) {
                                                if (listComments.size() > 3) {
                                                    addAll(listComments.subList(3, listComments.size()));
                                                }
                                            } else {
                                                addAll(listComments);
                                            }
                                            int currentCount = getAllData().size();
                                            if (restCount > currentCount) {
                                                CommentData commentData = new CommentData();
                                                commentData.setViewType(10003);
                                                int countValue = restCount - getAllData().size();
                                                commentData.setRestCount(countValue);
                                                commentData.setParentId(data.getParentId());
                                                commentData.setPageIndex(data.getPageIndex() + 1);
                                                // The old tip was removed above, so this add appends
                                                // at the end.
                                                add(commentData);
                                            } else {
                                                CommentData commentData = new CommentData();
                                                commentData.setViewType(10004);
                                                commentData.setParentId(data.getParentId());
                                                add(commentData);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(String errorMsg) {

                                    }
                                });
                                // Passes the page index stored on the tip, the page size, the
                                // parent id and the current row count, which still includes the
                                // tip row at this point.
                                reqController.loadChildComments(getContext(), data.getPageIndex(), pageSize, data.getParentId(), getAllData().size());
                                break;
                            case 10004:
                                //只展示前3条
                                int currentCount = getAllData().size();
                                // The extra minus one leaves out the collapse tip row itself.
                                // Example: 11 replies plus the tip give 12 rows and a rest count
                                // of 8.
                                int restCount = currentCount - 3 - 1;
                                showRemainingReplies(restCount, data.getParentId());
                                break;
                            default:
                                break;
                        }
                    }

                    /**
                     * 点击收起
                     * @param remainCount：剩余条数
                     * @param parentId：二级评论父id（一级评论id）
                     * */
                    private void showRemainingReplies(int remainCount, String parentId) {
                        // Needs at least three rows, or subList throws. The list is rebuilt as the
                        // first three rows plus a 10002 tip carrying the rest count.
                        List<CommentData> allData = getAllData();
                        List<CommentData> subList = allData.subList(0, 3);

                        removeAll();
                        addAll(subList);

                        CommentData commentData = new CommentData();
                        commentData.setViewType(10002);
                        commentData.setRestCount(remainCount);
                        commentData.setParentId(parentId);
                        // Page 1 makes the next expand request start from the first page again,
                        // and onCommentsLoaded then skips the three rows kept here.
                        commentData.setPageIndex(1);
                        add(commentData);
                    }
                });
            }

        }
    }
}
