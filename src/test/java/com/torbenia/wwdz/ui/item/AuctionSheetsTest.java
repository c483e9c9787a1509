package com.torbenia.wwdz.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionDepositDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionMissedVIPDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionServiceGuaranteeDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.SeverDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.SharingAccelerationDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionAddPriceModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionRecordModel;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.ui.item.auction.model.detail.SimilarBean;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailService;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTipsInfoHouse;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionTopInfoVIP;
import com.torbenia.wwdz.ui.live.model.LiveBlackShieldModel;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Auction sheets: the service guarantee sheet (dialog_service_guarantee, rv_item_service_guarantee) lists its rows,
 * expands a second line, opens the card's page and closes from 我知道了; the deposit sheet (dialog_auction_deposit_click),
 * the missed VIP sheet and its rows (dialog_auction_missed_vip, item_vip_selected_goods), the blacklist dialog
 * (dialog_sever) and the share guide (dialog_sharing_acceleration) show what the code fills; and the views that nothing
 * in the app creates (layout_auction_detail_service, layout_act_tips_house, view_auction_top_info_vip,
 * dialog_auction_appraisal_guide, dialog_sellerpromise_layout, dialog_immersive_price_record, item_appraisal_evaluate_info,
 * and ImageBannerAdapter's item_live_room_banner / item_media_player: its AuctionTopImageBanner is in no layout)
 * inflate with their ids in place.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionSheetsTest extends AppTestBase {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean closed(androidx.fragment.app.DialogFragment d) {
        return d.getDialog() == null || !d.getDialog().isShowing();
    }

    @Test
    public void guaranteeSheetExpandsOpensTheCardAndClosesFromItsButton() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ItemVOBean.DynamicViewTagsBean.IdlItemDetailScSpecifyDetailBean> specify = new Gson().fromJson(
                "[{\"content\":\"假一赔三\",\"jumpUrl\":\"https://m.example.com/guarantee\"}]",
                new TypeToken<List<ItemVOBean.DynamicViewTagsBean.IdlItemDetailScSpecifyDetailBean>>() { }.getType());
        List<ItemVOBean.DynamicViewTagsBean.IdlItemDetailscBaseSrvDetailBean> services = new Gson().fromJson(
                "[{\"content\":\"七天无理由\",\"description\":\"签收后七天内可退\\n运费由买家承担\"},{\"content\":\"极速发货\",\"description\":\"48小时内发货\"}]",
                new TypeToken<List<ItemVOBean.DynamicViewTagsBean.IdlItemDetailscBaseSrvDetailBean>>() { }.getType());
        AuctionServiceGuaranteeDialog sheet = AuctionServiceGuaranteeDialog.getInstance();
        sheet.show(host);
        sheet.setData(specify, services);
        idle(2);
        View dialog = sheet.getDialog().findViewById(R.id.cv_dialog_guarantee);
        assertEquals("假一赔三", text(dialog, R.id.tv_content));
        RecyclerView list = sheet.getDialog().findViewById(R.id.rv_service_list);
        waitFor(() -> list.getChildCount() >= 1);
        View first = list.getChildAt(0);
        assertEquals("七天无理由", text(first, R.id.tv_content));
        assertEquals("签收后七天内可退。", text(first, R.id.tv_description));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_container).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        first.findViewById(R.id.ll_container).performClick();
        idle();
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_description2).getVisibility());
        assertEquals("运费由买家承担", text(first, R.id.tv_description2));

        sheet.getDialog().findViewById(R.id.view_auction_service_guarantee_dialog).performClick();
        Intent web = nextStarted();
        assertNotNull("tapping the guarantee card opens no page", web);
        idle(2);
        sheet.getDialog().findViewById(R.id.tv_known_explain).performClick();
        idle(2);
        assertTrue("the guarantee sheet stays open after tapping 我知道了", closed(sheet));
    }

    @Test
    public void depositMissedVipSeverAndShareSheetsShowTheirContent() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionAddPriceModel price = new Gson().fromJson("{\"itemId\":\"1002\",\"shouldPrice\":\"10000\",\"uaranteePriceStr\":\"100\","
                + "\"uaranteeAccountTip\":\"账户余额不足\",\"showRuleTip\":\"出价需缴纳保证金\",\"showWindowText\":\"未成交全额退还\","
                + "\"needRechargeBtnText\":\"去充值\",\"isNeedRecharge\":true}", AuctionAddPriceModel.class);
        AuctionDepositDialog deposit = AuctionDepositDialog.newInstance().setAddPriceModel(price, null);
        deposit.show(host);
        idle(2);
        View d = deposit.getDialog().getWindow().getDecorView();
        assertEquals("¥", text(d, R.id.tv_dialog_price_tv));
        assertEquals("100", text(d, R.id.tv_dialog_price));
        assertEquals("账户余额不足", text(d, R.id.tv_dialog_over));
        assertEquals("出价需缴纳保证金", text(d, R.id.tv_dialog_orange_info));
        assertEquals("未成交全额退还", text(d, R.id.tv_dialog_rule_content));
        assertEquals("去充值", text(d, R.id.tv_dialog_pay_click));
        d.findViewById(R.id.iv_dialog_close_click).performClick();
        idle(2);
        assertTrue(closed(deposit));

        List<SimilarBean.SimilarOnlineDTO.SimilarOnlineItemsDTO> similar = new Gson().fromJson(
                "[{\"itemId\":\"2001\",\"title\":\"清代紫砂壶\",\"showPriceY\":\"350\",\"appraisePriceStartY\":\"300\",\"appraisePriceEndY\":\"500\"},"
                        + "{\"itemId\":\"2002\",\"title\":\"民国紫砂壶\",\"showPriceY\":\"220\"}]",
                new TypeToken<List<SimilarBean.SimilarOnlineDTO.SimilarOnlineItemsDTO>>() { }.getType());
        AuctionMissedVIPDialog missed = AuctionMissedVIPDialog.getInstance();
        missed.setOnlineItemsDTOList("https://m.example.com/similar", similar);
        missed.show(host);
        idle(2);
        RecyclerView rows = missed.getDialog().findViewById(R.id.rv_missed);
        waitFor(() -> rows.getChildCount() >= 1);
        View row = rows.getChildAt(0);
        assertEquals("清代紫砂壶", text(row, R.id.tv_item_title));
        assertEquals("300~500", text(row, R.id.tv_appraise_price));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_appraise_tag).getVisibility());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, row.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals("查看更多相似", text(missed.getDialog().getWindow().getDecorView(), R.id.btn_submit_price));
        missed.getDialog().findViewById(R.id.iv_close).performClick();
        idle(2);
        assertTrue(closed(missed));

        LiveBlackShieldModel shield = new Gson().fromJson("{\"banTimes\":3}", LiveBlackShieldModel.class);
        AuctionRecordModel record = new Gson().fromJson("{\"uname\":\"玉石爱好者\",\"userId\":\"u9\",\"userLevel\":3}", AuctionRecordModel.class);
        SeverDialog sever = SeverDialog.newInstance().setData(shield, record);
        ((WwdzBaseDialog) sever).show((android.content.Context) host);
        idle(2);
        View s = sever.getDialog().getWindow().getDecorView();
        assertEquals("玉石爱好者", text(s, R.id.tv_user_name));
        assertEquals("拉黑用户将不能在本店铺出价", text(s, R.id.tv_warn_content));
        assertEquals("(今日剩余3次)", text(s, R.id.tv_last_sever_count));
        assertEquals("加入黑名单", text(s, R.id.tv_sever_click));

        boolean[] shared = new boolean[1];
        SharingAccelerationDialog share = SharingAccelerationDialog.newInstance().setClickListener(v -> shared[0] = true);
        ((WwdzBaseDialog) share).show((android.content.Context) host);
        idle(2);
        share.getDialog().findViewById(R.id.cl_dialog_content).performClick();
        idle(2);
        assertTrue(closed(share));
        assertTrue("closing the share guide does not start the share", shared[0]);
    }

    @Test
    public void shareGuideClosesOnATapOnItsCard() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] shared = new boolean[1];
        SharingAccelerationDialog share = SharingAccelerationDialog.newInstance().setClickListener(v -> shared[0] = true);
        ((WwdzBaseDialog) share).show((android.content.Context) host);
        idle(2);
        // The binder wires the backdrop and the close icon, as @OnClick names them; the card has no listener, so a tap
        // on it reaches the backdrop (before, the binder wired the card, whose tap matched no case and did nothing).
        View card = share.getDialog().findViewById(R.id.iv_content);
        int[] at = new int[2];
        card.getLocationInWindow(at);
        float x = at[0] + card.getWidth() / 2f;
        float y = at[1] + card.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        card.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        card.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(2);
        assertTrue("a tap on the share guide's card does nothing", closed(share));
        assertTrue(shared[0]);
    }

    @Test
    public void viewsNothingCreatesInflateWithTheirIds() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        host.setContentView(root);
        AuctionDetailService service = new AuctionDetailService(host, null);
        AuctionTipsInfoHouse house = new AuctionTipsInfoHouse(host, null);
        AuctionTopInfoVIP top = new AuctionTopInfoVIP(host, null);
        root.addView(service);
        assertEquals(View.GONE, service.findViewById(R.id.rl_view_freight).getVisibility());
        assertNotNull(house.findViewById(R.id.ll_commission_price));
        assertEquals(View.GONE, top.findViewById(R.id.rl_similar_solds).getVisibility());
        LayoutInflater inflater = LayoutInflater.from(host);
        int[][] layouts = {
                {R.layout.dialog_auction_appraisal_guide, R.id.cl_container, R.id.appraisal_card_view, R.id.tv_dismiss},
                {R.layout.dialog_sellerpromise_layout, R.id.iv_close, R.id.tv_title, R.id.tv_desc_title, R.id.tv_desc, R.id.tv_check_case},
                {R.layout.dialog_immersive_price_record, R.id.fl_content, R.id.iv_animation_refresh, R.id.iv_close, R.id.tv_markup,
                        R.id.view_immersive_price_record_dialog},
                {R.layout.item_appraisal_evaluate_info, R.id.tv_title, R.id.star_view, R.id.line},
                {R.layout.item_live_room_banner, R.id.iv_image, R.id.bannerReviewItem_img},
                {R.layout.item_media_player, R.id.player, R.id.iv_music},
        };
        for (int[] l : layouts) {
            View v = inflater.inflate(l[0], root, false);
            for (int i = 1; i < l.length; i++) {
                assertNotNull(host.getResources().getResourceEntryName(l[0]) + " lacks " + host.getResources().getResourceEntryName(l[i]),
                        v.getId() == l[i] ? v : v.findViewById(l[i]));
            }
        }
    }
}
