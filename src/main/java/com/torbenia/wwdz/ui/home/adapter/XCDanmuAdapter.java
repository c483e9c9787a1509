/*
 * Shows a list of strings, each bound into the single TextView of a danmu row layout through
 * RecyclerArrayAdapter, with a PatchProxy.proxy check before creating or binding a row.
 */
package com.torbenia.wwdz.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;

public class XCDanmuAdapter extends RecyclerArrayAdapter<String> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 4614, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (BaseViewHolder) patchProxyResult.result;
        }
        return new XCDanmuViewHolder(parent);
    }

    /**
     * Passes null to the base constructor where the other adapters pass a Context. Being
     * protected, it can only be called from this package or from subclasses.
     */
    protected XCDanmuAdapter() {
        super(null);
    }

    class XCDanmuViewHolder extends BaseViewHolder<String> {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Field initializers run after the super(...) call has inflated the row layout, so the $
         * lookup already finds the view even though the constructor body is empty.
         */
        private TextView headText = ((TextView) $(R.id.tv_danmu_head));

        XCDanmuViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_item_danmu);
        }

        @Override
        public void setData(String head) {
            if (!PatchProxy.proxy(new Object[]{head}, this, patchRedirect, false, 4615, new Class[]{String.class}, Void.TYPE).isSupported) {
                this.headText.setText(head);
            }
        }

    }
}
