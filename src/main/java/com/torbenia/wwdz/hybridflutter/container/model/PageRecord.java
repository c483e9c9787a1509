/*
 * Pairs a page url with the request code it was opened with.
 */
package com.torbenia.wwdz.hybridflutter.container.model;

public class PageRecord {
    public String url;
    public int requestCode;

    public PageRecord(int requestCode, String url) {
        this.url = url;
        this.requestCode = requestCode;
    }
}
