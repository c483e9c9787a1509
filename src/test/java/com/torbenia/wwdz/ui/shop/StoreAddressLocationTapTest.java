package com.torbenia.wwdz.ui.shop;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.activity.StoreAddressActivity;
import com.torbenia.wwdz.ui.shop.activity.StoreAddressLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StoreAddressLocationTapTest extends AppTestBase {

    /** Tapping the location icon (the view the binder binds by its number) opens the map to pick the location, with the coordinates the page holds. */
    @Test
    public void tappingTheLocationOpensTheMap() throws Exception {
        signIn();
        StoreAddressActivity activity = open(StoreAddressActivity.class, "latitude", "30.27", "longitude", "120.15");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the page's own permission start
        activity.findViewById(R.id.im_location).performClick();
        Intent next = nextStarted();
        assertEquals(StoreAddressLocationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("30.27", next.getStringExtra("latitude"));
    }

    /** Tapping the 所在位置 row ("点击选择店铺位置", the view the binder binds by its number) opens the map too. */
    @Test
    public void tappingTheLocationRowOpensTheMap() throws Exception {
        signIn();
        StoreAddressActivity activity = open(StoreAddressActivity.class, "latitude", "30.27", "longitude", "120.15");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((View) findText(activity.getWindow().getDecorView(), "所在位置").getParent()).performClick();
        Intent next = nextStarted();
        assertNotNull("the 所在位置 row opened nothing", next);
        assertEquals(StoreAddressLocationActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The map page lists the places near the point (first page: 3); pulling up loads the next page, which the
     * search stand-in answers with none. The list keeps its 3 rows: load-more appends only the new page's rows.
     */
    @Test
    public void loadMoreAppendsOnlyTheNewPage() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StoreAddressLocationActivity map = open(StoreAddressLocationActivity.class, "latitude", "30.27", "longitude", "120.15");
        map.onPoiSearched(page("西湖", "断桥", "雷峰塔"), 1000); // the search's answer for page 0
        RecyclerView list = map.findViewById(R.id.recycler_view_store_address_location_activity);
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) list.getAdapter();
        assertEquals(3, rows.getCount());

        SmartRefreshLayout refresh = map.findViewById(R.id.refresh_layout);
        Field loadMore = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        loadMore.setAccessible(true);
        ((OnLoadMoreListener) loadMore.get(refresh)).onLoadMore(refresh); // pulling up past the last row
        idle();
        assertEquals(3, rows.getCount());
    }

    /** A page of search results: places with the titles, at the page's point. */
    private static PoiResult page(String... titles) throws Exception {
        ArrayList<PoiItem> items = new ArrayList<>();
        for (String title : titles) {
            items.add((PoiItem) Proxy.newProxyInstance(PoiItem.class.getClassLoader(), new Class<?>[]{PoiItem.class},
                    (proxy, method, args) -> method.getName().equals("getLatLonPoint") ? new LatLonPoint(30.27, 120.15) : title));
        }
        Constructor<PoiResult> result = PoiResult.class.getDeclaredConstructor(ArrayList.class);
        result.setAccessible(true);
        return result.newInstance(items);
    }
}
