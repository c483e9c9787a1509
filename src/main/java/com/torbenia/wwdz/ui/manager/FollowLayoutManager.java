/*
 * Lays out a vertical list while registering the appraiser item holders with the event bus for as
 * long as their views are attached. It listens to its own RecyclerView's child attach and detach
 * events, registers and records each matching holder on attach, and unregisters and forgets it on
 * detach. On the lifecycle ON_DESTROY event it unregisters holders still in the list, which only
 * happens once the manager has been added as an observer to a Lifecycle.
 */
package com.torbenia.wwdz.ui.manager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.ui.community.adapter.ChooseAppriserItemAdapter;
import com.torbenia.wwdz.ui.listutil.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener, LifecycleObserver {

    private RecyclerView recyclerView;
    private List<RecyclerView.ViewHolder> attachedHolders;

    public FollowLayoutManager(Context context) {
        super(context);
    }

    /**
     * Catches any exception so a failing unregister cannot interrupt the destroy callback; the
     * list itself is not cleared here.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        try {
            if (!ListUtils.isEmpty(attachedHolders)) {
                for (RecyclerView.ViewHolder attachedHolder : attachedHolders) {
                    EventBusUtils.unregister(attachedHolder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Removing before adding keeps a single listener registration when the same RecyclerView
        // is attached to a window again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        recyclerView = view;
        super.onAttachedToWindow(view);
        // The list is created on the first attach to a window and kept across reattaches.
        if (attachedHolders == null) {
            attachedHolders = new ArrayList<>();
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            // Only appraiser item holders are tracked; every other child view is ignored.
            if (viewHolder instanceof ChooseAppriserItemAdapter.AppriserViewHolder) {
                EventBusUtils.register(viewHolder);
                attachedHolders.add(viewHolder);
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
            if (viewHolder instanceof ChooseAppriserItemAdapter.AppriserViewHolder) {
                EventBusUtils.unregister(viewHolder);
                // Removal keeps the list limited to holders that are currently attached, so
                // onDestroy unregisters only those.
                attachedHolders.remove(viewHolder);
            }
        }
    }
}
