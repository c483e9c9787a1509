package com.torbenia.wwdz.ui.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.activity.ImpeachActivity;
import com.torbenia.wwdz.ui.auction.dialog.ReportTypeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job "impeach" (report an item): the report page lists the server's reasons; the chosen reason and the remark are sent, then the page closes. */
@RunWith(RobolectricTestRunner.class)
public class ImpeachTest extends AppTestBase {
    @Test
    public void reportSendsTheChosenReasonAndRemark() throws Exception {
        signIn("buyer1");
        backend.answer("/impeach/reason/list", "[{\"type\":1,\"desc\":\"fake goods\"},{\"type\":2,\"desc\":\"not as described\"}]");
        // As the detail pages' 举报 menu item opens it.
        ImpeachActivity.toImpeachActivity("B7", "http://img/b7.jpg", "Bronze mirror");
        ImpeachActivity page = startNext(ImpeachActivity.class);
        assertEquals("Bronze mirror", ((TextView) page.findViewById(R.id.item_name)).getText().toString());

        // No reason chosen: nothing is sent.
        page.findViewById(R.id.tv_btn_commit).performClick();
        idle(2);
        assertNull(backend.received("/impeach/item"));

        page.findViewById(R.id.tv_reason).performClick();
        ReportTypeDialog[] sheet = new ReportTypeDialog[1];
        waitFor(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                sheet[0] = f instanceof ReportTypeDialog ? (ReportTypeDialog) f : sheet[0];
            }
            return sheet[0] != null && sheet[0].getView() != null;
        });
        RecyclerView reasons = sheet[0].getView().findViewById(R.id.rv_report_type);
        waitFor(() -> reasons.getChildCount() == 2);
        reasons.getChildAt(1).findViewById(R.id.radio_btn).performClick();
        idle(2);
        assertEquals("not as described", ((TextView) page.findViewById(R.id.tv_reason)).getText().toString());

        ((EditText) page.findViewById(R.id.et_desc)).setText("  mirror is a copy  ");
        assertEquals("20 / 200", ((TextView) page.findViewById(R.id.tv_desc_count)).getText().toString());
        page.findViewById(R.id.tv_btn_commit).performClick();
        waitFor(() -> backend.received("/impeach/item") != null);
        JsonObject sent = backend.received("/impeach/item").getAsJsonObject();
        assertEquals("B7", sent.get("itemId").getAsString());
        assertEquals(2, sent.get("reasonType").getAsInt());
        assertEquals("mirror is a copy", sent.get("remark").getAsString());
        waitFor(page::isFinishing);
        assertTrue("the page stays open after the report", page.isFinishing());
        assertEquals("感谢你的认真监察，平台已收到举报信息。", toast());
    }
}
