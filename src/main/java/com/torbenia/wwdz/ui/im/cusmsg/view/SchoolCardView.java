/*
 * Renders a card custom message from a SchoolCardBody parsed out of the message JSON. It shows a
 * title, a subtitle and an image, and opens linkUrl through SchemeUtil when tapped. A null parse
 * result hides the card root, while the view is still handed to the listener.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.SchoolCardBody;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class SchoolCardView implements ICusMsgView {

    @Override
    public void onDraw(Context context, HolderActionListener actionListener, MessageInfo msg, IMCusMsg cusMsg, int position) {
        // An exception below is printed and swallowed, and onItemClick is then skipped.
        try {
            // 学院卡片
            View contentView = LayoutInflater.from(context).inflate(2131494536, null, false);
            ViewGroup ll_root = contentView.findViewById(R.id.ll_root);
            TextView tv_title = contentView.findViewById(R.id.tv_title);
            TextView tv_sub_title = contentView.findViewById(R.id.tv_sub_title);
            ImageView iv_image = contentView.findViewById(2131298189);
            SchoolCardBody schoolCardBody = GsonUtil.fromJson2(cusMsg.getBody(), SchoolCardBody.class);
            if (schoolCardBody != null) {
                ll_root.setVisibility(View.VISIBLE);
                // 标题
                tv_title.setText(schoolCardBody.getTitle());
                // 副标题
                tv_sub_title.setText(schoolCardBody.getSubTitle());
                // 图片
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, schoolCardBody.getImgUrl());
                // The image is loaded with no emptiness check, using a placeholder, a 4 dp blur
                // radius converted to pixels, and the memory cache skipped.
                requestBuilder.setPlaceholderRes(2131232203);
                requestBuilder.setBlurRadius(ViewUtil.dpToPx(4));
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(),iv_image);

                // 跳转入口
                ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Quick repeat taps return early, so one burst of taps opens the link
                        // once.
                        if (ClickFilter.isQuickClick()){
                            return;
                        }
                        // An empty linkUrl makes the tap do nothing, although the card still takes
                        // clicks.
                        if (!TextUtils.isEmpty(schoolCardBody.getLinkUrl())){
                            SchemeUtil.openUrl(context,schoolCardBody.getLinkUrl());
                        }
                    }
                });
            } else {
                ll_root.setVisibility(View.GONE);
            }
            // Called in both branches, after the click listener is set, so the listener gets a
            // fully wired card.
            actionListener.onItemClick(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
