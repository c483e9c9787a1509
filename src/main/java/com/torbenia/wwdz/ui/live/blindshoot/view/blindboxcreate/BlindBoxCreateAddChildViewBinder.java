/*
 * Binds the add-child view's title text, two images and goods list by resolving each required ID
 * in the source through the Finder; all of the work happens in the constructor.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class BlindBoxCreateAddChildViewBinder<T extends BlindBoxCreateAddChildView> implements Unbinder {

    public BlindBoxCreateAddChildViewBinder(T target, Finder finder, Object source) {
        // findRequiredViewAsType throws when the ID is missing or the view has the wrong type; the
        // quoted text only names the field in that error.
        target.tvSelectChildGoods = finder.findRequiredViewAsType(source, R.id.tv_select_child_goods, "field 'tvSelectChildGoods'", TextView.class);
        target.ivSelectChildGoods = finder.findRequiredViewAsType(source, R.id.iv_select_child_goods, "field 'ivSelectChildGoods'", ImageView.class);
        target.ivSelectChildGoodsDesc = finder.findRequiredViewAsType(source, R.id.iv_select_child_goods_desc, "field 'ivSelectChildGoodsDesc'", ImageView.class);
        target.rvChildGoods = finder.findRequiredViewAsType(source, R.id.rv_child_goods, "field 'rvChildGoods'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
