/*
 * Binds a time-range filter group: a name, an optional tip icon, two date fields for the lower and
 * upper bound, and a row of preset tags. All of these are driven by the first model in the group's
 * list. Tapping a date field opens a date picker; the chosen date is shown as text, reported as
 * whole seconds since the epoch, and clears any preset tag that was selected. Tapping a preset
 * clears both date texts and the group's selection map, then reports that tag's value.
 * selectedTagIndex is shared by both paths so each date callback knows whether a preset must be
 * undone.
 */
package com.torbenia.wwdz.view.filterview.viewholder;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.FlowLayout;
import com.torbenia.wwdz.view.filterview.FilterAdapter;
import com.torbenia.wwdz.view.filterview.model.FilterModel;
import com.torbenia.wwdz.view.wheelview.DateDialogFragment;

import java.util.Date;
import java.util.List;

public class TimeLimitViewHolder extends FilterViewHolder {
    private final TextView nameText;
    private final ImageView tipIcon;
    final TextView maxText;
    final TextView minText;
    private final FlowLayout tagLayout;
    private List<FilterModel> tagModels;
    /**
     * -1 means no preset tag is selected. bindContent sets it from the group's stored selection,
     * and tag clicks and date picks keep it current.
     */
    int selectedTagIndex = -1;

