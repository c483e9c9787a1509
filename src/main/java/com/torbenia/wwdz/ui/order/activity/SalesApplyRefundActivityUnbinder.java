/*
 * Binds eight views of a refund-application screen into fields of the target activity, looking
 * each one up by resource id through the Finder on the given source. ButterKnife's
 * findRequiredViewAsType fails at bind time if a view is absent or has the wrong type, so the
 * layout must contain all eight ids. unbind does no work, so the target keeps its view references.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class SalesApplyRefundActivityUnbinder<T extends SalesApplyRefundActivity> implements Unbinder {

    public SalesApplyRefundActivityUnbinder(T target, Finder finder, Object source) {
        target.tvAppealTitle = finder.findRequiredViewAsType(source, R.id.tv_appeal_title, "field 'tvAppealTitle'", TextView.class);
        target.etAppealContent = finder.findRequiredViewAsType(source, R.id.et_appeal_content, "field 'etAppealContent'", EditText.class);
        target.tvAppealAmount = finder.findRequiredViewAsType(source, R.id.tv_appeal_amount, "field 'tvAppealAmount'", TextView.class);
        target.tvAppealInfoTitle = finder.findRequiredViewAsType(source, R.id.tv_appeal_info_title, "field 'tvAppealInfoTitle'", TextView.class);
        target.tvAppealInfo = finder.findRequiredViewAsType(source, R.id.tv_appeal_info, "field 'tvAppealInfo'", TextView.class);
        // This field is filled from the tvApplyBeforeTips view, not from an id that matches the
        // field name.
        target.resonTxt = finder.findRequiredViewAsType(source, R.id.tvApplyBeforeTips, "field 'resonTxt'", TextView.class);
        target.llAppeal = finder.findRequiredViewAsType(source, R.id.ll_appeal, "field 'llAppeal'", LinearLayout.class);
        target.releaseRvImgVideo = finder.findRequiredViewAsType(source, R.id.release_rv_img_video, "field 'releaseRvImgVideo'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
