package com.torbenia.wwdz.ui.redpackage;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.redpackage.activity.RedPackageRecordActivity;
import com.torbenia.wwdz.ui.redpackage.model.RedpackageRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedPackageRecordTest extends AppTestBase {

    /** Red package record: route /app/red_package_record lists the sent packets of /activity/rp/packets, page 1. */
    @Test
    public void recordListsTheSentPackets() throws Exception {
        signIn();
        backend.answer("/activity/rp/packets", "{\"dataList\":[{\"packetId\":\"RP1\",\"amount\":\"10.50\",\"num\":5,"
                + "\"receiveNum\":2,\"created\":\"2026-12-14 20:00\"}],\"total\":1}");
        RouteUtils.navigation("/app/red_package_record");
        Intent intent = nextStarted();
        assertEquals(RedPackageRecordActivity.class.getName(), intent.getComponent().getClassName());
        RedPackageRecordActivity activity = Robolectric.buildActivity(RedPackageRecordActivity.class, intent).setup().get();
        EasyRecyclerView list = activity.findViewById(R.id.list_view);
        assertTrue(waitFor(() -> list.getAdapter() != null && ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 1));
        RedpackageRecordModel packet = (RedpackageRecordModel) ((RecyclerArrayAdapter<?>) list.getAdapter()).getItem(0);
        assertEquals("RP1", packet.getPacketId());
        assertEquals("10.50", packet.getAmount());
        assertEquals(1, backend.received("/activity/rp/packets").getAsJsonObject().get("pageIndex").getAsInt());
    }
}
