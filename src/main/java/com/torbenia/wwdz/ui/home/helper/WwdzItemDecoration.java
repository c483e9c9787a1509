/*
 * Spaces out RecyclerView items: every item except adapter position 0 gets a top gap of twice the
 * spacing, and its left and right gaps alternate by position parity. The body runs only when
 * PatchProxy does not report a patch for the call.
 */
package com.torbenia.wwdz.ui.home.helper;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WwdzItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int spacing;

    public WwdzItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!PatchProxy.proxy(new Object[]{rect, view, parent, state}, this, changeQuickRedirect, false, 5128, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            int childPosition = parent.getChildAdapterPosition(view);
            //首项不设间距，奇偶位置左右间距互换
            if (childPosition != 0) {
                // With spacing 10, position 2 gets left 5 and right 20, position 3 gets left 20
                // and right 5, and both get top 20; a position of -1 gives remainder -1, so no
                // case matches and only top is set.
                switch (childPosition % 2) {
                    case 0: {
                        rect.right = spacing * 2;
                        rect.left = spacing / 2;
                        break;
                    }
                    case 1: {
                        rect.right = spacing / 2;
                        rect.left = spacing * 2;
                        break;
                    }
                }
                rect.top = spacing * 2;
            }
        }
    }
}
