/*
 * Base class for send-list adapters that track a selection of record ids. Subclasses fill ids and
 * may report completion through listener, while callers read the selection with getIds and reset
 * it with clearIds.
 */
package com.torbenia.wwdz.ui.player.adapter;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.callback3.CompletionCallback;

import java.util.List;

public abstract class BaseSendListAdapter<T> extends RecyclerArrayAdapter<T> {
    protected List<Long> ids;
    protected CompletionCallback listener;

    public BaseSendListAdapter(Context ctx, OnMoreListener l) {
        super(ctx, l);
    }

    public List<Long> getIds() {
        return ids;
    }

    /**
     * ids is not created here, so a subclass must assign it before clearIds runs. Clearing then
     * redraws every row so the selection marks go away.
     */
    public void clearIds() {
        ids.clear();
        notifyDataSetChanged();
    }

    public void setListener(CompletionCallback listener) {
        this.listener = listener;
    }
}
