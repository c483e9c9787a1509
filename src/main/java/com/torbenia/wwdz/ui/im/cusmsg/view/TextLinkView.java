/*
 * Renders a chat card with content text and an optional underlined action row; tapping the card
 * opens the body's link once both link text and link are set. Whether the link was opened before
 * is stored per message unique id through ImCacheUtils, so when the card is drawn again the action
 * row uses the visited color.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.TextLinkBody;
import com.torbenia.wwdz.ui.im.utils.ImCacheUtils;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;

/**
 * 文本链接view
 */
public class TextLinkView implements ICusMsgView {

    @SuppressLint("SetTextI18n")
    @Override
    public void onDraw(Context context, HolderActionListener holderActionListener, MessageInfo msgInfo, IMCusMsg customMessage, int position) {
        try {
            View v = LayoutInflater.from(context).inflate(2131494540, null, false);
            ViewGroup ll = v.findViewById(2131297704);
            TextView tvContent = v.findViewById(R.id.tv_content);
            LinearLayout llBottom = v.findViewById(R.id.ll_bottom);
            TextView tvAction = v.findViewById(2131300811);
            ImageView ivArrow = v.findViewById(2131297849);

            // A body that fails to parse hides the container, and no click listener is attached.
            TextLinkBody body = GsonUtil.fromJson2(customMessage.getBody(), TextLinkBody.class);
            if (body == null) {
                ll.setVisibility(View.GONE);
            } else {
                ll.setVisibility(View.VISIBLE);
                tvContent.setText(body.getContent());
                // The action row appears only with non-empty link text; the click handler checks
                // the same field, so a link without text is never opened.
                if (!TextUtils.isEmpty(body.getLinkText())) {
                    llBottom.setVisibility(View.VISIBLE);
                    // The visited flag is looked up by the message's unique id, so it still
                    // applies when the view is inflated again.
                    if (ImCacheUtils.isCacheFlagSet(msgInfo.getUniqueId())) {
                        tvAction.setTextColor(Color.parseColor("#96999D"));
                        ivArrow.setColorFilter(Color.parseColor("#96999D"));
                    } else {
                        tvAction.setTextColor(Color.parseColor("#006599"));
                        ivArrow.setColorFilter(Color.parseColor("#006599"));
                    }
                    tvAction.setText(body.getLinkText());
                    // setFlags replaces every paint flag, which also drops anti-aliasing, so
                    // setAntiAlias turns it back on right after.
                    tvAction.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tvAction.getPaint().setAntiAlias(true);
                } else {
                    llBottom.setVisibility(View.GONE);
                }

                // The listener is on the whole container, not only on the action row.
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        if (TextUtils.isEmpty(body.getLinkText()) || TextUtils.isEmpty(body.getLink())) {
                            return;
                        }
                        // Recolors at once and stores the visited flag before opening the link, so
                        // the next draw of this message also uses the visited color.
                        tvAction.setTextColor(Color.parseColor("#96999D"));
                        ivArrow.setColorFilter(Color.parseColor("#96999D"));
                        ImCacheUtils.setImCacheFlagChecked(msgInfo.getUniqueId());
                        SchemeUtil.openUrl(context, body.getLink());

                        TrackViewData trackViewData = new TrackViewData();
                        trackViewData.setContent(body.getContent());
                        trackViewData.setJumpUrl(body.getLink());
                        // The tracking report carries the content, the URL and the body's agent
                        // trace info.
                        trackViewData.setAgentTraceInfo_(body.getAgentTraceInfo_());
                        TrackUtil.get().report().uploadElementClick(v, trackViewData);
                    }
                });
            }
            holderActionListener.onItemClick(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
