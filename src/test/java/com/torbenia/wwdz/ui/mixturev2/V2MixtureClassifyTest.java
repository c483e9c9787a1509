package com.torbenia.wwdz.ui.mixturev2;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.MixtureLayoutClassifyActivity;
import com.torbenia.wwdz.view.filterview.FilterAdapter;
import com.torbenia.wwdz.view.filterview.model.FilterGroup;
import com.torbenia.wwdz.view.filterview.model.FilterModel;
import com.torbenia.wwdz.view.filterview.viewholder.FilterViewHolder;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.lib.router.business.RouteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Job: the mixed category result page (V2MixtureLayoutClassifyActivity) with its filter tabs. */
@RunWith(RobolectricTestRunner.class)
public class V2MixtureClassifyTest extends AppTestBase {
    private static final String MIXED_LIST = "/activitysearch/bashucategory/mixedItem";

    /**
     * Job: the mixed category page (MixtureLayoutClassifyActivity) with a filter. Its link loads the
     * category's tabs, the first tab asks for its goods, and a tapped sort tag asks again with that order.
     */
    @Test
    public void mixedCategoryLinkListsGoodsAndSortTagReloadsWithItsOrder() throws Exception {
        MixtureLayoutClassifyActivity activity = openMixedCategory("1");
        // The first sort tag (综合, order 4) starts selected.
        waitFor(() -> orderSent("4"));
        JsonObject first = backend.received(MIXED_LIST).getAsJsonObject();
        assertEquals("21", backend.received("/activitysearch/bashucategory/queryfrontCategoryByFrontCidV2")
                .getAsJsonObject().get("facadeCategoryId").getAsString());
        assertEquals(1, first.get("pageIndex").getAsInt());
        assertEquals("21", first.get("fCid").getAsString());
        assertEquals("4", first.get("orderType").getAsString());

        tapSortTag(activity, "上新");
        waitFor(() -> orderSent("1"));
        JsonObject sorted = backend.received(MIXED_LIST).getAsJsonObject();
        assertEquals("1", sorted.get("orderType").getAsString());
        assertEquals(1, sorted.get("pageIndex").getAsInt());
    }

    /**
     * Rule of the sort row on an auction tab (type 2): "价格" sorts low to high on the first tap, and
     * each further tap on it turns the order round (3, 4, 3).
     */
    @Test
    public void priceTagTappedAgainTurnsTheOrderRound() throws Exception {
        MixtureLayoutClassifyActivity activity = openMixedCategory("2");
        waitFor(() -> orderSent("0"));
        assertEquals("0", backend.received(MIXED_LIST).getAsJsonObject().get("orderType").getAsString());
        String[] expected = {"3", "4", "3"};
        for (String order : expected) {
            tapSortTag(activity, "价格");
            waitFor(() -> orderSent(order));
            assertEquals(order, backend.received(MIXED_LIST).getAsJsonObject().get("orderType").getAsString());
        }
    }

    /** Opens category 21 from its server link; its one tab has the given type. */
    private MixtureLayoutClassifyActivity openMixedCategory(String tabType) throws Exception {
        // No goods, so no page 2 is asked for: the last request seen is the one each test checks.
        backend.answer(MIXED_LIST, "null");
        backend.answer("/activitysearch/bashucategory/queryfrontCategoryByFrontCidV2", "{\"facadeCategoryId\":21,"
                + "\"initPosition\":0,\"title\":\"挂件\",\"facadeCategorySearchTabVOS\":["
                + "[{\"facadeCategoryId\":21,\"tabName\":\"精选\",\"tabType\":\"" + tabType + "\",\"tabView\":\"1\"}]]}");
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/mall/category/mixResult?cid=21&cName=挂件"));
        return startNext(MixtureLayoutClassifyActivity.class);
    }

    private static boolean orderSent(String order) {
        JsonElement sent = backend.received(MIXED_LIST);
        return sent != null && sent.getAsJsonObject().has("orderType")
                && order.equals(sent.getAsJsonObject().get("orderType").getAsString());
    }

    /** A tap on a sort tag's title lands on its tag view ("Tag-i"), which holds the click listener. */
    private static void tapSortTag(MixtureLayoutClassifyActivity activity, String title) {
        View tag = findText(activity.findViewById(R.id.filter_layout), title);
        assertTrue(tag != null);
        while (!(tag.getTag() instanceof String)) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
    }

