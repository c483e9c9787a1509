/*
 * RecyclerView holder that only wraps the item view; its constructor is protected.
 */
package com.torbenia.wwdz.ui.auction.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AuctionViewHolder extends RecyclerView.ViewHolder{

    protected AuctionViewHolder(View itemView) {
        super(itemView);
    }
}
