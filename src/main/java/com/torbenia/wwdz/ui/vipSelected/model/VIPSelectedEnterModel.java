/*
 * Gson model for a list of entry routes, each describing one option card. An entry holds a title,
 * description, image, button text, tips, a type number and a route string, plus a separate
 * real-name route with its icon and flags for disabled and for needing real-name verification.
 * Both the outer class and each route bean implement Serializable, so the whole list can pass
 * through Java serialization as long as the List implementation used is serializable too.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VIPSelectedEnterModel implements Serializable {

    /**
     * Null when the key is missing, so iteration needs a null check. Elements keep the order of
     * the JSON array.
     */
    @SerializedName("saveItemRouters")
    private List<SaveItemRoutersBean> saveItemRouters;

    public List<SaveItemRoutersBean> getSaveItemRouters() {
        return saveItemRouters;
    }

    public void setSaveItemRouters(List<SaveItemRoutersBean> saveItemRouters) {
        this.saveItemRouters = saveItemRouters;
    }

    public static class SaveItemRoutersBean implements Serializable {

        @SerializedName("buttonText")
        private String buttonText;
        @SerializedName("description")
        private String description;
        /**
         * disabled and needRealName are primitive booleans, so absent keys read as false through
         * isDisabled() and isNeedRealName().
         */
        @SerializedName("disabled")
        private boolean disabled;
        @SerializedName("image")
        private String image;
        @SerializedName("needRealName")
        private boolean needRealName;
        @SerializedName("realNameIcon")
        private String realNameIcon;
        /**
         * Held beside router as a second route string. The getters add no default, so either can
         * be null.
         */
        @SerializedName("realNameRouter")
        private String realNameRouter;
        @SerializedName("router")
        private String router;
        /**
         * A primitive int, so a missing saveType reads as 0.
         */
        @SerializedName("saveType")
        private int saveType;
        @SerializedName("tips")
        private String tips;
        @SerializedName("title")
        private String title;

        public String getButtonText() {
            return buttonText;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getRealNameIcon() {
            return realNameIcon;
        }

        public String getRealNameRouter() {
            return realNameRouter;
        }

        public String getRouter() {
            return router;
        }

        public int getSaveType() {
            return saveType;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public boolean isNeedRealName() {
            return needRealName;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setNeedRealName(boolean needRealName) {
            this.needRealName = needRealName;
        }

        public void setRealNameRouter(String realNameRouter) {
            this.realNameRouter = realNameRouter;
        }

        public void setRouter(String router) {
            this.router = router;
        }

        public void setSaveType(int saveType) {
            this.saveType = saveType;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
