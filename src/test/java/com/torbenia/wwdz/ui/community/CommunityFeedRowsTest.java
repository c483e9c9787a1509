package com.torbenia.wwdz.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;

import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.bigFont.BigFontSettingActivity;
import com.torbenia.wwdz.ui.community.activity.CommunityVodDetailActivity;
import com.torbenia.wwdz.ui.community.adapter.CommunityAppraiseVideoAdapter;
import com.torbenia.wwdz.ui.community.adapter.CommunityFollowAdapter;
import com.torbenia.wwdz.ui.community.adapter.CommunityFollowVideoAdapter;
import com.torbenia.wwdz.ui.community.adapter.CommunityRecommendAdapter;
import com.torbenia.wwdz.ui.community.adapter.CommunityVideoDetailCommentAdapter;
import com.torbenia.wwdz.ui.community.helper.CommentDataHelper;
import com.torbenia.wwdz.ui.community.model.CommentModel;
import com.torbenia.wwdz.ui.community.model.CommunityInteresLabel;
import com.torbenia.wwdz.ui.community.model.CommunityRecommendListModel;
import com.torbenia.wwdz.ui.community.view.CommunityRecommendHeadView;
import com.torbenia.wwdz.ui.community.model.OpenLiveModel;
import com.torbenia.wwdz.ui.community.preload.CommunityAppraisePreload;
import com.torbenia.wwdz.ui.community.widget.ComunityItemDecoration;
import com.torbenia.wwdz.ui.home.model.RecommendHeadItemModel;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.glide.preload.RecyclerViewPreloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Community feed rows (recommend live/resource/video cards, appraisal videos, followed users) bind their items. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedRowsTest extends AppTestBase {
    private static final String ITEMS = "["
            + "{\"type\":2,\"liveRoomVo\":{\"roomId\":\"r1\",\"roomName\":\"老周的玉器直播间\",\"liveTheme\":\"和田玉专场\",\"sourcePlace\":\"苏州\"}},"
            + "{\"type\":4,\"pageResourceVO\":{\"image\":{\"url\":\"http://127.0.0.1/a.png\",\"width\":\"400\",\"height\":\"300\"}}},"
            + "{\"type\":1,\"belongFollowUser\":true,\"videoVo\":{\"type\":0,\"videoId\":\"v1\",\"coverURL\":\"http://127.0.0.1/v1.png\",\"coverWidth\":400,\"coverHeight\":500,\"description\":\"清代青花小罐\",\"unick\":\"藏家老周\",\"playNum\":\"88\"}}]";

    private static RecyclerView list(BigFontSettingActivity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.removeAllViews();
        content.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static List<CommunityRecommendListModel.DataListBean> items(String json) {
        return GsonUtil.getGson().fromJson(json, new TypeToken<List<CommunityRecommendListModel.DataListBean>>() { }.getType());
    }

    @Test
    public void recommendCardsShowTheirItems() {
        signIn();
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        CommunityRecommendAdapter adapter = new CommunityRecommendAdapter(activity, null);
        adapter.addAll(items(ITEMS));
        RecyclerView list = list(activity, adapter);
        assertEquals(3, list.getChildCount());
        assertTrue(showsText(list.getChildAt(0), "老周的玉器直播间"));
        assertTrue(showsText(list.getChildAt(0), "和田玉专场"));
        assertTrue(list.getChildAt(1).findViewById(R.id.img_resource).getWidth() > 0);
        assertTrue(showsText(list.getChildAt(2), "清代青花小罐"));
        assertTrue(showsText(list.getChildAt(2), "藏家老周"));
        assertTrue(list.getChildAt(2).findViewById(R.id.text_follow).isShown());
    }

    @Test
    public void videoCardOpensTheVideoPost() throws Exception {
        signIn();
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        CommunityRecommendAdapter adapter = new CommunityRecommendAdapter(activity, null);
        adapter.addAll(items(ITEMS));
        RecyclerView list = list(activity, adapter);
        list.getChildAt(2).performClick();
        CommunityVodDetailActivity page = startNext(CommunityVodDetailActivity.class);
        assertEquals("v1", page.getIntent().getStringExtra("videoId"));
    }

    @Test
    public void appraisalVideoAndFollowedUserRowsBind() {
        signIn();
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        CommunityAppraiseVideoAdapter appraise = new CommunityAppraiseVideoAdapter(activity, null);
        appraise.addAll(items("[{\"type\":1,\"videoVo\":{\"type\":2,\"appraisalStatus\":1,\"videoId\":\"v2\",\"title\":\"帮看这块翡翠\",\"unick\":\"小林\",\"playNum\":\"12\"}}]"));
        RecyclerView list = list(activity, appraise);
        assertTrue(showsText(list.getChildAt(0), "小林"));

        CommunityFollowAdapter follow = new CommunityFollowAdapter(activity, null);
        follow.addAll(items("[{\"type\":3,\"followUser\":{\"userId\":\"u7\",\"unick\":\"古玩阿福\",\"followTotal\":15,\"description\":\"只收老件\","
                + "\"videoList\":[{\"videoId\":\"v3\",\"coverURL\":\"http://127.0.0.1/c.png\"}]}}]"));
        list = list(activity, follow);
        assertTrue(showsText(list.getChildAt(0), "古玩阿福"));
    }

    @Test
    public void detailCommentRowsBind() {
        signIn();
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        CommunityVideoDetailCommentAdapter adapter = new CommunityVideoDetailCommentAdapter(activity, new CommentDataHelper(), null);
        List<CommentModel.DataListBean> rows = GsonUtil.getGson().fromJson("["
                + "{\"viewType\":10000,\"commentId\":1,\"userName\":\"玉友阿青\",\"comments\":\"包浆很漂亮\",\"likeNum\":2},"
                + "{\"viewType\":10001,\"commentId\":2,\"parentId\":1,\"userName\":\"藏家老周\",\"comments\":\"谢谢\"},"
                + "{\"viewType\":10002,\"parentId\":1,\"restCount\":3}]",
                new TypeToken<List<CommentModel.DataListBean>>() { }.getType());
        adapter.addAll(rows);
        RecyclerView list = list(activity, adapter);
        assertEquals(3, list.getChildCount());
        assertTrue(showsText(list.getChildAt(0), "玉友阿青"));
        assertTrue(showsText(list.getChildAt(1), "藏家老周"));
        assertTrue(showsText(list.getChildAt(2), "展开查看剩余3条回复"));
    }

    @Test
    public void followFeedVideoAndRecommendRowsBind() {
        signIn();
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        Fragment host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        CommunityFollowVideoAdapter adapter = new CommunityFollowVideoAdapter(host, null);
        adapter.addAll(items("[{\"type\":6,\"recomm\":[{\"userId\":\"u5\",\"unick\":\"玉友小陈\"}]},"
                + "{\"type\":1,\"videoVo\":{\"type\":1,\"videoId\":\"v4\",\"title\":\"老坑翡翠手镯\",\"description\":\"水头足\","
                + "\"coverURL\":\"http://127.0.0.1/v4.png\",\"coverWidth\":400,\"coverHeight\":300,\"passTime\":\"3分钟前\",\"images\":[\"http://127.0.0.1/i1.png\"],"
                + "\"user\":{\"unick\":\"藏家老周\"}}}]"));
        RecyclerView list = list(activity, adapter);
        assertEquals(2, list.getChildCount());
        assertTrue(showsText(list.getChildAt(0), "换一批"));
        assertTrue(showsText(list.getChildAt(1), "藏家老周"));
    }

    /** Banners set and then gone from the data: every banner leaves the header, not only the last one. */
    @Test
    public void recommendHeaderDropsEveryBannerWhenTheDataHasNone() {
        signIn();
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        CommunityRecommendHeadView head = new CommunityRecommendHeadView(activity);
        ViewGroup banners = head.findViewById(R.id.layout_configuration);
        head.setHeadData(GsonUtil.getGson().fromJson("[{\"type\":1,\"detail\":[{\"bannerId\":\"b1\",\"image\":\"http://127.0.0.1/b1.png\"}]},"
                + "{\"type\":1,\"detail\":[{\"bannerId\":\"b2\",\"image\":\"http://127.0.0.1/b2.png\"}]}]",
                new TypeToken<List<RecommendHeadItemModel>>() { }.getType()));
        assertEquals(2, banners.getChildCount());
        head.setHeadData(new java.util.ArrayList<>());
        assertEquals(0, banners.getChildCount());
    }

    @Test
    public void recommendHeaderShowsTheOpenLiveLabel() {
        signIn();
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        CommunityRecommendHeadView head = new CommunityRecommendHeadView(activity);
        assertEquals(View.GONE, head.findViewById(R.id.ll_open_live).getVisibility());
        head.setOpenLiveHead(GsonUtil.getGson().fromJson("{\"showLabel\":true,\"labelText\":\"认证商家可开播\"}", OpenLiveModel.class));
        assertEquals(View.VISIBLE, head.findViewById(R.id.ll_open_live).getVisibility());
        assertTrue(showsText(head, "认证商家可开播"));
    }

    /** The appraisal list's preloader, added to the list, asks for the rows below those in view as the user scrolls. */
    @Test
    public void appraisalListPreloadsTheRowsBelowAsItScrolls() {
        signIn();
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        CommunityAppraiseVideoAdapter appraise = new CommunityAppraiseVideoAdapter(activity, null);
        for (int i = 0; i < 20; i++) {
            appraise.addAll(items("[{\"type\":1,\"videoVo\":{\"type\":2,\"appraisalStatus\":1,\"videoId\":\"v" + i + "\",\"title\":\"帮看这块翡翠\",\"unick\":\"小林\"}}]"));
        }
        RecyclerView list = list(activity, appraise);
        List<Integer> asked = new ArrayList<>();
        list.addOnScrollListener(new CommunityAppraisePreload(new RecyclerViewPreloader<CommunityRecommendListModel.DataListBean>(Glide.with(activity),
                new com.bumptech.glide.ListPreloader.PreloadModelProvider<CommunityRecommendListModel.DataListBean>() {
                    @Override
                    public List<CommunityRecommendListModel.DataListBean> getPreloadItems(int position) {
                        asked.add(position);
                        return Collections.singletonList(appraise.getItem(position));
                    }

                    @Override
                    public com.bumptech.glide.RequestBuilder<?> getPreloadRequestBuilder(CommunityRecommendListModel.DataListBean item) {
                        return null;
                    }
                }, (item, adapterPosition, perItemPosition) -> new int[] {100, 100}, 3)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 300);
        assertTrue("nothing preloaded", !asked.isEmpty());
        assertTrue(asked.get(0) > ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** The feed's staggered grid spacing: every item gets the bottom gap, items at odd positions the left gap. */
    @Test
    public void staggeredFeedSpacesItsItems() {
        signIn();
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        CommunityRecommendAdapter adapter = new CommunityRecommendAdapter(activity, null);
        adapter.addAll(items(ITEMS));
        RecyclerView list = list(activity, adapter);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        list.addItemDecoration(new ComunityItemDecoration(20, 30));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.LayoutManager grid = list.getLayoutManager();
        assertEquals(0, grid.getLeftDecorationWidth(grid.findViewByPosition(0)));
        assertEquals(30, grid.getBottomDecorationHeight(grid.findViewByPosition(0)));
        assertEquals(20, grid.getLeftDecorationWidth(grid.findViewByPosition(1)));
        assertEquals(30, grid.getBottomDecorationHeight(grid.findViewByPosition(1)));
    }

    /** The interest labels (TabListActivity's reply) go through Java serialization with their tabs. */
    @Test
    public void interestLabelsSerializeWithTheirTabs() throws Exception {
        CommunityInteresLabel label = GsonUtil.getGson().fromJson(
                "{\"needSelectNum\":2,\"homePageTabVOList\":[{\"value\":\"玉石\",\"tabType\":1}]}", CommunityInteresLabel.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(label);
        }
        CommunityInteresLabel copy = (CommunityInteresLabel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(2, copy.getNeedSelectNum());
        assertEquals("玉石", copy.getHomePageTabVOList().get(0).getValue());
    }
}
