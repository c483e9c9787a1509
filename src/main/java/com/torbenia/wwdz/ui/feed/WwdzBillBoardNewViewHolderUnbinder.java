/*
 * Fills the eight view fields of a WwdzBillBoardNewViewHolder, or of any subclass that T accepts,
 * while the object is being built. Each id is looked up in source with the Finder, cast and stored
 * in the order written. A lookup that fails raises an error instead of leaving the field null.
 */
package com.torbenia.wwdz.ui.feed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class WwdzBillBoardNewViewHolderUnbinder<T extends WwdzBillBoardNewViewHolder> implements Unbinder {
    public WwdzBillBoardNewViewHolderUnbinder(T target, Finder finder, Object source) {
        target.itemCardContainer = finder.findRequiredViewAsType(source, 2131297689, "field 'itemCardContainer'", ConstraintLayout.class);
        target.ivTop = finder.findRequiredViewAsType(source, 2131298693, "field 'ivTop'", ImageView.class);
        target.rlTopResource = finder.findRequiredViewAsType(source, 2131300186, "field 'rlTopResource'", RelativeLayout.class);
        target.tvTopResource = finder.findRequiredViewAsType(source, 2131302917, "field 'tvTopResource'", TextView.class);
        // tvTitle is the only id taken from the modelcommon R class; the other fields use numeric
        // ids.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivSubTitle = finder.findRequiredViewAsType(source, 2131298656, "field 'ivSubTitle'", ImageView.class);
        target.tvSubTitle = finder.findRequiredViewAsType(source, 2131302794, "field 'tvSubTitle'", TextView.class);
        target.rvBillboard = finder.findRequiredViewAsType(source, 2131300233, "field 'rvBillboard'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
