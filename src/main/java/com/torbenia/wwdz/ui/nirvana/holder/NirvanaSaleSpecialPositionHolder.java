/*
 * Header row holder for the special-position sale module. It inflates its layout, binds one
 * NirvanaSaleSpecialPositionModelView, and forwards the whole detail list only when it is
 * non-empty. The base setData always runs first. Exceptions thrown by the view are printed and not
 * rethrown.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.nirvana.view.NirvanaSaleSpecialPositionModelView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.VIPSelectedHeaderBaseViewHolder;

public class NirvanaSaleSpecialPositionHolder extends VIPSelectedHeaderBaseViewHolder {
    /**
     * Package-private so the unbinder in this package can assign it.
     */
    @BindView(R.id.view_sale_special_position)
    NirvanaSaleSpecialPositionModelView view_sale_special_position;

    public NirvanaSaleSpecialPositionHolder(ViewGroup parent, int layout) {
        super(parent, layout);
        // Follows super because the binding lookup runs against itemView.
        ButterKnife.bind(this, itemView);
    }

    public static NirvanaSaleSpecialPositionHolder create(ViewGroup parent) {
        return new NirvanaSaleSpecialPositionHolder(parent, R.layout.vip_view_p_model_nirvana_sale_special_position);
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel model) {
        super.setData(model);
        // A null model ends the call here, after the base setData.
        if (model == null) return;
        try {
            if (model.getDetail() != null && model.getDetail().size() > 0) {
                // The full list is passed. A null or empty list skips this call and leaves earlier
                // content visible.
                view_sale_special_position.setData(model.getDetail());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
