/*
 * Binds a LiveOfficialStoryChildModel into a LiveOfficialStoryView for one list item. Data of any
 * other type, including null, is ignored and the view keeps its previous content. Exceptions
 * thrown while binding are printed and swallowed.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.view.ViewGroup;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.live.model.LiveOfficialStoryChildModel;
import com.torbenia.wwdz.ui.live.view.LiveOfficialStoryView;

public class LiveOfficialStoryCollectHolder extends BaseRViewHolder<Object> {

    private final LiveOfficialStoryView storyView;

    public LiveOfficialStoryCollectHolder(ViewGroup parent) {
        super(parent, 2131493753);
        storyView = $(2131300584);
    }

    /**
     * Same as calling the constructor with this parent.
     */
    public static LiveOfficialStoryCollectHolder create(ViewGroup parent) {
        return new LiveOfficialStoryCollectHolder(parent);
    }

    @Override
    public void setData(Object data) {
        try {
            if (data instanceof LiveOfficialStoryChildModel) {
                LiveOfficialStoryChildModel childModel = (LiveOfficialStoryChildModel) data;
                storyView.setData(childModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
