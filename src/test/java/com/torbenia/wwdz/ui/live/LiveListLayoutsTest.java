package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.adapter.PayResultLiveAdapter;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeAdapter;
import com.torbenia.wwdz.ui.home.model.LiveBannerBean;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.ui.live.adapter.BillingGoodsTypeAdapter;
import com.torbenia.wwdz.ui.live.adapter.GoodsSelectAdapter;
import com.torbenia.wwdz.ui.live.adapter.HighShoppingBagAdapter;
import com.torbenia.wwdz.ui.live.adapter.HotDegHourAdapter;
import com.torbenia.wwdz.ui.live.adapter.LeftFootAdapte;
import com.torbenia.wwdz.ui.live.adapter.PreviewGoodsAdapter;
import com.torbenia.wwdz.ui.live.adapter.ShareListAdapter;
import com.torbenia.wwdz.ui.live.blindshoot.view.BlindBoxGoodsChildTagView;
import com.torbenia.wwdz.ui.live.dialog.GoodsEditSeniorSettingDialog;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.identifylive.adapter.IdentifyRecordImageTextListAdapter;
import com.torbenia.wwdz.ui.live.identifylive.model.ClientAppraisalOrdersModel;
import com.torbenia.wwdz.ui.live.link.model.LiveUserLinkQueueStatusModel;
import com.torbenia.wwdz.ui.live.link.view.LiveUserInRoomWaitLinkView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.FootLive;
import com.torbenia.wwdz.ui.live.model.LeftFootVideoResponse;
import com.torbenia.wwdz.ui.live.model.LiveHourRankModel;
import com.torbenia.wwdz.ui.live.model.LiveOfficialImmersiveVOModel;
import com.torbenia.wwdz.ui.live.model.LiveOfficialPreviewChildModel;
import com.torbenia.wwdz.ui.live.model.LiveOfficialTitleModel;
import com.torbenia.wwdz.ui.live.model.LiveOfficialWonderfulChildModel;
import com.torbenia.wwdz.ui.live.model.LiveTabModel;
import com.torbenia.wwdz.ui.live.model.PreviewLiveGoods;
import com.torbenia.wwdz.ui.live.model.ShareListModel;
import com.torbenia.wwdz.ui.live.model.ShopGoodTypeModel;
import com.torbenia.wwdz.ui.live.view.ApplyLiveCommitView;
import com.torbenia.wwdz.ui.live.view.HomeLiveRecommendHeadView;
import com.torbenia.wwdz.ui.live.view.FollowGuideView;
import com.torbenia.wwdz.ui.live.view.LiveGuideView;
import com.torbenia.wwdz.ui.live.view.LiveOfficialImmersiveView;
import com.torbenia.wwdz.ui.live.view.LiveOfficialPreviewItemView;
import com.torbenia.wwdz.ui.live.view.LiveOfficialTitleView;
import com.torbenia.wwdz.ui.live.view.LiveOfficialWonderfulView;
import com.torbenia.wwdz.ui.live.view.LivePriceView;
import com.torbenia.wwdz.ui.live.view.LiveTabView;
import com.torbenia.wwdz.ui.live.view.LiveWheelBannerView;
import com.torbenia.wwdz.ui.live.view.LotteryBannerView;
import com.torbenia.wwdz.ui.live.view.rechead.LiveRecommendHeaderView;
import com.torbenia.wwdz.ui.live.view.slide.SlideFlowLayout;
import com.torbenia.wwdz.ui.live.viewholder.LiveFootVH;
import com.torbenia.wwdz.ui.live.viewholder.LiveNewWithGoodsHolder;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The live list's cards, the official channel's views, the footprint drawer, the goods bag's hot-sell row and the
 *  room's smaller views, on their rebuilt layouts (each bound with data as its code binds it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveListLayoutsTest extends AppTestBase {

    private static <T> T json(String json, Class<T> type) {
        return GsonUtil.getGson().fromJson(json, type);
    }

    /** A plain host page. */
    private static Activity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static View show(Activity host, View view) {
        FrameLayout frame = new FrameLayout(host);
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        host.setContentView(frame);
        idle();
        return view;
    }

    /** A list on the page showing the adapter's rows. */
    private static RecyclerView list(Activity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        rv.setAdapter(adapter);
        host.setContentView(rv);
        idle();
        return rv;
    }

    private static void assertWithin(Activity host, View view) {
        int screen = host.getWindow().getDecorView().getWidth();
        assertTrue("width " + view.getWidth() + " within " + screen, view.getWidth() > 0 && view.getWidth() <= screen);
    }

    @Test
    public void homeLiveTileShowsRoomAndPayResultTileReportsItsTap() throws Exception {
        Activity host = host();
        GoodsDetailModel room = json("{\"itemType\":1,\"roomId\":\"r5\",\"roomName\":\"玉器馆\",\"liveTheme\":\"和田玉专场\","
                + "\"sourcePlace\":\"新疆和田\",\"liveingFlag\":1}", GoodsDetailModel.class);
        HomeAdapter home = new HomeAdapter(host);
        RecyclerView rv = list(host, home);
        home.add(room);
        idle();
        View row = rv.getChildAt(0);
        assertNotNull(row);
        assertTrue(texts(row), texts(row).contains("和田玉专场|玉器馆|"));
        assertEquals("新疆和田", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.text_follow_live_tip).getVisibility());
        assertWithin(host, row);

        PayResultLiveAdapter payResult = new PayResultLiveAdapter(host);
        String[] tapped = new String[1];
        payResult.setOnLiveItemClickListener((flag, roomId) -> tapped[0] = flag + ":" + roomId);
        rv = list(host, payResult);
        payResult.add(room);
        idle();
        row = rv.getChildAt(0);
        assertTrue(texts(row), texts(row).contains("和田玉专场|玉器馆|"));
        row.findViewById(R.id.cvLive).performClick();
        assertEquals("1:r5", tapped[0]);
    }

    @Test
    public void hotSellRowShowsGoodsStockAndBuyButton() throws Exception {
        Activity host = host();
        QueryResult.ItemData item = json("{\"itemId\":\"i7\",\"title\":\"和田玉手镯\",\"salePriceRmb\":\"120\",\"stock\":2,\"originStock\":10,"
                + "\"marketReferencePriceStr\":\"150\",\"description\":\"籽料\",\"liveItemNum\":\"3\","
                + "\"itemOprButtonList\":[{\"type\":-2,\"name\":\"马上抢\",\"clickable\":true}]}", QueryResult.ItemData.class);
        ArrayList<QueryResult.ItemData> items = new ArrayList<>(Collections.singletonList(item));
        HighShoppingBagAdapter adapter = new HighShoppingBagAdapter(items, host, null, -1, "r1", "", 0);
        RecyclerView rv = list(host, adapter);
        View row = rv.getChildAt(0);
        assertNotNull(row);
        TextView buy = row.findViewById(R.id.tv_hot_sell_primary);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals("马上抢", buy.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_hot_sell_secondary).getVisibility());
        assertTrue(texts(row), texts(row).contains("和田玉手镯|籽料|市场参考价 ¥|150|剩 2 件|"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.bg_active_mask).getVisibility());
        // Two left: the few-left badge slides in with the count.
        waitFor(() -> row.findViewById(R.id.layout_stock_info).getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_stock_count)).getText().toString());
        assertWithin(host, row);
        adapter.stopCountdown();
    }

    @Test
    public void liveListCardAndOfficialChannelViewsShowTheirData() throws Exception {
        Activity host = host();
        LinearLayout column = new LinearLayout(host);
        column.setOrientation(LinearLayout.VERTICAL);
        show(host, column);
        LiveNewWithGoodsHolder card = new LiveNewWithGoodsHolder(column);
        card.setData(json("{\"roomId\":\"r8\",\"liveTheme\":\"翡翠夜场\",\"roomName\":\"翡翠馆\",\"sourcePlace\":\"云南\",\"liveingFlag\":1}",
                DoPushModel.class));
        column.addView(card.itemView, new LinearLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        idle();
        assertTrue(texts(card.itemView), texts(card.itemView).contains("翡翠夜场|云南|翡翠馆|"));
        assertEquals(View.GONE, card.itemView.findViewById(R.id.live_item_view).getVisibility());

        LiveOfficialTitleView title = new LiveOfficialTitleView(host, null);
        title.setData(json("{\"title\":\"精彩回放\",\"moreDesc\":\"更多\",\"jumpUrl\":\"zdwh://wwdz/live/list\"}", LiveOfficialTitleModel.class));
        column.addView(title);
        LiveOfficialWonderfulView wonderful = new LiveOfficialWonderfulView(host, null);
        wonderful.setData(json("{\"liveTheme\":\"老坑翡翠\",\"liveFlag\":1,\"viewNumStr\":\"1.2万\"}", LiveOfficialWonderfulChildModel.class));
        column.addView(wonderful, new LinearLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        LiveOfficialPreviewItemView preview = new LiveOfficialPreviewItemView(host, null);
        preview.setData(json("{\"name\":\"玉石张\",\"startLiveDesc\":\"今晚20:00开播\",\"previewStatus\":0}", LiveOfficialPreviewChildModel.class));
        column.addView(preview);
        LiveOfficialImmersiveView immersive = new LiveOfficialImmersiveView(host, null);
        immersive.setData(json("{\"roomId\":\"r9\"}", LiveOfficialImmersiveVOModel.class));
        column.addView(immersive);
        idle();
        assertEquals("精彩回放|更多|", texts(title));
        assertEquals(View.VISIBLE, title.findViewById(R.id.rl_more_container).getVisibility());
        assertTrue(texts(wonderful), texts(wonderful).contains("老坑翡翠|"));
        assertEquals("玉石张|今晚20:00开播|预约|", texts(preview));
        assertEquals(View.GONE, immersive.findViewById(R.id.v_room_msg_list).getVisibility());
        assertEquals(View.GONE, immersive.findViewById(R.id.iv_mask_image).getVisibility());
        assertWithin(host, preview);
    }

    /** The wheel banner (the followed-lives page's top banner) builds its pages: the page holder's binder looks the
     *  banner view up by the id the page layout gives it (it named banner_iv, which no page holds, and threw). */
    @Test
    public void wheelBannerBuildsItsPages() throws Exception {
        Activity host = host();
        LiveWheelBannerView banner = new LiveWheelBannerView(host);
        show(host, banner);
        banner.setDataWithRatio(Arrays.asList(json("{}", LiveBannerBean.class), json("{}", LiveBannerBean.class)), 0.3f);
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getHeight() > 0);
        assertNotNull(banner.findViewById(R.id.bannerIv));
    }

    @Test
    public void roomViewsAndPreviewGoodsShowTheirData() throws Exception {
        Activity host = host();
        LiveUserInRoomWaitLinkView wait = new LiveUserInRoomWaitLinkView(host, null);
        show(host, wait);
        wait.showWaitState(json("{\"waitNum\":3}", LiveUserLinkQueueStatusModel.class));
        idle();
        assertEquals("排队中|3 位|", texts(wait));

        LotteryBannerView lottery = new LotteryBannerView(host, null);
        show(host, lottery);
        lottery.showWinnerList();
        assertEquals("中奖名单|", texts(lottery));

        ApplyLiveCommitView commit = new ApplyLiveCommitView(host, null);
        show(host, commit);
        assertTrue(texts(commit), texts(commit).endsWith("完成|"));

        PreviewGoodsAdapter goods = new PreviewGoodsAdapter(host);
        RecyclerView rv = list(host, goods);
        goods.add(json("{\"title\":\"玉牌\",\"type\":1,\"startPrice\":\"100\",\"planStartTimeStr\":\"12-20 20:00\"}", PreviewLiveGoods.Goods.class));
        goods.add(json("{\"title\":\"手串\",\"type\":6,\"salePrice\":\"88\"}", PreviewLiveGoods.Goods.class));
        idle();
        assertEquals("玉牌|开拍时间 |12-20 20:00|100|", texts(rv.getChildAt(0)));
        assertEquals("手串|88|", texts(rv.getChildAt(1)));
    }

    @Test
    public void footprintDrawerShowsFollowedRoomsAndGroups() throws Exception {
        Activity host = host();
        SlideFlowLayout slide = new SlideFlowLayout(host);
        show(host, slide);
        assertEquals(View.VISIBLE, slide.findViewById(R.id.ll_slide_flow_empty_layout).getVisibility());
        FootLive.LiveDrawerHead.LiveDrawerHeadItem a = json("{\"name\":\"玉器馆\",\"liveFlag\":1}", FootLive.LiveDrawerHead.LiveDrawerHeadItem.class);
        FootLive.LiveDrawerHead.LiveDrawerHeadItem b = json("{\"name\":\"翡翠馆\"}", FootLive.LiveDrawerHead.LiveDrawerHeadItem.class);
        slide.bindData("我关注的", Arrays.asList(a, b));
        idle();
        assertEquals(View.GONE, slide.findViewById(R.id.ll_slide_flow_empty_layout).getVisibility());
        assertNotNull(findText(slide, "玉器馆"));
        assertNotNull(findText(slide, "翡翠馆"));
        assertTrue(slide.findViewById(R.id.view_pager).getHeight() > 0);

        LeftFootAdapte groups = new LeftFootAdapte(host, null);
        RecyclerView rv = list(host, groups);
        LeftFootVideoResponse.GroupData plate = json("{\"viewType\":1,\"PlateName\":\"推荐直播\"}", LeftFootVideoResponse.GroupData.class);
        LeftFootVideoResponse.GroupData group = json("{\"groupName\":\"今天\",\"showTimeline\":true,\"groupDataList\":[{\"roomName\":\"玉器馆\","
                + "\"liveTheme\":\"和田玉\",\"sourcePlace\":\"和田\",\"tips\":\"看过\",\"liveFlag\":1}]}", LeftFootVideoResponse.GroupData.class);
        groups.addAll(Arrays.asList(plate, group));
        idle();
        assertEquals("热门直播|", texts(rv.getChildAt(0)));
        View groupRow = rv.getChildAt(1);
        assertEquals(View.VISIBLE, groupRow.findViewById(R.id.ll_timeline).getVisibility());
        assertTrue(texts(groupRow), texts(groupRow).contains("今天|") && texts(groupRow).contains("和田|玉器馆|和田玉|看过|"));

        LinearLayout column = new LinearLayout(host);
        show(host, column);
        LiveFootVH tile = new LiveFootVH(column);
        tile.setData(json("{\"liveTheme\":\"老玉\",\"name\":\"玉器馆\",\"viewNumStr\":\"356\"}", FootLive.LiveDrawerList.LiveItem.class));
        column.addView(tile.itemView);
        idle();
        assertEquals("356|老玉|玉器馆|", texts(tile.itemView));
    }

    /** The footprint drawer's next page continues the last day shown: its rooms join that day's group. */
    @Test
    public void footprintNextPageJoinsTheSameDayGroup() throws Exception {
        Activity host = host();
        LeftFootAdapte groups = new LeftFootAdapte(host, null);
        RecyclerView rv = list(host, groups);
        groups.addAll(Arrays.asList(
                json("{\"groupName\":\"今天\",\"groupDataList\":[{\"roomName\":\"玉器馆\"}]}", LeftFootVideoResponse.GroupData.class),
                json("{\"groupName\":\"昨天\",\"groupDataList\":[{\"roomName\":\"翡翠馆\"}]}", LeftFootVideoResponse.GroupData.class)));
        idle();
        groups.mergeGroups(new ArrayList<>(Collections.singletonList(
                json("{\"groupName\":\"今天\",\"groupDataList\":[{\"roomName\":\"琥珀馆\"}]}", LeftFootVideoResponse.GroupData.class))));
        idle();
        assertEquals(2, rv.getChildCount());
        assertTrue(texts(rv.getChildAt(0)), texts(rv.getChildAt(0)).contains("昨天|"));
        String today = texts(rv.getChildAt(1));
        assertTrue(today, today.contains("今天|") && today.contains("玉器馆|") && today.contains("琥珀馆|"));
    }

    /** The live recommend head with a recommend image: the image stays in the exposure list that it reports. */
    @Test
    public void liveRecommendHeadReportsItsRecommendImage() throws Exception {
        Activity host = host();
        HomeLiveRecommendHeadView head = new HomeLiveRecommendHeadView(host, null);
        show(host, head);
        head.setHeadData(new ArrayList<>(Collections.singletonList(json("{\"type\":126,\"detail\":[{\"img\":{\"url\":\"http://img/r.png\"},"
                + "\"jumpUrl\":\"zdwh://wwdz/live/list\"}]}", RecommendHeadItemModel.class))));
        idle();
        assertEquals(1, head.getChildCount());
        assertEquals(1, head.getTrackList().size());
        assertEquals("http://img/r.png", head.getTrackList().get(0).getImage());
    }

    /** The goods picker's row: goods without service badges still show their title. */
    @Test
    public void goodsPickerRowWithoutBadgesShowsTitle() throws Exception {
        Activity host = host();
        GoodsSelectAdapter adapter = new GoodsSelectAdapter(host, null);
        RecyclerView rv = list(host, adapter);
        adapter.add(json("{\"itemId\":\"i1\",\"title\":\"和田玉手镯\",\"salePrice\":\"120\",\"stock\":\"2\",\"serviceMetas\":[]}",
                PreviewLiveGoods.Goods.class));
        idle();
        assertTrue(texts(rv.getChildAt(0)), texts(rv.getChildAt(0)).contains("和田玉手镯|"));
    }

    /** Views and rows that no screen creates (or whose list is never filled): each inflates and shows its data. */
    @Test
    public void unusedViewsAndRowsShowTheirData() throws Exception {
        Activity host = host();
        LinearLayout column = new LinearLayout(host);
        column.setOrientation(LinearLayout.VERTICAL);
        show(host, column);
        LiveTabView tabs = new LiveTabView(host, null);
        LivePriceView price = new LivePriceView(host, null);
        LiveGuideView guide = new LiveGuideView(host, null);
        FollowGuideView follow = new FollowGuideView(host, null);
        BlindBoxGoodsChildTagView childTags = new BlindBoxGoodsChildTagView(host, null);
        childTags.setTagData(Arrays.asList("a", "b", "c"));
        LiveRecommendHeaderView header = new LiveRecommendHeaderView(host);
        header.setHeaderData(json("{}", LiveTabModel.class));
        for (View v : new View[]{tabs, price, follow, childTags, header}) {
            column.addView(v);
        }
        idle();
        assertNotNull(tabs.findViewById(R.id.ll_tab_second_row));
        assertEquals(View.INVISIBLE, price.findViewById(R.id.rl_trade_container).getVisibility());
        assertEquals("上滑切换直播间|我知道了|", texts(guide));
        assertEquals("|关注店铺，不错过上新|去关注|", texts(follow));
        assertEquals("共|3|件|", texts(childTags));
        assertEquals(View.GONE, header.findViewById(R.id.ll_live_market).getVisibility());

        HotDegHourAdapter heat = new HotDegHourAdapter(host);
        RecyclerView rv = list(host, heat);
        heat.add(json("{\"roomName\":\"玉器馆\",\"liveTheme\":\"和田玉\",\"score\":\"1200\",\"ranking\":\"4\",\"liveingFlag\":\"1\"}",
                LiveHourRankModel.SocreInfoModel.class));
        idle();
        assertTrue(texts(rv.getChildAt(0)), texts(rv.getChildAt(0)).startsWith("4|") && texts(rv.getChildAt(0)).contains("玉器馆|和田玉|"));

        ShareListAdapter share = new ShareListAdapter(host);
        rv = list(host, share);
        share.add(json("{\"uname\":\"小玉\",\"score\":\"12\"}", ShareListModel.class));
        idle();
        assertTrue(texts(rv.getChildAt(0)), texts(rv.getChildAt(0)).contains("小玉|") && texts(rv.getChildAt(0)).endsWith("|邀请积分12|"));

        BillingGoodsTypeAdapter types = new BillingGoodsTypeAdapter(host);
        long[] chosen = new long[1];
        types.setOnTypeSelectListener((id, name) -> chosen[0] = id);
        rv = list(host, types);
        types.add(json("{\"tagInfoId\":5,\"des\":\"玉石\"}", ShopGoodTypeModel.LiveItemTypeListBean.class));
        idle();
        assertEquals("玉石||", texts(rv.getChildAt(0)));
        rv.getChildAt(0).performClick();
        assertEquals(5, chosen[0]);

        IdentifyRecordImageTextListAdapter records = new IdentifyRecordImageTextListAdapter(host, null);
        rv = list(host, records);
        records.add(json("{\"resultCategory\":\"和田玉\",\"orderStatus\":\"已完成\",\"resultDetailDesc\":\"真品\",\"appraiserUnick\":\"张老师\","
                + "\"shareButtonTitle\":\"邀请好友\",\"created\":1700000000000}", ClientAppraisalOrdersModel.DataListBean.class));
        idle();
        String row = texts(rv.getChildAt(0));
        assertTrue(row, row.contains(" 申请鉴别|已完成|和田玉|真品|张老师|邀请好友|"));

        GoodsEditSeniorSettingDialog senior = new GoodsEditSeniorSettingDialog();
        senior.show(((AppCompatActivity) host).getSupportFragmentManager(), "senior");
        idle();
        View sheet = senior.getDialog().getWindow().getDecorView();
        assertNotNull(findText(sheet, "保证金"));
        assertEquals(6, ((ViewGroup) sheet.findViewById(R.id.ll_goods_edit_senior_setting_deposit)).getChildCount());
    }
}
