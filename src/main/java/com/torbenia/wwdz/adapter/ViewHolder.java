/*
 * RecyclerView holder whose protected constructor passes a null item view to the superclass.
 */
package com.torbenia.wwdz.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    protected ViewHolder() {
        super(null);
    }
}
