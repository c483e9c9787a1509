package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing here keeps currentContentIndex inside contentDetailList, and the list itself can be
 * null.
 */
public class VideoDetailListInfo implements Serializable {
    public int currentContentIndex;
    public List<VideoDetailContentInfo> contentDetailList;
}
