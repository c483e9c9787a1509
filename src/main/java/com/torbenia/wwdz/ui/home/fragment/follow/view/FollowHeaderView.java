/*
 * Inflates a header holding an OftenShopCardView and a FollowLiveCardView and binds them with
 * ButterKnife. It then routes each card in a data list to the matching view by type code and hides
 * any view that gets no card; hideCards hides both.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;

import java.util.List;

public class FollowHeaderView extends LinearLayout {

    @BindView(R.id.often_shop_card_view)
    OftenShopCardView oftenShopCardView;
    @BindView(R.id.follow_live_card_view)
    FollowLiveCardView followLiveCardView;

    public FollowHeaderView(Context context) {
        super(context);
        initViews();
    }

    public FollowHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FollowHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.view_follow_header, this);
        // Must run after inflate, because the @BindView fields are looked up among the inflated
        // children.
        ButterKnife.bind(this);
    }

    public void hideCards() {
        oftenShopCardView.setVisibility(GONE);
        followLiveCardView.setVisibility(GONE);
    }

    public void bindCards(List<DataListBean> cards, int setData, Fragment fragment) {
        try {
            if (cards == null || cards.isEmpty()) {
                oftenShopCardView.setVisibility(GONE);
                followLiveCardView.setVisibility(GONE);
                return;
            }
            boolean mIsFollow = false;
            boolean mIsFollow2 = false;
            // Cards are checked in list order: type 13 or 17 goes to oftenShopCardView and type 4
            // to followLiveCardView. Each match is passed on, so a list with two type-13 cards
            // binds the shop view twice.
            for (DataListBean card : cards) {
                card.getModuleDtoObject();
                if (card.getType() == 13 || card.getType() == 17) {
                    oftenShopCardView.bindShopList(card, setData, fragment);
                    mIsFollow = true;
                }
                if (card.getType() == 4) {
                    followLiveCardView.bindLiveList(card, setData, fragment);
                    mIsFollow2 = true;
                }
            }
            // bindCards itself never sets either view VISIBLE; it only hides a view that got no
            // matching card.
            if (!mIsFollow) {
                oftenShopCardView.setVisibility(GONE);
            }
            if (!mIsFollow2) {
                followLiveCardView.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
