/*
 * Header row holder for the new-user live-sale module. It binds one
 * NirvanaSaleLiveNewUserModelView and gives it the model's full detail list when that list has at
 * least one item. Base setData runs before any check. Exceptions are printed and swallowed.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.nirvana.view.NirvanaSaleLiveNewUserModelView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.VIPSelectedHeaderBaseViewHolder;

public class NirvanaSaleLiveNewUserHolder extends VIPSelectedHeaderBaseViewHolder {
    /**
     * Package-private so the unbinder in this package can assign it.
     */
    @BindView(R.id.view_sale_live_new_user)
    NirvanaSaleLiveNewUserModelView view_sale_live_new_user;

    public NirvanaSaleLiveNewUserHolder(ViewGroup parent, int layout) {
        super(parent, layout);
        // Must come after super, which provides the itemView that binding searches.
        ButterKnife.bind(this, itemView);
    }

    public static NirvanaSaleLiveNewUserHolder create(ViewGroup parent) {
        return new NirvanaSaleLiveNewUserHolder(parent, R.layout.vip_view_p_model_nirvana_sale_live_new_user);
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel model) {
        super.setData(model);
        // Returns on a null model without touching the view.
        if (model == null) return;
        try {
            // An empty or null list skips the update, so the view keeps its last data.
            if (model.getDetail() != null && model.getDetail().size() > 0) {
                view_sale_live_new_user.setData(model.getDetail());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
