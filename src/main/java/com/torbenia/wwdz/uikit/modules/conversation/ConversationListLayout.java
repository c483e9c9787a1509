package com.torbenia.wwdz.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.uikit.modules.conversation.base.ConversationInfo;
import com.torbenia.wwdz.uikit.wedgit.MessageCenterHeadContract;

/**
 * The vertical list of conversations, with the message-center head above the rows.
 */
public class ConversationListLayout extends RecyclerView {

    private ConversationListAdapter adapter;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(itemClickListener);
            adapter.setOnItemLongClickListener(itemLongClickListener);
        }
        super.setAdapter(adapter);
    }

    @Override
    public ConversationListAdapter getAdapter() {
        return adapter;
    }

    /** Empties the rows shown. */
    public void clearData() {
        if (adapter != null) {
            adapter.clearData();
        }
    }

    /** Shows the head (which must be a View) above the rows. */
    public void setHeadView(MessageCenterHeadContract headView) {
        if (adapter != null) {
            adapter.setHeadView((View) headView);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        itemLongClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemLongClickListener(listener);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, ConversationInfo info);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View view, int position, ConversationInfo info);
    }
}
