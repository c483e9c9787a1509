package com.torbenia.wwdz.ui.player;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.activity.RuleSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Rebuilt pay result, player centre and appraisal layouts: each inflates, measures and lays out; the rule set page's
 * time rows answer their clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerAppraisalLayoutsTest extends AppTestBase {

    private static final int[] LAYOUTS = {
            R.layout.activity_pay_result_new, R.layout.activity_sign_credit_setting, R.layout.activity_rule_set,
            R.layout.activity_ad_account_detail, R.layout.activity_bargain_return, R.layout.activity_cancel_certification,
            R.layout.activity_certification_complete, R.layout.activity_active_commission,
            R.layout.activity_auction_commission, R.layout.item_income_list_item,
            R.layout.module_recycle_item_month_sale_info, R.layout.module_recycle_item_sale_reward,
            R.layout.module_recycle_item_invitation_manager_child, R.layout.activity_appraisal_camera,
            R.layout.activity_appraisal_certificate_check, R.layout.layout_appraisal_certificate_check,
            R.layout.layout_appraisal_goods_check, R.layout.dialog_appraisal_certificate_result,
            R.layout.dialog_appraise_report, R.layout.dialog_apply_identify,
    };

    @Test
    public void everyRebuiltLayoutInflatesAndLaysOut() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (int layout : LAYOUTS) {
            FrameLayout parent = new FrameLayout(host);
            View view = LayoutInflater.from(host).inflate(layout, parent, true);
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 1080, view.getMeasuredHeight());
        }
    }

    /** The end time row asks for a start time first: its click reaches the end-time branch. */
    @Test
    public void endTimeRowAsksForTheStartTimeFirst() {
        signIn();
        RuleSetActivity activity = open(RuleSetActivity.class);
        activity.findViewById(R.id.end_time_set).performClick();
        idle();
        assertEquals("请先设置活动开始时间", toast());
    }
}
