/*
 * Draws a vertical tracking timeline from LogisticsModel.Logist entries. Every row shows the
 * entry's text and time, and its position picks the decoration. The first row gets the status icon
 * and black text, the last row a dot with no line below it, and middle rows a dot and a line.
 * status comes from outside through setStatus, affects only the first row's icon, and is read at
 * bind time.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.adapter.CustomArrayAdapter;
import com.torbenia.wwdz.ui.order.model.LogisticsModel;
import com.torbenia.wwdz.view.MyViewHolder;

public class LogisticsAdapter extends CustomArrayAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A null or empty value skips the icon choice for the first row.
     */
    private String status;

    public LogisticsAdapter(){
        super(R.layout.item_logistics);
    }

    @Override
    public MyViewHolder createViewHolder(ViewGroup group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 9650,
                new Class[]{ViewGroup.class}, MyViewHolder.class);
        if (result.isSupported) {
            return (MyViewHolder) result.result;
        }
        return new MyViewHolder(group);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object object, int position) {
        // Items must be LogisticsModel.Logist, or this cast throws.
        bindLogist((MyViewHolder) holder, (LogisticsModel.Logist) object, position);
    }

    public void bindLogist(MyViewHolder holder, LogisticsModel.Logist logist, int position){
        if (PatchProxy.proxy(new Object[]{holder, logist, new Integer(position)}, this, changeQuickRedirect, false, 9651,
                new Class[]{MyViewHolder.class, LogisticsModel.Logist.class, int.class}, void.class).isSupported) {
            return;
        }
        // The row's views are looked up on every bind, not cached in the holder.
        View logistics = holder.findViewById(R.id.v_logistics);
        View logisticsOval = holder.findViewById(R.id.v_logistics_oval);
        View logisticsLine = holder.findViewById(R.id.v_logistics_line);
        ImageView logisticsImage = (ImageView) holder.findViewById(R.id.v_logistics_image);
        TextView logisticsContent = (TextView) holder.findViewById(R.id.tv_logistics_content);
        TextView logisticsTime = (TextView) holder.findViewById(R.id.tv_logistics_time);
        View headerLine = holder.findViewById(R.id.v_logistics_line_header);
        logisticsContent.setText(logist.getContext());
        logisticsTime.setText(logist.getFtime());
        // Position 0 is tested first, so a one-item list is drawn as a first row and never reaches
        // the last-row branch.
        if(position == 0){
            logistics.setVisibility(View.VISIBLE);
            headerLine.setVisibility(View.GONE);
            logisticsImage.setVisibility(View.VISIBLE);
            logisticsOval.setVisibility(View.INVISIBLE);
            logisticsLine.setVisibility(View.VISIBLE);
            // Status values 0, 1 and 2 pick the doing, done and error drawables; any other value
            // leaves whatever image the row already had.
            if(!TextUtils.isEmpty(status)){
                switch (status){
                    case "0":
                        logisticsImage.setImageResource(R.drawable.icon_logistics_doing);
                        break;
                    case "1":
                        logisticsImage.setImageResource(R.drawable.icon_logistics_done);
                        break;
                    case "2":
                        logisticsImage.setImageResource(R.drawable.icon_logistics_error);
                        break;
                }
            }
            logisticsContent.setTextColor(Color.BLACK);
        }else if(position == getItemCount()-1){
            logistics.setVisibility(View.GONE);
            headerLine.setVisibility(View.VISIBLE);
            logisticsImage.setVisibility(View.GONE);
            logisticsOval.setVisibility(View.VISIBLE);
            logisticsLine.setVisibility(View.INVISIBLE);
            logisticsContent.setTextColor(logisticsContent.getContext().getResources().getColor(R.color.color_B4B4B4));
        }else{
            logistics.setVisibility(View.GONE);
            headerLine.setVisibility(View.VISIBLE);
            logisticsImage.setVisibility(View.GONE);
            logisticsOval.setVisibility(View.VISIBLE);
            logisticsLine.setVisibility(View.VISIBLE);
            logisticsContent.setTextColor(logisticsContent.getContext().getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * Only stores the value; rows bound afterwards read it, and rows already on screen are not
     * redrawn by this call.
     */
    public void setStatus(String status){
        this.status = status;
    }
}
