/*
 * Renders a live-room card message. Each call inflates a new layout and parses the body into a
 * LiveCardBody. It fills the room name, a viewer count line and a blurred avatar, and a tap on the
 * card opens the live room. If the body does not parse, the card is hidden. The holder receives
 * the inflated view in either case, unless an exception is thrown; the exception is only logged.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.LiveCardBody;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class LiveCardView implements ICusMsgView{

    @SuppressLint("SetTextI18n")
    @Override
    public void onDraw(Context context, HolderActionListener holder, MessageInfo msgInfo, IMCusMsg msg, int position) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.chat_cus_msg_live_card_layout, null, false);
            ViewGroup container = view.findViewById(R.id.container);
            TextView tvLiveRoomName = view.findViewById(R.id.tv_live_room_name);
            TextView tvViewerCount = view.findViewById(R.id.tv_viewer_count);
            ImageView ivLiveHeadImg = view.findViewById(R.id.iv_live_head_img);
            LiveCardBody cardBody = GsonUtil.fromJson2(msg.getBody(), LiveCardBody.class);
            if(cardBody != null){
                container.setVisibility(View.VISIBLE);
                tvLiveRoomName.setText(cardBody.getLiveRoomName());
                // The viewer count is joined directly to a fixed suffix, for example 120 gives 120
                // followed by the suffix.
                tvViewerCount.setText(cardBody.getViewerCount() + "人正在围观");
                // The avatar request uses the same settings as the other cards: placeholder, a 4dp
                // blur in pixels, and no memory cache.
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, cardBody.getLiveRoomAvator());
                requestBuilder.setPlaceholderRes(R.drawable.placeholder);
                requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), ivLiveHeadImg);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // With an empty room id, a tap does nothing.
                        if(!TextUtils.isEmpty(cardBody.getLiveRoomId())){
                            CommonUtil.openLiveRoom(context, cardBody.getLiveRoomId());
                        }
                    }
                });
            }else {
                // A body that fails to parse hides the card, but the view still goes to the
                // holder.
                container.setVisibility(View.GONE);
            }
            holder.onItemClick(view);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
