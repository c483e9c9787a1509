package com.torbenia.wwdz.ui.community.model;

import com.torbenia.wwdz.ui.community.model.CommunityAppriserModel;
import java.io.Serializable;
import java.util.List;

/**
 * A page of appraisers to link to a community post.
 */
public class CommunityAppriserListModel implements Serializable {
    private int type;
    private List<CommunityAppriserModel> appriserModelList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<CommunityAppriserModel> getAppriserModelList() {
        return appriserModelList;
    }

    public void setAppriserModelList(List<CommunityAppriserModel> appriserModelList) {
        this.appriserModelList = appriserModelList;
    }

    /**
     * The appraiser rooms that can be linked, split into live now, upcoming and closed.
     */
    public static class CommunityAppriserResponseModel implements Serializable {
        private List<CommunityAppriserModel> livingList;
        private List<CommunityAppriserModel> preList;
        private List<CommunityAppriserModel> closedList;

        public List<CommunityAppriserModel> getLivingList() {
            return livingList;
        }

        public List<CommunityAppriserModel> getPreList() {
            return preList;
        }

        public List<CommunityAppriserModel> getClosedList() {
            return closedList;
        }
    }
}