    /**
     * Job: the V2 category page's 筛选 popup. A goods answer with filterItems makes the page ask for the
     * filter groups for its categories; the popup shows them, and a chosen option goes with the next
     * goods request.
     */
    @Test
    public void filterPopupShowsServedGroupsAndSendsTheChosenOne() throws Exception {
        backend.answer("/activitysearch/bashucategory/mixedItemV2", "{\"pageIndex\":1,\"pageSize\":20,\"dataList\":["
                + "{\"viewType\":\"1\",\"itemId\":\"2101\",\"detail\":{\"itemId\":2101,\"title\":\"和田玉平安扣挂件\",\"currentPrice\":\"399\"}}],"
                + "\"filterItems\":{\"cidList\":[21]}}");
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/mall/category/mixResultV2?cid=21"));
        V2MixtureLayoutClassifyActivity activity = startNext(V2MixtureLayoutClassifyActivity.class);
        // A page opened by an earlier test asks this path without cids (its goods answer has no cidList).
        assertTrue("groups asked", waitFor(() -> backend.received("/item/imageWall/condition") != null
                && backend.received("/item/imageWall/condition").getAsJsonObject().has("cids")));
        JsonObject asked = backend.received("/item/imageWall/condition").getAsJsonObject();
        assertEquals("212", asked.get("scene").getAsString());
        assertEquals(21, asked.getAsJsonArray("cids").get(0).getAsInt());
        // The pager rebinds its page when the tabs come, so the header is looked up once it is shown.
        assertTrue("header shown", waitFor(() -> activity.findViewById(R.id.filter_header) != null
                && activity.findViewById(R.id.filter_header).isShown()));
        com.torbenia.wwdz.view.filterview.FilterHeaderLayout header = activity.findViewById(R.id.filter_header);
        header.findViewById(R.id.ll_filter_container).performClick();
        View panel = header.getVipSlideFilterLayout();
        assertTrue("groups shown", waitFor(() -> panel.isShown() && showsText(panel, "包邮") && showsText(panel, "24小时内")));
        assertTrue(clickText(panel, "包邮"));
        assertTrue("sent with the goods request", waitFor(() -> String.valueOf(
                backend.received("/activitysearch/bashucategory/mixedItemV2")).contains("\"services\":[\"1\"]")));
    }

