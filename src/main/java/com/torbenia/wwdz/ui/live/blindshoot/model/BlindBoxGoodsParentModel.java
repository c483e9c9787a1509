/*
 * Response body of LiveBlindBoxService.mysteryBoxListMP: a page of BlindBoxGoodsModel rows in
 * queryResult plus the search bar settings.
 */
package com.torbenia.wwdz.ui.live.blindshoot.model;

import android.text.TextUtils;

import com.torbenia.wwdz.model.result.ListData;

/**
 * description:主页面 列表数据
 */
public class BlindBoxGoodsParentModel {

    private ListData<BlindBoxGoodsModel> queryResult;

    /**
     * Typed as BlindBoxChildGoodsParentModel.KeywordSearchBarModel, so its fallbacks (the 搜索 label
     * and the empty prompt) come from that class, not from the nested class declared below.
     */
    private BlindBoxChildGoodsParentModel.KeywordSearchBarModel keywordSearchBar;

    public BlindBoxChildGoodsParentModel.KeywordSearchBarModel getKeywordSearchBar() {
        return keywordSearchBar;
    }

    public ListData<BlindBoxGoodsModel> getQueryResult() {
        return queryResult;
    }

    public static class KeywordSearchBarModel {
        private String barName;

        private String keyword;

        private String promptContent;

        public String getBarName() {
            return TextUtils.isEmpty(barName)?"搜索":barName;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getPromptContent() {
            return TextUtils.isEmpty(promptContent)?"":promptContent;
        }
    }
}
