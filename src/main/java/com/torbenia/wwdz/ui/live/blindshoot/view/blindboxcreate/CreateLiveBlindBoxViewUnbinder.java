/*
 * Assigns every @BindView field of CreateLiveBlindBoxView from the source: the type description
 * text and image, the three text inputs, the four section views and the create button. Each lookup
 * goes through the Finder, which throws on a missing ID or mismatched type, so binding stops at
 * the first bad entry.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class CreateLiveBlindBoxViewUnbinder<T extends CreateLiveBlindBoxView> implements Unbinder {

    public CreateLiveBlindBoxViewUnbinder(T target, Finder finder, Object source) {
        target.blindBoxTypeDesc = finder.findRequiredViewAsType(source, R.id.blind_box_type_desc, "field 'blindBoxTypeDesc'", TextView.class);
        target.blindBoxDescImage = finder.findRequiredViewAsType(source, R.id.blind_box_desc_image, "field 'blindBoxDescImage'", ImageView.class);
        target.blindBoxTitle = finder.findRequiredViewAsType(source, R.id.blind_box_title, "field 'blindBoxTitle'", EditText.class);
        target.startPrice = finder.findRequiredViewAsType(source, R.id.start_price, "field 'startPrice'", EditText.class);
        target.startAdd = finder.findRequiredViewAsType(source, R.id.start_add, "field 'startAdd'", EditText.class);
        // These four fields are cast to the project's own compound views, so the layout must
        // declare those classes, or subclasses of them, at these IDs.
        target.viewAuctionTime = finder.findRequiredViewAsType(source, R.id.view_auction_time, "field 'viewAuctionTime'", BlindBoxCreateAuctionTimeView.class);
        target.viewAuctionDeposit = finder.findRequiredViewAsType(source, R.id.view_auction_deposit, "field 'viewAuctionDeposit'", BlindBoxCreateAuctionDepositView.class);
        target.viewServices = finder.findRequiredViewAsType(source, R.id.view_services, "field 'viewServices'", BlindBoxCreateServiceView.class);
        target.childView = finder.findRequiredViewAsType(source, R.id.child_view, "field 'childView'", BlindBoxCreateAddChildView.class);
        target.btnBlindBoxCreate = finder.findRequiredViewAsType(source, R.id.btn_blind_box_create, "field 'btnBlindBoxCreate'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
