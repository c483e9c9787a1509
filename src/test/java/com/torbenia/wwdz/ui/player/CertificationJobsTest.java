package com.torbenia.wwdz.ui.player;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.activity.BargainMoneyReturnActivity;
import com.torbenia.wwdz.ui.player.activity.CancelCertificationActivity;
import com.torbenia.wwdz.ui.player.activity.CertificationCompleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Certification cancel (route /WwUser/cancelCertification); one method, as ARouter keeps the first test's app. */
@RunWith(RobolectricTestRunner.class)
public class CertificationJobsTest extends AppTestBase {

    /**
     * The reason typed is counted; submit asks for confirmation, /c2cweb/certification/cancelCertificationCheck and the
     * bank card check pass, so the earnest money return page opens with the reason and shows the account from
     * /c2cweb/guarantee/getGuaranteeAccount; confirming sends the reason to cancelCertificationApply and the completion
     * page shows the tips of type 2 from getCertificationTips.
     */
    @Test
    public void cancelCertificationReturnsTheEarnestMoney() throws Exception {
        signIn();
        backend.answer("/pay/bankCard/checkCard", "{\"result\":true}");
        backend.answer("/c2cweb/guarantee/getGuaranteeAccount", "{\"guaranteeAmt\":\"2000.00\",\"refundBankCardNo\":\"招商银行(8888)\"}");
        backend.answer("/c2cweb/certification/getCertificationTips", "{\"title\":\"已申请取消认证\",\"content\":\"保证金将在7日内退回\"}");
        CancelCertificationActivity cancel = open(CancelCertificationActivity.class, "source", "shop");
        ((EditText) cancel.findViewById(R.id.edit_text)).setText("不再经营");
        assertEquals("(4/1000)", ((TextView) cancel.findViewById(R.id.tv_reason_num)).getText().toString());
        cancel.findViewById(R.id.tv_submit).performClick();
        idle();
        confirm(cancel);

        Intent returnIntent = nextStarted();
        assertEquals(BargainMoneyReturnActivity.class.getName(), returnIntent.getComponent().getClassName());
        assertEquals("不再经营", returnIntent.getStringExtra("reason"));
        BargainMoneyReturnActivity back = Robolectric.buildActivity(BargainMoneyReturnActivity.class, returnIntent).setup().get();
        TextView card = back.findViewById(R.id.tv_card);
        assertTrue(waitFor(() -> "招商银行(8888)".contentEquals(card.getText())));
        assertEquals("2000.00", ((TextView) back.findViewById(R.id.tv_return_price)).getText().toString());
        back.findViewById(R.id.tv_return).performClick();

        Intent done = nextStarted();
        assertEquals(CertificationCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("不再经营", backend.received("/c2cweb/certification/cancelCertificationApply").getAsJsonObject().get("reason").getAsString());
        CertificationCompleteActivity complete = Robolectric.buildActivity(CertificationCompleteActivity.class, done).setup().get();
        TextView title = complete.findViewById(R.id.tv_complete_text);
        assertTrue(waitFor(() -> "已申请取消认证".contentEquals(title.getText())));
        assertEquals("保证金将在7日内退回", ((TextView) complete.findViewById(R.id.tv_complete_desc)).getText().toString());
        assertEquals("2", backend.received("/c2cweb/certification/getCertificationTips").getAsJsonObject().get("type").getAsString());
    }

    /** Presses the confirm action of the dialog the page shows. */
    private static void confirm(FragmentActivity activity) {
        View action = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.tv_action_common) != null) {
                action = f.getView().findViewById(R.id.tv_action_common);
            }
        }
        assertNotNull(action);
        action.performClick();
    }
}
