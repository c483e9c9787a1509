/*
 * Shows quick-reply phrases as a horizontal RecyclerView backed by ChatQuickPharseAdapter. setData
 * passes the list to the adapter. setOnFastReplyClickListener hands the listener straight to the
 * adapter, which handles the taps.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.adapter.ChatQuickPharseAdapter;

import java.util.List;

public class ChatQuickPharseView extends RelativeLayout {

    private ChatQuickPharseAdapter adapter;
    private RecyclerView recyclerView;
    private OnFastReplyClickListener listener;
    /**
     * Kept from the constructor and used to get the LayoutInflater.
     */
    private final Context context;

    public ChatQuickPharseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatQuickPharseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Attaching to this view means the returned view is this layout itself, so the lookup
        // searches the inflated children.
        View view = LayoutInflater.from(context).inflate(2131494663, this, true);
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new ChatQuickPharseAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<String> data) {
        if (adapter != null) {
            adapter.setItems(data);
        }
    }

    /**
     * The adapter is built in the constructor, so it is non-null here; a replaced listener applies
     * to taps after this call.
     */
    public void setOnFastReplyClickListener(OnFastReplyClickListener listener) {
        this.listener = listener;
        adapter.setOnPharseClickListener(listener);
    }

    public interface OnFastReplyClickListener {

        void onReplyClick(String replyValue);
    }
}
