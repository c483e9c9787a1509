package com.torbenia.wwdz.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * A topic (special session) shown on the spike/curiosity pages.
 */
public class TopicModel implements Serializable {
    private String name;
    private String dataList;

    public String getName() {
        return name;
    }

    public String getDataList() {
        return dataList;
    }
}
