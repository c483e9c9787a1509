/*
 * Renders preset values as chips and keeps one chip highlighted. A tap reports the chip's string
 * to the OnSelectListener, then stores the tapped position and rebinds every row. setData then
 * paints the highlight on the new chip and clears it from the old one. unitType decides how each
 * value is decorated with a currency sign or a count suffix.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;

public class LiveRedPackageSelectAdapter extends RecyclerArrayAdapter<String> {
    /**
     * Evaluated when the adapter is built, so it holds the item count at that moment minus one. A
     * position that matches no row leaves every chip unhighlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition = getCount() - 1;
    private OnSelectListener selectListener;

    private int unitType;

    public LiveRedPackageSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectViewHolder(parent);
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Rebinds the whole list because both the previously selected chip and the new one need
     * repainting.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * 设置单位的类型
     *
     * @param unitType 10:¥，20:个，其他：无单位
     */
    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    class SelectViewHolder extends BaseViewHolder<String> {

        private final TextView textView;

        SelectViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_red_package_select);
            textView = $(R.id.textView);
        }

        /**
         * The listener is notified before the highlight moves. With no listener set, the highlight
         * still moves.
         */
        private void onItemClick(String data, View view) {
            if (selectListener != null) {
                selectListener.onSelect(data);
            }

            setSelectedPosition(getDataPosition());
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(String data) {
            int bgId, textColor;
            if (selectedPosition == getDataPosition()) {
                bgId = R.drawable.shape_r20_white_solid_red_stroke;
                textColor = Color.parseColor("#FFEA3131");
            } else {
                bgId = R.drawable.shape_r20_gradient_ffffff_to_f7f7f7;
                textColor = Color.parseColor("#FF1E1E1E");
            }
            textView.setBackgroundResource(bgId);
            textView.setTextColor(textColor);

            // Null or empty data prints as nothing. With unitType 10, "50" shows "¥50". With
            // unitType 20, "3" shows "3个", and null shows just "个".
            if (unitType == 10) {
                textView.setText("¥" + (!TextUtils.isEmpty(data) ?
                        data :
                        ""));
            } else if (unitType == 20) {
                textView.setText((!TextUtils.isEmpty(data) ?
                        data :
                        "") + "个");
            } else {
                textView.setText(!TextUtils.isEmpty(data) ?
                        data :
                        "");
            }

            textView.setOnClickListener(v -> {
                onItemClick(data, v);
            });

        }
    }

    public interface OnSelectListener {
        void onSelect(String data);
    }
}
