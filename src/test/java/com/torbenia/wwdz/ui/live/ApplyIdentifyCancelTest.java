package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.ApplyIdentifyDialog;
import com.torbenia.wwdz.ui.live.model.DoPushModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Appraisal live: a viewer waiting in the queue taps "取消排队", is asked to confirm, and confirming leaves the queue. */
@RunWith(RobolectricTestRunner.class)
public class ApplyIdentifyCancelTest extends AppTestBase {
    @Test
    public void cancelLineUpAsksToConfirmThenLeavesTheQueue() throws Exception {
        signIn();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DoPushModel room = new DoPushModel();
        room.setRoomId("r1");
        ApplyIdentifyDialog dialog = ApplyIdentifyDialog.newInstance(room, true);
        // As IdentifyLiveBottomView shows it: a platform dialog fragment.
        activity.getFragmentManager().beginTransaction().add(dialog, "ApplyIdentifyDialog").commitAllowingStateLoss();
        idle(5);

        assertTrue(dialog.getDialog().findViewById(R.id.tvIdentifyLineUp).performClick());
        idle(5);
        Fragment asked = activity.getSupportFragmentManager().findFragmentByTag("commonDialog");
        assertTrue("the cancel confirmation opens", asked instanceof CommonDialog);

        // 确认: the server takes the viewer out of the queue (the data file's answer) and the queue dialog closes.
        ((CommonDialog) asked).getDialog().findViewById(R.id.common_button).performClick();
        assertTrue(waitFor(() -> "取消排队成功".equals(toast())));
        assertEquals("r1", backend.received("/live/liveAppraisal/doNoApply").getAsJsonObject().get("roomId").getAsString());
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }
}
