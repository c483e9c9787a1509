/*
 * Pairs a scene-page code with the anchor model fetched for it. FloatViewUtil posts it over
 * EventBus, and applyFloatChange accepts it only when the code is 0 or matches the receiving page.
 */
package com.torbenia.wwdz.view.floatview.model;

import java.io.Serializable;

/**
 * 浮标改变事件匹配页面,实体
 */
public class FloatChangeModel implements Serializable {
    private int scenePage;
    /**
     * May be null when the fetch reply carried no data.
     */
    private FloatViewAnchorModel anchorModel;

    public FloatChangeModel(int scenePage, FloatViewAnchorModel anchorModel) {
        this.scenePage = scenePage;
        this.anchorModel = anchorModel;
    }

    public FloatViewAnchorModel getAnchorModel() {
        return anchorModel;
    }

    public int getScenePage() {
        return scenePage;
    }

    public void setAnchorModel(FloatViewAnchorModel anchorModel) {
        this.anchorModel = anchorModel;
    }

    public void setScenePage(int scenePage) {
        this.scenePage = scenePage;
    }
}
