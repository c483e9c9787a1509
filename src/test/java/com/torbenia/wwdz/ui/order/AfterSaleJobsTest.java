package com.torbenia.wwdz.ui.order;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import android.widget.EditText;
import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.activity.ApplyAfterSaleActivity;
import com.torbenia.wwdz.ui.order.activity.ApplyAfterSaleReasonsChooseActivity;
import com.torbenia.wwdz.ui.order.activity.ApplyRefundActivity;
import com.torbenia.wwdz.ui.order.activity.OrderTimeOutAppealActivity;
import com.torbenia.wwdz.ui.order.activity.SalesApplyRefundActivity;
import com.torbenia.wwdz.ui.shop.model.ExpressModel;

import android.Manifest;
import android.app.Activity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.view.uploadMediaView.UploadMediaView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleJobsTest extends AppTestBase {

    /**
     * Apply after-sale: the reason row opens the reasons screen and shows the chosen reason; apply is refused until
     * an express company is chosen; with company and tracking number the request is accepted and the screen closes.
     */
    @Test
    public void applyAfterSaleWithReasonAndExpress() throws Exception {
        signIn();
        ApplyAfterSaleActivity activity = open(ApplyAfterSaleActivity.class, ApplyAfterSaleActivity.ORDER_ID, "1001");
        ShadowActivity screen = shadowOf(activity);

        activity.findViewById(R.id.rl_personal_name).performClick();
        ShadowActivity.IntentForResult reasons = screen.getNextStartedActivityForResult();
        assertEquals(ApplyAfterSaleReasonsChooseActivity.class.getName(), reasons.intent.getComponent().getClassName());
        screen.receiveResult(reasons.intent, 999, new Intent().putExtra("reson", 1));
        assertEquals("商品质量问题", ((TextView) activity.findViewById(R.id.tv_personal_name)).getText().toString());

        activity.findViewById(R.id.bt_apply).performClick();
        idle();
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());

        // The express screen opens through its route; its answer is given here.
        Bundle result = new Bundle();
        result.putParcelable("result_key", new ExpressModel("SF", "顺丰速运"));
        activity.onActivityResult(222, android.app.Activity.RESULT_OK, new Intent().putExtra("bundle_result_key", result));
        assertEquals("顺丰速运", ((TextView) activity.findViewById(R.id.tv_ems_company)).getText().toString());

        activity.findViewById(R.id.bt_apply).performClick();
        idle();
        assertEquals("请填写物流单号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_log_no)).setText("SF123456");
        activity.findViewById(R.id.bt_apply).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Apply refund: the contact comes from the order; without a reason it is refused; with 不想买了 ticked the
     * request carries the order, contact and reason, and the screen closes.
     */
    @Test
    public void applyRefundSendsTheChosenReason() throws Exception {
        signIn();
        ApplyRefundActivity activity = open(ApplyRefundActivity.class, ApplyRefundActivity.ORDER_ID, "1001",
                ApplyRefundActivity.ORDER_NAME, "李四", ApplyRefundActivity.ORDER_PHONE, "13900000000");
        assertEquals("李四", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());

        activity.findViewById(R.id.bt_apply).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.rb_do_not_want).performClick();
        activity.findViewById(R.id.bt_apply).performClick();
        assertTrue(waitFor(activity::isFinishing));
        JsonObject sent = backend.received("/apply/refund").getAsJsonObject();
        assertEquals("1001", sent.get("orderId").getAsString());
        assertEquals("13900000000", sent.get("phone").getAsString());
        assertEquals("不想买了", sent.get("refundReason").getAsString());
    }

    /**
     * Apply after-sale (route /order/afterSale): the reason row lists the backend's return reasons; with
     * 7天无理由退货 chosen (no photo needed) the request carries the order, the reason and its code, and the screen closes.
     */
    @Test
    public void afterSaleSendsTheReasonChosenFromTheList() throws Exception {
        signIn();
        SalesApplyRefundActivity activity = chooseAfterSaleReason("{\"code\":1,\"afterSaleReason\":\"7天无理由退货\"},"
                + "{\"code\":2,\"afterSaleReason\":\"商品破损\"}", "7天无理由退货");

        activity.findViewById(R.id.apply_submit).performClick();
        assertTrue(waitFor(activity::isFinishing));
        JsonObject sent = backend.received("/order/AfterSale/applyRefund").getAsJsonObject();
        assertEquals("1002", sent.get("orderId").getAsString());
        assertEquals("7天无理由退货", sent.get("refundReason").getAsString());
        assertEquals(1, sent.get("refundCode").getAsInt());
    }

    /**
     * Apply after-sale with a photo: 商品破损 needs a proof photo; the one picked from the album is uploaded to
     * /media/image/put and the request carries the address the upload answered.
     */
    @Test
    public void afterSaleWithAPhotoSendsItsUploadedAddress() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        backend.answer("/media/image/put", "\"https://img.example/broken.jpg\"");
        SalesApplyRefundActivity activity = chooseAfterSaleReason("{\"code\":2,\"afterSaleReason\":\"商品破损\"}", "商品破损");

        RecyclerView grid = activity.findViewById(R.id.release_rv_img_video);
        ((SelectPhotoAdapter.SelectPhotoVH) grid.findViewHolderForAdapterPosition(0)).getMainImage().performClick();
        idle(3);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SelectePhotoDialog");
        sheet.getView().findViewById(R.id.tv_choose_album).performClick();
        idle(3);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(activity.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write("broken bowl".getBytes("UTF-8"));
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        idle(2);

        activity.findViewById(R.id.apply_submit).performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("broken.png", backend.received("/media/image/put").getAsJsonObject().get("image").getAsString());
        JsonObject sent = backend.received("/order/AfterSale/applyRefund").getAsJsonObject();
        assertEquals("商品破损", sent.get("refundReason").getAsString());
        assertEquals("https://img.example/broken.jpg", sent.get("returnImg").getAsString());
    }

    /** Opens the after-sale page (route /order/afterSale) on order 1002 with these return reasons and picks one. */
    private static SalesApplyRefundActivity chooseAfterSaleReason(String reasons, String reason) throws Exception {
        backend.answer("/order/AfterSale/getAfterSaleReasons", "{\"returnReason\":[" + reasons + "],\"onlyRefundReason\":[]}");
        backend.answer("/order/AfterSale/orderStatusQuery", "false");
        SalesApplyRefundActivity activity = openRoute(SalesApplyRefundActivity.class, "/order/afterSale",
                SalesApplyRefundActivity.ORDER_ID, "1002", SalesApplyRefundActivity.ORDER_NAME, "李四",
                SalesApplyRefundActivity.ORDER_PHONE, "13900000000");
        assertTrue(waitFor(() -> backend.received("/order/AfterSale/getAfterSaleReasons") != null));
        idle(2);
        activity.findViewById(R.id.tvApplyBeforeTips).performClick();
        idle(2);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        rowOf(findText(root, reason)).findViewById(R.id.radio_button).performClick();
        idle(2);
        assertEquals(reason, ((TextView) activity.findViewById(R.id.tvApplyBeforeTips)).getText().toString());
        return activity;
    }

    /**
     * Time-out appeal (route /app/order_time_out_appeal): with a reason and a picked photo, 提交 uploads the photo
     * to /media/image/put and sends the appeal with the address the upload answered; the page then closes.
     */
    @Test
    public void timeOutAppealSendsTheUploadedPhoto() throws Exception {
        signIn();
        backend.answer("/media/image/put", "\"https://img.example/appeal.jpg\"");
        backend.answer("/order/timeOut/appeal", "true");
        OrderTimeOutAppealActivity activity = openRoute(OrderTimeOutAppealActivity.class, "/app/order_time_out_appeal",
                "orderId", "1001");
        View root = activity.getWindow().getDecorView();
        find(root, EditText.class).setText("卖家超时未发货");
        File picture = new File(activity.getCacheDir(), "appeal.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write("appeal".getBytes("UTF-8"));
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        // As the picker's answer reaches the view (its WatchDog fragment hands the album result on).
        find(root, UploadMediaView.class).handleResult(2335,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        idle(2);

        assertTrue(clickText(root, "提交"));
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("appeal.png", backend.received("/media/image/put").getAsJsonObject().get("image").getAsString());
        JsonObject sent = backend.received("/order/timeOut/appeal").getAsJsonObject();
        assertEquals("1001", sent.get("orderId").getAsString());
        assertEquals("https://img.example/appeal.jpg", sent.getAsJsonArray("appealImg").get(0).getAsString());
    }
}
