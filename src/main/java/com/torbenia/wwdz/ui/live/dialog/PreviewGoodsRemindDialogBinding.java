/*
 * Binds a goods preview reminder dialog: title, goods image, price, add-price and name texts, a
 * close area and a start button. The close area and the start button are already target fields,
 * and each also gets a debounced listener that calls onViewClicked. Because both share that
 * method, the target tells them apart by the view argument.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class PreviewGoodsRemindDialogBinding<T extends PreviewGoodsRemindDialog> implements Unbinder {

    private View view2131299956;

    private View view2131301068;

    public PreviewGoodsRemindDialogBinding(final T target, Finder finder, Object source) {

        // The title uses a constant from the imported R class while the rest use literal ids; both
        // resolve through the same finder call.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivGoods = finder.findRequiredViewAsType(source, 2131298101, "field 'ivGoods'", ImageView.class);
        target.tvPrice = finder.findRequiredViewAsType(source, 2131302259, "field 'tvPrice'", TextView.class);
        target.tvAddPrice = finder.findRequiredViewAsType(source, 2131300845, "field 'tvAddPrice'", TextView.class);
        target.tvGoodsName = finder.findRequiredViewAsType(source, 2131301597, "field 'tvGoodsName'", TextView.class);
        target.rlClose = finder.findRequiredViewAsType(source, 2131299956, "field 'rlClose'", RelativeLayout.class);
        target.tvBtnStart = finder.findRequiredViewAsType(source, 2131301068, "field 'tvBtnStart'", TextView.class);

        // Aliases target.rlClose rather than looking it up again, so the target field and this
        // listener share one view object.
        view2131299956 = target.rlClose;
        view2131299956.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onViewClicked(view);
            }
        });

        // Same for tvBtnStart, which must already be assigned above or setOnClickListener would
        // hit null.
        view2131301068 = target.tvBtnStart;
        view2131301068.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onViewClicked(view);
            }
        });
    }

    /**
     * Clears both listeners and the held references; target.rlClose and target.tvBtnStart remain
     * set.
     */
    @Override
    public void unbind() {

        view2131299956.setOnClickListener(null);
        view2131299956 = null;

        view2131301068.setOnClickListener(null);
        view2131301068 = null;
    }
}
