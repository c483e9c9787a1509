package com.torbenia.wwdz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.stroll.StrollBannerIndicationView;
import com.torbenia.wwdz.ui.search.view.SearchResultEmptyHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Home, search and category layouts rebuilt in session 11 round 4, built by the code that uses them. */
@RunWith(RobolectricTestRunner.class)
public class HomeRound4LayoutsTest extends AppTestBase {

    /** Views no run reaches: each is built by its own constructor (inflating its layout, lookups and casts). */
    @Test
    public void viewsBuildFromTheirLayouts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] views = {
                "ui.home.view.TwoSinglePicBannerView", "ui.home.view.child.HomePlayerJudgeUpView",
                "ui.home.view.child.HomeShopChildView", "ui.nirvana.view.NirvanaSpecialSessionBottomChildView",
                "ui.activities.view.FollowSupportToolView", "ui.activities.view.FollowSupportOneImageView",
                "ui.home.view.ShareShrinkViewWrap", "ui.home.view.ShareShrinkView", "ui.home.view.TopResourceIconView",
                "ui.mixtureLayoutClassify.MixtureLayoutClassifyPopupWindow", "ui.mixturev2.V2MixtureLayoutClassifyPopupWindow",
                "ui.classify.view.ClassifyLabelLayout", "ui.classify.view.ClassifyHeadSelectView",
                "ui.mixtureLayoutClassify.MixtureImageCategoryView", "ui.home.view.stroll.FastReplyView",
                "ui.home.view.child.RecommendHeadJianZhenBaoView", "ui.home.view.ActivityImageHeadView",
                "ui.mixtureLayoutClassify.MixtureLayoutClassifyActionBar", "ui.mixturev2.V2MixtureLayoutClassifyActionBar",
                "ui.home.view.LiveSecondCategoryLayout", "ui.search.view.SearchResultEmptyHeaderView",
                "ui.classify.view.ClassifyTotallabelPopup$ClassifyTotalLabelPopupItemView"};
        for (String name : views) {
            Class<?> type = Class.forName("com.torbenia.wwdz." + name);
            View view = (View) type.getConstructor(Context.class, AttributeSet.class).newInstance(host, null);
            assertTrue(name, view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0);
        }
        View image = new com.torbenia.wwdz.ui.classify.view.ImageItemView(host);
        assertTrue(image.findViewById(R.id.iv) instanceof android.widget.ImageView);
        // The category chips go inside the horizontal scroller.
        View category = new com.torbenia.wwdz.ui.home.view.LiveSecondCategoryLayout(host, null);
        assertSame(category.findViewById(R.id.scrollView), category.findViewById(R.id.category_container).getParent());
    }

    /** The category action bar first given one tab, then several: the tabs show again, with the line under the chosen one. */
    @Test
    public void categoryBarShowsTabsAgainAfterASingleTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.torbenia.wwdz.ui.mixtureLayoutClassify.MixtureLayoutClassifyActionBar bar =
                new com.torbenia.wwdz.ui.mixtureLayoutClassify.MixtureLayoutClassifyActionBar(host, null);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        Class<com.torbenia.wwdz.ui.mixtureLayoutClassify.MixtureLayoutClassifyActionBarModel.SearchTab> tab =
                com.torbenia.wwdz.ui.mixtureLayoutClassify.MixtureLayoutClassifyActionBarModel.SearchTab.class;
        bar.setTabs(Arrays.asList(Arrays.asList(gson.fromJson("{\"tabName\":\"全部\"}", tab))), null);
        bar.setTabs(Arrays.asList(Arrays.asList(gson.fromJson("{\"tabName\":\"精选\"}", tab)),
                Arrays.asList(gson.fromJson("{\"tabName\":\"拍卖\"}", tab))), null);
        com.torbenia.wwdz.view.tab.WTablayout tabs = bar.findViewById(R.id.wTablayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(2, tabs.getTabCount());
        assertTrue(tabs.getTabLineIndicator() != null);
    }

    /** The live category row refreshed to no sub-categories: it hides, and selecting the first one does nothing. */
    @Test
    public void liveCategoryRowRefreshedEmptyIgnoresSelect() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.torbenia.wwdz.ui.home.view.LiveSecondCategoryLayout row =
                new com.torbenia.wwdz.ui.home.view.LiveSecondCategoryLayout(host, null);
        com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel model = new com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel();
        com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel.CategoryVO jade = new com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel.CategoryVO();
        jade.categoryId = "11";
        jade.categoryName = "玉石";
        model.categoryVOList = Arrays.asList(jade);
        row.setData(model);
        row.setData(new com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel());
        row.setSelect(0);
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(0, row.getCategoryCount());
    }

    /** A followed video's image row: bound with its page, it shows the picture's placeholder at a row's height. */
    @Test
    public void videoImageRowLoadsThroughItsPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        androidx.fragment.app.Fragment page = new androidx.fragment.app.Fragment();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        com.torbenia.wwdz.ui.home.fragment.follow.adapter.VideoImageChildAdapter adapter =
                new com.torbenia.wwdz.ui.home.fragment.follow.adapter.VideoImageChildAdapter(host, page);
        adapter.add("http://127.0.0.1/1.jpg");
        com.jude.easyrecyclerview.adapter.BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);
        android.widget.ImageView image = row.itemView.findViewById(R.id.iv_image);
        assertTrue(image.getDrawable() != null);
        assertTrue(image.getLayoutParams().height > 0);
    }

    /** The search result "无结果" line: its layout inflates and the tip shows the keyword. */
    @Test
    public void searchEmptyTipShowsKeyword() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchResultEmptyHeaderView header = new SearchResultEmptyHeaderView(host);
        header.setEmptyTip("翡翠");
        TextView tip = header.findViewById(R.id.empty_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(tip.getText().toString(), tip.getText().toString().contains("\"翡翠\"的搜索结果"));
    }

    /** The stroll banner's progress bars: one per image (the view adds the layout's bar itself). */
    @Test
    public void strollIndicatorHasOneBarPerImage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StrollBannerIndicationView bars = new StrollBannerIndicationView(host, null);
        bars.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        bars.buildIndicators(Arrays.asList("a", "b", "c"));
        assertEquals(3, bars.getChildCount());
        assertTrue(bars.getChildAt(2) instanceof ProgressBar);
    }

    /** Rows: the classes their holders and views cast to, and what the code sets on them. */
    @Test
    public void rowsHaveTheViewsTheirCodeReads() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        LayoutInflater inflater = LayoutInflater.from(host);
        // The banners cast banner_iv's params to ConstraintLayout's.
        View banner = inflater.inflate(R.layout.view_home_banner, null);
        assertTrue(banner.findViewById(R.id.banner_iv).getLayoutParams() instanceof ConstraintLayout.LayoutParams);
        // The followed-goods row holds one goods card, the one its binder reads.
        ViewGroup goods = (ViewGroup) inflater.inflate(R.layout.item_feed_vip_selected_goods, parent, false);
        assertEquals(1, goods.getChildCount());
        assertEquals(R.id.vip_selected_goods_feed_view, goods.getChildAt(0).getId());
        Object[][] rows = {
                {R.layout.item_home_follow_recommend_goods, R.id.tv_change_goods, "换一批"},
                {R.layout.item_follow_login_prompt_login, R.id.tv_login, "去登录"},
                {R.layout.fragment_dialog_follow_cancel_follow, R.id.tv_cancel_follow, "取消关注"},
                {R.layout.module_view_home_child_shop, R.id.tv_home_more, "查看更多"},
        };
        for (Object[] row : rows) {
            View view = inflater.inflate((Integer) row[0], parent, false);
            assertEquals(row[2], ((TextView) view.findViewById((Integer) row[1])).getText().toString());
        }
        int[][] views = {
                {R.layout.item_view_emoji, R.id.item_view_emoji_emoji_tv}, {R.layout.item_sale_second_classify_pop, R.id.iv_icon},
                {R.layout.item_home_normal_resource, R.id.img_main}, {R.layout.item_guess_like_words, R.id.listView},
                {R.layout.item_follow_empty_state_empty, R.id.tv_sub_title}, {R.layout.item_activites, R.id.v_line},
                {R.layout.head_select_view, R.id.filter}, {R.layout.item_video_image_child, R.id.iv_image},
                {R.layout.item_v2_mixture_first_category, R.id.tv_name}, {R.layout.item_shop_tag, R.id.tvTag},
                {R.layout.item_search_suggest, R.id.tv_word}, {R.layout.desc_item_preset_word, R.id.tv_search},
                {R.layout.activity_mixture_search_result_new_word_tag, R.id.text}, {R.layout.item_complain_dialog_name, R.id.tv_name},
                {R.layout.view_item_redio, R.id.tv_redio_content}, {R.layout.view_item_msg_carousel, R.id.img_msg_head},
                {R.layout.item_follow_complete_images, R.id.image}, {R.layout.item_vip_selected_divider_line_layout, R.id.iv_divider_line_view},
                {R.layout.item_recycler_view, R.id.rv_container}, {R.layout.item_recommend_for_user, R.id.rv_container},
                {R.layout.item_home_recommend_with_click, R.id.rv}, {R.layout.view_auction_tab, R.id.tv_tab_name},
                {R.layout.layout_home_follow_fragment_new_track_linear_layout, R.id.tv_tab_title},
        };
        for (int[] row : views) {
            View view = inflater.inflate(row[0], parent, false);
            assertTrue(host.getResources().getResourceEntryName(row[0]), view.findViewById(row[1]) != null);
        }
    }
}
