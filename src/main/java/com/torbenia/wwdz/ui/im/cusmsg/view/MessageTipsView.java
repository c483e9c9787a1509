/*
 * Renders a tips card message. It parses the body into a MessageTipsBody, bolds the title and
 * makes the close icon delete the message at its list position. A tutorial row with a link is
 * shown only when tutorial text is present. It then fills the quick-words list with a title row
 * followed by one MessageTipsItemView per quick word. Unlike the other message views, it hands the
 * inflated view to holder.onItemLongClick.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.MessageTipsBody;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;

public class MessageTipsView implements ICusMsgView{

    @Override
    public void onDraw(Context context, HolderActionListener holder, MessageInfo msgInfo, IMCusMsg msg, int position) {
        try {
            // tv_title and iv_close resolve through com.example.modelcommon.R; the other ids
            // resolve through com.torbenia.wwdz.R.
            View view = LayoutInflater.from(context).inflate(com.torbenia.wwdz.R.layout.chat_cus_msg_tips_layout, null, false);
            LinearLayout container = view.findViewById(com.torbenia.wwdz.R.id.container);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            ImageView ivClose = view.findViewById(R.id.iv_close);
            RelativeLayout layoutTutorial = view.findViewById(com.torbenia.wwdz.R.id.layout_tutorial);
            TextView tvTutorial = view.findViewById(com.torbenia.wwdz.R.id.tv_tutorial);
            LinearLayout layoutQuickWords = view.findViewById(com.torbenia.wwdz.R.id.layout_quick_words);
            MessageTipsBody messageTipsBody = GsonUtil.fromJson2(msg.getBody(), MessageTipsBody.class);
            if(messageTipsBody != null){
                container.setVisibility(View.VISIBLE);
                tvTitle.getPaint().setFakeBoldText(true);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the message through ChatManagerKit, using the position and
                        // message info captured when this card was drawn.
                        ChatManagerKit.getInstance().deleteMessage(position, msgInfo);
                    }
                });
                // The tutorial row appears only for non-empty text, and a tap opens the link only
                // when the link is non-empty.
                if(!TextUtils.isEmpty(messageTipsBody.getTutorial())){
                    layoutTutorial.setVisibility(View.VISIBLE);
                    tvTutorial.setText(messageTipsBody.getTutorial());
                    layoutTutorial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            if(!TextUtils.isEmpty(messageTipsBody.getTutorialLink())){
                                SchemeUtil.openUrl(context, messageTipsBody.getTutorialLink());
                            }
                        }
                    });
                }else {
                    layoutTutorial.setVisibility(View.GONE);
                }
                // Clears the list so it holds only the rows added below: a title row first, then
                // the quick words in body order.
                layoutQuickWords.removeAllViews();
                MessageTipsItemView messageTipsItemView = new MessageTipsItemView(context);
                // The first row shows the body's title, styled as a title, so tapping it sends
                // nothing.
                messageTipsItemView.setData(messageTipsBody.getTitle(), true);
                layoutQuickWords.addView(messageTipsItemView);
                // Each quick word becomes a tappable row that sends that word. If getQuickWords
                // returns null, the loop throws, the catch logs it, and the holder is not called.
                for (String messageContext : messageTipsBody.getQuickWords()) {
                    MessageTipsItemView messageTipsItemView1 = new MessageTipsItemView(context);
                    messageTipsItemView1.setData(messageContext, false);
                    layoutQuickWords.addView(messageTipsItemView1);
                }
            }else {
                // A body that fails to parse hides the card, but the view still goes to the
                // holder.
                container.setVisibility(View.GONE);
            }
            holder.onItemLongClick(view);
        }catch (Exception e){
            // Any exception is only logged, and the holder never receives the view.
            e.printStackTrace();
        }
    }
}
