package com.torbenia.wwdz.ui.goods.fragment;

import android.view.View;
import androidx.core.widget.NestedScrollView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.google.android.material.appbar.AppBarLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.view.AuctionItemBottomView;
import com.torbenia.wwdz.ui.goods.view.AuctionItemDescriptionView;
import com.torbenia.wwdz.ui.goods.view.ItemLoadMoreRecyclerView;
import com.torbenia.wwdz.ui.goods.view.ItemTabDetailView;
import com.torbenia.wwdz.ui.goods.view.ItemTabNotesView;
import com.torbenia.wwdz.ui.goods.view.ItemTabProcessView;
import com.torbenia.wwdz.ui.goods.view.ItemTabView;
import com.torbenia.wwdz.ui.goods.view.ItemTitleView;
import com.torbenia.wwdz.ui.goods.view.ItemVideoImageView;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.live.floatwindow.view.FloatLayout;
import com.torbenia.wwdz.view.EmptyView;

/**
 * Binds 15 view fields of AuctionItemFragment and wires 1 click listener to it.
 * Created by AuctionItemFragment_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class AuctionItemFragmentUnbinder<T extends AuctionItemFragment> implements Unbinder {
  protected T target;

  private View viewIvCommonShare;

  public AuctionItemFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.flFloatWind = finder.findRequiredViewAsType(source, R.id.fl_float_wind, "field 'flFloatWind'", FloatLayout.class);
    target.itemHeader = finder.findRequiredViewAsType(source, R.id.item_header, "field 'itemHeader'", AppBarLayout.class);
    target.viewItemTitle = finder.findRequiredViewAsType(source, R.id.view_item_title, "field 'viewItemTitle'", ItemTitleView.class);
    target.nsvItem = finder.findRequiredViewAsType(source, R.id.nsv_item, "field 'nsvItem'", NestedScrollView.class);
    target.viewItemVideoImage = finder.findRequiredViewAsType(source, R.id.view_item_video_image, "field 'viewItemVideoImage'", ItemVideoImageView.class);
    target.viewItemTab = finder.findRequiredViewAsType(source, R.id.view_item_tab, "field 'viewItemTab'", ItemTabView.class);
    target.viewItemTabDetail = finder.findRequiredViewAsType(source, R.id.view_item_tab_detail, "field 'viewItemTabDetail'", ItemTabDetailView.class);
    target.viewItemTabProcess = finder.findRequiredViewAsType(source, R.id.view_item_tab_process, "field 'viewItemTabProcess'", ItemTabProcessView.class);
    target.viewItemTabNotes = finder.findRequiredViewAsType(source, R.id.view_item_tab_notes, "field 'viewItemTabNotes'", ItemTabNotesView.class);
    target.rvItemFeaturedList = finder.findRequiredViewAsType(source, R.id.rv_item_featured_list, "field 'rvItemFeaturedList'", ItemLoadMoreRecyclerView.class);
    target.viewItemDescription = finder.findRequiredViewAsType(source, R.id.view_item_description, "field 'viewItemDescription'", AuctionItemDescriptionView.class);
    target.cycleMsgVf = finder.findRequiredViewAsType(source, R.id.cycle_msg_vf, "field 'cycleMsgVf'", ViewsFlipper.class);
    target.viewItemBottom = finder.findRequiredViewAsType(source, R.id.view_item_bottom, "field 'viewItemBottom'", AuctionItemBottomView.class);
    target.viewItemEmpty = finder.findRequiredViewAsType(source, R.id.view_item_empty, "field 'viewItemEmpty'", EmptyView.class);
    target.ivCommonShare = finder.findRequiredView(source, R.id.iv_common_share, "field 'ivCommonShare'");
    viewIvCommonShare = finder.findRequiredView(source, R.id.iv_common_share, "method 'click'");
    viewIvCommonShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.flFloatWind = null;
    target.itemHeader = null;
    target.viewItemTitle = null;
    target.nsvItem = null;
    target.viewItemVideoImage = null;
    target.viewItemTab = null;
    target.viewItemTabDetail = null;
    target.viewItemTabProcess = null;
    target.viewItemTabNotes = null;
    target.rvItemFeaturedList = null;
    target.viewItemDescription = null;
    target.cycleMsgVf = null;
    target.viewItemBottom = null;
    target.viewItemEmpty = null;
    target.ivCommonShare = null;
    viewIvCommonShare.setOnClickListener(null);
    viewIvCommonShare = null;
    this.target = null;
  }
}
