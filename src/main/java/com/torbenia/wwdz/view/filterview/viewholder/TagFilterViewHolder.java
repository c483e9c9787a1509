/*
 * Draws a single tag chip from a FilterModel, choosing its background and text color from the
 * model's checked flag.
 */
package com.torbenia.wwdz.view.filterview.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.filterview.model.FilterModel;

public class TagFilterViewHolder extends RecyclerView.ViewHolder {
    public TagFilterViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(FilterModel filterModel) {
        TextView tvTag = this.itemView.findViewById(R.id.tv_tag);
        tvTag.setText(filterModel.getHint());

        // Checked and unchecked chips use separate drawables and text colors.
        tvTag.setBackgroundResource(filterModel.isChecked() ? R.drawable.bg_filter_tag_selected : R.drawable.bg_filter_tag_unselected);
        tvTag.setTextColor(filterModel.isChecked() ? Color.parseColor("#FFFFFF") : Color.parseColor("#646A7D"));
    }
}
