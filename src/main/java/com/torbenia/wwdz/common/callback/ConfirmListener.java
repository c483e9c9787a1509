package com.torbenia.wwdz.common.callback;

/**
 * Two exits of an advert dialog: onNext follows the advert, onExit closes it.
 */
public interface ConfirmListener {
    void onNext();

    void onExit();
}
