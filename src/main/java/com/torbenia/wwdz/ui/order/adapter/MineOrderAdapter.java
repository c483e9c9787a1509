/*
 * Base for order lists with countdown rows that also reports to the tracker library. Attaching to
 * a RecyclerView registers this adapter with the tracker's recycler view manager, and detaching
 * unregisters it. In both cases the tracker call runs before the base class hook. Subclasses
 * supply the holders, and items may be of any type.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.view.base.timer.feed.CountdownAdapter;

public abstract class MineOrderAdapter extends CountdownAdapter<Object> implements IRecyclerViewAdapter {

    protected MineOrderAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener){
        super(context, listener);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView view) {
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, view);
        super.onAttachedToRecyclerView(view);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView view) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, view);
        super.onDetachedFromRecyclerView(view);
    }
}
