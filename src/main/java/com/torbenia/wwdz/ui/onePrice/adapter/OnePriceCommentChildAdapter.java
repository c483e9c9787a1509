/*
 * Renders the replies under a comment. Each row shows a rich text line with the author, an
 * optional 回复 and target, and the body, along with the time, the like count and a like button.
 * Name spans open that user's home URL through SchemeUtil. The 回复 word, the body text and the
 * reply button pass the row's layout position to the host's CommentActionListener, and a long
 * press on the content reports that position as well. Each row's like toggling is handled by
 * LikeClickListener, and any exception while binding is printed, leaving the row partly bound.
 */
package com.torbenia.wwdz.ui.onePrice.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.community.view.text.LinkClickMovement;
import com.torbenia.wwdz.ui.onePrice.model.CommentListBean;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

public class OnePriceCommentChildAdapter extends BaseQuickAdapter<CommentListBean.DataListDTO, BaseViewHolder> {

    /**
     * Optional: every use checks it for null, so taps that come before setActionListener do
     * nothing.
     */
    private CommentActionListener actionListener;

    public OnePriceCommentChildAdapter() {
        super(2131493798);
    }

    @Override
    protected void convert(final BaseViewHolder holder, CommentListBean.DataListDTO item) {
        // Binding stops at the first failing step; views set before that keep their new values,
        // and views after it keep their recycled values.
        try {
            TextView tvLike = (TextView) holder.getView(R.id.tv_child_like);
            tvLike.setTypeface(ViewUtil.getBrownRegularTypeface());

            holder.setText(R.id.tv_child_user_content, buildContentSpan(holder, item).create());
            holder.setText(R.id.tv_comment_time, item.getCreatedFormat());
            // The like count text is set as it is; LikeClickListener later writes the computed
            // number, or an empty string for zero.
            holder.setText(R.id.tv_child_like, item.getLikeNum());

            TextView contentView = (TextView) holder.getView(R.id.tv_child_user_content);
            // A movement method is needed before ClickableSpans in the content text react to taps.
            contentView.setMovementMethod(LinkClickMovement.getInstance());

            bindLikeState(holder, item);

            // Returning true consumes the long press, so a normal click does not also fire.
            // getLayoutPosition is read at press time, so it follows the holder if rows move.
            holder.getView(R.id.tv_child_user_content).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (actionListener != null) {
                        actionListener.onCommentLongClick(holder.getLayoutPosition());
                    }
                    return true;
                }
            });

            holder.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onReplyClick(holder.getLayoutPosition());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the builder without calling create. Without a reply target the text reads
     * "author：body"; with one it reads "author 回复 target：body", so A replying to B with 好 gives A
     * 回复 B：好. Each setForegroundColor and setClickSpan applies to the segment appended just before
     * it.
     */
    public SpanUtils buildContentSpan(BaseViewHolder holder, CommentListBean.DataListDTO item) {
        SpanUtils spanUtils = new SpanUtils();
        // A missing extra bean and an empty target name both fall back to the form without a reply
        // target.
        if (item.getExtraBean() == null || !ValueUtils.isNotEmptyText(item.getExtraBean().getUserName())) {
            spanUtils.append(item.getUserName() + "：");
            spanUtils.setForegroundColor(Color.parseColor("#2792C3"));
            // Overriding updateDrawState removes the underline and link colour a ClickableSpan
            // draws by default, so the span keeps its own colour.
            spanUtils.setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    SchemeUtil.openUrl(mContext, item.getUserHomeUrl());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#2792C3"));
                }
            });
        } else {
            // Here the author name gets no colon, because the colon follows the target name
            // instead.
            spanUtils.append(item.getUserName());
            spanUtils.setForegroundColor(Color.parseColor("#2792C3"));
            spanUtils.setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    SchemeUtil.openUrl(mContext, item.getUserHomeUrl());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#2792C3"));
                }
            });
            spanUtils.append(" 回复 ");
            spanUtils.setForegroundColor(Color.parseColor("#2E333B"));
            // The 回复 word is drawn in plain dark text but still opens a reply for this row.
            spanUtils.setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (actionListener != null) {
                        actionListener.onReplyClick(holder.getLayoutPosition());
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#2E333B"));
                }
            });
            spanUtils.append(item.getExtraBean().getUserName() + "：");
            spanUtils.setForegroundColor(Color.parseColor("#2792C3"));
            // The target's span opens the target's home URL, not the author's.
            spanUtils.setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    SchemeUtil.openUrl(mContext, item.getExtraBean().getUserHomeUrl());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#2792C3"));
                }
            });
        }
        spanUtils.append(item.getComments());
        spanUtils.setForegroundColor(Color.parseColor("#63666C"));
        // Tapping the body also starts a reply, so most of the line acts as a reply button.
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (actionListener != null) {
                    actionListener.onReplyClick(holder.getLayoutPosition());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#63666C"));
            }
        });
        return spanUtils;
    }

    public void setActionListener(CommentActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * The icon follows the item's current like state. A new LikeClickListener replaces the old one
     * on every bind, so a recycled holder always acts on the item it is now showing.
     */
    public void bindLikeState(BaseViewHolder helper, CommentListBean.DataListDTO item) {
        int imgRes;
        if (item.isLike()) {
            imgRes = 2131230835;
        } else {
            imgRes = 2131230836;
        }
        helper.setBackgroundRes(R.id.iv_child_like, imgRes);

        helper.setOnClickListener(2131299179, new LikeClickListener(this, helper, item));
    }


    /**
     * Callbacks receive the holder's layout position, read at the moment of the tap.
     */
    public interface CommentActionListener {
        /**
         * 点击回复
         * @param position 位置
         */
        public void onReplyClick(int position);

        /**
         * 长按评论内容
         * @param position 位置
         */
        public void onCommentLongClick(int position);
    }
}
