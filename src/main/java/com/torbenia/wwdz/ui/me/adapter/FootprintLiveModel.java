package com.torbenia.wwdz.ui.me.adapter;

import com.torbenia.wwdz.ui.live.model.DoPushModel;
import java.io.Serializable;
import java.util.List;

/**
 * A live room in the footprint (browse history) list.
 */
public class FootprintLiveModel implements Serializable {
    private List<DoPushModel> list;
    private String day;

    public List<DoPushModel> getList() {
        return list;
    }

    public String getDay() {
        return day;
    }
}
