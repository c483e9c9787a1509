/*
 * Data for a like or interest prompt shown after payment, with flags on whether it should pop up
 * and whether it already has. Each InterestingsData entry carries one choice, plus a selection
 * flag that the UI can flip. Unlike most models here, this class is not Serializable, and several
 * fields have getters but no setters.
 */
package com.torbenia.wwdz.ui.home.model;

import android.text.TextUtils;

import java.util.List;

public class PayCompleteLikeModel {
    private boolean alreadyPop;//是否已弹出过
    private List<InterestingsData> interestings;
    private boolean isShowFollow;
    private boolean popOut;
    private Integer sceneId;
    private String title;
    /**
     * The trailing underscore is part of the name and matches the getter exactly.
     */
    private String agentTraceInfo_;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    /**
     * No setter exists, and the list is returned as stored, so it may be null.
     */
    public List<InterestingsData> getInterestings() {
        return interestings;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAlreadyPop() {
        return alreadyPop;
    }

    public boolean isPopOut() {
        return popOut;
    }

    public boolean isShowFollow() {
        return isShowFollow;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * The field is isShowFollow, but the accessor pair is isShowFollow/setShowFollow, so the "is"
     * prefix is not repeated.
     */
    public void setShowFollow(boolean showFollow) {
        isShowFollow = showFollow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * id, img and name have no setters, so code holding an entry can only read them; only the
     * selection flag can be written.
     */
    public static class InterestingsData {
        private int id;
        private String img;
        private String name;
        /**
         * Starts false for every new entry and changes only through setSelect.
         */
        private boolean isSelected = false;

        public int getId() {
            return id;
        }

        public String getImg() {
            // Both null and "" become "", so callers can pass the result straight to text or image
            // code without a null check.
            return TextUtils.isEmpty(img) ? "" : img;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public boolean isSelect() {
            return isSelected;
        }

        public void setSelect(boolean select) {
            isSelected = select;
        }
    }
}
