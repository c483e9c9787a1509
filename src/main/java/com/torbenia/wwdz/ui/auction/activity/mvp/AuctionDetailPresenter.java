package com.torbenia.wwdz.ui.auction.activity.mvp;

import com.torbenia.wwdz.base.mvp.BasePresenter;

/**
 * Presenter of AuctionDetailMvpActivity. The activity has no view contract of its own (its view
 * type is Object), so the presenter only carries the attach/detach handling of BasePresenter.
 */
public class AuctionDetailPresenter extends BasePresenter<Object> {
}
