/*
 * Looks up each of the four child views by id in the source, casts it to its widget type and
 * assigns it to the matching field of the tag view. The description strings name each field in the
 * Finder's error reports.
 */
package com.torbenia.wwdz.view.base.tag;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class WwdzCommonTagViewUnbinder<T extends WwdzCommonTagView> implements Unbinder {
    public WwdzCommonTagViewUnbinder(T target, Finder finder, Object source) {
        target.clCommonTag = finder.findRequiredViewAsType(source, R.id.cl_common_tag, "field 'clCommonTag'", ConstraintLayout.class);
        target.ivCommonTag = finder.findRequiredViewAsType(source, R.id.iv_common_tag, "field 'ivCommonTag'", ImageView.class);
        target.tvCommonTag = finder.findRequiredViewAsType(source, R.id.tv_common_tag, "field 'tvCommonTag'", TextView.class);
        target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    }

    /**
     * Does nothing; the bound fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
