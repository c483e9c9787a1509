/*
 * Shows seller center tasks as CheckBox rows, with the task title as the label and the checked
 * state taken from isFinished. Each holder turns on fake-bold text for its label once, in its
 * constructor.
 */
package com.torbenia.wwdz.ui.seller.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.seller.model.SellerCenterTaskModel;

public class SellerCenterTaskAdapter extends BaseRecyclerArrayAdapter<SellerCenterTaskModel.Task> {

    public SellerCenterTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<SellerCenterTaskModel.Task> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SellerCenterTaskHolder(parent);
    }

    public static class SellerCenterTaskHolder extends BaseRViewHolder<SellerCenterTaskModel.Task>{
        /**
         * Initialized after the super constructor has inflated the layout, so the lookup finds the
         * view.
         */
        private CheckBox checkBox = (CheckBox) $(2131296776);

        public SellerCenterTaskHolder(ViewGroup parent) {
            super(parent, 2131493838);
            if (checkBox.getPaint() != null){
                checkBox.getPaint().setFakeBoldText(true);
            }
        }

        @Override
        public void setData(SellerCenterTaskModel.Task data) {
            // The base class gets the item before the label and checked state are set.
            super.setData(data);
            checkBox.setText(data.getTitle());
            // Set on every bind so that a recycled row never keeps the previous task's checked
            // state.
            checkBox.setChecked(data.isFinished());
        }
    }
}
