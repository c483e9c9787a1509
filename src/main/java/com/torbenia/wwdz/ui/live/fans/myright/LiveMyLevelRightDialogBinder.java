/*
 * Connects a LiveMyLevelRightDialog to its layout. The constructor looks up four required views by
 * id and stores them in the dialog's fields. It then routes clicks on the tips image and the back
 * image to the dialog's onViewClicked through debouncing listeners. The two clickable views are
 * also kept here so that unbind can detach their listeners and drop the references.
 */
package com.torbenia.wwdz.ui.live.fans.myright;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

public class LiveMyLevelRightDialogBinder<T extends LiveMyLevelRightDialog> implements Unbinder {
    private View intimateTipsView;
    private View backView;

    public LiveMyLevelRightDialogBinder(final T target, Finder finder, Object source) {
        // findRequiredViewAsType throws if a view is absent or is of another class, so a layout
        // missing any of these ids fails at bind time.
        target.ivIntimateTips = finder.findRequiredViewAsType(source, 2131298204, "field 'ivIntimateTips'", ImageView.class);
        target.dialogPager = finder.findRequiredViewAsType(source, 2131297088, "field 'dialogPager'", NoScrollViewPager.class);
        target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.mViewAdapterTop = finder.findRequiredViewAsType(source, 2131303275, "field 'mViewAdapterTop'", View.class);
        intimateTipsView = target.ivIntimateTips;
        intimateTipsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        backView = target.ivBack;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        intimateTipsView.setOnClickListener(null);
        intimateTipsView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
