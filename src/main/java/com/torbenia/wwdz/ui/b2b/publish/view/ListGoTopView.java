/*
 * Image button that appears once an attached RecyclerView has been scrolled more than 1000dp down.
 * When tapped, it jumps the list to position 0 and notifies an optional listener. It reacts only
 * after attachToRecyclerView; until then it stays invisible and disabled. Scroll distance is
 * summed from onScrolled deltas in scrollOffset, which scrollToTop resets to zero.
 */
package com.torbenia.wwdz.ui.b2b.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ScreenUtils2;

public class ListGoTopView extends AppCompatImageView {
    private float scrollOffset;
    private OnListTopInterface listTopInterface;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Signed dy is summed, so scrolling back up lowers the offset. For example, 1200dp
            // down and then 300dp up leaves 900dp, which hides the button again.
            scrollOffset += dy;
            boolean setVisible = scrollOffset > ScreenUtils2.dpToPx(getContext(), 1000);
            setButtonVisible(setVisible);
        }
    };

    public ListGoTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListGoTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    private void onGoTopClicked(View view) {
        scrollToTop();
        if (listTopInterface != null) listTopInterface.onTopRequested();
    }

    /**
     * Hiding uses INVISIBLE, so the view keeps its layout space, and disabling it blocks clicks
     * while it is hidden.
     */
    private void setButtonVisible(boolean visible) {
        if (visible) {
            setVisibility(View.VISIBLE);
            setEnabled(true);
        } else {
            setVisibility(View.INVISIBLE);
            setEnabled(false);
        }
    }

    private void init() {
        setImageResource(R.drawable.icon_b2b_list_top);
        setButtonVisible(false);
        setOnClickListener(this::onGoTopClicked);
    }

    public void scrollToTop() {
        setButtonVisible(false);
        // scrollToPosition jumps without passing the distance back as dy, so the offset is reset
        // here; otherwise the old sum would make the button reappear on the next small scroll.
        scrollOffset = 0;
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Follows the list's scrolling and makes it the list that a tap scrolls back to the top.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void setOnListTopInterface(OnListTopInterface listTopInterface) {
        this.listTopInterface = listTopInterface;
    }


    public interface OnListTopInterface {
        void onTopRequested();
    }
}
