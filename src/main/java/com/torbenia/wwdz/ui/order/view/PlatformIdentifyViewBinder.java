/*
 * Assigns the identify section's container, title row, icon, text fields, checkbox and resource
 * image on a PlatformIdentifyView from the source. It then attaches a debounced click listener to
 * the identify icon that calls the target's onViewClicked. unbind removes that one listener.
 */
package com.torbenia.wwdz.ui.order.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * 平台鉴定View的ViewBinder
 */
public class PlatformIdentifyViewBinder<T extends PlatformIdentifyView> implements Unbinder {
    /**
     * Holds the icon view so unbind can detach its listener.
     */
    private View clickView;

    public PlatformIdentifyViewBinder(final T target, Finder finder, Object source) {
        target.rlOfficeIdentify = finder.findRequiredViewAsType(source, R.id.rl_office_identify, "field 'rlOfficeIdentify'", ViewGroup.class);
        target.llIdentifyTitle = finder.findRequiredViewAsType(source, R.id.ll_identify_title, "field 'llIdentifyTitle'", LinearLayout.class);
        target.ivIdentifyIcon = finder.findRequiredViewAsType(source, R.id.iv_identify_icon, "field 'ivIdentifyIcon'", ImageView.class);
        target.tvIdentifyName = finder.findRequiredViewAsType(source, R.id.tv_identify_name, "field 'tvIdentifyName'", TextView.class);
        target.tvIdentifyContent = finder.findRequiredViewAsType(source, R.id.tv_identify_content, "field 'tvIdentifyContent'", TextView.class);
        target.tvIdentifyPrice = finder.findRequiredViewAsType(source, R.id.tv_identify_price, "field 'tvIdentifyPrice'", TextView.class);
        target.tvIdentifyFeePrice = finder.findRequiredViewAsType(source, R.id.tv_identify_fee_price, "field 'tvIdentifyFeePrice'", TextView.class);
        target.cbSelectIdentify = finder.findRequiredViewAsType(source, R.id.cb_select_identify, "field 'cbSelectIdentify'", CheckBox.class);
        target.imgResource = finder.findRequiredViewAsType(source, R.id.img_resource, "field 'imgResource'", ImageView.class);
        // Reuses the icon just assigned to the target instead of a second lookup, so the listener
        // sits on that same view.
        View view = target.ivIdentifyIcon;
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target's view fields stay set; only the click hook and this reference are dropped.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
