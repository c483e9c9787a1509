package com.torbenia.wwdz.ui.live.model;

import com.torbenia.wwdz.ui.auction.model.DoOfferBaseModel;

/**
 * 直播出价model
 */
public class DoLiveOffer extends DoOfferBaseModel {
}
