package com.torbenia.wwdz.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Generic base adapter for lists of T, binding rows through the shared ViewHolder.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
}
