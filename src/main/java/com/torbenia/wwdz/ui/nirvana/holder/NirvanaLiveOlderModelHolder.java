/*
 * Header row holder for the older live recommendation module. It inflates its layout, binds one
 * NirvanaLiveOlderModelView, and passes it the first detail item cast to NirvanaLiveOlderModel.
 * Other items are ignored. Failures are printed rather than thrown.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaLiveOlderModel;
import com.torbenia.wwdz.ui.nirvana.view.NirvanaLiveOlderModelView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.VIPSelectedHeaderBaseViewHolder;

public class NirvanaLiveOlderModelHolder extends VIPSelectedHeaderBaseViewHolder {
    /**
     * Package-private so the unbinder in this package can assign it.
     */
    @BindView(R.id.view_nirvana_live_older_model)
    NirvanaLiveOlderModelView view_nirvana_live_older_model;

    public NirvanaLiveOlderModelHolder(ViewGroup parent, int layout) {
        super(parent, layout);
        // Placed after super because the lookup searches itemView.
        ButterKnife.bind(this, itemView);
    }

    public static NirvanaLiveOlderModelHolder create(ViewGroup parent) {
        return new NirvanaLiveOlderModelHolder(parent, R.layout.vip_view_live_olderrecommend);
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel model) {
        super.setData(model);
        // A null model returns here, after the base class has already seen it.
        if (model == null) return;
        try {
            if (model.getDetail() != null && model.getDetail().size() > 0) {
                // A first item of another type throws ClassCastException, which the catch below
                // absorbs, leaving the view's previous content in place.
                view_nirvana_live_older_model.setData((NirvanaLiveOlderModel) model.getDetail().get(0));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
