/*
 * Creates the view binding for DateChooseWheelViewDialogFragment2. bind casts the target and
 * delegates to createUnbinder, which returns a DateChooseWheelViewDialogFragment2Unbinder built
 * from the target, finder and source.
 */
package com.torbenia.wwdz.view.wheelview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DateChooseWheelViewDialogFragment2_ViewBinder implements ViewBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // A target of any other type makes this cast throw ClassCastException.
        return createUnbinder(finder, (DateChooseWheelViewDialogFragment2) target, source);
    }

    public Unbinder createUnbinder(Finder finder, DateChooseWheelViewDialogFragment2 target, Object source) {
        // When the PatchProxy result reports isSupported, its Unbinder is returned instead of a
        // new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 16395, new Class[]{Finder.class, DateChooseWheelViewDialogFragment2.class, Object.class}, Unbinder.class);
        if (result.isSupported) {
            return (Unbinder) result.result;
        }
        return new DateChooseWheelViewDialogFragment2Unbinder<>(target, finder, source);
    }
}
