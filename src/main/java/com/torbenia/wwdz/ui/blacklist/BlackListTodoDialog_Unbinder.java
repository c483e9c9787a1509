/*
 * Binds the blacklist dialog's views to the target's fields by id and sends clicks on four of them
 * (close icon, do-black text, check-order text and the two-line add-black layout) to the target's
 * onViewClicked. Binding happens in the constructor, and unbind later detaches those four
 * listeners. The class keeps its own references to the four clickable views so it can find them
 * again after binding.
 */
package com.torbenia.wwdz.ui.blacklist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.MemberLevelIcon;

public class BlackListTodoDialog_Unbinder<T extends BlackListTodoDialog> implements Unbinder {
    /**
     * Only the views that get a click listener are tracked here. The other bound views get no
     * listener and are left alone by unbind.
     */
    private View closeView;
    private View doBlackView;
    private View checkOrderView;
    private View addBlackLayView;

    /**
     * Each findRequiredViewAsType call looks up a view by id in source and casts it to the given
     * class. If the view is missing or has the wrong type, binding fails with an error that quotes
     * the field description.
     */
    public BlackListTodoDialog_Unbinder(final T target, Finder finder, Object source) {
        target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvUserName = finder.findRequiredViewAsType(source, 2131302959, "field 'tvUserName'", TextView.class);
        target.tvUserLevel = finder.findRequiredViewAsType(source, 2131302957, "field 'tvUserLevel'", MemberLevelIcon.class);
        target.tvBlackRemind = finder.findRequiredViewAsType(source, 2131301007, "field 'tvBlackRemind'", TextView.class);
        target.viewLineHor = finder.findRequiredViewAsType(source, 2131303464, "field 'viewLineHor'", View.class);
        target.tvDoBlack = finder.findRequiredViewAsType(source, 2131301411, "field 'tvDoBlack'", TextView.class);
        target.viewLineVer = finder.findRequiredViewAsType(source, 2131303465, "field 'viewLineVer'", View.class);
        target.tvCheckOrder = finder.findRequiredViewAsType(source, 2131301140, "field 'tvCheckOrder'", TextView.class);
        target.ivUserHead = finder.findRequiredViewAsType(source, 2131298708, "field 'ivUserHead'", ImageView.class);
        target.twoLineAddBlackLay = finder.findRequiredViewAsType(source, 2131299250, "field 'twoLineAddBlackLay'", LinearLayout.class);
        target.tvAddBlackWithTimes = finder.findRequiredViewAsType(source, 2131301095, "field 'tvAddBlackWithTimes'", TextView.class);
        // Listeners are attached only after every lookup above has succeeded, so a missing view
        // stops binding before any listener is set.
        View ivClose = this.closeView = target.ivClose;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
        // onViewClicked once instead of twice.
        ivClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All four listeners call the same handler, which tells them apart by the view it
                // receives.
                target.onViewClicked(view);
            }
        });
        View tvDoBlack = this.doBlackView = target.tvDoBlack;
        tvDoBlack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tvCheckOrder = this.checkOrderView = target.tvCheckOrder;
        tvCheckOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View twoLineAddBlackLay = this.addBlackLayView = target.twoLineAddBlackLay;
        twoLineAddBlackLay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears the listeners and drops this object's references. The target's own view fields
        // are not reset here.
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.doBlackView.setOnClickListener(null);
        this.doBlackView = null;
        this.checkOrderView.setOnClickListener(null);
        this.checkOrderView = null;
        this.addBlackLayView.setOnClickListener(null);
        this.addBlackLayView = null;
    }
}
