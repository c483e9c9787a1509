/*
 * Bottom card frame holding four child views from its layout: a high-explain view and the
 * one-price, auction and blind-shot goods views. Every constructor inflates the layout into this
 * frame and binds the fields. Callers reach the children through the getters and drive them
 * directly, since the card itself holds no logic.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.userroom.view.LiveHighExplainView;

public class LiveBottomCardView extends FrameLayout {

    @BindView(2131297303)
    LiveHighExplainView highExplainView;

    @BindView(2131297509)
    LiveUserGoodsOnePriceView mLiveUserGoodsOnePriceView;
    @BindView(2131297497)
    LiveUserGoodsAuctionView mLiveUserGoodsAuctionView;
    @BindView(2131297498)
    LiveUserGoodsBlindShotView mLiveUserGoodsBlindShotView;

    public LiveBottomCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LiveBottomCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveBottomCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // The layout must be inflated before ButterKnife.bind, or the lookups find nothing and the
        // getters return null.
        LayoutInflater.from(getContext()).inflate(R.layout.mj_live_view_user_bottom_card, this);
        ButterKnife.bind(this);
    }

    public LiveHighExplainView getHighExplainView() {
        return highExplainView;
    }

    public LiveUserGoodsAuctionView getLiveUserGoodsAuctionView() {
        return mLiveUserGoodsAuctionView;
    }

    public LiveUserGoodsBlindShotView getLiveUserGoodsBlindShotView() {
        return mLiveUserGoodsBlindShotView;
    }

    public LiveUserGoodsOnePriceView getLiveUserGoodsOnePriceView() {
        return mLiveUserGoodsOnePriceView;
    }


}
