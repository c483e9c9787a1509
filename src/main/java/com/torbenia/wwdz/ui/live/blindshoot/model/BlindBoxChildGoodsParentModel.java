/*
 * Response body of LiveBlindBoxService.mysteryBoxSubItemListMP: a page of sub-item rows in
 * queryResult plus the search bar settings in keywordSearchBar, read only through getters.
 */
package com.torbenia.wwdz.ui.live.blindshoot.model;

import android.text.TextUtils;

import com.torbenia.wwdz.model.result.ListData;

/**
 * description:福袋 子商品 搜索 列表数据
 */
public class BlindBoxChildGoodsParentModel {

    private ListData<BlindBoxChildGoodsModel> queryResult;

    private KeywordSearchBarModel keywordSearchBar;

    public KeywordSearchBarModel getKeywordSearchBar() {
        return keywordSearchBar;
    }

    public ListData<BlindBoxChildGoodsModel> getQueryResult() {
        return queryResult;
    }

    public static class KeywordSearchBarModel {
        private String barName;

        private String keyword;

        private String promptContent;

        public String getBarName() {
            // Falls back to the label 搜索 when barName is null or empty, so the bar never shows a
            // blank name.
            return TextUtils.isEmpty(barName)?"搜索":barName;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getPromptContent() {
            // Null or empty prompt text becomes an empty string, so it can be set as text
            // directly.
            return TextUtils.isEmpty(promptContent)?"":promptContent;
        }
    }
}
