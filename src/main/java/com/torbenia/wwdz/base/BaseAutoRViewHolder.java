/*
 * Row holder that remembers its bound item in setData, so that restoreViewHolder can pass it back
 * to onRestore after onRecycle has freed the row. If no item was set, or the item is null,
 * onRestore is skipped.
 */
package com.torbenia.wwdz.base;

public class BaseAutoRViewHolder<M> extends BaseRViewHolder<M> {
    private M data;
    protected BaseAutoRViewHolder() {
        super(null);
    }

    /**
     * 回收bitmap
     */
    protected void onRecycle() {

    }

    /**
     * 加载bitmap
     */
    protected void onRestore(M data) {

    }

    protected void onAttached() {

    }

    protected void onDetached() {

    }

    void recycleViewHolder() {
        onRecycle();
    }

    void restoreViewHolder() {
        if (data != null) {
            onRestore(data);
        }
    }

    @Override
    public void setData(M data) {
        this.data = data;
    }

}
