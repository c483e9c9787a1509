// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): an item that
// names its own view type for BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
