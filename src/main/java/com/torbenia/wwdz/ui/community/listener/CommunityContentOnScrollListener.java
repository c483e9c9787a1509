/*
 * A RecyclerView scroll listener that adds no behaviour of its own. Each callback first offers the
 * call to Robust's PatchProxy and, unless that call is reported as supported, passes the same
 * arguments unchanged to the base class.
 */
package com.torbenia.wwdz.ui.community.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommunityContentOnScrollListener extends RecyclerView.OnScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The primitive offsets are boxed into the argument array, which the Class array matches
        // type for type. A supported result ends the call before super runs.
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 3224, new Class[]{RecyclerView.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 3225, new Class[]{RecyclerView.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
    }

}
