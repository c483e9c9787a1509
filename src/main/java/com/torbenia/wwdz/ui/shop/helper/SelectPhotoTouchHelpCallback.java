/*
 * Drives drag reordering of photos in a RecyclerView through ItemTouchHelper. Only items whose
 * view type passes isDraggableType can be picked up or dropped onto, and each accepted move is
 * passed to the adapter's itemMove. Grids allow dragging in all four directions, other layouts
 * only up and down. Swipe is enabled but no swipe direction is given, so nothing is swiped away.
 * Starting a drag vibrates briefly and marks the item pressed.
 */
package com.torbenia.wwdz.ui.shop.helper;

import android.app.Service;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;

public class SelectPhotoTouchHelpCallback extends ItemTouchHelper.Callback {
    private final SelectPhotoAdapter adapter;

    public SelectPhotoTouchHelpCallback(SelectPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning 0 for other types stops ItemTouchHelper from ever starting a drag on them.
        int itemViewType = adapter.getItemViewType(viewHolder.getLayoutPosition());
        if (!isDraggableType(itemViewType)) {
            return 0;
        }
        //网格布局时上下左右都可以拖动，否则只能上下拖动
        return makeMovementFlags(recyclerView.getLayoutManager() instanceof GridLayoutManager ?
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        Log.w("ItemTouchHelper", "{onMove}fromPosition=" + fromPosition + ";toPosition=" + toPosition);

        // Both ends are checked, so a draggable item cannot land on a fixed one; returning false
        // leaves the order as it was.
        if (isDraggableType(adapter.getItemViewType(fromPosition)) && isDraggableType(adapter.getItemViewType(toPosition))) {
            adapter.itemMove(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        Log.w("ItemTouchHelper", "{onSelectedChanged}actionState=" + actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            //当拖拽选中时震动提示
            Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
            // A 70 ms pulse signals that the drag has started.
            vibrator.vibrate(70);
            // 将被选中的ItemView设为按下状态
            viewHolder.itemView.setPressed(true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    //根据类型判断是否可以拖拽
    public boolean isDraggableType(int type) {
        // Only view type 111 counts as draggable.
        return ((111 == type));
    }
}
