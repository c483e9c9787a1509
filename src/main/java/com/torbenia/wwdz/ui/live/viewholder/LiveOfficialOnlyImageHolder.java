/*
 * Shows a single image through a LiveOfficialImageView. Only ImageBean data is bound, while other
 * types or null are ignored. Exceptions during binding are printed rather than thrown.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.view.ViewGroup;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.model.ImageBean;
import com.torbenia.wwdz.ui.live.view.LiveOfficialImageView;

public class LiveOfficialOnlyImageHolder extends BaseRViewHolder<Object> {

    private final LiveOfficialImageView imageView;

    public LiveOfficialOnlyImageHolder(ViewGroup parent) {
        super(parent, 2131493750);
        imageView = $(2131299486);
    }

    /**
     * Same as calling the constructor with this parent.
     */
    public static LiveOfficialOnlyImageHolder create(ViewGroup parent) {
        return new LiveOfficialOnlyImageHolder(parent);
    }


    @Override
    public void setData(Object data) {
        try {
            if (data instanceof ImageBean) {
                ImageBean imageBean = (ImageBean) data;
                imageView.setData(imageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
