package com.torbenia.wwdz.ui.im.subaccount.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.EmployeeJobModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Checkbox list of jobs. The selection is tracked as codes, which decide the checked state and from
 * which the reported display values are derived over all jobs of the adapter.
 */
public class JobSelectAdapter extends RecyclerArrayAdapter<EmployeeJobModel> {
    private List<String> selectedCodes = new ArrayList<>();
    private SelectionChangedListener listener;

    public JobSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new JobViewHolder(parent);
    }

    /**
     * setSelectedCodes does not stop duplicate codes, so both getters collapse repeats. The HashSet
     * does not keep selection order.
     */
    public List<String> getSelectedCodes() {
        // 去重
        HashSet<String> set = new HashSet<>(selectedCodes);
        return new ArrayList<>(set);
    }

    public List<String> getSelectedValues() {
        // 去重
        HashSet<String> set = new HashSet<>();
        for (EmployeeJobModel item : getAllData()) {
            if (!TextUtils.isEmpty(item.getCode()) && selectedCodes.contains(item.getCode())) {
                set.add(item.getValue());
            }
        }
        return new ArrayList<>(set);
    }

    /**
     * A null or empty input becomes a fresh list. Otherwise the caller's list itself is kept, so
     * later toggles add to and remove from that same list object.
     */
    public void setSelectedCodes(List<String> selectedCodes) {
        if (selectedCodes == null || selectedCodes.size() <= 0) {
            this.selectedCodes = new ArrayList<>();
        } else {
            this.selectedCodes = selectedCodes;
        }
    }

    public void setOnSelectionChangedListener(SelectionChangedListener listener) {
        this.listener = listener;
    }

    public interface SelectionChangedListener {
        void onSelectionChanged();
    }

    class JobViewHolder extends BaseViewHolder<EmployeeJobModel> {
        private final CheckBox checkBox;

        JobViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_employee_job);
            checkBox = $(R.id.cb_job);
        }

        @SuppressLint({"SetTextI18n", "NewApi"})
        @Override
        public void setData(EmployeeJobModel data) {
            checkBox.setText(data.getValue());
            // detach the listener of a recycled binding so setChecked does not report for the previous item
            checkBox.setOnCheckedChangeListener(null);
            // A row with an empty code is always shown unchecked and never counts as selected.
            if (selectedCodes != null && selectedCodes.size() > 0 && !TextUtils.isEmpty(data.getCode())) {
                checkBox.setChecked(selectedCodes.contains(data.getCode()));
            } else {
                checkBox.setChecked(false);
            }
            // Attached only after setChecked, so restoring the state above does not count as a
            // user toggle.
            checkBox.setOnCheckedChangeListener((button, isChecked) -> onCheckChanged(data, button, isChecked));
        }

        /**
         * Toggles on rows without a code change no selection, but the listener is still notified.
         */
        private void onCheckChanged(EmployeeJobModel data, CompoundButton button, boolean isChecked) {
            if (!TextUtils.isEmpty(data.getCode())) {
                if (isChecked) {
                    selectedCodes.add(data.getCode());
                } else {
                    selectedCodes.remove(data.getCode());
                }
            }

            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
    }
}
