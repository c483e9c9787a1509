/*
 * Binds the six views of a billboard adapter row into its ViewHolder. The constructor looks up
 * each view id in source through the Finder, casts the view to the field's type and stores it on
 * target, so every field is set once the object exists.
 */
package com.torbenia.wwdz.ui.feed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class BillboardNewAdapterViewHolderUnbinder<T extends WwdzBillBoardNewViewHolder.BillboardNewAdapter.ViewHolder> implements Unbinder {
    public BillboardNewAdapterViewHolderUnbinder(T target, Finder finder, Object source) {
        // The quoted field name goes to the Finder, which uses it in its error when a required
        // view is missing or has another type.
        target.ivGoods = finder.findRequiredViewAsType(source, 2131298101, "field 'ivGoods'", ImageView.class);
        target.ivTag = finder.findRequiredViewAsType(source, 2131298664, "field 'ivTag'", ImageView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = finder.findRequiredViewAsType(source, 2131302794, "field 'tvSubTitle'", TextView.class);
        
        target.ivLive = finder.findRequiredViewAsType(source, 2131298264, "field 'ivLive'", WwdzLottieAnimationView.class);
        target.clContainer = finder.findRequiredViewAsType(source, 2131296838, "field 'clContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {

    }
}
