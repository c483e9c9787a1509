/*
 * Spaces the two columns of a staggered grid and paints a white-to-grey gradient band behind the
 * first pair of grid items. getItemOffsets gives column 0 a 10dp left and 5dp right inset, gives
 * column 1 the mirror, and leaves full-span rows alone. onDraw checks whether adapter positions 1
 * and 2 are on screen as the first grid row and fills the screen width behind that row.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torbenia.wwdz.util.ViewUtil;

public class FollowListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        try {
            // If the layout params are not StaggeredGridLayoutManager params, the cast throws and
            // the catch keeps the zero offsets from super.
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // 通栏无需改变padding
            if (params.isFullSpan()) {
                // super has already set all offsets to zero, so full-span rows get no inset.
                return;
            }
            // Both branches set the same insets, so positions 1 and 2 are spaced like every other
            // item. With two columns that gives 10dp at each screen edge and 5dp + 5dp = 10dp
            // between columns.
            if (parent.getChildAdapterPosition(view) != 1 &&
                    parent.getChildAdapterPosition(view) != 2) {
                int index = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                if (index == 0) {
                    // 左侧间距设置10dp  右侧间距设置5dp
                    outRect.set(ScreenUtils2.dp2px(10), ScreenUtils2.dp2px(0), ScreenUtils2.dp2px(5), 0);
                }
                if (index == 1) {
                    // 左侧间距设置5dp  右侧间距设置10dp
                    outRect.set(ScreenUtils2.dp2px(5), ScreenUtils2.dp2px(0), ScreenUtils2.dp2px(10), 0);
                }
            } else {
                int index = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                if (index == 0) {
                    // 左侧间距设置10dp  右侧间距设置5dp
                    outRect.set(ScreenUtils2.dp2px(10), 0, ScreenUtils2.dp2px(5), 0);
                }
                if (index == 1) {
                    // 左侧间距设置5dp  右侧间距设置10dp
                    outRect.set(ScreenUtils2.dp2px(5), 0, ScreenUtils2.dp2px(10), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // && binds tighter than ||, so the test passes when children 1 and 2 are positions 1 and
        // 2, or, once the header has scrolled away, when children 0 and 1 are; in both cases
        // neither child may be full span.
        try {
            // 瀑布流
            if (parent.getChildAdapterPosition(parent.getChildAt(1)) == 1 && parent.getChildAdapterPosition(parent.getChildAt(2)) == 2
                    // 两个都不为全span
                    && !((StaggeredGridLayoutManager.LayoutParams) parent.getChildAt(1).getLayoutParams()).isFullSpan()
                    && !((StaggeredGridLayoutManager.LayoutParams) parent.getChildAt(2).getLayoutParams()).isFullSpan()
                // 头布局不显示
                    || parent.getChildAdapterPosition(parent.getChildAt(0)) == 1 && parent.getChildAdapterPosition(parent.getChildAt(1)) == 2
                    // 两个都不为全span
                    && !((StaggeredGridLayoutManager.LayoutParams) parent.getChildAt(0).getLayoutParams()).isFullSpan()
                    && !((StaggeredGridLayoutManager.LayoutParams) parent.getChildAt(1).getLayoutParams()).isFullSpan()) {
                // Child 1 is position 1 in the first case and position 2 in the second, and its
                // top and bottom set the band height. onDraw runs before items draw, so the band
                // sits behind them.
                View view = parent.getChildAt(1);
                Paint paint = new Paint();
                paint.setShader(new LinearGradient(0, view.getTop(), 0, view.getBottom(), Color.parseColor("#FFFFFF"), Color.parseColor("#EFEFF0"), Shader.TileMode.CLAMP));
                c.drawRect(0, view.getTop(), ViewUtil.getScreenWidth(), view.getBottom(), paint);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
