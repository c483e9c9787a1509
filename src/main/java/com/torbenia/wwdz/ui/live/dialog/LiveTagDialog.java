/*
 * Bottom dialog for choosing live-room tags in two levels: a horizontal list of tag groups and a
 * vertical list of the chosen group's tags. newInstance stores the model in the arguments.
 * initDialog works on the object GsonUtil.cloneObject returns and fills both lists from its
 * groups. It keeps one flat list of selected tags across all groups, seeded from the last
 * selection. Confirming writes that list and the groups back into the model and hands the model to
 * the listener. initDialog registers the dialog with LiveAppDialogManager and dismiss unregisters
 * it.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.adapter.LiveTagPrimaryAdapter;
import com.torbenia.wwdz.ui.live.adapter.LiveTagSecondAdapter;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveAppDialogManager;
import com.torbenia.wwdz.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveTagDialog extends BaseDialogFragment {

    /**
     * Receives the updated model when the user confirms; it is not called on cancel.
     */
    public interface OnTagConfirmListener {
        void onConfirm(DoPushModel tagModel);
    }

    public static LiveTagDialog newInstance(DoPushModel doPushModel) {

        Bundle args = new Bundle();
        args.putParcelable("room_tag_model_key", doPushModel);

        LiveTagDialog fragment = new LiveTagDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(2131300051)
    RecyclerView rvPrimary;
    @BindView(2131300053)
    RecyclerView rvSecond;
    private LiveTagPrimaryAdapter primaryAdapter;
    private LiveTagSecondAdapter secondAdapter;

    private DoPushModel model;
    /**
     * Selected tags across every group, in the order they were picked; tags from the last
     * selection and from the group lists are matched only by tag id.
     */
    private List<DoPushModel.LiveRoomTagVO> selectedTags;
    /**
     * Group whose tags fill the second list; its selected count is updated on each selection
     * change.
     */
    private DoPushModel.LiveRoomGroupTagInfo selectedGroup;
    private List<DoPushModel.LiveRoomGroupTagInfo> tagGroups;
    private OnTagConfirmListener confirmListener;

    /**
     * Calls dismissAllowingStateLoss only while the dialog is attached to a fragment manager, but
     * always unregisters from LiveAppDialogManager, so it stays paired with the addDialog in
     * initDialog even when setup closes early.
     */
    @Override
    public void dismiss() {
        if(getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
        LiveAppDialogManager.getInstance().removeDialog(this);
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_live_tag);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if(window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            window.setWindowAnimations(R.style.NoAnimDialogFragment);
            window.setAttributes(params);
        }
        return dialog;
    }

    @Override
    protected void initDialog(Bundle savedInstanceState) {
        // Registered before any early exit; every exit path below goes through dismiss, which
        // unregisters the dialog.
        LiveAppDialogManager.getInstance().addDialog(this);
        if(getArguments()!= null) {
            model = (DoPushModel) GsonUtil.cloneObject(getArguments().getParcelable("room_tag_model_key"));
            selectedTags = new ArrayList<>();
            tagGroups = new ArrayList<>();
            // With no groups there is nothing to show, so the dialog closes at once.
            if(model == null || model.getTagGroupList() == null || model.getTagGroupList().isEmpty()) {
                LiveTagDialog.this.dismiss();
                return;
            }
            selectedTags.addAll(model.getLastTimeSelectedTagList());
            tagGroups.addAll(model.getTagGroupList());
            List<DoPushModel.LiveRoomTagVO> secondTags;
            // The first group starts selected, so its tags fill the second list and its limits
            // apply.
            selectedGroup = tagGroups.get(0);
            secondTags = selectedGroup.getSubTagList();


            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
            layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
            rvPrimary.setLayoutManager(layoutManager1);
            primaryAdapter = new LiveTagPrimaryAdapter(getContext());
            rvPrimary.setAdapter(primaryAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvSecond.setLayoutManager(layoutManager);
            secondAdapter = new LiveTagSecondAdapter(getContext());
            rvSecond.setAdapter(secondAdapter);

            primaryAdapter.addAll(tagGroups);

            // Limits come from the group's current selected count and its upper limit; they are
            // set before the items are added and reset on each group switch.
            secondAdapter.setSelectLimits(selectedGroup.getSelectedNum(), selectedGroup.getSubUpperLimit());
            secondAdapter.addAll(secondTags);

            // Switching groups redraws the first list's highlighting and replaces the second
            // list's contents and limits; selections made in other groups stay in selectedTags.
            primaryAdapter.setItemClickListener(new LiveTagPrimaryAdapter.ItemClickListener() {
                @Override
                public void onItemClick(DoPushModel.LiveRoomGroupTagInfo item) {
                    selectedGroup = item;
                    primaryAdapter.notifyDataSetChanged();

                    secondAdapter.clear();
                    secondAdapter.setSelectLimits(selectedGroup.getSelectedNum(), selectedGroup.getSubUpperLimit());
                    secondAdapter.addAll(item.getSubTagList());
                }
            });

            // Keeps selectedTags and the group's count in step with the second list. Deselecting
            // removes the first stored tag with the same id, and selecting appends the adapter's
            // item. The count is then read back from the adapter and the first list is redrawn to
            // show it.
            secondAdapter.setSelectListener(new LiveTagSecondAdapter.SelectListener() {
                @Override
                public void onSelectChanged(boolean select, DoPushModel.LiveRoomTagVO item) {
                    if(!select) {
                        if(selectedTags != null) {
                            DoPushModel.LiveRoomTagVO cancelItem = null;
                            for (int i = 0; i < selectedTags.size(); i++) {
                                DoPushModel.LiveRoomTagVO vo = selectedTags.get(i);
                                if (vo.getTagId() == item.getTagId()) {
                                    cancelItem = vo;
                                    break;
                                }
                            }
                            if (cancelItem != null) {
                                selectedTags.remove(cancelItem);
                            }
                        } else {
                            return;
                        }
                    } else {
                        selectedTags.add(item);
                    }
                    selectedGroup.setSelectedNum(secondAdapter.getSelectedCount());
                    primaryAdapter.notifyDataSetChanged();
                }
            });
        } else {
            LiveTagDialog.this.dismiss();
        }
    }

    public void setConfirmListener(OnTagConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * The first id closes without saving. The second writes the selection and groups into the
     * model, passes the model to the listener if one is set, and closes; with no listener the
     * model is left unchanged.
     */
    @OnClick({2131301928, 2131301926})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view2131301928:
                LiveTagDialog.this.dismiss();
                break;

            case R.id.view2131301926:
                if(confirmListener != null) {
                    model.setLastTimeSelectedTagList(selectedTags);
                    model.setTagGroupList(tagGroups);
                    confirmListener.onConfirm(model);
                }
                LiveTagDialog.this.dismiss();
                break;
        }
    }
}
