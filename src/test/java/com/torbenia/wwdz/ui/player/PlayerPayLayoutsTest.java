package com.torbenia.wwdz.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.activity.ShopFansManagerActivity;
import com.torbenia.wwdz.ui.player.adapter.QualityShopAdapter;
import com.torbenia.wwdz.ui.player.model.QualityShopModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rebuilt player/pay layouts that no link shows with the served data: each inflates and lays out; the quality shop row binds. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPayLayoutsTest extends AppTestBase {

    private static final int[] LAYOUTS = {
            R.layout.dialog_withdrawal_select, R.layout.fragment_dialog_password_input,
            R.layout.fragment_dialog_real_name_identify_hint, R.layout.dialog_shop_bill, R.layout.dialog_record_sign,
            R.layout.dialog_pay_earnest_tip, R.layout.item_credit_tip, R.layout.item_pay_way_remove,
            R.layout.layout_batch_send_child, R.layout.item_batch_send_video, R.layout.layout_item_batch_send_tip_new,
            R.layout.activity_quality_shop, R.layout.activity_play_extend, R.layout.module_recycle_item_quality_shop,
            R.layout.module_view_quality_shop_superior, R.layout.activity_invitation_manager,
            R.layout.fragment_invitation_manager_child, R.layout.module_view_player_task, R.layout.module_view_player_task_child,
            R.layout.module_view_player_footer, R.layout.activity_layout_lotterydraw, R.layout.activity_identity_verify,
            R.layout.activity_batch_send_tip_new, R.layout.bidding_earnest_money_dialog_layout,
            R.layout.layout_item_bidding_earnest_money, R.layout.fragment_identity_verify,
            R.layout.activity_sale, R.layout.activity_play_more, R.layout.item_auction_earnest_money,
            R.layout.layout_item_batch_send_tip, R.layout.layout_mass_share_list_tip,
    };

    @Test
    public void everyRebuiltLayoutInflatesAndLaysOut() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (int layout : LAYOUTS) {
            FrameLayout parent = new FrameLayout(host);
            View view = LayoutInflater.from(host).inflate(layout, parent, true);
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 1080, view.getMeasuredHeight());
        }
    }

    /** Quality shop row: the holder casts qssv_business to QualityShopSuperiorView (a flat View threw); it shows the superior. */
    @Test
    public void qualityShopRowShowsTheSuperior() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QualityShopAdapter adapter = new QualityShopAdapter(host, null);
        BaseViewHolder holder = adapter.OnCreateViewHolder(new FrameLayout(host), 0);
        holder.setData(new Gson().fromJson("{\"shopId\":\"s9\",\"shopName\":\"雅集轩\",\"description\":\"专营和田玉\",\"isDecorated\":1,"
                + "\"shopUserInfo\":{\"userName\":\"老李\",\"invitationCode\":\"8866\"}}", QualityShopModel.class));
        View row = holder.itemView;
        assertEquals("雅集轩", ((TextView) row.findViewById(R.id.tv_quality_shop_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.qssv_business).getVisibility());
        assertTrue(showsText(row.findViewById(R.id.qssv_business), "(邀请码8866)"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_quality_shop_verify).getVisibility());
    }

    /** Fans manager (/app/shop_fans_manager): the fans rows show (mend: the fragment's list had the adapter but no layout manager). */
    @Test
    public void shopFansListShowsTheFans() throws Exception {
        backend.answer("/commission/userPlayer/myInviteManagePageInfoV3", "{\"shopFollowCount\":128,\"exclusiveFansCount\":6,"
                + "\"userInfos\":{\"dataList\":[{\"userId\":\"u21\",\"level\":\"2\",\"commissionOrderCount\":\"5\",\"unick\":\"收藏家小王\"}]}}");
        ShopFansManagerActivity page = open(ShopFansManagerActivity.class);
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "收藏家小王")));
        assertTrue(showsText(root, "已购买 5 单"));
        assertTrue(showsText(root, "关注粉丝（128）"));
    }
}
