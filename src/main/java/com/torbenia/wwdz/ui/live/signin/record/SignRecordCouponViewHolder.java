/*
 * Binds a coupon reward row: the shared fields through the base class, then the discount amount,
 * the quota rule and the validity period.
 */
package com.torbenia.wwdz.ui.live.signin.record;

import android.view.ViewGroup;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.signin.SignInTextUtils;
import com.torbenia.wwdz.ui.live.signin.model.SignInRewardRecord;
import com.torbenia.wwdz.util.ViewUtil;

public class SignRecordCouponViewHolder extends BaseSignRecordViewHolder {
    TextView discountText;
    TextView quotaText;
    TextView validityText;

    public SignRecordCouponViewHolder(ViewGroup pParent, int pRes) {
        super(pParent, pRes);
        discountText = $(R.id.discount_amount);
        quotaText = $(R.id.valid_rule);
        validityText = $(R.id.valid_period);
    }

    @Override
    public void bindRecord(SignInRewardRecord record) {
        super.bindRecord(record);
        // SignInTextUtils.makePriceSpan formats the discount, and the typeface is set on every
        // bind, so a recycled view still gets it.
        discountText.setText(SignInTextUtils.makePriceSpan(record.getCouponDiscount()));
        discountText.setTypeface(ViewUtil.getBrownRegularTypeface());
        quotaText.setText(record.getCouponQuotaDesc());
        validityText.setText(record.getCouponValidityDesc());
    }
}
