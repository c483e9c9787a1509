package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.dialog.FollowDialog;
import com.torbenia.wwdz.ui.live.identifylive.activity.IdentifyLiveSettingActivity;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AnchorIdentifyDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.LaunchLmDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.NoIdentifyDialog;
import com.torbenia.wwdz.ui.live.model.DoPushModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The appraisal room's dialogs and setting form: each button reaches the branch its click handler has for it. */
@RunWith(RobolectricTestRunner.class)
public class IdentifyRoomDialogClicksTest extends AppTestBase {

    private static Activity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static boolean closed(DialogFragment d) {
        return d.getDialog() == null || !d.getDialog().isShowing();
    }

    /** The anchor's queue panel: "恢复申请" (queue paused) asks the server to reopen applications. */
    @Test
    public void queuePanelPauseButtonResumesApplications() throws Exception {
        backend.answer("/live/liveAppraisal/doStopAppraisal", "true");
        Activity host = host();
        AnchorIdentifyDialog dialog = AnchorIdentifyDialog.newInstance("r5", false);
        dialog.show(host.getFragmentManager(), "a");
        idle();
        assertEquals("恢复申请", ((android.widget.TextView) dialog.getDialog().findViewById(R.id.tvIdentifyPause)).getText().toString());
        dialog.getDialog().findViewById(R.id.tvIdentifyPause).performClick();
        assertTrue(waitFor(() -> backend.received("/live/liveAppraisal/doStopAppraisal") != null));
        assertEquals(1, backend.received("/live/liveAppraisal/doStopAppraisal").getAsJsonObject().get("flag").getAsInt());
        assertEquals("恢复申请成功", toast());
    }

    /** "不鉴别" reasons dialog: 取消 closes it. */
    @Test
    public void noIdentifyCancelCloses() throws Exception {
        Activity host = host();
        NoIdentifyDialog dialog = NoIdentifyDialog.newInstance();
        dialog.show(host.getFragmentManager(), "n");
        idle();
        dialog.getDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        idle();
        assertTrue(closed(dialog));
    }

    /** Link-mic invitation: the right button confirms, the left one cancels and closes. */
    @Test
    public void launchLinkButtonsReachTheListener() throws Exception {
        Activity host = host();
        List<String> heard = new ArrayList<>();
        LaunchLmDialog dialog = LaunchLmDialog.newInstance("连麦邀请", "秒后自动取消", 0, "拒绝", "接受");
        dialog.setListener(new LaunchLmDialog.ActionListener() {
            @Override public void onDetermine() { heard.add("determine"); }
            @Override public void cancel() { heard.add("cancel"); }
            @Override public void onTimeout() { }
        });
        dialog.show(host.getFragmentManager(), "l");
        idle();
        dialog.getDialog().findViewById(R.id.tv_dialog_determine).performClick();
        idle();
        assertEquals("[determine]", heard.toString());
        dialog.getDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        idle();
        assertEquals("[determine, cancel]", heard.toString());
        assertTrue(closed(dialog));
    }

    /** Follow reminder: "关注" follows and closes; the close icon only closes. */
    @Test
    public void followDialogButtonsFollowAndClose() throws Exception {
        DoPushModel room = new Gson().fromJson("{\"roomId\":\"r5\",\"anchorNick\":\"Master Li\"}", DoPushModel.class);
        List<String> heard = new ArrayList<>();
        FollowDialog.OnFollowListener listener = new FollowDialog.OnFollowListener() {
            @Override public void onFollow() { heard.add("follow"); }
            @Override public void dismiss() { heard.add("dismiss"); }
        };
        Activity host = host();
        FollowDialog follow = FollowDialog.newInstance(room);
        follow.setListener(listener);
        follow.show(host.getFragmentManager(), "f");
        idle();
        assertTrue(showsText(follow.getDialog().getWindow().getDecorView(), "Master Li"));
        follow.getDialog().findViewById(R.id.view2131297373).performClick();
        idle();
        assertEquals("[follow, dismiss]", heard.toString());
        assertTrue(closed(follow));

        heard.clear();
        FollowDialog close = FollowDialog.newInstance(room);
        close.setListener(listener);
        close.show(host.getFragmentManager(), "c");
        idle();
        close.getDialog().findViewById(R.id.iv_dialog_close).performClick();
        idle();
        assertEquals("[dismiss]", heard.toString());
        assertTrue(closed(close));
    }

    /** The appraiser's setting form: the room row opens the room picker. */
    @Test
    public void settingRoomRowOpensRoomPicker() throws Exception {
        DoPushModel room = new Gson().fromJson("{\"roomId\":\"r5\",\"anchorNick\":\"Master Li\"}", DoPushModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentifyLiveSettingActivity.class)
                .putExtra("settingType", "1").putExtra(IdentifyLiveSettingActivity.OBJECT_KEY, room);
        IdentifyLiveSettingActivity activity = Robolectric.buildActivity(IdentifyLiveSettingActivity.class, intent).setup().get();
        idle();
        activity.findViewById(R.id.tv_live_select_room).performClick();
        idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("SelectRoomDialog"));
        assertFalse(activity.isFinishing());
    }
}
