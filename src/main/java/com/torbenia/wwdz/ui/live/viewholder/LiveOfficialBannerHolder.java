/*
 * Wraps a LiveOfficialResView as a list item. setData accepts any object but binds it only when it
 * is a LiveOfficialBannerModel. Any other type, including null, leaves the view as it was, and
 * exceptions thrown while binding are printed and swallowed.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.view.ViewGroup;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.live.model.LiveOfficialBannerModel;
import com.torbenia.wwdz.ui.live.view.LiveOfficialResView;

public class LiveOfficialBannerHolder extends BaseRViewHolder<Object> {

    private final LiveOfficialResView resView;

    public LiveOfficialBannerHolder(ViewGroup parent) {
        super(parent, 2131493746);
        resView = $(2131299892);
    }

    public static LiveOfficialBannerHolder create(ViewGroup parent) {
        return new LiveOfficialBannerHolder(parent);
    }

    @Override
    public void setData(Object data) {
        try {
            if (data instanceof LiveOfficialBannerModel) {
                LiveOfficialBannerModel liveOfficialBannerModel = (LiveOfficialBannerModel) data;
                resView.setData(liveOfficialBannerModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
