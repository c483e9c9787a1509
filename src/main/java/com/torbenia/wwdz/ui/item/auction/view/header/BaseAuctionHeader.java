/*
 * Abstract LinearLayout base for auction detail headers; its three constructors only forward to
 * LinearLayout.
 */
package com.torbenia.wwdz.ui.item.auction.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;

public abstract class BaseAuctionHeader extends LinearLayout {
    public BaseAuctionHeader(Context context) {
        super(context);
    }

    public BaseAuctionHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAuctionHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The default does nothing. AuctionHeaderVIP overrides it, while AuctionWinHeader keeps this
     * version and takes its data through bindData.
     */
    public void setData(@NonNull AuctionDetailPageModel pageModel){

    }
}
