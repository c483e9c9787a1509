/*
 * Lets the user drag items of a RecyclerView backed by ReinstallPhotoAdapter to reorder them.
 * getMovementFlags stops items of view type 1 from moving, and sets which directions a drag may
 * take. onMove shifts the item through the adapter's media list one slot at a time, then tells the
 * adapter about the move. onSelectedChanged vibrates and marks the row as pressed when a drag
 * starts. Both getMovementFlags and onMove re-read the adapter from the RecyclerView on each call
 * and store it in the shared field.
 */
package com.torbenia.wwdz.ui.shop.helper;

import android.content.Context;
import android.os.Vibrator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.ui.shop.adapter.ReinstallPhotoAdapter;

import java.util.Collections;

public class ItemTouchHelperCallBack extends ItemTouchHelper.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Overwritten from recyclerView.getAdapter() in getMovementFlags and onMove, so it always
     * holds the adapter of the list being dragged in.
     */
    private ReinstallPhotoAdapter adapter;

    /**
     * 设置拖拽方向
     *
     * @param recyclerView RecyclerView
     * @param viewHolder   ViewHolder
     * @return flag
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // When PatchProxy reports the call as supported, its result is returned and the body below
        // does not run. The same guard opens the other proxied methods in these files.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect, false, 12468, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        adapter = (ReinstallPhotoAdapter) recyclerView.getAdapter();
        // Items of view type 1 get no flags at all, so they can be neither dragged nor swiped.
        if (adapter.getItemViewType(viewHolder.getLayoutPosition()) == 1) {
            return 0;
        }
        int dragFlags;
        // Grids allow dragging in all four directions, because neighbours sit both beside and
        // above. Any other layout manager allows only up and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so no item can be swiped away even though isItemViewSwipeEnabled
        // returns true.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press on any item that has drag flags starts the drag.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{recyclerView, viewHolder, target}, this, changeQuickRedirect, false, 12469, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class, RecyclerView.ViewHolder.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        adapter = (ReinstallPhotoAdapter) recyclerView.getAdapter();
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        Log.w("ItemTouchHelper", "{onMove}fromPosition=" + fromPosition + ";toPosition=" + toPosition);

        try {
            // The dragged holder's view type is checked again, so an item of type 1 is never moved
            // here.
            if (adapter.getItemViewType(viewHolder.getLayoutPosition()) == 1) {
                return false;
            }
            // Adjacent swaps carry the dragged item one slot per step and keep the other items in
            // order. For example, moving index 1 to 4 in A B C D E swaps (1,2), (2,3) and (3,4),
            // which gives A C D E B.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(adapter.getMediaList(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(adapter.getMediaList(), i, i - 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Called only after the list has changed, so the single move animation matches the data.
        adapter.notifyItemMoved(fromPosition, toPosition);

        return true;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(actionState)}, this, changeQuickRedirect, false, 12470, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.w("ItemTouchHelper", "{onSelectedChanged}actionState=" + actionState);
        // Only the start of a drag vibrates, for 70 ms, and sets the pressed look. Other action
        // states just reach super.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70);

            // 拖动时给 item 呈现被选中的背景色。//选中时操作
            viewHolder.itemView.setPressed(true);
        }

        super.onSelectedChanged(viewHolder, actionState);
    }
}
