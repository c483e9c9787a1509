/*
 * Callback that receives the int position of a long-pressed item.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

public interface ItemLongClickListener {
    void onLongClick(int position);
}
