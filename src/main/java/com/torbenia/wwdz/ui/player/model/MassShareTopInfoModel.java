/*
 * Holds the top area of a group share screen: a list of tab configs and an image block with a jump
 * address, an image and a text.
 */
package com.torbenia.wwdz.ui.player.model;

import android.text.TextUtils;

import java.util.List;

/**
 * description: 群分享顶部信息
 */
public class MassShareTopInfoModel {
    /**
     * tab配置列表
     */
    private List<MassShareTabConfigsModel> massShareTabConfigs;
    /**
     * 顶部图片信息
     */
    private MassShareTopImageInfo massShareTopImageInfo;

    /**
     * Returned as stored, so it is null when absent.
     */
    public List<MassShareTabConfigsModel> getMassShareTabConfigs() {
        return massShareTabConfigs;
    }

    public MassShareTopImageInfo getMassShareTopImageInfo() {
        return massShareTopImageInfo;
    }

    public static class MassShareTabConfigsModel{
        private String tabName;
        private String tabType;

        public String getTabName() {
            return tabName;
        }

        public String getTabType() {
            return tabType;
        }

    }

    public static class MassShareTopImageInfo{
        private String jumpUrl;
        private String listTopImage;
        private String text;

        public String getJumpUrl() {
            return jumpUrl;
        }

        /**
         * TextUtils.isEmpty covers both null and "", so this getter never returns null; getJumpUrl
         * above has no such default.
         */
        public String getListTopImage() {
            return TextUtils.isEmpty(listTopImage) ? "" : listTopImage;
        }

        public String getText() {
            return TextUtils.isEmpty(text) ? "" : text;
        }
    }
}
