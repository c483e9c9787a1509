/*
 * Shows a consignment's shop services as check boxes and keeps the ids of the chosen ones in
 * selectedServiceIds. Binding a row adds its id when the service is default-selected or required,
 * and required services are locked in the checked state. Later taps add or remove ids through the
 * check-change handler. Only clearSelection empties the list. So getSelectedServiceIds reflects
 * only the rows bound or tapped since the last clear.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.live.model.ConsignMentEditModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ConsignmentShopServiceAdapter extends RecyclerArrayAdapter<ConsignMentEditModel.ItemServiceShowVOSBean> {
    /**
     * Ids enter this list when a row binds or its box is ticked. A row that was never bound has
     * not added its default or required id.
     */
    private final List<String> selectedServiceIds = new ArrayList<>();

    public ConsignmentShopServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(parent);
    }

    /**
     * Does not rebind rows. Rows shown afterwards add their default and required ids again on
     * their next bind.
     */
    public void clearSelection() {
        selectedServiceIds.clear();
    }

    public List<String> getSelectedServiceIds() {
        // The HashSet drops any duplicates. The ids come back in hash order, not in the order they
        // were picked.
        return new ArrayList<>(new HashSet<>(selectedServiceIds));
    }

    class ServiceViewHolder extends BaseViewHolder<ConsignMentEditModel.ItemServiceShowVOSBean> {
        private final CheckBox checkBox;

        ServiceViewHolder(ViewGroup parent) {
            super(parent, 2131493183);
            checkBox = $(2131296773);
        }

        @Override
        public void setData(ConsignMentEditModel.ItemServiceShowVOSBean data) {
            // With two or more services the boxes alternate sides by data position: position 0
            // goes left, 1 right, 2 left, and so on. A single service is placed on the right. With
            // no rows the layout params stay untouched.
            if (getCount() > 1) {
                int dataPosition = getDataPosition();
                FrameLayout.LayoutParams layoutParams =
                        (FrameLayout.LayoutParams) checkBox.getLayoutParams();
                if (dataPosition % 2 == 0) {
                    layoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                } else if (dataPosition % 2 == 1) {
                    layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER;
                }
                checkBox.setLayoutParams(layoutParams);
            } else if (getCount() == 1) {
                FrameLayout.LayoutParams layoutParams =
                        (FrameLayout.LayoutParams) checkBox.getLayoutParams();
                layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER;
                checkBox.setLayoutParams(layoutParams);
            }

            // The old listener is removed before setChecked. Otherwise restoring a recycled box
            // would fire the previous row's handler and change selectedServiceIds.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(data.isDefaultSelected());
            // The contains check keeps a row that is bound again, for example after scrolling,
            // from adding its id twice.
            if (data.isDefaultSelected()
                    && !selectedServiceIds.contains(data.getServiceId())) {
                selectedServiceIds.add(data.getServiceId());
            }
            // Required services are forced checked and disabled, so the user cannot untick them.
            // This also overrides a false default from the line above.
            if (data.isRequiredSelected()) {
                // 是否必选
                checkBox.setEnabled(false);
                checkBox.setChecked(true);
                if (!selectedServiceIds.contains(data.getServiceId())) {
                    selectedServiceIds.add(data.getServiceId());
                }
            } else {
                checkBox.setEnabled(true);
            }
            checkBox.setText(data.getName());
            // Attached only after all the code-driven changes, so only user taps reach
            // onCheckedChanged.
            checkBox.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> onCheckedChanged(data, buttonView, isChecked));
        }

        private void onCheckedChanged(
                ConsignMentEditModel.ItemServiceShowVOSBean data, CompoundButton buttonView, boolean isChecked) {
            // A service with a null or empty id is never recorded by a tap. The contains check
            // keeps repeated ticks to a single entry.
            if (!TextUtils.isEmpty(data.getServiceId())) {
                if (isChecked) {
                    if (!selectedServiceIds.contains(data.getServiceId())) {
                        selectedServiceIds.add(data.getServiceId());
                    }
                } else {
                    // Removes one occurrence of the id, which is the only one, since ids are added
                    // only after a contains check.
                    selectedServiceIds.remove(data.getServiceId());
                }
            }
        }
    }
}
