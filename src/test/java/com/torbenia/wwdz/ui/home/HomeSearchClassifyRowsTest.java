package com.torbenia.wwdz.ui.home;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.activities.ActivityHistoryListAdapter;
import com.torbenia.wwdz.ui.auction.adapter.AuctionDetailAdapter;
import com.torbenia.wwdz.ui.classify.view.NewClassifyFilterLayout;
import com.torbenia.wwdz.ui.home.activity.HomeFollowNewActivity;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.FollowRecommendLiveAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.FollowShopNewsItemChildAdapter;
import com.torbenia.wwdz.ui.home.adapter.SpikeAdapter;
import com.torbenia.wwdz.ui.home.model.HomeFollowModel;
import com.torbenia.wwdz.ui.home.view.FollowHeadView;
import com.torbenia.wwdz.ui.home.view.HomeRecommendHeadView;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.search.adapter.SearchFilterAdapter;
import com.torbenia.wwdz.ui.search.view.SearchClassifyRbtView;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.ui.search.view.SearchKeyTagHeaderView;
import com.torbenia.wwdz.ui.search.view.SearchShopView;
import com.torbenia.lib.router.business.RouteConstants;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.searchInputView.SearchInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rows and views of the home, search and category jobs built from their layouts (each layout
 * inflated by the code that uses it, bound, and its key texts checked).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchClassifyRowsTest extends AppTestBase {

    private static final String FEED = "{\"lastId\":0,\"pageSize\":20,\"dataList\":["
            + "{\"type\":2,\"moduleDto\":{\"shopId\":\"501\",\"shopName\":\"玉缘阁\",\"roomId\":\"7001\",\"liveingFlag\":1,"
            + "\"liveTheme\":\"和田玉籽料专场\",\"description\":\"今晚八点开播\",\"sourcePlace\":\"新疆和田\",\"snapshotDateStr\":\"10分钟前\"}},"
            + "{\"type\":7,\"moduleDto\":{\"shopId\":\"502\",\"shopName\":\"紫砂小筑\",\"newAmount\":12,\"itemList\":["
            + "{\"itemId\":\"3101\",\"salePrice\":\"1999\",\"type\":0},{\"itemId\":\"3102\",\"salePrice\":\"680\",\"type\":0}]}},"
            + "{\"type\":3,\"moduleDto\":{\"shopId\":\"503\",\"shopName\":\"文玩斋\",\"description\":\"新到一批小叶紫檀手串\","
            + "\"itemList\":[{\"itemId\":\"3201\",\"salePrice\":\"260\",\"type\":0}],\"countRecord\":1}},"
            + "{\"type\":5,\"title\":\"为你推荐\",\"moduleDto\":[{\"itemId\":\"3301\",\"title\":\"翡翠平安扣\",\"salePrice\":\"880\"}]},"
            + "{\"type\":6,\"title\":\"推荐店铺\",\"moduleDto\":[{\"shopId\":\"504\",\"userId\":\"504\",\"shopName\":\"古韵轩\",\"isFollow\":false}]},"
            + "{\"type\":4,\"title\":\"推荐直播\",\"moduleDto\":[{\"roomId\":\"7003\",\"liveTheme\":\"籽料原石直播\",\"liveingFlag\":1}]},"
            + "{\"type\":14,\"moduleDto\":{\"title\":\"玩家圈子\",\"followCircleList\":[{\"title\":\"翡翠圈\","
            + "\"circleFollowedNum\":\"1.5万人关注\",\"followCircleContent\":{\"title\":\"圈主 玉石老王\"}}]}},"
            + "{\"type\":13,\"title\":\"常逛的店\",\"moduleDto\":[{\"shopId\":\"501\",\"shopName\":\"玉缘阁\",\"label\":\"上新\",\"shopViewType\":3},{\"footer\":true}]}"
            + "]}";

    @Test
    public void followFeedRowsShowTheirModules() throws Exception {
        signIn();
        backend.answer("/facade/follow/followConfig", "{\"type\":1,\"moduleDto\":[{\"type\":5,\"configName\":\"全部\"}]}");
        backend.answer("/facade/follow/follow", FEED);
        backend.answer("/facade/follow/rec", FEED);
        Application app = RuntimeEnvironment.getApplication();
        RouteUtils.navigation(app, -1, RouteConstants.AROUTER_HOME_FOLLOW_NEW);
        HomeFollowNewActivity activity = startNext(HomeFollowNewActivity.class);
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> {
            EasyRecyclerView list = find(decor, EasyRecyclerView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 8;
        });
        RecyclerView feed = find(decor, EasyRecyclerView.class).getRecyclerView();
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            all.append(texts(laidOut(bindRow(feed, i)))).append('\n');
        }
        String shown = all.toString();
        for (String text : new String[]{"今晚八点开播", "和田玉籽料专场", "新疆和田", "紫砂小筑", "12 件", "文玩斋",
                "新到一批小叶紫檀手串", "为你推荐", "翡翠平安扣", "古韵轩", "籽料原石直播", "玩家圈子", "翡翠圈",
                "圈主 玉石老王", "1.5万人关注", "查看更多"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text + "|"));
        }
    }

    @Test
    public void spikeSearchAndActivityRowsBind() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));

        // Spike list (template 1): its earn price view is the SearchEarnPrice the holder casts.
        SpikeAdapter spike = new SpikeAdapter(activity, 1, null);
        spike.add(new Gson().fromJson("{\"itemId\":\"9001\",\"title\":\"和田玉平安扣\",\"salePrice\":\"199\"}",
                com.torbenia.wwdz.ui.goods.model.GoodsDetailModel.class));
        parent.setAdapter(spike);
        View spikeRow = bindRow(parent, 0);
        assertTrue(spikeRow.findViewById(R.id.sep_search_result_price) instanceof SearchEarnPrice);
        assertEquals("和田玉平安扣", ((TextView) spikeRow.findViewById(R.id.tv_spike_item_title)).getText().toString());
        assertEquals("199", ((TextView) spikeRow.findViewById(R.id.tv_spike_item_price)).getText().toString());

        // Other templates: the search goods card (a CardView row) with its title and price.
        SpikeAdapter cards = new SpikeAdapter(activity, 2, null);
        cards.add(new Gson().fromJson("{\"itemId\":\"9002\",\"title\":\"青瓷花瓶\",\"salePrice\":\"360\",\"type\":0}",
                com.torbenia.wwdz.ui.goods.model.GoodsDetailModel.class));
        parent.setAdapter(cards);
        View cardRow = bindRow(parent, 0);
        assertTrue(cardRow instanceof CardView);
        assertEquals("青瓷花瓶", ((TextView) cardRow.findViewById(R.id.tv_home_title)).getText().toString());

        // Goods card of the auction detail list: its container is the CardView the holder casts.
        AuctionDetailAdapter goods = new AuctionDetailAdapter(activity);
        goods.add(new Gson().fromJson("{\"itemId\":\"3101\",\"title\":\"冰种翡翠手镯\",\"salePrice\":\"1999\",\"type\":0}",
                com.torbenia.wwdz.ui.auction.model.items.ItemInfo.class));
        parent.setAdapter(goods);
        View goodsRow = bindRow(parent, 0);
        // The card is the row itself (the list's bind sets a row's own id to its position).
        assertTrue(goodsRow instanceof CardView);
        assertEquals("冰种翡翠手镯", ((TextView) goodsRow.findViewById(R.id.tv_search_result_title)).getText().toString());
        assertEquals(View.GONE, goodsRow.findViewById(R.id.live_bottom_view).getVisibility());

        // Activity history row: name and counts.
        ActivityHistoryListAdapter history = new ActivityHistoryListAdapter(activity, null);
        history.add(new Gson().fromJson("{\"name\":\"冬季专场\",\"applyItemNum\":3,\"passItemNum\":2}",
                com.torbenia.wwdz.ui.activities.ActivtyListItemBean.class));
        parent.setAdapter(history);
        View historyRow = bindRow(parent, 0);
        String historyTexts = texts(historyRow);
        assertTrue(historyTexts, historyTexts.contains("冬季专场|"));

        // Activity notice row (chat's activity notices): a running notice shows its title and text.
        com.torbenia.wwdz.ui.im.adapter.ActivityListAdapter notices = new com.torbenia.wwdz.ui.im.adapter.ActivityListAdapter(activity, null);
        notices.add(new Gson().fromJson("{\"noticeTitle\":\"双十二翡翠专场\",\"noticeSynopsis\":\"限时低价\",\"startTime\":\"1765800000000\","
                + "\"endTime\":1999999999,\"nowTime\":1765800000}", com.torbenia.wwdz.ui.im.model.NoticesVO.class));
        parent.setAdapter(notices);
        View noticeRow = bindRow(parent, 0);
        String noticeTexts = texts(noticeRow);
        assertTrue(noticeTexts, noticeTexts.contains("双十二翡翠专场|") && noticeTexts.contains("限时低价|"));
        assertEquals(View.GONE, noticeRow.findViewById(R.id.ll_activity_over).getVisibility());

        // Category grid cell of the mixed category page.
        com.torbenia.wwdz.ui.mixtureLayoutClassify.adapter.MixtureCategoryImageItemAdapter cells =
                new com.torbenia.wwdz.ui.mixtureLayoutClassify.adapter.MixtureCategoryImageItemAdapter(activity);
        cells.setBackGround(new Gson().fromJson("{}", com.torbenia.wwdz.ui.mixtureLayoutClassify.model.MixtureCategoryModel.BackGroundVOBean.class));
        cells.add(new Gson().fromJson("{\"name\":\"手镯\"}",
                com.torbenia.wwdz.ui.mixtureLayoutClassify.model.MixtureCategoryModel.FacadeCategoryExtVOListBean.class));
        parent.setAdapter(cells);
        assertTrue(showsText(bindRow(parent, 0), "手镯"));
    }

    /** A spike row bound again for goods that have no title, price or earning shows none of the earlier goods' ones. */
    @Test
    public void spikeRowBoundAgainKeepsNoneOfTheEarlierGoods() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        SpikeAdapter spike = new SpikeAdapter(activity, 1, null);
        spike.add(new Gson().fromJson("{\"itemId\":\"9001\",\"title\":\"和田玉平安扣\",\"salePrice\":\"199\",\"buyEarnMoney\":\"20\"}",
                com.torbenia.wwdz.ui.goods.model.GoodsDetailModel.class));
        spike.add(new Gson().fromJson("{\"itemId\":\"9002\"}", com.torbenia.wwdz.ui.goods.model.GoodsDetailModel.class));
        parent.setAdapter(spike);
        com.jude.easyrecyclerview.adapter.BaseViewHolder holder = spike.createViewHolder(parent, spike.getItemViewType(0));
        spike.bindViewHolder(holder, 0);
        assertEquals("199", ((TextView) holder.itemView.findViewById(R.id.tv_spike_item_price)).getText().toString());
        // The holder is reused for the second goods.
        spike.bindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_spike_item_title)).getText().toString());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_spike_item_price)).getText().toString());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.sep_search_result_price).getVisibility());
    }

    @Test
    public void shopGoodsTilesFitThreeAcrossTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The shop rows of the search shop tab and the follow feed show a shop's goods in this strip.
        FollowShopNewsItemChildAdapter adapter = new FollowShopNewsItemChildAdapter(activity);
        View tile = adapter.onCreateViewHolder(parent, 0).itemView.findViewById(R.id.iv_news_cover);
        int screenWidth = ViewUtil.getScreenWidth();
        assertEquals((screenWidth - ViewUtil.dpToPx(44.0F)) / 3, tile.getLayoutParams().width);
    }

    @Test
    public void recommendedLiveCardReboundToARoomWithoutThemeDropsTheOldName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The follow feed's 推荐直播 strip; the second room has no theme.
        FollowRecommendLiveAdapter adapter = new FollowRecommendLiveAdapter(activity, false);
        adapter.updateLiveList(new java.util.ArrayList<>(java.util.Arrays.asList(
                new Gson().fromJson("{\"roomId\":\"7003\",\"liveTheme\":\"籽料原石直播\",\"liveingFlag\":1}", DoPushModel.class),
                new Gson().fromJson("{\"roomId\":\"7004\",\"liveingFlag\":1}", DoPushModel.class))));
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(card, 0);
        TextView roomName = card.itemView.findViewById(R.id.tv_room_name);
        assertEquals("籽料原石直播", roomName.getText().toString());
        // The same card, recycled for the second room.
        adapter.onBindViewHolder(card, 1);
        assertEquals("", roomName.getText().toString());
    }

    @Test
    public void searchFilterRowsAndOptionCellInflate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        SearchFilterAdapter adapter = new SearchFilterAdapter();
        // Option-group row and range row: the holders find their views by id.
        RecyclerView.ViewHolder group = adapter.onCreateViewHolder(parent, 1);
        assertNotNull(group.itemView.findViewById(R.id.sl_search_filter));
        RecyclerView.ViewHolder range = adapter.onCreateViewHolder(parent, 2);
        assertNotNull(range.itemView.findViewById(R.id.et_search_filter_left));
        // The option cell is inflated and cast to a TextView by the grid adapter.
        View cell = android.view.LayoutInflater.from(activity).inflate(R.layout.search_filter_item, parent, false);
        assertTrue(cell instanceof TextView);
    }

    @Test
    public void searchAndCategoryBarsShowTheirTabs() {
        signIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchShopView shop = new SearchShopView(activity, null);
        assertTrue(showsText(shop, "综合") && showsText(shop, "价格"));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.v_line1).getVisibility());
        SearchClassifyRbtView classify = new SearchClassifyRbtView(activity, null);
        assertTrue(showsText(classify, "最新"));
        NewClassifyFilterLayout filter = new NewClassifyFilterLayout(activity, null);
        final int[] tab = {-1};
        filter.setListener(new NewClassifyFilterLayout.OnTabChangeListener() {
            @Override
            public void onTabChanged(int tabIndex) {
                tab[0] = tabIndex;
            }

            @Override
            public void onFilterRequested() {
            }
        });
        filter.findViewById(R.id.classify_new_filter_price_layout).performClick();
        assertEquals(3, tab[0]);
        SearchInputView input = new SearchInputView(activity, null);
        assertEquals(View.GONE, input.findViewById(R.id.rl_tv).getVisibility());
        assertNotNull(new SearchKeyTagHeaderView(activity, null).findViewById(R.id.linearAuth));

        // Home follow header: signed in with followed shops it shows them in its grid.
        FollowHeadView head = new FollowHeadView(activity);
        HomeFollowModel model = new Gson().fromJson("{\"isFollow\":true,\"detail\":[{\"name\":\"玉缘阁\",\"followers\":\"1200\","
                + "\"shopId\":\"501\",\"isFollow\":true}],\"livingDetail\":[{\"roomId\":\"7001\",\"liveRoomName\":\"和田玉专场\"}]}",
                HomeFollowModel.class);
        head.setData(model);
        assertEquals("关注的店铺", ((TextView) head.findViewById(R.id.tv_home_follow_title)).getText().toString());
        View shopRow = bindRow(head.findViewById(R.id.rv_home_follow), 0);
        assertEquals("玉缘阁", ((TextView) shopRow.findViewById(R.id.tv_follow_name)).getText().toString());
        View liveRow = bindRow(head.findViewById(R.id.rv_follow_live), 0);
        assertEquals("和田玉专场", ((TextView) liveRow.findViewById(R.id.tv_room_name)).getText().toString());
        HomeRecommendHeadView recommend = new HomeRecommendHeadView(activity);
        assertTrue(recommend.findViewById(R.id.layout_configuration) instanceof LinearLayout);
        assertTrue(recommend.findViewById(R.id.iv_bg).getParent() instanceof android.widget.RelativeLayout);
    }

    /** Makes and binds a row through the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static View bindRow(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        assertNotNull(holder.itemView);
        return holder.itemView;
    }

    /** Measures and lays the row out at a phone's width, so lists inside it make their rows. */
    private static View laidOut(View row) {
        FrameLayout host = new FrameLayout(row.getContext());
        if (row.getParent() != null) {
            ((ViewGroup) row.getParent()).removeView(row);
        }
        host.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        host.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        host.layout(0, 0, 1080, host.getMeasuredHeight());
        return row;
    }
}
