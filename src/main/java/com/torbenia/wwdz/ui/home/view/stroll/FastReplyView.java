/*
 * Custom view that inflates its layout into itself and hosts a horizontally scrolling RecyclerView
 * backed by an EmojoAdapter. setData forwards the reply list to the adapter and
 * setOnFastReplyClickListener forwards the listener, so callers never handle the adapter directly.
 * Both can be called at any time after construction, because the constructor builds the adapter.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;

import java.util.List;

public class FastReplyView extends RelativeLayout {

    private Context context;

    public FastReplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initRecyclerView();
    }

    private RecyclerView recyclerView;
    private EmojoAdapter adapter;

    private void initRecyclerView() {
        // With attachToRoot true, the returned view is this view itself, so the lookup searches
        // the children inflated under it.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_frap_reply, this, true);
        recyclerView = itemView.findViewById(R.id.folf_reply_rv);
        adapter = new EmojoAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<FastReply> replies) {
        if (adapter != null) {
            adapter.setReplies(replies);
        }
    }

    public void setOnFastReplyClickListener(OnFastReplyClickListener onReplyClickListener) {
        adapter.setOnReplyClickListener(onReplyClickListener);
    }

    /**
     * Invoked with the reply whose text view was tapped, for emoji and plain replies alike.
     */
    public interface OnFastReplyClickListener {
        void onReplySelected(FastReply reply);
    }

}
