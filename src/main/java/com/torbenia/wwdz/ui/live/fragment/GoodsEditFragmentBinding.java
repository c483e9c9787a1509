/*
 * Binds the goods edit form's twenty-six views into the target fragment. These are the guarantee
 * and deposit rows, the auction start time and reminder chips, the quality and master-works
 * switches with their rows, the price, material, master name and description inputs, and the goods
 * type and freight template rows. Every view is required and is looked up in the constructor. No
 * listeners are attached here, and unbind does nothing.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.google.android.flexbox.FlexboxLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.identifylive.view.SlideEditText;
import com.torbenia.wwdz.uikit.widget.SwitchButton;

public class GoodsEditFragmentBinding<T extends GoodsEditFragment> implements Unbinder {
    /**
     * Assignments follow one fixed order; a missing view throws and stops binding at that point,
     * so later fields such as the freight template rows stay unset in the fragment.
     */
    public GoodsEditFragmentBinding(T target, Finder finder, Object source) {
        // Rows typed as plain View, like this one, give the fragment only generic View access; the
        // class argument must stay assignable to the field's declared type in GoodsEditFragment.
        target.layoutGuaranteePeople = finder.findRequiredViewAsType(source, R.id.layout_guarantee_people, "field 'layoutGuaranteePeople'", View.class);
        target.tvGuaranteePeopleLevel = finder.findRequiredViewAsType(source, R.id.tv_guarantee_people_level, "field 'tvGuaranteePeopleLevel'", TextView.class);
        // This switch and the deposit views llAuctionDepositMoneyPeople, etAuctionDeposit and
        // llAuctionDeposit are bound independently; nothing here links their states.
        target.auctionDepositSwitch = finder.findRequiredViewAsType(source, R.id.switch_auction_deposit, "field 'auctionDepositSwitch'", SwitchButton.class);
        target.llAuctionDepositMoneyPeople = finder.findRequiredViewAsType(source, R.id.ll_auction_deposit_money_people, "field 'llAuctionDepositMoneyPeople'", LinearLayout.class);
        target.startAuctionLay = finder.findRequiredViewAsType(source, R.id.start_auction_layout, "field 'startAuctionLay'", LinearLayout.class);
        target.txtStartAuctionTime = finder.findRequiredViewAsType(source, R.id.start_auction_time, "field 'txtStartAuctionTime'", TextView.class);
        target.auctionRemindFlexboxLayout = finder.findRequiredViewAsType(source, R.id.auction_remind_flex_box, "field 'auctionRemindFlexboxLayout'", FlexboxLayout.class);
        // Three SwitchButton fields are bound: this one, auctionDepositSwitch and sbMasterWorks.
        // Each is the uikit widget, so the layout must use that class under these ids.
        target.sbHighQualityGoods = finder.findRequiredViewAsType(source, R.id.sb_high_quality_goods, "field 'sbHighQualityGoods'", SwitchButton.class);
        target.llGoodsEditHighQuality = finder.findRequiredViewAsType(source, R.id.ll_goods_edit_high_quality, "field 'llGoodsEditHighQuality'", LinearLayout.class);
        target.llOpenHq = finder.findRequiredViewAsType(source, R.id.llOpenHq, "field 'llOpenHq'", RelativeLayout.class);
        target.ivHQGoodsTip = finder.findRequiredViewAsType(source, R.id.ivHQGoodsTip, "field 'ivHQGoodsTip'", ImageView.class);
        // etMarketPrice is looked up by et_marker_price; the id spelling differs from the field,
        // so search by id when editing the layout.
        target.etMarketPrice = finder.findRequiredViewAsType(source, R.id.et_marker_price, "field 'etMarketPrice'", EditText.class);
        target.etGoodsMaterial = finder.findRequiredViewAsType(source, R.id.et_goods_material, "field 'etGoodsMaterial'", EditText.class);
        target.etAuctionDeposit = finder.findRequiredViewAsType(source, R.id.et_auction_deposit, "field 'etAuctionDeposit'", EditText.class);
        target.llAuctionDeposit = finder.findRequiredViewAsType(source, R.id.ll_auction_deposit, "field 'llAuctionDeposit'", LinearLayout.class);
        target.rlServices = finder.findRequiredViewAsType(source, R.id.rl_services, "field 'rlServices'", RelativeLayout.class);
        target.sbMasterWorks = finder.findRequiredViewAsType(source, R.id.sb_master_works, "field 'sbMasterWorks'", SwitchButton.class);
        target.llMasterName = finder.findRequiredViewAsType(source, R.id.ll_master_name, "field 'llMasterName'", LinearLayout.class);
        target.etMasterName = finder.findRequiredViewAsType(source, R.id.et_master_name, "field 'etMasterName'", EditText.class);
        // The description editor is a SlideEditText; tvContentCount, bound next, is a separate
        // TextView that this binding does not connect to it.
        target.slideEditContent = finder.findRequiredViewAsType(source, R.id.slide_edit_content, "field 'slideEditContent'", SlideEditText.class);
        target.tvContentCount = finder.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tvContentCount'", TextView.class);
        // viewGoodsType and viewFreightTemplate are row containers typed as View, and each is
        // paired with the TextViews bound after it.
        target.viewGoodsType = finder.findRequiredViewAsType(source, R.id.view_goods_type, "field 'viewGoodsType'", View.class);
        target.tvGoodsType = finder.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
        target.tvGoodsTypeKey = finder.findRequiredViewAsType(source, R.id.tv_goods_type_key, "field 'tvGoodsTypeKey'", TextView.class);
        target.viewFreightTemplate = finder.findRequiredViewAsType(source, R.id.view_freight_template, "field 'viewFreightTemplate'", View.class);
        target.tvFreightTemplateName = finder.findRequiredViewAsType(source, R.id.tv_freight_template_name, "field 'tvFreightTemplateName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
