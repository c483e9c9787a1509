/*
 * Holds a list of RecommendHeadItemModel and picks out the first banner. getBannerModel stores the
 * given list, then returns the first entry of the first item's detail cast to BannerModel. It
 * returns null when the list or that detail is empty.
 */
package com.torbenia.wwdz.model;

import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 首页banner
 */
public class BannerModelSingle implements Serializable {
    private List<RecommendHeadItemModel> resourceVOList;

    public BannerModel getBannerModel(List<RecommendHeadItemModel> list) {
        // This replaces the stored list as a side effect, so getResourceVOList afterwards returns
        // this argument.
        setResourceVOList(list);
        if (getmRecommendHeadItemModel() == null || ValueUtils.isEmptyCollection(getmRecommendHeadItemModel().getDetail())) {
            return null;
        }
        return (BannerModel) getmRecommendHeadItemModel().getDetail().get(0);
    }

    public List<RecommendHeadItemModel> getResourceVOList() {
        return resourceVOList;
    }

    public RecommendHeadItemModel getmRecommendHeadItemModel() {
        return ValueUtils.isEmptyCollection(getResourceVOList()) ? null : getResourceVOList().get(0);
    }

    public void setResourceVOList(List<RecommendHeadItemModel> resourceVOList) {
        this.resourceVOList = resourceVOList;
    }
}
