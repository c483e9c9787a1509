/*
 * Header view holder whose layout root is a VIPSelectedRookieView. setData hides that view when
 * the detail list is empty and otherwise hands the list to it. When the model asks for it, setData
 * also shows a fixed bubble hint and hides it again 5000 ms later.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.view.View;
import android.view.ViewGroup;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.VIPSelectedHeaderBaseViewHolder;

public class VIPSelectedRookieViewHolder extends VIPSelectedHeaderBaseViewHolder {
    private VIPSelectedRookieView rookieView;

    public static VIPSelectedRookieViewHolder create(ViewGroup parent) {
        return new VIPSelectedRookieViewHolder(parent, R.layout.ui_vip_selected_rookie_view_item);
    }

    public VIPSelectedRookieViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // The cast requires the layout's root to be a VIPSelectedRookieView; any other root throws
        // ClassCastException here.
        rookieView = (VIPSelectedRookieView) itemView;
    }

    @Override
    public void setData(VIPSelectedHeaderParentBaseModel data) {
        super.setData(data);
        if(data.getDetail().isEmpty())rookieView.setVisibility(View.GONE);
        else {
            rookieView.setVisibility(View.VISIBLE);
            rookieView.setData(data.getDetail());
        }

        if(data.isShowBubbleView()){
            rookieView.setBubbleViewText("【文玩套装】进度点这里查看哦~");
            // The hide is posted on the rookie view itself, so it runs on the UI thread after the
            // 5 s delay.
            rookieView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(rookieView != null) rookieView.hideBubbleView();
                }
            },5000);
        }
    }
}
