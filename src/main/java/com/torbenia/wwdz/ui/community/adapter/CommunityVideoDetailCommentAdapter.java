/*
 * Feeds a RecyclerView of video-post comments where each row's kind comes from the bean's own view
 * type: 10000 is a top-level comment, 10001 a reply, and any other type a footer under a reply
 * thread. The two comment holders draw avatar, name, level badge, like state and text with a grey
 * timestamp, and pass like, reply, long-press and scroll requests to a CommentActionListener.
 * Footers drive paging: expanding loads the next page of replies through CommentPagingHelper and
 * inserts it above the footer. Collapsing scrolls the parent back to its saved screen position,
 * then trims the thread to three replies, keeping CommentDataHelper's thread state in step.
 */
package com.torbenia.wwdz.ui.community.adapter;

import com.torbenia.wwdz.util.ValueUtils;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.LogUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.helper.CommentDataHelper;
import com.torbenia.wwdz.ui.community.helper.CommentPagingHelper;
import com.torbenia.wwdz.ui.community.model.AddCommentExtraModel;
import com.torbenia.wwdz.ui.community.model.CommentModel;
import com.torbenia.wwdz.ui.community.model.CommentModel.DataListBean;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.BorderTransformation;
import com.torbenia.wwdz.view.MemberLevelIcon;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 社区视频详情页评论
 */
public class CommunityVideoDetailCommentAdapter extends RecyclerArrayAdapter<CommentModel.DataListBean> {

    /**
     * Receives every user action from the rows; each call site checks it for null, so an adapter
     * without a listener still binds but ignores taps.
     */
    private CommentActionListener listener;
    /**
     * Compared as text against each bean's user id to choose between the author tag and the level
     * badge; while it is empty, no row shows the tag.
     */
    private String currentUserId;
    private Activity activity;
    /**
     * Shared per-thread state (saved parent screen positions, loaded children, page and loaded
     * count) that the footer's expand and collapse paths both read and reset.
     */
    private CommentDataHelper commentHelper;
    /**
     * Built from the same helper, so replies it pages in are tracked in the state the collapse
     * path later clears.
     */
    private CommentPagingHelper pagingHelper;

