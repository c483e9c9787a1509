/*
 * Buffers live-playback check records in one static list shared by every caller. uploadAndClear
 * reports the whole list through the tracker under "livePlayCheck" and then empties it.
 */
package com.torbenia.wwdz.ui.live.manager;

import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.model.LiveCheckData;
import com.torbenia.wwdz.util.LogConfig;

import java.util.ArrayList;
import java.util.List;

public class LiveCheckCollector {

    protected final static List<LiveCheckData> liveCheckList = new ArrayList<>();

    public static void add(LiveCheckData liveCheckData) {
        liveCheckList.add(liveCheckData);
    }

    public static int size() {
        return liveCheckList.size();
    }

    public static void clear() {
        liveCheckList.clear();
    }

    public static void uploadAndClear() {
        try {
            List<LiveCheckData> list = liveCheckList;
            LogConfig.logDebug("livecheckList=" + list.toString());

            TrackUtil.get().report().uploadCommonLiveCheck("livePlayCheck", list);
            // The list is cleared only after the upload call returns; if that call throws, the
            // records stay for the next attempt.
            clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
