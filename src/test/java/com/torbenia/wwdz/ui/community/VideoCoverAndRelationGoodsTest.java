package com.torbenia.wwdz.ui.community;

import static org.junit.Assert.assertTrue;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.activity.RelationGoodsActivity;
import com.torbenia.wwdz.ui.community.activity.UploadChangeImageActivity;

import android.app.Activity;
import android.widget.TextView;

import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot.VIPSelectedIngotMissionView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video cover picker's close button and the relation goods list (both reached from the video manager), and the VIP ingot sign-in tap. */
@RunWith(RobolectricTestRunner.class)
public class VideoCoverAndRelationGoodsTest extends AppTestBase {

    @Test
    public void coverPickerCancelCloses() {
        UploadChangeImageActivity page = open(UploadChangeImageActivity.class, UploadChangeImageActivity.KEY_VIDEO_PATH, "");
        page.findViewById(R.id.cancel_tv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void relationGoodsListShowsTheGoods() throws Exception {
        signIn();
        backend.answer("/relation/goods/list", "{\"pageIndex\":1,\"pageSize\":20,\"total\":1,\"dataList\":["
                + "{\"itemId\":501,\"title\":\"青花小碗\",\"type\":1,\"maxPrice\":\"88\",\"topImages\":[\"https://img.example/bowl.jpg\"]}]}");
        RelationGoodsActivity page = open(RelationGoodsActivity.class);
        EasyRecyclerView list = page.findViewById(R.id.list_view);
        assertTrue(waitFor(() -> showsText(list, "青花小碗")));
    }

    @Test
    public void ingotSignInTapMarksTheDaySigned() throws Exception {
        Activity page = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        VIPSelectedIngotMissionView mission = new VIPSelectedIngotMissionView(page, null);
        page.setContentView(mission);
        idle();
        mission.findViewById(R.id.tv_sign_in_one).performClick();
        TextView day = mission.findViewById(R.id.tv_ingot_day_one);
        assertTrue(waitFor(() -> "已签到".contentEquals(day.getText())));
    }
}
