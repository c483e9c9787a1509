/*
 * Empty-state view for a batch-send list: it inflates its layout into itself and wires the add
 * button to show a fixed toast. Both constructors take an AttributeSet and run the same setup.
 */
package com.torbenia.wwdz.ui.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ToastUtil;

public class BatchSendTipEmptyView extends ConstraintLayout {
    public BatchSendTipEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children directly under this
        // ConstraintLayout.
        View view = View.inflate(getContext(), R.layout.layout_mass_share_empty_list_tip, this);

        View addBtn = view.findViewById(R.id.tv_add_ok);
        addBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only shows a fixed toast message.
                ToastUtil.showToastMessage("去上架咯");
            }
        });
    }

    public BatchSendTipEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
