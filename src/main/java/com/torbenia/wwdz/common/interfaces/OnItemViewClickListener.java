package com.torbenia.wwdz.common.interfaces;

import android.widget.ImageView;

/**
 * Click on a banner page: the page's image view (for shared-element transitions) and its position.
 */
public interface OnItemViewClickListener {
    void onItemViewClick(ImageView imageView, int position);
}
