/*
 * Shows a horizontal strip of tag chips and a drop-down popup for the chip that is tapped. setData
 * builds the adapter and sends each chip click to showPopup. showPopup toggles that chip's
 * selected flag, clears every other chip, and shows or dismisses the one shared TagPopupWindow.
 * Tags confirmed in the popup are written back into the chip's item and passed on to the listener
 * set through setTagSelectPopupWindowInterface. While attached, the view is on the event bus, so a
 * message with code 8091 closes the popup.
 */
package com.torbenia.wwdz.view.filterview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.MixtureLayoutClassifyActionBarModel.BlackGroundVOVOBean;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.MixtureLayoutClassifyActionBarModel.RequiredAttributesBean;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.filterview.adapter.TagSelectWindowAdapter;
import com.torbenia.wwdz.view.filterview.popup.TagPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * TagSelectWindowLayout
 * <p>
 * 标签弹窗布局
 */
public class TagSelectWindowLayout extends FrameLayout {
    private RecyclerView recyclerView;
    private TagSelectWindowAdapter adapter;
    /**
     * Created on the first showPopup and reused after that; its anchor offset is measured only at
     * that moment.
     */
    private TagPopupWindow popupWindow;
    private TagPopupWindow.Listener selectListener;
    /**
     * Kept from setData so the popup, which is built later, gets the same styling bean as the
     * adapter.
     */
    private BlackGroundVOVOBean blackGroundBean;

    public TagSelectWindowLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public TagSelectWindowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagSelectWindowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Registered at construction so onEvent receives event-bus messages while this view is
        // attached to a window.
        EventBusUtils.register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.view_tag_select_window, this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The spacing decoration is added only when the list has none, so the gap is never
        // doubled.
        if (recyclerView.getItemDecorationCount() == 0) {
            // 设置间距
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Uses the layout position so the gap stays right while items move; every chip
                    // after the first gets 8dp on its left.
                    if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() == 0) {
                        // 第一个不需要
                        return;
                    }
                    outRect.set(ViewUtil.dpToPx(8.0F), 0, 0, 0);
                }
            });
        }
    }

    /**
     * 隐藏弹窗
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置条目选中状态
     */
    public void setItemOpt(int position, boolean opt) {
        // Requires setData to have run and position to be a valid index; only the changed row is
        // redrawn.
        adapter.getData().get(position).setOpt(opt);
        adapter.notifyItemChanged(position);
    }

    /**
     * 设置数据
     */
    public void setData(List<RequiredAttributesBean> list, BlackGroundVOVOBean blackGroundBean) {
        this.blackGroundBean = blackGroundBean;
        // Each call replaces the adapter, so the chip selection flags live in the new list's
        // items, not in this view.
        adapter = new TagSelectWindowAdapter(list, blackGroundBean);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showPopup(position);
            }
        });
    }

    /**
     * 展示弹窗
     */
    public void showPopup(int position) {
        if (adapter == null){
            return;
        }
        // Posted so the work runs after the pending layout pass, when the list's bounds on screen
        // are known.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow == null) {
                    // The popup's vertical position comes from the bottom edge of the list's
                    // visible area on screen, measured only when the popup is created.
                    Rect rect = new Rect();
                    recyclerView.getGlobalVisibleRect(rect);
                    popupWindow = new TagPopupWindow(getContext(), rect.bottom, blackGroundBean);
                    popupWindow.setListener(new TagPopupWindow.Listener() {
                        @Override
                        public void onConfirm(int position, List<RequiredAttributesBean.AttributeDetail> selectList) {
                            if (selectListener != null) {
                                selectListener.onConfirm(position, selectList);
                            }
                            if (adapter != null){
                                // Stores the confirmed tags on the chip so that reopening it
                                // passes them back through setTags.
                                adapter.getData().get(position).setAttributeDetailList(selectList);
                            }
                        }
                    });
                }
                // Toggles the tapped chip and clears any other selected chip; for position -1 no
                // index matches, so every chip is cleared. Example: chip 2 open, tap chip 0: chip
                // 0 becomes selected, chip 2 is cleared, and the popup is refilled for chip 0.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        if (adapter.getData().get(position).isOpt()) {
                            // The dismiss listener is removed first; otherwise this dismiss would
                            // call showPopup(-1) and clear the toggle being made here.
                            popupWindow.setOnDismissListener(null);
                            popupWindow.dismiss();
                        }
                        setItemOpt(position, !adapter.getData().get(position).isOpt());
                    } else if (adapter.getData().get(i).isOpt()) {
                        setItemOpt(i, false);
                    }
                }
                // -1 comes from the dismiss listener and only clears the highlights, so nothing is
                // shown.
                if (position < 0) {
                    return;
                }
                if (adapter.getData().get(position).isOpt()) {
                    popupWindow.setTags(position, adapter.getData().get(position).getAttributeDetailList());
                    // Posted again so the popup is shown after the chip's redraw.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            popupWindow.showAsDropDown(recyclerView, 0, 0, Gravity.BOTTOM);
                            // Set after showing, so when the popup closes by any other path,
                            // showPopup(-1) deselects all chips.
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    showPopup(-1);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        // Code 8091 closes the popup; the dismiss listener, if set, then clears the chip
        // highlights.
        if (msg.getCode() == 8091){
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the registration when the view is reattached after an earlier detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusUtils.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistered on detach so the bus no longer holds this detached view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 设置弹窗数据选择回调
     */
    public void setTagSelectPopupWindowInterface(TagPopupWindow.Listener selectListener) {
        this.selectListener = selectListener;
    }
}
