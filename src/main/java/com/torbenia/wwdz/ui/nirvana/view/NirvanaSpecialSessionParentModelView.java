/*
 * Stacks one NirvanaSpecialSessionChildModelView per special of a session model in a vertical list
 * and binds each to its special. The children are rebuilt only when the expected count differs
 * from the current child count; otherwise the existing children are rebound in place.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.nirvana.model.bean.NirvanaSpecialSessionModel;
import com.torbenia.wwdz.util.ViewUtil;

public class NirvanaSpecialSessionParentModelView extends LinearLayout {


    public NirvanaSpecialSessionParentModelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    public NirvanaSpecialSessionParentModelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }


    private void initOrientation() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(NirvanaSpecialSessionModel specialSessionModel) {

        // A null model, or a null or empty special list, hides the whole view and leaves its
        // existing children as they are.
        if (specialSessionModel == null || specialSessionModel.getSpecial() == null || specialSessionModel.getSpecial().size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int size = specialSessionModel.getSpecial().size();

        // realSize adds one slot when a more-title is present, but the loop below builds only size
        // child views.
        int realSize = size;//包括底部跳转
        if (specialSessionModel.getMoreTitle() != null) {
            realSize++;
        }

        if (realSize != getChildCount()) {//需要新建
            removeAllViews();
            // addView runs before getLayoutParams so that the child already holds LinearLayout
            // default params to adjust. The margins are 12dp on each side, 4dp above every child
            // except the first, and 6dp below the last; for example, with size 3 the first child
            // has no top margin and the third gets 4dp on top and 6dp at the bottom.
            for (int position = 0; position < size; position++) {
                RelativeLayout itemView = new NirvanaSpecialSessionChildModelView(getContext());
                addView(itemView);
                LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
                layoutParams.leftMargin = ViewUtil.dpToPx(12);
                layoutParams.rightMargin = ViewUtil.dpToPx(12);
                if (position > 0) {
                    layoutParams.topMargin = ViewUtil.dpToPx(4);
                }
                if (position == size - 1) {
                    layoutParams.bottomMargin = ViewUtil.dpToPx(6);
                }
                itemView.setLayoutParams(layoutParams);
            }

        }
        bindChildren(realSize, specialSessionModel);
    }

    private void bindChildren(final int realSize, final NirvanaSpecialSessionModel specialSessionModel) {
        // getChildAt returns null past the child count, and null fails instanceof, so slots
        // without a child view are skipped; child i is bound to special i.
        for (int position = 0; position < realSize; position++) {
            if (getChildAt(position) instanceof NirvanaSpecialSessionChildModelView) {
                NirvanaSpecialSessionChildModelView itemView = (NirvanaSpecialSessionChildModelView) getChildAt(position);
                itemView.bindData(specialSessionModel, specialSessionModel.getSpecial().get(position));
            }
        }
    }

}
