package com.torbenia.wwdz.ui.live;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.ui.live.activity.GoodsEditActivity;
import com.torbenia.wwdz.ui.live.activity.LiveGoodsSelectActivity;
import com.torbenia.wwdz.ui.live.activity.LiveOperateGoodsActivity;
import com.torbenia.wwdz.ui.live.blindshoot.activity.CreateBlindBoxChildGoodsActivity;
import com.torbenia.wwdz.ui.live.blindshoot.activity.CreateLiveBlindBoxActivity;
import com.torbenia.wwdz.ui.live.dialog.GoodsEditSeniorSettingDialog;
import com.torbenia.wwdz.ui.live.blindshoot.activity.LiveBlindBoxListActivity;
import com.torbenia.wwdz.ui.live.goodsmanager.GoodsManagerNewFragment;
import com.torbenia.wwdz.ui.live.goodsmanager.activity.GoodsManageNewActivity;
import com.torbenia.wwdz.ui.shop.activity.ShopCameraActivity;
import com.torbenia.wwdz.view.GoodsNumberView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Job "goods editing" (host): the anchor edits a seckill item of the room and publishes it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsEditTest extends AppTestBase {
    private static final String EDIT = "/live/liveItem/editLiveItemV2";

    @Test
    public void editSeckillItemSendsTypedValues() throws Exception {
        signInIm("anchor4");
        // The item as the server holds it: the edit form is filled from it.
        backend.answer("/live/liveItem/queryLiveItemV2", "{\"title\":\"Jade ring\",\"salePrice\":\"66\",\"stock\":2,"
                + "\"image\":\"https://img.example/i9.jpg\"}");
        // The goods list's edit entry: seckill (type 0) item i9 of room r1, straight into the edit form.
        GoodsEditActivity.toGoodsEdit("r1", 0, true, "i9", false, true, 0);
        GoodsEditActivity activity = startNext(GoodsEditActivity.class);
        EditText title = activity.findViewById(R.id.title_edit);
        waitFor(() -> "Jade ring".contentEquals(title.getText()));
        assertEquals("Jade ring", title.getText().toString());
        title.setText("Jade bangle");
        ((EditText) activity.findViewById(R.id.sale_price_edit)).setText("88");
        ((GoodsNumberView) activity.findViewById(R.id.stock_view)).setGoodsNumber(3);
        activity.findViewById(R.id.btn_new_goods_goods_edit_activity).performClick();
        waitFor(() -> backend.received(EDIT) != null);
        assertNotNull(backend.received(EDIT));
        JsonObject sent = backend.received(EDIT).getAsJsonObject();
        assertEquals("Jade bangle", sent.get("title").getAsString());
        assertEquals("i9", sent.get("itemId").getAsString());
        assertEquals(3, sent.get("stock").getAsInt());
        assertEquals("8800", sent.get("salePrice").getAsString()); // yuan to fen
        assertEquals("https://img.example/i9.jpg", sent.get("detailImages").getAsJsonArray().get(0).getAsString());
    }

    /** Mend 081: a sold-out seckill item (server stock 0) shows stock 1, and publishing sends that 1. */
    @Test
    public void soldOutSeckillItemSendsTheShownStock() throws Exception {
        signInIm("anchor7");
        backend.answer("/live/liveItem/queryLiveItemV2", "{\"title\":\"Jade ring\",\"salePrice\":\"66\",\"stock\":0,"
                + "\"image\":\"https://img.example/i9.jpg\"}");
        GoodsEditActivity.toGoodsEdit("r1", 0, true, "i9", false, true, 0);
        GoodsEditActivity activity = startNext(GoodsEditActivity.class);
        EditText title = activity.findViewById(R.id.title_edit);
        waitFor(() -> "Jade ring".contentEquals(title.getText()));
        assertEquals(1, ((GoodsNumberView) activity.findViewById(R.id.stock_view)).getGoodsNumber());
        activity.findViewById(R.id.btn_new_goods_goods_edit_activity).performClick();
        waitFor(() -> backend.received(EDIT) != null);
        assertNotNull("not sent, toast: " + toast(), backend.received(EDIT));
        assertEquals(1, backend.received(EDIT).getAsJsonObject().get("stock").getAsInt());
    }

    /** Auction item, markup typed as a lone "." (the decimal keypad allows it): publishing asks for the markup. */
    @Test
    public void auctionMarkupWithoutDigitsAsksForMarkup() throws Exception {
        signInIm("anchor5");
        backend.answer("/live/liveItem/queryLiveItemV2", "{\"title\":\"Jade cup\",\"startPrice\":\"10\",\"markupRange\":\"5\","
                + "\"image\":\"https://img.example/i7.jpg\"}");
        GoodsEditActivity.toGoodsEdit("r1", 1, true, "i7", false, true, 0); // type 1: auction
        GoodsEditActivity activity = startNext(GoodsEditActivity.class);
        EditText title = activity.findViewById(R.id.et_title);
        waitFor(() -> "Jade cup".contentEquals(title.getText()));
        ((EditText) activity.findViewById(R.id.et_start_price)).setText("10");
        ((EditText) activity.findViewById(R.id.et_markup_range)).setText(".");
        activity.findViewById(R.id.btn_new_goods_goods_edit_activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入加价幅度", toast());
        assertTrue(activity.findViewById(R.id.btn_new_goods_goods_edit_activity).isEnabled());
    }

    /** Mend 020: a blind box's deposit typed with cents ("12.5" yuan on the decimal keypad) is sent as 1250 fen. */
    @Test
    public void blindBoxDepositWithCentsIsSentInFull() throws Exception {
        signInIm("anchor6");
        backend.answer("/live/mysteryBox/preCreateOrUpdateMysteryBox", "{\"mysteryBoxId\":\"b4\",\"title\":\"Box of jade\","
                + "\"startPriceStr\":\"50\",\"markupRangeStr\":\"5\",\"guaranteeInfo\":{\"showGuarantee\":true,"
                + "\"openGuarantee\":true,\"guaranteeStr\":\"10\"},\"subItemList\":[{\"id\":\"c1\",\"title\":\"Ring\",\"size\":\"1\"},"
                + "{\"id\":\"c2\",\"title\":\"Cup\",\"size\":\"1\"},{\"id\":\"c3\",\"title\":\"Bead\",\"size\":\"1\"}]}");
        CreateLiveBlindBoxActivity box = open(CreateLiveBlindBoxActivity.class, "pram_mystery_box_id", "b4");
        EditText deposit = box.findViewById(R.id.et_auction_deposit);
        waitFor(() -> "10".contentEquals(deposit.getText()));
        deposit.setText("12.5");
        box.findViewById(R.id.btn_blind_box_create).performClick();
        waitFor(() -> backend.received("/live/mysteryBox/createOrUpdateMysteryBox") != null);
        JsonObject sent = backend.received("/live/mysteryBox/createOrUpdateMysteryBox").getAsJsonObject();
        assertEquals(1250L, sent.get("guarantee").getAsLong());
    }

    /** Issue 71, find 59: on a blind box goods form the photo sheet's camera choice opens the camera, and the photo
     *  it takes is uploaded as the goods image. */
    @Test
    public void blindBoxGoodsPhotoFromCameraIsUploaded() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CreateBlindBoxChildGoodsActivity form = open(CreateBlindBoxChildGoodsActivity.class);
        form.findViewById(R.id.image).performClick();
        idle(3);
        DialogFragment sheet = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("SelectePhotoDialog");
        sheet.getView().findViewById(R.id.tv_choose_camera).performClick();
        idle(3);
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ShopCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        File photo = new File(form.getCacheDir(), "box.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getAbsolutePath()));
        assertTrue("the photo is uploaded", waitFor(() -> backend.received("/media/image/put") != null));
    }

    /** The goods form's senior settings sheet keeps its six deposit tags when the app comes back from the background. */
    @Test
    public void seniorSettingKeepsSixTagsAfterResume() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        GoodsEditSeniorSettingDialog senior = new GoodsEditSeniorSettingDialog();
        senior.show(host.get().getSupportFragmentManager(), "senior");
        shadowOf(Looper.getMainLooper()).idle();
        host.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tags = senior.getDialog().findViewById(R.id.ll_goods_edit_senior_setting_deposit);
        assertEquals(6, tags.getChildCount());
    }

    /** Jobs "goods management" and "blind boxes": the room's goods list shows the server's items, its create
     *  button opens the goods form for the room, and the title bar's blind box entrance opens the blind box
     *  library, whose edit button opens that box's form loaded for it. */
    @Test
    public void goodsManageListsItemsAndOpensFormAndBlindBoxLibrary() throws Exception {
        signInIm("anchor8");
        backend.answer("/live/liveItem/itemManagementList", "{\"displayItemNum\":1,\"hideItemNum\":2,"
                + "\"itemQueryResult\":{\"total\":1,\"dataList\":[{\"itemId\":\"i5\",\"title\":\"Jade pendant\",\"salePriceRmb\":\"88\"}]},"
                + "\"itemTabList\":[{\"type\":3,\"name\":\"All\",\"selected\":true}],"
                + "\"mysteryBoxStorageEntrance\":{\"entranceTitle\":\"Blind box library\"}}");
        backend.answer("/live/mysteryBox/mysteryBoxListMP", "{\"queryResult\":{\"total\":1,\"dataList\":[{\"mysteryBoxId\":\"b3\","
                + "\"title\":\"Box of jade\",\"startPriceStr\":\"50\",\"itemOprButtonList\":[{\"type\":4,\"name\":\"Edit\",\"clickable\":true}]}]}}");
        GoodsManageNewActivity.toGoodsManage("r1", 1);
        GoodsManageNewActivity manage = startNext(GoodsManageNewActivity.class);
        View pager = manage.findViewById(R.id.view_pager_high_shopping_bag_dialog);
        waitFor(() -> findText(pager, "Jade pendant") != null);
        assertNotNull(findText(pager, "Jade pendant"));
        TextView entrance = manage.findViewById(R.id.tv_right_text);
        assertEquals("Blind box library", entrance.getText().toString());

        manage.findViewById(R.id.btn_new_goods_goods_edit_activity).performClick();
        Intent edit = nextStarted();
        assertNotNull(edit);
        assertEquals(GoodsEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("r1", edit.getStringExtra("roomId"));

        shadowOf(Looper.getMainLooper()).idle(); // the click debounce lets the next click through
        manage.findViewById(R.id.tv_refresh_record).performClick();
        LiveBlindBoxListActivity boxes = startNext(LiveBlindBoxListActivity.class);
        View list = boxes.findViewById(R.id.view_blind_box_goods_list);
        waitFor(() -> findText(list, "Box of jade") != null);
        View row = rowOf(findText(list, "Box of jade"));
        findText(row, "Edit").performClick();
        CreateLiveBlindBoxActivity box = startNext(CreateLiveBlindBoxActivity.class);
        waitFor(() -> backend.received("/live/mysteryBox/preCreateOrUpdateMysteryBox") != null);
        assertEquals("b3", backend.received("/live/mysteryBox/preCreateOrUpdateMysteryBox").getAsJsonObject().get("mysteryBoxId").getAsString());
        assertNotNull(box.findViewById(R.id.create_live_blind_box_view));
    }

    /** Job "goods management", a later page: room 8005 holds 15 goods, 10 a page; a drag up past the 10th asks for
     *  page 2, whose 5 rows are added once, and the list stops with no more data and no error. */
    @Test
    public void goodsManageDragUpLoadsLaterPageOnce() throws Exception {
        signInIm("anchor8");
        backend.answer("/live/liveItem/itemManagementList", goodsPage(1, 10));
        GoodsManageNewActivity.toGoodsManage("8005", 1);
        GoodsManageNewActivity manage = startNext(GoodsManageNewActivity.class);
        View page = manage.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoodsManagerNewFragment).findFirst().get().getView(); // the 展示中 tab
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 10);
        backend.answer("/live/liveItem/itemManagementList", goodsPage(11, 15)); // the server's page 2
        // The user drags the list up, past its last row.
        View layout = page.findViewById(R.id.smart_refresh_layout);
        int[] at = new int[2];
        layout.getLocationInWindow(at);
        float x = at[0] + layout.getWidth() / 2f;
        float y = at[1] + layout.getHeight() - 10;
        long now = SystemClock.uptimeMillis();
        View root = layout.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 60; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 16 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y - 2400, 0));
        waitFor(() -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() > 10);
        idle(5);
        assertEquals(2, backend.received("/live/liveItem/itemManagementList").getAsJsonObject().get("pageIndex").getAsInt());
        assertEquals(15, ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount());
        assertNull(toast()); // not WwdzObserver's "网络开小差了" of an error in the page's answer
        assertEquals(View.VISIBLE, page.findViewById(R.id.footer_iv_no_more_tip).getVisibility()); // no more data
    }

    /** The goods list's answer: goods from to to of the room's 15. */
    private static String goodsPage(int from, int to) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) {
            rows.append(i > from ? "," : "").append("{\"itemId\":\"g").append(i).append("\",\"title\":\"Jade ").append(i).append("\"}");
        }
        return "{\"itemQueryResult\":{\"total\":15,\"dataList\":[" + rows + "]},\"itemTabList\":[{\"type\":3,\"name\":\"All\",\"selected\":true}]}";
    }

    /** Jobs "operate goods" and "goods select" (host, before going live): the pre-live goods page lists the room's
     *  preview goods; "choose" opens the shop's goods, and the chosen ones are saved as the preview goods. */
    @Test
    public void previewGoodsListedAndChosenGoodsSaved() throws Exception {
        signInIm("anchor9");
        backend.answer("/live/liveItem/getPreviewItemList", "{\"dataList\":[{\"itemId\":\"i1\",\"title\":\"Jade bead\","
                + "\"saleMode\":\"fixed\",\"salePriceStr\":\"30\",\"stock\":4}]}");
        backend.answer("/live/liveItem/choosePreviewLiveItemList", "{\"dataList\":[{\"itemId\":\"i2\",\"title\":\"Jade ring\","
                + "\"salePrice\":\"66\",\"stock\":2,\"serviceMetas\":[2]},{\"itemId\":\"i3\",\"title\":\"Jade cup\",\"salePrice\":\"99\",\"stock\":1,\"serviceMetas\":[2]}]}");
        RouteUtils.navigation("/live/addPreCommodity");
        LiveOperateGoodsActivity operate = startNext(LiveOperateGoodsActivity.class);
        View pager = operate.findViewById(R.id.vp_operate_goods);
        waitFor(() -> findText(pager, "Jade bead") != null);
        assertNotNull(findText(pager, "Jade bead"));

        operate.findViewById(R.id.choose_goods_txt).performClick();
        LiveGoodsSelectActivity select = startNext(LiveGoodsSelectActivity.class);
        View list = select.findViewById(R.id.list_view);
        waitFor(() -> findText(list, "Jade cup") != null);
        View ring = rowOf(findText(list, "Jade ring"));
        ring.findViewById(R.id.iv_selected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        select.findViewById(R.id.tv_save).performClick();
        waitFor(() -> backend.received("/live/liveItem/saveChoosePreviewLiveItem") != null);
        JsonObject saved = backend.received("/live/liveItem/saveChoosePreviewLiveItem").getAsJsonObject();
        assertEquals("[\"i2\"]", saved.get("selectedLiveItemIdList").toString());
        assertEquals("[\"i3\"]", saved.get("unselectedLiveItemIdList").toString());
        assertEquals("fixed", saved.get("status").getAsString());
        waitFor(select::isFinishing);
        assertTrue(select.isFinishing());
    }
}
