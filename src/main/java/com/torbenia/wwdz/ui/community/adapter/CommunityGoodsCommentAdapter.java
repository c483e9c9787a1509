/*
 * Shows comment rows with an avatar, a name line, a member-level icon, and the comment text with
 * its formatted time appended as a smaller grey run. setData builds the text spans and hands the
 * name line to bindReplyName. bindReplyName parses the comment's extra JSON into
 * AddCommentExtraModel; when that JSON names a replied-to user, it renders a "name 回复 other" line.
 * The praise area is hidden on every bind.
 */
package com.torbenia.wwdz.ui.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.model.AddCommentExtraModel;
import com.torbenia.wwdz.ui.community.model.CommentModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.MemberLevelIcon;

public class CommunityGoodsCommentAdapter extends RecyclerArrayAdapter<CommentModel.DataListBean> {

    public CommunityGoodsCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommunityGoodsCommentViewHolder(parent);
    }

    /**
     * Each holder inflates item_community_child_comment.
     */
    private class CommunityGoodsCommentViewHolder extends BaseViewHolder<CommentModel.DataListBean> {

        private View rootView;
        private ImageView avatarView;
        private TextView nameText;
        private MemberLevelIcon levelIcon;
        private ImageView likeStateIcon;
        private TextView likeCountText;
        private TextView contentText;
        private LinearLayout praiseLayout;

        public CommunityGoodsCommentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_community_child_comment);
            rootView = $(R.id.rl_root);
            avatarView = (ImageView) $(R.id.iv_head);
            nameText = $(R.id.tv_nick_name);
            levelIcon = $(R.id.member_level);
            praiseLayout = $(R.id.ll_praise);
            likeStateIcon = (ImageView) $(R.id.iv_like_state);
            likeCountText = $(R.id.tv_like_num);
            contentText = $(R.id.tv_comment_content);

            // The icon size does not depend on row data, so it is set once per holder instead of
            // on every bind.
            levelIcon.setIconSize(27, 10);
        }

        @Override
        public void setData(CommentModel.DataListBean bean) {
            super.setData(bean);
            // The same fixed query suffix is appended to the avatar URL before loading.
            ImageLoader.getInstance().loadHeadImage(avatarView.getContext(), bean.getAvatar() + "?imageView2/1/w/400/h/400", avatarView);
            bindReplyName(bean);
            levelIcon.setData(String.valueOf(bean.getUserLevel()));

            // Two spaces separate the comment from the time. Both spans start at head.length(), so
            // only the time is styled. For example, a comment "Nice" gives the head "Nice  " of
            // length 6; with a tail of "10:00", the spans cover indexes 6 to 11.
            String head = bean.getComments() + "  ";
            String tail = bean.getPayTimeFormat();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(head + tail);
            ForegroundColorSpan tailColor = new ForegroundColorSpan(Color.parseColor("#B4B4B4"));
            // The true flag makes the size 12 dip rather than 12 pixels.
            AbsoluteSizeSpan headSize = new AbsoluteSizeSpan(12, true);
            spannableString.setSpan(headSize, head.length(), (head + tail).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(tailColor, head.length(), (head + tail).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(spannableString);
            praiseLayout.setVisibility(View.GONE);
        }

        /**
         * Falls back to the plain user name in three cases: extra is empty, the JSON fails to
         * parse, or the parsed model has no userName.
         */
        private void bindReplyName(CommentModel.DataListBean bean) {
            if (! TextUtils.isEmpty(bean.getExtra())) {
                String extra = bean.getExtra();
                Gson gson = new Gson();
                AddCommentExtraModel model = null;
                try {
                    // A JsonParseException becomes a null model, so malformed extra data falls
                    // back to the plain name instead of failing the bind.
                    model = gson.fromJson(extra, AddCommentExtraModel.class);
                } catch (JsonParseException e) {
                    model = null;
                }
                if (model != null) {
                    if (! TextUtils.isEmpty(model.userName)) {
                        String replyName = bean.getUserName() + " 回复 " + model.userName;
                        SpannableString spannableString = new SpannableString(replyName);
                        ForegroundColorSpan replyMoreColor = new ForegroundColorSpan(Color.parseColor("#1E1E1E"));
                        // The span runs from userName length + 1 to userName length + 3, which
                        // covers the two-character word after the single space. For "Alice 回复
                        // Bob", "Alice" has length 5, so the span covers indexes 6 to 8.
                        spannableString.setSpan(replyMoreColor, bean.getUserName().length() + 1, bean.getUserName().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        nameText.setText(spannableString);
                    } else {
                        nameText.setText(bean.getUserName());
                    }
                } else {
                    nameText.setText(bean.getUserName());
                }
            } else {
                nameText.setText(bean.getUserName());
            }
        }

    }

}
