/*
 * Shows a scrolling stack of a video author card followed by comments, built on a CommentAnimView
 * that initAnimView adds once XML inflation finishes. The adapter maps position 0 to the author
 * card, bound from the content given to setContent. Positions 1 onward map to entries of
 * commentList. Each scroll step is mirrored on a child tagged "move", which start pushes down by
 * the collapsed height and the steps pull back up. Taps go to the CommentListener, and the control
 * methods do nothing until inflation has finished.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.model.stroll.CommentData;
import com.torbenia.wwdz.ui.home.model.stroll.VideoDetailContentInfo;
import com.torbenia.wwdz.util.ScreenUtils2;

import java.util.ArrayList;

public class CommentListView extends RelativeLayout {
    private CommentAnimView animView;
    /**
     * Package-visible so the page observer can fill it; initAnimView swaps in a new list, so
     * references taken earlier stop tracking the view.
     */
    ArrayList<CommentData> commentList = new ArrayList<>();
    private CommentListener callback;

    public CommentListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 150 dp, the same height CommentAnimView forces on itself.
     */
    private int collapsedHeight;
    private VideoDetailContentInfo content;
    private View moveView;

    /**
     * Runs from onFinishInflate, so the "move" child from XML already exists; the scroller goes in
     * at index 0, beneath the other children, pinned to the bottom.
     */
    private void initAnimView() {
        moveView = findViewWithTag("move");
        collapsedHeight = ScreenUtils2.dpToPxByResources(getContext(), 150);
        animView = new CommentAnimView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, collapsedHeight);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(animView, 0, params);
        commentList = new ArrayList<>();
        CommentAnimView.CommentAnimAdapter adapter = new CommentAnimView.CommentAnimAdapter() {

            // Always one more than the comments: with 3 comments there are 4 items, and positions
            // 1 to 3 show comments 0 to 2.
            public int getCount() {
                return commentList == null ? 1 : (1 + commentList.size());
            }

            @Override
            public void onScroll(int distance, long time) {
                scrollMoveView(distance, time);
            }

            @Override
            public void bindView(int type, View view, int pos) {
                // When the host Activity is finishing, the inflated row is left unbound.
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                if (type == 0) {
                    bindUserItem(view, pos);
                } else {
                    bindCommentItem(view, pos);
                }
            }

            @Override
            public void onFinish() {
                Log.i("TTTT", " onFinish");

            }

            @Override
            public int getLayoutId(int type) {
                return type == 0 ? R.layout.item_stroll_comment_user : R.layout.item_stroll_comment_content;
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? 0 : 1;
            }
        };
        // Speed 2 means 2 px per 16 ms.
        animView.setConfig(2, adapter);
    }

    private void bindUserItem(View view, int pos) {
        ImageView avatarIv = view.findViewById(R.id.user_avatar);
        TextView noteIv = view.findViewById(R.id.tv_user_note);
        LinearLayout nickNameParent = view.findViewById(R.id.rl_user_nickname_parent);
        LinearLayout nickNameTag = view.findViewById(R.id.ll_user_nickname_tag);
        TextView nickNameTv = view.findViewById(R.id.tv_user_nickname);
        ImageView imageCertifyIcon = view.findViewById(R.id.iv_user_certify_icon);
        TextView contentTv = view.findViewById(R.id.tv_content);
        LinearLayout certifyParent = view.findViewById(R.id.rl_user_certify_parent);
        ImageView certifyIcon = view.findViewById(R.id.iv_certify_icon);
        TextView certifyTv = view.findViewById(R.id.tv_certify_title);
        // Without content or its user info, only the description and the click handlers are set,
        // and the name and avatar views keep their layout defaults.
        if (content != null && content.userInfoVO != null) {
            nickNameTv.setText("@" + content.userInfoVO.getUnick());
            //做认证头像逻辑
            boolean isShowCertify = !TextUtils.isEmpty(content.userInfoVO.getCertificationIcon());
            imageCertifyIcon.setVisibility(isShowCertify ? VISIBLE : GONE);
            // The icon image is requested even when the line above hides it.
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), content.userInfoVO.getCertificationIcon()).build(), imageCertifyIcon);
            // The avatar skips the memory cache and is drawn with a 10 dp blur and a 1 dp colored
            // border.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), content.userInfoVO.getAvatar());
            builder.setSkipMemoryCache(true);
            builder.setBlurRadius(ScreenUtils2.dpToPxByResources(getContext(), 10));
            builder.setBorderWidth(ScreenUtils2.dpToPxByResources(getContext(), 1));
            builder.setBorderColor(Color.parseColor("#E7524E"));
            ImageLoader.load(builder.build(), avatarIv);
        }
        StrollTextFormatter formatter = new StrollTextFormatter();
        formatter.bindVideoDescription(content, contentTv, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onContentClick(content);
                }
            }
        });

        // The whole card and the nickname row both report onUserClick, while the description's own
        // listener reports onContentClick.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onUserClick(content);
                }
            }
        });

        nickNameParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onUserClick(content);
                }
            }
        });

    }

    private void bindCommentItem(View view, int pos) {
        ImageView avatarIv = view.findViewById(R.id.iv_avatar);
        TextView contentTv = view.findViewById(R.id.tv_comment_content);
        // pos is the adapter position and the comment index is one less; an index past the end
        // leaves the row unbound. Callbacks receive pos, not the list index: pos 3 shows comment 2
        // but reports 3.
        int index = pos - 1;
        if (commentList != null && index < commentList.size()) {
            CommentData comment = commentList.get(index);
            ImageLoader.RequestBuilder builder1 = ImageLoader.RequestBuilder.fromContextUrl(getContext(), comment.getAvatar());
            builder1.setDontAnimate(true);
            builder1.setSkipMemoryCache(true);
            ImageLoader.load(builder1.build(), avatarIv);
            StrollTextFormatter formatter = new StrollTextFormatter();
            formatter.bindComment(getContext(), comment, contentTv, 2, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onReplyClick(pos, comment);
                    }
                }
            });
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(pos, comment);
                    }
                }
            });
        }
    }

    /**
     * Shifts the move view by the same signed distance as the scroll step, clamped at 0 and
     * animated over the same time: translation 450 with a -60 step animates to 390. Once it
     * reaches 0, or while hidden, later steps leave it alone.
     */
    private void scrollMoveView(int value, long time) {
        if (moveView == null || moveView.getVisibility() != VISIBLE) {
            return;
        }
        if (moveView.getTranslationY() == 0) {
            return;
        }
        int parentHeight = getMeasuredHeight();
        float distance = moveView.getTranslationY() + value;
        if (distance < 0) {
            distance = 0;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(moveView, "translationY", moveView.getTranslationY(), distance);
        animator.setDuration(time);
        animator.start();
    }


    /**
     * Returns the live list, so changes made by callers show at the next start.
     */
    public ArrayList<CommentData> getCommentDataList() {
        return commentList;
    }

    /**
     * The content whose author card is position 0.
     */
    public void setContent(VideoDetailContentInfo content) {
        this.content = content;
    }

    public void stop() {
        if (animView == null) {
            return;
        }
        animView.stop();
    }

    /**
     * Pushing the move view down by collapsedHeight before restarting lets the following steps
     * slide it back up as comments scroll.
     */
    public void start() {
        if (moveView != null) {
            moveView.setTranslationY(collapsedHeight);
        }
        if (animView != null) {
            animView.start();
        }
    }

    public void resume() {
        if (animView == null) {
            return;
        }
        animView.resume();
    }

    public void reset() {
        if (animView == null) {
            return;
        }
        animView.reset();
    }

    /**
     * The scroller is built only here, so a view never inflated from XML keeps animView null and
     * its control methods do nothing.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initAnimView();
    }


    /**
     * Position arguments are adapter positions, so the first comment arrives as 1.
     */
    public interface CommentListener {
        void onItemClick(int pos, CommentData item);

        void onReplyClick(int position, CommentData comment);

        void onContentClick(VideoDetailContentInfo videoDetailContentInfo);

        void onUserClick(VideoDetailContentInfo content);
    }

    /**
     * May be null; every click handler checks it before calling.
     */
    public void setOnCommentCallback(CommentListener callback) {
        this.callback = callback;
    }

}
