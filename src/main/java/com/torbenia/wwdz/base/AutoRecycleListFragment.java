/*
 * Base list fragment that frees and reloads the bitmaps of its visible rows in response to memory
 * pressure and to being resumed. An event with code 10001 that carries an Integer is handled as a
 * trim level. At TRIM_MEMORY_UI_HIDDEN or above, every visible holder is recycled. From
 * TRIM_MEMORY_RUNNING_MODERATE up to that level, only the adapter's trimCache is called. Lower
 * levels do nothing. Every resume after the first restores the holders. The pager adapter also
 * calls recycleListAdapter and restoreListAdapter as pages leave and return. Subclasses supply the
 * adapter through getListAdapter, which may return null.
 */
package com.torbenia.wwdz.base;

import android.content.ComponentCallbacks2;
import android.util.Log;

import com.torbenia.wwdz.message.EventMessage;

public abstract class AutoRecycleListFragment extends BaseListFragment {
    /**
     * Stays false until the first onResume. This keeps that first resume from restoring rows that
     * were just bound, and makes restoreListAdapter a no-op until then.
     */
    private boolean isInitialized;

    @Override
    public void onEventBusCome(EventMessage msg) {
        super.onEventBusCome(msg);
        if (msg == null) {
            return;
        }
        if (msg.getCode() == 10001) {
            Object data = msg.getData();
            if (data instanceof Integer) {
                onTrimMemory((int) data);
            }
        }
    }

    private void onTrimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Log.d("AutoRecycle", "onTrimMemory onRecycle");
            recycleListAdapter();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE) {
            AutoRecycleArrayAdapter adapter = getListAdapter();
            if (adapter == null) {
                Log.e("Glide", "recycle onLowMemory:" + this.getClass().getName());
                return;
            }
            Log.d("AutoRecycle", "onTrimMemory onTrimMemory");
            adapter.trimCache();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitialized) {
            restoreListAdapter();
        } else {
            isInitialized = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public abstract AutoRecycleArrayAdapter getListAdapter();

    void recycleListAdapter() {
        AutoRecycleArrayAdapter adapter = getListAdapter();
        if (adapter == null) {
            Log.e("Glide", "recycle listAdapter is null fragment:" + this.getClass().getName());
            return;
        }
        Log.d("Glide", "recycle AutoRecycleListFragment onRecycle");
        adapter.clearAllViewHolders();
    }

    void restoreListAdapter() {
        Log.d("Glide", "recycle onRestore listAdapter isInit:" + isInitialized);
        if (!isInitialized) {
            return;
        }
        AutoRecycleArrayAdapter adapter = getListAdapter();
        if (adapter == null) {
            Log.e("Glide", "recycle onRestore listAdapter is null fragment:" + this.getClass().getName());
            return;
        }
        Log.d("Glide", "recycle onRestore AutoRecycleListFragment onRestore");
        adapter.restoreAllViewHolders();
    }
}
