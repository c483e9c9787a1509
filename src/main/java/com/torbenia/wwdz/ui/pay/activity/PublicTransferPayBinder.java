/*
 * Binds the public-transfer screen's views onto a PublicTransferPayActivity by resolving each
 * resource id through the Finder and writing the result directly into the activity's fields; the
 * layout must be inflated under source before construction.
 */
package com.torbenia.wwdz.ui.pay.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.banner.SingleBannerView;

/**
 * 对公转账页面代码绑定类
 */
public class PublicTransferPayBinder<T extends PublicTransferPayActivity> implements Unbinder {

    /**
     * Ten required lookups run in order, and any id missing from the layout, or a view not of the
     * requested class, throws at that line. The progress banner field is bound to the sbv_schedule
     * id.
     */
    public PublicTransferPayBinder(T target, Finder finder, Object source) {
        target.textPayee = finder.findRequiredViewAsType(source, R.id.text_payee, "field 'textPayee'", TextView.class);
        target.textAccount = finder.findRequiredViewAsType(source, R.id.text_account, "field 'textAccount'", TextView.class);
        target.textBank = finder.findRequiredViewAsType(source, R.id.text_bank, "field 'textBank'", TextView.class);
        target.btnPayee = finder.findRequiredViewAsType(source, R.id.btn_payee, "field 'btnPayee'", View.class);
        target.btnAccount = finder.findRequiredViewAsType(source, R.id.btn_account, "field 'btnAccount'", View.class);
        target.btnBank = finder.findRequiredViewAsType(source, R.id.btn_bank, "field 'btnBank'", View.class);
        target.btnTransferred = finder.findRequiredViewAsType(source, R.id.btn_transferred, "field 'btnTransferred'", TextView.class);
        target.textTips = finder.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
        target.sbvProgress = finder.findRequiredViewAsType(source, R.id.sbv_schedule, "field 'sbvProgress'", SingleBannerView.class);
        target.sbvWay = finder.findRequiredViewAsType(source, R.id.sbv_way, "field 'sbvWay'", SingleBannerView.class);
    }

    /**
     * Empty Unbinder implementation: the activity's fields stay populated after unbind.
     */
    @Override
    public void unbind() {

    }
}
