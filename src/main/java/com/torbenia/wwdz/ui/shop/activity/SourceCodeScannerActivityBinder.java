/*
 * Extends CustomCaptureActivityUnbinder to bind the source-code scanner's extra views onto a
 * SourceCodeScannerActivity. The parent constructor runs first with the same target, finder and
 * source. This class then adds seven required lookups and registers no click listeners of its own.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.king.zxing.ViewfinderView;

public class SourceCodeScannerActivityBinder<T extends SourceCodeScannerActivity> extends CustomCaptureActivityUnbinder<T> {

    public SourceCodeScannerActivityBinder(final T target, Finder finder, Object source) {
        super(target, finder, source);
        target.viewfinderView = finder.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
        target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivFlash = finder.findRequiredViewAsType(source, R.id.ivTorch, "field 'ivFlash'", ImageView.class);
        target.etSourceCode = finder.findRequiredViewAsType(source, 2131297290, "field 'etSourceCode'", EditText.class);
        target.tvSourceCodeTip = finder.findRequiredViewAsType(source, 2131302733, "field 'tvSourceCodeTip'", TextView.class);
        target.ivTraceCodeFlag = finder.findRequiredViewAsType(source, 2131298703, "field 'ivTraceCodeFlag'", ImageView.class);
        // btnConfirm is requested as plain View, so any widget type at that id passes the class
        // check. The other lookups need the named class or a subclass.
        target.btnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", View.class);
    }

    /**
     * This class attaches no listeners, so unbind has nothing of its own to release and hands the
     * whole job to the parent.
     */
    @java.lang.Override
    public void unbind() {
        super.unbind();
    }
}
