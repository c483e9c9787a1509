/*
 * Bounds cached resource entries by count, keyed by H5CDNMediaKey. LruCache sizes each entry as 1
 * unless sizeOf is overridden, so maxSize is an entry count, and the least recently used entry is
 * evicted first.
 */
package com.torbenia.wwdz.ui.webview.upload.cache;

import androidx.collection.LruCache;

import com.torbenia.wwdz.ui.webview.upload.bean.H5ResponseNetMediaBean;

public class H5CDNMediaMemoryCache extends LruCache<H5CDNMediaKey, H5ResponseNetMediaBean.ResourceBean> {

    public H5CDNMediaMemoryCache(int maxSize) {
        super(maxSize);
    }

}
