/*
 * Covers a group with a sequence of guide pages, one layout at a time. showInGroup copies the
 * layout ids, adds this view over the whole group and shows the first page. Each later
 * showNextPage call swaps in the next layout, and tapping a page advances unless the callback
 * claims that page. After the last page the children are cleared and onFinish is called, while the
 * view itself stays in the group.
 */
package com.torbenia.wwdz.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PageTipView extends FrameLayout {
    private final List<Integer> pageLayoutIds = new ArrayList<>();
    /**
     * Starts at -1 so the first showNextPage call lands on index 0.
     */
    private int currentPage = -1;
    private PageTipCallback callback;

    public PageTipView(@NonNull Context context) {
        super(context);
    }

    public PageTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showInActivity(Activity activity, List<Integer> pageLayoutIds) {
        View rootView = activity.getWindow().getDecorView().getRootView();
        showInGroup((ViewGroup) rootView, pageLayoutIds);
    }

    /**
     * @param group         在哲Activity 或 Fragment
     */
    public void showInGroup(ViewGroup group, List<Integer> pageLayoutIds) {
        // The old list is cleared before the null check, so a null group leaves no pages and
        // nothing is added.
        this.pageLayoutIds.clear();
        if (group == null) return;
        this.pageLayoutIds.addAll(pageLayoutIds);
        currentPage = -1;
        group.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showNextPage();
    }


    public void showNextPage() {
        // With three ids, calls show pages 0, 1 and 2, and the fourth call reaches 3 and goes to
        // onFinish.
        currentPage++;
        removeAllViews();
        if (currentPage >= pageLayoutIds.size()) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        // Inflated without a parent, so the page gets explicit MATCH_PARENT params when added
        // below.
        View view = LayoutInflater.from(getContext()).inflate(pageLayoutIds.get(currentPage), null);
        boolean blockAutoNext = false;
        if (callback != null) {
            // The callback sees the page before it is added; returning true means the callback
            // must call showNextPage itself.
            blockAutoNext = callback.onPageShow(currentPage, view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!blockAutoNext)
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNextPage();
                }
            });
    }

    public void setOnPageTipTipCallback(PageTipCallback callback) {
        this.callback = callback;
    }

    public interface PageTipCallback {
        /**
         * @param curPage page
         * @param curView 当前新手页的view
         * @return true为自己处理点击事件
         */
        boolean onPageShow(int curPage, View curView);

        void onFinish();
    }
}