    private RequestOptions imageOptions;
    /**
     * Runs the collapse delay off the UI thread so the pending scroll can play out before rows are
     * removed.
     */
    private ExecutorService executor;
    /**
     * Cached once; every reply tap measures a row's on-screen y against this height.
     */
    private int screenHeight;

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public interface CommentActionListener {
        /**
         * 该评论的点赞
         */
        void onPraiseClicked(boolean isLike, int commentId, DataListBean bean, int position);

        /**
         * 回复
         */
        void onReplyClicked(int parentId, int commentId, String extra, String userName);

        /**
         * 评论长按事件
         *
         * @param isParent 是否是父类
         * @param bean     评论
         * @param position 位置
         */
        void onCommentLongClicked(boolean isParent, DataListBean bean, int position);

        void onScrollRequested(int dy);
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * The OnMoreListener goes straight to the base adapter; paging of replies inside a thread is
     * handled separately by the footer rows.
     */
    public CommunityVideoDetailCommentAdapter(Activity context, CommentDataHelper helper, RecyclerArrayAdapter.OnMoreListener config) {
        super(context, config);
        this.activity = context;
        commentHelper = helper;
        pagingHelper = new CommentPagingHelper(activity, helper);
        // Avatars use the default head as placeholder and error image, are decoded at 50dp square,
        // cached as transformed resources and shown without fade-in.
        imageOptions = ImageOptions.create(getContext(), R.mipmap.icon_live_default_head, R.mipmap.icon_live_default_head)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                .override(ScreenUtils2.dp2px(50f), ScreenUtils2.dp2px(50f))
                .transform(new Transformation[]{new BorderTransformation(0, Color.WHITE)});
        executor = Executors.newCachedThreadPool();
        screenHeight = ScreenUtils2.getScreenHeight(App.getInstance());
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 10000 and 10001 get the two comment layouts; every other type, which in this
        // adapter means the expand or collapse footers, shares the footer holder.
        if (10000 == viewType) {
            return new CommunityParentCommentHolder(parent);
        } else if (10001 == viewType) {
            return new CommunityChildCommentHolder(parent);
        }
        return new CommunityBottomFuncCommentHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload means a partial refresh: when the first entry is the "praise" marker
        // and the row is a comment, only the like icon, colour and count are rebound, so the rest
        // of the row and its listeners stay as they were.
        if (null != payloads && !payloads.isEmpty()) {
            if ("praise" == (String) payloads.get(0)) {
                CommentModel.DataListBean commentListBean = mObjects.get(position);
                if (commentListBean != null) {
                    if (holder instanceof CommunityParentCommentHolder) {
                        CommunityParentCommentHolder parentCommentHolder = (CommunityParentCommentHolder) holder;
                        bindPraiseState(commentListBean, parentCommentHolder.likeStateIcon, parentCommentHolder.likeNumView);
                    } else if (holder instanceof CommunityChildCommentHolder) {
                        CommunityChildCommentHolder parentCommentHolder = (CommunityChildCommentHolder) holder;
                        bindPraiseState(commentListBean, parentCommentHolder.likeStateIcon, parentCommentHolder.likeNumView);
                    }
                }
            }
        } else {
            // With no payload the base adapter runs the full bind, which ends in the holder's
            // setData.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * 评论的点赞状态
     *
     * @param likeIconView
     */
    private void bindPraiseState(CommentModel.DataListBean data, ImageView likeIconView, TextView likeNumView) {
        // The icon's selected state doubles as the current like state; the click handlers read it
        // back from the icon, not from the bean.
        likeIconView.setSelected(data.isIsLike());
        if (data.isIsLike()) {
            likeNumView.setTextColor(activity.getResources().getColor(R.color.color_EA3131));
        } else {
            likeNumView.setTextColor(activity.getResources().getColor(R.color.text_color_B4B4B4));
        }
        // INVISIBLE rather than GONE keeps the count's space, so the heart does not shift when a
        // count goes from 0 to 1.
        if (data.getLikeNum() <= 0) {
            likeNumView.setVisibility(View.INVISIBLE);
        } else {
            likeNumView.setVisibility(View.VISIBLE);
            likeNumView.setText("" + data.getLikeNum());
        }
    }

    @Override
    public int getViewType(int position) {
        // Row kinds are stored on the beans themselves, so turning a footer from expand into
        // collapse means changing its bean and notifying that position.
        return mObjects.get(position).getViewType();
    }

    /**
     * 第一层级评论
     */
    class CommunityParentCommentHolder extends BaseViewHolder<CommentModel.DataListBean> {
        private View rootView;
        private ImageView avatarView;
        private TextView nickNameView, contentView, likeNumView, authorTag;
        private ImageView likeStateIcon;
        private MemberLevelIcon levelIcon;
        private LinearLayout praiseLayout;

        public CommunityParentCommentHolder(ViewGroup parent) {
            super(parent, R.layout.item_community_comment);
            rootView = $(R.id.rl_root);
            avatarView = $(R.id.iv_head);
            nickNameView = $(R.id.tv_nick_name);
            levelIcon = $(R.id.member_level);
            levelIcon.setIconSize(27, 10);
            likeStateIcon = $(R.id.iv_like_state);
            likeNumView = $(R.id.tv_like_num);
            contentView = $(R.id.tv_comment_content);
            praiseLayout = $(R.id.ll_praise);
            authorTag = $(R.id.tv_community_author);
        }

        @Override
        public void setData(CommentModel.DataListBean data) {
            super.setData(data);
            // A fixed query string is appended to the avatar URL before loading; a null avatar
            // becomes the literal text null followed by that query.
            ImageLoader.getInstance().load(activity, data.getAvatar() + "?imageView2/1/w/400/h/400", avatarView, imageOptions);
            nickNameView.setText(data.getUserName());
            levelIcon.setData(String.valueOf(data.getUserLevel()));
            likeStateIcon.setSelected(data.isIsLike());
            if (data.isIsLike()) {
                likeNumView.setTextColor(activity.getResources().getColor(R.color.color_EA3131));
            } else {
                likeNumView.setTextColor(activity.getResources().getColor(R.color.text_color_B4B4B4));
            }
            if (data.getLikeNum() <= 0) {
                likeNumView.setVisibility(View.INVISIBLE);
            } else {
                likeNumView.setVisibility(View.VISIBLE);
                likeNumView.setText("" + data.getLikeNum());
            }
            // Two spaces separate the comment from its time; the span range starts at the combined
            // length, e.g. comment "hi" gives "hi  " of length 4, so characters from index 4 to
            // the end are drawn at 12dp in grey.
            String comment = data.getComments() + "  ";
            String time = data.getCreatedFormat();
            SpannableStringBuilder builder = new SpannableStringBuilder(comment + time);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#B4B4B4"));
            builder.setSpan(new AbsoluteSizeSpan(12, true), comment.length(), (comment + time).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(foregroundColorSpan, comment.length(), (comment + time).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(builder);

            praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps inside the ClickFilter's fast-click window are dropped silently here,
                    // whereas the reply row shows a toast.
                    if (ClickFilter.isFastClick()) {
                        return;
                    }

                    if (listener != null) {
                        // Passes the state currently shown on screen, so the listener decides
                        // whether this tap likes or unlikes.
                        listener.onPraiseClicked(likeStateIcon.isSelected(), data.getCommentId(), data, getAdapterPosition());
                    }
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    // The holder looks itself up through the RecyclerView to get its item view for
                    // measuring.
                    View childView = getOwnerRecyclerView().findViewHolderForAdapterPosition(getAdapterPosition()).itemView;
                    if (listener != null) {
                        // A top-level comment is its own thread root, so its id goes in as both
                        // parent and comment id, with no extra payload.
                        listener.onReplyClicked(data.getCommentId(), data.getCommentId(), "", data.getUserName());
                        if (childView != null) {
                            int[] location = new int[2];
                            childView.getLocationOnScreen(location);
                            childView.getLocationOnScreen(location);
                            // Distance to scroll so the row's top sits 400dp above the screen
                            // bottom: with screenHeight 2000, 400dp at 3x density = 1200px and the
                            // row at y 1100, scroll = 1100 - 800 = 300; a row already above that
                            // line gives a negative value.
                            int scroll = location[1] - (screenHeight - ScreenUtils2.dp2px(400f));
                            LogUtil.log("jwflocation:一级评论点击  === " + location[1] + " screenHeight: " + screenHeight + " scroll " + scroll);
                            listener.onScrollRequested(scroll);
                        }
                    }
                }
            });

            rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        // Unlike the taps, this reports the data position rather than the adapter
                        // position, and the long-press is not filtered for fast clicks.
                        listener.onCommentLongClicked(true, data, getDataPosition());
                    }
                    // Returning true consumes the long press so the same gesture does not also
                    // trigger the reply click.
                    return true;
                }
            });

