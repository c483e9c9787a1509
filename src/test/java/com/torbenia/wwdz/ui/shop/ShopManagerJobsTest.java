package com.torbenia.wwdz.ui.shop;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.activity.ReinstallActivity;
import com.torbenia.wwdz.ui.shop.activity.ReleaseGoodsActivity;
import com.torbenia.wwdz.ui.shop.activity.ShopManagerActivity;
import com.torbenia.wwdz.ui.shop.activity.SpikeSettingActivity;
import com.torbenia.wwdz.ui.shop.fragment.ShopManagerFragment;
import com.torbenia.wwdz.ui.shop.model.ShopGoodsModel;
import com.torbenia.wwdz.ui.shop.model.ShopGoodsDateModel;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.player.activity.RuleSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShopManagerJobsTest extends AppTestBase {

    /**
     * Seller shop: ShopManagerActivity.goMyShop (route /app/shop/my) lists the shop's goods the backend holds, and
     * with seckill on (/shop/info secKillStatus 2) the bottom button offers "add goods".
     */
    @Test
    public void shopManagerListsTheShopsGoods() throws Exception {
        signIn();
        backend.answer("/shop/info", "{\"status\":1,\"secKillStatus\":2}");
        backend.answer("/shop/goods/list", "{\"dataList\":[{\"itemId\":\"g1\",\"title\":\"紫砂壶\",\"salePrice\":\"880\"}],\"total\":1}");
        ShopManagerActivity.goMyShop();
        Intent started = nextStarted();
        assertEquals(ShopManagerActivity.class.getName(), started.getComponent().getClassName());
        ShopManagerActivity activity = Robolectric.buildActivity(ShopManagerActivity.class, started).setup().get();
        TextView addGoods = activity.findViewById(R.id.tv_add_goods);
        assertTrue(waitFor(() -> activity.getString(R.string.add_goods).contentEquals(addGoods.getText())));

        Fragment pinned = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopManagerFragment).findFirst().get();
        EasyRecyclerView list = pinned.getView().findViewById(R.id.list_view);
        assertTrue(waitFor(() -> list.getAdapter() != null && ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 1));
        assertEquals("紫砂壶", ((ShopGoodsModel) ((RecyclerArrayAdapter<?>) list.getAdapter()).getItem(0)).getTitle());
    }

    /**
     * Goods rows: on an offline row 重新上架 opens the goods editor and 删除 asks "是否确认删除？" and, confirmed, deletes
     * it (/goods/delete); on a row on sale 首页置顶 sets the goods on top (/goods/home/top)
     * and, with the server's yes, takes the row off the list with "置顶成功", 下架 asks "是否确认下架？"
     * and, confirmed, takes it off the shelf (/goods/lower/shelf).
     */
    @Test
    public void goodsRowButtonsDoTheirOwnJobs() throws Exception {
        signIn();
        backend.answer("/shop/info", "{\"status\":1}");
        backend.answer("/shop/goods/list", "{\"dataList\":[{\"itemId\":\"g3\",\"title\":\"青花碗\",\"salePrice\":\"320\",\"type\":2,\"shopItemOffline\":true},"
                + "{\"itemId\":\"g1\",\"title\":\"紫砂壶\",\"salePrice\":\"880\",\"type\":1},"
                + "{\"itemId\":\"g2\",\"title\":\"田黄石\",\"salePrice\":\"990\",\"type\":1}],\"total\":3}");
        ShopManagerActivity.goMyShop();
        ShopManagerActivity activity = startNext(ShopManagerActivity.class);
        Fragment pinned = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopManagerFragment).findFirst().get();
        View list = pinned.getView().findViewById(R.id.list_view);
        assertTrue(waitFor(() -> showsText(list, "青花碗")));

        rowOf(findText(list, "青花碗")).findViewById(R.id.tv_reinstall).performClick();
        assertEquals("g3", startNext(ReinstallActivity.class).getIntent().getStringExtra(ReleaseGoodsActivity.DETAIL_ID_KEY));
        rowOf(findText(list, "青花碗")).findViewById(R.id.tv_delete).performClick();
        confirm("是否确认删除？");
        assertTrue(waitFor(() -> "itemId=g3".equals(backend.query("/goods/delete"))));
        rowOf(findText(list, "紫砂壶")).findViewById(R.id.tv_shop_top).performClick();
        assertTrue("首页置顶 asked no top", waitFor(() -> "itemId=g1".equals(backend.query("/goods/home/top"))));
        assertTrue("the topped row stays in the list", waitFor(() -> !showsText(list, "紫砂壶")));
        assertEquals("置顶成功", toast());
        assertTrue(waitFor(() -> showsText(list, "田黄石")));
        rowOf(findText(list, "田黄石")).findViewById(R.id.tv_shop_lower_shelf).performClick();
        confirm("是否确认下架？");
        assertTrue(waitFor(() -> "itemId=g2".equals(backend.query("/goods/lower/shelf"))));
    }

    /** Confirms the hint dialog that asks the question. */
    private static void confirm(String question) throws Exception {
        assertTrue("no dialog asks " + question, waitFor(() -> ShadowDialog.getLatestDialog() != null
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), question)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
    }

    /**
     * Release goods: the shop manager's 发布 (ReleaseGoodsActivity.goReleaseGoods, route /app/shop/release_goods)
     * opens the release page (ReinstallActivity). With a description and three album photos, 下一步 uploads the photos
     * and opens the price settings; with a price and a commission, 发布 posts /spike/goods/release carrying the
     * description, the uploaded photos' addresses and the price in cents, and opens the released goods' detail.
     */
    @Test
    public void releaseGoodsUploadsThePhotosAndPostsTheGoods() throws Exception {
        signIn();
        ReleaseGoodsActivity.goReleaseGoods();
        ReinstallActivity release = startNext(ReinstallActivity.class);
        assertTrue(showsText(release.getWindow().getDecorView(), "商品发布"));
        describeWithThreePhotos(release);
        release.findViewById(R.id.tv_next).performClick();

        SpikeSettingActivity price = startNext(SpikeSettingActivity.class);
        ((EditText) price.findViewById(R.id.et_goods_spike_price)).setText("880");
        price.onActivityResult(666, Activity.RESULT_OK, new Intent().putExtra("scale_price_key", 88.0).putExtra("scale_key", 0.1));
        price.findViewById(R.id.tv_release).performClick();
        // Another test of this process may have posted goods before: wait for these.
        assertTrue(waitFor(() -> backend.received("/spike/goods/release") != null
                && backend.received("/spike/goods/release").toString().contains("朱泥紫砂壶")));
        JsonObject sent = backend.received("/spike/goods/release").getAsJsonObject();
        assertEquals("朱泥紫砂壶 容量200ml", sent.get("description").getAsString());
        assertEquals(3, sent.getAsJsonArray("detailImages").size());
        assertTrue(sent.getAsJsonArray("detailImages").get(2).getAsString().endsWith("/upload/pot2.png"));
        assertEquals("88000", sent.get("salePrice").getAsString());
        // Released: the new goods' detail opens by the id the release answered.
        assertEquals("1001", nextStarted().getStringExtra("itemId"));
    }

    /**
     * Edit goods: an edit caller passes only the goods id (ReleaseGoodsActivity.goReleaseGoods(id, activity), as the
     * promotion's goods selection calls it); the release page (商品编辑) loads the goods by id (/goods/detail/{id}) and
     * the price settings show its price; 发布 posts the goods id, its title and photos, the new price and the activity.
     */
    @Test
    public void editGoodsLoadsTheGoodsByIdAndPostsIt() throws Exception {
        signIn();
        backend.answer("/goods/detail/1006", "{\"itemId\":\"1006\",\"title\":\"白玉平安扣\",\"description\":\"和田白玉平安扣\","
                + "\"salePrice\":\"520\",\"detailImages\":[\"http://127.0.0.1/1.jpg\",\"http://127.0.0.1/2.jpg\",\"http://127.0.0.1/3.jpg\"]}");
        ApplyActivity activity = new ApplyActivity();
        activity.setActivityId(7L);
        activity.setActivityName("双十二");
        activity.setActivityPrice("450");
        ReleaseGoodsActivity.goReleaseGoods("1006", activity);
        ReinstallActivity edit = startNext(ReinstallActivity.class);
        EditText content = edit.findViewById(R.id.et_content);
        assertTrue(waitFor(() -> "和田白玉平安扣".equals(content.getText().toString())));
        assertTrue(showsText(edit.getWindow().getDecorView(), "商品编辑"));
        edit.findViewById(R.id.tv_next).performClick();

        SpikeSettingActivity price = startNext(SpikeSettingActivity.class);
        EditText spikePrice = price.findViewById(R.id.et_goods_spike_price);
        assertEquals("520", spikePrice.getText().toString());
        spikePrice.setText("500");
        price.onActivityResult(666, Activity.RESULT_OK, new Intent().putExtra("scale_price_key", 50.0).putExtra("scale_key", 0.1));
        price.findViewById(R.id.tv_release).performClick();
        assertTrue(waitFor(() -> backend.received("/spike/goods/release") != null));
        JsonObject sent = backend.received("/spike/goods/release").getAsJsonObject();
        assertEquals("1006", sent.get("itemId").getAsString());
        assertEquals("白玉平安扣", sent.get("title").getAsString());
        assertEquals("http://127.0.0.1/3.jpg", sent.getAsJsonArray("detailImages").get(2).getAsString());
        assertEquals("50000", sent.get("salePrice").getAsString());
        assertTrue(sent.get("applySession").getAsString().contains("\"activityId\":7"));
        assertEquals("1006", nextStarted().getStringExtra("itemId"));
    }

    /**
     * Prize: the lottery page's 创建 (ReleaseGoodsActivity.goReleaseGoodsWithPrize) opens the release page as
     * 奖品设置; 下一步 goes on to the lottery's rule setting (RuleSetActivity) with the description and the photos.
     */
    @Test
    public void prizeGoesOnToTheLotteryRuleSetting() throws Exception {
        signIn();
        ReleaseGoodsActivity.goReleaseGoodsWithPrize();
        ReinstallActivity prize = startNext(ReinstallActivity.class);
        assertTrue(showsText(prize.getWindow().getDecorView(), "奖品设置"));
        describeWithThreePhotos(prize);
        prize.findViewById(R.id.tv_next).performClick();
        RuleSetActivity rules = startNext(RuleSetActivity.class);
        ShopGoodsDateModel goods = (ShopGoodsDateModel) rules.getIntent().getSerializableExtra("shop_goods_object_key");
        assertEquals("朱泥紫砂壶 容量200ml", goods.getDescription());
        assertEquals(3, goods.getDetailImages().size());
    }

    /** A video picked from the album (request 403) and deleted on the release page leaves the album's file. */
    @Test
    public void deletingAnAlbumVideoKeepsTheAlbumFile() throws Exception {
        signIn();
        ReleaseGoodsActivity.goReleaseGoods();
        ReinstallActivity release = startNext(ReinstallActivity.class);
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "pot.mp4");
        album.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(album)) {
            out.write("pot video".getBytes("UTF-8"));
        }
        LocalMedia video = new LocalMedia();
        video.setPath(album.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(video);
        release.onActivityResult(403, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        RecyclerView tiles = release.findViewById(R.id.release_rv_img_video);
        View[] delete = new View[1];
        assertTrue("the video tile shows no delete", waitFor(() -> tiles.getChildCount() > 0
                && (delete[0] = tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.item_photo_iv_delete)).getVisibility() == View.VISIBLE));
        delete[0].performClick();
        idle();
        assertEquals(View.GONE, delete[0].getVisibility());
        assertTrue("the album's video file was deleted", album.exists());
    }

    /** A description and three album photos entered on the release page. */
    private static void describeWithThreePhotos(ReinstallActivity release) throws Exception {
        ((EditText) release.findViewById(R.id.et_content)).setText("朱泥紫砂壶 容量200ml");
        ArrayList<LocalMedia> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File picture = new File(release.getCacheDir(), "pot" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(("pot " + i).getBytes("UTF-8"));
            }
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getAbsolutePath());
            media.setCompressPath(picture.getAbsolutePath());
            photos.add(media);
        }
        release.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
    }
}
