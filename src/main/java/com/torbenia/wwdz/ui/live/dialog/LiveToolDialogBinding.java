/*
 * Binds a live-stream tool panel: fourteen views are stored on the target, and ten views get
 * debounced listeners that all call the target's click. Seven of the ten are target fields reused
 * here, and three are found only by this binding. Every listener funnels into one method, so the
 * target must branch on the view it receives. Ten private fields keep the clickable views so that
 * unbind can detach each listener and release each reference.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class LiveToolDialogBinding<T extends LiveToolDialog> implements Unbinder {

    /**
     * Three of these ten fields hold views found only for listening; the other seven alias views
     * already stored on the target.
     */
    private View view2131298687;

    private View view2131298690;

    private View view2131298688;

    private View view2131298692;

    private View view2131298686;

    private View view2131298689;

    private View view2131299968;

    private View view2131300065;

    private View view2131299449;

    private View view2131300064;

    public LiveToolDialogBinding(final T target, Finder finder, Object source) {

        target.ivToolNotice = finder.findRequiredViewAsType(source, 2131298690, "field 'ivToolNotice'", ImageView.class);
        // vToolNotice is fetched as a plain View, so any view type under that id passes the type
        // check.
        target.vToolNotice = finder.findRequiredViewAsType(source, 2131303223, "field 'vToolNotice'", View.class);
        target.tvToolNotice = finder.findRequiredViewAsType(source, 2131302906, "field 'tvToolNotice'", TextView.class);
        target.ivToolForbidden = finder.findRequiredViewAsType(source, 2131298688, "field 'ivToolForbidden'", ImageView.class);
        target.tvToolForbidden = finder.findRequiredViewAsType(source, 2131302903, "field 'tvToolForbidden'", TextView.class);
        target.llToolForbidden = finder.findRequiredViewAsType(source, 2131299448, "field 'llToolForbidden'", LinearLayout.class);
        target.ivToolLiveSuspend = finder.findRequiredViewAsType(source, 2131298689, "field 'ivToolLiveSuspend'", ImageView.class);
        target.llToolSuspend = finder.findRequiredViewAsType(source, 2131299450, "field 'llToolSuspend'", LinearLayout.class);
        target.rlToolNotice = finder.findRequiredViewAsType(source, 2131300183, "field 'rlToolNotice'", RelativeLayout.class);
        target.tvSuspend = finder.findRequiredViewAsType(source, 2131302811, "field 'tvSuspend'", TextView.class);
        target.rlLottery = finder.findRequiredViewAsType(source, 2131300064, "field 'rlLottery'", RelativeLayout.class);
        // rlCouponManager is cast to LinearLayout, so the view in the layout must be a
        // LinearLayout or a subclass.
        target.rlCouponManager = finder.findRequiredViewAsType(source, 2131299968, "field 'rlCouponManager'", LinearLayout.class);
        target.rlLuckyBag = finder.findRequiredViewAsType(source, 2131300065, "field 'rlLuckyBag'", RelativeLayout.class);
        target.llToolRecord = finder.findRequiredViewAsType(source, 2131299449, "field 'llToolRecord'", LinearLayout.class);

        // This view has no target field; findRequiredView throws if the id is absent, and this
        // binding holds the only reference kept here.
        view2131298687 = finder.findRequiredView(source, 2131298687, "field '2131298687' and method 'click'");
        view2131298687.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.click(view);
            }
        });

        // Aliases target.ivToolNotice, so this assignment must stay after the lookups above, or
        // the listener call would hit null.
        view2131298690 = target.ivToolNotice;
        view2131298690.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.click(view);
            }
        });

        // The same aliasing for ivToolForbidden; tvToolForbidden and llToolForbidden get no
        // listener from this binding.
        view2131298688 = target.ivToolForbidden;
        view2131298688.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.click(view);
            }
        });

        // Another view with no target field; like the first, it is held only by this binding until
        // unbind.
        view2131298692 = finder.findRequiredView(source, 2131298692, "field '2131298692' and method 'click'");
        view2131298692.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.click(view);
            }
        });

        view2131298686 = finder.findRequiredView(source, 2131298686, "field '2131298686' and method 'click'");
        view2131298686.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.click(view);
            }
        });

        // ivToolLiveSuspend gets a listener, while llToolSuspend and tvSuspend are bound here
        // without one.
        view2131298689 = target.ivToolLiveSuspend;
        view2131298689.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.click(view);
            }
        });

        // The coupon, lucky-bag, record and lottery entries reuse their target fields the same
        // way; lottery is wired last even though it was looked up before the coupon view.
        view2131299968 = target.rlCouponManager;
        view2131299968.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.click(view);
            }
        });

        view2131300065 = target.rlLuckyBag;
        view2131300065.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.click(view);
            }
        });

        view2131299449 = target.llToolRecord;
        view2131299449.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.click(view);
            }
        });

        view2131300064 = target.rlLottery;
        view2131300064.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.click(view);
            }
        });
    }

    /**
     * Each listener is cleared before its field is nulled, since nulling first would leave nothing
     * to clear; a second call would throw on the null fields.
     */
    @Override
    public void unbind() {

        view2131298687.setOnClickListener(null);
        view2131298687 = null;

        view2131298690.setOnClickListener(null);
        view2131298690 = null;

        view2131298688.setOnClickListener(null);
        view2131298688 = null;

        view2131298692.setOnClickListener(null);
        view2131298692 = null;

        view2131298686.setOnClickListener(null);
        view2131298686 = null;

        view2131298689.setOnClickListener(null);
        view2131298689 = null;

        view2131299968.setOnClickListener(null);
        view2131299968 = null;

        view2131300065.setOnClickListener(null);
        view2131300065 = null;

        view2131299449.setOnClickListener(null);
        view2131299449 = null;

        view2131300064.setOnClickListener(null);
        view2131300064 = null;
    }
}
