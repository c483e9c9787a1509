/*
 * Renders a live stream message. It parses the body into a LiveBody, loads a blurred cover, and
 * shows the title and the room id after an "ID: " prefix. Unlike the live card, it sets no click
 * listener, and it hides the container when the body does not parse.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.LiveBody;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class LiveView implements ICusMsgView{

    @Override
    public void onDraw(Context context, HolderActionListener holder, MessageInfo msgInfo, IMCusMsg msg, int position) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.chat_cus_msg_live_layout, null, false);
            ViewGroup container = view.findViewById(R.id.container);
            ImageView ivCover = view.findViewById(R.id.iv_live_cover);
            TextView tvLiveTitle = view.findViewById(R.id.tv_live_title);
            TextView tvLiveId = view.findViewById(R.id.tv_live_id);
            LiveBody liveBody = GsonUtil.fromJson2(msg.getBody(), LiveBody.class);
            if (liveBody != null) {
                container.setVisibility(View.VISIBLE);
                // The cover request uses a placeholder, a 4dp blur converted to pixels, and skips
                // the memory cache.
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, liveBody.getImage());
                requestBuilder.setPlaceholderRes(R.drawable.placeholder);
                requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), ivCover);
                tvLiveTitle.setText(liveBody.getTitle());
                // The room id follows a fixed prefix, for example 1024 shows as ID: 1024.
                tvLiveId.setText("ID: " + liveBody.getRoomId());
            }else {
                container.setVisibility(View.GONE);
            }
            holder.onItemClick(view);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
