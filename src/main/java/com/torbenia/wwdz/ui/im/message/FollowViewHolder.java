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

/**
 * One row of the follow messages: avatar, name, title and time, like the like row but without a
 * cover. The avatar, the name and the follow-user button all open the follower's page.
 */
public class FollowViewHolder extends BaseViewHolder<CommunityMessageModel.PageDataBean.DataListBean> {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_follow_user)
    TextView tvFollowUser;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.cl_container_content)
    ConstraintLayout clContainerContent;

    public FollowViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_follow);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(CommunityMessageModel.PageDataBean.DataListBean data) {
        super.setData(data);
        if (data == null) {
            return;
        }
        try {
            tvName.getPaint().setFakeBoldText(true);
            // Only the first avatar and the first operator name are shown, as in the like row.
            if (ValueUtils.isNotEmptyCollection(data.getAvatars())) {
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getAvatars().get(0));
                requestBuilder.setPlaceholderRes(2131232200);
                requestBuilder.setDontAnimate(true);
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), ivHead);
            } else {
                ivHead.setImageResource(2131232200);
            }
            if (data.getOperatorNames() != null && !data.getOperatorNames().isEmpty()
                    && !TextUtils.isEmpty(data.getOperatorNames().get(0))) {
                tvName.setText(data.getOperatorNames().get(0));
            } else {
                tvName.setText("");
            }
            if (!TextUtils.isEmpty(data.getTitle())) {
                tvTitle.setText(data.getTitle());
            } else {
                tvTitle.setText("");
            }
            if (!TextUtils.isEmpty(data.getTimeDesc())) {
                tvTime.setText(data.getTimeDesc());
            } else {
                tvTime.setText("");
            }
            View.OnClickListener openPersonal = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    openPersonalUrl(data.getPersonalUrl());
                }
            };
            tvName.setOnClickListener(openPersonal);
            ivHead.setOnClickListener(openPersonal);
            tvFollowUser.setOnClickListener(openPersonal);
            // Status 0 gets a grey background, any other value white, as in the other rows.
            if (data.getStatus() == 0) {
                clContainerContent.setBackgroundColor(Color.parseColor("#F4F5F5"));
            } else {
                clContainerContent.setBackgroundResource(R.color.white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null or empty URL.
     */
    void openPersonalUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            SchemeUtil.openUrl(ivHead.getContext(), url);
        }
    }
}
