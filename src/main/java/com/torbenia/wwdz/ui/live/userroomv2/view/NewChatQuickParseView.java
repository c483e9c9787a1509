/*
 * Shows a row of quick-reply strings that scrolls sideways, inside a RelativeLayout. The
 * constructor inflates the layout and connects its RecyclerView to a NewChatQuickParseAdapter.
 * setData passes the strings to that adapter. setOnFastReplyClickListener hands the click callback
 * to the adapter, so reply clicks reach the listener through the adapter rather than through this
 * view.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.userroomv2.adapter.NewChatQuickParseAdapter;

import java.util.List;

public class NewChatQuickParseView extends RelativeLayout {
    private NewChatQuickParseAdapter adapter;
    private final Context context;
    private OnFastReplyClickListener fastReplyListener;
    private RecyclerView recyclerView;

    public interface OnFastReplyClickListener {
        void onReplyClick(String text);
    }

    public NewChatQuickParseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs here, so the adapter and RecyclerView exist before any setter is called.
     */
    public NewChatQuickParseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is attached to this view, and the RecyclerView is looked up in the inflated
        // tree under the id recycler_view.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this.context).inflate(R.layout.live_chat_quick_parse_v2, this, true).findViewById(R.id.recycler_view);
        this.recyclerView = recyclerView;
        NewChatQuickParseAdapter chatQuickParseAdapter = new NewChatQuickParseAdapter(getContext());
        this.adapter = chatQuickParseAdapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The replies scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(chatQuickParseAdapter);
    }

    /**
     * When the adapter is not set, the data is dropped; after construction the adapter is always
     * set.
     */
    public void setData(List<String> data) {
        NewChatQuickParseAdapter newChatQuickParseAdapter = this.adapter;
        if (newChatQuickParseAdapter != null) {
            newChatQuickParseAdapter.setItems(data);
        }
    }

    /**
     * Nothing here checks the adapter for null; it relies on initView having created it in the
     * constructor.
     */
    public void setOnFastReplyClickListener(OnFastReplyClickListener listener) {
        this.fastReplyListener = listener;
        this.adapter.setListener(listener);
    }
}
