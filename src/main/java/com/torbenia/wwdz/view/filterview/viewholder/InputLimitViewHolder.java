/*
 * Renders a minimum/maximum range section: two text fields bound to the minLimit and maxLimit of
 * the group's first FilterModel, plus an optional row of preset tags from that model's tagList.
 * Typed text and preset tags exclude each other. Editing either field unhighlights any preset and
 * clears the group's selection map, while tapping a preset empties both fields and clears the map
 * before reporting the tag. Text watchers are detached whenever the code itself sets field text,
 * so only user edits reach the listener.
 */
package com.torbenia.wwdz.view.filterview.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.FlowLayout;
import com.torbenia.wwdz.view.filterview.FilterAdapter;
import com.torbenia.wwdz.view.filterview.model.FilterModel;

import java.util.List;

public class InputLimitViewHolder extends FilterViewHolder {

    private final EditText minInput;

    private final EditText maxInput;

    private final FlowLayout tagFlow;

    /**
     * Index of the highlighted preset, or -1 when none is highlighted. bindContent recomputes it
     * from the stored selection.
     */
    private int selectedTagIndex = -1;


    private final TextWatcher minWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // A preset was chosen, so typing replaces it: unhighlight all tags and drop the stored
            // preset before reporting the new minimum.
            if (selectedTagIndex > -1) {
                selectTag(-1);
                filterGroup.getSelectValueMap().clear();
                selectedTagIndex = -1;
            }
            List<FilterModel> filterModels = filterGroup.getFilterModelList();
            if (filterModels == null || filterModels.size() == 0) {
                return;
            }
            FilterModel filterModel = filterModels.get(0);
            FilterModel min = filterModel.getMinLimit();
            // Reports the nested min model with the full current text; e.g. typing 1, 0, 0 reports
            // "1", "10", then "100".
            notifyValueChanged(min, s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private final TextWatcher maxWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Same reset as the minimum field, so a preset never stays highlighted beside a typed
            // maximum.
            if (selectedTagIndex > -1) {
                selectTag(-1);
                filterGroup.getSelectValueMap().clear();
                selectedTagIndex = -1;
            }
            List<FilterModel> filterModels = filterGroup.getFilterModelList();
            if (filterModels == null || filterModels.size() == 0) {
                return;
            }
            FilterModel filterModel = filterModels.get(0);
            FilterModel max = filterModel.getMaxLimit();
            // Reports against the nested max model.
            notifyValueChanged(max, s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private List<FilterModel> tagModels;

    public InputLimitViewHolder(@NonNull View itemView) {
        super(itemView);
        this.maxInput = (EditText) itemView.findViewById(R.id.input_max);
        this.minInput = (EditText) itemView.findViewById(R.id.input_min);
        this.tagFlow = (FlowLayout) itemView.findViewById(R.id.fl_tag);
    }

    /**
     * Highlights only the tag at index; -1 matches no child and clears every highlight. Each child
     * must be a ViewGroup whose first child is the TextView, as inflated in bindContent.
     */
    private void selectTag(int index) {
        for (int i = 0; i < this.tagFlow.getChildCount(); i++) {
            ViewGroup group = (ViewGroup) this.tagFlow.getChildAt(i);
            TextView tagView = (TextView) group.getChildAt(0);
            tagView.setSelected(index == i);
        }
    }

    public static InputLimitViewHolder create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_input_limit, parent, false);
        return new InputLimitViewHolder(view);
    }

    @Override
    public void bindContent() {
        // Reset before rebinding. Only a tag whose value matches the stored selection sets it
        // again.
        this.selectedTagIndex = -1;
        List<FilterModel> filterModels = this.filterGroup.getFilterModelList();
        if (filterModels == null || filterModels.size() == 0) {
            return;
        }
        final FilterModel filterModel = filterModels.get(0);
        FilterModel min = filterModel.getMinLimit();
        FilterModel max = filterModel.getMaxLimit();
        // Detaches the watchers first so the setText calls below restore stored values without
        // firing them, which would clear the selection map.
        this.minInput.removeTextChangedListener(this.minWatcher);
        this.maxInput.removeTextChangedListener(this.maxWatcher);
        if (min != null) {
            this.minInput.setHint(min.getHint());
            String value = FilterAdapter.getSelectValue(filterGroup, min);
            this.minInput.setText(value);
        }
        if (max != null) {
            this.maxInput.setHint(max.getHint());
            String value = FilterAdapter.getSelectValue(filterGroup, max);
            this.maxInput.setText(value);
        }
        // Rebuilt from scratch on every bind, since the holder may be recycled for another group.
        this.tagFlow.removeAllViews();
        this.tagModels = filterModel.getTagList();
        if (this.tagModels != null && this.tagModels.size() > 0) {
            this.tagFlow.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.tagModels.size(); i++) {
                final FilterModel tag = this.tagModels.get(i);
                LinearLayout tagParent = (LinearLayout) LayoutInflater.from(this.itemView.getContext())
                        .inflate(R.layout.item_tag_filter_input, null);
                TextView tagView = (TextView) tagParent.getChildAt(0);
                tagView.setBackground(tagView.getContext().getDrawable(tag.getBackgroundRes()));
                String value = FilterAdapter.getSelectValue(filterGroup, tag);
                // If getSelectValue returns "0-100" for this tag, the tag whose value is "0-100"
                // is highlighted and its index remembered.
                if (tag.getValue().equals(value)) {
                    this.selectedTagIndex = i;
                    tagView.setSelected(true);
                } else {
                    tagView.setSelected(false);
                }
                tagView.setText(tag.getHint());
                // The index is stored on the view and read back on click.
                tagView.setTag(i);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final int index = (int) view.getTag();
                        selectedTagIndex = index;
                        selectTag(index);
                        // The fields are emptied with watchers detached. Otherwise the empty text
                        // would fire the watchers, which would unhighlight this tag and clear the
                        // map again.
                        minInput.removeTextChangedListener(minWatcher);
                        maxInput.removeTextChangedListener(maxWatcher);
                        maxInput.setText("");
                        minInput.setText("");
                        minInput.addTextChangedListener(minWatcher);
                        maxInput.addTextChangedListener(maxWatcher);
                        // Clears the map before reporting, so only the preset stays chosen for
                        // this group.
                        filterGroup.getSelectValueMap().clear();
                        notifyValueChanged(tagModels.get(index), tagModels.get(index).getValue());
                    }
                });
                this.tagFlow.addView(tagParent);
            }
        } else {
            this.tagFlow.setVisibility(View.GONE);
        }
        // Reattached only after all programmatic text is in place.
        this.minInput.addTextChangedListener(this.minWatcher);
        this.maxInput.addTextChangedListener(this.maxWatcher);
    }
}
