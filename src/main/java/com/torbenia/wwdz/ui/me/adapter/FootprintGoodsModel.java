package com.torbenia.wwdz.ui.me.adapter;

import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import java.io.Serializable;
import java.util.List;

/**
 * A goods item in the footprint (browse history) list.
 */
public class FootprintGoodsModel implements Serializable {
    private List<GoodsDetailModel> list;
    private String day;

    public List<GoodsDetailModel> getList() {
        return list;
    }

    public String getDay() {
        return day;
    }
}
