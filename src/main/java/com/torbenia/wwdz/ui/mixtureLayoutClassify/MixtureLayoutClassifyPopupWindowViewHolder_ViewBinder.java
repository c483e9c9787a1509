/*
 * Fills the five view fields of MixtureLayoutClassifyPopupWindowAdapter.ViewHolder from the given
 * source in its constructor, using ids from com.example.modelcommon.R. Each lookup is required and
 * throws if the id is missing or the view has another type.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class MixtureLayoutClassifyPopupWindowViewHolder_ViewBinder<T extends MixtureLayoutClassifyPopupWindowAdapter.ViewHolder> implements Unbinder {

    public MixtureLayoutClassifyPopupWindowViewHolder_ViewBinder(T target, Finder finder, Object source) {
        target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field \'clContainer\'", ConstraintLayout.class);
        target.ivChoose = finder.findRequiredViewAsType(source, R.id.iv_choose, "field \'ivChoose\'", ImageView.class);
        target.tvChoose = finder.findRequiredViewAsType(source, R.id.tv_choose, "field \'tvChoose\'", TextView.class);
        target.ivSelected = finder.findRequiredViewAsType(source, R.id.iv_selected, "field \'ivSelected\'", ImageView.class);
        target.viewDivider = finder.findRequiredViewAsType(source, R.id.view_divider, "field \'viewDivider\'", View.class);
    }

    /**
     * Nothing is released here, so the holder keeps its views after unbind.
     */
    @Override
    public void unbind() {
    }
}
