/*
 * A contract for loading an image address into an ImageView, with a position passed along.
 */
package com.torbenia.wwdz.ui.b2b.view.richtext;

import android.widget.ImageView;

public interface ImageLoader2 {
    void load(String url, ImageView imageView, int position);
}
