/*
 * Shows a logo through a LiveOfficialImageView. setData binds only ImageBean data and leaves the
 * view unchanged for any other type or null. Exceptions thrown while binding are printed rather
 * than rethrown.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.view.ViewGroup;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.model.ImageBean;
import com.torbenia.wwdz.ui.live.view.LiveOfficialImageView;

public class LiveOfficialBottomLogoHolder extends BaseRViewHolder<Object> {

    private final LiveOfficialImageView logoView;

    public LiveOfficialBottomLogoHolder(ViewGroup parent) {
        super(parent, 2131493747);
        logoView = $(2131299486);
    }

    /**
     * Same as calling the constructor with this parent.
     */
    public static LiveOfficialBottomLogoHolder create(ViewGroup parent) {
        return new LiveOfficialBottomLogoHolder(parent);
    }

    @Override
    public void setData(Object data) {
        try {
            if (data instanceof ImageBean) {
                ImageBean imageBean = (ImageBean) data;
                logoView.setData(imageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
