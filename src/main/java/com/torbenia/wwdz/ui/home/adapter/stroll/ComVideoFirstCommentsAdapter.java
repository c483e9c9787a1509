/*
 * Binds top-level comments into a RecyclerView, each row with avatar, name, like state, reply
 * count, timestamp, an optional attached image, an inline label icon and a nested list of replies.
 * The holder's setData wires every tap. The like area calls togglePraise, which sends a praise or
 * unpraise request through StrollService. When the server confirms, applyLikeState flips the
 * stored flag, adjusts the count and redraws. Reply and row taps go through openCommentDialog to
 * the shared CommentActionListener. Reply adapters are cached per comment id in childAdapters, and
 * setListener and setCurrentUserId must run before rows bind because setData copies both into each
 * new reply adapter.
 */
package com.torbenia.wwdz.ui.home.adapter.stroll;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.image.ImageLoader.RequestBuilder;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.callback.comment.CommentActionListener;
import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.ui.home.model.stroll.LabelData;
import com.torbenia.wwdz.ui.home.service.stroll.StrollService;
import com.torbenia.wwdz.ui.manager.FollowLayoutManager;
import com.torbenia.wwdz.ui.onePrice.model.PraiseCommentBean;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComVideoFirstCommentsAdapter extends RecyclerArrayAdapter<CommentData> {

    /**
     * Receives submit, expand, long-click, profile and like-change callbacks; every use checks for
     * null, so with no listener set those taps do nothing.
     */
    private CommentActionListener listener;
    /**
     * Compared as text with each comment's user id to decide whether the delete view shows; it is
     * also handed to each reply adapter when that adapter is built.
     */
    private String currentUserId;
    /**
     * Reply adapters keyed by comment id, filled in setData; building a new adapter for an id
     * replaces the earlier entry, and nothing here removes entries.
     */
    private Map<String, ComChildCommentAdapter> childAdapters;
    /**
     * Forwarded unchanged with each listener callback made by this adapter and its holders.
     */
    private int sourceType;

    public ComVideoFirstCommentsAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
        // The field has no initializer, so the map is created here; putChildAdapter still checks
        // for null before writing.
        if (childAdapters == null) {
            childAdapters = new HashMap<>();
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one holder and layout, whatever the viewType.
        return new CommunityParentCommentHolder(parent, R.layout.com_item_first_comment);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);

    }

    public class CommunityParentCommentHolder extends BaseViewHolder<CommentData> {

        private ImageView avatarView;
        private TextView userNameView;
        private ImageView likeIcon;    // 点赞图标
        private TextView likeCountView;   // 点赞数量显示
        private LinearLayout likeLayout;   //点赞按钮
        private TextView replyButton; //回复按钮
        private TextView commentTextView;
        private TextView deleteView;
        private TextView timeView;
        /**
         * The comment last bound to this holder; the asynchronous image callbacks compare against
         * it to tell whether the row has since been rebound.
         */
        private CommentData data;
        private TextView replyCountView;
        private RecyclerView childRecyclerView;
        private View itemLayout;
        private ImageView imageView;
        private View replyLayout;

        public CommunityParentCommentHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            replyLayout = $(R.id.ll_reply_count);
            itemLayout = $(R.id.radelayout);
            avatarView = $(R.id.avatar);
            userNameView = $(R.id.user_name);
            likeIcon = $(R.id.img_like);
            likeCountView = $(R.id.like_number);
            commentTextView = $(R.id.comment);
            timeView = $(R.id.comment_time);
            replyButton = $(R.id.btn_reply);
            likeLayout = $(R.id.ll_like);
            deleteView = $(R.id.del_comment);
            replyCountView = $(R.id.tv_reply_count);
            childRecyclerView = $(R.id.child_rv);
            imageView = $(R.id.comment_img);

        }

        /**
         * Wired to the reply button in setData; it opens the same reply dialog as a tap on the row
         * body.
         */
        private void onLikeClick(CommentData data, View rootView) {
            this.openCommentDialog(data);
        }

        /**
         * Wired to taps on the whole row body; shares the dialog path with the reply button.
         */
        private void onReplyClick(CommentData data, View rootView) {

            this.openCommentDialog(data);
        }

        /**
         * Asks the listener to start a reply to this comment, then reports the row's offset so the
         * caller can place the input. A quick repeat tap is dropped. Any exception, such as a
         * missing owner RecyclerView or a row that is not laid out, is caught and printed.
         */
        private void openCommentDialog(CommentData data) {

            if (ClickFilter.isQuickClick()) {
                return;
            }
            try {
                RecyclerView rv = getOwnerRecyclerView();
                RecyclerView.ViewHolder rd = rv.findViewHolderForAdapterPosition(getAdapterPosition());
                View rootView = rd.itemView;
                if (null != listener) {
                    // The comment id is passed as both of the first two arguments, followed by an
                    // empty string and the author's name.
                    listener.onCommentSubmit(data.getCommentId(), data.getCommentId(), "", data.getUserName(), sourceType);
                    if (rootView != null) {
                        int[] location = new int[2];
                        rootView.getLocationOnScreen(location);
                        rootView.getLocationOnScreen(location);
                        int statusBarHeight = ScreenUtils2.getScreenHeight(App.getInstance());
                        // The offset is row top minus (screen height minus 400dp). Example: with a
                        // 2000px screen, a density of 3 (so 400dp is 1200px) and a row top of
                        // 1000px, the result is 1000 - 800 = 200; a row top above 800px gives a
                        // negative value.
                        int marginTop = (location[1]) - (statusBarHeight - CommonUtil.dp2px(400.0F));
                        listener.onCommentExpand(marginTop);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Rebinds every view from data. The nested reply adapter is created when the child list
         * has no adapter yet or holds one not registered for this comment.
         */
        @Override
        public void setData(CommentData data) {
            super.setData(data);
            // The regular brand typeface is used for numeric counts and the timestamp; the
            // placeholder like label falls back to the default font.
            Typeface mTextFont = ViewUtil.getBrownRegularTypeface();
            this.data = data;
            RequestBuilder requestBuilder = RequestBuilder.fromContextUrl(getContext(), data.getAvatar());
            requestBuilder.setDontAnimate(true);
            requestBuilder.setPlaceholderRes(R.mipmap.default_head);
            ImageLoader.load(requestBuilder.build(), avatarView);
            userNameView.setText(data.getUserName());
            likeIcon.setSelected(data.isLike());
            // A count of zero or below shows the placeholder label "顶" instead of a number;
            // applyLikeState uses the same rule after a toggle.
            if (data.getLikeNum() <= 0) {
                likeCountView.setText("顶");
                likeCountView.setTypeface(null);
            } else {
                likeCountView.setText("" + data.getLikeNum());
                likeCountView.setTypeface(mTextFont);
            }
            replyCountView.setText(String.valueOf(data.getReplayNum()));
            // Two trailing spaces pad the text; the label branch later adds two leading spaces,
            // and the first of those becomes the icon slot.
            String content = data.getComments() + "  ";
            // The time line is the formatted creation time, followed by a dot and the storey text
            // when that text is not empty.
            String builder = data.getCreatedFormat();
            if (!TextUtils.isEmpty(data.getStorey())) {
                builder += "  · " + data.getStorey();
            }
            timeView.setText(builder);
            timeView.setTypeface(mTextFont);
            if (ValueUtils.isNotEmptyText(data.getCommentImage())) {
                ViewUtils.setVisible(imageView, true);
                RequestBuilder requestBuilder2 = RequestBuilder.fromContextUrl(getContext(), data.getCommentImage());
                requestBuilder2.setOverrideSize(Integer.MIN_VALUE, Integer.MIN_VALUE);
                requestBuilder2.setSkipMemoryCache(true);
                ImageLoader.loadTarget(requestBuilder2.build(), new DrawableImageViewTarget(imageView) {
                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        // Only bitmap and animated WebP results are shown. The view width is set
                        // to 70dp and its height is left alone; any other drawable type leaves the
                        // view unchanged.
                        if (resource instanceof BitmapDrawable || resource instanceof WebpDrawable) {
                            int round = ViewUtil.dpToPx(70.0F);
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.width = round;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageDrawable(resource);
                        }
                    }
                });
                // Tapping the attached image opens a one-image preview from the hosting Activity;
                // errors are printed and reported to the tracker.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Activity act = ActivityUtil.getActivityFromContext(getContext());
                            if (act != null) {
                                List<String> list = new ArrayList<>();
                                list.add(data.getCommentImage());
                                MediaPickUtil.previewImagesWithTransition(act, TransitionHelper.createModelList(list), 0, 0, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            TrackUtil.get().report().uploadTryCatch("AuctionTopUnlimitedImageBanner", e);
                        }
                    }
                });
            } else {
                ViewUtils.setVisible(imageView, false);
            }

            if (ValueUtils.isNotEmptyText(data.getComments())) {
                ViewUtils.setVisible(commentTextView, true);
                // Only the first label is used, and its icon is placed inline before the comment
                // text at the label's own width and height. On this path the plain text is shown
                // first and replaced when the icon load finishes.
                if (data.getLabels() != null && !data.getLabels().isEmpty() && data.getLabels().get(0) != null) {
                    String icon = ((LabelData) data.getLabels().get(0)).getIcon();
                    int mTvW = ((LabelData) data.getLabels().get(0)).getWidth();
                    int mTvH = ((LabelData) data.getLabels().get(0)).getHeight();

                    RequestBuilder requestBuilderLabel = RequestBuilder.fromContextUrl(getContext(), icon);
                    commentTextView.setText(content);
                    // The target size asks the loader for the icon at the label's width and
                    // height, and the target's type accepts only a BitmapDrawable result.
                    ImageLoader.loadTarget(requestBuilderLabel.build(), new SimpleTarget<BitmapDrawable>(mTvW, mTvH) {

                        @Override
                        public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition transition) {
                            // Rows are recycled, so if this holder was bound to another comment
                            // before the icon arrived, the late result is dropped instead of
                            // overwriting the new text.
                            if (CommunityParentCommentHolder.this.data != data) {
                                return;
                            }

                            resource.setBounds(0, 0, mTvW, mTvH);
                            // The span covers only index 0, the first of the two added spaces; the
                            // second space separates the icon from the comment text.
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  " + content);
                            // 创建一个 ImageSpan 对象
                            ImageSpan span = new ImageSpan(resource) {
                                @Override
                                public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                                    Drawable b = getDrawable();
                                    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                                    // Centers the icon on the text line: the midpoint of
                                    // baseline+descent and baseline+ascent, minus half the icon
                                    // height. Example: with y=40, ascent=-30 and descent=8, (48 +
                                    // 10) / 2 = 29, and a 20px-tall icon gets its top at 29 - 10 =
                                    // 19.
                                    int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
                                    // Saving and restoring the canvas keeps the translate from
                                    // shifting any text drawn after the icon.
                                    canvas.save();
                                    canvas.translate(x, transY);
                                    b.draw(canvas);
                                    canvas.restore();
                                }
                            };

                            spannableStringBuilder.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                            // 设置 TextView 显示 ImageSpan 对象和原有文字
                            commentTextView.setText(spannableStringBuilder);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (CommunityParentCommentHolder.this.data != data) {
                                return;
                            }
                            // The plain text set before the load is written again, but only while
                            // this holder still shows the same comment.
                            commentTextView.setText(content);
                        }
                    });
                } else {
                    commentTextView.setText(content);
                }

            } else {
                ViewUtils.setVisible(commentTextView, false);
            }
            // Like taps are throttled and then passed to togglePraise; the icon and count change
            // only after the server confirms.
            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    togglePraise(data.getCommentId(), data, likeIcon, likeCountView);
                }
            });
            // The reply button and the row body both lead to openCommentDialog.
            replyButton.setOnClickListener(v1 -> onLikeClick(data, v1));
            itemLayout.setOnClickListener(v1 -> onReplyClick(data, v1));
            // A long press passes the comment and its position in the data list to the listener,
            // and always consumes the event.
            itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != listener) {
                        listener.onCommentLongClick(true, data, getDataPosition(), sourceType);
                    }
                    return true;
                }
            });
            // The user id is concatenated with an empty string so it compares as text; an empty
            // currentUserId hides the delete view on every row.
            if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(data.getUserId() + "")) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
            // Avatar and name taps both call onCommentReply with the role, user id, shop id and a
            // fixed 1.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onCommentReply(data.getRole(), data.getUserId() + "", data.getShopId(), 1);
                    }
                }
            });
            userNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onCommentReply(data.getRole(), data.getUserId() + "", data.getShopId(), 1);
                    }
                }
            });
            // A fresh layout manager is attached on every bind, even when the existing reply
            // adapter is kept.
            FollowLayoutManager followLayoutManager = new FollowLayoutManager(getContext());
            followLayoutManager.setOrientation(RecyclerView.VERTICAL);
            followLayoutManager.setAutoMeasureEnabled(true);
            childRecyclerView.setLayoutManager(followLayoutManager);
            // A new reply adapter is built when the list has none or shows one that differs from
            // the cached entry for this id. In that case the cached adapter is not reattached; a
            // new one replaces it.
            if (null == childRecyclerView.getAdapter() || childRecyclerView.getAdapter() != getChildAdapter(data.getCommentId())) {
                ComChildCommentAdapter adapter = null;
                if (data.getCommentListVO() == null) {
                    adapter = new ComChildCommentAdapter(getContext(), new ArrayList<CommentData>());
                } else {
                    List<CommentData> list = data.getCommentListVO().getDataList();
                    // append a "load more" entry when more replies exist than were delivered
                    if (!list.isEmpty() && list.get(list.size() - 1).getViewType() == 0 && data.getCommentListVO().getTotal() > data.getCommentListVO().getDataList().size()) {
                        CommentData dataEntity = new CommentData();
                        dataEntity.setViewType(10002);
                        dataEntity.setRestCount((int) (data.getCommentListVO().getTotal() - data.getCommentListVO().getDataList().size()));
                        dataEntity.setParentId(data.getCommentId());
                        dataEntity.setPageIndex(1);

                        list.add(dataEntity);
                    }
                    adapter = new ComChildCommentAdapter(getContext(), list);
                }
                // The reply adapter receives the user id and listener held at this moment; later
                // setter calls on this adapter do not reach it.
                adapter.setCurrentUserId(currentUserId);
                adapter.setActionListener(listener);
                childRecyclerView.setAdapter(adapter);
                // Nested scrolling is turned off so a drag that starts on the replies scrolls the
                // outer list.
                childRecyclerView.setNestedScrollingEnabled(false);

                putChildAdapter(data.getCommentId(), adapter);
            }

        }

        /**
         * When event 8028 carries this row's comment id (matched by its string form), the reply
         * count rises by one both on screen and in the model, so a later rebind shows the same
         * number. It reads data, so it expects a comment to be bound already.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void receiveEvent(EventMessage event) {
            if (event.getCode() == 8028 && event.getData().toString().equals(data.getCommentId())) {
                int totalNum = data.getReplayNum() + 1;
                replyCountView.setText(String.valueOf(totalNum));
                data.setReplayNum(totalNum);
            }
        }
    }

    /**
     * Chooses the request from the icon's selected state: selected means liked, so unPraiseComment
     * is sent; otherwise praiseComment is sent. A success with praiseResult true flips the state
     * through applyLikeState. A failure that has a response shows its message as a toast.
     * Exceptions thrown while building the request are swallowed.
     */
    private void togglePraise(String comentId, final CommentData commentData, final ImageView likeIconView, final TextView likeCountView) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("commentId", comentId);
            // The state is captured before the request, and the success handler flips from this
            // snapshot.
            final boolean likeState = likeIconView.isSelected();
            if (likeState) {
                WwdzNet.getInstance().createService(StrollService.class)
                        .unPraiseComment(map)
                        .subscribe(new WwdzObserver<WwdzNetResponse<PraiseCommentBean>>(getContext()) {
                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<PraiseCommentBean> listWwdzNetResponse) {
                                if (listWwdzNetResponse.getData().isPraiseResult()) {
                                    applyLikeState(commentData, likeState, likeIconView, likeCountView);
                                }
                            }

                            @Override
                            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PraiseCommentBean> response) {
                                if (response != null) {
                                    ToastUtils.showToastText(getContext(), response.getMessage());
                                }
                            }

                        });
            } else {
                WwdzNet.getInstance().createService(StrollService.class)
                        .praiseComment(map)
                        .subscribe(new WwdzObserver<WwdzNetResponse<PraiseCommentBean>>(getContext()) {
                            @Override
                            public void onSuccess(@NonNull WwdzNetResponse<PraiseCommentBean> listWwdzNetResponse) {
                                if (listWwdzNetResponse.getData().isPraiseResult()) {
                                    applyLikeState(commentData, likeState, likeIconView, likeCountView);
                                }
                            }

                            @Override
                            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<PraiseCommentBean> response) {
                                if (response != null) {
                                    ToastUtils.showToastText(getContext(), response.getMessage());
                                }
                            }

                        });
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Replaces any adapter stored earlier under the same id.
     */
    private void putChildAdapter(String comentId, ComChildCommentAdapter adapter) {
        if (null == childAdapters) {
            childAdapters = new HashMap<>();
        }
        childAdapters.put(comentId, adapter);
    }

    /**
     * Returns null when no adapter is cached for the id.
     */
    public ComChildCommentAdapter getChildAdapter(String comentId) {
        if (null != childAdapters) {
            return childAdapters.get(comentId);
        } else {
            return null;
        }
    }

    /**
     * Returns the first item's comment id, or an empty string when the list is empty or its first
     * item is null.
     */
    public String getFirstCommentId() {
        if (getCount() > 0) {
            CommentData data = getItem(0);
            if (data != null) {
                return data.getCommentId();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public CommentActionListener getListener() {
        return listener;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * likeState is the state before the toggle. true means the comment was liked, so the flag
     * becomes false and the count drops by one. Example: liked with 5 becomes not liked with 4;
     * not liked with 0 becomes liked with 1. A result of zero or below shows the placeholder. The
     * listener then receives the updated comment through onCommentDelete.
     */
    public void applyLikeState(CommentData currentData, boolean likeState, ImageView likeIconView, TextView likeCountView) {
        // 修改commentData 的赞数量以及赞图标
        Typeface mTextFont = ViewUtil.getBrownRegularTypeface();
        currentData.setLike(!likeState);
        int likeCount = currentData.getLikeNum();
        if (likeState) {
            likeCount -= 1;
        } else {
            likeCount += 1;
        }
        currentData.setLikeNum(likeCount);
        if (likeCount <= 0) {
            likeCountView.setText("顶");
            likeCountView.setTypeface(null);
        } else {
            likeCountView.setText(String.valueOf(likeCount));
            likeCountView.setTypeface(mTextFont);
        }
        likeIconView.setSelected(!likeState);
        if (null != listener) {
            listener.onCommentDelete(currentData, sourceType);
        }
    }

    /**
     * Applies to rows bound afterwards; existing reply adapters keep the value they were given.
     */
    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }
}
