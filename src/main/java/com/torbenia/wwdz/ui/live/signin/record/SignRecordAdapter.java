/*
 * Chooses a row layout for each reward record from its stageRewardType and builds the matching
 * view holder.
 */
package com.torbenia.wwdz.ui.live.signin.record;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.signin.model.SignInRewardRecord;
import com.torbenia.wwdz.ui.order.adapter.viewholder.ErrorViewHolder;

public class SignRecordAdapter extends RecyclerArrayAdapter<SignInRewardRecord> {

    public SignRecordAdapter(Context context, OnMoreListener pListener) {
        super(context, pListener);
    }

    @Override
    public int getViewType(int position) {
        // Type 1 maps to view type 100 and type 2 to 101. For example, a record with
        // stageRewardType 2 gets 101 and so a coupon row. Any other type falls back to the default
        // view type.
        if(getItem(position).getStageRewardType()==1){
            return 100;
        }else if(getItem(position).getStageRewardType()==2){
            return 101;
        }else{
            return super.getViewType(position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 100:
                return new SignRecordGoodsViewHolder(parent,R.layout.item_sign_record_goods);
            case 101:
                return new SignRecordCouponViewHolder(parent,R.layout.item_sign_record_coupon);
        }
        // Every view type other than 100 and 101 gets an ErrorViewHolder.
        return new ErrorViewHolder(parent);
    }
}
