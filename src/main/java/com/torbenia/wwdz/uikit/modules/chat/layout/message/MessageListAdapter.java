package com.torbenia.wwdz.uikit.modules.chat.layout.message;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.interfaces.ChatListProvider;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.MessageAudioHolder;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.MessageEmptyHolder;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.MessageImageHolder;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.MessageTipsHolder;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.MessageVideoHolder;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat list's adapter. Position 0 is a header row (a small spinner shown while older
 * messages load), so message i sits at position i + 1; ChatMessageDataSource and
 * AbsChatLayout.loadMoreMessages count on that. The data list belongs to the ChatListProvider,
 * which reports its changes through notifyDataChanged.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageEmptyHolder> {

    private static final int TYPE_HEADER = -99;
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 32;
    private static final int TYPE_SOUND = 48;
    private static final int TYPE_VIDEO = 64;
    private static final int TYPE_CUSTOM = 128;
    private static final int TYPE_TIPS = 256;

    private List<MessageInfo> dataSource = new ArrayList<>();
    private MessageLayout messageLayout;
    private RecyclerView recyclerView;
    private OnNewMessageListener onNewMessageListener;
    private boolean loading;

    public void setDataSource(ChatListProvider provider) {
        if (provider == null) {
            dataSource = new ArrayList<>();
        } else {
            dataSource = provider.getDataSource();
            provider.attachAdapter(this);
        }
        notifyDataSetChanged();
    }

    /**
     * Change codes from ChatMessageDataSource: 1 refresh all, 2 "count" inserted at the head,
     * 3 "count" appended, 4 item at index "count" changed, 5 item at index "count" removed.
     * Indexes are data indexes; the header shifts them by one.
     */
    public void notifyDataChanged(int type, int value) {
        loading = false;
        switch (type) {
            case 1:
                notifyDataSetChanged();
                break;
            case 2:
                if (value > 0) {
                    notifyItemRangeInserted(1, value);
                }
                notifyItemChanged(0);
                break;
            case 3:
                boolean atEnd = messageLayout == null || messageLayout.isAtEnd();
                notifyItemRangeInserted(getItemCount() - value, value);
                if (atEnd) {
                    if (messageLayout != null) {
                        messageLayout.scrollToEnd(true);
                    }
                } else if (onNewMessageListener != null) {
                    onNewMessageListener.onNewMessage();
                }
                break;
            case 4:
                notifyItemChanged(value + 1);
                break;
            case 5:
                notifyItemRemoved(value + 1);
                break;
            default:
                notifyDataSetChanged();
                break;
        }
    }

    public void showLoading() {
        loading = true;
        notifyItemChanged(0);
    }

    public boolean hasHeader() {
        return true;
    }

    /**
     * The message at adapter position, or null for the header or an index out of range.
     */
    public MessageInfo getItem(int position) {
        int index = position - 1;
        if (index < 0 || index >= dataSource.size()) {
            return null;
        }
        return dataSource.get(index);
    }

    @Override
    public int getItemCount() {
        return dataSource.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        MessageInfo msg = getItem(position);
        if (msg == null) {
            return TYPE_TEXT;
        }
        if (msg.getStatus() == 275 || msg.getMsgType() >= 256) {
            return TYPE_TIPS;
        }
        switch (msg.getMsgType()) {
            case TYPE_IMAGE:
            case TYPE_SOUND:
            case TYPE_VIDEO:
            case TYPE_CUSTOM:
                return msg.getMsgType();
            default:
                return TYPE_TEXT;
        }
    }

    @NonNull
    @Override
    public MessageEmptyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        MessageEmptyHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new HeaderHolder(container);
                break;
            case TYPE_TIPS:
                holder = new MessageTipsHolder(container);
                break;
            case TYPE_IMAGE:
                holder = new MessageImageHolder(container);
                break;
            case TYPE_SOUND:
                holder = new MessageAudioHolder(container);
                break;
            case TYPE_VIDEO:
                holder = new MessageVideoHolder(container);
                break;
            case TYPE_CUSTOM:
                holder = new MessageCustomHolder(container);
                break;
            default:
                holder = new MessageTextHolder(container);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageEmptyHolder holder, int position) {
        holder.bind(getItem(position), position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    void setMessageLayout(MessageLayout messageLayout) {
        this.messageLayout = messageLayout;
    }

    public void setOnNewMessageListener(OnNewMessageListener listener) {
        this.onNewMessageListener = listener;
    }

    /**
     * Header row: a spinner while older messages load, otherwise empty.
     */
    private class HeaderHolder extends MessageEmptyHolder {
        private ProgressBar progressBar;

        HeaderHolder(FrameLayout itemView) {
            super(itemView);
        }

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void initViews() {
            progressBar = new ProgressBar(rootView.getContext());
            int size = ScreenUtil.dp2px(rootView.getContext(), 24);
            ((FrameLayout) rootView).addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }

        @Override
        public void bind(MessageInfo msg, int position) {
            super.bind(msg, position);
            progressBar.setVisibility(loading ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
