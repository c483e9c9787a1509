package com.torbenia.wwdz.ui.onePrice;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionServiceGuaranteeDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.onePrice.view.OnePriceContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The one-price content rows (layout_one_price_content_view): the 保障 row opens the service guarantee sheet and the
 * 参数 row opens the item's parameter sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class OnePriceContentViewTest extends AppTestBase {
    private static boolean shows(FragmentActivity host, Class<?> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void guaranteeAndParameterRowsOpenTheirSheets() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionDetailModel model = new Gson().fromJson("{\"itemVO\":{\"itemId\":\"1003\",\"title\":\"和田玉戒指\","
                + "\"itemProperties\":[{\"categoryPropertyName\":\"材质\",\"categoryPropertyValue\":\"和田玉\"}],"
                + "\"serviceGuarantee\":{\"serviceItemModels\":[{\"content\":\"七天无理由\"}]},"
                + "\"dynamicViewTags\":{\"IDL:ITEM_DETAIL:SC_SPECIFY\":[{\"content\":\"假一赔三\"}]}}}", AuctionDetailModel.class);
        OnePriceContentView view = new OnePriceContentView(host, null);
        host.setContentView(view);
        view.setData(model);
        idle(2);
        View guarantee = view.findViewById(R.id.rl_service_guarantee);
        assertEquals(View.VISIBLE, guarantee.getVisibility());

        view.findViewById(R.id.ll_parameter_click).performClick();
        idle(2);
        assertTrue("the 参数 row opens no parameter sheet", shows(host, OnePriceParameterDialog.class));
        OnePriceParameterDialog sheet = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            sheet = f instanceof OnePriceParameterDialog ? (OnePriceParameterDialog) f : sheet;
        }
        androidx.recyclerview.widget.RecyclerView rows = sheet.getDialog().findViewById(R.id.rv_service_list);
        assertEquals(1, rows.getChildCount());
        assertEquals("【材质】  和田玉", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        guarantee.performClick();
        idle(2);
        assertTrue("the 保障 row opens no guarantee sheet", shows(host, AuctionServiceGuaranteeDialog.class));
    }
}
