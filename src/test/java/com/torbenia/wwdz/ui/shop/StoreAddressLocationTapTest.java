package com.torbenia.wwdz.ui.shop;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.activity.StoreAddressActivity;
import com.torbenia.wwdz.ui.shop.activity.StoreAddressLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
