package com.torbenia.wwdz.ui.vipSelected;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.appraisal.model.AppraisalCustomizationModel;
import com.torbenia.wwdz.ui.appraisal.view.AppraisalValuateCalculatorView;
import com.torbenia.wwdz.ui.b2b.base.BaseRAdapter;
import com.torbenia.wwdz.ui.b2b.home.adapter.B2BBrowseAdapter;
import com.torbenia.wwdz.ui.b2b.home.adapter.B2BCircleAdapter;
import com.torbenia.wwdz.ui.b2b.home.adapter.B2BInterestAdapter;
import com.torbenia.wwdz.ui.b2b.home.adapter.ForYouRecommendAdapter;
import com.torbenia.wwdz.ui.b2b.home.model.B2BCircleModel;
import com.torbenia.wwdz.ui.b2b.home.model.BrowseVO;
import com.torbenia.wwdz.ui.b2b.home.model.CommunityInterestModel;
import com.torbenia.wwdz.ui.b2b.home.model.ForYouRecommendModel;
import com.torbenia.wwdz.ui.b2b.home.model.ImageOrVideoModel;
import com.torbenia.wwdz.ui.b2b.home.view.SudoKuImageView;
import com.torbenia.wwdz.ui.b2b.home.view.gridlayout.CusGridImageLayout;
import com.torbenia.wwdz.ui.b2b.view.RVEmptyView;
import com.torbenia.wwdz.ui.b2b.home.view.ForumFollowRecommendView;
import com.torbenia.wwdz.ui.b2b.home.view.ForumTagView;
import com.torbenia.wwdz.ui.b2b.home.view.PostCommentsView;
import com.torbenia.wwdz.ui.b2b.home.view.PostVoteView;
import com.torbenia.wwdz.ui.b2b.other.activity.B2BRecommendProActivity;
import com.torbenia.wwdz.ui.b2b.other.model.B2BRecommendProContainerModel;
import com.torbenia.wwdz.ui.b2b.publish.adapter.SelectCircleAdapter;
import com.torbenia.wwdz.ui.b2b.publish.adapter.SelectFriendAdapter;
import com.torbenia.wwdz.ui.b2b.publish.adapter.SelectTopicAdapter;
import com.torbenia.wwdz.ui.b2b.publish.dialog.PublishSaveDialog;
import com.torbenia.wwdz.ui.b2b.publish.model.ContentCommentVO;
import com.torbenia.wwdz.ui.b2b.publish.model.ForumVideoVO;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectCircleModel;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectFriendModel;
import com.torbenia.wwdz.ui.b2b.publish.model.SelectTopicModel;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedEnterModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieGoodsAdapter;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieGoodsModel;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** B2B, VIP selection and appraisal layouts that no job test shows: dialogs and rows shown with their data. */
@RunWith(RobolectricTestRunner.class)
public class VipB2bAppraisalLayoutsTest extends AppTestBase {
    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** VIP selection enter dialog: the first route fills the large card, the next two the small cards. */
    @Test
    public void enterDialogShowsTheRoutes() throws Exception {
        VIPSelectedEnterModel model = GsonUtil.getGson().fromJson("{\"saveItemRouters\":["
                + "{\"title\":\"发布一口价\",\"description\":\"上架一口价好物\",\"buttonText\":\"去发布\",\"tips\":\"需实名\"},"
                + "{\"title\":\"发布拍品\",\"description\":\"竞拍上架\"},{\"title\":\"申请鉴定\",\"description\":\"先鉴后卖\"}]}",
                VIPSelectedEnterModel.class);
        VIPSelectedEnterDialog dialog = new VIPSelectedEnterDialog();
        dialog.setData(model);
        dialog.show(host());
        idle(3);
        assertNotNull(dialog.getDialog());
        View root = dialog.getDialog().getWindow().getDecorView();
        for (String text : new String[]{"选择发布方式", "发布一口价", "上架一口价好物", "去发布", "需实名", "发布拍品", "竞拍上架", "申请鉴定", "先鉴后卖"}) {
            assertTrue(text, showsText(root, text));
        }
    }

    /** B2B publish: leaving with content asks to save a draft; "保存草稿" reports a save. */
    @Test
    public void publishSaveDialogReportsSave() throws Exception {
        PublishSaveDialog dialog = new PublishSaveDialog();
        boolean[] saved = {false};
        dialog.setOnPublishSaveInterface(isSave -> saved[0] = isSave);
        dialog.show(host());
        idle(3);
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(showsText(root, "不保存"));
        assertTrue(showsText(root, "取消"));
        findText(root, "保存草稿").performClick();
        assertTrue(saved[0]);
    }

