package com.torbenia.wwdz.uikit.component.gatherimage;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * What GatherImageLoader draws: the image urls of the grid, the bitmap loaded for each of them (null
 * until loaded or when loading failed) and the placeholder drawn for a missing one.
 */
public class GatherImageData {
    private final List<String> imageUrls = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private int placeholderResId;

    /**
     * The live list; urls added to it are part of the grid.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> urls) {
        imageUrls.clear();
        bitmaps.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
    }

    public int getCount() {
        return imageUrls.size();
    }

    public void setBitmap(Bitmap bitmap, int index) {
        while (bitmaps.size() <= index) {
            bitmaps.add(null);
        }
        bitmaps.set(index, bitmap);
    }

    public Bitmap getBitmap(int index) {
        return index >= 0 && index < bitmaps.size() ? bitmaps.get(index) : null;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }
}
