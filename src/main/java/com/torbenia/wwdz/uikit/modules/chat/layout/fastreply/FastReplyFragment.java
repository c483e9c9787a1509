/*
 * Shows a vertical list of quick-reply phrases inside the chat input area and reports the tapped
 * phrase's text to a listener. The host passes the phrases with setReplyList and the callback with
 * setItemClickListener. onCreateView inflates the layout, and initView then loads the stored list
 * into a ReplyAdapter once. Tapping row n looks up the nth provider in the adapter's data and
 * hands its getReplyMsg() text to the ItemClickListener.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.fastreply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.uikit.modules.chat.base.BaseInputFragment;
import com.torbenia.wwdz.uikit.modules.chat.interfaces.ReplyMessageProvider;
import com.torbenia.wwdz.view.recyclerview.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FastReplyFragment extends BaseInputFragment {

    private MaxHeightRecyclerView recyclerView;
    private View rootView;
    private ReplyAdapter adapter;
    private ItemClickListener itemClickListener;
    /**
     * Read only once, inside initView during onCreateView, so it has to be set before the view is
     * created.
     */
    private List<ReplyMessageProvider> replyList;

    /**
     * 初始化快捷回复列表
     */
    private void initView() {
        recyclerView = rootView.findViewById(R.id.reply_list);
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new ReplyAdapter();
        adapter.setNewData(replyList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickListener != null) {
                    // The position indexes the adapter's own data list, which is the list handed
                    // over by setNewData, so tapping row 2 delivers the third provider's reply
                    // text.
                    itemClickListener.onItemClick(((ReplyMessageProvider) adapter.getData().get(position)).getReplyMsg());
                }
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only stores the reference, so a call after onCreateView leaves the already built adapter
     * unchanged.
     */
    public void setReplyList(List<ReplyMessageProvider> replyList) {
        this.replyList = replyList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fast_reply_fragment, container, false);
        initView();
        return rootView;
    }

    private static class ReplyAdapter extends BaseQuickAdapter<ReplyMessageProvider, BaseViewHolder> {

        ReplyAdapter() {
            // Starts empty, and initView swaps in the real list with setNewData.
            super(R.layout.chat_reply, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder holder, ReplyMessageProvider item) {
            holder.setText(R.id.reply_text, item.getReplyMsg());
        }
    }

    public interface ItemClickListener {
        void onItemClick(String text);
    }
}
