package com.torbenia.wwdz.ui.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.activity.AuctionDetailActivity;
import com.torbenia.wwdz.ui.auction.activity.UploadGoodsActivity;
import com.torbenia.wwdz.ui.auction.view.AuctionHeadAddPriceList;
import com.torbenia.wwdz.ui.goods.activity.AuctionItemRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Auction detail paths that take the item id after a "/": the head's bid records and the shop's other items. */
@RunWith(RobolectricTestRunner.class)
public class AuctionHeadRecordsTest extends AppTestBase {
    @Test
    public void headListsTheItemsBidRecords() throws Exception {
        signIn("buyer1");
        backend.answer("/auction/record/A21", "{\"total\":2,\"dataList\":[{\"recordId\":\"R2\",\"uname\":\"jade fan\",\"price\":\"200\"},"
                + "{\"recordId\":\"R1\",\"uname\":\"tea lover\",\"price\":\"180\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionHeadAddPriceList records = new AuctionHeadAddPriceList(host);
        host.setContentView(records);
        records.setRequestParams("A21", false);
        records.loadRecords(true);
        waitFor(() -> showsText(records, "tea lover"));
        assertTrue(showsText(records, "jade fan"));
        assertTrue(showsText(records, "tea lover"));
    }

    /** The bid record page asks its next page against the first page's last record. */
    @Test
    public void recordPageAsksTheNextPageAgainstTheFirstPagesLastRecord() throws Exception {
        signIn("buyer1");
        backend.answer("/auction/record/A31", "{\"total\":30,\"dataList\":[{\"recordId\":\"R3\",\"uname\":\"jade fan\",\"price\":\"200\"},"
                + "{\"recordId\":\"R2\",\"uname\":\"tea lover\",\"price\":\"180\"}]}");
        AuctionItemRecordActivity page = open(AuctionItemRecordActivity.class, "item_Id_key", "A31");
        View root = page.getWindow().getDecorView();
        waitFor(() -> showsText(root, "tea lover"));
        assertTrue(showsText(root, "tea lover"));
        page.onMoreShow();
        waitFor(() -> String.valueOf(backend.query("/auction/record/A31")).contains("pageIndex=2"));
        String next = backend.query("/auction/record/A31");
        assertTrue(next, next.contains("pageIndex=2"));
        assertTrue(next, next.contains("recordId=R2"));
    }

    @Test
    public void detailAsksTheShopsOtherItemsUnderTheItemId() throws Exception {
        signIn("buyer1");
        long now = System.currentTimeMillis() / 1000;
        backend.answer("/auction/detail/A22", "{\"itemVO\":{\"itemId\":\"A22\",\"title\":\"Zisha teapot\",\"description\":\"Old teapot\",\"auctionStatus\":2,"
                + "\"myItem\":false,\"last\":" + (now + 3600) + ",\"nowTime\":" + now + "},\"shopVo\":{\"shopId\":\"S5\"}}");
        openRoute(AuctionDetailActivity.class, "/app/auction/detail", "itemId", "A22");
        waitFor(() -> backend.query("/auction/item/list/A22") != null);
        assertNotNull("the other items were not asked under /auction/item/list/A22", backend.query("/auction/item/list/A22"));
    }

    /** Job "edit my auction": the seller's 编辑 on the detail of an auction of hers with no bid (the data file's
     *  /check/editable/1002) opens the auction editor for the item. */
    @Test
    public void sellersEditOpensTheEditorForHerAuction() throws Exception {
        signIn("seller1");
        long now = System.currentTimeMillis() / 1000;
        backend.answer("/auction/detail/1002", "{\"itemVO\":{\"itemId\":\"1002\",\"title\":\"紫砂壶\",\"description\":\"清末老紫砂\",\"auctionStatus\":1,\"myItem\":true,"
                + "\"online\":true,\"last\":" + (now + 3600) + ",\"nowTime\":" + now + "},\"shopVo\":{\"shopId\":\"S1\"}}");
        AuctionDetailActivity page = openRoute(AuctionDetailActivity.class, "/app/auction/detail", "itemId", "1002");
        View edit = page.findViewById(R.id.edit_view);
        waitFor(() -> edit.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        Intent editor = nextStarted();
        assertNotNull("编辑 opens no editor", editor);
        assertEquals(UploadGoodsActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("1002", editor.getStringExtra("upload_goods_item"));
        assertEquals(1, editor.getIntExtra("upload_goods_type", 0));
    }

    /** A buyer's 店铺 in the bottom bar of another seller's auction opens that shop. */
    @Test
    public void buyersGoShopOpensTheShop() throws Exception {
        signIn("buyer1");
        long now = System.currentTimeMillis() / 1000;
        backend.answer("/auction/detail/A23", "{\"itemVO\":{\"itemId\":\"A23\",\"title\":\"Zisha teapot\",\"description\":\"Old teapot\",\"auctionStatus\":1,"
                + "\"myItem\":false,\"online\":true,\"last\":" + (now + 3600) + ",\"nowTime\":" + now + "},\"shopVo\":{\"shopId\":\"S5\"}}");
        AuctionDetailActivity page = openRoute(AuctionDetailActivity.class, "/app/auction/detail", "itemId", "A23");
        View goShop = page.findViewById(R.id.go_shop);
        waitFor(() -> goShop.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, goShop.getVisibility());
        goShop.performClick();
        Intent shop = nextStarted();
        assertNotNull("店铺 opens nothing", shop);
        assertTrue(shop.toUri(0), shop.toUri(0).contains("S5"));
    }
}
