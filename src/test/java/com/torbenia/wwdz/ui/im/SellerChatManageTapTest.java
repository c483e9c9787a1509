package com.torbenia.wwdz.ui.im;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.subaccount.activity.SellerChatManageActivity;
import com.torbenia.wwdz.ui.im.subaccount.activity.ShortcutSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SellerChatManageTapTest extends AppTestBase {

    /** The rows the binder makes clickable are the ones click() switches on: 快捷入口设置 opens the shortcut replies, 欢迎语设置 the welcome dialog. */
    @Test
    public void eachRowTapRunsItsCase() throws Exception {
        signIn();
        SellerChatManageActivity page = open(SellerChatManageActivity.class);
        Thread.sleep(700);
        page.findViewById(R.id.tv_add_quick_entrance).performClick();
        assertEquals(ShortcutSetActivity.class.getName(), nextStarted().getComponent().getClassName());
        Thread.sleep(700);
        idle();
        page.findViewById(R.id.tv_welcome_setting).performClick();
        assertTrue("欢迎语设置 shows no dialog", waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null && showsText(f.getView(), "欢迎语设置")) {
                    return true;
                }
            }
            return false;
        }));
    }
}
