/*
 * Builds a title bar for a tab that fades in as a RecyclerView scrolls. The bar starts fully
 * transparent, and bindScrollListener adds up the scroll offsets and maps them to an alpha. A
 * status-bar placeholder at the top is sized to the status bar. Background color and title go to
 * inner views bound by ButterKnife, and any failure is only logged.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 我的tab标题栏
 */
public class MineTitleBarView extends ConstraintLayout {

    @BindView(R.id.cl_mine_title_bar)
    ConstraintLayout cl_mine_title_bar;
    @BindView(R.id.tv_mine_title)
    TextView tv_mine_title;
    @BindView(R.id.v_status_holder)
    View v_status_holder;
    /**
     * Running sum of vertical scroll deltas, shared by every listener this view adds, and never
     * reset.
     */
    private int scrollY = 0;

    public MineTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MineTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_mine_title_bar, this);
        ButterKnife.bind(this);
        ViewUtil.setViewHeightToStatusBar(v_status_holder);
        // Begins invisible so the bar only appears once the list scrolls.
        setAlpha(0);
    }

    /**
     * 根据recyclerView的滑动改变当前tab的透明度
     */
    public void bindScrollListener(@NonNull RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Sums dy instead of asking the list for its offset, so the value depends on
                // seeing every scroll event since binding.
                scrollY = scrollY + dy;
                float ratio;
                // Below 10px the bar stays hidden; it then fades in linearly up to the status bar
                // height, e.g. at 30px with a 60px status bar the alpha is 0.5.
                if (scrollY < 10) {
                    ratio = 0;
                }else if (scrollY < ViewUtil.statusBarHeight) {
                    ratio = 1f * scrollY / ViewUtil.statusBarHeight;
                } else {
                    ratio = 1;
                }
                setAlpha(ratio);
            }
        });
    }

    @Override
    public void setBackgroundColor(int color) {
        try {
            // Colors the inner bar instead of this view, so the fade on this view also fades the
            // color.
            cl_mine_title_bar.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleText(String title) {
        try {
            tv_mine_title.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
