package com.torbenia.wwdz.ui.live;

import static com.torbenia.wwdz.ui.live.WatchLiveRoomTest.signIn;
import static com.torbenia.wwdz.ui.live.WatchLiveRoomTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.activity.GoodsEditActivity;
import com.torbenia.wwdz.view.GoodsNumberView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job "goods editing" (host): the anchor edits a seckill item of the room and publishes it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsEditTest {
    private static final String EDIT = "/live/liveItem/editLiveItemV2";
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = WatchLiveRoomTest.startBackend();
    }

    @Test
    public void editSeckillItemSendsTypedValues() throws Exception {
        signIn("anchor4");
        // The item as the server holds it: the edit form is filled from it.
        backend.answer("/live/liveItem/queryLiveItemV2", "{\"title\":\"Jade ring\",\"salePrice\":\"66\",\"stock\":2,"
                + "\"image\":\"https://img.example/i9.jpg\"}");
        // The goods list's edit entry: seckill (type 0) item i9 of room r1, straight into the edit form.
        GoodsEditActivity.toGoodsEdit("r1", 0, true, "i9", false, true, 0);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(GoodsEditActivity.class.getName(), next[0].getComponent().getClassName());
        GoodsEditActivity activity = Robolectric.buildActivity(GoodsEditActivity.class, next[0]).setup().get();
        EditText title = activity.findViewById(R.id.title_edit);
        waitFor(() -> "Jade ring".contentEquals(title.getText()));
        assertEquals("Jade ring", title.getText().toString());
        title.setText("Jade bangle");
        ((EditText) activity.findViewById(R.id.sale_price_edit)).setText("88");
        ((GoodsNumberView) activity.findViewById(R.id.stock_view)).setGoodsNumber(3);
        activity.findViewById(R.id.btn_new_goods_goods_edit_activity).performClick();
        waitFor(() -> backend.received(EDIT) != null);
        assertNotNull(backend.received(EDIT));
        JsonObject sent = backend.received(EDIT).getAsJsonObject();
        assertEquals("Jade bangle", sent.get("title").getAsString());
        assertEquals("i9", sent.get("itemId").getAsString());
        assertEquals(3, sent.get("stock").getAsInt());
        assertEquals("8800", sent.get("salePrice").getAsString()); // yuan to fen
        assertEquals("https://img.example/i9.jpg", sent.get("detailImages").getAsJsonArray().get(0).getAsString());
    }
}
