/*
 * Marker interface for auction detail entries: it is Serializable and carries two int constants,
 * both equal to 0, which Java makes public static final.
 */
package com.torbenia.wwdz.ui.auction.model;

import java.io.Serializable;

/**
 * 拍品详情类目
 */
public interface AuctionDetailBaseModel extends Serializable {

    int FEED_CATEGORY_TAGS = 0;

    int type = 0;
}
