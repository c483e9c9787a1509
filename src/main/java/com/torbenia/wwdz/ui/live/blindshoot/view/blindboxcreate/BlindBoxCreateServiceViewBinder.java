/*
 * Binds the freight row, its name text and the service list into the target in the constructor by
 * resolving each required ID through the Finder.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class BlindBoxCreateServiceViewBinder<T extends BlindBoxCreateServiceView> implements Unbinder {

    public BlindBoxCreateServiceViewBinder(T target, Finder finder, Object source) {
        // Fields are assigned directly, so they must stay non-private and in this binder's
        // package.
        target.rlFreight = finder.findRequiredViewAsType(source, R.id.rl_freight, "field 'rlFreight'", RelativeLayout.class);
        target.tvFreightName = finder.findRequiredViewAsType(source, R.id.tv_freight_name, "field 'tvFreightName'", TextView.class);
        target.service = finder.findRequiredViewAsType(source, R.id.service, "field 'service'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
