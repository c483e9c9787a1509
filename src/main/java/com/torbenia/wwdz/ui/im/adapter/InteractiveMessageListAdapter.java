/*
 * Lists community interaction messages, one layout per row, each showing the first avatar, the
 * first operator name, a title, content, a time and an optional cover. Tapping the avatar or the
 * name opens the sender's personal URL, and tapping the row opens its jump URL. Each tap goes
 * through SchemeUtil and is guarded by ClickFilter. Every text view is written on each bind, with
 * "" for empty values, so a recycled row never keeps text from an earlier item.
 */
package com.torbenia.wwdz.ui.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.message.CommunityMessageModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.StringUtil;

public class InteractiveMessageListAdapter extends BaseRecyclerArrayAdapter<CommunityMessageModel.PageDataBean.DataListBean> {

    public InteractiveMessageListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener onMoreListener) {
        super(context, onMoreListener);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, so viewType is not used.
        return new CommunityMessageHolder(parent);
    }

    static class CommunityMessageHolder extends BaseViewHolder<CommunityMessageModel.PageDataBean.DataListBean> {
        private final ViewGroup container;
        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView titleView;
        private final TextView contentView;
        private final TextView timeView;
        private final ImageView coverView;

        CommunityMessageHolder(ViewGroup parent) {
            super(parent, R.layout.interactive_message_list_item);
            container = $(R.id.cnt_community_msg_container);
            avatarView = $(R.id.iv_avatar);
            nameView = $(R.id.tv_username);
            titleView = $(R.id.tv_desc);
            contentView = $(R.id.tv_community_msg_content);
            timeView = $(R.id.tv_time);
            coverView = $(R.id.iv_image);
        }

        @Override
        public void setData(CommunityMessageModel.PageDataBean.DataListBean item) {
            try {

                // Only the first avatar URL is loaded, without animation and skipping the memory
                // cache. With no avatars, the default avatar drawable is set, which also replaces
                // a recycled row's old image.
                if (ValueUtils.isNotEmptyCollection(item.getAvatars())){
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),item.getAvatars().get(0));
                    builder.setDontAnimate(true);
                    builder.setSkipMemoryCache(true);
                    ImageLoader.load(builder.build(),avatarView);
                }else {
                    avatarView.setImageResource(R.drawable.default_avatar);
                }

                // The avatar and the name behave the same on tap: they open personalUrl when it is
                // non-empty, and otherwise the tap does nothing.
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }

                        if (!TextUtils.isEmpty(item.getPersonalUrl())){
                            SchemeUtil.openUrl(getContext(),item.getPersonalUrl());
                        }
                    }
                });

                // Only the first operator name is shown. With no names, the text is cleared.
                if (ValueUtils.isNotEmptyCollection(item.getOperatorNames())){
                    nameView.setText(item.getOperatorNames().get(0));
                }else {
                    nameView.setText("");
                }
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }

                        if (!TextUtils.isEmpty(item.getPersonalUrl())){
                            SchemeUtil.openUrl(getContext(),item.getPersonalUrl());
                        }
                    }
                });

                // The title, content and time are each set only when non-empty, and an empty value
                // clears the view's text.
                if (!TextUtils.isEmpty(item.getTitle())){
                    titleView.setText(item.getTitle());
                }else {
                    titleView.setText("");
                }

                if (!TextUtils.isEmpty(item.getContent())){
                    // The content colour follows the deletion flag: isDeleted equal to "1" picks
                    // R.color.text1, and any other value picks R.color.text11.
                    int color = ContextCompat.getColor(getContext(),
                            StringUtil.isEqual("1",item.getIsDeleted()) ? R.color.text1 : R.color.text11);
                    contentView.setTextColor(color);
                    contentView.setText(item.getContent());
                }else {
                    contentView.setText("");
                }
                if (!TextUtils.isEmpty(item.getTimeDesc())){
                    timeView.setText(item.getTimeDesc());
                }else {
                    timeView.setText("");
                }

                // An empty cover URL hides the image view. Otherwise the view is shown and the
                // image loads with a blur radius of dpToPx(2), skipping the memory cache.
                if (TextUtils.isEmpty(item.getCoverURL())){
                    coverView.setVisibility(View.GONE);
                }else {
                    coverView.setVisibility(View.VISIBLE);
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),item.getCoverURL());
                    builder.setBlurRadius(ViewUtil.dpToPx(2.0F));
                    builder.setSkipMemoryCache(true);
                    ImageLoader.load(builder.build(),coverView);
                }

                // 列表点击事件
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()){
                            return;
                        }
                        // The row opens jumpUrl only when it is non-empty, so a row without one
                        // does nothing on tap.
                        if (!TextUtils.isEmpty(item.getJumpUrl())){
                            SchemeUtil.openUrl(getContext(),item.getJumpUrl());
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
