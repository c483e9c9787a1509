package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.dialog.LiveRiskWarningDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveTagDialog;
import com.torbenia.wwdz.ui.live.model.DoPushModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Room dialogs: the risk warning's confirm and close, the live tag picker's confirm and close. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomDialogClicksTest extends AppTestBase {

    private static Activity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static boolean closed(DialogFragment d) {
        return d.getDialog() == null || !d.getDialog().isShowing();
    }

    @Test
    public void riskWarningConfirmReportsAndCloseCloses() throws Exception {
        backend.answer("/live/custom/consumeHint", "true");
        Activity host = host();
        LiveRiskWarningDialog confirm = LiveRiskWarningDialog.newInstance("r1", "原石切擦后不退换");
        confirm.show(host.getFragmentManager(), "r");
        idle();
        confirm.getDialog().findViewById(R.id.second_click_view_live_risk_warning_dialog).performClick();
        assertTrue(waitFor(() -> backend.received("/live/custom/consumeHint") != null));
        assertEquals("r1", backend.received("/live/custom/consumeHint").getAsJsonObject().get("roomId").getAsString());
        assertTrue(waitFor(() -> closed(confirm)));

        LiveRiskWarningDialog close = LiveRiskWarningDialog.newInstance("r1", "原石切擦后不退换");
        close.show(host.getFragmentManager(), "c");
        idle();
        close.getDialog().findViewById(R.id.first_click_view).performClick();
        idle();
        assertTrue(closed(close));
    }

    @Test
    public void liveTagConfirmHandsBackTheModel() throws Exception {
        DoPushModel model = new Gson().fromJson("{\"roomId\":\"r1\",\"tagGroupList\":[{\"tagGroupName\":\"品类\","
                + "\"tagList\":[{\"tagId\":1,\"tagName\":\"和田玉\"}]}]}", DoPushModel.class);
        Activity host = host();
        List<DoPushModel> confirmed = new ArrayList<>();
        LiveTagDialog confirm = LiveTagDialog.newInstance(model);
        confirm.setConfirmListener(confirmed::add);
        confirm.show(host.getFragmentManager(), "t");
        idle();
        confirm.getDialog().findViewById(R.id.view2131301926).performClick();
        idle();
        assertEquals(1, confirmed.size());
        assertTrue(closed(confirm));

        LiveTagDialog close = LiveTagDialog.newInstance(model);
        close.setConfirmListener(confirmed::add);
        close.show(host.getFragmentManager(), "c");
        idle();
        close.getDialog().findViewById(R.id.view2131301928).performClick();
        idle();
        assertEquals(1, confirmed.size());
        assertTrue(closed(close));
    }
}
