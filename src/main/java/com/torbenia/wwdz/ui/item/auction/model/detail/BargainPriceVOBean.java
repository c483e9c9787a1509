/*
 * Holds bargain data for an item: a count, a preformatted count string, a list of bargaining users
 * and a text line. String getters on both classes return "" in place of null, while the list and
 * the int count are returned as stored.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import java.io.Serializable;
import java.util.List;

public class BargainPriceVOBean implements Serializable {
    /**
     * Read as an int that defaults to 0. The string form below is a separate field and is not
     * derived from it.
     */
    private int bargainPriceCount;
    private String bargainPriceCountStr;
    private List<BargainUserVODTO> bargainUserVO;
    private String text;

    public int getBargainPriceCount() {
        return bargainPriceCount;
    }

    public String getBargainPriceCountStr() {
        return bargainPriceCountStr == null ? "" : bargainPriceCountStr;
    }

    public List<BargainUserVODTO> getBargainUserVO() {
        return bargainUserVO;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public void setBargainPriceCountStr(String bargainPriceCountStr) {
        this.bargainPriceCountStr = bargainPriceCountStr;
    }

    public void setBargainUserVO(List<BargainUserVODTO> bargainUserVO) {
        this.bargainUserVO = bargainUserVO;
    }

    public void setText(String text) {
        this.text = text;
    }


    /**
     * One bargaining user. alpha is a float kept with the row: it starts at 0, changes only
     * through setAlpha, and has no bound enforced.
     */
    public static class BargainUserVODTO implements Serializable {
        private String cleanAvatar;
        private String cleanUnick;
        private String title;
        private float alpha = 0;

        public float getAlpha() {
            return alpha;
        }

        public String getCleanAvatar() {
            return cleanAvatar == null ? "" : cleanAvatar;
        }

        public String getCleanUnick() {
            return cleanUnick == null ? "" : cleanUnick;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }
        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }
        public void setCleanAvatar(String cleanAvatar) {
            this.cleanAvatar = cleanAvatar;
        }

        public void setCleanUnick(String cleanUnick) {
            this.cleanUnick = cleanUnick;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
