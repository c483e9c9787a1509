package com.torbenia.tracker.model;

import org.json.JSONObject;

/**
 * The data of a list item's click or exposure report, with the item's place in the list.
 */
public class TrackListExtData extends TrackBaseData {

    private int sortIndex = -1;

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            if (sortIndex >= 0) {
                json.put("sortIndex", sortIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
