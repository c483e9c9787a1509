package com.torbenia.wwdz.ui.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.shop.activity.ChooseShareGoodsActivity;
import com.torbenia.wwdz.ui.shop.activity.CreateShareActivity;
import com.torbenia.wwdz.ui.shop.activity.SourceCodeListActivity;
import com.torbenia.wwdz.ui.shop.activity.SourceCodeScannerActivity;
import com.torbenia.wwdz.ui.shop.dialog.CreateShareSuccesDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torbenia.wwdz.ui.shop.model.ShareShopItem;
import com.torbenia.wwdz.ui.shop.task.ShareImageBuilder;
import com.torbenia.wwdz.ui.shop.view.CountTimeTextView;
import com.torbenia.wwdz.util.SDKUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** The trace-code list that batch sending opens for platform-checked orders, and the shop share page with its share cards. */
@RunWith(RobolectricTestRunner.class)
public class ShopShareAndSourceCodeTest extends AppTestBase {

    /** Each order gets its row (buyer, order id, goods, 输入溯源码); "如何发货？" is the blue title-bar link; the scanner's decoded code is checked. */
    @Test
    public void sourceCodeListShowsTheOrders() throws Exception {
        signIn();
        ArrayList<ShopOrderModel> orders = new ArrayList<>();
        orders.add(new Gson().fromJson("{\"orderId\":\"1001\",\"itemTitle\":\"清代青花瓷碗\",\"itemPrice\":\"1200\",\"unick\":\"买家小李\"}",
                ShopOrderModel.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SourceCodeListActivity.class);
        intent.putExtra("orders", orders);
        intent.putExtra("tutorialLinkUrl", "https://www.example.com/guide");
        SourceCodeListActivity page = Robolectric.buildActivity(SourceCodeListActivity.class, intent).setup().get();
        View list = page.findViewById(R.id.list_view);
        assertTrue("no order row", waitFor(() -> showsText(list, "清代青花瓷碗")));
        assertTrue(showsText(list, "订单编号：1001"));
        assertTrue(showsText(list, "买家小李"));
        assertTrue(showsText(list, "输入溯源码"));
        assertTrue(showsText(page.getWindow().getDecorView(), "共1个商品，已填0个朔源码"));
        TextView link = page.findViewById(R.id.tv_right_text);
        assertEquals("如何发货？", link.getText().toString());
        assertEquals(Color.parseColor("#007AFF"), link.getCurrentTextColor());

        // 输入溯源码 opens the scanner; a camera frame holding the code's QR image is decoded and handed back to the list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(clickText(list, "输入溯源码"));
        SourceCodeScannerActivity scanner = Robolectric.buildActivity(SourceCodeScannerActivity.class, nextStarted()).setup().get();
        SurfaceView preview = find(scanner.getWindow().getDecorView(), SurfaceView.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        Camera camera = scanner.getCameraManager().getOpenCamera().getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode("WWDZ20261216001", BarcodeFormat.QR_CODE, size.height, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                frame[y * size.width + x] = x < code.getWidth() && code.get(x, y) ? 0 : (byte) 255;
        shadowOf(camera).invokePreviewCallback(frame);
        idle();
        assertTrue(scanner.isFinishing());
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(scanner).getResultIntent());
        assertTrue(waitFor(() -> backend.received("/appraisalweb/traceCode/verify") != null));
        assertEquals("WWDZ20261216001", backend.received("/appraisalweb/traceCode/verify").getAsJsonObject().get("traceCode").getAsString());
        // An accepted code (data true, no message) shows in its row, with no fail reason, and counts as filled.
        assertTrue(waitFor(() -> showsText(list, "WWDZ20261216001")));
        assertTrue(showsText(page.getWindow().getDecorView(), "共1个商品，已填1个朔源码"));
    }

    /** Without the camera permission the scanner asks for it (the library's request page) and, granted, stays open to scan. */
    @Test
    public void scannerAsksForTheCamera() throws Exception {
        signIn();
        SourceCodeScannerActivity scanner = open(SourceCodeScannerActivity.class);
        assertFalse("the scanner closed: " + toast(), scanner.isFinishing());
        Activity request = startNext();
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        idle();
        assertTrue(request.isFinishing());
        assertFalse(scanner.isFinishing());
    }

    /** The share page fills the shop text and link; its "分享说明" is the blue title-bar link. */
    @Test
    public void createShareShowsTheShopText() throws Exception {
        signIn();
        backend.answer("/shop/shopItem/queryShareShopDesc", "{\"shareDescription\":\"老张古玩，每日上新\",\"shareUrl\":\"https://www.example.com/shop/s1\"}");
        CreateShareActivity page = open(CreateShareActivity.class);
        TextView explain = page.findViewById(R.id.tv_right_text);
        assertEquals("分享说明", explain.getText().toString());
        assertEquals(Color.parseColor("#007AFF"), explain.getCurrentTextColor());
        assertTrue(waitFor(() -> "进店： https://www.example.com/shop/s1".contentEquals(((TextView) page.findViewById(R.id.tv_shop_web_site)).getText())));
        assertEquals("9/65", ((TextView) page.findViewById(R.id.tv_length)).getText().toString());
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.recycler_view)).getChildCount());
    }

    /**
     * 一键分享 after the consent (the SDKs set up as the splash does) with a goods poster picked: this device has no
     * WeChat, and the share says so.
     */
    @Test
    public void shareWithoutWeChatSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bowl.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        signIn("token-test", "{\"userId\":\"u100\",\"shopId\":\"s100\",\"unick\":\"tester\",\"avatar\":\"" + picture + "\"}");
        SDKUtil.getInstance().onPrivacyAgreed();
        backend.answer("/shop/shopItem/queryShareShopDesc", "{\"shareDescription\":\"老张古玩，每日上新\",\"shareUrl\":\"https://www.example.com/shop/s1\"}");
        CreateShareActivity page = open(CreateShareActivity.class);
        TextView share = page.findViewById(R.id.tv_share);
        androidx.recyclerview.widget.RecyclerView photos = page.findViewById(R.id.recycler_view);
        find(photos.getChildAt(0), android.widget.ImageView.class).performClick();
        ShareShopItem bowl = item("清代青花瓷碗", "1200", 1);
        bowl.setTopImage(picture.getPath());
        ArrayList<ShareShopItem> picked = new ArrayList<>();
        picked.add(bowl);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("share_id", picked));
        assertTrue("the poster was not made", waitFor(share::isEnabled));
        share.performClick();
        assertTrue(toast(), waitFor(() -> "当前设备未检测到微信".equals(toast())));
    }

    private static ShareShopItem item(String title, String price, int show) {
        ShareShopItem item = new ShareShopItem();
        item.setItemId(title);
        item.setTitle(title);
        item.setSalePrice(price);
        item.setShow(show);
        item.setUrl("https://www.example.com/" + show);
        return item;
    }

    /** The auction card (show 0) and the fixed-price card carry the goods' title, price and the seller's name. */
    @Test
    public void shareCards() throws Exception {
        signIn();
        CreateShareActivity page = open(CreateShareActivity.class);
        FrameLayout top = page.findViewById(R.id.frame_layout);
        FrameLayout bottom = page.findViewById(R.id.frame_layout2);
        ShareShopItem auction = item("清代青花瓷碗", "1200", 0);
        auction.setLast(1766000000000L);
        new ShareImageBuilder().buildShareView(page, auction, top, bottom);
        ShareShopItem fixed = item("和田玉手镯", "3800", 1);
        new ShareImageBuilder().buildShareView(page, fixed, top, bottom);
        idle();
        View card1 = top.getChildAt(0);
        assertNotNull(card1);
        assertTrue(showsText(card1, "正在竞拍"));
        assertTrue(showsText(card1, "1200"));
        assertTrue(showsText(card1, "清代青花瓷碗"));
        assertTrue(texts(card1).contains("结束竞拍"));
        View card2 = bottom.getChildAt(0);
        assertNotNull(card2);
        assertTrue(showsText(card2, "3800"));
        assertTrue(showsText(card2, "和田玉手镯"));
        assertTrue(card1.getWidth() > 0 && card1.getHeight() > card1.findViewById(R.id.top_image).getHeight());
    }

    /** A card made after another account has signed in carries that account's name, not the first one's. */
    @Test
    public void shareCardShowsTheAccountSignedInNow() throws Exception {
        signIn("token-a", "{\"userId\":\"u1\",\"unick\":\"老张\"}");
        CreateShareActivity page = open(CreateShareActivity.class);
        FrameLayout top = page.findViewById(R.id.frame_layout);
        FrameLayout bottom = page.findViewById(R.id.frame_layout2);
        new ShareImageBuilder().buildShareView(page, item("和田玉手镯", "3800", 1), top, bottom);
        signIn("token-b", "{\"userId\":\"u2\",\"unick\":\"小李\"}");
        new ShareImageBuilder().buildShareView(page, item("和田玉手镯", "3800", 1), top, bottom);
        idle();
        View card = bottom.getChildAt(bottom.getChildCount() - 1);
        assertTrue(texts(card), showsText(card, "小李"));
    }

    /** The share-created dialog closes itself after a second, also when its page went to the background before. */
    @Test
    public void shareCreatedDialogClosesInTheBackground() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new CreateShareSuccesDialog().show(host.get().getSupportFragmentManager(), "created");
        idle();
        host.pause().stop();
        idle(Duration.ofSeconds(1));
        host.start().resume();
        idle();
        assertNull(host.get().getSupportFragmentManager().findFragmentByTag("created"));
    }

    /** 选择分享商品 (the share page's picture slot): an auction row's countdown stops while it is off the window and counts on once back. */
    @Test
    public void goodsCountdownStopsWhileOffTheWindow() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn();
        CreateShareActivity page = open(CreateShareActivity.class);
        androidx.recyclerview.widget.RecyclerView photos = page.findViewById(R.id.recycler_view);
        find(photos.getChildAt(0), android.widget.ImageView.class).performClick();
        View root = startNext(ChooseShareGoodsActivity.class).getWindow().getDecorView();
        assertTrue("no countdown shown", waitFor(() -> find(root, CountTimeTextView.class, v -> v.isShown() && v.length() > 0) != null));
        CountTimeTextView count = find(root, CountTimeTextView.class, v -> v.isShown() && v.length() > 0);
        ViewGroup row = (ViewGroup) count.getParent();
        int at = row.indexOfChild(count);
        row.removeView(count);
        idle();
        String stopped = count.getText().toString();
        Thread.sleep(2500);
        idle();
        assertEquals("the countdown ran on off the window", stopped, count.getText().toString());
        row.addView(count, at);
        assertTrue("the countdown did not resume", waitFor(() -> !stopped.contentEquals(count.getText())));
    }
}
