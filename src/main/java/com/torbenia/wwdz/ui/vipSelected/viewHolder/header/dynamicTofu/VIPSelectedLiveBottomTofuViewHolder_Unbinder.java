/*
 * Binds the single RecyclerView field of a VIPSelectedLiveBottomTofuViewHolder by required id
 * lookup, and its unbind leaves that field set.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class VIPSelectedLiveBottomTofuViewHolder_Unbinder<T extends VIPSelectedLiveBottomTofuViewHolder> implements Unbinder {
  public VIPSelectedLiveBottomTofuViewHolder_Unbinder(T target, Finder finder, Object source) {
    // setData reads this field without a null check.
    target.rvResourceList = finder.findRequiredViewAsType(source, R.id.rv_resource_list, "field 'rvResourceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
