/*
 * Shows goods comments in a RecyclerView. Each row has an avatar, a user name that may also name
 * the person replied to, a member level icon, and the comment text followed by the pay time in
 * smaller grey type. The reply target comes from parsing the comment's extra JSON. Empty or
 * unparsable extra falls back to the plain user name, and the like badge is hidden on every row.
 */
package com.torbenia.wwdz.ui.home.adapter.stroll;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.image.ImageLoader.RequestBuilder;
import com.torbenia.wwdz.ui.home.model.stroll.AddCommentExtraModel;
import com.torbenia.wwdz.ui.home.model.stroll.CommentModel;
import com.torbenia.wwdz.view.MemberLevelIcon;

/**
 * 商品评论列表adapter
 */
public class CommunityGoodsCommentAdapter extends RecyclerArrayAdapter<CommentModel.DataListBean> {

    public CommunityGoodsCommentAdapter(Context context){
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type serves every view type.
        return new GoodsCommentHolder(parent);
    }

    private class GoodsCommentHolder extends BaseViewHolder<CommentModel.DataListBean> {
        private ImageView avatarView;
        private TextView userNameView;
        private TextView commentTimeView;
        private ImageView badgeView;
        private MemberLevelIcon levelIcon;
        private View itemLayout;

        public GoodsCommentHolder(ViewGroup parent) {
            super(parent, R.layout.com_item_goods_comment);
            itemLayout = $(R.id.radelayout);
            avatarView = $(R.id.avatar);
            userNameView = $(R.id.user_name);
            levelIcon = $(R.id.level_icon);
            badgeView = $(R.id.img_like);
            TextView likeCountView = $(R.id.like_number);
            commentTimeView = $(R.id.comment);
            levelIcon.setIconSize(30, 10);
        }

        /**
         * If extra parses to a model with a userName, the text becomes "<name> 回复 <other name>"
         * and the connector is colored dark. The span starts at name length + 1 (just past the
         * space) and ends two characters later. Example: the name "Li" gives a span from 3 to 5,
         * covering "回复". A JsonParseException is treated like having no extra.
         */
        private void setUserNameText(CommentModel.DataListBean data) {
            String userNameText = "";
            if (!TextUtils.isEmpty(data.getExtra())) {
                String extra = data.getExtra();
                Gson gson = new Gson();
                AddCommentExtraModel model = null;
                try {
                    model = gson.fromJson(extra, AddCommentExtraModel.class);
                } catch (JsonParseException e) {
                    model = null;
                }
                if (model != null) {
                    if (!TextUtils.isEmpty(model.userName)) {
                        userNameText = data.getUserName() + " 回复 " + model.userName;

                        SpannableString spannableString = new SpannableString(userNameText);
                        ForegroundColorSpan replackColor = new ForegroundColorSpan(Color.parseColor("#1E1E1E"));
                        spannableString.setSpan(replackColor, data.getUserName().length() + 1, data.getUserName().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        userNameView.setText(spannableString);
                    } else {
                        userNameText = data.getUserName();
                        userNameView.setText(userNameText);
                    }
                } else {
                    userNameText = data.getUserName();
                    userNameView.setText(userNameText);
                }
            } else {
                userNameText = data.getUserName();
                userNameView.setText(userNameText);
            }
        }

        @Override
        public void setData(CommentModel.DataListBean data) {
            super.setData(data);
            RequestBuilder requestBuilder = RequestBuilder.fromContextUrl(avatarView.getContext(), data.getAvatar() + "?imageView2/1/w/400/h/400");
            requestBuilder.setDontAnimate(true);
            ImageLoader.load(requestBuilder.build(), avatarView);
            setUserNameText(data);
            levelIcon.setData(String.valueOf(data.getUserLevel()));
            String builder = data.getComments() + "  ";
            String dateText = data.getPayTimeFormat();

            // The spans start where the comment plus two spaces ends, so only the date is grey and
            // 12 dip in size. Example: the comment "Nice" gives a builder length of 6, so the date
            // spans run from 6 to the end.
            SpannableStringBuilder style = new SpannableStringBuilder(builder + dateText);
            ForegroundColorSpan dateColorSpan = new ForegroundColorSpan(Color.parseColor("#B4B4B4"));
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
            style.setSpan(absoluteSizeSpan, builder.length(), (builder + dateText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(dateColorSpan, builder.length(), (builder + dateText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentTimeView.setText(style);
            // The badge view is hidden on every bind, whatever the data.
            badgeView.setVisibility(View.GONE);
        }
    }

}
