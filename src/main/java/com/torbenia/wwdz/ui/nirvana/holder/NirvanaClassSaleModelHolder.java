/*
 * Header row holder that inflates the class-sale layout, binds one NirvanaSaleClassModelView, and
 * passes the model's whole detail list to it when the list is non-empty. The base setData always
 * runs first. Exceptions from the view are printed and swallowed.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.nirvana.view.NirvanaSaleClassModelView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.VIPSelectedHeaderBaseViewHolder;

public class NirvanaClassSaleModelHolder extends VIPSelectedHeaderBaseViewHolder {
    /**
     * Package-private so the unbinder in this package can assign it.
     */
    @BindView(R.id.view_class_sale)
    NirvanaSaleClassModelView view_class_sale;

    public NirvanaClassSaleModelHolder(ViewGroup parent, int layout) {
        super(parent, layout);
        // Needs itemView, which is created by the super constructor, so this call must come after
        // it.
        ButterKnife.bind(this, itemView);
    }

    public static NirvanaClassSaleModelHolder create(ViewGroup parent) {
        return new NirvanaClassSaleModelHolder(parent, R.layout.vip_view_p_model_nirvana_class_sale);
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel model) {
        super.setData(model);
        // A null model stops here, after the base class has already received it.
        if (model == null) return;
        try {
            // With no detail items the view is not touched and keeps its previous content.
            if (model.getDetail() != null && model.getDetail().size() > 0) {
                view_class_sale.setData(model.getDetail());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