    /** B2B publish, topic picker rows: title, browse count and the pick button. */
    @Test
    public void topicRowShowsItsPickButton() throws Exception {
        AppCompatActivity activity = host();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new LinearLayout.LayoutParams(-1, -1));
        SelectTopicAdapter adapter = new SelectTopicAdapter(activity);
        SelectTopicModel topic = new SelectTopicModel();
        topic.setTitle("和田玉");
        topic.setBrowseNum("1.2万浏览");
        adapter.addData(Arrays.asList(topic));
        list.setAdapter(adapter);
        idle(3);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertTrue(showsText(row, "和田玉"));
        assertTrue(showsText(row, "1.2万浏览"));
        assertTrue(showsText(row, "选择"));
        assertTrue(row.findViewById(R.id.tvTopicOpt).getWidth() < row.getWidth() / 2);
    }

    private static PostVoteView vote(String options) throws Exception {
        AppCompatActivity activity = host();
        PostVoteView view = new PostVoteView(activity, null);
        activity.setContentView(view, new LinearLayout.LayoutParams(-1, -2));
        ForumVideoVO post = GsonUtil.getGson().fromJson("{\"unick\":\"玉友\",\"voteDetailVO\":{\"title\":\"这只手镯值多少？\","
                + "\"partNum\":\"12人参与\",\"endTime\":\"3天后结束\",\"optionVOList\":[" + options + "]}}", ForumVideoVO.class);
        view.bindVideoData(post, null, null);
        idle(3);
        return view;
    }

    /** Forum post with a two-option vote: title, counts and the two side-by-side bars. */
    @Test
    public void twoOptionVoteShowsTwoBars() throws Exception {
        PostVoteView view = vote("{\"name\":\"一千内\",\"percentageInteger\":\"40\"},{\"name\":\"一千以上\",\"percentageInteger\":\"60\"}");
        for (String text : new String[]{"这只手镯值多少？", "12人参与", "3天后结束", "一千内", "一千以上"}) {
            assertTrue(text, showsText(view, text));
        }
        assertTrue(view.findViewById(R.id.view_vote_pro).isShown());
        View left = view.findViewById(R.id.ll_left_percent);
        View right = view.findViewById(R.id.ll_right_percent);
        assertTrue(left.getWidth() > 0 && right.getWidth() > 0);
        assertTrue(left.getRight() <= right.getLeft());
    }

    /** Forum post with three options: a vertical list of option rows. */
    @Test
    public void threeOptionVoteListsTheOptions() throws Exception {
        PostVoteView view = vote("{\"name\":\"甲\"},{\"name\":\"乙\"},{\"name\":\"丙\"}");
        LinearLayout list = view.findViewById(R.id.view_vote_vertical);
        assertTrue(list.isShown());
        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(1).getTop() >= list.getChildAt(0).getBottom());
        assertTrue(showsText(list, "丙"));
    }

    /** Forum post's bright comment: user, comment and likes. */
    @Test
    public void brightCommentShowsUserCommentAndLikes() throws Exception {
        AppCompatActivity activity = host();
        PostCommentsView view = new PostCommentsView(activity, null);
        activity.setContentView(view, new LinearLayout.LayoutParams(-1, -2));
        ContentCommentVO comment = GsonUtil.getGson().fromJson("{\"userName\":\"藏友\",\"comments\":\"包浆不错\",\"likeNum\":\"5\"}",
                ContentCommentVO.class);
        view.bindComments("1003", Arrays.asList(comment));
        idle(3);
        assertTrue(showsText(view, "藏友 :"));
        assertTrue(showsText(view, "包浆不错"));
        assertTrue(showsText(view, "5 赞"));

        ForumTagView tag = new ForumTagView(activity, null);
        ((android.view.ViewGroup) view.getParent()).addView(tag, new android.widget.FrameLayout.LayoutParams(-2, -2));
        tag.setData(GsonUtil.getGson().fromJson("{\"adaptType\":1,\"content\":\"精华\",\"backgroundColor\":\"#FFF0F0\"}",
                ForumVideoVO.TopTagBean.class));
        idle(3);
        assertTrue(findText(tag, "精华").isShown());
        assertTrue(tag.getWidth() < activity.getWindow().getDecorView().getWidth() / 2);
    }

    /** Auction win dialog (new): the winning price and the pay button, with the close button under the card. */
    @Test
    public void newOfferDialogShowsTheWinningPrice() throws Exception {
        VIPSelectedOfferNewDialog dialog = new VIPSelectedOfferNewDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("winPrice", "880");
        map.put("topImage", "https://img.example/a.png");
        map.put("evaluateView", "¥1000-2000");
        dialog.setMap(map);
        dialog.show(host());
        idle(3);
        View root = dialog.getDialog().getWindow().getDecorView();
        View card = root.findViewById(R.id.vip_selected_offer_dialog_view);
        assertEquals("¥880", ((android.widget.TextView) card.findViewById(R.id.tv_offer_price)).getText().toString());
        assertEquals("¥1000-2000", ((android.widget.TextView) card.findViewById(R.id.tv_appraisal_price)).getText().toString());
        assertTrue(showsText(card, "立即支付"));
        assertEquals(1, countIds(root, R.id.btn_to_pay));
    }

    private static int countIds(View view, int id) {
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                n += countIds(((android.view.ViewGroup) view).getChildAt(i), id);
            }
        }
        return n;
    }

    /** Forum follow tab with nobody followed: recommended users, each ticked, and the follow-all button. */
    @Test
    public void followRecommendListsTickedUsers() throws Exception {
        AppCompatActivity activity = host();
        ForumFollowRecommendView view = new ForumFollowRecommendView(activity, null);
        activity.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
        ForYouRecommendModel model = GsonUtil.getGson().fromJson("{\"users\":[{\"userId\":\"u1\",\"unick\":\"玉石王\","
                + "\"certificationDesc\":\"和田玉商家\"},{\"userId\":\"u2\",\"unick\":\"翡翠李\"}]}", ForYouRecommendModel.class);
        view.showRecommendList("c1", model.getUsers());
        idle(3);
        RecyclerView list = view.findViewById(R.id.rv_auction_recommend_data);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertTrue(showsText(row, "玉石王"));
        assertTrue(showsText(row, "和田玉商家"));
        assertTrue(((android.widget.CheckBox) row.findViewById(R.id.tv_action_select)).isChecked());
        assertTrue(list.getChildAt(1).getTop() >= row.getBottom());
        assertTrue(showsText(view, "一键关注"));
    }

    /** Forum follow tab: unticked users stay out of "一键关注" on the next batch ("换一批") and when a row is bound again. */
    @Test
    public void followRecommendKeepsUntickedUsersOut() throws Exception {
        AppCompatActivity activity = host();
        ForumFollowRecommendView view = new ForumFollowRecommendView(activity, null);
        activity.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
        view.showRecommendList("c1", GsonUtil.getGson().fromJson("{\"users\":[{\"userId\":\"u1\"},{\"userId\":\"u2\"}]}",
                ForYouRecommendModel.class).getUsers());
        idle(3);
        RecyclerView list = view.findViewById(R.id.rv_auction_recommend_data);
        ForYouRecommendAdapter adapter = (ForYouRecommendAdapter) list.getAdapter();
        list.getChildAt(0).findViewById(R.id.tv_action_select).performClick();
        list.getChildAt(1).findViewById(R.id.tv_action_select).performClick();
        assertFalse(view.findViewById(R.id.tv_auction_recommend_go_switch).isEnabled());
        view.showRecommendList("c2", GsonUtil.getGson().fromJson("{\"users\":[{\"userId\":\"u3\"},{\"userId\":\"u4\"}]}",
                ForYouRecommendModel.class).getUsers());
        idle(3);
        assertEquals(new java.util.HashSet<>(Arrays.asList("u3", "u4")), new java.util.HashSet<>(adapter.getSelectedUserIds()));
        assertTrue(view.findViewById(R.id.tv_auction_recommend_go_switch).isEnabled());
        list.getChildAt(0).findViewById(R.id.tv_action_select).performClick();
        adapter.notifyItemChanged(0);
        idle(3);
        assertFalse(((android.widget.CheckBox) list.getChildAt(0).findViewById(R.id.tv_action_select)).isChecked());
        assertEquals(Arrays.asList("u4"), adapter.getSelectedUserIds());
    }

    /** B2B recommended experts (after picking interests): rows with name, desc and fans, all ticked; the two bottom buttons. */
    @Test
    public void recommendProListsTheExperts() throws Exception {
        signIn();
        B2BRecommendProContainerModel model = GsonUtil.getGson().fromJson("{\"list\":[{\"userId\":\"u1\",\"userNick\":\"玉石王\","
                + "\"identifyDesc\":\"和田玉鉴定师\",\"fansInfo\":\"1.2万粉丝\",\"userDesc\":\"二十年经验\"},{\"userId\":\"u2\",\"userNick\":\"翡翠李\"}]}",
                B2BRecommendProContainerModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), B2BRecommendProActivity.class);
        intent.putExtra("extra_data", model);
        B2BRecommendProActivity activity = Robolectric.buildActivity(B2BRecommendProActivity.class, intent).setup().get();
        idle(3);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        for (String text : new String[]{"玉石王", "和田玉鉴定师", "1.2万粉丝", "二十年经验"}) {
            assertTrue(text, showsText(row, text));
        }
        assertEquals("全部取消", ((android.widget.TextView) activity.findViewById(R.id.tv_bottom_left)).getText().toString());
        assertEquals("（已选2个）一键关注", ((android.widget.TextView) activity.findViewById(R.id.tv_bottom_right)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_bottom_right).isShown());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RecyclerView rowOfCards(AppCompatActivity activity, BaseRAdapter adapter, List data) throws Exception {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        activity.setContentView(list, new LinearLayout.LayoutParams(-1, -2));
        adapter.addData(data);
        list.setAdapter(adapter);
        idle(3);
        return list;
    }

    /** Forum home rows of cards (browsed shops, circles, people you may like): side by side, each with its texts. */
    @Test
    public void forumCardRowsSitSideBySide() throws Exception {
        AppCompatActivity activity = host();
        List<BrowseVO.BrowsesArr> browsed = GsonUtil.getGson().fromJson("[{\"name\":\"玉石王\",\"num\":120},{\"name\":\"翡翠李\"}]",
                new com.google.gson.reflect.TypeToken<List<BrowseVO.BrowsesArr>>() { }.getType());
        RecyclerView list = rowOfCards(activity, new B2BBrowseAdapter(activity), browsed);
        assertEquals(2, list.getChildCount());
        assertTrue(showsText(list.getChildAt(0), "玉石王"));
        assertTrue(showsText(list.getChildAt(0), "99+"));
        assertTrue(list.getChildAt(1).getLeft() >= list.getChildAt(0).getRight());

        List<B2BCircleModel> circles = GsonUtil.getGson().fromJson("[{\"title\":\"和田玉圈\",\"description\":\"同好交流\"},{\"title\":\"翡翠圈\"}]",
                new com.google.gson.reflect.TypeToken<List<B2BCircleModel>>() { }.getType());
        list = rowOfCards(host(), new B2BCircleAdapter(activity), circles);
        assertEquals(2, list.getChildCount());
        assertTrue(showsText(list.getChildAt(0), "和田玉圈"));
        assertTrue(showsText(list.getChildAt(0), "同好交流"));
        assertTrue(list.getChildAt(1).getLeft() >= list.getChildAt(0).getRight());

        List<CommunityInterestModel.RecommendUserListDTO> people = GsonUtil.getGson().fromJson(
                "[{\"unick\":\"藏友甲\",\"description\":\"爱玉\",\"follow\":false},{\"unick\":\"藏友乙\",\"follow\":true}]",
                new com.google.gson.reflect.TypeToken<List<CommunityInterestModel.RecommendUserListDTO>>() { }.getType());
        list = rowOfCards(host(), new B2BInterestAdapter(activity), people);
        assertEquals(2, list.getChildCount());
        assertTrue(showsText(list.getChildAt(0), "藏友甲"));
        assertTrue(showsText(list.getChildAt(0), "爱玉"));
        assertTrue(list.getChildAt(1).getLeft() >= list.getChildAt(0).getRight());
    }

    /** Appraisal page, private customization card: four example pictures in one row within the screen, with their titles. */
    @Test
    public void customizationCardShowsFourExamplesInARow() throws Exception {
        AppCompatActivity activity = host();
        AppraisalValuateCalculatorView view = new AppraisalValuateCalculatorView(activity);
        activity.setContentView(view, new LinearLayout.LayoutParams(-1, -2));
        AppraisalCustomizationModel model = GsonUtil.getGson().fromJson("{\"serviceModuleBaseConfig\":{\"mainTitle\":\"私人定制\"},"
                + "\"examplePicList\":[{\"picTitle\":\"和田玉\"},{\"picTitle\":\"翡翠\"},{\"picTitle\":\"紫砂\"},{\"picTitle\":\"书画\"}]}",
                AppraisalCustomizationModel.class);
        view.setData(model);
        idle(3);
        RecyclerView list = view.findViewById(R.id.rvAppraisalList);
        assertEquals(4, list.getChildCount());
        assertTrue(showsText(list.getChildAt(3), "书画"));
        assertTrue(list.getChildAt(3).getRight() <= list.getWidth());
        assertTrue(list.getChildAt(1).getLeft() > list.getChildAt(0).getLeft());
    }

    /** Forum post pictures: four in a grid of square-ish cells, two per row; an empty list says "暂无内容". */
    @Test
    public void postPicturesSitInAGrid() throws Exception {
        AppCompatActivity activity = host();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        SudoKuImageView grid = new SudoKuImageView(activity, null);
        RVEmptyView empty = new RVEmptyView(activity, null);
        page.addView(grid, new LinearLayout.LayoutParams(-1, -2));
        page.addView(empty, new LinearLayout.LayoutParams(-1, -2));
        activity.setContentView(page);
        List<ImageOrVideoModel> pictures = GsonUtil.getGson().fromJson("[{\"image\":\"a\"},{\"image\":\"b\"},{\"image\":\"c\"},{\"image\":\"d\"}]",
                new com.google.gson.reflect.TypeToken<List<ImageOrVideoModel>>() { }.getType());
        grid.setImagesData(pictures);
        idle(3);
        RecyclerView cells = find(grid, RecyclerView.class);
        assertEquals(4, cells.getChildCount());
        View first = cells.getChildAt(0).findViewById(R.id.iv_sudoku_image);
        assertTrue(first.getWidth() > 0 && first.getHeight() > 0);
        assertTrue(cells.getChildAt(2).getTop() >= cells.getChildAt(0).getBottom());
        assertTrue(showsText(empty, "暂无内容"));

        CusGridImageLayout other = new CusGridImageLayout(activity, null);
        page.addView(other, 0, new LinearLayout.LayoutParams(-1, -2));
        other.bindImages(pictures.subList(0, 3), 600, 90, 0, 0);
        idle(3);
        View cell = other.findViewById(R.id.ratio);
        assertNotNull(cell);
        assertTrue(cell.findViewById(R.id.item).getHeight() > 0);
    }

    /** B2B publish, circle and friend pickers: one row each with its texts, stacked. */
    @Test
    public void circleAndFriendRowsShowTheirTexts() throws Exception {
        AppCompatActivity activity = host();
        List<SelectCircleModel> circles = GsonUtil.getGson().fromJson("[{\"title\":\"和田玉圈\",\"heatNum\":\"980\",\"follow\":true},"
                + "{\"title\":\"翡翠圈\",\"heatNum\":\"12\",\"follow\":false}]",
                new com.google.gson.reflect.TypeToken<List<SelectCircleModel>>() { }.getType());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new LinearLayout.LayoutParams(-1, -1));
        SelectCircleAdapter circleAdapter = new SelectCircleAdapter(activity);
        circleAdapter.addData(circles);
        list.setAdapter(circleAdapter);
        idle(3);
        assertEquals(2, list.getChildCount());
        assertTrue(showsText(list.getChildAt(0), "和田玉圈"));
        assertTrue(showsText(list.getChildAt(0), "热度值980"));
        assertTrue(findText(list.getChildAt(1), "关注").isShown());
        assertTrue(list.getChildAt(1).getTop() >= list.getChildAt(0).getBottom());

        List<SelectFriendModel> friends = GsonUtil.getGson().fromJson("[{\"unick\":\"藏友甲\",\"desc\":\"认证商家\"}]",
                new com.google.gson.reflect.TypeToken<List<SelectFriendModel>>() { }.getType());
        SelectFriendAdapter friendAdapter = new SelectFriendAdapter(activity);
        friendAdapter.addData(friends);
        list.setAdapter(friendAdapter);
        idle(3);
        assertEquals(1, list.getChildCount());
        assertTrue(showsText(list.getChildAt(0), "藏友甲"));
        assertTrue(showsText(list.getChildAt(0), "认证商家"));
    }

    /** VIP selection rookie goods row, rebound to goods without a sale price: it shows no price, not the earlier goods'. */
    @Test
    public void rookieGoodsRowDropsTheEarlierPrice() throws Exception {
        AppCompatActivity activity = host();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setItemAnimator(null);
        activity.setContentView(list, new LinearLayout.LayoutParams(-1, -1));
        VIPSelectedRookieGoodsAdapter adapter = new VIPSelectedRookieGoodsAdapter(activity);
        list.setAdapter(adapter);
        adapter.add(GsonUtil.getGson().fromJson("{\"type\":0,\"salePrice\":\"880\"}", VIPSelectedRookieGoodsModel.class));
        idle(3);
        assertTrue(showsText(list.getChildAt(0), "¥880"));
        adapter.update(GsonUtil.getGson().fromJson("{\"type\":0,\"originPrice\":\"990\"}", VIPSelectedRookieGoodsModel.class), 0);
        idle(3);
        assertFalse(showsText(list.getChildAt(0), "¥880"));
    }
}
