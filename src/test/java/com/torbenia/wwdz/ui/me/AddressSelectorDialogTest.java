package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.activity.AddNewAddressActivity;
import com.torbenia.wwdz.ui.me.dialog.AddressSelectorDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** New address: 所在地区 opens the region sheet (AddressSelectorDialog); its close icon closes it. */
@RunWith(RobolectricTestRunner.class)
public class AddressSelectorDialogTest extends AppTestBase {
    @Test
    public void regionSheetClosesOnItsCloseIcon() throws Exception {
        signIn();
        AddNewAddressActivity.goAddNewAddress(null, 1);
        AddNewAddressActivity activity = startNext(AddNewAddressActivity.class);
        idle();
        activity.findViewById(R.id.tv_location_info).performClick();
        idle(3);
        AddressSelectorDialog sheet = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddressSelectorDialog) {
                sheet = (AddressSelectorDialog) f;
            }
        }
        assertNotNull(sheet);
        View root = sheet.getDialog().getWindow().getDecorView();
        assertTrue(showsText(root, "请选择所在地区"));
        assertNotNull(root.findViewById(R.id.textViewProvince));
        root.findViewById(R.id.iv_close_dialog).performClick();
        idle(3);
        assertFalse(sheet.isAdded());
    }
}
