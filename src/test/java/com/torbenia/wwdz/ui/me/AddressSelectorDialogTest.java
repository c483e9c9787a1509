package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

    /** 所在地区 lists the provinces of the region file the page fetches from the app's CDN; 浙江省 → 杭州市 → 西湖区 fills the field. */
    @Test
    public void pickedRegionFillsTheField() throws Exception {
        signIn();
        AddNewAddressActivity.goAddNewAddress(null, 1);
        AddNewAddressActivity activity = startNext(AddNewAddressActivity.class);
        // The page fetches the region file as it opens: a sheet opened before it came is empty, and is opened again.
        AddressSelectorDialog[] sheet = new AddressSelectorDialog[1];
        assertTrue(waitFor(() -> {
            if (sheet[0] != null) {
                sheet[0].close();
            }
            activity.findViewById(R.id.tv_location_info).performClick();
            idle();
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                sheet[0] = f instanceof AddressSelectorDialog ? (AddressSelectorDialog) f : sheet[0];
            }
            return showsText(sheet[0].getDialog().getWindow().getDecorView(), "浙江省");
        }));
        ListView rows = sheet[0].getDialog().getWindow().getDecorView().findViewById(R.id.listView);
        for (String region : new String[]{"浙江省", "杭州市", "西湖区"}) {
            assertTrue(waitFor(() -> {
                for (int i = 0; i < rows.getChildCount(); i++) {
                    int position = rows.getFirstVisiblePosition() + i;
                    if (position >= rows.getHeaderViewsCount() && showsText(rows.getChildAt(i), region)) {
                        return rows.performItemClick(rows.getChildAt(i), position, 0);
                    }
                }
                return false;
            }));
        }
        TextView field = activity.findViewById(R.id.tv_location_info);
        assertTrue(waitFor(() -> "浙江省 杭州市 西湖区".equals(field.getText().toString().trim())));
    }
}
