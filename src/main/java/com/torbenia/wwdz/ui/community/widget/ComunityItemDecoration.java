/*
 * Adds spacing between the items of a staggered grid: every item gets bottomOffset below it, and
 * items at odd adapter positions also get leftOffset on the left. With any other layout manager it
 * falls back to RecyclerView's default offsets.
 */
package com.torbenia.wwdz.ui.community.widget;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 描述:瀑布流item的间距
 */
public class ComunityItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int leftOffset;

    private int bottomOffset;

    public ComunityItemDecoration(int leftOffset, int bottomOffset) {
        this.leftOffset = leftOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 3487,
                new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, void.class).isSupported) {
            return;
        }
        // Worked case with leftOffset 10 and bottomOffset 20: position 0 gets left 0 and bottom
        // 20, while position 1 gets left 10 and bottom 20. A view with no adapter position (-1)
        // gives -1 from %2 and so keeps leftOffset.
        if(parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            outRect.left = leftOffset;
            outRect.bottom = bottomOffset;
            // When the adapter position is even the left gap is dropped, so those items sit flush on the left;
            // the others keep leftOffset.
            if (parent.getChildAdapterPosition(view)%2==0){
                outRect.left = 0;
            }
        }else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
