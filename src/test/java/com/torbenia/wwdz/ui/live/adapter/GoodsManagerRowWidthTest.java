package com.torbenia.wwdz.ui.live.adapter;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
