package com.torbenia.wwdz.ui.shop;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.activity.ShopManagerActivity;
import com.torbenia.wwdz.ui.shop.fragment.ShopManagerFragment;
import com.torbenia.wwdz.ui.shop.model.ShopGoodsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
