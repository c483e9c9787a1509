/*
 * Header view that shows a count inside a formatted sentence and opens a fixed page when its
 * notice icon is tapped. The layout is inflated into this view when it is constructed. setData
 * fills in the count text later, and may be called repeatedly.
 */
package com.torbenia.wwdz.ui.player.view;

import com.torbenia.wwdz.util.SchemeUtil;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;

public class InvitationChildHeadView extends LinearLayout {
    private TextView countView;
    private ImageView noticeIcon;

    public InvitationChildHeadView(Context context) {
        this(context, null);
    }

    public InvitationChildHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_invitation_child_head, this, true);
        countView = view.findViewById(R.id.tv_count);
        noticeIcon = view.findViewById(R.id.iv_notice);
        // Each tap builds a new BannerModel that carries only a fixed jump URL. It then passes
        // that model to SchemeUtil.jumpByBanner with this view's context.
        noticeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerModel bannerModel = new BannerModel();
                bannerModel.setJumpUrl("https://h5.mall.example/mall-web/school/detailPage?articalId=232&title=%E5%A6%82%E4%BD%95%E4%BD%BF%E7%94%A8%E7%BE%A4%E5%8F%91%E5%8A%A9%E6%89%8B%EF%BC%9F&__HgWtwYU=1585720003080&rtp=bw0.w0.0.0.tP70nL1585719994727");
                SchemeUtil.jumpByBanner(getContext(), bannerModel);
            }
        });
    }

    public void setData(String count) {

        // Null or empty input returns early and leaves the current text as it is. Otherwise a
        // value such as "3" is placed into the sentence as is, with no parsing.
        if (TextUtils.isEmpty(count)) {
            return;
        }
        countView.setText(String.format("今日剩余群发次数：%s次", count));
    }
}
