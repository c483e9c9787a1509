/*
 * Header row holder that inflates its layout, binds one AutotrophHomeModelView from it, and hands
 * the model's whole detail list to that view when the list has items. Errors thrown while handing
 * data over are printed and swallowed, so one bad row does not break the list.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.nirvana.view.AutotrophHomeModelView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.VIPSelectedHeaderBaseViewHolder;

public class AutotrophHomeHolder extends VIPSelectedHeaderBaseViewHolder {
    /**
     * Package-private so the unbinder in this package can assign it.
     */
    @BindView(R.id.autotroph_home_model_view)
    AutotrophHomeModelView autotroph_home_model_view;

    public AutotrophHomeHolder(ViewGroup parent, int layout) {
        super(parent, layout);
        // Runs after super so that itemView, which the lookup searches, already exists.
        ButterKnife.bind(this, itemView);
    }

    public static AutotrophHomeHolder create(ViewGroup parent) {
        return new AutotrophHomeHolder(parent, R.layout.vip_view_p_model_nirvana_autotroph_home_model);
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel model) {
        super.setData(model);
        try {
            // This return comes after the base setData, so base state is still updated when the
            // view is absent.
            if (autotroph_home_model_view == null) return;
            // A null or empty detail list leaves the view showing whatever it was last given.
            if (model != null && model.getDetail() != null && model.getDetail().size() > 0) {
                autotroph_home_model_view.setData(model.getDetail());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
