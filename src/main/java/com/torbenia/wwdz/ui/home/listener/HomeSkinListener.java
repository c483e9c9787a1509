package com.torbenia.wwdz.ui.home.listener;

import com.torbenia.wwdz.model.BannerModel;

/**
 * Receives the home navigation skin (colours and background) when the recommend header loads one.
 */
public interface HomeSkinListener {
    void onGetSkin(BannerModel skinModel);
}
