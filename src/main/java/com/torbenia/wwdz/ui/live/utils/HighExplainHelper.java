/*
 * Shows or hides the high-explain view from a HighExplainEx. A viewFlag of 1 fills the view and
 * animates it in. Null data, or another flag for the item already shown, drops it from the top and
 * animates it out.
 */
package com.torbenia.wwdz.ui.live.utils;

import com.torbenia.wwdz.ui.live.model.liveextend.HighExplainEx;
import com.torbenia.wwdz.ui.live.userroom.util.ExplainViewUtils;
import com.torbenia.wwdz.ui.live.userroom.view.LiveHighExplainView;

public class HighExplainHelper {

    public static void applyHighExplain(LiveHighExplainView view, HighExplainEx data) {
        if (view == null) return;
        if (data == null) {
            view.setTop(false);
            ExplainViewUtils.animateExplainView(view, false);
            return;
        }
        if (data.getViewFlag() == 1) {
            view.setData(data);
            ExplainViewUtils.animateExplainView(view, true);
        } else if (view.isSameItem(data)) {
            view.setTop(false);
            ExplainViewUtils.animateExplainView(view, false);
        }
    }
}
