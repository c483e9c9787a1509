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

    public static class CommunityAppriserResponseModel implements Serializable {
    }
}
