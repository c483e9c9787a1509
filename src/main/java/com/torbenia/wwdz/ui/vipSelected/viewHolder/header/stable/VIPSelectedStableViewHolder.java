/*
 * Adapter row that holds the stable header grid. Construction passes the layout id to the base
 * holder and then binds the grid field, and setData pushes the model's detail list into that grid.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.stable;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.VIPSelectedHeaderBaseViewHolder;
import com.torbenia.wwdz.util.ViewUtil;

public class VIPSelectedStableViewHolder extends VIPSelectedHeaderBaseViewHolder{

    /**
     * Package-private so that StableViewHolderUnbinder, in this package, can assign it when bind
     * runs.
     */
    @BindView(R.id.vip_selected_multi_stable_view)
    VIPSelectedStableView vipSelectedMultiStableView;

    public VIPSelectedStableViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
        // Must run before setData, which dereferences the grid field.
        ButterKnife.bind(this, this.itemView);
    }

    public static VIPSelectedStableViewHolder create(ViewGroup parent) {
        return new VIPSelectedStableViewHolder(parent, R.layout.vip_selected_stable_holder);
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel mHeaderMultiModel) {
        super.setData(mHeaderMultiModel);
        // The layout params are cast to ConstraintLayout's type, so the grid must sit directly in
        // a ConstraintLayout. The 8dp top margin is applied only when AdSwitch.enabled is set.
        if(AdSwitch.enabled) {
            ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams)vipSelectedMultiStableView.getLayoutParams();
            layoutParams.topMargin= ViewUtil.dpToPx(8.f);
            vipSelectedMultiStableView.setLayoutParams(layoutParams);
        }
        vipSelectedMultiStableView.setData(mHeaderMultiModel.getDetail());
    }
}
