/*
 * Renders the small rich-text custom message card. It parses RichTextSmallBody from the message
 * JSON, shows or hides the title, divider, image and bottom link row depending on which fields are
 * empty, and hands the view to the listener. It wires two separate tap targets. The bottom link
 * row opens bottomLink through SchemeUtil. The whole card jumps through MessageJumpHelper using
 * type, objectId and jumpUrl.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.RichTextSmallBody;
import com.torbenia.wwdz.ui.im.helper.MessageJumpHelper;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class RichTextSmallView implements ICusMsgView {

    @Override
    public void onDraw(Context context, HolderActionListener actionListener, MessageInfo msg, IMCusMsg cusMsg, int position) {
        // An exception anywhere below is printed and swallowed, and onItemClick is then skipped.
        try {
            // 富文本样式小
            View contentView = LayoutInflater.from(context).inflate(2131494534, null, false);
            ViewGroup ll_root = contentView.findViewById(R.id.ll_root);
            TextView tv_title = contentView.findViewById(R.id.tv_title);
            View tv_line = contentView.findViewById(R.id.tv_line);
            ImageView iv_image = contentView.findViewById(R.id.iv_image);
            TextView tv_content = contentView.findViewById(R.id.tv_content);
            LinearLayout ll_link = contentView.findViewById(R.id.ll_link);
            ImageView iv_link_icon = contentView.findViewById(R.id.iv_link_icon);
            TextView tv_link_title = contentView.findViewById(R.id.tv_link_title);
            // A null parse result hides the root, but the view still reaches the listener.
            RichTextSmallBody richTextSmallBody = GsonUtil.fromJson2(cusMsg.getBody(), RichTextSmallBody.class);
            if (richTextSmallBody != null) {
                ll_root.setVisibility(View.VISIBLE);
                // 标题
                if (!TextUtils.isEmpty(richTextSmallBody.getTitle())){
                    tv_title.setVisibility(View.VISIBLE);
                    tv_line.setVisibility(View.VISIBLE);
                    tv_title.setText(richTextSmallBody.getTitle());
                }else {
                    tv_title.setVisibility(View.GONE);
                    tv_line.setVisibility(View.GONE);
                }
                // 图片
                if (!TextUtils.isEmpty(richTextSmallBody.getImage())){
                    iv_image.setVisibility(View.VISIBLE);
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, richTextSmallBody.getImage());
                    requestBuilder.setPlaceholderRes(2131232203);
                    requestBuilder.setBlurRadius(ViewUtil.dpToPx(4));
                    requestBuilder.setSkipMemoryCache(true);
                    ImageLoader.load(requestBuilder.build(),iv_image);
                }else {
                    iv_image.setVisibility(View.GONE);
                }

                // 内容
                tv_content.setText(richTextSmallBody.getContent());
                // With an image, the content is capped at 3 lines; without one, it uses maxLine
                // but never fewer than 3. For example, maxLine 5 and no image gives 5, maxLine 0
                // and no image gives 3, and maxLine 5 with an image still gives 3.
                tv_content.setMaxLines(TextUtils.isEmpty(richTextSmallBody.getImage()) ? Math.max(richTextSmallBody.getMaxLine(),3) : 3);

                // The link row shows only when bottomTitle is non-empty. Its icon loads
                // bottomImage with a 2 dp blur and no placeholder.
                if (!TextUtils.isEmpty(richTextSmallBody.getBottomTitle())){
                    // 底部链接图标
                    ll_link.setVisibility(View.VISIBLE);
                    tv_link_title.setText(richTextSmallBody.getBottomTitle());
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, richTextSmallBody.getBottomImage());
                    requestBuilder.setBlurRadius(ViewUtil.dpToPx(2));
                    requestBuilder.setSkipMemoryCache(true);
                    ImageLoader.load(requestBuilder.build(),iv_link_icon);
                    // 底部文字链接处理
                    ll_link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClickFilter.isQuickClick()){
                                return;
                            }
                            // An empty bottomLink makes the row tap do nothing, although the row
                            // is still shown whenever bottomTitle is set.
                            if (!TextUtils.isEmpty(richTextSmallBody.getBottomLink())){
                                SchemeUtil.openUrl(context,richTextSmallBody.getBottomLink());
                            }
                        }
                    });
                }else {
                    ll_link.setVisibility(View.GONE);
                }

                // 跳转处理
                ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickFilter.isQuickClick()){
                            return;
                        }
                        // All three fields are passed as parsed, empty or not; MessageJumpHelper
                        // decides the target.
                        MessageJumpHelper.jump(context,richTextSmallBody.getType(),richTextSmallBody.getObjectId(),richTextSmallBody.getJumpUrl());
                    }
                });
            } else {
                ll_root.setVisibility(View.GONE);
            }
            actionListener.onItemClick(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
