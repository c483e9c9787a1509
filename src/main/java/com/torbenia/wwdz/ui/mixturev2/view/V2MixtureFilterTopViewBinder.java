/*
 * Binds nine required child views of a V2MixtureFilterTopView to its fields by resource id, in the
 * style of the library's Unbinder. The constructor does all the work: it looks up each id in the
 * source through the Finder and casts the result to the field's widget type. unbind is empty, so
 * the fields keep their view references after it is called.
 */
package com.torbenia.wwdz.ui.mixturev2.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class V2MixtureFilterTopViewBinder<T extends V2MixtureFilterTopView> implements Unbinder {

    /**
     * Every lookup is a required one. If an id is absent from the source layout, or the view has
     * another type, the Finder fails during construction instead of leaving the field null.
     */
    public V2MixtureFilterTopViewBinder(T target, Finder finder, Object source) {
        target.cl_first_view = (LinearLayout) finder.findRequiredViewAsType(source, R.id.cl_first_view, "field 'cl_first_view'", LinearLayout.class);
        target.cl_second_content = (ConstraintLayout) finder.findRequiredViewAsType(source, R.id.cl_second_content, "field 'cl_second_content'", ConstraintLayout.class);
        target.first_list_view = (RecyclerView) finder.findRequiredViewAsType(source, R.id.first_list_view, "field 'first_list_view'", RecyclerView.class);
        target.second_list_view = (RecyclerView) finder.findRequiredViewAsType(source, R.id.second_list_view, "field 'second_list_view'", RecyclerView.class);
        target.second_tv_title = (TextView) finder.findRequiredViewAsType(source, R.id.second_tv_title, "field 'second_tv_title'", TextView.class);
        target.include_ll_park_click = (LinearLayout) finder.findRequiredViewAsType(source, R.id.include_ll_park_click, "field 'include_ll_park_click'", LinearLayout.class);
        target.include_iv_down = (ImageView) finder.findRequiredViewAsType(source, R.id.include_iv_down, "field 'include_iv_down'", ImageView.class);
        target.include_tv_down = (TextView) finder.findRequiredViewAsType(source, R.id.include_tv_down, "field 'include_tv_down'", TextView.class);
        target.include_sale_filter_split = (ImageView) finder.findRequiredViewAsType(source, R.id.include_sale_filter_split, "field 'include_sale_filter_split'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
