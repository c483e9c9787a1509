// Stand-in for EasyRecyclerView (not served by any registry): RecyclerArrayAdapter<T>, a
// RecyclerView adapter that holds a list of items, header and footer rows (extra view types)
// and a more / no-more footer driven by mEventDelegate.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected List<T> mObjects;
    protected EventDelegate mEventDelegate;
    protected ArrayList<ItemView> headers = new ArrayList<>();
    protected ArrayList<ItemView> footers = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;
    protected boolean mNotifyOnChange = true;
    /** The lock the library guards mObjects with; subclasses that rebuild the list reach it by reflection. */
    private final Object mLock = new Object();
    private Context mContext;
    /** The RecyclerView this adapter is attached to, or null while detached. */
    protected RecyclerView mRecyclerView;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /** The listener is asked for more when the more footer (set with setMoreView) shows. */
    public RecyclerArrayAdapter(Context context, OnMoreListener listener) {
        this(context);
        if (listener != null) getEventDelegate().setMore(null, listener);
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<T>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects == null ? new ArrayList<T>() : objects;
    }

    public Context getContext() {
        return mContext;
    }

    // ---- more / no more / error footer ----

    EventDelegate getEventDelegate() {
        if (mEventDelegate == null) mEventDelegate = new DefaultEventDelegate(this);
        return mEventDelegate;
    }

    /** Sets the more footer from a layout, for the listener given to the constructor. */
    public void setMoreView(int res) {
        EventDelegate delegate = getEventDelegate();
        if (delegate instanceof DefaultEventDelegate) {
            ((DefaultEventDelegate) delegate).setMoreView(inflate(res));
        } else {
            delegate.setMore(inflate(res), null);
        }
    }

    public void setNoMore(int res) {
        getEventDelegate().setNoMore(inflate(res));
    }

    public void setNoMore(View view) {
        getEventDelegate().setNoMore(view);
    }

    public void stopMore() {
        getEventDelegate().stopLoadMore();
    }

    /** A 0 id means no view (callers pass setNoMore(0) for a list without a no-more footer). */
    private View inflate(int res) {
        if (res == 0) {
            return null;
        }
        return LayoutInflater.from(mContext).inflate(res, new FrameLayout(mContext), false);
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyItemInserted(headers.size() + getCount() + footers.size() - 1);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void removeAllFooter() {
        int count = footers.size();
        footers.clear();
        notifyItemRangeRemoved(headers.size() + getCount(), count);
    }

    public ItemView getHeader(int index) {
        return headers.get(index);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void removeHeader(ItemView view) {
        int position = headers.indexOf(view);
        if (position < 0) return;
        headers.remove(position);
        notifyItemRemoved(position);
    }

    // ---- data ----

    public void add(T object) {
        if (object != null) mObjects.add(object);
        if (mEventDelegate != null) mEventDelegate.addData(object == null ? 0 : 1);
        if (mNotifyOnChange) notifyItemInserted(headers.size() + getCount());
    }

    /** An empty list's first rows change it whole: rows inserted before the footer that stood alone would keep the
     *  footer in its place, and the list would show them scrolled to their end. */
    public void addAll(Collection<? extends T> collection) {
        int size = collection == null ? 0 : collection.size();
        boolean first = mObjects.isEmpty();
        if (size > 0) mObjects.addAll(collection);
        if (mEventDelegate != null) mEventDelegate.addData(size);
        if (mNotifyOnChange && first && size > 0) notifyDataSetChanged();
        else if (mNotifyOnChange) notifyItemRangeInserted(headers.size() + getCount() - size, size);
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        if (mNotifyOnChange) notifyItemInserted(headers.size() + index);
    }

    public void insertAll(Collection<? extends T> object, int index) {
        mObjects.addAll(index, object);
        if (mNotifyOnChange) notifyItemRangeInserted(headers.size() + index, object.size());
    }

    public void update(T object, int pos) {
        mObjects.set(pos, object);
        if (mNotifyOnChange) notifyItemChanged(headers.size() + pos);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position < 0) return;
        remove(position);
    }

    public void remove(int position) {
        mObjects.remove(position);
        if (mNotifyOnChange) notifyItemRemoved(headers.size() + position);
    }

    public void removeAll() {
        clear();
    }

    public void clear() {
        mObjects.clear();
        if (mEventDelegate != null) mEventDelegate.clear();
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public final int getItemCount() {
        return headers.size() + getCount() + footers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) return headers.get(position).hashCode();
        int i = position - headers.size();
        if (i >= getCount()) return footers.get(i - getCount()).hashCode();
        return getViewType(i);
    }

    /** View type of the item at this data position; 0 unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    private ItemView findItemView(int type) {
        for (ItemView v : headers) if (v.hashCode() == type) return v;
        for (ItemView v : footers) if (v.hashCode() == type) return v;
        return null;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemView itemView = findItemView(viewType);
        if (itemView != null) {
            View view = itemView.onCreateView(parent);
            if (parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager() instanceof androidx.recyclerview.widget.StaggeredGridLayoutManager) {
                androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams lp =
                        new androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            } else if (view.getLayoutParams() == null) {
                // A header or footer made without a parent spans the list's width.
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new StateViewHolder(view);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.owner = this;
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition() - headers.size();
                    if (pos >= 0 && mItemClickListener != null) mItemClickListener.onItemClick(pos);
                }
            });
        }
        return holder;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.itemView.setId(position);
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int i = position - headers.size();
        if (i >= getCount()) {
            footers.get(i - getCount()).onBindView(holder.itemView);
            return;
        }
        OnBindViewHolder(holder, i);
    }

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    static class StateViewHolder extends BaseViewHolder<Object> {
        StateViewHolder(View itemView) {
            super(itemView);
        }
    }
}
