package com.torbenia.wwdz.ui.blacklist.modle;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the black list: the blocked users of this page and the total count.
 */
public class BlackListBean implements Serializable {
    private List<BlackBean> dataList;
    private int total;

    public List<BlackBean> getDataList() {
        return dataList;
    }

    public int getTotal() {
        return total;
    }
}
