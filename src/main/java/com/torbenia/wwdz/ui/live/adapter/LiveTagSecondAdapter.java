/*
 * Lists second-level live tags, each with a check box, and caps how many can be selected within
 * one first-level group. setSelectLimits seeds the running count and the cap. Each row tap flips
 * the tag's selection, adjusts the count and reports the change to the select listener, while a
 * full cap blocks new selections with a dialog. The info icon opens the tag's description in a
 * dialog.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.ViewUtils;

public class LiveTagSecondAdapter extends RecyclerArrayAdapter<DoPushModel.LiveRoomTagVO> {

    private SelectListener selectListener;

    /**
     * Running number of selected tags in the current group; it is seeded by setSelectLimits and
     * changed on each accepted tap.
     */
    private int selectedCount;
    private int maxSelectCount;

    public LiveTagSecondAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagSecondHolder(parent);
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Both values start at 0. Without this call the cap of 0 equals the count of 0, so any tap on
     * an unchecked tag shows the limit dialog.
     */
    public void setSelectLimits(int selectedCount, int maxSelectCount) {
        this.selectedCount = selectedCount;
        this.maxSelectCount = maxSelectCount;
    }

    private class TagSecondHolder extends BaseViewHolder<DoPushModel.LiveRoomTagVO> {

        private final TextView nameView;
        private final ImageView infoIcon;
        private final CheckBox checkBox;
        private final RelativeLayout rootLayout;

        TagSecondHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_tag_second);
            nameView = $(2131301925);
            infoIcon = $(R.id.info_icon);
            checkBox = $(R.id.select_state);
            rootLayout = $(2131300054);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(DoPushModel.LiveRoomTagVO data) {
            super.setData(data);
            nameView.setText(data.getTagName());
            // The check state is read from the model, so recycled rows show each tag's own state.
            checkBox.setChecked(data.isSelected());
            // The info icon shows only when the tag has a non-empty description.
            ViewUtils.setVisible(infoIcon, !TextUtils.isEmpty(data.getTagDesc()));
            infoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialog dialog = CommonDialog.newInstance();
                    dialog.setTitle("标签说明");
                    dialog.setBodyText(data.getTagDesc());
                    dialog.setRightButtonText("我知道了");
                    dialog.showDialog(getContext());
                }
            });
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing: there is no toggle and no count
                    // change.
                    if (selectListener != null) {
                        // Only new selections are blocked once the count equals the cap;
                        // unchecking is always allowed. With a cap of 3 and a count of 3, tapping
                        // an unchecked row shows the dialog, while tapping a checked one lowers
                        // the count to 2.
                        if (!checkBox.isChecked() && selectedCount == maxSelectCount) {
                            CommonDialog dialog = CommonDialog.newInstance();
                            dialog.setBodyText("同一个一级类目下最多选择" + maxSelectCount + "个二级类目");
                            dialog.setRightButtonText("我知道了");
                            dialog.showDialog(getContext());
                            return;
                        }
                        //点击整个layout，整个layout都应该相应点击事件
                        checkBox.setChecked(!checkBox.isChecked());
                        data.setSelected(checkBox.isChecked());
                        //记录一二级类目，选中的个数
                        selectedCount = data.isSelected() ? selectedCount + 1 : selectedCount - 1;
                        selectListener.onSelectChanged(checkBox.isChecked(), data);
                    }
                }
            });
        }
    }

    public interface SelectListener {
        void onSelectChanged(boolean isChecked, DoPushModel.LiveRoomTagVO data);
    }

}
