/*
 * Binds an auction model into the inner auction view and, through FeedListPlayable, offers that
 * same view as the list's playable item. The adapter is passed on to CountdownHolder along with
 * the auction layout.
 */
package com.torbenia.wwdz.ui.item.immerse.adapter;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.holder.FeedListPlayable;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.ui.item.immerse.view.ImmersiveAuctionView;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

public class ImmersiveAuctionHolder extends CountdownHolder<ImmersiveItemModel> implements FeedListPlayable {

    private final ImmersiveAuctionView auctionView;

    public ImmersiveAuctionHolder(RecyclerArrayAdapter adapter, ViewGroup parent) {
        super(adapter, parent, R.layout.immersive_auction_holder);
        auctionView = $(R.id.iav);
    }

    @Override
    public IFeedListPlayItemView getPlayItemView() {
        return auctionView;
    }

    @Override
    public void setData(ImmersiveItemModel data) {
        // The base class gets the model before the null check, so null reaches it too; only
        // non-null data is bound to the auction view.
        super.setData(data);
        if(null == data){
            return;
        }
        // An exception thrown while binding is printed and swallowed, so it never leaves setData.
        try {
            auctionView.setData(data);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTimerFinish(String serialNo) {

    }

    @Override
    public void onTimerTicks(String serialNo, long millisUntilFinished) {

    }
}
