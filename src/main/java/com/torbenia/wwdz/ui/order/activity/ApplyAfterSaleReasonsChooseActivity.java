/*
 * Lets the user pick one of eight return reasons and hands the choice back to the caller. Each
 * radio id in the group maps to a fixed index from 0 to 7, stored in reasonIndex. The confirm
 * button refuses while nothing is chosen. Otherwise it finishes with result code 999 and the index
 * under the extra "reson", which ApplyAfterSaleActivity turns back into a label.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hjq.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;

public class ApplyAfterSaleReasonsChooseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays -1 until a radio is checked; the confirm handler uses that value to block an empty
     * choice.
     */
    int reasonIndex = -1;

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9312, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        setWhiteTitleBar(getString(R.string.recall_reason));
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9313, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        RadioGroup rg_apply = findViewById(R.id.rg_apply);
        RadioButton rb_seven_no_reason_back = findViewById(R.id.rb_seven_no_reason_back);
        RadioButton rb_goods_quality = findViewById(R.id.rb_goods_quality);
        RadioButton rb_goods_error = findViewById(R.id.rb_goods_error);
        RadioButton re_goods_brake = findViewById(R.id.re_goods_brake);
        RadioButton rb_goods_dislike = findViewById(R.id.rb_goods_dislike);
        RadioButton rb_delay_offer = findViewById(R.id.rb_delay_offer);
        RadioButton rb_no_book = findViewById(R.id.rb_no_book);
        RadioButton rb_other = findViewById(R.id.rb_other);
        Button apply_bt = findViewById(R.id.bt_apply);
        // Only the group gets a listener; the individual radio buttons found above are not wired,
        // and the choice is tracked through onCheckedChanged.
        rg_apply.setOnCheckedChangeListener(this);


        apply_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9314, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Any negative value means no reason was picked, so a hint is shown and the screen
                // stays open.
                if (reasonIndex < 0) {
                    ToastUtils.show(getString(R.string.input_reasons_hint));
                } else {
                    Intent intent = new Intent();
                    // The extra name "reson" must match the key the caller reads.
                    intent.putExtra("reson", reasonIndex);
                    // Custom code 999 rather than RESULT_OK; the caller checks for 999 to accept
                    // the reason.
                    setResult(999, intent);
                    finish();
                }

            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_after_sale_reasons_choose;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Index order must match the caller's label chain, e.g. rb_goods_dislike sets 4, shown
        // there as "收到商品描述不符"; an unmatched id leaves the index unchanged.
        switch (i) {
            case R.id.rb_seven_no_reason_back:
                reasonIndex = 0;
                break;
            case R.id.rb_goods_quality:
                reasonIndex = 1;
                break;

            case R.id.rb_goods_error:
                reasonIndex = 2;
                break;

            case R.id.re_goods_brake:
                reasonIndex = 3;
                break;

            case R.id.rb_goods_dislike:
                reasonIndex = 4;
                break;

            case R.id.rb_delay_offer:
                reasonIndex = 5;
                break;

            case R.id.rb_no_book:
                reasonIndex = 6;
                break;

            case R.id.rb_other:
                reasonIndex = 7;
                break;


        }
    }
}
