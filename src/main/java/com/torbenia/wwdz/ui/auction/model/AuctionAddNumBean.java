package com.torbenia.wwdz.ui.auction.model;

import java.io.Serializable;

/**
 * One entry of the item's addNumList (加价档位), carried by ItemVO and AuctionDetailModel and
 * handed on with the detail model. No code reads an entry's fields, so none are declared; the
 * list is only passed along.
 */
public class AuctionAddNumBean implements Serializable {
}
