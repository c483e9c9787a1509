/*
 * Fills and clears the three view fields of a PayGuildFirstPlayerActivity. The constructor looks
 * each one up by id through Finder, and unbind sets them to null and drops the target.
 */
package com.torbenia.wwdz.pay;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;

public class PayGuildFirstPlayerActivity_ViewBinding<T extends PayGuildFirstPlayerActivity> implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected T target;

    public PayGuildFirstPlayerActivity_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        // findRequiredViewAsType fails when the id is missing or has another type, and it names
        // the quoted field in its error message.
        t.goGroupBtn = finder.findRequiredViewAsType(obj, R.id.go_group_btn, "field 'goGroupBtn'", TextView.class);
        t.img = finder.findRequiredViewAsType(obj, R.id.mine_head_img, "field 'img'", ImageView.class);
        t.name = finder.findRequiredViewAsType(obj, R.id.mine_name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 569, new Class[0], Void.TYPE).isSupported) {
            T t = this.target;
            // target is null after the first unbind, so a second call reaches the
            // IllegalStateException below.
            if (t != null) {
                t.goGroupBtn = null;
                t.img = null;
                t.name = null;
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
