package com.torbenia.wwdz.ui.shop;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
     * Release goods: the shop manager's 发布 (ReleaseGoodsActivity.goReleaseGoods, route /app/shop/release_goods)
     * opens the release page (ReinstallActivity). With a description and three album photos, 下一步 uploads the photos
     * and opens the price settings; with a price and a commission, 发布 posts /spike/goods/release carrying the
     * description, the uploaded photos' addresses and the price in cents.
     */
    @Test
    public void releaseGoodsUploadsThePhotosAndPostsTheGoods() throws Exception {
        signIn();
        ReleaseGoodsActivity.goReleaseGoods();
        ReinstallActivity release = startNext(ReinstallActivity.class);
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
        release.findViewById(R.id.tv_next).performClick();

        SpikeSettingActivity price = startNext(SpikeSettingActivity.class);
        ((EditText) price.findViewById(R.id.et_goods_spike_price)).setText("880");
        price.onActivityResult(666, Activity.RESULT_OK, new Intent().putExtra("scale_price_key", 88.0).putExtra("scale_key", 0.1));
        price.findViewById(R.id.tv_release).performClick();
        assertTrue(waitFor(() -> backend.received("/spike/goods/release") != null));
        JsonObject sent = backend.received("/spike/goods/release").getAsJsonObject();
        assertEquals("朱泥紫砂壶 容量200ml", sent.get("description").getAsString());
        assertEquals(3, sent.getAsJsonArray("detailImages").size());
        assertTrue(sent.getAsJsonArray("detailImages").get(2).getAsString().endsWith("/upload/pot2.png"));
        assertEquals("88000", sent.get("salePrice").getAsString());
    }
}
