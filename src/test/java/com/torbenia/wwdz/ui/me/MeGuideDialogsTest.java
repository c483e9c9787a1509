package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.dialog.NirvanaMineGuideDialogNew;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Me tab guide (NirvanaMineGuideDialogNew): 我知道了 records the guide as seen and closes it. */
@RunWith(RobolectricTestRunner.class)
public class MeGuideDialogsTest extends AppTestBase {
    @Test
    public void skipRecordsTheGuideAndCloses() throws Exception {
        signIn();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NirvanaMineGuideDialogNew guide = NirvanaMineGuideDialogNew.getInstance().setSwitchStatus(2);
        guide.show(page);
        assertTrue(waitFor(() -> guide.getDialog() != null));
        guide.getDialog().getWindow().getDecorView().findViewById(R.id.tv_guide_skip).performClick();
        idle(3);
        assertTrue(PreferenceUtil.getInstance().getBooleanOrDefault("bkey_show_nirvana_mine_guide_2", false));
        assertFalse(guide.isAdded());
    }
}
