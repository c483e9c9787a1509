/*
 * Header holder whose root view is the dynamic tofu view itself. The constructor casts itemView to
 * that type, and setData gives the view a fixed id and hands it the header model's detail; any
 * exception there is printed and swallowed, so a bad model leaves the card partly bound.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import android.view.ViewGroup;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.VIPSelectedHeaderBaseViewHolder;

public class VIPSelectedDynamicTofuLiveViewHolder extends VIPSelectedHeaderBaseViewHolder {

    private final VIPSelectedDynamicTofuViewNew tofuView;

    public static VIPSelectedDynamicTofuLiveViewHolder create(ViewGroup parent) {
        return new VIPSelectedDynamicTofuLiveViewHolder(parent, R.layout.view_holder_vip_selected_dynamic_tofu);
    }

    public VIPSelectedDynamicTofuLiveViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // The cast throws ClassCastException unless the layout's root is that view type.
        tofuView = (VIPSelectedDynamicTofuViewNew) itemView;
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel data) {
        super.setData(data);
        try {
            tofuView.setId(R.id.VIPSelectedDynamicTofuLiveViewNew);
            tofuView.setData(data.getDetail());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
