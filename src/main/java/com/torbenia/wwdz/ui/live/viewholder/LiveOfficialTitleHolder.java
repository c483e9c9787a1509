/*
 * Binds an official-title model to the holder's title view inside a recycler list, creating the
 * holder from the given parent container.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.view.ViewGroup;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.live.model.LiveOfficialTitleModel;
import com.torbenia.wwdz.ui.live.view.LiveOfficialTitleView;

public class LiveOfficialTitleHolder extends BaseRViewHolder {
    private final LiveOfficialTitleView titleView;

    public LiveOfficialTitleHolder(ViewGroup container) {
        super(container, R.layout.holder_live_official_title);
        titleView = (LiveOfficialTitleView) $(R.id.live_official_layout);
    }

    public static LiveOfficialTitleHolder createHolder(ViewGroup container){
        return new LiveOfficialTitleHolder(container);
    }

    @Override
    public void setData(Object data) {
        try {
            // Data of any other type is ignored, so the view keeps whatever it last showed, and
            // exceptions thrown while the view binds are printed instead of propagated.
            if (data instanceof LiveOfficialTitleModel) {
                LiveOfficialTitleModel model = (LiveOfficialTitleModel) data;
                titleView.setData(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
