/*
 * Lists activity sessions and marks a single chosen row. convert builds each row's label, then
 * sets its colour and picks which check mark to show by comparing the row's position with
 * selectedPosition, which callers set through setSelectedPosition.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.model.ActivitySessionModel;
import com.torbenia.wwdz.uikit.utils.DateUtils;

import java.util.List;

public class SessionSelectAdapter extends BaseQuickAdapter<ActivitySessionModel, BaseViewHolder> {
    /**
     * Starts at 0, so the first row shows as chosen until a caller picks another.
     */
    private int selectedPosition  = 0;


    public SessionSelectAdapter(int layoutResId, @Nullable List<ActivitySessionModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitySessionModel item) {
        TextView tv = helper.getView(R.id.tv_session_time);
        View icon = helper.getView(R.id.image_select_mark);
        View icon2 = helper.getView(R.id.image_select_mark2);
        helper.setText(R.id.tv_session_time,item.getExtra());
        // A row whose prefix is the all-sessions label shows that label alone. Any other row gets
        // a numbered label: prefix "3" gives "第3场：" followed by the start and end minutes joined
        // by " - ".
        if("全部场次".equals(item.getSessionPrefix())){
            tv.setText("全部场次");
        }else{
            tv.setText("第"+item.getSessionPrefix()+"场：" + DateUtils.formatDateMinute(item.getStartTime())+" - " + DateUtils.formatDateMinute( item.getEndTime()));
        }
        if(selectedPosition == helper.getAdapterPosition()){
            tv.setTextColor(mContext.getResources().getColor(R.color.color_D43D30));
            if(selectedPosition == 0){//选中第一项时显示 icon
                icon2.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
            }else{//选中其他项时显示 icon2
                icon.setVisibility(View.GONE);
                icon2.setVisibility(View.VISIBLE);
            }
        }else{
            tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            // INVISIBLE keeps the first mark's space in unchosen rows so their layout does not
            // shift, while the second mark is removed from the layout entirely.
            icon.setVisibility(View.INVISIBLE);
            icon2.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the index; rows redraw with the new choice after the caller notifies the adapter
     * of a data change.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
