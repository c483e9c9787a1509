package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.auction.model.DoOfferBaseModel;
import com.torbenia.wwdz.ui.im.model.LiveFlowStatusModel;
import com.torbenia.wwdz.ui.live.cashbag.dialog.DrawDetailDialog;
import com.torbenia.wwdz.ui.live.cashbag.dialog.LuckyBagCentreRuleDialog;
import com.torbenia.wwdz.ui.live.cashbag.dialog.LuckyBagPanelDialog;
import com.torbenia.wwdz.ui.live.cashbag.dialog.LuckyBagReceiveRecordDialog;
import com.torbenia.wwdz.ui.live.model.LiveMysteryBoxGoodsModel;
import com.torbenia.wwdz.ui.live.model.LiveShoppingBagMysteryBoxModel;
import com.torbenia.wwdz.ui.live.userroomv2.adapter.LiveCardWaitBlindShotAdapter;
import com.torbenia.wwdz.ui.live.userroomv2.view.AuctionBottomMysteryBoxView;
import com.torbenia.wwdz.ui.live.dialog.LiveBondDialog;
import com.torbenia.wwdz.ui.live.sign.dialog.SignInDialog;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserAppraisalDataView;
import com.torbenia.wwdz.ui.auction.view.AppraisalDataView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveFlowStatusView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LivePaySuccessView;
import com.torbenia.wwdz.ui.live.lottery.LotteryCouponDialog;
import com.torbenia.wwdz.ui.live.lottery.model.LotteryCoupon;
import com.torbenia.wwdz.ui.live.model.LivePreNoticeItemModel;
import com.torbenia.wwdz.ui.live.signin.LiveSignInDialog;
import com.torbenia.wwdz.ui.live.fans.myright.LiveMyLevelRightDialog;
import com.torbenia.wwdz.ui.live.floatwindow.view.FloatLayout;
import com.torbenia.wwdz.ui.live.model.LiveFlowCardInfoEx;
import com.torbenia.wwdz.ui.live.player.FloatWindowService;
import com.torbenia.wwdz.ui.live.player.SellerFloatLayout;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.sign.dialog.SignRuleDialog;
import com.torbenia.wwdz.ui.live.signin.record.LiveSignRecordActivity;
import com.torbenia.wwdz.ui.live.userroom.dialog.LiveDepositTipDialog;
import com.torbenia.wwdz.ui.live.userroom.dialog.LiveFollowBottomDialog;
import com.torbenia.wwdz.ui.live.userroomv2.view.DateChooseWheelView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveFlowCardView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveBidPriceNameView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveGrabAuctionGuideView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LivePreNoticeGuideView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLotteryBannerView;
import com.torbenia.wwdz.ui.im.model.LiveLotteryMsg;
import com.torbenia.wwdz.ui.live.resource.model.MysteryBoxListResultBean;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.BlindShootSuccessDialog;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveBlindShotDialog;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveOtherBidSuccessDialog;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LivePreNoticeTipsDialog;
import com.torbenia.wwdz.ui.live.userroomv2.dialog.LiveSendGoodsDialog;
import com.torbenia.wwdz.ui.live.fans.dialog.LiveFansIntimateDialog;
import com.torbenia.wwdz.ui.live.fans.model.LiveFansTaskStatus;
import com.torbenia.wwdz.ui.live.fans.view.LiveIntimateDoTaskView;
import com.torbenia.wwdz.ui.live.gift.dialog.LiveGiftPanelDialog;
import com.torbenia.wwdz.ui.live.gift.dialog.PlayCoinRechargeDialog;
import com.torbenia.wwdz.ui.live.model.AppraisalLiveBean;
import com.torbenia.wwdz.ui.live.userroom.view.LiveBackLastRoomView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveUserPriceTextView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveWaitPayView;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveOtherBidSuccessView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveUserAppraisalDataView;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** The viewer room's small views, the gift panel and the fans panel, on their rebuilt layouts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveViewerLayoutsTest extends AppTestBase {

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static <T extends View> T add(LinearLayout column, T view) {
        column.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }


    /** Whether a dialog fragment the host shows has a TextView showing the text. */
    private static boolean dialogShows(AppCompatActivity host, String text) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && showsText(((DialogFragment) f).getDialog().getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    /** Room overlays: pending pay pill, back-to-last-room chip, bid line, other's bid, appraisal banner (both modes). */
    @Test
    public void roomOverlaysShowTheirTexts() throws Exception {
        AppCompatActivity host = host();
        LinearLayout column = new LinearLayout(host);
        column.setOrientation(LinearLayout.VERTICAL);
        host.setContentView(column);

        LiveWaitPayView waitPay = add(column, new LiveWaitPayView(host, null));
        waitPay.setData("");
        LiveBackLastRoomView back = add(column, new LiveBackLastRoomView(host, null));
        back.showLastRoom(null, "");
        LiveUserPriceTextView price = add(column, new LiveUserPriceTextView(host, null));
        BodyBean bid = GsonUtil.getGson().fromJson("{\"userBaseInfo\":{\"nickName\":\"Alice\"},\"priceStr\":\"680\"}", BodyBean.class);
        price.bindMessage(com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum.PriceMsg.getCode(), bid);
        LiveOtherBidSuccessView other = add(column, new LiveOtherBidSuccessView(host, null));
        other.bindData(bid);
        AppraisalLiveBean appraisal = GsonUtil.getGson().fromJson("{\"statisticalDisplayText\":\"已鉴定1200件\"}", AppraisalLiveBean.class);
        NewLiveUserAppraisalDataView modeTwo = add(column, new NewLiveUserAppraisalDataView(host, null));
        modeTwo.setContentData(appraisal);
        // Declared in a layout (an attribute set), the view takes mode 1 and its own layout.
        NewLiveUserAppraisalDataView modeOne = add(column,
                new NewLiveUserAppraisalDataView(host, Robolectric.buildAttributeSet().build()));
        modeOne.setContentData(appraisal);
        idle();

        assertTrue(showsText(waitPay, "待付款"));
        assertEquals(View.GONE, waitPay.findViewById(R.id.iv_goods_image).getVisibility());
        assertTrue(showsText(back, "返回上个直播间"));
        assertTrue(showsText(price, "A*e"));
        assertTrue(showsText(price, "出价"));
        assertTrue(texts(other).contains("A*e|"));  // after the level badge image
        assertTrue(showsText(other, "¥680"));
        assertEquals(View.VISIBLE, other.getVisibility());
        assertTrue(showsText(modeTwo, "已鉴定1200件"));
        assertTrue(showsText(modeOne, "已鉴定1200件"));
        int screen = host.getResources().getDisplayMetrics().widthPixels;
        for (View v : new View[]{waitPay, back, price, modeTwo, modeOne}) {
            assertTrue(v.getHeight() > 0 && v.getHeight() < screen / 4);
            assertTrue(v.getWidth() <= screen);
        }
        // The back chip's text sits in the chip's row (its width is animated with LinearLayout params).
        assertTrue(back.findViewById(R.id.tv_back_room_desc).getLayoutParams() instanceof LinearLayout.LayoutParams);
    }

    /** The appraisal banners in a layout (mode 1) with no stats text show an ident image that the memory cache
     *  already holds on a refresh (the placeholder set after the load replaced the image delivered at once). */
    @Test
    public void appraisalBannersShowACachedIdentImage() throws Exception {
        AppCompatActivity host = host();
        File file = new File(host.getCacheDir(), "ident.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppraisalLiveBean appraisal = new AppraisalLiveBean();
        appraisal.setShowPlatformIdentImg(file.getPath());
        backend.answer("/appraisalweb/appraisalData/getAppraisalStatistics",
                "{\"showAppraisalImg\":\"" + file.getPath() + "\"}");
        LinearLayout column = new LinearLayout(host);
        host.setContentView(column);
        NewLiveUserAppraisalDataView banner = add(column, new NewLiveUserAppraisalDataView(host, Robolectric.buildAttributeSet().build()));
        LiveUserAppraisalDataView oldBanner = add(column, new LiveUserAppraisalDataView(host, Robolectric.buildAttributeSet().build()));
        AppraisalDataView roomBanner = add(column, new AppraisalDataView(host, Robolectric.buildAttributeSet().build()));
        View[] idents = {banner.findViewById(R.id.ident_image), oldBanner.findViewById(R.id.iv_image),
                roomBanner.findViewById(R.id.iv_icon)};
        for (int i = 0; i < 2; i++) {  // the second time the image comes from the memory cache
            idents[2].setBackground(null);  // set again once the room banner's answer has come
            banner.setContentData(appraisal);
            oldBanner.setContentData(appraisal);
            roomBanner.loadAppraisalData("r1", null, null);
            assertTrue(waitFor(() -> java.util.Arrays.stream(idents)
                    .allMatch(v -> v.getBackground() != null && v.getBackground().getIntrinsicWidth() == 120)));
        }
    }

    /** The gift panel lists the gifts and coins; its recharge entry opens the recharge sheet (it did nothing:
     *  the click case tested clGiftMoneyWrap, which the binder never wires). */
    @Test
    public void giftPanelListsGiftsAndRechargeOpensRechargeSheet() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LiveGiftPanelDialog dialog = LiveGiftPanelDialog.newInstance().setRoomId("r1").setUserId("u1");
        dialog.show(host);
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "小红花")));
        assertTrue(showsText(root, "120"));
        assertTrue(showsText(root, "赠送"));

        root.findViewById(R.id.recharge_view).performClick();
        assertTrue(waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof PlayCoinRechargeDialog && ((PlayCoinRechargeDialog) f).getDialog() != null) {
                    return showsText(((PlayCoinRechargeDialog) f).getDialog().getWindow().getDecorView(), "¥6");
                }
            }
            return false;
        }));
    }

    /** My intimacy page shows the level, rights and tasks; the tasks' question mark opens the explanation
     *  (it did nothing: the click case tested another view's id). */
    @Test
    public void fansPanelShowsIntimacyAndTaskQuestionOpensExplanation() throws Exception {
        signIn();
        backend.answer("/live/fans/getLiveFansRank", "[{\"ranking\":1,\"userNick\":\"一号\",\"score\":900},"
                + "{\"ranking\":2,\"userNick\":\"二号\",\"score\":800},{\"ranking\":3,\"userNick\":\"三号\",\"score\":700},"
                + "{\"ranking\":4,\"userNick\":\"四号\",\"score\":600}]");
        AppCompatActivity host = host();
        LiveFansIntimateDialog dialog = LiveFansIntimateDialog.newInstance().setRoomId("r1");
        dialog.show(host);
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "去完成")));
        assertTrue(showsText(root, "我的亲密度"));
        assertTrue(showsText(root, "粉丝排行榜"));
        assertTrue(showsText(root, "欢迎加入玉器粉丝团"));
        assertTrue(showsText(root, "专属徽章"));
        assertTrue(showsText(root, "观看直播"));
        assertTrue(root.findViewById(R.id.live_current_intimate_view).isShown());

        // The ranking page: podium and the list after it (tv_no_more_tips takes RelativeLayout params).
        root.findViewById(R.id.view_title_ranking).performClick();
        assertTrue(waitFor(() -> showsText(root, "四号")));
        assertTrue(showsText(root, "一号"));
        assertTrue(root.findViewById(R.id.tv_no_more_tips).isShown());

        LiveIntimateDoTaskView tasks = new LiveIntimateDoTaskView(host, null);
        tasks.setData(GsonUtil.getGson().fromJson("{\"title\":\"做任务\",\"intimacyExplainPageUrl\":\"https://www.wwdz.test/fans/rule\"}",
                LiveFansTaskStatus.class));
        tasks.findViewById(R.id.iv_intimate_task_question).performClick();
        assertNotNull(nextStarted());
    }

    /** The sign-in panel's days and rewards, and the patch-sign and reward dialogs its answer opens. */
    @Test
    public void signInPanelShowsDaysRewardsAndItsDialogs() throws Exception {
        signIn();
        backend.answer("/live/liveSign/openSignPanel", "{\"signCycleEndDesc\":\"本期签到12月31日结束\",\"signDateList\":["
                + "{\"styleType\":0,\"dayDesc\":\"第1天\",\"fansScoreRewardDesc\":\"+10\",\"signStatus\":1},"
                + "{\"styleType\":0,\"dayDesc\":\"第2天\",\"fansScoreRewardDesc\":\"+10\",\"reissueFlag\":1},"
                + "{\"styleType\":1,\"dayDesc\":\"第3天\",\"rewardDesc\":\"神秘礼\",\"fansScoreRewardDesc\":\"+20\"}],"
                + "\"signStageRewardList\":[{\"title\":\"连签7天\",\"rewardName\":\"和田玉挂件\",\"priceStr\":\"199\","
                + "\"rewardButton\":{\"buttonStatus\":\"1\",\"buttonDesc\":\"领取\"}}],"
                + "\"signReissueDialog\":{\"title\":\"补签提醒\",\"content\":\"昨天漏签了\",\"reissueButtonList\":["
                + "{\"buttonType\":0,\"buttonDesc\":\"放弃\"},{\"buttonType\":1,\"buttonDesc\":\"立即补签\"}]},"
                + "\"signRewardDialog\":{\"stageRewardType\":1,\"rewardName\":\"翡翠手串\",\"buttonName\":\"收下并立即领取\"}}");
        AppCompatActivity host = host();
        LiveSignInDialog dialog = LiveSignInDialog.newInstance("r1");
        dialog.show(host);
        assertTrue(waitFor(() -> dialogShows(host, "第3天")));
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(showsText(root, "第1天"));
        assertTrue(showsText(root, "神秘礼"));
        assertTrue(showsText(root, "补签"));
        assertTrue(showsText(root, "和田玉挂件"));
        assertTrue(showsText(root, "领取"));
        assertTrue(waitFor(() -> dialogShows(host, "立即补签")));
        assertTrue(dialogShows(host, "昨天漏签了"));
        assertTrue(dialogShows(host, "翡翠手串"));
        assertTrue(dialogShows(host, "收下并立即领取"));
    }

    /** Room dialogs: lottery coupon, someone's bid, pre-notice, goods sent for payment, deposit rule. */
    @Test
    public void roomDialogsShowTheirTexts() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LotteryCoupon coupon = GsonUtil.getGson().fromJson("{\"discount\":\"20\",\"quota\":\"满200可用\","
                + "\"description\":\"直播间专享\",\"buttonDesc\":\"去使用\",\"expireDuration\":3600}", LotteryCoupon.class);
        LotteryCouponDialog.newInstance(coupon).show(host);
        BodyBean bid = GsonUtil.getGson().fromJson("{\"userBaseInfo\":{\"nickName\":\"Alice\"},\"priceStr\":\"680\","
                + "\"title\":\"和田玉平安扣\",\"orderId\":\"o1\"}", BodyBean.class);
        LiveOtherBidSuccessDialog.newInstance(bid).show(host);
        LiveSendGoodsDialog.newInstance(bid, "r1").show(host);
        LivePreNoticeItemModel notice = GsonUtil.getGson().fromJson("{\"id\":\"n1\",\"liveTheme\":\"明晚专场\","
                + "\"previewTimeSeconds\":1800000000}", LivePreNoticeItemModel.class);
        LivePreNoticeTipsDialog.newInstance(notice, 5).show(host);
        LiveDepositTipDialog.newInstance("保证金在拍卖结束后退回", "保证金规则").show(host);
        idle(3);
        assertTrue(dialogShows(host, "直播间专享"));
        assertTrue(dialogShows(host, "去使用"));
        assertTrue(dialogShows(host, "¥680"));
        assertTrue(dialogShows(host, "和田玉平安扣"));
        assertTrue(dialogShows(host, "去支付"));
        assertTrue(dialogShows(host, "明晚专场"));
        assertTrue(dialogShows(host, "预约直播"));
        assertTrue(dialogShows(host, "保证金规则"));
        assertTrue(dialogShows(host, "保证金在拍卖结束后退回"));
    }

    /** The lucky bag rule's button closes it (it did nothing: the click case tested tv_know, which the
     *  binder never wires). */
    @Test
    public void luckyBagRuleButtonCloses() throws Exception {
        AppCompatActivity host = host();
        LuckyBagCentreRuleDialog dialog = LuckyBagCentreRuleDialog.newInstance("每人限领一次");
        host.getFragmentManager().beginTransaction().add(dialog, "rule").commitAllowingStateLoss();
        idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(showsText(root, "每人限领一次"));
        root.findViewById(R.id.view_lucky_bag_centre_rule_dialog).performClick();
        idle();
        assertFalse(dialog.isAdded());
    }

    /** The blind box panel: the number on the block, the waiting ones, the goods; and the result dialog, which
     *  fits the screen. */
    @Test
    public void blindShotPanelAndResultShowTheirTexts() throws Exception {
        signIn();
        backend.answer("/live/mysteryBox/getMysteryBoxStatusInfo", "{\"status\":2,\"seqNo\":\"3号\",\"seqStrList\":[\"4号\"],"
                + "\"tips\":\"每人限拍一次\",\"itemList\":[{\"title\":\"南红手串\",\"priceValue\":\"99\",\"probability\":\"20\"}]}");
        AppCompatActivity host = host();
        LiveBlindShotDialog.newInstance("mb1", 0).show(host);
        assertTrue(waitFor(() -> dialogShows(host, "南红手串")));
        assertTrue(dialogShows(host, "在拍盲盒序号"));
        assertTrue(dialogShows(host, "3号"));
        assertTrue(dialogShows(host, "每人限拍一次"));
        assertTrue(dialogShows(host, "20%"));
        assertTrue(dialogShows(host, "您可能拍中以下商品"));

        MysteryBoxListResultBean result = GsonUtil.getGson().fromJson("{\"tips\":\"请尽快付款\",\"lotteryList\":["
                + "{\"title\":\"南红手串\",\"userName\":\"B*b\",\"seqStr\":\"3号\"}]}", MysteryBoxListResultBean.class);
        BlindShootSuccessDialog success = BlindShootSuccessDialog.newInstance(result, false);
        success.show(host);
        assertTrue(waitFor(() -> dialogShows(host, "B*b")));
        assertTrue(dialogShows(host, "请尽快付款"));
        // The result covers the screen (it took its width from the screen's height: wider than the screen).
        assertEquals(com.torbenia.wwdz.util.ViewUtil.getScreenWidth(), success.getDialog().getWindow().getAttributes().width);
    }

    /** The other small views (guides, lottery entry, flow card, date wheels, floats) and rule, follow,
     *  level-right panels and the sign-in reward record page. */
    @Test
    public void otherViewsAndPanelsShowTheirTexts() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LinearLayout column = new LinearLayout(host);
        column.setOrientation(LinearLayout.VERTICAL);
        host.setContentView(column);
        LiveGrabAuctionGuideView guide = add(column, new LiveGrabAuctionGuideView(host, null));
        guide.show("", new int[]{10, 20});
        LivePreNoticeGuideView notice = add(column, new LivePreNoticeGuideView(host, null));
        notice.setData(GsonUtil.getGson().fromJson("{\"id\":\"n1\",\"previewTimeSeconds\":1800000000}", LivePreNoticeItemModel.class));
        NewLotteryBannerView lottery = add(column, new NewLotteryBannerView(host));
        lottery.setData(GsonUtil.getGson().fromJson("{\"lotteryId\":\"l1\",\"lotteryStatus\":1}", LiveLotteryMsg.class));
        LiveFlowCardView flow = add(column, new LiveFlowCardView(host, null));
        flow.setData(GsonUtil.getGson().fromJson("{\"title\":\"流量包曝光中\",\"type\":2,\"numOfExposures\":50,"
                + "\"totalNumOfExposures\":100}", LiveFlowCardInfoEx.class));
        DateChooseWheelView wheels = add(column, new DateChooseWheelView(host, null));
        SellerFloatLayout sellerFloat = add(column, new SellerFloatLayout(host, null));
        FloatLayout roomFloat = add(column, new FloatLayout(host));
        idle();
        assertTrue(showsText(guide, "打开抢拍卡开关可0元加一手"));
        assertTrue(showsText(notice, "预约直播"));
        assertTrue(showsText(lottery, "中奖名单"));
        assertTrue(showsText(flow, "流量包曝光中"));
        assertTrue(showsText(flow, "50/100"));
        assertTrue(flow.findViewById(R.id.pb_bar).isShown());
        for (int id : new int[]{R.id.year_wheel_view, R.id.date_wheel_view, R.id.hour_wheel_view, R.id.minute_wheel_view}) {
            assertTrue(wheels.findViewById(id).getWidth() > 0 && wheels.findViewById(id).getHeight() > 0);
        }
        assertTrue(showsText(sellerFloat, "卖家直播中"));
        assertEquals(com.torbenia.wwdz.util.ViewUtil.dpToPx(88f), roomFloat.findViewById(R.id.float_video).getWidth());

        SignRuleDialog.newInstance("签到规则", "每天可签到一次").show(host);
        ((com.torbenia.wwdz.dialog.WwdzBaseDialog) LiveFollowBottomDialog.newInstance().setRoomName("玉器馆")).show(host);
        backend.answer("/live/fans/getMyLevelRightsInfo", "{\"fansIntimacyStatus\":{\"levelDesc\":\"Lv3 铁粉\"},"
                + "\"fansLevelRightsList\":[{\"levelRightsDesc\":\"Lv1权益\",\"unlockStatusDesc\":\"已解锁\","
                + "\"fansRightsList\":[{\"name\":\"专属徽章\",\"intro\":\"名字旁显示粉丝徽章\",\"isUnlock\":true}]}]}");
        ((com.torbenia.wwdz.dialog.WwdzBaseDialog) LiveMyLevelRightDialog.newInstance().setRoomId("r1")).show(host);
        assertTrue(waitFor(() -> dialogShows(host, "名字旁显示粉丝徽章")));
        assertTrue(dialogShows(host, "Lv3 铁粉"));
        assertTrue(dialogShows(host, "Lv1权益"));
        assertTrue(dialogShows(host, "每天可签到一次"));
        assertTrue(dialogShows(host, "玉器馆"));
        assertTrue(dialogShows(host, "关注"));

        backend.answer("/live/liveSign/listSignRewardRedeemRecord", "{\"dataList\":[{\"stageRewardType\":1,"
                + "\"title\":\"连签7天奖励\",\"rewardName\":\"和田玉挂件\",\"redeemDateStr\":\"12-01\"},"
                + "{\"stageRewardType\":2,\"title\":\"连签3天奖励\",\"couponDiscount\":\"10\",\"couponQuotaDesc\":\"满100可用\"}]}");
        LiveSignRecordActivity records = openRoute(LiveSignRecordActivity.class, "/live/signInRewardRecord");
        View page = records.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(page, "满100可用")));
        assertTrue(showsText(page, "和田玉挂件"));
        assertTrue(showsText(page, "12-01领取"));
    }

    /** Pay success, flow ball, serve-info appraisal banner; the bond sheet, lucky bag panel and draw detail,
     *  the gift week rank, the float window and the month sign-in dialog. */
    @Test
    public void morePanelsShowTheirTexts() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LinearLayout column = new LinearLayout(host);
        column.setOrientation(LinearLayout.VERTICAL);
        host.setContentView(column);
        LivePaySuccessView paid = add(column, new LivePaySuccessView(host, null));
        paid.setData(GsonUtil.getGson().fromJson("{\"userBaseInfo\":{\"nickName\":\"Alice\"}}", BodyBean.class));
        LiveFlowStatusView flowBall = add(column, new LiveFlowStatusView(host, null));
        flowBall.setData(GsonUtil.getGson().fromJson("{\"contentList\":[\"加速中\"],\"showArrow\":true}", LiveFlowStatusModel.class));
        LiveUserAppraisalDataView served = add(column, new LiveUserAppraisalDataView(host, null));
        served.setContentData(GsonUtil.getGson().fromJson("{\"statisticalDisplayText\":\"已鉴定800件\"}", AppraisalLiveBean.class));
        // Declared in a layout (an attribute set), it takes display mode 1 and its v3 layout.
        LiveUserAppraisalDataView servedV3 = add(column, new LiveUserAppraisalDataView(host, Robolectric.buildAttributeSet().build()));
        servedV3.setContentData(GsonUtil.getGson().fromJson("{\"statisticalDisplayText\":\"已鉴定900件\"}", AppraisalLiveBean.class));
        View floatWindow = android.view.LayoutInflater.from(host).inflate(R.layout.layout_float_window, column, false);
        column.addView(floatWindow);
        idle(java.time.Duration.ofMillis(500));
        assertTrue(showsText(paid, "支付成功"));
        assertTrue(texts(paid).contains("A*e|"));
        assertTrue(flowBall.findViewById(R.id.iv_right_arrow).isShown());
        assertTrue(showsText(served, "已鉴定800件"));
        assertTrue(showsText(servedV3, "已鉴定900件"));
        assertEquals(com.torbenia.wwdz.util.ViewUtil.dpToPx(88f), floatWindow.findViewById(R.id.video_view).getWidth());

        DoOfferBaseModel offer = GsonUtil.getGson().fromJson("{\"uaranteePriceStr\":\"500\",\"showWindowText\":\"出价前需缴纳保证金\"}",
                DoOfferBaseModel.class);
        host.getFragmentManager().beginTransaction().add(LiveBondDialog.newInstance(offer), "bond").commitAllowingStateLoss();
        backend.answer("/live/luckyBag/queryDrawDetail", "{\"shopName\":\"玉器馆\",\"luckyBagDesc\":\"10个福袋\",\"drawDesc\":\"已抽3/10\","
                + "\"drawRecord\":[{\"unick\":\"小明\",\"drawAmount\":\"1.5\",\"bestLuck\":1}]}");
        host.getFragmentManager().beginTransaction().add(DrawDetailDialog.newInstance("r1", "b1", 1), "draw").commitAllowingStateLoss();
        idle();
        View bond = ((android.app.DialogFragment) host.getFragmentManager().findFragmentByTag("bond")).getDialog().getWindow().getDecorView();
        assertTrue(showsText(bond, "拍卖保证金"));
        assertTrue(showsText(bond, "500"));
        assertTrue(showsText(bond, "出价前需缴纳保证金"));
        assertTrue(showsText(bond, "自行支付"));
        View draw = ((android.app.DialogFragment) host.getFragmentManager().findFragmentByTag("draw")).getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(draw, "小明")));
        assertTrue(showsText(draw, "玉器馆"));
        assertTrue(showsText(draw, "已抽3/10"));
        assertTrue(showsText(draw, "我的中奖记录"));

        ((com.torbenia.wwdz.dialog.WwdzBaseDialog) LuckyBagPanelDialog.newInstance("r1")).show(host);
        assertTrue(waitFor(() -> dialogShows(host, "福袋可邀请好友参与")));
        assertTrue(dialogShows(host, "现金福袋"));
        assertTrue(dialogShows(host, "发福袋"));

        backend.answer("/live/liveReward/getLiveGiveGiftRank", "{\"dataList\":[{\"ranking\":\"1\",\"userNick\":\"榜一\","
                + "\"score\":\"900\"},{\"ranking\":\"4\",\"userNick\":\"榜四\",\"score\":\"100\"}]}");
        LiveGiftPanelDialog gifts = LiveGiftPanelDialog.newInstance().setRoomId("r1").setUserId("u1");
        gifts.show(host);
        idle();
        gifts.getDialog().getWindow().getDecorView().findViewById(R.id.rbt_gift_list).performClick();
        assertTrue(waitFor(() -> dialogShows(host, "榜四")));

        backend.answer("/live/signIn/queryLiveSignDetail", "{\"consecutiveSignCount\":3,\"liveStarCount\":5,\"currentSignStatus\":1,"
                + "\"calendar\":[{\"date\":\"12-01\",\"status\":0,\"selected\":true},{\"date\":\"12-02\"},{\"date\":\"12-03\"},"
                + "{\"date\":\"12-04\"},{\"date\":\"12-05\"},{\"date\":\"12-06\"},{\"date\":\"12-07\"}],"
                + "\"rewardList\":[{\"title\":\"和田玉吊坠\",\"costPrice\":\"99\","
                + "\"rewardDesc\":\"领取\"}]}");
        ((com.torbenia.wwdz.dialog.WwdzBaseDialog) SignInDialog.newInstance("1")).show(host);
        assertTrue(waitFor(() -> dialogShows(host, "和田玉吊坠")));
        assertTrue(dialogShows(host, "3天"));
        assertTrue(dialogShows(host, "12-01"));
        assertTrue(dialogShows(host, "已签到"));
    }

    /** The lucky bag user record and send record, the blind box strip and card goods, the all-results list, and
     *  the fans level-up dialog's layout. */
    @Test
    public void lastPanelsAndRowsShowTheirTexts() throws Exception {
        signIn();
        AppCompatActivity host = host();
        LinearLayout column = new LinearLayout(host);
        column.setOrientation(LinearLayout.VERTICAL);
        host.setContentView(column);
        AuctionBottomMysteryBoxView strip = add(column, new AuctionBottomMysteryBoxView(host, null));
        strip.bindData(GsonUtil.getGson().fromJson("{\"mysteryBoxId\":\"mb1\",\"subItemSum\":\"6\","
                + "\"mysteryBoxItemList\":[{\"id\":\"1\"},{\"id\":\"2\"}]}", LiveShoppingBagMysteryBoxModel.class));
        androidx.recyclerview.widget.RecyclerView cards = add(column, new androidx.recyclerview.widget.RecyclerView(host));
        cards.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host, 0, false));
        cards.setAdapter(new LiveCardWaitBlindShotAdapter(java.util.Collections.singletonList(
                GsonUtil.getGson().fromJson("{\"probability\":\"35\"}", LiveMysteryBoxGoodsModel.class))));
        View levelUp = android.view.LayoutInflater.from(host).inflate(R.layout.dialog_live_fans_level_upgrade, column, false);
        column.addView(levelUp);
        idle();
        assertTrue(texts(strip).contains("全部"));
        assertTrue(strip.findViewById(R.id.csl_right_info).getWidth() > 0);
        assertTrue(showsText(cards, "35%"));
        for (int id : new int[]{R.id.dialog_container, R.id.ll_dialog_background, R.id.tv_title,
                R.id.tv_sub_title_center_task_banner_adapter, R.id.tv_button, R.id.iv_close}) {
            assertNotNull(levelUp.findViewById(id));
        }

        backend.answer("/live/luckyBag/queryUserDrawRecord", "{\"dataList\":[{\"shopName\":\"玉器馆\",\"drawAmount\":\"1.50\"}]}");
        host.getFragmentManager().beginTransaction().add(LuckyBagReceiveRecordDialog.newInstance("r1", "b1"), "mine")
                .commitAllowingStateLoss();
        idle();
        View mine = ((android.app.DialogFragment) host.getFragmentManager().findFragmentByTag("mine")).getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(mine, "1.50")));
        assertTrue(showsText(mine, "玉器馆"));
        assertTrue(showsText(mine, "中奖记录"));

        backend.answer("/live/luckyBag/queryLuckyBagRecord", "{\"dataList\":[{\"desc\":\"10个福袋\",\"amount\":\"100\","
                + "\"bagStateDesc\":\"已结束\",\"drawNum\":\"10\",\"num\":\"10\"}]}");
        ((com.torbenia.wwdz.dialog.WwdzBaseDialog) LuckyBagPanelDialog.newInstance("r1")).show(host);
        assertTrue(waitFor(() -> dialogShows(host, "10个福袋")));
        assertTrue(dialogShows(host, "¥100"));

        MysteryBoxListResultBean results = GsonUtil.getGson().fromJson("{\"lotteryList\":["
                + "{\"title\":\"南红手串\",\"userName\":\"B*b\",\"seqStr\":\"3号\"},"
                + "{\"title\":\"翡翠吊坠\",\"userName\":\"C*d\",\"seqStr\":\"4号\"}]}", MysteryBoxListResultBean.class);
        BlindShootSuccessDialog.newInstance(results, false).show(host);
        assertTrue(waitFor(() -> dialogShows(host, "翡翠吊坠")));
        assertTrue(dialogShows(host, "C*d"));
    }

    /** A blind box strip bound again with no items hides the overflow marker it showed for the last box. */
    @Test
    public void mysteryBoxStripReboundWithoutItemsHidesEllipsis() throws Exception {
        AppCompatActivity host = host();
        AuctionBottomMysteryBoxView strip = new AuctionBottomMysteryBoxView(host, null);
        host.setContentView(strip);
        StringBuilder items = new StringBuilder("{\"id\":\"0\"}");
        for (int i = 1; i < 40; i++) {
            items.append(",{\"id\":\"").append(i).append("\"}");
        }
        strip.bindData(GsonUtil.getGson().fromJson("{\"mysteryBoxId\":\"mb1\",\"subItemSum\":\"40\","
                + "\"mysteryBoxItemList\":[" + items + "]}", LiveShoppingBagMysteryBoxModel.class));
        assertEquals(View.VISIBLE, strip.findViewById(R.id.iv_ellipsis).getVisibility());
        strip.bindData(GsonUtil.getGson().fromJson("{\"mysteryBoxId\":\"mb2\",\"subItemSum\":\"0\","
                + "\"mysteryBoxItemList\":[]}", LiveShoppingBagMysteryBoxModel.class));
        assertEquals(View.GONE, strip.findViewById(R.id.iv_ellipsis).getVisibility());
    }

    /** A bid name line bound for a user with no grade icon shows none, not the last user's icon. */
    @Test
    public void bidNameLineDropsLastUsersGradeIcon() throws Exception {
        LiveBidPriceNameView line = new LiveBidPriceNameView(host(), null);
        int price = com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum.PriceMsg.getCode();
        line.bindData(price, GsonUtil.getGson().fromJson("{\"userBaseInfo\":{\"nickName\":\"Alice\",\"userLevel\":5}}", BodyBean.class));
        android.widget.ImageView icon = line.findViewById(R.id.iv_user_level);
        assertNotNull(icon.getDrawable());
        line.bindData(price, GsonUtil.getGson().fromJson("{\"userBaseInfo\":{\"nickName\":\"Bob\",\"userLevel\":12}}", BodyBean.class));
        assertNull(icon.getDrawable());
    }

    /** A volume key on the pre-notice sheet leaves the create page it stacked over the list (it closed it as back). */
    @Test
    public void preNoticeCreatePageStaysOnVolumeKey() throws Exception {
        signIn();
        backend.answer("/live/seller/getPreviews", "{\"canAdd\":true,\"previewVOList\":[{\"id\":\"p1\","
                + "\"liveTheme\":\"Jade night\",\"previewTimeSeconds\":1797000000}]}");
        AppCompatActivity host = host();
        com.torbenia.wwdz.ui.live.userroomv2.dialog.LivePreNoticeDialog sheet =
                com.torbenia.wwdz.ui.live.userroomv2.dialog.LivePreNoticeDialog.newInstance();
        sheet.show(host);
        assertTrue(waitFor(() -> dialogShows(host, "直播预告：Jade night")));
        sheet.getDialog().getWindow().getDecorView().findViewById(R.id.tv_create_pre_notice).performClick();
        idle();
        String tag = "LivePreNoticeCreateFragmenttag";
        assertTrue(sheet.getChildFragmentManager().findFragmentByTag(tag).isAdded());
        sheet.getDialog().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                android.view.KeyEvent.KEYCODE_VOLUME_UP));
        idle();
        assertTrue(sheet.getChildFragmentManager().findFragmentByTag(tag).isAdded());
    }

    /** The sign rule sheet is shorter than the screen it opens on. */
    @Test
    public void signRuleSheetIsShorterThanTheScreen() throws Exception {
        AppCompatActivity host = host();
        SignRuleDialog dialog = SignRuleDialog.newInstance("签到规则", "每天可签到一次");
        dialog.show(host);
        assertTrue(waitFor(() -> dialogShows(host, "每天可签到一次")));
        int height = dialog.getDialog().getWindow().getAttributes().height;
        assertTrue(height > 0 && height < ViewUtil.getScreenHeight());
    }

    /** The seller's float window starts on a portrait screen 10 dp in from its right edge. */
    @Test
    public void sellerFloatStartsInsideTheScreen() throws Exception {
        SellerFloatLayout sellerFloat = new SellerFloatLayout(host(), null);
        assertEquals(ViewUtil.getScreenWidth() - ViewUtil.dpToPx(10f),
                sellerFloat.getTranslationX() + ViewUtil.dpToPx(88f), 1f);
    }

    /** A tap on the live float window opens its room once (the fallback route also ran after a send that worked). */
    @Test
    public void floatWindowTapOpensTheRoomOnce() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        DoPushModel room = new DoPushModel();
        room.setRoomId("r42");
        room.setPlayUrl("rtmp://play.example/live/r42");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FloatWindowService.class)
                .putExtra("args_data", room).putExtra("args_is_need_float_window", true);
        Robolectric.buildService(FloatWindowService.class, start).create().startCommand(0, 1);
        Field instance = Class.forName(FloatWindowService.class.getPackage().getName() + ".FloatWindowLayout")
                .getDeclaredField("instance");
        instance.setAccessible(true);
        View window = (View) instance.get(null);
        window.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertNotNull(nextStarted());
        idle(20);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
