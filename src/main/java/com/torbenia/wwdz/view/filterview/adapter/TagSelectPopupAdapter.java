/*
 * Binds required-attribute detail items as grid cells for the multi-select tag popup. Each cell
 * shows the detail's value, colored with one resource when selected and another when not, and the
 * check icon appears only for selected items. The selected flag is read on every bind, so toggling
 * it and notifying the item is enough to redraw the cell.
 */
package com.torbenia.wwdz.view.filterview.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.MixtureLayoutClassifyActionBarModel;
import com.torbenia.wwdz.util.ViewUtils;

public class TagSelectPopupAdapter extends BaseRecyclerArrayAdapter<MixtureLayoutClassifyActionBarModel.RequiredAttributesBean.AttributeDetail> {
    /**
     * Kept so the view holder can resolve color resources.
     */
    private Context context;

    public TagSelectPopupAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(parent);
    }

    private class TagViewHolder extends BaseViewHolder<MixtureLayoutClassifyActionBarModel.RequiredAttributesBean.AttributeDetail> {
        private final ImageView checkIcon;
        private final TextView tagText;

        public TagViewHolder(ViewGroup parent) {
            // Inflates item_requred_pop and looks up the icon and text once, so each bind does no
            // view lookups.
            super(parent, R.layout.item_requred_pop);
            checkIcon = $(R.id.check_icon);
            tagText = $(R.id.tag_text);
        }

        @Override
        public void setData(MixtureLayoutClassifyActionBarModel.RequiredAttributesBean.AttributeDetail data) {
            super.setData(data);
            // Any exception thrown while binding is caught and its stack trace printed, so one
            // failing item does not stop other cells from binding.
            try {
                tagText.setText(data.getValue());
                int textColor = data.isSelected() ? context.getResources().getColor(R.color.color_FF4D23) :
                        context.getResources().getColor(R.color.color_333333);
                tagText.setTextColor(textColor);
                ViewUtils.setVisible(checkIcon, data.isSelected());
                // The text is always made visible, whatever state the recycled view was left in.
                ViewUtils.setVisible(tagText,true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
