/*
 * Looks up six views of a NirvanaSpecialSessionChildModelView in the given source by resource id
 * and assigns them to its fields when the binder is constructed: a RecyclerView, an
 * AuctionSiteStatusView and four TextViews.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.view.status.site.AuctionSiteStatusView;

public class NirvanaSpecialSessionChildModelViewBinder<T extends NirvanaSpecialSessionChildModelView> implements Unbinder {
  /**
   * The message strings name the Java field rather than the layout id, for example recyclerView
   * for recycler_view, so an error about a missing view points to the field.
   */
  public NirvanaSpecialSessionChildModelViewBinder(final T target, Finder finder, Object source) {
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.auctionSiteStatusView = finder.findRequiredViewAsType(source, R.id.auction_site_status, "field 'auctionSiteStatusView'", AuctionSiteStatusView.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.tvItemOnlookers = finder.findRequiredViewAsType(source, R.id.tv_item_onlookers, "field 'tvItemOnlookers'", TextView.class);
    target.tvItemCount = finder.findRequiredViewAsType(source, R.id.tv_item_count, "field 'tvItemCount'", TextView.class);
    target.btnItemOnlookers = finder.findRequiredViewAsType(source, R.id.btn_item_onlookers, "field 'btnItemOnlookers'", TextView.class);
  }

  /**
   * Empty, so the target keeps all six view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
