/*
 * Renders a single free-text filter bound to the group's first FilterModel. The field shows the
 * stored value and hint, and every text change clears the group's selection map and reports the
 * whole text for that model. The watcher is recreated on each bind after the previous one is
 * removed.
 */
package com.torbenia.wwdz.view.filterview.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.filterview.FilterAdapter;
import com.torbenia.wwdz.view.filterview.model.FilterModel;

import java.util.List;

public class InputOneViewHolder extends FilterViewHolder {

    private final EditText input;

    private TextWatcher textWatcher;

    public InputOneViewHolder(@NonNull View itemView) {
        super(itemView);
        this.input = (EditText) itemView.findViewById(R.id.input);
    }

    public static InputOneViewHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_input_one,
                parent, false);
        return new InputOneViewHolder(view);
    }

    @Override
    public void bindContent() {
        // Removes the watcher from an earlier bind, so the setText below does not report the
        // restored value and watchers do not pile up on a recycled row.
        if (textWatcher != null) {
            this.input.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }
        List<FilterModel> filterModels = this.filterGroup.getFilterModelList();
        if (filterModels == null || filterModels.size() == 0) {
            return;
        }
        final FilterModel filterModel = filterModels.get(0);
        String value = FilterAdapter.getSelectValue(filterGroup, filterModel);
        String paramKey = filterModel.getParamKey();
        this.input.setHint(filterModel.getHint());
        this.input.setText(value);
        this.input.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Each change starts from an empty map, so no earlier choice in this group stays
                // beside the new text.
                filterGroup.getSelectValueMap().clear();
                notifyValueChanged(filterModel, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
