/*
 * Gives the items of a horizontal RecyclerView a gap of the given dp width between neighbours,
 * half on each side of a boundary, with no outer gap before the first item or after the last.
 */
package com.torbenia.wwdz.view.recylerviewDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public HorizontalItemDecoration(int spacing, Context context) {
        // 将dp转换为像素
        this.spacing = dpToPx(spacing, context);
    }

    // dp转换为像素的方法
    public int dpToPx(float dp, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 1.5 gives
        // 7.5 + 0.5 = 8.0, so 8 px.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view that is being removed can report NO_POSITION here, and it then takes the middle
        // branch.
        int position = parent.getChildAdapterPosition(view);

        // 获取总项数
        int itemCount = parent.getAdapter().getItemCount();

        // 如果是第一项设置左边间距为0，右边为一半的间距
        if (position == 0) {
            outRect.left = 0;
            // Integer halving drops an odd pixel: 9 px of spacing gives 4 px per side, so
            // neighbours end up 8 px apart.
            outRect.right = spacing / 2;
        }
        // 如果是最后一项，右边设置为0
        else if (position == itemCount - 1) {
            outRect.left = spacing / 2;
            outRect.right = 0;
        }
        // 中间项设置一半间距
        else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
    }
}
