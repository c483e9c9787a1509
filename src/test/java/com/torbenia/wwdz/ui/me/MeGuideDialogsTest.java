package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.me.dialog.MineBlindBoxGuideDialogFragment;
import com.torbenia.wwdz.ui.me.dialog.NirvanaMineGuideDialogNew;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ViewUtil;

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

    @Test
    public void guidesCoverTheScreenInPortrait() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (WwdzBaseTipsDialog guide : new WwdzBaseTipsDialog[]{
                NirvanaMineGuideDialogNew.getInstance(), new MineBlindBoxGuideDialogFragment(120f)}) {
            guide.show(page);
            idle(3);
            WindowManager.LayoutParams size = guide.getDialog().getWindow().getAttributes();
            assertTrue(ViewUtil.getScreenWidth() < ViewUtil.getScreenHeight());
            assertEquals(ViewUtil.getScreenWidth(), size.width);
            assertEquals(ViewUtil.getScreenHeight(), size.height);
        }
    }
}