            // The bean's user id is turned into a string before comparing, so numeric ids match
            // their text form; a match swaps the level badge for the author tag.
            if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals("" + data.getUserId())) {
                authorTag.setVisibility(View.VISIBLE);
                levelIcon.setVisibility(View.GONE);
            } else {
                authorTag.setVisibility(View.GONE);
                levelIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 二级评论
     */
    class CommunityChildCommentHolder extends BaseViewHolder<CommentModel.DataListBean> {
        private View rootView;
        private ImageView avatarView;
        private TextView nickNameView, contentView, likeNumView, authorTag;
        private ImageView likeStateIcon;
        private MemberLevelIcon levelIcon;
        private LinearLayout praiseLayout;

        public CommunityChildCommentHolder(ViewGroup parent) {
            // Same view ids as the top-level holder but a different layout, so both holders bind
            // the same bean fields.
            super(parent, R.layout.item_community_child_comment);
            rootView = $(R.id.rl_root);
            avatarView = $(R.id.iv_head);
            nickNameView = $(R.id.tv_nick_name);
            levelIcon = $(R.id.member_level);
            likeStateIcon = $(R.id.iv_like_state);
            likeNumView = $(R.id.tv_like_num);
            contentView = $(R.id.tv_comment_content);
            praiseLayout = $(R.id.ll_praise);
            levelIcon.setIconSize(27, 10);
            authorTag = $(R.id.tv_community_author);
        }

        @Override
        public void setData(CommentModel.DataListBean data) {
            super.setData(data);
            ImageLoader.getInstance().load(activity, data.getAvatar() + "?imageView2/1/w/400/h/400", avatarView, imageOptions);

            // Sets the name line itself, which may become "name 回复 other" when the bean's extra
            // names a target.
            bindReplyText(data);

            levelIcon.setData(String.valueOf(data.getUserLevel()));

            // Reuses the adapter's shared like binding, which the payload refresh also calls, so
            // the full bind and the partial refresh draw the same state.
            bindPraiseState(data, likeStateIcon, likeNumView);

            String comment = data.getComments() + "  ";
            String time = data.getCreatedFormat();
            SpannableStringBuilder builder = new SpannableStringBuilder(comment + time);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#B4B4B4"));
            builder.setSpan(new AbsoluteSizeSpan(12, true), comment.length(), (comment + time).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(foregroundColorSpan, comment.length(), (comment + time).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(builder);
            praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ClickFilter.isFastClick()) {
                        // On this row a filtered fast tap shows a toast; the other taps return
                        // silently.
                        com.hjq.toast.ToastUtils.show("点击频率太快了~");
                        return;
                    }
                    if (listener != null) {
                        listener.onPraiseClicked(likeStateIcon.isSelected(), data.getCommentId(), data, getAdapterPosition());
                    }
                }
            });
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isFastClick()) {
                        return;
                    }
                    View childView = getOwnerRecyclerView().findViewHolderForAdapterPosition(getAdapterPosition()).itemView;
                    if (listener != null) {

                        // The extra records whom is being answered (user id, name, comment id); it
                        // is serialised to JSON and later parsed back by bindReplyText on the new
                        // reply.
                        AddCommentExtraModel addCommentExtraModel = AddCommentExtraModel.newInstance(ValueUtils.toInt(data.getUserId()), data.getUserName(), data.getCommentId());

                        // Replies stay in their thread: the parent id is the thread root, while
                        // the comment id points at this reply.
                        listener.onReplyClicked(data.getParentId(), data.getCommentId(), new Gson().toJson(addCommentExtraModel), data.getUserName());
                        if (childView != null) {
                            int[] location = new int[2];
                            childView.getLocationOnScreen(location);
                            // Same target as the top-level row, scrolling the tapped reply to
                            // 400dp above the screen bottom.
                            int scrollDy = location[1] - (screenHeight - ScreenUtils2.dp2px(400f));
                            LogUtil.log("jwflocation:二级评论点击  === " + location[1] + " screenHeight: " + screenHeight + " scroll " + scrollDy);
                            listener.onScrollRequested(scrollDy);
                        }
                    }
                }
            });
            rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        // false marks a reply rather than a top-level comment for the listener.
                        listener.onCommentLongClicked(false, data, getDataPosition());
                    }
                    return true;
                }
            });
            if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals("" + data.getUserId())) {
                authorTag.setVisibility(View.VISIBLE);
                levelIcon.setVisibility(View.GONE);
            } else {
                authorTag.setVisibility(View.GONE);
                levelIcon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 回复   xx 回复xx
         *
         * @param data
         */
        private void bindReplyText(CommentModel.DataListBean data) {
            // Falls back to the plain user name whenever the extra is empty, is not valid JSON, or
            // lacks either name.
            if (!TextUtils.isEmpty(data.getExtra())) {
                String extra = data.getExtra();
                AddCommentExtraModel addCommentExtraModel = null;
                try {
                    addCommentExtraModel = new Gson().fromJson(extra, AddCommentExtraModel.class);
                } catch (JsonParseException e) {
                    addCommentExtraModel = null;
                }
                if (addCommentExtraModel != null && !TextUtils.isEmpty(addCommentExtraModel.userName) && !TextUtils.isEmpty(data.getUserName())) {
                    String replyText = data.getUserName() + " 回复 " + addCommentExtraModel.userName;
                    SpannableString spannableString = new SpannableString(replyText);
                    if (!TextUtils.isEmpty(data.getUserName())) {
                        // Colours only the word between the names: for "Ann 回复 Bob" the name
                        // length is 3, so indices 4 to 6 cover "回复".
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1E1E1E")), data.getUserName().length() + 1, data.getUserName().length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    nickNameView.setText(spannableString);
                } else {
                    nickNameView.setText(data.getUserName());
                }
            } else {
                nickNameView.setText(data.getUserName());
            }
        }
    }

    /**
     * 底部功能
     */
    private class CommunityBottomFuncCommentHolder extends BaseViewHolder<CommentModel.DataListBean> {
        private TextView tipView;

        /**
         * Number of replies requested per expand tap.
         */
        private int pageSize = 10;

        public CommunityBottomFuncCommentHolder(ViewGroup parent) {
            super(parent, R.layout.item_community_expand_comment);
            tipView = $(R.id.tv_tip);
        }

        @Override
        public void setData(CommentModel.DataListBean data) {
            super.setData(data);
            // Each footer type sets its own label and arrow; 10002 also shows how many replies
            // remain.
            if (null != data) {
                switch (data.getViewType()) {
                    case 10002:
                        tipView.setText("展开查看剩余" + data.getRestCount() + "条回复");
                        setExpandIcon(R.mipmap.icon_community_expand);
                        break;
                    case 10003:
                        tipView.setText("展开查看更多");
                        setExpandIcon(R.mipmap.icon_community_expand);
                        break;
                    case 10004:
                        tipView.setText("收起");
                        setExpandIcon(R.mipmap.icon_community_collapsed);
                        break;
                }
                tipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isFastClick()) {
                            return;
                        }
                        switch (data.getViewType()) {
                            case 10002:
                                // Before the first expand, the parent's current screen y is stored
                                // so a later collapse can scroll the parent back to the same spot.
                                int parentPosition = commentHelper.findParentPosition(getAllData(), data.getParentId());
                                RecyclerView.ViewHolder holder = getOwnerRecyclerView().findViewHolderForAdapterPosition(parentPosition);
                                // Only a parent that is currently laid out can be measured;
                                // otherwise nothing is saved and loading still goes on.
                                if (null != holder && holder instanceof CommunityParentCommentHolder) {
                                    CommunityParentCommentHolder parentCommentHolder = (CommunityParentCommentHolder) holder;
                                    int[] location = new int[2];
                                    parentCommentHolder.rootView.getLocationOnScreen(location);
                                    LogUtil.log("jwflocation:开始  === " + location[1]);
                                    commentHelper.saveParentLocation(data.getParentId(), location[1]);
                                }
                            // Case 10002 has no break, so after saving the position it falls
                            // through and loads a page just like 10003.
                            case 10003:
                                pagingHelper.loadChildComments(commentHelper.buildRequest(data.getParentId()), pageSize, data.getParentId());
                                // The callback is replaced on each tap, so only the footer tapped
                                // last receives results.
                                pagingHelper.setCallback(new CommentPagingHelper.CommentPagingCallback() {
                                    @Override
                                    public void onChildCommentsLoaded(int parentId, int restCount, int childRespCount, List<DataListBean> beans) {
                                        // Ignores pages that belong to another thread.
                                        if (parentId != data.getParentId()) {
                                            return;
                                        }
                                        if (beans != null && beans.size() > 0) {
                                            int curCount = commentHelper.getLoadedChildCount(data.getParentId());
                                            // Fewer loaded replies than the response total leaves
                                            // the footer as "more"; reaching it turns the footer
                                            // into "collapse".
                                            if (curCount < childRespCount) {
                                                data.setViewType(10003);
                                            } else {
                                                data.setViewType(10004);
                                                data.setRestCount(restCount);
                                            }
                                            // The footer is refreshed for its new type, then the
                                            // page is inserted at the footer's index, which pushes
                                            // the footer below the new replies.
                                            int position = commentHelper.indexOf(getAllData(), data);
                                            notifyItemChanged(position);
                                            insertAll(beans, position);
                                            // Recorded after insertion so the helper sees the
                                            // replies at their new positions.
                                            commentHelper.addLoadedChildren(getAllData(), beans);
                                        }
                                    }

                                    @Override
                                    public void onChildCommentError(String msg) {
                                        LogUtil.log("OnChildCommentError: " + msg);
                                        ToastUtil.show(msg);
                                    }
                                });
                                break;
                            case 10004:
                                List<DataListBean> allData = getAllData();
                                int pPosition = commentHelper.findParentPosition(getAllData(), data.getParentId());
                                RecyclerView.ViewHolder pholder = getOwnerRecyclerView().findViewHolderForAdapterPosition(pPosition);
                                if (null != pholder && pholder instanceof CommunityParentCommentHolder) {
                                    CommunityParentCommentHolder parentCommentHolder = (CommunityParentCommentHolder) pholder;
                                    int[] location = new int[2];
                                    parentCommentHolder.rootView.getLocationOnScreen(location);

                                    // How far the parent has moved since expansion: saved y 600
                                    // and current y 200 give -400, which the listener scrolls by
                                    // to bring the parent back.
                                    int scrollDiff = location[1] - commentHelper.getParentLocation(data.getParentId());
                                    LogUtil.log("jwflocation: 收起 start === " + location[1] + " ==差值：  " + scrollDiff);
                                    if (listener != null) {
                                        listener.onScrollRequested(scrollDiff);
                                    }
                                    // With no movement the rows are removed at once; otherwise
                                    // removal waits so the scroll is not disturbed by rows
                                    // disappearing under it.
                                    if (scrollDiff == 0) {
                                        collapseChildren(allData, data);
                                    } else {
                                        executor.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                int sleepTime = 300;
                                                // Longer scrolls get longer waits: up to 1000px
                                                // waits 300ms, up to 20000px waits 500ms, beyond
                                                // that 1000ms; e.g. a diff of -1500 waits 500ms.
                                                if (Math.abs(scrollDiff) > 1000 && Math.abs(scrollDiff) <= 20000) {
                                                    sleepTime = 500;
                                                } else if (Math.abs(scrollDiff) > 20000) {
                                                    sleepTime = 1000;
                                                }
                                                LogUtil.log("jwflocation: thread  === sleepTime " + sleepTime + " ==差值：  " + Math.abs(scrollDiff));
                                                try {
                                                    Thread.sleep(sleepTime);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                // Nothing is posted once the activity is finished.
                                                if (ActivityUtil.isActivityFinished(activity)) {
                                                    return;
                                                }
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Re-checks the type, since another tap during the
                                                        // wait may already have changed this footer.
                                                        if (data.getViewType() != 10004) {
                                                            return;
                                                        }
                                                        // Fetches the data again because the list may have
                                                        // changed during the wait.
                                                        collapseChildren(getAllData(), data);
                                                    }
                                                });

                                            }
                                        });
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        }

        /**
         * 回收二级评论
         *
         * @param data
         */
        private void collapseChildren(List<DataListBean> allComments, DataListBean data) {
            if (allComments == null || allComments.size() <= 0) {
                return;
            }
            // Children are found by offset from their parent: with the parent at index 5 and
            // childCount 8, first = 5 + 1 + 3 = 9 and last = 5 + 8 = 13, so rows 6 to 8 stay and
            // rows 9 to 13 go.
            int firstShowChildPosition = 0, lastShowChildPosition = 0;
            for (int i = 0; i < allComments.size(); i++) {
                if (data.getParentId() == allComments.get(i).getCommentId()) {
                    int childCount = allComments.get(i).getChildCount();
                    firstShowChildPosition = i + 1 + 3;
                    lastShowChildPosition = i + childCount;
                    break;
                }
            }
            // A thread with three or fewer replies gives last below first, so nothing is
            // collapsed.
            if (lastShowChildPosition >= firstShowChildPosition) {
                // The footer turns back into the "expand remaining" type before the rows go.
                data.setViewType(10002);
                notifyItemChanged(commentHelper.indexOf(getAllData(), data));
                // Removing from the highest index down keeps the remaining indices valid while
                // looping.
                for (int i = lastShowChildPosition; i >= firstShowChildPosition; i--) {
                    remove(i);
                }
                // The helper's child record is rebuilt to hold only the three replies still shown,
                // read from positions the removal did not shift.
                commentHelper.clearChildren(data.getParentId());
                // 至少剩3条数据
                for (int i = firstShowChildPosition - 3; i < firstShowChildPosition; i++) {
                    commentHelper.addChild(data.getParentId(), allComments.get(i));
                }

                // Index firstShowChildPosition - 4 is the parent row, which takes the helper's new
                // child count.
                allComments.get(firstShowChildPosition - 1 - 3).setChildCount(commentHelper.getChildCount());
                // Resets paging so the next expand starts again from the first page with nothing
                // counted as loaded.
                commentHelper.setPage(data.getParentId(), 1);
                commentHelper.setLoadedCount(data.getParentId(), 0);
            }
        }

        private void setExpandIcon(int iconId) {
            // Explicit bounds are needed because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws a drawable that has none at zero size.
            Drawable drawable = activity.getResources().getDrawable(iconId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            tipView.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
