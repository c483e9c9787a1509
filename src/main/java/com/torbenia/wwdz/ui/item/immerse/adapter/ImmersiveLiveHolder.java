/*
 * Binds a live model into its inner live view and exposes that view as the playable item. Unlike
 * the other two holders, it extends BaseRViewHolder and is built from the parent alone, with no
 * adapter.
 */
package com.torbenia.wwdz.ui.item.immerse.adapter;

import android.view.ViewGroup;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.home.holder.FeedListPlayable;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.ui.item.immerse.view.ImmersiveLiveView;

public class ImmersiveLiveHolder extends BaseRViewHolder<ImmersiveItemModel> implements FeedListPlayable {

    private final ImmersiveLiveView liveView;

    public ImmersiveLiveHolder(ViewGroup parent) {
        super(parent, R.layout.immersive_live_holder);
        liveView = $(R.id.ilv);
    }

    @Override
    public IFeedListPlayItemView getPlayItemView() {
        return liveView;
    }

    @Override
    public void setData(ImmersiveItemModel data) {
        // Base binding runs before the null check, and a null model leaves the live view
        // untouched.
        super.setData(data);
        if(null == data){
            return;
        }
        // Errors from binding are printed, not propagated.
        try {
            liveView.setData(data);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
