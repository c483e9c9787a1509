/*
 * Renders the large rich-text custom message card from a RichTextBody parsed out of the message
 * JSON: an image, a title, content and a link indicator row. The indicator and the tap action
 * depend on the same two fields, appLink and h5Link. The row is therefore visible exactly when a
 * tap would open something.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.RichTextBody;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class RichTextView implements ICusMsgView {

    @Override
    public void onDraw(Context context, HolderActionListener actionListener, MessageInfo msg, IMCusMsg cusMsg, int position) {
        // An exception below is printed and swallowed, and onItemClick is then skipped.
        try {
            // 富文本样式
            View contentView = LayoutInflater.from(context).inflate(2131494533, null, false);
            ViewGroup ll_root = contentView.findViewById(R.id.ll_root);
            ImageView iv_image = contentView.findViewById(R.id.iv_image);
            TextView tv_title = contentView.findViewById(R.id.tv_title);
            TextView tv_content = contentView.findViewById(R.id.tv_content);
            RelativeLayout rl_link = contentView.findViewById(R.id.rl_link);
            RichTextBody richTextBody = GsonUtil.fromJson2(cusMsg.getBody(), RichTextBody.class);
            if (richTextBody != null) {
                ll_root.setVisibility(View.VISIBLE);
                // 图片
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, richTextBody.getImage());
                // The image is loaded with no emptiness check, using a placeholder, a 5 dp blur
                // and the memory cache skipped.
                requestBuilder.setPlaceholderRes(2131232201);
                requestBuilder.setBlurRadius(ViewUtil.dpToPx(5));
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(),iv_image);
                // 标题
                tv_title.setText(richTextBody.getTitle());
                // 内容
                tv_content.setText(richTextBody.getContent());
                // The row is hidden only when both links are empty; either one alone shows it.
                if (TextUtils.isEmpty(richTextBody.getAppLink()) && TextUtils.isEmpty(richTextBody.getH5Link())){
                    rl_link.setVisibility(View.GONE);
                }else {
                    rl_link.setVisibility(View.VISIBLE);
                }

                // 跳转处理
                ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickFilter.isQuickClick()){
                            return;
                        }
                        // The app link wins over the H5 link. For example, appLink "a" with h5Link
                        // "b" opens "a". An empty appLink with h5Link "b" opens "b". When both are
                        // empty, jumpUrl stays empty and nothing opens.
                        String jumpUrl = "";
                        if (!TextUtils.isEmpty(richTextBody.getAppLink())){
                            jumpUrl = richTextBody.getAppLink();
                        }else if (!TextUtils.isEmpty(richTextBody.getH5Link())){
                            jumpUrl = richTextBody.getH5Link();
                        }
                        if (!TextUtils.isEmpty(jumpUrl)){
                            SchemeUtil.openUrl(context,jumpUrl);
                        }
                    }
                });
            } else {
                ll_root.setVisibility(View.GONE);
            }
            // Reached whether or not the body parsed, so a hidden card still reaches the listener.
            actionListener.onItemClick(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
