package com.torbenia.wwdz.ui.account;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.activity.InventionCodeActivity;
import com.torbenia.wwdz.util.AccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account, invitation code: a short code or an unticked agreement binds nothing; a valid code is bound and stored. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeTest extends AppTestBase {
    @Test
    public void bindsInvitationCodeAndRefusesShortCodeOrNoAgreement() throws Exception {
        signIn("tk-invite", "{\"userId\":\"u700\",\"unick\":\"新人\"}");

        InventionCodeActivity.goInventionCode();
        InventionCodeActivity page = startNext(InventionCodeActivity.class);
        EditText code = page.findViewById(R.id.et_input_phone);
        CheckBox agree = page.findViewById(R.id.cb_agree_tip);
        assertTrue(agree.isChecked());

        code.setText("AB12");
        page.findViewById(R.id.tv_free_bind).performClick();
        agree.setChecked(false);
        code.setText("ABC123");
        page.findViewById(R.id.tv_free_bind).performClick();
        idle(10);
        assertFalse(page.isFinishing());
        assertFalse("ABC123".equals(AccountUtil.getInstance().getInvitationCode2()));

        agree.setChecked(true);
        page.findViewById(R.id.tv_free_bind).performClick();
        assertTrue(waitFor(page::isFinishing));
        assertEquals("ABC123", AccountUtil.getInstance().getInvitationCode2());
    }

}
