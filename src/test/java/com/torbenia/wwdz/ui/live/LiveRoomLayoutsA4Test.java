package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.ImageBean;
import com.torbenia.wwdz.ui.live.dialog.LivePlaySettingDialog;
import com.torbenia.wwdz.ui.live.goodsmanager.adapter.OperateBtnAdapter;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.holder.LiveFollowPreviewListHolder;
import com.torbenia.wwdz.ui.live.holder.LiveFollowUnLoginHolder;
import com.torbenia.wwdz.ui.live.holder.LiveFollowV2TitleHolder;
import com.torbenia.wwdz.ui.live.link.dialog.LiveLinkingOperateDialog;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowPreviewContainerModel;
import com.torbenia.wwdz.ui.live.viewholder.LiveOfficialBottomLogoHolder;
import com.torbenia.wwdz.ui.live.model.channel.LiveFollowV2TitleModel;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Round-4 live layouts: rows and dialogs whose code gives their views typed params, the followed-lives rows, and
 *  the rebuilt dialogs / rows laid out on a page (each keeps its ids and view classes). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomLayoutsA4Test extends AppTestBase {

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static int dp(Activity a, float dp) {
        return Math.round(dp * a.getResources().getDisplayMetrics().density);
    }

    private static View onPage(Activity host, int layout) {
        FrameLayout frame = new FrameLayout(host);
        View v = LayoutInflater.from(host).inflate(layout, frame, false);
        frame.addView(v);
        host.setContentView(frame);
        idle();
        return v;
    }

    /** Goods manager row: the operate buttons get RelativeLayout params from their code and sit side by side. */
    @Test
    public void goodsOperateButtonsSitSideBySide() throws Exception {
        AppCompatActivity host = host();
        OperateBtnAdapter adapter = new OperateBtnAdapter(host, 0, 0, 0);
        adapter.add(GsonUtil.getGson().fromJson("{\"name\":\"编辑\",\"type\":8,\"clickable\":true}", QueryResult.ItemData.ItemOprBtn.class));
        adapter.add(GsonUtil.getGson().fromJson("{\"name\":\"设置拍卖时间\",\"type\":1,\"clickable\":true}", QueryResult.ItemData.ItemOprBtn.class));
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false));
        rv.setAdapter(adapter);
        host.setContentView(rv);
        idle();
        assertEquals(2, rv.getChildCount());
        TextView first = rv.getChildAt(0).findViewById(R.id.tv_item_operate);
        TextView second = rv.getChildAt(1).findViewById(R.id.tv_item_operate);
        assertEquals("编辑", first.getText().toString());
        assertEquals(dp(host, 72), first.getWidth());
        assertEquals(dp(host, 28), second.getHeight());
        assertTrue("second button right of the first", rv.getChildAt(1).getLeft() >= rv.getChildAt(0).getRight());
    }

    /** Goods editor: a remind / end-time option takes the FrameLayout params its code gives (72 x 32dp). */
    @Test
    public void remindOptionTakesItsFrameParams() throws Exception {
        AppCompatActivity host = host();
        View option = View.inflate(host, R.layout.fragment_goods_edit_remind_button, null);
        View rb = option.findViewById(R.id.rb_button);
        rb.setLayoutParams(new FrameLayout.LayoutParams(dp(host, 72), dp(host, 32)));
        LinearLayout row = new LinearLayout(host);
        row.addView(option);
        host.setContentView(row);
        idle();
        assertEquals(dp(host, 72), rb.getWidth());
        assertEquals(dp(host, 32), rb.getHeight());
    }

    /** Link-mic operation panel: the list sits in a ConstraintLayout (its code caps the height through it). */
    @Test
    public void linkOperatePanelListsItsActions() throws Exception {
        AppCompatActivity host = host();
        LiveLinkingOperateDialog dialog = LiveLinkingOperateDialog.newInstance(true, 1, true, 1);
        dialog.show(host);
        idle();
        assertNotNull(dialog.getDialog());
        RecyclerView list = dialog.getDialog().findViewById(R.id.recycler_view);
        assertTrue("actions listed", list.getChildCount() > 0 && list.getHeight() > 0);
    }

    /** Followed lives: a section title with its "more" on the same row; the signed-out row's button reads 去登录. */
    @Test
    public void followRowsShowTitleMoreAndLogin() throws Exception {
        AppCompatActivity host = host();
        FrameLayout frame = new FrameLayout(host);
        LiveFollowV2TitleHolder title = new LiveFollowV2TitleHolder(frame);
        LiveFollowV2TitleModel model = GsonUtil.getGson().fromJson(
                "{\"title\":\"为你推荐\",\"moreTitle\":\"更多\",\"needShowMore\":true}", LiveFollowV2TitleModel.class);
        title.setData(model);
        LiveFollowUnLoginHolder login = new LiveFollowUnLoginHolder(frame);
        LinearLayout page = new LinearLayout(host);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(title.itemView);
        page.addView(login.itemView);
        host.setContentView(page);
        idle();
        TextView t = title.itemView.findViewById(R.id.tv_title);
        TextView more = title.itemView.findViewById(R.id.tv_more);
        assertEquals("为你推荐", t.getText().toString());
        assertTrue("more right of the title", more.getLeft() >= t.getRight() && more.getVisibility() == View.VISIBLE);
        assertEquals("去登录", ((TextView) login.itemView.findViewById(R.id.tv_login)).getText().toString());

        LiveFollowPreviewListHolder previews = new LiveFollowPreviewListHolder(frame);
        previews.setData(GsonUtil.getGson().fromJson("{\"list\":[{\"previewId\":\"p1\",\"name\":\"玉器馆\","
                + "\"startLiveDesc\":\"今晚8点开播\"}]}", LiveFollowPreviewContainerModel.class));
        host.setContentView(previews.itemView);
        idle();
        RecyclerView row = previews.itemView.findViewById(R.id.recyclerView);
        assertEquals(1, row.getChildCount());
        assertEquals("as high as one preview", row.getChildAt(0).getHeight(), row.getHeight());
    }

    /** Room play settings: both switches labelled and sized. */
    @Test
    public void playSettingShowsItsTwoSwitches() throws Exception {
        AppCompatActivity host = host();
        LivePlaySettingDialog dialog = LivePlaySettingDialog.newInstance();
        dialog.show(host);
        idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(showsText(root, "小窗播放") && showsText(root, "后台播放"));
        CheckBox sw = dialog.getDialog().findViewById(R.id.cb_switch_back_ground);
        assertEquals(dp(host, 44), sw.getWidth());
    }

    /** The rebuilt dialogs and rows lay out on a page, labels where the code sets none. */
    @Test
    public void rebuiltDialogsAndRowsLayOut() throws Exception {
        AppCompatActivity host = host();
        View suspend = onPage(host, R.layout.dialog_suspend);
        assertEquals("恢复直播", ((TextView) suspend.findViewById(R.id.tvRight)).getText().toString());
        View hot = onPage(host, R.layout.fragment_dialog_live_hot_deg_list);
        assertEquals("上小时排名", ((TextView) hot.findViewById(R.id.tv_heat_hour)).getText().toString());
        assertEquals(View.GONE, hot.findViewById(R.id.view_hot_bottom).getVisibility());
        View invoice = onPage(host, R.layout.dialog_invoice);
        assertEquals("提交", ((TextView) invoice.findViewById(R.id.btn_goods_invoice)).getText().toString());
        View consign = onPage(host, R.layout.dialog_consignment_list);
        assertTrue("title bar above the list", consign.findViewById(R.id.title_bar).getBottom() <= consign.findViewById(R.id.container).getTop());
        View coupon = onPage(host, R.layout.dialog_live_store_coupon);
        assertEquals(dp(host, 300), coupon.findViewById(R.id.iv_receive_coupon).getWidth());
        for (int layout : new int[]{R.layout.dialog_select_room, R.layout.dialog_billing_goods_type, R.layout.dialog_lucky_bag_bottom_rule,
                R.layout.dialog_lucky_bag_countdown, R.layout.dialog_live_count_down, R.layout.dialog_pre_notice,
                R.layout.item_high_shopping_bag, R.layout.activity_live_tool_dialog, R.layout.dialog_live_blind_box_list,
                R.layout.activity_identify_slide_live_room, R.layout.home_item_live_resource, R.layout.home_item_live_resource_alt,
                R.layout.i_live_channel_mid_banner_item, R.layout.item_live_doto_flipper, R.layout.item_hour_hot_category,
                R.layout.item_live_follow_v2_empty,
                R.layout.app_live_search_search_tab,
                R.layout.item_chat_quick_pharse_view, R.layout.adapter_sign_in_banner, R.layout.item_gift_receive_msg,
                R.layout.blind_shoot_item_seq, R.layout.blind_shoot_item_goods, R.layout.item_lucky_bag_property, R.layout.item_new_shoppint_bag_item_btns_view}) {
            View v = onPage(host, layout);
            assertTrue(host.getResources().getResourceEntryName(layout) + " has a size", v.getWidth() > 0 && v.getHeight() > 0);
        }
        // The official channel's logo row: full width, as high as the image's ratio gives.
        FrameLayout frame = new FrameLayout(host);
        LiveOfficialBottomLogoHolder logo = LiveOfficialBottomLogoHolder.create(frame);
        logo.setData(GsonUtil.getGson().fromJson("{\"url\":\"http://127.0.0.1/l.png\",\"width\":750,\"height\":150}", ImageBean.class));
        frame.addView(logo.itemView);
        host.setContentView(frame);
        idle();
        assertEquals(frame.getWidth(), logo.itemView.getWidth());
        assertTrue("logo image shown", logo.itemView.getHeight() > dp(host, 40));
    }
}
