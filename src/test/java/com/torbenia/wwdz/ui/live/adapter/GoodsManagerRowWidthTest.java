package com.torbenia.wwdz.ui.live.adapter;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.ui.live.model.GoodsManagerListModel;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A goods manager v1 row (item_goods_manager) keeps its match_parent width in the list. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManagerRowWidthTest extends AppTestBase {
    @Test
    public void rowFillsTheListWidth() {
        signIn();
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        GoodsManagerAdapter adapter = new GoodsManagerAdapter(new ArrayList<>(), null, null, 0, 0, "r1", "u100", 0);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        assertNotNull("the row has no layout params", row.itemView.getLayoutParams());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, row.itemView.getLayoutParams().width);
    }

    /** Buying from a player's goods row (mode 0): only the signed-in user's own goods are refused, by the whole id. */
    @Test
    public void buyIsRefusedOnlyForTheUsersOwnGoods() {
        signIn("1");
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<GoodsManagerListModel.DataListBean> goods = new ArrayList<>();
        goods.add(GsonUtil.getGson().fromJson("{\"itemId\":\"i10\",\"userId\":\"10\"}", GoodsManagerListModel.DataListBean.class));
        goods.add(GsonUtil.getGson().fromJson("{\"itemId\":\"i1\",\"userId\":1}", GoodsManagerListModel.DataListBean.class));
        GoodsManagerAdapter adapter = new GoodsManagerAdapter(goods, host, null, 0, 0, "r1", "", 0);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));

        GoodsManagerAdapter.ViewHolder other = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(other, 0);
        other.playerBuy.performClick();
        idle();
        assertNull(toast());
        assertNotNull("another seller's goods open the order", host.getFragmentManager().findFragmentByTag("ConfirmTheOrderDialog"));

        GoodsManagerAdapter.ViewHolder own = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(own, 1);
        own.playerBuy.performClick();
        idle();
        assertEquals("不可购买自己的商品!", toast());
    }
}
