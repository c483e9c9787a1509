package com.torbenia.wwdz.ui.onePrice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.ui.goods.activity.ItemCarryingActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.ui.item.auction.model.detail.AgreedPriceInfoVOBean;
import com.torbenia.wwdz.ui.item.auction.view.title.OptionListener;
import com.torbenia.wwdz.ui.onePrice.dialog.OnePriceRecordDialog;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.onePrice.view.OnePriceBidHistoryView;
import com.torbenia.wwdz.ui.onePrice.view.OnePriceDetailParamInfo;
import com.torbenia.wwdz.ui.onePrice.view.OnePriceTitleBar;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One-price page pieces: the title bar's back icon over the images closes the page (layout_title_market_one_price),
 * its footprint and shop level answer taps;
 * the bargain records sheet (filter_by_specification_dialog) lists the records and closes from its icon and its bottom bar;
 * the bid history row keeps the item's records when its detail is set again.
 */
@RunWith(RobolectricTestRunner.class)
public class OnePricePageTest extends AppTestBase {

    @Test
    public void backIconClosesThePage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnePriceTitleBar bar = new OnePriceTitleBar(host, null);
        host.setContentView(bar);
        idle(1);
        View back = bar.findViewById(R.id.iv_back_black_vip);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        idle(1);
        assertTrue("the title bar's back icon does not close the page", host.isFinishing());
    }

    @Test
    public void footprintAndShopLevelAnswerTaps() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnePriceTitleBar bar = new OnePriceTitleBar(host, null);
        host.setContentView(bar);
        int[] footprint = {0};
        bar.setOptionListener(new OptionListener() {
            @Override public void onShareClick() { }
            @Override public void onFootprintClick() { footprint[0]++; }
        });
        idle(1);
        // the binder wired the hidden "more" icons and the shop row in place of the ids the switch tests
        bar.findViewById(R.id.ll_title_footprint).performClick();
        idle(1);
        assertEquals("a tap on the footprint does nothing", 1, footprint[0]);
        assertTrue("the shop level badge is not wired", bar.findViewById(R.id.ll_title_shop_level).hasOnClickListeners());
    }

    /** Rule: when the favorite request fails, the title bar's favorite icon goes back to not favorited. */
    @Test
    public void failedFavoriteTurnsTheIconBack() throws Exception {
        signIn("buyer1");
        backend.answer("/item/item-detail/router", "[{\"jumpUrl\":\"zdwh://wwdz/mall/detailChannelOnePrice?itemId=I100\"}]");
        backend.answer("/item/item-detail/detail", "{\"itemVO\":{\"itemId\":\"I100\",\"title\":\"Jade ring\",\"price\":\"1280\","
                + "\"online\":true,\"stock\":2,\"type\":1,\"skuVOList\":[{\"skuId\":\"S1\"}]},\"buyer\":{\"myItem\":false,\"faved\":false}}");
        // The favorite request fails: its answer is not a result.
        backend.answer("/item/shareitem/likeItem", "{\"busy\":true}");
        assertTrue(WWDZRouterJump.toGoodsDetail(RuntimeEnvironment.getApplication(), "I100"));
        Activity page = startNext(ItemCarryingActivity.class);
        assertTrue(waitFor(() -> find(page.getWindow().getDecorView(), OnePriceTitleBar.class) != null
                && page.findViewById(R.id.action_text) != null
                && "立即购买".contentEquals(((android.widget.TextView) page.findViewById(R.id.action_text)).getText())));
        OnePriceTitleBar bar = find(page.getWindow().getDecorView(), OnePriceTitleBar.class);
        assertTrue(!bar.faved);
        bar.findViewById(R.id.tv_detail_collect_black).performClick();
        assertTrue("favorite not sent", waitFor(() -> backend.received("/item/shareitem/likeItem") != null));
        assertTrue(backend.received("/item/shareitem/likeItem").getAsJsonObject().get("like").getAsBoolean());
        idle(10);
        assertTrue("the icon stays favorited after the request failed", !bar.faved);
    }

    @Test
    public void recordsSheetListsAndCloses() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<AgreedPriceInfoVOBean.AgreedPriceRecordVOListDTO> records = new Gson().fromJson(
                "[{\"cleanUnick\":\"玉石爱好者\",\"offerPrice\":\"180\",\"talk\":\"包邮吗\"},{\"cleanUnick\":\"茶友\",\"offerPrice\":\"170\"}]",
                new TypeToken<List<AgreedPriceInfoVOBean.AgreedPriceRecordVOListDTO>>() { }.getType());
        for (int closer : new int[]{R.id.iv_dialog_close, R.id.bottom_close_view}) {
            OnePriceRecordDialog sheet = OnePriceRecordDialog.getInstance().setData(records);
            sheet.show(host);
            idle(2);
            assertEquals("议价记录（2）", ((android.widget.TextView) sheet.getDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
            androidx.recyclerview.widget.RecyclerView rows = sheet.getDialog().findViewById(R.id.rv_item);
            assertEquals(2, rows.getAdapter().getItemCount());
            assertEquals("玉石爱好者 的出价", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
            sheet.getDialog().findViewById(closer).performClick();
            idle(2);
            assertTrue("the sheet stays open after tapping " + host.getResources().getResourceEntryName(closer), !sheet.isAdded());
        }
    }

    /**
     * The seller's own item: a property with empty name and value, then an appraisal property. The list shows the
     * appraiser header and that property.
     */
    @Test
    public void ownerSeesTheAppraisalParamAfterAnEmptyProperty() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionDetailModel detail = new Gson().fromJson("{\"buyer\":{\"myItem\":true},\"itemVO\":{\"description\":\"和田玉挂件\","
                + "\"itemProperties\":[{\"categoryPropertyName\":\"\",\"categoryPropertyValue\":\"\"},"
                + "{\"categoryPropertyName\":\"材质\",\"categoryPropertyValue\":\"和田玉\",\"supportAppraisal\":true}]}}",
                AuctionDetailModel.class);
        OnePriceDetailParamInfo info = new OnePriceDetailParamInfo(host, null);
        host.setContentView(info);
        idle(1);
        info.setData(detail);
        idle(1);
        RecyclerArrayAdapter<?> params = (RecyclerArrayAdapter<?>) ((androidx.recyclerview.widget.RecyclerView)
                info.findViewById(R.id.rv_params_list)).getAdapter();
        assertEquals(2, params.getCount());
        assertEquals("材质", ((com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean.ItemPropertiesBean) params.getItem(1))
                .getCategoryPropertyName());
    }

    /** The item's bid records (four: the list shows three) stay whole when the detail is set again, as on a refresh. */
    @Test
    public void bidHistoryKeepsTheRecordsWhenSetAgain() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionDetailModel detail = new Gson().fromJson("{\"itemVO\":{\"itemId\":\"1003\"},\"agreedPriceInfoVO\":{\"agreedPriceRecordVOList\":["
                + "{\"cleanUnick\":\"玉石爱好者\",\"offerPrice\":\"180\"},{\"cleanUnick\":\"茶友\",\"offerPrice\":\"170\"},"
                + "{\"cleanUnick\":\"藏家\",\"offerPrice\":\"160\"},{\"cleanUnick\":\"路人\",\"offerPrice\":\"150\"}]}}", AuctionDetailModel.class);
        OnePriceBidHistoryView view = new OnePriceBidHistoryView(host, null);
        host.setContentView(view);
        view.setData(detail);
        view.setData(detail);
        idle(1);
        assertEquals(4, detail.getAgreedPriceInfoVOBean().getAgreedPriceRecordVOList().size());
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.one_price_record_list)).getAdapter().getItemCount());
    }
}
