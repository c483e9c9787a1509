package com.torbenia.wwdz.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageLayout;

/**
 * Custom-message row. The list's custom draw listener (CusMsgMessageRenderer) builds the view and
 * hands it back through this holder: onItemClick puts it into the bubble beside the avatar,
 * onItemLongClick puts it across the full row with no avatar or name (tips-style cards).
 */
public class MessageCustomHolder extends MessageContentHolder implements HolderActionListener {

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void layoutContent(MessageInfo msg, int position) {
        MessageLayout layout = getMessageLayout();
        if (layout != null && layout.getOnCustomMessageDrawListener() != null) {
            layout.getOnCustomMessageDrawListener().bindHolder(this, msg, position);
        }
    }

    @Override
    public void onItemClick(View itemRootView) {
        if (itemRootView == null) {
            return;
        }
        detach(itemRootView);
        msgContentFrame.removeAllViews();
        msgContentFrame.addView(itemRootView);
    }

    @Override
    public void onItemLongClick(View itemRootView) {
        if (itemRootView == null) {
            return;
        }
        detach(itemRootView);
        rowLayout.setVisibility(View.GONE);
        wideContentFrame.removeAllViews();
        wideContentFrame.setVisibility(View.VISIBLE);
        wideContentFrame.addView(itemRootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
