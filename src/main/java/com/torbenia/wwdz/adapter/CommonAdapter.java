/*
 * Abstract RecyclerView adapter base, generic in item type T, whose holders are this package's
 * ViewHolder.
 */
package com.torbenia.wwdz.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
}
