/*
 * Shows address choices in a list where one row, the one at selectedPosition, is marked. That row
 * shows the check image and takes the highlight colors, while every other row uses the plain
 * colors. The holder reads the selection from the outer adapter each time a row is bound, so a
 * change only shows once rows are bound again.
 */
package com.torbenia.wwdz.ui.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.model.AddressMapModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * 地址列表
 */
public class AddressMapAdapter extends RecyclerArrayAdapter<AddressMapModel> {
    /**
     * Starts at 0, so the first row is marked before any choice is made.
     */
    private int selectedPosition = 0;

    public AddressMapAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressMapHolder(parent, 2131493581);
    }

    public class AddressMapHolder extends BaseViewHolder<AddressMapModel>{

        private TextView tvAddress;
        private TextView tvAddressDetail;
        private ImageView ivSelected;

        public AddressMapHolder(ViewGroup parent, int resId) {
            super(parent, resId);
            tvAddress = $(R.id.tvAddress);
            tvAddressDetail = $(R.id.tvAddressDetail);
            ivSelected = $(R.id.ivSelected);
        }

        @Override
        public void setData(AddressMapModel addressMapModel) {
            super.setData(addressMapModel);
            // The detail line is hidden when its text is empty, but the text is set either way.
            ViewUtils.setVisible(tvAddressDetail, ValueUtils.isStringNotEmpty(addressMapModel.getAddressDetail()));
            tvAddressDetail.setText(addressMapModel.getAddressDetail());
            if (getDataPosition() == selectedPosition) {
                ViewUtils.setVisible(ivSelected, true);
                tvAddress.setTextColor(Color.parseColor("#CF142B"));
                tvAddressDetail.setTextColor(Color.parseColor("#CF142B"));
            } else {
                ViewUtils.setVisible(ivSelected, false);
                tvAddress.setTextColor(Color.parseColor("#17191C"));
                tvAddressDetail.setTextColor(Color.parseColor("#373C43"));
            }
            tvAddress.setText(addressMapModel.getAddress());
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index. The caller must refresh the rows, for example with
     * notifyDataSetChanged, for the mark to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
