/*
 * Capsule header holder: it binds its capsule view field with ButterKnife after the base
 * constructor has run, and each setData passes the header model's detail list to that view, which
 * then chooses single image or carousel.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.capsule;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.VIPSelectedHeaderBaseViewHolder;

/**
 * 严选页 - 资源位
 */
public class VIPSelectedCapsuleViewHolder extends VIPSelectedHeaderBaseViewHolder {

    @BindView(R.id.vip_selected_capsule_view)
    VIPSelectedCapsuleView vipSelectedCapsuleView;

    public VIPSelectedCapsuleViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // Must come after super so that itemView exists for the lookup.
        ButterKnife.bind(this, itemView);
    }

    public static VIPSelectedCapsuleViewHolder create(ViewGroup parent) {
        return new VIPSelectedCapsuleViewHolder(parent, R.layout.view_holder_vip_selected_capsule);
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel model) {
        super.setData(model);
        vipSelectedCapsuleView.setData(model.getDetail());
    }
}
