/*
 * A header row that shows an IngotSignInView when the model's first detail entry is an
 * IngotSignInBean. create passes a fixed layout id to the base holder, the constructor binds the
 * sign-in view field, and setData hands the bean on.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.VIPSelectedHeaderBaseViewHolder;
import com.example.modelcommon.R;

public class VIPSelectedIngotViewHolder extends VIPSelectedHeaderBaseViewHolder {

    public static VIPSelectedIngotViewHolder create(ViewGroup parent) {
        return new VIPSelectedIngotViewHolder(parent, 2131494738);
    }

    @BindView(R.id.iv_ingot_sign_in_view)
    IngotSignInView mIvIngotSignInView;

    public VIPSelectedIngotViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel model) {
        super.setData(model);
        // A null model, a null detail list or an empty list leaves the sign-in view as it was.
        // Visibility is only ever set to VISIBLE here.
        if (model != null && model.getDetail() != null && model.getDetail().size() >= 1) {
            if (model.getDetail().get(0) != null && model.getDetail().get(0) instanceof IngotSignInBean) {
                mIvIngotSignInView.setVisibility(View.VISIBLE);

            } else {
                return;
            }
            mIvIngotSignInView.setData((IngotSignInBean) model.getDetail().get(0));
        }
    }
}
