package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.model.OnlineExpertsModel;
import com.torbenia.wwdz.ui.live.adapter.LiveShopServiceAdapter;
import com.torbenia.wwdz.ui.live.cashbag.model.LuckyBagLeftModel;
import com.torbenia.wwdz.ui.live.cashbag.view.ActionPopupWindow;
import com.torbenia.wwdz.ui.live.link.adapter.LiveAnchorRejectReasonAdapter;
import com.torbenia.wwdz.ui.live.link.model.LiveAnchorRejectReasonModel;
import com.torbenia.wwdz.ui.live.link.model.LiveCurrentLinkDetailModel;
import com.torbenia.wwdz.ui.live.link.model.LiveUserLinkQueueStatusModel;
import com.torbenia.wwdz.ui.live.link.view.LiveBottomMsgLinkInfoVew;
import com.torbenia.wwdz.ui.live.link.view.LiveUserOtherRoomWaitLinkView;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageCenterView;
import com.torbenia.wwdz.ui.live.model.BlindWaitShotNumModel;
import com.torbenia.wwdz.ui.live.resource.model.LiveResource;
import com.torbenia.wwdz.ui.live.userroom.view.LiveHighGoodsView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveQuickReplyListView;
import com.torbenia.wwdz.ui.live.userroomv2.adapter.LiveWaitShotNumAdapter;
import com.torbenia.wwdz.ui.live.userroomv2.view.LiveNewRoomNoticeView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewChatQuickParseView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveResTimeView;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewLiveUserLeftLuckyBagView;
import com.torbenia.wwdz.ui.live.view.ApplyLiveNoticeView;
import com.torbenia.wwdz.ui.live.view.LiveHotRecommendView;
import com.torbenia.wwdz.ui.live.view.LiveSuspendView;
import com.torbenia.wwdz.ui.live.view.OnlineExpertsView;
import com.torbenia.wwdz.ui.shop.model.GoodsServiceModel;
import com.torbenia.wwdz.ui.live.blindshoot.view.BlindBoxSearchView;
import com.torbenia.wwdz.ui.live.link.adapter.LiveLinkingOperateAdapter;
import com.torbenia.wwdz.ui.live.link.model.LiveUserLinkingOperateModel;
import com.torbenia.wwdz.ui.live.model.LiveOfficialBannerModel;
import com.torbenia.wwdz.ui.live.userroom.view.LiveGuideLottieView;
import com.torbenia.wwdz.ui.live.userroom.view.LiveServiceHintBannerView;
import com.torbenia.wwdz.ui.live.view.LiveNoticeShareView;
import com.torbenia.wwdz.ui.live.view.LiveOfficialResView;
import com.torbenia.wwdz.ui.live.view.LiveRoomNoticeView;
import com.torbenia.wwdz.ui.live.view.LiveSwitchSharpnessView;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.view.LiveGoodsView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The viewer room's smaller pieces (quick replies, top components, notices, link cards, red packet, blind-shot
 *  numbers) and the host's pieces (lucky-bag menu, goods services, settings, link dialogs), on their rebuilt layouts,
 *  each bound as its code binds it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomPiecesLayoutsTest extends AppTestBase {

    private static <T> T json(String json, Class<T> type) {
        return GsonUtil.getGson().fromJson(json, type);
    }

    private static Activity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** A column on the page; views added to it are laid out at the page's width. */
    private static LinearLayout column(Activity host) {
        LinearLayout column = new LinearLayout(host);
        column.setOrientation(LinearLayout.VERTICAL);
        host.setContentView(column);
        return column;
    }

    private static RecyclerView list(Activity host, RecyclerView.LayoutManager lm, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(lm);
        rv.setAdapter(adapter);
        host.setContentView(rv);
        idle();
        return rv;
    }

    /** The goods-edit service cells: the adapter sets each box's FrameLayout gravity by column (the flat row's
     *  LinearLayout root threw ClassCastException on the first bind). */
    @Test
    public void shopServiceCellsSitInTheirColumns() throws Exception {
        Activity host = host();
        LiveShopServiceAdapter adapter = new LiveShopServiceAdapter(host);
        RecyclerView rv = list(host, new GridLayoutManager(host, 2), adapter);
        adapter.addAll(Arrays.asList(
                json("{\"name\":\"七天无理由\",\"serviceId\":\"s1\",\"isDefaultSelected\":true}", GoodsServiceModel.class),
                json("{\"name\":\"包邮\",\"serviceId\":\"s2\",\"isRequiredSelected\":true}", GoodsServiceModel.class)));
        idle();
        View left = rv.getChildAt(0).findViewById(R.id.cb_select_state);
        View right = rv.getChildAt(1).findViewById(R.id.cb_select_state);
        assertEquals("七天无理由", ((TextView) left).getText().toString());
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.LEFT, ((FrameLayout.LayoutParams) left.getLayoutParams()).gravity);
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.RIGHT, ((FrameLayout.LayoutParams) right.getLayoutParams()).gravity);
        assertTrue(!right.isEnabled());
        assertEquals(2, adapter.getSelectedServiceIds().size());
    }

    /** The quick-reply strips: the dialog's strip (whose flat layout nested a list in a list and threw on inflation)
     *  and the room's strip over the bottom bar, both showing the phrases side by side. */
    @Test
    public void quickReplyStripsShowPhrasesSideBySide() throws Exception {
        Activity host = host();
        LinearLayout column = column(host);
        NewChatQuickParseView strip = new NewChatQuickParseView(host, null);
        String[] tapped = new String[1];
        strip.setOnFastReplyClickListener(text -> tapped[0] = text);
        strip.setData(Arrays.asList("多少钱", "有证书吗"));
        column.addView(strip);
        LiveQuickReplyListView room = new LiveQuickReplyListView(host, null);
        room.setOnItemTextClick(msg -> tapped[0] = msg);
        column.addView(room);
        room.loadQuickReplies("1", "[\"包邮吗\",\"能便宜吗\"]");
        idle();
        RecyclerView rv = strip.findViewById(R.id.recycler_view);
        assertEquals(2, rv.getChildCount());
        assertEquals("多少钱|有证书吗|", texts(strip));
        assertEquals(rv.getChildAt(0).getTop(), rv.getChildAt(1).getTop());
        assertTrue(rv.getHeight() < 200);
        rv.getChildAt(1).findViewById(R.id.tv_text).performClick();
        assertEquals("有证书吗", tapped[0]);
        RecyclerView replies = room.findViewById(R.id.rv_quick_reply_list);
        assertEquals(View.VISIBLE, room.getVisibility());
        assertEquals("包邮吗|能便宜吗|", texts(room));
        assertTrue(replies.getChildAt(1).getLeft() > replies.getChildAt(0).getLeft());
        assertTrue(replies.getHeight() < 200);
    }

    /** The room's top components and overlays: lucky bag, sign-in, notice, high goods, experts, red packet, link
     *  cards, pause notice. */
    @Test
    public void roomPiecesShowTheirStates() throws Exception {
        Activity host = host();
        LinearLayout column = column(host);
        NewLiveUserLeftLuckyBagView bag = new NewLiveUserLeftLuckyBagView(host);
        column.addView(bag);
        bag.setLuckyBagLeftData(json("{\"luckyBagId\":\"b1\",\"bagState\":1}", LuckyBagLeftModel.class));
        NewLiveResTimeView signIn = new NewLiveResTimeView(host);
        column.addView(signIn);
        signIn.setLiveResource(json("{\"resourceBizId\":\"g1\",\"resourceBizStatus\":1}", LiveResource.class));
        LiveNewRoomNoticeView notice = new LiveNewRoomNoticeView(host, null);
        column.addView(notice);
        notice.showNotice("主播正在讲解翡翠手镯", 0);
        LiveHighGoodsView high = new LiveHighGoodsView(host, null);
        column.addView(high);
        OnlineExpertsView experts = new OnlineExpertsView(host, null);
        column.addView(experts);
        OnlineExpertsModel expert = json("{\"level\":3,\"userName\":\"玉石张\"}", OnlineExpertsModel.class);
        experts.setData(new ArrayList<>(Arrays.asList(expert)));
        LiveRedPackageCenterView red = new LiveRedPackageCenterView(host, null);
        column.addView(red);
        red.setRedPackagePrice("¥8.88");
        LiveUserOtherRoomWaitLinkView wait = new LiveUserOtherRoomWaitLinkView(host, null);
        wait.setVisibility(View.GONE);
        column.addView(wait);
        wait.showQueueStatus(json("{\"anchorAvatar\":\"\",\"queueStatus\":1}", LiveUserLinkQueueStatusModel.class));
        LiveBottomMsgLinkInfoVew link = new LiveBottomMsgLinkInfoVew(host, null);
        column.addView(link);
        link.showLinkInfo(json("{\"applyType\":1,\"nickName\":\"小王\",\"level\":\"1\",\"fansLevel\":\"1\"}",
                LiveCurrentLinkDetailModel.class), null);
        LiveSuspendView suspend = new LiveSuspendView(host, null);
        column.addView(suspend);
        idle();
        assertEquals("待领取|", texts(bag));
        assertTrue(bag.findViewById(R.id.icon_view_new_live_user_left_lucky_bag_view).getHeight() > 0);
        assertEquals("签到|已签到|", texts(signIn));
        assertEquals("主播正在讲解翡翠手镯|", texts(notice));
        assertEquals(View.GONE, high.findViewById(R.id.tv_high_countdown).getVisibility());
        assertTrue(high.findViewById(R.id.img_high_goods).getWidth() > 0);
        assertTrue(texts(experts), texts(experts).startsWith("在线行家(1)|") && texts(experts).endsWith("玉石张|"));
        assertEquals("直播间红包|¥8.88|知道了|", texts(red));
        assertEquals("排队中|", texts(wait));
        assertEquals(View.VISIBLE, wait.getVisibility());
        assertTrue(texts(link), texts(link).contains("小王 正在视频连麦"));
        assertEquals("主播暂时离开，请稍候|", texts(suspend));
        suspend.setSuspendInfo("马上回来");
        assertEquals("马上回来|", texts(suspend));
        red.findViewById(R.id.red_package_commit).performClick();
    }

    /** The sign-in entry: a sign-in done while its opening countdown runs stays "已签到" when that countdown would
     *  have ended (the running timer used to write its time, then "立即签到", over it). */
    @Test
    public void signedInStaysSignedWhenTheCountdownEnds() throws Exception {
        Activity host = host();
        NewLiveResTimeView signIn = new NewLiveResTimeView(host);
        column(host).addView(signIn);
        signIn.setLiveResource(json("{\"resourceBizId\":\"g2\",\"resourceBizStatus\":0,\"countdown\":2}", LiveResource.class));
        assertEquals("签到|00:02|", texts(signIn));
        EventBusUtils.postEvent(new EventMessage<>(10022));
        idle(Duration.ofSeconds(3));
        Thread.sleep(1500);
        idle();
        assertEquals("签到|已签到|", texts(signIn));
        signIn.destroy();
    }

    /** The viewer's goods card: a bid that the server answers with its notice (state 3) ends the room's loading
     *  (event 2009 false), as the other answers do (it used to stay on). */
    @Test
    public void bidAnsweredWithANoticeEndsTheLoading() throws Exception {
        backend.answer("/trade/liveAuction/doLiveOffer", "{\"state\":3,\"showWindowText\":\"出价已被超过\"}");
        Activity host = host();
        LiveGoodsView card = new LiveGoodsView(host, null);
        column(host).addView(card);
        card.setRoomInfo(9002, json("{\"roomId\":\"r1\"}", DoPushModel.class), null);
        card.setGoodsData(json("{\"itemId\":\"i1\",\"type\":3,\"price\":\"1000\",\"markupRange\":100}", BodyBean.class));
        LoadingEvents loading = new LoadingEvents();
        EventBus.getDefault().register(loading);
        try {
            card.submitOffer(1000);
            assertTrue(waitFor(() -> loading.states.size() == 2));
            assertEquals(Arrays.asList(true, false), loading.states);
        } finally {
            EventBus.getDefault().unregister(loading);
        }
    }

    public static class LoadingEvents {
        final List<Object> states = new ArrayList<>();

        @Subscribe
        public void on(EventMessage<?> message) {
            if (message.getCode() == 2009) {
                states.add(message.getData());
            }
        }
    }

    /** The host's pieces: the lucky-bag menu, the hot-recommend switch, the apply notice, the blind-shot numbers and
     *  the link dialogs' rows. */
    @Test
    public void hostPiecesShowTheirLabels() throws Exception {
        Activity host = host();
        LinearLayout column = column(host);
        ActionPopupWindow menu = new ActionPopupWindow(host);
        int[] picked = new int[1];
        menu.setActionListener(new ActionPopupWindow.ActionListener() {
            @Override public void onItemOneClick() { picked[0] = 1; }
            @Override public void onItemTwoClick() { picked[0] = 2; }
        });
        assertEquals("发福袋|福袋记录|", texts(menu.getContentView()));
        menu.getContentView().findViewById(R.id.tv_item_2).performClick();
        assertEquals(2, picked[0]);

        LiveHotRecommendView hot = new LiveHotRecommendView(host, null);
        column.addView(hot);
        boolean[] on = new boolean[1];
        hot.setOnSwitchInterface(state -> on[0] = state);
        hot.setHotRecommendExplain("开启后有机会进入热门");
        hot.findViewById(R.id.cbSwitch).performClick();
        ApplyLiveNoticeView apply = new ApplyLiveNoticeView(host, null);
        column.addView(apply);
        apply.setTextValue("封面不清晰");
        View teenMask = LayoutInflater.from(host).inflate(R.layout.window_room_user_mask, column, false);
        column.addView(teenMask, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        idle();
        assertTrue(on[0]);
        assertTrue(texts(hot), texts(hot).startsWith("热门推荐|"));
        assertEquals("封面不清晰|", texts(apply));
        apply.findViewById(R.id.cancel_icon).performClick();
        assertEquals(View.GONE, apply.getVisibility());
        assertTrue(teenMask.findViewById(R.id.iv_close).getWidth() > 0);

        ArrayList<BlindWaitShotNumModel> nums = new ArrayList<>();
        String[][] rows = {{"1", "待拍盲盒序号"}, {"2", "3"}, {"2", "4"}};
        for (String[] r : rows) {
            nums.add(json("{\"selfItemType\":" + r[0] + ",\"title\":\"" + r[1] + "\"}", BlindWaitShotNumModel.class));
        }
        RecyclerView rv = list(host, new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false), new LiveWaitShotNumAdapter(nums));
        assertEquals("待拍盲盒序号|3|4|", texts(rv));

        LiveAnchorRejectReasonAdapter reasons = new LiveAnchorRejectReasonAdapter(host);
        rv = list(host, new LinearLayoutManager(host), reasons);
        reasons.addAll(Arrays.asList(json("{\"content\":\"用户不在线\",\"select\":true}", LiveAnchorRejectReasonModel.class)));
        idle();
        View row = rv.getChildAt(0);
        assertNotNull(row);
        assertEquals("用户不在线||", texts(row));
        assertTrue(row.findViewById(R.id.tv_content).getLeft() < row.findViewById(R.id.cb).getLeft());

        View manage = LayoutInflater.from(host).inflate(R.layout.live_dialog_anchor_link_manage, null);
        host.setContentView(manage);
        idle();
        assertTrue(texts(manage), texts(manage).startsWith("连麦管理|"));
        assertTrue(manage.findViewById(R.id.recycler_view).getHeight() > 0);
    }

    /** The remaining pieces: blind-box search bar, clarity bar, guide overlay, official resource image, notice line
     *  and its slot, share card, linking sheet rows, and the rows only inflated here. */
    @Test
    public void otherPiecesShowTheirViews() throws Exception {
        Activity host = host();
        LinearLayout column = column(host);
        BlindBoxSearchView search = new BlindBoxSearchView(host, null);
        column.addView(search);
        String[] searched = new String[1];
        search.setOnBlindBoxSearchClickInterface(keyword -> searched[0] = keyword);
        search.getSearchView().setText(" 手镯 ");
        search.findViewById(R.id.to_search).performClick();
        LiveSwitchSharpnessView sharpness = new LiveSwitchSharpnessView(host, null);
        column.addView(sharpness);
        sharpness.setVisibility(View.VISIBLE);
        LiveOfficialResView res = new LiveOfficialResView(host, null);
        column.addView(res);
        res.setData(json("{\"image\":{\"url\":\"http://127.0.0.1/a.png\",\"width\":750,\"height\":150}}", LiveOfficialBannerModel.class));
        LiveServiceHintBannerView slot = new LiveServiceHintBannerView(host, null);
        column.addView(slot);
        LiveRoomNoticeView notice = slot.findViewById(R.id.litv_intro);
        notice.showNotice("欢迎来到直播间", 0);
        LiveNoticeShareView share = new LiveNoticeShareView(host, null);
        column.addView(share);
        LiveGuideLottieView guide = new LiveGuideLottieView(host, null);
        column.addView(guide, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        guide.showHandTipGuide(null);
        idle();
        assertEquals("手镯", searched[0]);
        assertTrue(texts(search), texts(search).endsWith("搜索|"));
        assertTrue(search.findViewById(R.id.search).getRight() <= search.findViewById(R.id.to_search).getLeft());
        assertEquals("网络卡顿？点此切换清晰度|", texts(sharpness));
        sharpness.findViewById(R.id.close_image).performClick();
        assertEquals(View.GONE, sharpness.getVisibility());
        View resImage = res.findViewById(R.id.iv_res);
        assertEquals(res.getWidth(), resImage.getWidth());
        assertTrue(resImage.getHeight() > 0);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(View.GONE, slot.findViewById(R.id.iadv_data).getVisibility());
        assertTrue(texts(notice), texts(notice).equals("欢迎来到直播间|"));
        assertEquals("分享直播间给微信好友|", texts(share));
        assertEquals(View.GONE, guide.findViewById(R.id.live_primary_lottie_view).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.live_hand_tip_lottie_view).getVisibility());
        share.findViewById(R.id.image_close).performClick();
        assertEquals(View.GONE, share.getVisibility());

        LiveLinkingOperateAdapter operations = new LiveLinkingOperateAdapter(host);
        RecyclerView rv = list(host, new LinearLayoutManager(host), operations);
        operations.addAll(Arrays.asList(json("{\"content\":\"挂断\",\"type\":1}", LiveUserLinkingOperateModel.class)));
        idle();
        assertEquals("挂断|", texts(rv));
        assertEquals(rv.getWidth(), rv.getChildAt(0).findViewById(R.id.tv_content).getWidth());

        int[] rows = {R.layout.live_item_identify_qualification, R.layout.layout_live_service_tag_view_view,
                R.layout.wwdz_item_blind_shot_wait_image, R.layout.live_new_user_room_resource_image,
                R.layout.live_ui_item_resources, R.layout.view_live_red_package_left_top, R.layout.layout_chat_quick_pharse_view,
                R.layout.live_dialog_anchor_reject_reason, R.layout.module_live_view_head, R.layout.wwdz_item_live_flow_status};
        LinearLayout inflated = column(host);
        for (int layout : rows) {
            inflated.addView(LayoutInflater.from(host).inflate(layout, inflated, false));
        }
        idle();
        assertTrue(inflated.findViewById(R.id.iv_qualification_certification).getHeight() > 100);
        assertTrue(inflated.findViewById(R.id.itemIcon).getLayoutParams().height > 0);
        assertTrue(inflated.findViewById(R.id.iv_image).getWidth() > 0);
        assertTrue(inflated.findViewById(R.id.iv_resource).getWidth() > 0);
        assertTrue(inflated.findViewById(R.id.iv).getWidth() > 0);
        assertTrue(inflated.findViewById(R.id.red_back_image).getWidth() > 0);
        assertEquals(View.GONE, inflated.findViewById(R.id.activity_image_view).getVisibility());
    }
}
