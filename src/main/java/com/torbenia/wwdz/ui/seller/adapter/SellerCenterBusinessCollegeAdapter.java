/*
 * Lists business school SourceListBean entries and shows only each entry's title. Each holder
 * inflates its layout through BaseRViewHolder and looks up the title view once, when the holder is
 * created.
 */
package com.torbenia.wwdz.ui.seller.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.seller.model.BusinessSchoolSourceBean;

public class SellerCenterBusinessCollegeAdapter extends BaseRecyclerArrayAdapter<BusinessSchoolSourceBean.SourceListBean> {

    public SellerCenterBusinessCollegeAdapter(Context context) {
        super(context);
    }

    @Override
    public SellerCenterBusinessCollegeHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SellerCenterBusinessCollegeHolder(parent);
    }

    static class SellerCenterBusinessCollegeHolder extends BaseRViewHolder<BusinessSchoolSourceBean.SourceListBean> {

        /**
         * Java runs field initializers after super(parent, layout) returns, so the layout is
         * already inflated when $ looks up the view.
         */
        private final TextView titleText = (TextView) $(2131301072);

        public SellerCenterBusinessCollegeHolder(ViewGroup parent) {
            super(parent, 2131493835);
        }

        @Override
        public void setData(BusinessSchoolSourceBean.SourceListBean data) {
            // A null title is passed straight to setText.
            titleText.setText(data.getTitle());
        }
    }
}
