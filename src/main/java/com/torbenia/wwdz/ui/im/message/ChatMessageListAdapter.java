/*
 * Adapter for an EasyRecyclerView list in which every row uses the same holder kind. The kind
 * comes from the viewType field set through setViewType, not from the per-position type argument.
 * setViewType must run before rows are created, because OnCreateViewHolder reads the field at that
 * moment.
 */
package com.torbenia.wwdz.ui.im.message;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ChatMessageListAdapter extends RecyclerArrayAdapter {
    public static ChangeQuickRedirect patchRedirect;
    private int viewType;

    public ChatMessageListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    public void setViewType(int i) {
        this.viewType = i;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, patchRedirect, false, 5677, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        // viewType 1 gives LikeViewHolder and 2 gives FollowViewHolder. Any other value, including
        // the default 0, gives CommentViewHolder, and the i argument is ignored.
        int type = this.viewType;
        if (type == 1) {
            return new LikeViewHolder(viewGroup);
        }
        if (type != 2) {
            return new CommentViewHolder(viewGroup);
        }
        return new FollowViewHolder(viewGroup);
    }
}
