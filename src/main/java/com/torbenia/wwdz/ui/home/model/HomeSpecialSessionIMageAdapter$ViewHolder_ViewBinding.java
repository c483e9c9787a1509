/*
 * Assigns HomeSpecialSessionIMageAdapter.ViewHolder's image view and two text views by looking up
 * their ids in the source view. Binding happens once, in the constructor, and unbind does nothing.
 */
package com.torbenia.wwdz.ui.home.model;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class HomeSpecialSessionIMageAdapter$ViewHolder_ViewBinding<T extends HomeSpecialSessionIMageAdapter.ViewHolder> implements Unbinder {
    public HomeSpecialSessionIMageAdapter$ViewHolder_ViewBinding(T holder, Finder finder, Object source) {
        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // of the given class. The quoted field name is used in that error message.
        holder.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        holder.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        holder.tvAuctionCount = finder.findRequiredViewAsType(source, R.id.tv_auction_count, "field 'tvAuctionCount'", TextView.class);
    }

    /**
     * Does nothing, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
