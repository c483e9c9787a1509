package com.torbenia.wwdz.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.goods.activity.PhotoCameraActivity;
import com.torbenia.wwdz.ui.goods.activity.PhotoCropActivity;
import com.torbenia.wwdz.ui.goods.activity.PhotoPreviewActivity;
import com.torbenia.wwdz.ui.goods.activity.PhotoSelectedActivity;
import com.torbenia.wwdz.ui.goods.dialog.AddAddressTipsDialog;
import com.torbenia.wwdz.ui.goods.dialog.AuctionMarkUpMarketingReductionSuccessDialog;
import com.torbenia.wwdz.ui.goods.dialog.GoodsServicesDialog;
import com.torbenia.wwdz.ui.goods.dialog.NewCashBackDialog;
import com.torbenia.wwdz.ui.goods.fragment.JianBaoServiceDialog;
import com.torbenia.wwdz.ui.goods.model.AppraisalCheckModel;
import com.torbenia.wwdz.ui.goods.model.OfferAfterGetPopModel;
import com.torbenia.wwdz.ui.goods.view.AppraisalView;
import com.torbenia.wwdz.ui.goods.view.BidExplanationView;
import com.torbenia.wwdz.ui.goods.view.CouponIdentifyView;
import com.torbenia.wwdz.ui.goods.view.DetailGuideView;
import com.torbenia.wwdz.ui.goods.view.GoodsImageBrowseDialog;
import com.torbenia.wwdz.ui.goods.view.SpecialHintView;
import com.torbenia.wwdz.ui.item.auction.model.detail.SimilarBean;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.floatview.model.FloatViewAnchorModel;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import me.pqpo.smartcropperlib.view.CropImageView;

