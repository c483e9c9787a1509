/*
 * Binds a "wonderful" child model to its view in a recycler list and exposes that view through
 * FeedListPlayable, so feed playback code can reach the playable item view through the holder. The
 * view is looked up once in the constructor and reused on every bind.
 */
package com.torbenia.wwdz.ui.live.viewholder;

import android.view.ViewGroup;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.home.holder.FeedListPlayable;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.live.model.LiveOfficialWonderfulChildModel;
import com.torbenia.wwdz.ui.live.view.LiveOfficialWonderfulView;

public class LiveOfficialWonderfulHolder extends BaseRViewHolder implements FeedListPlayable {
    private LiveOfficialWonderfulView wonderfulView;
    public LiveOfficialWonderfulHolder(ViewGroup container) {
        super(container, R.layout.holder_live_official_wonderful);
        try {
            // If this lookup or cast fails the exception is only printed, leaving wonderfulView
            // null for later calls.
            wonderfulView = (LiveOfficialWonderfulView) $(R.id.live_official_wonderful);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LiveOfficialWonderfulHolder createHolder(ViewGroup container){
        return new LiveOfficialWonderfulHolder(container);
    }

    @Override
    public IFeedListPlayItemView getPlayItemView() {
        return wonderfulView;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        try {
            // The base class receives every object first; only a LiveOfficialWonderfulChildModel
            // is then passed on to the view, and other types leave it unchanged.
            if (data instanceof LiveOfficialWonderfulChildModel) {
                LiveOfficialWonderfulChildModel childModel = (LiveOfficialWonderfulChildModel) data;
                wonderfulView.setData(childModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
