package com.torbenia.wwdz.ui.home.model;

import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;

import java.io.Serializable;
import java.util.List;

/**
 * A topic (special session) shown on the spike/curiosity pages.
 */
public class TopicModel implements Serializable {
    private String name;
    private List<GoodsDetailModel> dataList;

    public String getName() {
        return name;
    }

    public List<GoodsDetailModel> getDataList() {
        return dataList;
    }
}
