/*
 * Assigns the three view fields of a LivingAnimView by id with type checks, failing when a view is
 * missing; unbind leaves the fields in place.
 */
package com.torbenia.wwdz.view.base.living;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LivingAnimViewBinding<T extends LivingAnimView> implements Unbinder {
    public LivingAnimViewBinding(T target, Finder finder, Object source) {
        super();
        target.llAnimBg=finder.findRequiredViewAsType(source, R.id.ll_anim_bg, "field 'llAnimBg'", LinearLayout.class);
        target.ivAnimStatus=finder.findRequiredViewAsType(source, R.id.iv_anim_status, "field 'ivAnimStatus'", ImageView.class);
        target.tvAnimStatus=finder.findRequiredViewAsType(source, R.id.tv_anim_status, "field 'tvAnimStatus'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
