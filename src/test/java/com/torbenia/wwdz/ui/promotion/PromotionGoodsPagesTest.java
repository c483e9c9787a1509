package com.torbenia.wwdz.ui.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.activity.UploadGoodsActivity;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.activity.Promotion212GoodsCheckActivity;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.activity.PromotionGoodsCheckActivity;
import com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.fragment.PromotionGoodsCheckChildFragment;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.Promotion212GoodsSelectActivity;
import com.torbenia.wwdz.ui.promotion.promotionGoodsSelect.PromotionGoodsSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Promotion sign-up pages: the goods check pages (session selector and sign-up button) and the goods select
 * lists (their rows, and a row tap selecting the goods).
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionGoodsPagesTest extends AppTestBase {
    private static final String GOODS = "{\"itemId\":\"3001\",\"itemTitle\":\"清代青花缠枝莲纹碗\",\"currentPrice\":\"1200\","
            + "\"stockNum\":\"1\",\"appraisePriceStart\":\"1000\",\"appraisePriceEnd\":\"1500\",\"serverTime\":1765785600,"
            + "\"auctionStartTime\":1765872000,\"auctionEndTime\":1765958400}";

    @Before
    public void answers() {
        signIn();
        backend.answer("/activity/activity/getSession", "[{\"sessionId\":11,\"sessionPrefix\":\"1\",\"startTime\":1765872000,\"endTime\":1765958400}]");
        backend.answer("/activity/activity/getEnrollGoodsCount", "{\"unauditedNum\":1,\"passNum\":2,\"notPassNum\":0}");
        backend.answer("/activity/activity/getEnrollGoodsInfo", "{\"total\":1,\"dataList\":[" + GOODS.replace("\"itemId\"", "\"itemType\":3,\"itemId\"") + "]}");
        backend.answer("/activity/activity/getEnableEnrolmentGoodsInfo", "{\"registered\":2,\"remaining\":8,\"enrollGoodsItemList\":{\"dataList\":[" + GOODS + "]}}");
    }

    /** The session selector opens the session popup and 报名商品 opens the upload route: the click code tested ids the binder never wires. */
    private static void selectorAndSignUpWork(Activity page) throws Exception {
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "清代青花缠枝莲纹碗")));
        View selector = root.findViewById(R.id.view_activity_session);
        assertTrue(waitFor(() -> selector.getVisibility() == View.VISIBLE));
        selector.performClick();
        idle();
        assertTrue("the session popup did not open", root.findViewById(R.id.iv_session_select).isSelected());
        idle();
        root.findViewById(R.id.btn_sign).performClick();
        assertNotNull("报名商品 opened nothing", nextStarted());
    }

    @Test
    public void checkPageSelectorAndSignUp() throws Exception {
        selectorAndSignUpWork(openRoute(PromotionGoodsCheckActivity.class, "/app/promotion_goods_check", "activityId", "21"));
    }

    @Test
    public void check212PageSelectorAndSignUp() throws Exception {
        selectorAndSignUpWork(openRoute(Promotion212GoodsCheckActivity.class, "/auction/checkActivityGoods", "activityId", "21"));
    }

    /** A signed-up goods row on the first tab: 编辑 opens its editor (an auction's upload page); 删除 asks to leave the activity and, confirmed, leaves it. */
    @Test
    public void checkRowEditOpensTheEditorAndDeleteLeavesTheActivity() throws Exception {
        PromotionGoodsCheckActivity page = openRoute(PromotionGoodsCheckActivity.class, "/app/promotion_goods_check", "activityId", "21");
        View tab = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PromotionGoodsCheckChildFragment
                && f.getArguments().getInt("page_type") == 0).findFirst().get().getView();
        assertTrue(waitFor(() -> showsText(tab, "清代青花缠枝莲纹碗")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        rowOf(findText(tab, "清代青花缠枝莲纹碗")).findViewById(R.id.tv_edit).performClick();
        Intent editor = nextStarted();
        assertNotNull("编辑 opened nothing", editor);
        assertEquals(UploadGoodsActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("3001", editor.getStringExtra("upload_goods_item"));
        rowOf(findText(tab, "清代青花缠枝莲纹碗")).findViewById(R.id.tv_delete).performClick();
        assertTrue("删除 asked nothing", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否确定该商品退出活动，退出后若需编辑该商品，请前往商品/拍品列表管理该商品")));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        assertTrue(waitFor(() -> backend.received("/activity/activity/deleteEnrollGoods") != null));
    }

    /** A passed row's 增加库存 dialog refuses zero written as "00" (nothing sent) and sends a real amount. */
    @Test
    public void checkRowAddStockRefusesZeroAndSendsTheAmount() throws Exception {
        backend.answer("/activity/activity/getEnrollGoodsInfo", "{\"total\":1,\"dataList\":[" + GOODS.replace("\"itemId\"", "\"activityStock\":\"5\",\"itemId\"") + "]}");
        PromotionGoodsCheckActivity page = openRoute(PromotionGoodsCheckActivity.class, "/app/promotion_goods_check", "activityId", "21");
        assertTrue(waitFor(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PromotionGoodsCheckChildFragment
                && f.getArguments().getInt("page_type") == 1 && f.getView() != null && showsText(f.getView(), "活动库存：5"))));
        View tab = page.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PromotionGoodsCheckChildFragment
                && f.getArguments().getInt("page_type") == 1).findFirst().get().getView();
        rowOf(findText(tab, "活动库存：5")).findViewById(R.id.tv_activity_stock).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_add_activity_stock) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_add_activity_stock)).setText("00");
        dialog.findViewById(R.id.tv_submit).performClick();
        idle(3);
        assertEquals("添加活动库存数量不能为0", toast());
        assertNull(backend.received("/item/userItem/addStock"));
        ((EditText) dialog.findViewById(R.id.et_add_activity_stock)).setText("3");
        dialog.findViewById(R.id.tv_submit).performClick();
        assertTrue(waitFor(() -> backend.received("/item/userItem/addStock") != null));
        assertEquals("3", backend.received("/item/userItem/addStock").getAsJsonObject().get("stock").getAsString());
    }

    /** The select list shows its rows (its adapter sat on a second list that had no layout manager) and a tap selects one. */
    @Test
    public void selectListShowsGoodsAndTapSelects() throws Exception {
        Activity page = openRoute(PromotionGoodsSelectActivity.class, "/app/promotion_goods_select");
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "清代青花缠枝莲纹碗")));
        assertTrue(showsText(root, "剩余可报名数："));
        View row = rowOf(findText(root, "清代青花缠枝莲纹碗"));
        row.findViewById(R.id.view_item).performClick();
        assertTrue(((CheckBox) row.findViewById(R.id.cb_select)).isChecked());
        assertTrue(showsText(root, "提交(1)"));
    }

    @Test
    public void select212ListShowsGoodsAndTapSelects() throws Exception {
        ApplyActivity apply = new ApplyActivity();
        apply.setActivityId(21L);
        apply.setSessionType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Promotion212GoodsSelectActivity.class);
        intent.putExtra(Promotion212GoodsSelectActivity.UPLOAD_GOODS_APPLY_ACTIVITY, apply);
        Activity page = Robolectric.buildActivity(Promotion212GoodsSelectActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "清代青花缠枝莲纹碗")));
        assertTrue(showsText(root, "¥1000 ~ 1500"));
        View row = rowOf(findText(root, "清代青花缠枝莲纹碗"));
        row.findViewById(R.id.view_item).performClick();
        assertTrue(((CheckBox) row.findViewById(R.id.cb_select)).isChecked());
        assertTrue(showsText(root, "立即报名活动(1)"));
        assertEquals(View.GONE, row.findViewById(R.id.tv_edit).getVisibility());
    }
}
