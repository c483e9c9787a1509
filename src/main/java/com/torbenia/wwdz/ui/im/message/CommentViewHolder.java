/*
 * Fills one interaction-message row with the avatar, operator name, title, optional cover, comment
 * text and time. setData sets every view on each bind, clearing text, hiding the cover or choosing
 * the background in the empty branches, so a recycled row drops the previous item's values. It
 * also wires avatar and name taps to open the personal page URL. The whole bind sits in a catch
 * that only prints the stack trace, so a failure partway leaves the row partly filled.
 */
package com.torbenia.wwdz.ui.im.message;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;

import org.apache.commons.lang3.StringUtils;

public class CommentViewHolder extends BaseViewHolder<CommunityMessageModel.PageDataBean.DataListBean> {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.cl_container_content)
    ConstraintLayout clContainerContent;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(com.luck.picture.lib.R.id.iv_video)
    ImageView ivVideo;

    public CommentViewHolder(ViewGroup parent) {
        super(parent, 2131493606);
        // Binding runs after super so that itemView already exists for ButterKnife to search.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(CommunityMessageModel.PageDataBean.DataListBean data) {
        super.setData(data);
        // super.setData still receives a null item; only the filling of the views is skipped.
        if(data == null){
            return;
        }
        try{
            //加粗
            tvName.getPaint().setFakeBoldText(true);
            // Only the first avatar is shown. With no avatars the placeholder is set directly, so
            // a recycled row does not keep the old picture.
            if(ValueUtils.isNotEmptyCollection(data.getAvatars())){
                ImageLoader.RequestBuilder avatarBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),data.getAvatars().get(0));
                avatarBuilder.setPlaceholderRes(2131232200);
                avatarBuilder.setDontAnimate(true);
                avatarBuilder.setSkipMemoryCache(true);
                ImageLoader.load(avatarBuilder.build(), ivHead);
            }else{
                ivHead.setImageResource(2131232200);
            }

            // A null list, an empty list and an empty first name all count as having no name.
            if(data.getOperatorNames() == null || data.getOperatorNames().isEmpty() || TextUtils.isEmpty(data.getOperatorNames().get(0))){
                tvName.setText("");
                //没有名字时，左侧间隔设为0
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)tvTitle.getLayoutParams();
                params.leftMargin = ViewUtil.dpToPx(0.0F);
                // The params are set again so the view takes the margin change into its next
                // layout.
                tvTitle.setLayoutParams(params);
            }else{
                tvName.setText(data.getOperatorNames().get(0));
                //有名字时，左侧间隔设为5
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)tvTitle.getLayoutParams();
                params.leftMargin = ViewUtil.dpToPx(5.0F);
                tvTitle.setLayoutParams(params);
            }

            if(!TextUtils.isEmpty(data.getTitle())){
                tvTitle.setText(data.getTitle());
            }else{
                tvTitle.setText("");
            }

            String coverURL = data.getCoverURL();
            if(!TextUtils.isEmpty(coverURL)){
                String coverURLFormat;
                // Example: a cover URL u?vframe/jpg becomes u?vframe/jpg/w/300/format/jpg, while
                // a.jpg becomes a.jpg?imageView2/2/w/300/h/300.
                if(coverURL.contains("?vframe")){
                    coverURLFormat = coverURL + "/w/300/format/jpg";
                }else{
                    coverURLFormat = coverURL + "?imageView2/2/w/300/h/300";
                }
                ImageLoader.RequestBuilder coverBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),coverURLFormat);
                coverBuilder.setPlaceholderRes(2131232203);
                coverBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                coverBuilder.setSkipMemoryCache(true);
                ImageLoader.load(coverBuilder.build(), ivVideo);
                // 显示封面图
                ivVideo.setVisibility(View.VISIBLE);
            }else{
                // 隐藏封面图
                ivVideo.setVisibility(View.GONE);
            }
            //评论内容
            if(!TextUtils.isEmpty(data.getContent())){
                //已删除的评论使用另一种字体颜色
                int color;
                // StringUtils.equals is null-safe, so only the exact string "1" selects the
                // deleted color, and a null flag takes the normal color.
                if (StringUtils.equals("1", data.getIsDeleted())) {
                    color = ContextCompat.getColor(getContext(), 2131099971);
                } else {
                    color = ContextCompat.getColor(getContext(), 2131099747);
                }
                // The color is set only when there is content; an empty comment just clears the
                // text and keeps the color from the previous bind.
                tvComment.setTextColor(color);
                tvComment.setText(data.getContent());
            }else{
                tvComment.setText("");
            }

            if(!TextUtils.isEmpty(data.getTimeDesc())){
                tvTime.setText(data.getTimeDesc());
            }else{
                tvTime.setText("");
            }

            // Both listeners capture this bind's data and are replaced on the next bind, so a tap
            // opens the current item's page. ClickFilter.isQuickClick drops rapid repeat taps.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickFilter.isQuickClick()){
                        return;
                    }
                    jumpPersonalUrl(data.getPersonalUrl());
                }
            });
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickFilter.isQuickClick()){
                        return;
                    }
                    jumpPersonalUrl(data.getPersonalUrl());
                }
            });
            // Status 0 gets a light grey background and any other status gets white. Both branches
            // set it, so recycled rows never keep the old background.
            if(data.getStatus() == 0){
                clContainerContent.setBackgroundColor(Color.parseColor("#F4F5F5"));
            }else{
                clContainerContent.setBackgroundResource(R.color.white);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onPositionChanged(int position) {
    }

    //跳到个人主页
    void jumpPersonalUrl(String personalUrl){
        // Null or empty URLs are ignored, and the avatar view supplies the Context for SchemeUtil.
        if(!TextUtils.isEmpty(personalUrl)){
            SchemeUtil.openUrl(ivHead.getContext(), personalUrl);
        }
    }
}
