/*
 * Shows a bottom dialog listing the room tags passed to newInstance, with an extra "不选择标签" (no
 * tag) entry placed first and the current tag handed to the adapter as the selection. Choosing a
 * row passes its position and tag to the listener set through setOnTagSelectedListener and then
 * closes the dialog. The close icon and a touch outside also close it, and dismiss releases the
 * adapter before the window goes away.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.live.adapter.SelectRoomTagAdapter;
import com.torbenia.wwdz.ui.live.model.DoPushModel;

import java.util.ArrayList;
import java.util.List;

public class SelectRoomTagDialog extends BaseDialogFragment {

    public static ChangeQuickRedirect patchRedirect;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.rv_room_tag_list)
    RecyclerView rvRoomTagList;

    private SelectRoomTagAdapter adapter;
    private List<DoPushModel.LiveRoomTagVO> tagList;
    /**
     * May be null when no tag is chosen yet; it is passed to the adapter unchanged.
     */
    private DoPushModel.LiveRoomTagVO selectedTag;

    /**
     * Must be set before a row is tapped, because onTagSelected calls it without a null check.
     */
    private SelectRoomTagAdapter.OnTagSelectListener tagSelectedListener;

    /**
     * tagList is cast to ArrayList for putParcelableArrayList, so a caller passing any other List
     * implementation gets a ClassCastException.
     */
    public static SelectRoomTagDialog newInstance(DoPushModel.LiveRoomTagVO selectTag, List<DoPushModel.LiveRoomTagVO> tagList) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{selectTag, tagList}, null, patchRedirect, true, 6844, new Class[]{DoPushModel.LiveRoomTagVO.class, List.class}, SelectRoomTagDialog.class);
        if (!patch.isSupported) {
            SelectRoomTagDialog fragment = new SelectRoomTagDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("select_room_tag_key", selectTag);
            bundle.putParcelableArrayList("room_tag_list_key", (ArrayList) tagList);
            fragment.setArguments(bundle);
            return fragment;
        }
        return (SelectRoomTagDialog) patch.result;
    }

    @Override
    public Dialog createDialog() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6845, new Class[0], Dialog.class);
        if (!patch.isSupported) {
            Dialog mWhiteDialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
            mWhiteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mWhiteDialog.setContentView(R.layout.fragment_dialog_live_select_room_tag);
            // Unlike the hour-rank dialog, a touch outside closes this one.
            mWhiteDialog.setCanceledOnTouchOutside(true);
            Window window = mWhiteDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // A full-width dialog on the bottom edge.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            return mWhiteDialog;
        }
        return (Dialog) patch.result;
    }

    @Override
    public void initDialog(Bundle bundle) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 6846, new Class[]{Bundle.class}, Void.TYPE);
        if (!patch.isSupported) {
            // Without arguments, selectedTag and tagList stay unset; a missing tag list dismisses
            // at once.
            if (getArguments() != null) {
                selectedTag = (DoPushModel.LiveRoomTagVO) getArguments().getParcelable("select_room_tag_key");
                List<DoPushModel.LiveRoomTagVO> list = getArguments().getParcelableArrayList("room_tag_list_key");
                if (list == null) {
                    dismiss();
                    return;
                }
                tagList = new ArrayList<>();
                // The default entry has tagId 0 and sits at index 0, so every caller tag is
                // shifted by one: the first tag in the list passed to newInstance reaches the
                // listener as position 1.
                DoPushModel.LiveRoomTagVO defaultTag = new DoPushModel.LiveRoomTagVO();
                defaultTag.setTagId(0L);
                defaultTag.setTagName("不选择标签");
                tagList.add(defaultTag);
                tagList.addAll(list);
            }
            adapter = new SelectRoomTagAdapter(getActivity());
            rvRoomTagList.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvRoomTagList.setAdapter(adapter);
            adapter.addAll(tagList);
            // The selection is given after the rows are added.
            adapter.setSelectedTag(selectedTag);

            adapter.setTagSelectedListener(new SelectRoomTagAdapter.OnTagSelectListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onTagSelected(int position, DoPushModel.LiveRoomTagVO tagVO) {
                    PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Integer(position), tagVO}, this, patchRedirect, false, 6849, new Class[]{Integer.TYPE, DoPushModel.LiveRoomTagVO.class}, Void.TYPE);
                    if (patch.isSupported) {
                        return;
                    }
                    // The outer listener is told first, then the dialog closes.
                    tagSelectedListener.onTagSelected(position, tagVO);
                    dismiss();
                }
            });
        }
    }

    @OnClick({R.id.iv_close})
    public void click(View view) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 6847, new Class[]{View.class}, Void.TYPE);
        if (!patch.isSupported) {
            dismiss();
        }
    }

    /**
     * Releases the adapter only if initDialog got far enough to create it, then closes with
     * dismissAllowingStateLoss while a fragment manager is attached.
     */
    @Override
    public void dismiss() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 6848, new Class[0], Void.TYPE);
        if (!patch.isSupported) {

            if (adapter != null){
                adapter.release();
            }

            if (getFragmentManager() != null) {
                super.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Receives the position and tag of the chosen row; position 0 is the added no-tag entry.
     */
    public void setOnTagSelectedListener(SelectRoomTagAdapter.OnTagSelectListener tagSelectedListener){
        this.tagSelectedListener = tagSelectedListener;
    }
}
