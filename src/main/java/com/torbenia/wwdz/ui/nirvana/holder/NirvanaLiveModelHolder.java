/*
 * Header row holder for a live module. It binds one NewHomeHeadLiveModelView and feeds it only the
 * first detail item, cast to NewHomeLiveModel. Later items are ignored. A null model, or an empty
 * or null list, leaves the view unchanged.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.nirvana.model.bean.NewHomeLiveModel;
import com.torbenia.wwdz.ui.nirvana.view.NewHomeHeadLiveModelView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.VIPSelectedHeaderBaseViewHolder;

public class NirvanaLiveModelHolder extends VIPSelectedHeaderBaseViewHolder {
    /**
     * Package-private so the unbinder in this package can assign it.
     */
    @BindView(R.id.newHomeHeadLiveModelView)
    NewHomeHeadLiveModelView newHomeHeadLiveModelView;

    public NirvanaLiveModelHolder(ViewGroup parent, int layout) {
        super(parent, layout);
        // Must follow super, because binding searches itemView.
        ButterKnife.bind(this, itemView);
    }

    public static NirvanaLiveModelHolder create(ViewGroup parent) {
        return new NirvanaLiveModelHolder(parent, R.layout.vip_view_p_model_nirvana_live);
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel model) {
        super.setData(model);
        if (model == null) return;
        try {
            if (model.getDetail() != null && model.getDetail().size() > 0) {
                // Only index 0 is used. If that item is not a NewHomeLiveModel, the
                // ClassCastException is caught below and the view keeps its old data.
                newHomeHeadLiveModelView.setLiveModelData((NewHomeLiveModel) model.getDetail().get(0));
            }
        } catch (Exception exception) {
            // Swallows both cast failures and view errors, so the row still renders.
            exception.printStackTrace();
        }
    }

}
