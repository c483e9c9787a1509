package com.torbenia.wwdz.ui.search.model;

import java.io.Serializable;
import java.util.List;

/**
 * The live hot billboard on the search page.
 */
public class SearchLiveHotBillboardModel implements Serializable {

    /**
     * One billboard row. type 1 is a live room, 2 a shop, 3 another entry; sortUrl is the rank
     * badge image.
     */
    public static class LeaderBoardItemDTOListBean implements Serializable {
        private int type;
        private String sortUrl;
        private InfoVoBean infoVo;

        public int getType() {
            return type;
        }

        public String getSortUrl() {
            return sortUrl;
        }

        public InfoVoBean getInfoVo() {
            return infoVo;
        }

        /**
         * What the row shows: title, subtitle, head image, and for a live room its status (1 = live).
         */
        public static class InfoVoBean implements Serializable {
            private String id;
            private String title;
            private String subTitle;
            private String img;
            private int status;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getImg() {
                return img;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