/**
 * Goods pieces no start run reaches with data: the pay-result cash-back dialog, the share-reduction bid dialog, the
 * services sheet, the similar-item image dialog, the address tips, the user float, and the small goods views as
 * inflated and filled; the photo preview and the camera page of the photo tools.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsPiecesTest extends AppTestBase {
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void cashBackDialogFitsTheScreenWidth() throws Exception {
        FragmentActivity host = host();
        NewCashBackDialog dialog = NewCashBackDialog.newInstance().setMostPrice("20").setJumpUrl("zdwh://wwdz/home/main");
        dialog.show(host);
        idle(2);
        assertEquals("20", text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_back_price));
        int width = dialog.getDialog().getWindow().getAttributes().width;
        assertTrue("cash-back window " + width + "px wider than the screen " + ViewUtil.getScreenWidth() + "px",
                width <= ViewUtil.getScreenWidth());
    }

    @Test
    public void shareReductionDialogSharesFromItsButton() throws Exception {
        FragmentActivity host = host();
        AuctionMarkUpMarketingReductionSuccessDialog dialog = new AuctionMarkUpMarketingReductionSuccessDialog();
        dialog.setOfferAfterGetPopModel(new Gson().fromJson(
                "{\"willInviteDiscountHintMsg\":\"出价成功\",\"explainMsg\":\"分享给好友，出价立减\"}", OfferAfterGetPopModel.class));
        boolean[] shared = {false};
        dialog.setOnClickShareListener((d, bean) -> shared[0] = true);
        dialog.show(host);
        idle(2);
        View root = dialog.getDialog().getWindow().getDecorView();
        assertEquals("出价成功", text(root, R.id.tv_success));
        assertEquals("分享给好友，出价立减", text(root, R.id.tv_desc));
        tap(root.findViewById(R.id.iv_btn_share));
        idle(1);
        assertTrue("tapping the share button does not share", shared[0]);
    }

    /** The appraisal-service prompt: "添加服务" tells the page that set its listener, and closes. */
    @Test
    public void appraisalServicePromptAddsTheService() throws Exception {
        FragmentActivity host = host();
        JianBaoServiceDialog dialog = new JianBaoServiceDialog();
        boolean[] added = {false};
        dialog.setOnAddServiceListener(() -> added[0] = true);
        dialog.show(host.getFragmentManager(), "jianbao");
        idle(2);
        dialog.getDialog().findViewById(R.id.tv_add_service).performClick();
        idle(1);
        assertTrue("adding the service reaches no listener", added[0]);
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void sheetsListTheirContent() throws Exception {
        FragmentActivity host = host();
        GoodsServicesDialog services = GoodsServicesDialog.newInstance("服务说明",
                "[{\"content\":\"七天无理由\",\"description\":\"签收后七天内可退\",\"iconUrl\":\"http://127.0.0.1:1/i.png\"},"
                        + "{\"content\":\"假一赔三\",\"description\":\"鉴定为假赔三倍\"}]");
        services.show(host);
        idle(2);
        View sheet = services.getDialog().getWindow().getDecorView();
        assertEquals("服务说明", text(sheet, R.id.tv_title));
        RecyclerView rows = sheet.findViewById(R.id.rv_service_list);
        assertEquals(2, rows.getChildCount());
        assertEquals("七天无理由", text(rows.getChildAt(0), R.id.tv_content));
        assertTrue(rows.getChildAt(0).findViewById(R.id.goods_services_dialog_item) instanceof ImageView);
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.goods_services_dialog_item).getVisibility());
        sheet.findViewById(R.id.tv_known_explain).performClick();
        idle(2);
        assertTrue(services.getDialog() == null || !services.getDialog().isShowing());

        SimilarBean.SimilarSoldDTO.SimilarSoldItemsDTO item = new Gson().fromJson("{\"title\":\"清代紫砂壶\",\"showPriceY\":\"350\","
                + "\"topImages\":[\"http://127.0.0.1:1/a.png\",\"http://127.0.0.1:1/b.png\"],"
                + "\"buyer\":{\"cleanUnick\":\"玉石爱好者\",\"level\":3}}", SimilarBean.SimilarSoldDTO.SimilarSoldItemsDTO.class);
        GoodsImageBrowseDialog browse = GoodsImageBrowseDialog.newInstance(item, 0);
        browse.show(host.getFragmentManager(), "browse");
        idle(2);
        View card = browse.getDialog().getWindow().getDecorView();
        assertEquals("1/2", text(card, R.id.tv_dialog_position));
        assertEquals("清代紫砂壶", text(card, R.id.tv_dialog_goods_name));
        assertEquals("￥350", text(card, R.id.tv_dialog_price));
        assertEquals("玉石爱好者", text(card, R.id.tv_dialog_name));
        assertTrue(card.findViewById(R.id.view_pager).getHeight() > 0);

        AddAddressTipsDialog tips = AddAddressTipsDialog.newInstance("还没有收货地址", "新建地址", true);
        tips.show(host);
        idle(2);
        View box = tips.getDialog().getWindow().getDecorView();
        assertEquals("还没有收货地址", text(box, R.id.tv_content));
        assertEquals("新建地址", text(box, R.id.tv_add_new_address));
    }

    @Test
    public void userFloatShowsServiceThenResourceImage() throws Exception {
        signIn("buyer1");
        FragmentActivity host = host();
        UserAnchorFloatView floatView = new UserAnchorFloatView(host, null);
        FrameLayout frame = new FrameLayout(host);
        frame.addView(floatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        host.setContentView(frame);
        floatView.setFloatViewData(new Gson().fromJson("{\"viewType\":1,\"detail\":{\"serviceImage\":\"http://127.0.0.1:1/s.png\","
                + "\"floatingText\":\"专属客服在线\",\"messageText\":\"1\"}}", FloatViewAnchorModel.class));
        idle(1);
        assertTrue(floatView.isExclusiveServiceVisible());
        assertEquals("专属客服在线", text(floatView, R.id.tv_service_tip));
        View bubble = floatView.findViewById(R.id.rl_service_content);
        View image = floatView.findViewById(R.id.iv_service_image);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertTrue("the tip bubble sits left of the service image", bubble.getRight() <= image.getLeft());
        assertEquals(View.VISIBLE, floatView.findViewById(R.id.view_unread_point).getVisibility());

        floatView.setFloatViewData(new Gson().fromJson("{\"viewType\":3,\"detail\":{\"img\":{\"url\":\"http://127.0.0.1:1/r.png\"}}}",
                FloatViewAnchorModel.class));
        idle(1);
        assertTrue(floatView.isResourceImageVisible());
        assertTrue(!floatView.isExclusiveServiceVisible());
        floatView.findViewById(R.id.iv_close_dialog_blind_shoot_success_dialog).performClick();
        idle(1);
        assertTrue(!floatView.isResourceImageVisible());
    }

    @Test
    public void smallGoodsViewsFill() throws Exception {
        FragmentActivity host = host();
        FrameLayout frame = new FrameLayout(host);
        host.setContentView(frame);

        AppraisalView appraisal = new AppraisalView(host, null);
        frame.addView(appraisal);
        appraisal.setData(new Gson().fromJson("{\"appraisalName\":\"鉴定入仓\",\"appraisalFeeExplain\":\"鉴定费10元\","
                + "\"platformIsAppraisal\":1,\"switchType\":2,\"sendSelf\":2,\"appointAppraisalName\":\"指定鉴定机构\","
                + "\"firstAppraisalExplain\":\"寄往平台仓鉴定\"}", AppraisalCheckModel.class));
        assertEquals("(鉴定费10元)", text(appraisal, R.id.tv_explain));
        assertEquals(View.VISIBLE, appraisal.findViewById(R.id.send_self_layout).getVisibility());
        assertEquals("寄往平台仓鉴定", text(appraisal, R.id.tv_warehouse_explain));

        CouponIdentifyView coupon = new CouponIdentifyView(host, null);
        frame.addView(coupon);
        coupon.setUIStyle(2);
        coupon.setCouponInfo(444, "15", "C1");
        assertEquals("- ¥15", text(coupon, R.id.tv_coupon_price));

        SpecialHintView hint = new SpecialHintView(host, null);
        frame.addView(hint);
        hint.setHint("该商品为特殊商品", "");
        hint.compactLayout();
        assertEquals("该商品为特殊商品", text(hint, R.id.tv_special_hint));

        BidExplanationView bid = new BidExplanationView(host, null);
        frame.addView(bid);
        bid.setBidExplanationData(new Gson().fromJson("{\"startPriceW\":\"100\",\"markupRangeW\":\"20\"}", ItemVO.class));
        assertEquals("¥100", text(bid, R.id.tv_bid_explanation_start_price));
        assertEquals("¥20/次", text(bid, R.id.tv_bid_explanation_add_price));
        assertEquals(View.GONE, bid.findViewById(R.id.tv_bid_explanation_org_price_text).getVisibility());

        DetailGuideView guide = new DetailGuideView(host, null);
        frame.addView(guide);
        guide.findViewById(R.id.iv_guide1).performClick();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.iv_guide2).getVisibility());
        guide.findViewById(R.id.iv_guide2).performClick();
        guide.findViewById(R.id.iv_guide3).performClick();
        assertEquals(View.GONE, guide.findViewById(R.id.fl_detail_guide).getVisibility());

        LayoutInflater inflater = LayoutInflater.from(host);
        int[] layouts = {R.layout.fragment_auction_item, R.layout.fragment_auction_item_old, R.layout.fragment_buy_item_old,
                R.layout.module_view_item_shop, R.layout.fragment_dialog_bid_explanation, R.layout.fragment_dialog_jianbao,
                R.layout.dialog_iamge_browse, R.layout.dialog_auction_marketing_reduction_share,
                R.layout.dialog_auction_marketing_reduction_share_success, R.layout.act_goods_name_order_cash_back_task_dialog,
                R.layout.activity_photo_selected, R.layout.module_view_goods_detail_foot, R.layout.module_view_live_detail_head,
                R.layout.module_view_community_video_head};
        for (int layout : layouts) {
            assertNotNull(inflater.inflate(layout, frame, false));
        }
        idle(1);
    }

    @Test
    public void photoPreviewShowsItsActions() throws Exception {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putExtra("itemType", "1").putExtra("itemId", "1002").putExtra("preview", "http://127.0.0.1:1/p.png");
        PhotoPreviewActivity page = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        View root = page.findViewById(android.R.id.content);
        assertEquals("还不错, 参与竞拍", text(root, R.id.tv_auction));
        assertEquals("重拍", text(root, R.id.tv_re_take));
        assertTrue(root.findViewById(R.id.cl_preview).getHeight() > 0);
        root.findViewById(R.id.tv_re_take).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void cameraPageShowsItsControlsAndStartsCameraX() throws Exception {
        // A device's primary storage: the page keeps its shots in the first external media dir.
        ShadowEnvironment.addExternalDir("ext");
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        assertTrue(com.torbenia.lib.router.business.RouteUtils.route(caller, "zdwh://wwdz/mall/decoration/camera?itemId=1002&itemType=1"));
        PhotoCameraActivity page = startNext(PhotoCameraActivity.class);
        idle(2);
        assertTrue("the camera page closed itself", !page.isFinishing());
        View root = page.findViewById(android.R.id.content);
        assertTrue(showsText(root, "装裱画框") && showsText(root, "黑檀木框"));
        assertNotNull(((ImageView) root.findViewById(R.id.iv_take_photo)).getDrawable());
        assertNotNull(((ImageView) root.findViewById(R.id.iv_close)).getDrawable());
        assertTrue(root.findViewById(R.id.iv_take_photo).getWidth() > 0);
        // The user allows the camera: CameraX finds its Camera2 config (the manifest's MetadataHolderService).
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        page.onRequestPermissionsResult(10, new String[] {android.Manifest.permission.CAMERA},
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        idle(2);
        root.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
    }

    /** A picture of the phone's own picked for 装裱 (a local file, which no download puts in the crop folder) is cropped into a file that 装裱画框 shows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPhonePictureReachesTheFramePageCropped() throws Exception {
        ShadowEnvironment.addExternalDir("ext");
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getExternalMediaDirs()[0], "phone.png");
        picture.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        assertTrue(com.torbenia.lib.router.business.RouteUtils.route(caller, "zdwh://wwdz/mall/decoration/select?imgList="
                + "{\"imageList\":[\"" + picture.getPath() + "\"]}&itemId=1002&itemType=1"));
        startNext(PhotoSelectedActivity.class);
        idle(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload).performClick();
        PhotoCropActivity crop = startNext(PhotoCropActivity.class);
        CropImageView image = crop.findViewById(R.id.iv_crop);
        assertTrue("the crop page shows no picture", waitFor(() -> image.getBitmap() != null));
        crop.findViewById(R.id.btn_next).performClick();
        PhotoCameraActivity frame = startNext(PhotoCameraActivity.class);
        String photo = frame.getIntent().getStringExtra("photo");
        assertTrue("the crop was not saved: " + photo, new java.io.File(photo).length() > 0);
        ImageView preview = frame.findViewById(R.id.preview);
        assertTrue(waitFor(() -> preview.getDrawable() != null));
    }

    /** A picture picked in the selector (the won auction's 装裱 link) is cropped and reaches 装裱画框, where a drag moves it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPictureReachesTheFramePageCropped() throws Exception {
        ShadowEnvironment.addExternalDir("ext");
        // The item's picture on the server (the auction's top images the won page passes on), as a seller uploaded it.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(backend.url() + "/media/image/put")
                .post(new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).addFormDataPart("image",
                        "picked.png", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), png.toByteArray()))
                        .build()).build()).execute().close();
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        assertTrue(com.torbenia.lib.router.business.RouteUtils.route(caller, "zdwh://wwdz/mall/decoration/select?imgList="
                + "{\"imageList\":[\"" + backend.url() + "/upload/picked.png\"]}&itemId=1002&itemType=1"));
        startNext(PhotoSelectedActivity.class);
        idle(2);
        // The first picture is selected: 上传 opens the crop page with it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload).performClick();
        PhotoCropActivity crop = startNext(PhotoCropActivity.class);
        CropImageView image = crop.findViewById(R.id.iv_crop);
        assertTrue("the crop page shows no picture", waitFor(() -> image.getBitmap() != null));
        crop.findViewById(R.id.btn_next).performClick();
        PhotoCameraActivity frame = startNext(PhotoCameraActivity.class);
        String photo = frame.getIntent().getStringExtra("photo");
        assertTrue(photo, photo.contains("/correctcrop/") && new java.io.File(photo).length() > 0);
        ImageView preview = frame.findViewById(R.id.preview);
        assertTrue(waitFor(() -> preview.getDrawable() != null));
        assertTrue(showsText(frame.findViewById(android.R.id.content), "装裱画框"));

        // The user drags the framed picture: it and the frame's scale handle follow the finger.
        View framed = frame.findViewById(R.id.layout_preview_content);
        View handle = frame.findViewById(R.id.iv_scale);
        assertTrue(waitFor(() -> framed.getWidth() > 0));
        int[] before = new int[2];
        preview.getLocationInWindow(before);
        float handleX = handle.getX();
        float handleY = handle.getY();
        int[] at = new int[2];
        framed.getLocationInWindow(at);
        float x = at[0] + framed.getWidth() / 2f;
        float y = at[1] + framed.getHeight() / 2f;
        View root = framed.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + 20, y + 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + 20, y + 10, 0));
        idle();
        int[] after = new int[2];
        preview.getLocationInWindow(after);
        assertEquals(before[0] + 20, after[0]);
        assertEquals(before[1] + 10, after[1]);
        assertEquals(handleX + 20, handle.getX(), 0.5f);
        assertEquals(handleY + 10, handle.getY(), 0.5f);
    }
}
