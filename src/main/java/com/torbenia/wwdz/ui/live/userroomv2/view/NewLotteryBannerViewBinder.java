/*
 * Binds the info text and resource-position image of a lottery banner and sends taps on the entry
 * container to the target's onViewClicked.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.example.modelcommon.R;

public class NewLotteryBannerViewBinder<T extends NewLotteryBannerView> implements Unbinder {
    /**
     * The entry container is held only here, not on the target, so unbind can remove its listener.
     */
    private View resClickView;

    public NewLotteryBannerViewBinder(T target, Finder finder, Object source) {
        target.tvInfo = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.ivResPos = finder.findRequiredViewAsType(source, R.id.iv_res_pos, "field 'ivResPos'", ImageView.class);
        // Lookup throws if rl_res_entry is missing from source.
        resClickView = finder.findRequiredView(source, R.id.rl_res_entry, "field '2131300121' and method 'click'");
        resClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Detaches the listener before dropping the reference; a second call would fail on null.
        resClickView.setOnClickListener(null);
        resClickView = null;
    }
}
