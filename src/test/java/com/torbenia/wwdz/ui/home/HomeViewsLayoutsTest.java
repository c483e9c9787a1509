package com.torbenia.wwdz.ui.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailModel;
import com.torbenia.wwdz.ui.home.model.HomeHeadModel;
import com.torbenia.wwdz.ui.home.dialog.manager.HomeJuvenileProtectionDialog;
import com.torbenia.wwdz.ui.home.dialog.manager.stroll.CommunityShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home part's views and dialogs that no run reaches, built from their layouts by the code that uses them. */
@RunWith(RobolectricTestRunner.class)
public class HomeViewsLayoutsTest extends AppTestBase {

    /**
     * Rule: the teen-mode dialog closes on its second button (its click code tested ids the binder
     * never wires, so neither button did anything).
     */
    @Test
    public void juvenileDialogSecondButtonCloses() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeJuvenileProtectionDialog dialog = new HomeJuvenileProtectionDialog();
        dialog.show(host.getSupportFragmentManager(), "juvenile");
        idle();
        assertTrue(dialog.isAdded());
        View button = dialog.getView().findViewById(R.id.second_button);
        assertNotNull(button);
        button.performClick();
        idle();
        assertFalse("dialog closed", dialog.isAdded());
    }

    /**
     * Rule: a tap on the video share sheet's dim backdrop closes it (its click code tested an id the
     * binder never wires, as the live share sheet's does not).
     */
    @Test
    public void communityShareBackdropTapCloses() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityShareDialog dialog = new CommunityShareDialog();
        Bundle args = new Bundle();
        args.putSerializable("do_push_model_key", new CommunityVideoDetailModel());
        dialog.setArguments(args);
        dialog.show(host.getFragmentManager(), "share");
        idle();
        assertTrue(dialog.isAdded());
        dialog.getDialog().findViewById(R.id.rlShareLayout).performClick();
        idle();
        assertFalse("sheet closed", dialog.isAdded());
    }

    /** The part's views that no run reaches: each is built as its code builds it (inflating its layout and looking up its children). */
    @Test
    public void homeViewsBuildFromTheirLayouts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] views = {
                "ui.home.view.ShareShrinkAndTopView", "ui.home.view.child.HomeChildView", "ui.home.view.child.HomeCountDownView",
                "ui.home.view.child.HomeHorizontalView", "ui.home.view.child.HomeVerticalView", "ui.home.view.HomeBannerLiveView",
                "ui.home.view.HomeBannerLiveCardView", "ui.home.view.HomeNewUserView", "ui.home.view.NewUserEnjoyCarView",
                "ui.home.view.live.LargeLiveItemView", "ui.home.view.live.LiveInfoView", "ui.home.view.HomeRecommendBannerView",
                "ui.home.view.RushToBuyView", "ui.home.view.ThreePicBannerView", "ui.home.view.child.RecommedHighReturnGoodView",
                "ui.home.view.child.RecommendHighReturnArea", "ui.home.view.child.RecommendActivityGoodItem",
                "ui.home.view.child.HomeRecommendAdvertisementView", "ui.home.view.child.RecommendTwoAdvertisementView",
                "ui.home.view.RecommendHotLiveView", "ui.home.view.HomeRecommendOnlineAuthView", "ui.home.view.ActivityCashBackTip",
                "ui.home.view.HeaderTitleWithRightButtonView", "ui.search.view.SearchEarnPrice", "ui.mixtureLayoutClassify.KOLClassifyView",
                "ui.classify.view.ClassifyResultView", "ui.home.view.stroll.CircleEnterView", "ui.home.view.stroll.StrollIntroView",
                "ui.home.view.stroll.VideoDetailProductCardView", "ui.home.view.stroll.CommunityGoodsView",
                "view.tab.TabHeaderView", "ui.home.view.HotAreaView"};
        for (String name : views) {
            Class<?> type = Class.forName("com.torbenia.wwdz." + name);
            View view = (View) type.getConstructor(Context.class, AttributeSet.class).newInstance(host, null);
            assertTrue(name, view instanceof android.view.ViewGroup && ((android.view.ViewGroup) view).getChildCount() > 0);
        }
        // The header's right button: its text and arrow come from the button layout it adds.
        com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView header =
                new com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView(host, null);
        header.addRightButton(R.layout.item_right_black_button, "全部");
        assertNotNull(header.findViewById(R.id.tv_right_button));
        assertNotNull(header.findViewById(R.id.iv_right_arrow));
    }

    /** A card bound again sets its header's right button again: one button shows, with the new text. */
    @Test
    public void headerRightButtonSetAgainShowsOneButton() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView header =
                new com.torbenia.wwdz.ui.home.view.HeaderTitleWithRightButtonView(host, null);
        header.setDefaultRightButton("查看");
        header.setDefaultRightButton("全部");
        android.view.ViewGroup clHeader = header.findViewById(R.id.cl_header);
        int buttons = 0;
        for (int i = 0; i < clHeader.getChildCount(); i++) {
            android.widget.TextView button = clHeader.getChildAt(i).findViewById(R.id.tv_right_button);
            if (button != null) {
                buttons++;
                assertEquals("全部", button.getText().toString());
            }
        }
        assertEquals(1, buttons);
    }

    /** Mend 078: the live list's empty view shows its network error and its reload button. */
    @Test
    public void emptyViewShowsItsNetworkError() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setContentView(R.layout.fragment_home_livechild_layout);
        com.torbenia.wwdz.view.EmptyView empty = host.findViewById(R.id.emptyView);
        empty.showError("网络异常");
        assertTrue("error text shown", empty.findViewById(R.id.empty_text).isShown());
        assertTrue("reload button shown", empty.findViewById(R.id.empty_button).isShown());
    }

    /** Holder rows of the part that no run reaches: the classes their holders cast to. */
    @Test
    public void homeRowsHaveTheViewsTheirHoldersRead() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        Object[][] rows = {
                {R.layout.item_home_follow_video, R.id.view_com_user_head, com.torbenia.wwdz.ui.home.fragment.follow.view.ComUserHeadView.class},
                {R.layout.item_home_follow_video, R.id.rv_image_list, androidx.recyclerview.widget.RecyclerView.class},
                {R.layout.item_home_follow_video, R.id.tv_image_content, com.torbenia.wwdz.ui.community.view.CollapsibleTextView.class},
                {R.layout.fragment_home_livechild_layout, R.id.contentList, com.jude.easyrecyclerview.EasyRecyclerView.class},
                {R.layout.fragment_home_livechild_layout, R.id.emptyView, com.torbenia.wwdz.view.EmptyView.class},
                {R.layout.layout_recommend_banner, R.id.banner2, com.youth.banner.Banner.class},
                {R.layout.view_three_banner_view, R.id.banner_right_bottom, com.torbenia.wwdz.view.BannerWithSinglePic.class},
                {R.layout.view_recommend_advertisement, R.id.cbv_right_advertisement, com.torbenia.wwdz.view.banner.CommonBannerView.class},
                {R.layout.wwdz_home_comment_item_child, R.id.body_layout, android.widget.RelativeLayout.class},
                {R.layout.wwdz_home_comment_item_tip, R.id.tv_tip, android.widget.TextView.class},
                {R.layout.item_normal_goods, R.id.price_tag_view, com.torbenia.wwdz.ui.home.view.goods.GoodsItemPriceTagView.class},
                {R.layout.item_wwdz_bill_board_new_2, R.id.iv_live, com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView.class},
                {R.layout.layout_require_pop_win, R.id.bottom_bar, android.widget.RelativeLayout.class},
                {R.layout.item_filter_input_limit, R.id.fl_tag, com.torbenia.wwdz.view.FlowLayout.class},
                {R.layout.fragment_mixture_search_static_sale, R.id.ll_sale_multiple_sale, com.torbenia.wwdz.ui.static_sale.view.SaleMultipleSelectView.class},
                {R.layout.juvenile_protection_dialog, R.id.first_button, android.widget.TextView.class},
                {R.layout.item_stroll_comment_user, R.id.rl_user_nickname_parent, android.widget.LinearLayout.class},
                {R.layout.item_stroll_comment_content, R.id.tv_comment_content, android.widget.TextView.class},
        };
        for (Object[] row : rows) {
            View view = LayoutInflater.from(host).inflate((Integer) row[0], parent, false);
            View child = view.findViewById((Integer) row[1]);
            assertTrue(host.getResources().getResourceEntryName((Integer) row[1]), ((Class<?>) row[2]).isInstance(child));
        }
        // The price-range preset chip: the holder reads the row's first child as the chip.
        android.view.ViewGroup chip = (android.view.ViewGroup) LayoutInflater.from(host).inflate(R.layout.item_tag_filter_input, null);
        assertTrue(chip.getChildAt(0) instanceof android.widget.TextView);
        assertEquals(1, chip.getChildCount());
    }

    /**
     * Rule: the live category grid highlights the last clicked category only, and a click on a grid
     * shown with nothing highlighted (a selected value below -1) highlights that item.
     */
    @Test
    public void liveCategoryGridHighlightsTheClickedCategory() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.torbenia.wwdz.ui.home.view.child.LiveFirstCategoryTotalFlowLayout grid =
                new com.torbenia.wwdz.ui.home.view.child.LiveFirstCategoryTotalFlowLayout(host);
        java.util.List<com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel> categories = new java.util.ArrayList<>();
        for (String title : new String[]{"翡翠", "和田玉", "文玩"}) {
            com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel category = new com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel();
            category.cateId = String.valueOf(categories.size() + 1);
            category.title = title;
            categories.add(category);
        }
        grid.setCategories(categories, 0);
        grid.getChildAt(1).performClick();
        grid.getChildAt(2).performClick();
        assertFalse(grid.getChildAt(0).isSelected());
        assertFalse("the earlier clicked category stays highlighted", grid.getChildAt(1).isSelected());
        assertTrue(grid.getChildAt(2).isSelected());

        grid = new com.torbenia.wwdz.ui.home.view.child.LiveFirstCategoryTotalFlowLayout(host);
        grid.setCategories(categories, -2);
        grid.getChildAt(1).performClick();
        assertTrue(grid.getChildAt(1).isSelected());
    }

    /** Rule: an advert block whose font color the platform can't parse ("#FFF") still binds, titles keeping their colors. */
    @Test
    public void verticalBlockBindsWithAnUnparsableFontColor() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.torbenia.wwdz.ui.home.view.child.HomeVerticalView block = new com.torbenia.wwdz.ui.home.view.child.HomeVerticalView(host, null);
        HomeHeadModel.LayListData model = new com.google.gson.Gson().fromJson(
                "{\"title\":\"直播推荐\",\"explain\":\"好物\",\"fontColor\":\"#FFF\",\"advert\":{\"image\":\"http://127.0.0.1/ad.png\"}}",
                HomeHeadModel.LayListData.class);
        block.setData(model);
        assertNotNull(findText(block, "直播推荐"));
    }

    /** A recommended-users card (module type 12) lists its users in its row (it had no views nor adapter). */
    @Test
    public void recommendUsersCardListsItsUsers() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.torbenia.wwdz.ui.home.fragment.follow.viewholder.RecommendUsersHolder card =
                new com.torbenia.wwdz.ui.home.fragment.follow.viewholder.RecommendUsersHolder(new FrameLayout(host));
        com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean bean = new com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean();
        bean.setType(12);
        bean.setModuleDto(new com.google.gson.JsonParser().parse("[{\"userId\":\"611\",\"unick\":\"玉友小李\"},{\"userId\":\"612\",\"unick\":\"藏友老周\"}]"));
        card.setData(bean);
        androidx.recyclerview.widget.RecyclerView users = card.itemView.findViewById(R.id.recycler_view);
        assertEquals(2, users.getAdapter().getItemCount());
    }

    /** The grid gap decoration offsets the items after the first by its spacing (it had no spacing). */
    @Test
    public void gridDecorationOffsetsTheItemsAfterTheFirst() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = new androidx.recyclerview.widget.RecyclerView(host);
        grid.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(host, 2));
        grid.addItemDecoration(new com.torbenia.wwdz.ui.home.helper.WwdzItemDecoration(10));
        grid.setAdapter(new androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
            public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                return new androidx.recyclerview.widget.RecyclerView.ViewHolder(new View(host)) { };
            }
            public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 3; }
        });
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View second = grid.getChildAt(1);
        assertEquals(20, grid.getLayoutManager().getLeftDecorationWidth(second));
        assertEquals(5, grid.getLayoutManager().getRightDecorationWidth(second));
        assertEquals(20, grid.getLayoutManager().getTopDecorationHeight(second));
    }

    /** The top entry icon whose moving image fails to load shows its static image instead. */
    @Test
    public void topIconShowsItsStaticImageWhenTheMovingOneFails() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        java.io.File pic = new java.io.File(host.getCacheDir(), "top.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.torbenia.wwdz.ui.home.view.TopResourceIconView icon = new com.torbenia.wwdz.ui.home.view.TopResourceIconView(host, null);
        host.setContentView(icon);
        icon.updateHeader(new com.google.gson.Gson().fromJson("{\"header\":[{\"type\":143,\"detail\":[{\"imageType\":\"1\",\"img\":{\"url\":\""
                + pic.getPath() + "\"},\"moveImg\":{\"url\":\"" + new java.io.File(host.getCacheDir(), "none.gif").getPath() + "\"}}]}]}",
                com.torbenia.wwdz.ui.home.model.HomeHeadAndBotModel.class), false);
        android.widget.ImageView image = icon.findViewById(R.id.lottie_view_top_resource_icon_view);
        assertTrue(waitFor(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
    }

    /** The stroll comment ticker's author card shows the content's author (the card had no content). */
    @Test
    public void commentTickerAuthorCardShowsTheAuthor() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View page = LayoutInflater.from(host).inflate(R.layout.fragment_stroll_item, new FrameLayout(host), false);
        com.torbenia.wwdz.ui.home.view.stroll.CommentListView comments = page.findViewById(R.id.comment_list_view);
        comments.setContent(new com.google.gson.Gson().fromJson("{\"userInfoVO\":{\"userId\":\"611\",\"unick\":\"玉友小李\"},"
                + "\"videoInfoVO\":{\"videoId\":\"v611\",\"description\":\"新收的手镯\"}}", com.torbenia.wwdz.ui.home.model.stroll.VideoDetailContentInfo.class));
        comments.start();
        assertNotNull(findText(comments, "@玉友小李"));
        assertNotNull(findText(comments, "新收的手镯"));
    }

    /** A video's product card bound with its item shows it (the card had no model to bind). */
    @Test
    public void productCardShowsItsItem() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.torbenia.wwdz.ui.home.view.stroll.VideoDetailProductCardView card = new com.torbenia.wwdz.ui.home.view.stroll.VideoDetailProductCardView(host, null);
        card.setGoodsDetailModel(new com.google.gson.Gson().fromJson("{\"itemVO\":{\"itemId\":\"i611\",\"type\":3,\"title\":\"和田玉手镯\","
                + "\"currentPriceStr\":\"128\",\"topImages\":[\"http://127.0.0.1/i611.png\"]}}", com.torbenia.wwdz.ui.home.model.stroll.CardDetailModel.class));
        card.bindData();
        assertNotNull(findText(card, "和田玉手镯"));
        assertNotNull(findText(card, "出个价"));
    }
}
