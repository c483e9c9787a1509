package com.torbenia.wwdz.uikit.modules.chat.layout.message.holder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageLayout;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageListAdapter;

/**
 * Base of every chat row. The adapter hands in an empty container; a holder with a layout id
 * inflates it into that container, one without (0) builds its views in initViews.
 */
public abstract class MessageEmptyHolder extends RecyclerView.ViewHolder {

    protected View rootView;
    protected TipsStyle style = new TipsStyle();
    protected MessageListAdapter adapter;
    protected MessageInfo messageInfo;

    public MessageEmptyHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        if (getLayoutId() != 0 && itemView instanceof ViewGroup) {
            LayoutInflater.from(itemView.getContext()).inflate(getLayoutId(), (ViewGroup) itemView, true);
        }
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public void setAdapter(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The list the row sits in, or null before the adapter is attached to one.
     */
    protected MessageLayout getMessageLayout() {
        return adapter == null ? null : adapter.getMessageLayout();
    }

    public void bind(MessageInfo msg, int position) {
        this.messageInfo = msg;
    }

    /**
     * Look of tip rows. A null drawable or a zero color or size means "keep the layout's value".
     */
    public static class TipsStyle {
        private Drawable backgroundDrawable;
        private int textColor;
        private int textSize;

        public Drawable getBackgroundDrawable() {
            return backgroundDrawable;
        }

        public void setBackgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public int getTextSize() {
            return textSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }
    }
}
