package com.torbenia.wwdz.ui.static_sale;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.ui.static_sale.activity.SaleWarehouseActivity;
import com.torbenia.wwdz.ui.static_sale.activity.StaticSaleIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticSaleIndexJobsTest extends AppTestBase {

    /**
     * Static sale: StaticSaleIndexActivity (route /static/saleIndex) shows the search box's preset word from
     * /home/presetWordList (searchTab 26) and the categories of /item/distributed/listDistributedCategories.
     */
    @Test
    public void saleIndexShowsWordsAndCategories() throws Exception {
        signIn();
        backend.answer("/home/presetWordList", "{\"refreshPeroid\":5,\"wordList\":[{\"word\":\"和田玉手镯\"}]}");
        backend.answer("/item/distributed/listDistributedCategories", "[{\"cid\":11,\"name\":\"玉石\"},{\"cid\":12,\"name\":\"紫砂\"}]");
        RouteUtils.navigation("/static/saleIndex");
        Intent intent = nextStarted();
        assertEquals(StaticSaleIndexActivity.class.getName(), intent.getComponent().getClassName());
        StaticSaleIndexActivity activity = Robolectric.buildActivity(StaticSaleIndexActivity.class, intent).setup().get();
        View page = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(page, "和田玉手镯")));
        assertEquals("26", backend.received("/home/presetWordList").getAsJsonObject().get("searchTab").getAsString());
        assertTrue(waitFor(() -> showsText(page, "玉石") && showsText(page, "紫砂")));
    }

    /** The index's 我的分销库 entry (the view its binder wires for the click) opens the warehouse, /distribution/warehouse. */
    @Test
    public void warehouseEntryOpensTheWarehouse() throws Exception {
        signIn();
        RouteUtils.navigation("/static/saleIndex");
        StaticSaleIndexActivity activity = Robolectric.buildActivity(StaticSaleIndexActivity.class, nextStarted()).setup().get();
        View page = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(page, "我的分销库")));
        assertTrue(clickText(page, "我的分销库"));
        Intent next = nextStarted();
        assertNotNull("the warehouse did not open", next);
        assertEquals(SaleWarehouseActivity.class.getName(), next.getComponent().getClassName());
    }
}