    public TimeLimitViewHolder(@NonNull View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.tv_name);
        tipIcon = itemView.findViewById(R.id.iv_icon_tip);
        maxText = itemView.findViewById(R.id.tv_max_text);
        minText = itemView.findViewById(R.id.tv_min_text);
        tagLayout = itemView.findViewById(R.id.tl_layout_tag);

    }

    /**
     * Marks only the tag at the given index as selected; -1, or any index past the end, deselects
     * all tags. Each tag is a ViewGroup wrapping one TextView.
     */
    final void selectTagIndex(int index) {
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            TextView child = (TextView) ((ViewGroup) tagLayout.getChildAt(i)).getChildAt(0);
            if (index == i) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }

    public static TimeLimitViewHolder create(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.rent_filter_time_limit, parent, false);
        return new TimeLimitViewHolder(itemView);
    }

    /**
     * min时间限制
     */
    class MinLimitClickListener implements View.OnClickListener {
        final FilterModel model;

        MinLimitClickListener(FilterModel model) {
            this.model = model;
        }

        class MinLimitDateCallback implements DateDialogFragment.OnDateSelectListener {
            @Override
            public void onDateSelected(String selectedTime) {
                // The new lower bound is checked against the current upper-bound text, and the
                // text is set before the group is notified.
                if (isRangeValid(selectedTime, maxText.getText().toString())) {
                    minText.setText(selectedTime);
                    Date minDate = WwdzDateUtils.parseDate(selectedTime, "yyyy-MM-dd HH:mm");
                    // A date pick replaces a preset: the tag is deselected and the whole selection
                    // map is cleared, but only if a tag was selected.
                    if (selectedTagIndex > -1) {
                        selectTagIndex(-1);
                        filterGroup.getSelectValueMap().clear();
                        selectedTagIndex = -1;
                    }
                    // The parsed date is sent as seconds, so 1600000000123 ms becomes "1600000000"
                    // by integer division. Text that does not parse is shown but not reported.
                    if (minDate != null) {
                        notifyValueChanged(model, minDate.getTime() / 1000 + "");
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The picker opens on the field's current text, or at time 0 when the field is empty.
            showDatePicker(new MinLimitDateCallback(), minText.getText().toString());
        }
    }

    /**
     * max时间限制
     */
    class MaxLimitClickListener implements View.OnClickListener {

        final FilterModel model;

        MaxLimitClickListener(FilterModel model) {
            this.model = model;
        }

        class MaxLimitDateCallback implements DateDialogFragment.OnDateSelectListener {

            @Override
            public void onDateSelected(String selectedTime) {
                // Mirrors the lower-bound callback with the arguments swapped, so the stored lower
                // bound is passed as the start.
                if (isRangeValid(minText.getText().toString(), selectedTime)) {
                    maxText.setText(selectedTime);
                    Date maxDate = WwdzDateUtils.parseDate(selectedTime, "yyyy-MM-dd HH:mm");
                    if (selectedTagIndex > -1) {
                        selectTagIndex(-1);
                        filterGroup.getSelectValueMap().clear();
                        selectedTagIndex = -1;
                    }
                    if (maxDate != null) {
                        notifyValueChanged(model, maxDate.getTime() / 1000 + "");
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            showDatePicker(new MaxLimitDateCallback(), maxText.getText().toString());
        }
    }

    /**
     * 目前不校验时间范围，始终返回 true
     */
    final boolean isRangeValid(String startText, String endText) {
        return true;
    }

    final void showDatePicker(DateDialogFragment.OnDateSelectListener callback, String currentValue) {
        // The selectable range runs from a fixed earliest date to the moment the picker opens.
        Date minDate = WwdzDateUtils.parseDate("2019-01-01 00:00", "yyyy-MM-dd HH:mm");
        Date maxDate = new Date();
        // Stays 0 when the field is empty or its text does not parse in the yyyy-MM-dd HH:mm
        // format.
        long currentDefaultTime = 0;
        if (!TextUtils.isEmpty(currentValue)) {
            Date date = WwdzDateUtils.parseDate(currentValue, "yyyy-MM-dd HH:mm");
            if (date != null) {
                currentDefaultTime = date.getTime();
            }
        }

        DateDialogFragment dateFragment = DateDialogFragment.newInstance(minDate.getTime(), maxDate.getTime());
        dateFragment.setInitialTime(currentDefaultTime);
        // This cast requires the item view's context to be an Activity; the platform
        // FragmentManager, not the support one, hosts the dialog.
        FragmentManager fragmentManager = ((Activity) maxText.getContext()).getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dateFragment, "DateDialogFragment");
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the cost of that transaction being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        dateFragment.setListener(callback);
    }

    @Override
    public void bindContent() {
        // Reset before the tags are rebuilt; the loop below sets it again if the stored selection
        // matches a tag.
        selectedTagIndex = -1;

        nameText.setText(filterGroup.getName());

        // A tip resource id of 0 hides the icon.
        if (filterGroup.getTipResId() == 0) {
            tipIcon.setVisibility(View.GONE);
        } else {
            tipIcon.setVisibility(View.VISIBLE);
            tipIcon.setBackgroundResource(filterGroup.getTipResId());
        }

        final List<FilterModel> timeLimitModel = filterGroup.getFilterModelList();
        if (timeLimitModel != null && timeLimitModel.size() != 0) {
            // Only the first model is read. It carries the min and max models, the tag list and
            // the description.
            FilterModel model = timeLimitModel.get(0);
            FilterModel minModel = model.getMinLimit();
            FilterModel maxModel = model.getMaxLimit();

            //时间限制处理
            if (minModel != null) {
                minText.setHint(minModel.getHint());
                String paramKey = minModel.getParamKey();
                // Restores each bound's previously chosen text from the group's stored selection.
                String value = FilterAdapter.getSelectValue(filterGroup, minModel);
                minText.setText(value);
            }

            if (maxModel != null) {
                maxText.setHint(maxModel.getHint());
                String paramKey = maxModel.getParamKey();
                String value = FilterAdapter.getSelectValue(filterGroup, maxModel);
                maxText.setText(value);
            }

            //标签处理
            tagLayout.removeAllViews();
            // The old tag views were removed just above, so rebinding does not add duplicates.
            tagModels = model.getTagList();
            if (tagModels != null && tagModels.size() > 0) {
                tagLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < tagModels.size(); i++) {
                    FilterModel tagModel = tagModels.get(i);
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.rent_filter_time_limit_item, null);
                    TextView childAt = (TextView) layout.getChildAt(0);
                    childAt.setBackground(childAt.getContext().getDrawable(tagModel.getBackgroundRes()));
                    String value = FilterAdapter.getSelectValue(filterGroup, tagModel);
                    // The tag whose value equals the stored selection is marked and its position
                    // kept; if several match, the last one wins.
                    if (tagModel.getValue().equals(value)) {
                        selectedTagIndex = i;
                        childAt.setSelected(true);
                    } else {
                        childAt.setSelected(false);
                    }
                    childAt.setText(tagModel.getHint());
                    // The position is stored on the view so the click handler can find its model.
                    childAt.setTag(i);
                    childAt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (int) v.getTag();
                            selectedTagIndex = index;
                            selectTagIndex(index);
                            // A preset replaces any date range: both texts are cleared and the
                            // selection map emptied before the tag's value is reported.
                            maxText.setText("");
                            minText.setText("");
                            filterGroup.getSelectValueMap().clear();
                            notifyValueChanged(tagModels.get(index), tagModels.get(index).getValue());
                        }
                    });
                    tagLayout.addView(layout);
                }
            } else {
                tagLayout.setVisibility(View.GONE);
            }

            // Each field gets a listener bound to its own model, so a picked date is reported
            // under that model.
            minText.setOnClickListener(new MinLimitClickListener(minModel));

            maxText.setOnClickListener(new MaxLimitClickListener(maxModel));

            //描述按钮
            if (getTipIconView() != null) {
                // With no description value the tip icon's click does nothing; otherwise it opens
                // a dialog showing the description with a single confirm button.
                if (model.getDesc() == null || TextUtils.isEmpty(model.getDesc().getValue())) {
                    getTipIconView().setOnClickListener(null);
                } else {
                    getTipIconView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonDialog commonDialog = CommonDialog.newInstance();
                            commonDialog.setBodyText(model.getDesc().getValue());
                            commonDialog.setRightButtonText("确定");
                            commonDialog.showDialog(itemView.getContext());
                        }
                    });
                }
            }
        }
    }
}
