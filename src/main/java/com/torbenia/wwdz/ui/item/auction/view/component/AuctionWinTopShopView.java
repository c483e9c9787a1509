/*
 * A shop header for the auction page that shows the shop name, a level badge and the shop tags.
 * dispatchTouchEvent consumes every ACTION_DOWN itself, so the whole header acts as one button
 * that opens shopHomeUrl, and quick repeated taps are dropped. setData fills the views and stores
 * the URL that those taps open.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.view.OnlineTipsView;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.view.base.shop.ShopLevelWinView;

/**
 * 拍卖竞拍页面：店铺信息
 */
public class AuctionWinTopShopView extends LinearLayout {

    @BindView(R.id.view_win_top_shop_tag)
    AuctionWinTopShopTagView mViewWinTopShopTag;
    @BindView(R.id.view_shop_level)
    ShopLevelWinView view_shop_level;
    @BindView(R.id.tv_win_top_shop_name)
    TextView mTvShopName;

    @BindView(R.id.tv_online_tips)
    OnlineTipsView tv_online_tips;

    /**
     * Stays empty until setData stores a URL; while it is empty, tapping the header opens nothing.
     */
    private String shopHomeUrl = "";

    public AuctionWinTopShopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionWinTopShopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_auction_home_win_shop_top, this);
        ButterKnife.bind(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The shop page opens on the down event, not on release; because the down event is
        // consumed here, child views never receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //快速重复点击时不处理，事件不往下传递
            if (ClickFilter.isQuickClick()) {
                return true;
            }
            if (!TextUtils.isEmpty(shopHomeUrl)) {
                SchemeUtil.openUrl(getContext(), shopHomeUrl);
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }


    public void setData(@NonNull AuctionDetailPageModel model) {
        try {
            // 店铺标签
            mViewWinTopShopTag.setData(model);
            if (model.getDetailModel() != null) {
                int type = model.getDetailModel().getShopLevel();
                String mData = model.getDetailModel().getShopName();
                // The URL may be null; the TextUtils.isEmpty check on tap covers both null and
                // empty.
                shopHomeUrl = model.getDetailModel().getShopHomeUrl();
                mTvShopName.setText(mData);
                view_shop_level.showLevel(type, true);
                // The level is bound first and then shown only when isSwitchBC is true.
                ViewUtils.setVisible(view_shop_level, model.getDetailModel().isSwitchBC());
                model.getDetailModel().getShopVo();
                // The online tips view is always hidden by setData.
                tv_online_tips.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
