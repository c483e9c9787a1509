/*
 * Connects an AuctionDetailMindImageListView to the seven child views it uses, through
 * ButterKnife's Finder. The constructor looks each id up in source, checks its type and stores the
 * view in the matching field of target, so the fields are ready as soon as the constructor
 * returns. unbind does nothing.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AuctionDetailMindImageListViewUnbinder<T extends AuctionDetailMindImageListView> implements Unbinder {
    /**
     * Every lookup is required. If source lacks an id, or the view found has another type, the
     * call throws, and the quoted field name appears in the message.
     */
    public AuctionDetailMindImageListViewUnbinder(T target, Finder finder, Object source) {
        target.rv_images_list = finder.findRequiredViewAsType(source, R.id.rv_images_list, "field 'rv_images_list'", RecyclerView.class);
        target.rv_images_service_list = finder.findRequiredViewAsType(source, R.id.rv_images_service_list, "field 'rv_images_service_list'", RecyclerView.class);
        target.llPackUp = finder.findRequiredViewAsType(source, R.id.ll_pack_up, "field 'llPackUp'", LinearLayout.class);
        target.tvExpend = finder.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
        target.llExpend = finder.findRequiredViewAsType(source, R.id.ll_expend, "field 'llExpend'", RelativeLayout.class);
        target.view_gradient = finder.findRequiredViewAsType(source, R.id.view_gradient, "field 'view_gradient'", View.class);
        target.cv_images_list = finder.findRequiredViewAsType(source, R.id.cv_images_list, "field 'cv_images_list'", CardView.class);
    }

    @Override
    public void unbind() {
    }
}
