package com.torbenia.wwdz.ui.item.auction.activity;

import com.torbenia.wwdz.base.BaseListActivity;

/**
 * 拍品详情Base页
 */
public abstract class BaseAuctionDetailActivity extends BaseListActivity {
}
