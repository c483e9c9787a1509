package com.torbenia.wwdz.ui.live;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.activity.LiveListActivity;
import com.torbenia.wwdz.ui.live.adapter.LiveListNewAdapter;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.userroom.activity.NewLiveUserRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Job "live list": the list shows the server's live rooms and a tap on a live room opens it; a page added to the
 *  home live tab's list reaches the list view. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest extends AppTestBase {
    @Test
    public void liveRoomsListedAndTapOpensRoom() throws Exception {
        signInIm("viewer10");
        backend.answer("/live/list", "{\"dataList\":[{\"roomId\":\"r81\",\"liveTheme\":\"Jade night\",\"roomName\":\"Jade hall\","
                + "\"liveingFlag\":1,\"sourcePlace\":\"Hetian\"}]}");
        backend.answer("/live/room/detail/r81", "{\"roomId\":\"r81\",\"liveingFlag\":1}");
        backend.answer("/live/liveAppraisal/getRoomTypeV2", "1"); // a selling room, not an appraisal room
        RouteUtils.route(RuntimeEnvironment.getApplication(), RouteUtils.getRouteURL("/app/live/list"));
        Intent next = nextStarted();
        assertNotNull(next);
        Activity list = Robolectric.buildActivity(LiveListActivity.class, next).setup().get();
        // The room row comes after the list's header rows: scroll through the list to it.
        RecyclerView rv = ((EasyRecyclerView) list.findViewById(R.id.list_view)).getRecyclerView();
        // Until the server's rows have come in: each try scrolls through the rows the list holds then.
        waitFor(() -> {
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                idle();
                if (findText(list.getWindow().getDecorView(), "Jade night") != null) {
                    return true;
                }
            }
            return false;
        });
        View theme = findText(list.getWindow().getDecorView(), "Jade night");
        assertNotNull(theme);
        // The room card: the live room's detail is asked, then the room opens (live flag 1).
        rowOf(theme).findViewById(R.id.rl_live).performClick();
        // ... and the room type (/live/liveAppraisal/getRoomTypeV2: 1) routes to the selling room.
        Intent room = nextStarted();
        assertNotNull(room);
        assertEquals(NewLiveUserRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("r81", room.getStringExtra("roomId"));
    }

    /** Issue 71, find 56: a page of rooms added to the home live tab's adapter (as its fragments add a loaded page)
     *  is told to the list it is bound to, which then lays the new rows out. */
    @Test
    public void homeLivePageAddedIsToldToTheList() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveListNewAdapter adapter = new LiveListNewAdapter(host, null);
        adapter.setType("-2");
        int[] told = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0]++;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0]++;
            }
        });
        DoPushModel room = new DoPushModel();
        room.setRoomId("r82");
        adapter.addAll(Collections.singletonList(room));
        assertEquals(1, adapter.getCount());
        assertTrue("the list is told of the added page", told[0] > 0);
    }
}
