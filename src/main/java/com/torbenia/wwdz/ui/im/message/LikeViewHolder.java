/*
 * Renders one like notice in the community message list. The holder inflates its row layout and
 * binds its views with Butter Knife. On each setData call it fills the avatar, operator name,
 * title, time and a cover thumbnail from the item, then makes taps on the avatar and name open the
 * item's personal link. Text fields are reset before filling because holders are reused across
 * rows. Any exception during filling is printed and swallowed.
 */
package com.torbenia.wwdz.ui.im.message;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

public class LikeViewHolder extends BaseViewHolder<CommunityMessageModel.PageDataBean.DataListBean> {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.luck.picture.lib.R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.cl_container_content)
    ConstraintLayout clContainerContent;

    /**
     * Inflates the row layout into parent and binds the annotated fields right away, so they are
     * non-null before setData runs.
     */
    public LikeViewHolder(ViewGroup parent) {
        super(parent, 2131493608);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(CommunityMessageModel.PageDataBean.DataListBean data) {
        super.setData(data);
        // A null item returns before any view is touched, so a reused row keeps whatever the
        // previous bind showed.
        if (data == null) {
            return;
        }
        try {
            tvName.getPaint().setFakeBoldText(true);
            // Only the first avatar URL is loaded; otherwise the placeholder resource is set
            // directly, so a reused row does not keep the previous avatar.
            if (ValueUtils.isNotEmptyCollection(data.getAvatars())) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),data.getAvatars().get(0));
                requestBuilder.setPlaceholderRes(2131232200);
                requestBuilder.setDontAnimate(true);
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(),ivHead);
            } else {
                ivHead.setImageResource(2131232200);
            }
            // Cleared first because the fills below only write non-empty values; without this, a
            // reused holder would show the previous row's text where this item has none.
            tvName.setText("");
            tvTitle.setText("");
            tvTime.setText("");
            // The name comes from the first operator. A null list, an empty list or an empty first
            // name leaves it empty.
            if (data.getOperatorNames() != null && !data.getOperatorNames().isEmpty()) {
                if (!TextUtils.isEmpty(data.getOperatorNames().get(0))) {
                    tvName.setText(data.getOperatorNames().get(0));
                }
            }
            if (!TextUtils.isEmpty(data.getTitle())) {
                tvTitle.setText(data.getTitle());
            }
            String coverUrl = data.getCoverURL();
            if (!TextUtils.isEmpty(coverUrl)) {
                String url;
                // URLs already carrying "?vframe" get a path suffix; others get a query string, so
                // "a.jpg" becomes "a.jpg?imageView2/2/w/300/h/300".
                if (coverUrl.contains("?vframe")) {
                    url = coverUrl + "/w/300/format/jpg";
                } else {
                    url = coverUrl + "?imageView2/2/w/300/h/300";
                }
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),url);
                requestBuilder.setPlaceholderRes(2131232203);
                // The blur radius is 4 dp converted to pixels for the current screen density.
                requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(),ivVideo);
                ivVideo.setVisibility(View.VISIBLE);
            } else {
                // Hidden when there is no cover, so the previous row's thumbnail cannot show
                // through.
                ivVideo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getTimeDesc())) {
                tvTime.setText(data.getTimeDesc());
            }
            // Both listeners read the personal URL at click time from the item captured by this
            // bind, and each bind replaces the earlier listener. Taps that the click filter
            // reports as too quick are dropped.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    openPersonalUrl(data.getPersonalUrl());
                }
            });

            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    openPersonalUrl(data.getPersonalUrl());
                }
            });
            // Status 0 gets a grey content background and any other value gets white; both
            // branches set it because holders are reused.
            if (data.getStatus() == 0) {
                clContainerContent.setBackgroundColor(Color.parseColor("#F4F5F5"));
            } else {
                clContainerContent.setBackgroundResource(R.color.white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSelectionChanged(int selection) {
    }

    /**
     * Null or empty URLs are ignored; otherwise the link opens with the avatar view's context.
     */
    void openPersonalUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            SchemeUtil.openUrl(ivHead.getContext(), url);
        }
    }
}
