/*
 * Wires one review-result row of the promotion goods list. Each view the adapter's ViewHolder
 * needs is looked up in the row by resource id and stored straight into one of the holder's
 * fields, so the holder must expose all fifteen fields set here. All the work happens in the
 * constructor; the binding keeps no state of its own, and unbind is empty.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class Promotion212ViewHolderBinding<T extends Promotion212GoodsCheckAdapter.ViewHolder> implements Unbinder {
    /**
     * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws when the id is
     * absent from the row or the view has another type. The quoted field name goes into that error
     * message, so a layout change that drops one of these views fails here when the row is bound,
     * not later through a null field.
     */
    public Promotion212ViewHolderBinding(T target, Finder finder, Object source) {
        target.ivGoods = (ImageView)finder.findRequiredViewAsType(source, 2131298101, "field 'ivGoods'", ImageView.class);
        target.tvName = (TextView)finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.mValuationPrice = (AppCompatTextView)finder.findRequiredViewAsType(source, 2131303236, "field 'mValuationPrice'", AppCompatTextView.class);
        target.mValuationPriceText = (AppCompatTextView)finder.findRequiredViewAsType(source, 2131303237, "field 'mValuationPriceText'", AppCompatTextView.class);
        target.mTime = (AppCompatTextView)finder.findRequiredViewAsType(source, androidx.media.R.id.time, "field 'mTime'", AppCompatTextView.class);
        // mNoPassGroup and mCheckingGroup are ConstraintLayout Groups, so the adapter can show or
        // hide several views with one visibility call.
        target.mNoPassGroup = (Group)finder.findRequiredViewAsType(source, 2131299640, "field 'mNoPassGroup'", Group.class);
        target.mNoPassReason = (AppCompatTextView)finder.findRequiredViewAsType(source, 2131299642, "field 'mNoPassReason'", AppCompatTextView.class);
        target.mCheckingGroup = (Group)finder.findRequiredViewAsType(source, 2131296808, "field 'mCheckingGroup'", Group.class);
        target.mDelete = (AppCompatTextView)finder.findRequiredViewAsType(source, 2131297072, "field 'mDelete'", AppCompatTextView.class);
        // viewItem is taken as a plain View, so any view type with that id passes the check.
        target.viewItem = finder.findRequiredViewAsType(source, 2131303447, "field 'viewItem'", View.class);
        target.mNoPassIcon = (ImageView)finder.findRequiredViewAsType(source, 2131299641, "field 'mNoPassIcon'", ImageView.class);
        target.mEditAgain = (AppCompatTextView)finder.findRequiredViewAsType(source, 2131297146, "field 'mEditAgain'", AppCompatTextView.class);
        target.mCurrentPriceText = (AppCompatTextView)finder.findRequiredViewAsType(source, 2131297035, "field 'mCurrentPriceText'", AppCompatTextView.class);
        target.mCurrentPrice = (AppCompatTextView)finder.findRequiredViewAsType(source, 2131297034, "field 'mCurrentPrice'", AppCompatTextView.class);
        target.mTimeText = (AppCompatTextView)finder.findRequiredViewAsType(source, 2131300736, "field 'mTimeText'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
