/*
 * Base RecyclerView adapter whose rows are inflated from a layout chosen by onBindView for each
 * view type, bound through convertView, and held in a ViewHolder that caches child lookups.
 */
package com.torbenia.wwdz.ui.b2b.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WwdzRAdapter extends RecyclerView.Adapter<WwdzRAdapter.ViewHolder> {

    private final Context context;

    /**
     * Receives the view type passed to onCreateViewHolder and returns the layout resource to
     * inflate.
     */
    protected abstract int onBindView(int position);

    protected abstract void convertView(ViewHolder holder,int position);

    public Context getContext() {
        return context;
    }

    public WwdzRAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(onBindView(viewType), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Looks a child up by id once and reuses it from mViews after that; the cast is unchecked,
         * so a wrong type fails only where the result is used.
         */
        public <T extends View> T $(int viewId) {
            View view = this.mViews.get(viewId);
            if (view == null) {
                view = this.itemView.findViewById(viewId);
                this.mViews.put(viewId, view);
            }
            return (T) view;
        }
    }
}
