/*
 * Applies a paged server response to a RecyclerArrayAdapter and an optional EmptyView. Code 1001
 * counts as success. The first page clears the adapter, non-empty data is appended, an empty first
 * page shows the empty state, and an empty later page stops load-more. Any other code shows the
 * server message, or a default error string when the message is empty. The three variants differ
 * only in where the items come from and in when they stop load-more.
 */
package com.torbenia.wwdz.util;

import android.text.TextUtils;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.view.EmptyView;

import java.util.List;

/**
 * 列表数据处理
 */
public class ListResultHandler<T> {

    /**
     * Lazily created shared instance with a raw type. The class keeps no per-call state, so one
     * instance serves every list.
     */
    private static ListResultHandler instance;

    public static ListResultHandler getInstance() {
        if (instance == null) {
            instance = new ListResultHandler();
        }
        return instance;
    }

    /**
     * 列表处理，返回值
     *
     * @param isFirstPage 是否是第一页
     * @param o       列表数据
     * @param emptyView   Empty view
     * @param emptyMode   Empty view mode
     * @param emptyRes    Empty提示
     * @param adapter     list adapter
     * @param pageSize    页面大小
     */
    public void applyListResult(boolean isFirstPage, ResponseData<ListData<T>> o, EmptyView emptyView, int emptyMode, int emptyRes, RecyclerArrayAdapter adapter, int pageSize) {
        try {
            // 1001 is the only code treated as success. Every other code takes the error branch
            // below.
            if (o.getCode() == 1001) {
                if (emptyView != null) {
                    emptyView.showContent();
                }
                if (isFirstPage) {
                    // Clearing happens before the data check, so a first page with no items leaves
                    // the list empty and then shows the empty state.
                    adapter.clear();
                }

                // The items are read from the response's own ListData. pageSize is not used in
                // this variant, and load-more is stopped by the final else below when a later page
                // has no items.
                if (o.getData() != null && o.getData().getDataList() != null && o.getData().getDataList().size() > 0) {
                    adapter.addAll(o.getData().getDataList());
                    if (o.getData().getDataList().size() == 0) {
                        adapter.stopMore();
                    }
                } else if (isFirstPage) {
                    //返回为空
                    if (emptyView == null) {
                        // With no EmptyView there is nothing to show. The early return also skips
                        // notifyDataSetChanged, even though the adapter was already cleared.
                        return;
                    }
                    // emptyMode 0 shows the given string resource. Any other value shows the
                    // view's no-result state.
                    if (emptyMode == 0) {
                        emptyView.showEmpty(emptyRes);
                    } else {
                        emptyView.showNoResult();
                    }
                } else {
                    adapter.stopMore();
                }
            } else {
                if (emptyView == null) {
                    return;
                }
                if (TextUtils.isEmpty(o.getMessage())) {
                    emptyView.showError(R.string.error_result);
                } else {
                    emptyView.showError(o.getMessage());
                }
            }
            // Reached only when no early return happened. Exceptions anywhere are printed and
            // swallowed, so a null response or adapter fails silently.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the caller's emptyMode and supplies the standard no-data hint as the empty text.
     */
    public void applyListResultDefault(boolean isFirstPage, ResponseData<ListData<T>> o, EmptyView emptyView, int emptyMode,  RecyclerArrayAdapter adapter, int pageSize) {
        applyListResult(isFirstPage, o, emptyView, emptyMode, R.string.prompt_no_data_hint, adapter, pageSize);
    }

    /**
     * emptyMode 0 plus the default hint, so an empty first page shows the no-data message.
     */
    public void applyListResultSimple(boolean isFirstPage, ResponseData<ListData<T>> o, EmptyView emptyView, RecyclerArrayAdapter adapter, int pageSize) {
        applyListResultDefault(isFirstPage, o, emptyView, 0, adapter, pageSize);
    }

    /**
     * 列表处理，返回值
     *
     * @param isFirstPage 是否是第一页
     * @param o       列表数据
     * @param list     数据列表
     * @param emptyView   Empty view
     * @param emptyMode   Empty view mode
     * @param emptyRes    Empty提示
     * @param adapter     list adapter
     * @param pageSize    页面大小
     */
    public void applyListDataResult(boolean isFirstPage, ResponseData<T> o, List<T> list, EmptyView emptyView, int emptyMode, int emptyRes, RecyclerArrayAdapter adapter, int pageSize) {
        try {
            // The items come from the separate list argument, but the response's data must also be
            // non-null, or the list is treated as empty.
            if (o.getCode() == 1001) {
                if (emptyView != null) {
                    emptyView.showContent();
                }
                if (isFirstPage) {
                    adapter.clear();
                }
                if (o.getData() != null && !ValueUtils.isEmptyCollection(list)) {
                    adapter.addAll(list);
                    // Stops load-more when the page comes in more than three items short of
                    // pageSize. With pageSize 20, a page of 16 gives 19 < 20 and stops, while a
                    // page of 17 gives 20 and keeps loading.
                    if (list.size()+3 < pageSize) {
                        adapter.stopMore();
                    }
                } else if (isFirstPage) {
                    //返回为空
                    if (emptyView == null) {
                        return;
                    }
                    if (emptyMode == 0) {
                        emptyView.showEmpty(emptyRes);
                    } else {
                        emptyView.showNoResult();
                    }
                } else {
                    adapter.stopMore();
                }
            } else {
                if (emptyView == null) {
                    return;
                }
                if (TextUtils.isEmpty(o.getMessage())) {
                    emptyView.showError(R.string.error_result);
                } else {
                    emptyView.showError(o.getMessage());
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyListDataResultDefault(boolean isFirstPage, ResponseData<T> o, List<T> list, EmptyView emptyView, RecyclerArrayAdapter adapter, int pageSize) {
        applyListDataResult(isFirstPage, o, list, emptyView, 0, R.string.prompt_no_data_hint, adapter, pageSize);
    }

    /**
     * 严格模式校验原list
     * 列表处理，返回值
     *
     * @param isFirstPage 是否是第一页
     * @param o           列表数据
     * @param list        数据列表
     * @param emptyView   Empty view
     * @param emptyMode   Empty view mode
     * @param emptyRes    Empty提示
     * @param adapter     list adapter
     * @param pageSize    页面大小
     */
    public void applyListDataResultStrict(boolean isFirstPage, ResponseData<T> o, List<T> list, EmptyView emptyView, int emptyMode, int emptyRes, RecyclerArrayAdapter adapter, int pageSize) {
        try {
            if (o.getCode() == 1001) {
                if (emptyView != null) {
                    emptyView.showContent();
                }
                if (isFirstPage) {
                    adapter.clear();
                }
                // Unlike the +3 rule above, load-more is stopped here only when a later page
                // arrives empty, through the else branch below.
                if (o.getData() != null && !ValueUtils.isEmptyCollection(list)) {
                    adapter.addAll(list);
                    if (list.size() == 0) {
                        adapter.stopMore();
                    }
                } else if (isFirstPage) {
                    //返回为空
                    if (emptyView == null) {
                        return;
                    }
                    if (emptyMode == 0) {
                        emptyView.showEmpty(emptyRes);
                    } else {
                        emptyView.showNoResult();
                    }
                } else {
                    // A later page with no items, or with null data, ends paging.
                    adapter.stopMore();
                }
            } else {
                if (emptyView == null) {
                    return;
                }
                if (TextUtils.isEmpty(o.getMessage())) {
                    emptyView.showError(R.string.error_result);
                } else {
                    emptyView.showError(o.getMessage());
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses emptyMode 0 and the default no-data hint, like applyListDataResultDefault.
     */
    public void applyListDataResultStrictDefault(boolean isFirstPage, ResponseData<T> o, List<T> list, EmptyView emptyView, RecyclerArrayAdapter adapter, int pageSize) {
        applyListDataResultStrict(isFirstPage, o, list, emptyView, 0, R.string.prompt_no_data_hint, adapter, pageSize);
    }
}
