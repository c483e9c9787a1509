package com.torbenia.wwdz.uikit.modules.conversation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.uikit.modules.conversation.base.ConversationInfo;
import com.torbenia.wwdz.uikit.modules.conversation.interfaces.ConversationDataProvider;
import com.torbenia.wwdz.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.torbenia.wwdz.uikit.wedgit.ConversationItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the conversation list: an optional head view (position 0) and one ConversationItemView per
 * conversation of the attached provider. Taps and long presses go to the listeners of the
 * ConversationListLayout, with the conversation's position in the list (head not counted).
 */
public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IConversationAdapter {

    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 2;

    private final List<ConversationInfo> data = new ArrayList<>();
    private ConversationDataProvider provider;
    private View headView;
    private ConversationListLayout.ItemClickListener itemClickListener;
    private ConversationListLayout.ItemLongClickListener itemLongClickListener;

    @Override
    public void setDataProvider(ConversationDataProvider provider) {
        this.provider = provider;
        data.clear();
        if (provider != null) {
            provider.attachAdapter(this);
            data.addAll(provider.getAllConversations());
        }
        notifyDataSetChanged();
    }

    @Override
    public void reloadData() {
        data.clear();
        if (provider != null) {
            data.addAll(provider.getAllConversations());
        }
        notifyDataSetChanged();
    }

    /** Empties the rows shown (the provider keeps its data). */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setHeadView(View headView) {
        this.headView = headView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ConversationListLayout.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ConversationListLayout.ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public ConversationInfo getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    private int headCount() {
        return headView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headCount() ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return headCount() + data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEAD) {
            if (headView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headView.getParent()).removeView(headView);
            }
            view = headView;
        } else {
            view = new ConversationItemView(parent.getContext(), null);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            return;
        }
        final int index = position - headCount();
        final ConversationInfo info = data.get(index);
        ConversationItemView itemView = (ConversationItemView) holder.itemView;
        itemView.setData(info);
        itemView.setLineVisible(index < data.size() - 1);
        itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, index, info);
            }
        });
        itemView.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(v, index, info);
                return true;
            }
            return false;
        });
    }
}
