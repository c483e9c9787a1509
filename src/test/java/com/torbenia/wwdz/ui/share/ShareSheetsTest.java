package com.torbenia.wwdz.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Share sheets: the poster the sheet shows over its row of share targets. */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetsTest extends AppTestBase {

    @Test
    public void commonSheetShowsTheTitlePoster() throws Exception {
        signIn();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CommonShareDialog dialog = CommonShareDialog.newInstanceWithTitle(0, "", "藏友推荐好物");
        page.getFragmentManager().beginTransaction().add(dialog, "share").commitAllowingStateLoss();
        idle(3);
        Dialog sheet = dialog.getDialog();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.rlShareCommonLayout).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.rlSharePlayerLayout).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.flShareLoad).getVisibility());
        assertEquals("藏友推荐好物", ((TextView) sheet.findViewById(R.id.tvShareContent)).getText().toString());
        assertEquals("tester", ((TextView) sheet.findViewById(R.id.tvShareCommonName)).getText().toString());
    }

    @Test
    public void goodsSheetShowsThePosterAndTargets() throws Exception {
        signIn();
        GoodsDetailModel goods = GsonUtil.getGson().fromJson("{\"type\":0,\"userId\":\"u9\",\"itemId\":\"i1\","
                + "\"title\":\"清代青花小罐\",\"price\":\"1280\",\"image\":\"https://img.example/g.png\",\"h5Link\":\"https://h5.example/g/1\"}",
                GoodsDetailModel.class);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        DetailShareDialog dialog = DetailShareDialog.newInstance(goods);
        page.getFragmentManager().beginTransaction().add(dialog, "share").commitAllowingStateLoss();
        // The targets show once the QR code image has loaded; Glide reaches no image here, so the loading overlay goes
        // and the targets stay hidden.
        assertTrue(waitFor(() -> dialog.getDialog() != null));
        Dialog sheet = dialog.getDialog();
        assertEquals("清代青花小罐", ((TextView) sheet.findViewById(R.id.tvShareNoVipTitle)).getText().toString());
        assertEquals("1280", ((TextView) sheet.findViewById(R.id.tvShareNoVipPrice)).getText().toString());
        assertTrue(waitFor(() -> sheet.findViewById(R.id.flShareLoad).getVisibility() == View.GONE));
        assertEquals(View.GONE, sheet.findViewById(R.id.rl_share_bottom).getVisibility());
    }

    @Test
    public void liveSheetShowsTheRoomPoster() throws Exception {
        signIn();
        DoPushModel room = GsonUtil.getGson().fromJson("{\"roomId\":\"r1\",\"roomName\":\"老周的瓷器间\",\"userId\":\"u9\","
                + "\"liveingFlag\":1,\"watchNum\":52,\"shareDesc\":\"明清官窑 每晚八点\",\"h5LiveUrl\":\"https://h5.example/l/1\"}",
                DoPushModel.class);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LiveShareDialog dialog = LiveShareDialog.newInstance(room);
        page.getFragmentManager().beginTransaction().add(dialog, "share").commitAllowingStateLoss();
        assertTrue(waitFor(() -> dialog.getDialog() != null));
        Dialog sheet = dialog.getDialog();
        assertEquals("老周的瓷器间", ((TextView) sheet.findViewById(R.id.tv_share_live_name)).getText().toString());
        assertEquals("明清官窑 每晚八点", ((TextView) sheet.findViewById(R.id.tv_share_live_title)).getText().toString());
        assertEquals("正在直播放漏！", ((TextView) sheet.findViewById(R.id.tv_share_live_state)).getText().toString());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.rl_share_live_layout).getVisibility());
    }
}
