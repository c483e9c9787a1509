package com.torbenia.wwdz.ui.blacklist.modle;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the black list.
 */
public class BlackListBean implements Serializable {
    private String dataList;
    private String total;

    public String getDataList() {
        return dataList;
    }

    public String getTotal() {
        return total;
    }
}
