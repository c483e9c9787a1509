/*
 * Lets a hosting activity supply the shop search key and accept appended search words.
 */
package com.torbenia.wwdz.ui.search.fragment;

public interface SearchKeyCallback {

    /*查询搜索我的店铺关键字*/
    String getInputShopSearchKey();
    /*追加搜索关键字
    * @param: searchKey
    */
    void appendSearchWord(String searchKey);
}
