/*
 * Supplies the auction-detail screen's presenter to the base MVP activity; the layout id is 0, and
 * the toolbar and view setup hooks do nothing.
 */
package com.torbenia.wwdz.ui.auction.activity.mvp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.base.mvp.BaseMvpActivity;

public class AuctionDetailMvpActivity extends BaseMvpActivity<Object, AuctionDetailPresenter> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
    }

    @Override
    public AuctionDetailPresenter createPresenter() {
        // If an installed patch handles this method, its presenter is returned; otherwise a new
        // presenter is created on each call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1422, new Class[0], AuctionDetailPresenter.class);
        if (result.isSupported) {
            return (AuctionDetailPresenter) result.result;
        }
        return new AuctionDetailPresenter();
    }
}
