/*
 * Stacks five card views from one inflated layout and fills them from a MineIndexModel.
 * setHeaderData first hands the whole model and the stored SwitchListener to the top info card. It
 * then walks the model's resources and routes each one with non-empty contents to the card that
 * handles its type code. Banner and cash-back visibility are decided after the walk, from flags
 * recording whether such a resource appeared. The listener must be set before setHeaderData for
 * the top info card to receive it.
 */
package com.torbenia.wwdz.ui.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.model.MineIndexModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.Iterator;

public class MineHeaderView extends LinearLayout {
    @BindView(R.id.v_mine_banner_card_view)
    MineBannerCardView v_mine_banner_card_view;
    @BindView(R.id.v_mine_bottom_tools_card_view)
    MineBottomToolsCardView v_mine_bottom_tools_card_view;
    @BindView(R.id.v_mine_order_card_view)
    MineOrderCardView v_mine_order_card_view;
    @BindView(R.id.v_mine_top_info_card_view)
    MineTopInfoCardView v_mine_top_info_card_view;
    @BindView(R.id.v_mine_wallet_card_view)
    MineWalletCardView v_mine_wallet_card_view;
    /**
     * Used only as an argument to bindMineInfo, and null until setMineHeaderSwitchListener is
     * called.
     */
    private MineHeaderView.SwitchListener switchListener;

    public MineHeaderView(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflating with this as root attaches the layout, and ButterKnife.bind(this) then fills the
     * card fields. All three constructors run this, so the fields are bound before any setter can
     * be called.
     */
    private void initView() {
        inflate(getContext(), R.layout.mine_header_view, this);
        ButterKnife.bind(this);
    }

    public MineTopInfoCardView getMineTopInfoCardView() {
        return this.v_mine_top_info_card_view;
    }

    public void setHeaderData(MineIndexModel mineIndexModel) {
        MineTopInfoCardView mineTopInfoCardView;
        // This block has its own try, so an exception while binding the top info card still lets
        // the resource walk below run.
        try {
            MineTopInfoCardView topInfoCardView = this.v_mine_top_info_card_view;
            if (topInfoCardView != null) {
                topInfoCardView.bindMineInfo(mineIndexModel, this.switchListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A null resources list throws here and is caught below, which also skips the
            // visibility updates after the loop.
            Iterator<MineIndexModel.ResourcesBean> iterator = mineIndexModel.getResources().iterator();
            boolean hasBanner = false;
            boolean hasCashBack = false;
            // Each resource is tested against every type code. Several resources of one type are
            // all dispatched in list order, so the last one's data is applied last.
            while (iterator.hasNext()) {
                MineIndexModel.ResourcesBean next = iterator.next();
                // Type 1 goes to the top info card. The assignment inside the condition only
                // serves as the null check on the field.
                if (next.getType() == 1 && ValueUtils.isNotEmptyCollection(next.getContents()) && (mineTopInfoCardView = this.v_mine_top_info_card_view) != null) {
                    mineTopInfoCardView.setTopDataResources(next);
                }
                if (next.getType() == 37 && ValueUtils.isNotEmptyCollection(next.getContents())) {
                    MineOrderCardView mineOrderCardView = this.v_mine_order_card_view;
                    if (mineOrderCardView != null) {
                        mineOrderCardView.setOrderTabResources(next);
                    }
                }
                if (next.getType() == 41 && ValueUtils.isNotEmptyCollection(next.getContents())) {
                    MineOrderCardView cashBackCardView = this.v_mine_order_card_view;
                    if (cashBackCardView != null) {
                        cashBackCardView.setCashBackResource(next);
                    }
                    // The flag is set even when the order card field is null, because it alone
                    // drives the cash-back visibility after the loop.
                    hasCashBack = true;
                }
                if (next.getType() == 38 && ValueUtils.isNotEmptyCollection(next.getContents())) {
                    MineBannerCardView mineBannerCardView = this.v_mine_banner_card_view;
                    if (mineBannerCardView != null) {
                        mineBannerCardView.setBannerResources(next);
                    }
                    hasBanner = true;
                }
                if (next.getType() == 39 && ValueUtils.isNotEmptyCollection(next.getContents())) {
                    MineWalletCardView mineWalletCardView = this.v_mine_wallet_card_view;
                    if (mineWalletCardView != null) {
                        mineWalletCardView.setWalletResources(next);
                    }
                }
                if (next.getType() == 40 && ValueUtils.isNotEmptyCollection(next.getContents())) {
                    MineBottomToolsCardView mineBottomToolsCardView = this.v_mine_bottom_tools_card_view;
                    if (mineBottomToolsCardView != null) {
                        mineBottomToolsCardView.setBottomToolsResources(next);
                    }
                }
            }
            // Example: resources of type 38 with two contents and type 41 with empty contents give
            // hasBanner true and hasCashBack false, so the banner shows and the cash-back view
            // hides. With no type 38 resource carrying contents, the banner is hidden.
            ViewUtils.setVisible(this.v_mine_banner_card_view, hasBanner);
            MineOrderCardView orderCardView = this.v_mine_order_card_view;
            // This runs after the walk, so the flag, not setCashBackResource's own visibility
            // choice, decides the final cash-back visibility.
            if (orderCardView != null) {
                orderCardView.setCashBackVisible(hasCashBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMineHeaderSwitchListener(MineHeaderView.SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * The callback type handed to the top info card through bindMineInfo. This class never invokes
     * it itself.
     */
    public interface SwitchListener {
        void onReset();

        void onSwitch(int i);
    }

    public MineHeaderView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public MineHeaderView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }
}
