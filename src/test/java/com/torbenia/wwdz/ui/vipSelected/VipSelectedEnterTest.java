package com.torbenia.wwdz.ui.vipSelected;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.ui.player.activity.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipSelectedEnterTest extends AppTestBase {

    /**
     * VIP selection, enter page: route /baShu/enter asks /itemmanager/initAddOrUpdateItem/init/saveItemRouter
     * (scene 7), closes itself and opens the first entry's router (no real-name check needed): here the player centre.
     */
    @Test
    public void enterOpensTheFirstEntrysRoute() throws Exception {
        signIn();
        backend.answer("/itemmanager/initAddOrUpdateItem/init/saveItemRouter", "{\"saveItemRouters\":[{\"saveType\":1,"
                + "\"needRealName\":false,\"router\":\"" + RouteUtils.getRouteURL("/app/player") + "\"}]}");
        RouteUtils.navigation("/baShu/enter");
        Intent enter = nextStarted();
        assertEquals(VIPSelectedEnterActivity.class.getName(), enter.getComponent().getClassName());
        VIPSelectedEnterActivity activity = Robolectric.buildActivity(VIPSelectedEnterActivity.class, enter).setup().get();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(7, backend.received("/itemmanager/initAddOrUpdateItem/init/saveItemRouter").getAsJsonObject().get("scene").getAsInt());
        Intent next = nextStarted();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
    }
}