    /** Rule of the 筛选 popup (scene 212): a typed appraisal price in yuan goes as whole cents, 12.5 as 1250. */
    @Test
    public void typedPriceWithDecimalsGoesAsWholeCents() {
        FilterGroup group = new FilterGroup(FilterGroup.TYPE_INPUT_LIMIT);
        group.getSelectValueMap().put("minAppraisalPrice@最低价", "12.5");
        FilterAdapter adapter = new FilterAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(group));
        assertEquals("1250", adapter.buildRequestParams(true).get("minAppraisalPrice"));
    }

    /** Rule of the 筛选 popup's price row: a tapped preset range shows as chosen and is kept. */
    @Test
    public void tappedPresetPriceRangeStaysChosen() {
        FilterModel range = new FilterModel();
        range.setMinLimit(new FilterModel("minPrice", "", "最低价"));
        range.setMaxLimit(new FilterModel("maxPrice", "", "最高价"));
        range.setTagList(Collections.singletonList(new FilterModel("price", "0,100", "0-100元")));
        FilterGroup group = new FilterGroup(FilterGroup.TYPE_INPUT_LIMIT);
        group.setFilterModelList(Collections.singletonList(range));
        FilterAdapter adapter = new FilterAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(group));
        FilterViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), group.getType());
        adapter.onBindViewHolder(row, 0);
        TextView tag = (TextView) ((ViewGroup) ((ViewGroup) row.itemView.findViewById(R.id.fl_tag)).getChildAt(0)).getChildAt(0);
        tag.performClick();
        assertTrue(tag.isSelected());
        assertEquals("0,100", group.getSelectValueMap().get("price@0-100元"));
    }

    /**
     * Rule of the V2 category goods list: a further page that fails to load is asked for again by the
     * next load-more, so its goods are not skipped.
     */
    @Test
    public void failedFurtherPageIsAskedForAgain() throws Exception {
        String list = "/activitysearch/bashucategory/mixedItemV2";
        String page = "{\"pageIndex\":1,\"pageSize\":20,\"dataList\":[{\"viewType\":\"1\",\"itemId\":\"2101\","
                + "\"detail\":{\"itemId\":2101,\"title\":\"和田玉平安扣挂件\",\"currentPrice\":\"399\"}}]}";
        backend.answer(list, page);
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/mall/category/mixResultV2?cid=21"));
        V2MixtureLayoutClassifyActivity activity = startNext(V2MixtureLayoutClassifyActivity.class);
        assertTrue("goods asked", waitFor(() -> goodsList(activity) != null && backend.received(list) != null));
        idle(10);
        V2MixtureLayoutClassifyVIPSelectedFragment goods = goodsList(activity);
        int failedPage = backend.received(list).getAsJsonObject().get("pageIndex").getAsInt() + 1;
        // The next page fails: its answer is not a goods page.
        backend.answer(list, "\"busy\"");
        goods.loadData(false);
        assertTrue(waitFor(() -> backend.received(list).getAsJsonObject().get("pageIndex").getAsInt() == failedPage));
        JsonElement failed = backend.received(list);
        idle(10);
        backend.answer(list, page);
        goods.loadData(false);
        assertTrue(waitFor(() -> backend.received(list) != failed));
        assertEquals(failedPage, backend.received(list).getAsJsonObject().get("pageIndex").getAsInt());
    }

    private static V2MixtureLayoutClassifyVIPSelectedFragment goodsList(V2MixtureLayoutClassifyActivity activity) {
        for (androidx.fragment.app.Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof V2MixtureLayoutClassifyFragment && tab.isAdded()) {
                androidx.fragment.app.Fragment child = tab.getChildFragmentManager().findFragmentByTag("vip_selected_fragment");
                if (child instanceof V2MixtureLayoutClassifyVIPSelectedFragment && child.getView() != null) {
                    return (V2MixtureLayoutClassifyVIPSelectedFragment) child;
                }
            }
        }
        return null;
    }

    @Test
    public void categoryLinkLoadsTabsForItsCategory() throws Exception {
        backend.answer("/item/category/queryfrontCategoryByFrontCidV3", "{\"facadeCategoryId\":21,\"initPosition\":0,"
                + "\"title\":\"挂件\",\"facadeCategoryType\":1,\"facadeCategorySearchTabVOS\":["
                + "[{\"facadeCategoryId\":21,\"tabName\":\"全部\",\"tabType\":\"1\",\"tabId\":\"t1\","
                + "\"facadeFrontSubCategoryVO\":[{\"facadeCategoryId\":\"211\",\"name\":\"平安扣\"}]}],"
                + "[{\"facadeCategoryId\":21,\"tabName\":\"一口价\",\"tabType\":\"3\",\"tabId\":\"t2\"}]]}");
        Application app = RuntimeEnvironment.getApplication();
        // A server link for a category opens route "/mall/category/mixResultV2" with its cid.
        assertTrue(RouteUtils.route(app, "zdwh://wwdz/mall/category/mixResultV2?cid=21"));
        V2MixtureLayoutClassifyActivity activity = startNext(V2MixtureLayoutClassifyActivity.class);
        waitFor(() -> backend.received("/item/category/queryfrontCategoryByFrontCidV3") != null);
        JsonElement sent = backend.received("/item/category/queryfrontCategoryByFrontCidV3");
        idle(10);
        assertEquals("21", sent.getAsJsonObject().get("facadeCategoryId").getAsString());
    }

    /**
     * Layout: re-tapping the selected tab of a group with two sub-tabs opens the sub-tab popup; its dim
     * backdrop fills the page below the action bar, and a tap on it closes the popup.
     */
    @Test
    public void subTabPopupBackdropFillsBelowActionBarAndClosesOnTap() throws Exception {
        backend.answer("/item/category/queryfrontCategoryByFrontCidV3", "{\"facadeCategoryId\":21,\"initPosition\":0,"
                + "\"title\":\"挂件\",\"facadeCategoryType\":1,\"facadeCategorySearchTabVOS\":["
                + "[{\"facadeCategoryId\":21,\"tabName\":\"全部\",\"tabType\":\"1\",\"tabId\":\"t1\"},"
                + "{\"facadeCategoryId\":21,\"tabName\":\"直播\",\"tabType\":\"2\",\"tabId\":\"t3\"}],"
                + "[{\"facadeCategoryId\":21,\"tabName\":\"一口价\",\"tabType\":\"3\",\"tabId\":\"t2\"}]]}");
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/mall/category/mixResultV2?cid=21"));
        V2MixtureLayoutClassifyActivity activity = startNext(V2MixtureLayoutClassifyActivity.class);
        V2MixtureLayoutClassifyActionBar bar = activity.findViewById(R.id.action_bar);
        waitFor(() -> bar.wTablayout.getTabView(0) != null);
        V2MixtureLayoutClassifyPopupWindow popup = activity.findViewById(R.id.popup_window);
        // Opened as the activity's showSubTabPopup does (reTapOnCurrentTabOpensSubTabPopup taps the tab).
        popup.setData(new java.util.ArrayList<>());
        popup.setVisibility(View.VISIBLE);
        popup.showAtAnchor(bar);
        assertTrue(waitFor(() -> popup.getVisibility() == View.VISIBLE));
        // Lay the window out again at its size (the test looper does not run a layout pass here).
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        int[] barAt = new int[2];
        int[] popupAt = new int[2];
        bar.getLocationInWindow(barAt);
        popup.getLocationInWindow(popupAt);
        assertEquals(barAt[1] + bar.getHeight(), popupAt[1]);
        assertTrue(popup.getHeight() > root.getHeight() / 2);
        View backdrop = popup.findViewById(R.id.overlay_layout);
        assertEquals(popup.getHeight(), backdrop.getHeight());
        // A real tap low on the page, outside the card, lands on the backdrop.
        float x = root.getWidth() / 2f;
        float y = root.getHeight() * 3 / 4f;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> popup.getVisibility() == View.GONE);
    }

    /**
     * Rule: a re-tap on the selected tab of a group with two sub-tabs opens the sub-tab popup
     * (V2 page; the action bar ignores taps only when it has a single tab).
     */
    @Test
    public void reTapOnCurrentTabOpensSubTabPopup() throws Exception {
        backend.answer("/item/category/queryfrontCategoryByFrontCidV3", "{\"facadeCategoryId\":21,\"initPosition\":0,"
                + "\"title\":\"挂件\",\"facadeCategoryType\":1,\"facadeCategorySearchTabVOS\":["
                + "[{\"facadeCategoryId\":21,\"tabName\":\"全部\",\"tabType\":\"1\",\"tabId\":\"t1\"},"
                + "{\"facadeCategoryId\":21,\"tabName\":\"直播\",\"tabType\":\"2\",\"tabId\":\"t3\"}],"
                + "[{\"facadeCategoryId\":21,\"tabName\":\"一口价\",\"tabType\":\"3\",\"tabId\":\"t2\"}]]}");
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/mall/category/mixResultV2?cid=21"));
        V2MixtureLayoutClassifyActivity activity = startNext(V2MixtureLayoutClassifyActivity.class);
        WTablayout tabs = activity.findViewById(R.id.w_tablayout);
        assertTrue(waitFor(() -> tabs.getTabCount() == 2 && tabs.getSelectPosition() == 0));
        tabs.getTabView(0).performClick();
        assertTrue(waitFor(() -> activity.findViewById(R.id.popup_window).getVisibility() == View.VISIBLE));
    }

    /** Rule: the same re-tap opens the sub-tab popup on the mixed category page (V1 action bar). */
    @Test
    public void reTapOnCurrentTabOpensSubTabPopupOnMixedCategory() throws Exception {
        backend.answer("/activitysearch/bashucategory/queryfrontCategoryByFrontCidV2", "{\"facadeCategoryId\":21,"
                + "\"initPosition\":0,\"title\":\"挂件\",\"facadeCategorySearchTabVOS\":["
                + "[{\"facadeCategoryId\":21,\"tabName\":\"精选\",\"tabType\":\"1\",\"tabView\":\"1\"},"
                + "{\"facadeCategoryId\":21,\"tabName\":\"拍卖\",\"tabType\":\"2\",\"tabView\":\"1\"}],"
                + "[{\"facadeCategoryId\":21,\"tabName\":\"一口价\",\"tabType\":\"1\",\"tabView\":\"1\"}]]}");
        assertTrue(RouteUtils.route(RuntimeEnvironment.getApplication(), "zdwh://wwdz/mall/category/mixResult?cid=21&cName=挂件"));
        MixtureLayoutClassifyActivity activity = startNext(MixtureLayoutClassifyActivity.class);
        WTablayout tabs = activity.findViewById(R.id.wTablayout);
        assertTrue(waitFor(() -> tabs.getTabCount() == 2 && tabs.getSelectPosition() == 0));
        tabs.getTabView(0).performClick();
        assertTrue(waitFor(() -> activity.findViewById(R.id.popupWindow).getVisibility() == View.VISIBLE));
    }

    /**
     * Job: the mixed category page shows the category's KOL users (/item/category/queryKolInfo) above its
     * tabs; each card's avatar view is read under its own id (under iv_avatar, the id the avatar view
     * binds its inner image by, the card failed to inflate).
     */
    @Test
    public void mixedCategoryShowsItsKolUsers() throws Exception {
        backend.answer("/item/category/queryKolInfo", "{\"title\":\"挂件达人\",\"kolInfoVO\":["
                + "{\"userId\":\"601\",\"unick\":\"玉石老周\",\"fansNum\":\"3.2万粉丝\"}]}");
        MixtureLayoutClassifyActivity activity = openMixedCategory("1");
        View kol = activity.findViewById(R.id.kolClassifyView);
        assertTrue(waitFor(() -> kol.getVisibility() == View.VISIBLE && showsText(kol, "玉石老周")));
    }
}
