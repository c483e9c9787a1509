/*
 * A row of five tappable star images for rating an order, starting with all five filled and
 * starNum at 5. Tapping the star at index i fills stars 0 to i, clears the rest, stores i + 1 as
 * starNum and reports it to the optional OnStarSelectedListener. initStars runs from the
 * constructor and rebuilds the row from scratch.
 */
package com.torbenia.wwdz.ui.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.CommonUtil;

/**
 * @className: OrderEvaluateStarView
 * @function: 订单评价星级组件。
 */
public class OrderEvaluateStarView extends LinearLayout {

    /**
     * Matches the five filled stars drawn by initStars; getStarNum returns it until a star is
     * tapped.
     */
    private int starNum = 5;

    private OnStarSelectedListener listener;

    /**
     * @method: 构造方法，初始化星级视图。
     */
    public OrderEvaluateStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStars();
    }

    /**
     * @function: 选择评价的等级
     * @other: num 为星星下标（0-4），星级数为 num + 1
     */
    private void selectStar(int num) {
        // 下标不大于 num 的为选中状态，其余为未选中状态
        for (int i = 0; i < 5 && i < getChildCount(); i++) {
            // The loop stops at both 5 and getChildCount, so fewer children are tolerated; the
            // cast relies on every child being an ImageView, as initStars adds them.
            ImageView imageView = (ImageView) getChildAt(i);
            if (i <= num) {
                imageView.setImageResource(R.mipmap.mine_order_evalute_star);//选中
            } else {
                imageView.setImageResource(R.mipmap.mine_order_evalute_unstar);//未选中
            }
        }
        // For example, tapping the third star passes index 2, fills stars 0 to 2 and sets starNum
        // to 3, which the listener receives.
        starNum = num + 1;
        if (listener != null) {
            listener.onStarSelected(starNum);
        }
    }

    /**
     * 第一次初始化
     */
    public void initStars() {
        // 初始化之前 把所有的子View 删除
        removeAllViews();
        // 循环添加5个子View
        for (int i = 0; i < 5; i++) {
            ImageView starImage = new ImageView(getContext());
            // A final copy per iteration gives each anonymous listener its own index.
            final int starIndex = i;
            starImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectStar(starIndex);
                }
            });
            addView(starImage, new ViewGroup.LayoutParams(CommonUtil.dp2px(22f), CommonUtil.dp2px(22f)));
            starImage.setImageResource(R.mipmap.mine_order_evalute_star);//默认是5星

            // addView converts the plain ViewGroup.LayoutParams into LinearLayout.LayoutParams,
            // which is why this cast succeeds and a margin can be set.
            LayoutParams param = (LayoutParams) starImage.getLayoutParams();
            // 4 的时候不用 rightMargin
            if (i != 4) {
                // 间隔 17单位用 rightMargin
                param.rightMargin = CommonUtil.dp2px(17f);
            }
            param.width = CommonUtil.dp2px(22f);//宽度
            param.height = CommonUtil.dp2px(22f);//高度
            starImage.setLayoutParams(param);
        }
    }

    public OnStarSelectedListener getListener() {
        return listener;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setListener(OnStarSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnStarSelectedListener {

        void onStarSelected(int num);
    }
}
