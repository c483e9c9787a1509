/*
 * Looks up seven required views in the billboard card layout by their com.example.modelcommon.R
 * ids and stores each one, cast to its expected type, in the matching field of the target holder.
 * Every lookup is required, so a missing id or a view of another type makes the Finder throw
 * instead of leaving a field null. The holder's fields are all set once the constructor returns.
 */
package com.torbenia.wwdz.ui.home.card;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class BillBoardViewHolderBinder<T extends WwdzBillBoardViewHolder> implements Unbinder {
    public BillBoardViewHolderBinder(T target, Finder finder, Object source) {
        target.rvBillboard = finder.findRequiredViewAsType(source, R.id.rv_billboard, "field 'rvBillboard'", RecyclerView.class);
        target.rlTopResource = finder.findRequiredViewAsType(source, R.id.rl_top_resource, "field 'rlTopResource'", RelativeLayout.class);
        target.tvTopResource = finder.findRequiredViewAsType(source, R.id.tv_top_resource, "field 'tvTopResource'", TextView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = finder.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.ivSubTitle = finder.findRequiredViewAsType(source, R.id.iv_sub_title, "field 'ivSubTitle'", ImageView.class);
        target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    }

    /**
     * Nothing is released here; the target keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
