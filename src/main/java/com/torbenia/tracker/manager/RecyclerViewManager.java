package com.torbenia.tracker.manager;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.tracker.utils.ObjectUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Reports list exposure: when a bound list stops scrolling or lays out, the items on screen that
 * were not reported yet are sent as one list exposure. Items come from the adapter's
 * IRecyclerViewAdapter.getItemData; a TrackListExtData item is sent as it is, any other item with
 * its getAgentTraceInfo_() value.
 */
public class RecyclerViewManager implements IRecyclerViewManager {

    private final Map<RecyclerView, WeakReference<Binding>> bindings = new WeakHashMap<>();
    private final Map<RecyclerView.Adapter, Set<Object>> reported = new WeakHashMap<>();

    @Override
    public void bindRecyclerView(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        if (adapter == null || recyclerView == null) {
            return;
        }
        synchronized (bindings) {
            WeakReference<Binding> oldRef = bindings.get(recyclerView);
            Binding old = oldRef == null ? null : oldRef.get();
            if (old != null) {
                if (old.adapter == adapter) {
                    return;
                }
                old.release();
            }
            Binding binding = new Binding(adapter, recyclerView);
            bindings.put(recyclerView, new WeakReference<>(binding));
        }
    }

    @Override
    public void unBindRecyclerView(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        synchronized (bindings) {
            WeakReference<Binding> ref = bindings.get(recyclerView);
            Binding binding = ref == null ? null : ref.get();
            if (binding != null && (adapter == null || binding.adapter == adapter)) {
                binding.release();
                bindings.remove(recyclerView);
            }
        }
    }

    @Override
    public void startTrackReport(RecyclerView.Adapter adapter, boolean reset) {
        if (adapter == null) {
            return;
        }
        if (reset) {
            synchronized (reported) {
                reported.remove(adapter);
            }
        }
        List<Binding> list = new ArrayList<>();
        synchronized (bindings) {
            for (WeakReference<Binding> ref : bindings.values()) {
                Binding binding = ref.get();
                if (binding != null && binding.adapter == adapter) {
                    list.add(binding);
                }
            }
        }
        for (Binding binding : list) {
            binding.report();
        }
    }

    private boolean markReported(RecyclerView.Adapter adapter, Object item) {
        synchronized (reported) {
            Set<Object> set = reported.get(adapter);
            if (set == null) {
                set = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
                reported.put(adapter, set);
            }
            return set.add(item);
        }
    }

    private static String readTraceInfo(Object item) {
        try {
            Method method = item.getClass().getMethod("getAgentTraceInfo_");
            Object value = method.invoke(item);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    private class Binding extends RecyclerView.OnScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private final RecyclerView.Adapter adapter;
        private final RecyclerView recyclerView;

        Binding(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
            this.adapter = adapter;
            this.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(this);
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        void release() {
            recyclerView.removeOnScrollListener(this);
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                report();
            }
        }

        @Override
        public void onGlobalLayout() {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                report();
            }
        }

        void report() {
            if (!(adapter instanceof IRecyclerViewAdapter) || !recyclerView.isShown()) {
                return;
            }
            IRecyclerViewAdapter source = (IRecyclerViewAdapter) adapter;
            List<TrackListExtData> list = new ArrayList<>();
            Rect rect = new Rect();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                int position = recyclerView.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION || !child.getGlobalVisibleRect(rect)) {
                    continue;
                }
                Object item = source.getItemData(position);
                if (item == null || !markReported(adapter, item)) {
                    continue;
                }
                TrackListExtData data;
                if (item instanceof TrackListExtData) {
                    data = (TrackListExtData) item;
                } else {
                    data = new TrackListExtData();
                    data.setAgentTraceInfo_(readTraceInfo(item));
                }
                if (data.getSortIndex() < 0) {
                    data.setSortIndex(position);
                }
                if (TextUtils.isEmpty(data.getElement())) {
                    data.setElement(ObjectUtil.getViewName(recyclerView));
                }
                list.add(data);
            }
            if (list.isEmpty()) {
                return;
            }
            list.get(0).setObjectKey(ObjectUtil.makeObjectKey(recyclerView));
            TrackApi.get().getRtpInfoManager().setRtpClassList(list.get(0), recyclerView);
            TrackApi.get().doReport().addListExposeEvent(list);
        }
    }
}
