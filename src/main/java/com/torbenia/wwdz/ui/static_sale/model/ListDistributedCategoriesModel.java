/*
 * Describes one category: its id, type, icon and name, child categories in chids, price ranges in
 * sectionPrice, and filter definitions in filterList. ChidsDTO repeats that shape for each child
 * and carries its own filter list. FilterListDTO groups selectable FilterItemDTO options with
 * placeholder texts and the index of the chosen option. Most string getters map null to an empty
 * string, and the chids and sectionPrice getters map null to an empty list, but both filter lists
 * and a few strings are returned as stored.
 */
package com.torbenia.wwdz.ui.static_sale.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListDistributedCategoriesModel implements Serializable {

    /**
     * agentTraceInfo_
     */
    private String agentTraceInfo_;
    /**
     * chids
     */
    private List<ChidsDTO> chids;
    /**
     * cid
     */
    private int cid;
    /**
     * cidType
     */
    private int cidType;
    /**
     * iconImageUrl
     */
    private String iconImageUrl;
    /**
     * name
     */
    private String name;
    /**
     * sectionPrice
     */
    private List<SectionPriceDTO> sectionPrice;
    /**
     * Has no setter and is read through getFilterListDTO, which returns it as stored, so it is
     * null when the data had no filters.
     */
    private List<FilterListDTO> filterList;

    /**
     * One labelled price range; the start and end prices are strings and come back empty rather
     * than null when absent.
     */
    public static class SectionPriceDTO {
        /**
         * desc
         */
        private String desc;
        /**
         * endPrice
         */
        private String endPrice;
        /**
         * startPrice
         */
        private String startPrice;

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public String getEndPrice() {
            return endPrice == null ? "" : endPrice;
        }

        public String getStartPrice() {
            return startPrice == null ? "" : startPrice;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEndPrice(String endPrice) {
            this.endPrice = endPrice;
        }

        public void setStartPrice(String startPrice) {
            this.startPrice = startPrice;
        }
    }

    /**
     * A child category with the parent's id, name and icon fields plus its own filter list, but
     * with cidType held as a String and with no nested children or price ranges.
     */
    public static class ChidsDTO {

        /**
         * cid
         */
        private int cid;
        /**
         * cidType
         */
        private String cidType;
        /**
         * iconImageUrl
         */
        private String iconImageUrl;
        /**
         * name
         */
        private String name;

        private List<FilterListDTO> filterList;

        public int getCid() {
            return cid;
        }

        /**
         * The child's cidType is a String that defaults to empty, while the parent's getCidType
         * returns an int, so the two must be converted before they are compared.
         */
        public String getCidType() {
            return cidType == null ? "" : cidType;
        }

        /**
         * Returned as stored, so it may be null even though the parent's list getters never return
         * null.
         */
        public List<FilterListDTO> getFilterList() {
            return filterList;
        }

        public String getIconImageUrl() {
            return iconImageUrl == null ? "" : iconImageUrl;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setCidType(String cidType) {
            this.cidType = cidType;
        }

        public void setIconImageUrl(String iconImageUrl) {
            this.iconImageUrl = iconImageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_ == null ? "" : agentTraceInfo_;
    }

    /**
     * A missing chids list yields a fresh empty list that is not stored, so adding to the result
     * leaves this model unchanged; setChids replaces it.
     */
    public List<ChidsDTO> getChids() {
        return chids == null ? new ArrayList<>() : chids;
    }

    public int getCid() {
        return cid;
    }

    public int getCidType() {
        return cidType;
    }

    public String getIconImageUrl() {
        return iconImageUrl == null ? "" : iconImageUrl;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public List<SectionPriceDTO> getSectionPrice() {
        return sectionPrice == null ? new ArrayList<>() : sectionPrice;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setChids(List<ChidsDTO> chids) {
        this.chids = chids;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCidType(int cidType) {
        this.cidType = cidType;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSectionPrice(List<SectionPriceDTO> sectionPrice) {
        this.sectionPrice = sectionPrice;
    }

    public List<FilterListDTO> getFilterListDTO() {
        return filterList;

    }

    /**
     * One filter: its type, the options to pick from, placeholder texts for the description,
     * start, end and value, and the position of the selected option.
     */
    public static class FilterListDTO {
        private String placeHolderDesc;
        private String filterType;
        private List<FilterItemDTO> commonFilterOptions;
        private String placeHolderStart;
        private String placeHolderEnd;
        private String placeHodlerValue;

        /**
         * Starts at -1, which matches no list index, until setSelectPosition stores one; any int
         * is accepted without checking it against the size of commonFilterOptions.
         */
        private int selectPosition = -1;

        public String getPlaceHolderDesc() {
            return placeHolderDesc == null ? "" : placeHolderDesc;
        }

        /**
         * filterType and the option list are returned as stored and may be null.
         */
        public String getFilterType() {
            return filterType;
        }

        public List<FilterItemDTO> getCommonFilterOptions() {
            return commonFilterOptions;
        }

        public String getPlaceHolderStart() {
            return placeHolderStart == null ? "" : placeHolderStart;
        }

        public String getPlaceHolderEnd() {
            return placeHolderEnd == null ? "" : placeHolderEnd;
        }

        public String getPlaceHodlerValue() {
            return placeHodlerValue == null ? "" : placeHodlerValue;
        }

        public int getSelectPosition() {
            return selectPosition;
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }

        /**
         * Returns the same list as getCommonFilterOptions rather than a copy, so changes made
         * through either getter are seen by both.
         */
        public List<FilterItemDTO> getSectionPriceItemDTOS() {
            return commonFilterOptions;
        }

        public void setPlaceHolderDesc(String placeHolderDesc) {
            this.placeHolderDesc = placeHolderDesc;
        }

        /**
         * One selectable option. desc and the price bounds default to empty, while
         * explanationResourceId and value are returned as stored and can be null.
         */
        public static class FilterItemDTO {

            private String explanationResourceId;

            private String desc;

            private String value;

            /**
             * endPrice
             */
            private String endPrice;
            /**
             * startPrice
             */
            private String startPrice;

            public String getExplanationResourceId() {
                return explanationResourceId;
            }

            public String getDesc() {
                return desc == null ? "" : desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getEndPrice() {
                return endPrice == null ? "" : endPrice;
            }

            public String getStartPrice() {
                return startPrice == null ? "" : startPrice;
            }

            public void setEndPrice(String endPrice) {
                this.endPrice = endPrice;
            }

            public void setStartPrice(String startPrice) {
                this.startPrice = startPrice;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
