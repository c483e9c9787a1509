/*
 * Binds the auction-deposit view's switch, the deposit row, the guarantee level text and the
 * amount input into the target by resolving each required ID through the Finder, entirely within
 * the constructor.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.uikit.widget.SwitchButton;

public class BlindBoxCreateAuctionDepositViewBinder<T extends BlindBoxCreateAuctionDepositView> implements Unbinder {

    public BlindBoxCreateAuctionDepositViewBinder(T target, Finder finder, Object source) {
        // The cast is checked against the project's SwitchButton class, so a layout that puts
        // another widget type at this ID fails here, when the binder is created.
        target.sbAuctionDeposit = finder.findRequiredViewAsType(source, R.id.sb_auction_deposit, "field 'sbAuctionDeposit'", SwitchButton.class);
        target.llAuctionDepositMoneyPeople = finder.findRequiredViewAsType(source, R.id.ll_auction_deposit_money_people, "field 'llAuctionDepositMoneyPeople'", LinearLayout.class);
        target.tvGuaranteePeopleLevel = finder.findRequiredViewAsType(source, R.id.tv_guarantee_people_level, "field 'tvGuaranteePeopleLevel'", TextView.class);
        target.etAuctionDeposit = finder.findRequiredViewAsType(source, R.id.et_auction_deposit, "field 'etAuctionDeposit'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
