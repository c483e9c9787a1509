/*
 * Hosts a LiveOfficialImmersiveView in a list and exposes it as the playable item through
 * FeedListPlayable. Code that works with playable holders therefore reaches the same view that
 * setData fills. setData first hands the raw data to the base holder, then binds it only if it is
 * a LiveOfficialImmersiveVOModel, printing any exception.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.view.ViewGroup;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.home.holder.FeedListPlayable;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.live.model.LiveOfficialImmersiveVOModel;
import com.torbenia.wwdz.ui.live.view.LiveOfficialImmersiveView;

public class LiveOfficialImmersiveHolder extends BaseRViewHolder<Object> implements FeedListPlayable {

    private final LiveOfficialImmersiveView immersiveView;

    public LiveOfficialImmersiveHolder(ViewGroup parent) {
        super(parent, 2131493749);
        immersiveView = $(2131297668);
    }

    public static LiveOfficialImmersiveHolder create(ViewGroup parent) {
        return new LiveOfficialImmersiveHolder(parent);
    }

    /**
     * Returns the bound view itself, which compiles only because LiveOfficialImmersiveView
     * implements IFeedListPlayItemView.
     */
    @Override
    public IFeedListPlayItemView getPlayItemView() {
        return immersiveView;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        try {
            if (data instanceof LiveOfficialImmersiveVOModel) {
                LiveOfficialImmersiveVOModel immersiveVOModel = (LiveOfficialImmersiveVOModel) data;
                immersiveView.setData(immersiveVOModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
