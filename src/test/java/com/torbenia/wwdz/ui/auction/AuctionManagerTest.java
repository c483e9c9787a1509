package com.torbenia.wwdz.ui.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.activity.AuctionManagerActivity;
import com.torbenia.wwdz.ui.auction.activity.UploadGoodsActivity;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.draft.DraftSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The seller's auction manager: its failed auctions, its drafts and its draft box preferences. */
@RunWith(RobolectricTestRunner.class)
public class AuctionManagerTest extends AppTestBase {
    /** Job "delete a failed auction": 删除 on a row of the 流拍 tab, confirmed, deletes the auction (/delete/auction/item) and drops its row. */
    @Test
    public void failedAuctionIsDeletedFromItsTab() throws Exception {
        signIn("seller1");
        AuctionManagerActivity page = openRoute(AuctionManagerActivity.class, "/app/auction/list", "type", "2");
        View root = page.getWindow().getDecorView();
        waitFor(() -> findText(root, "民国铜手炉") != null && findText(root, "民国铜手炉").isShown());
        View row = rowOf(findText(root, "民国铜手炉"));
        assertTrue(showsText(row, "删除"));
        row.findViewById(R.id.ll_on_sale_set_stick).performClick();
        idle(2);
        assertTrue("删除 asks no confirmation", clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        waitFor(() -> findText(root, "民国铜手炉") == null || !findText(root, "民国铜手炉").isShown());
        assertEquals("itemId=1012", backend.query("/delete/auction/item"));
        assertFalse(findText(root, "民国铜手炉") != null && findText(root, "民国铜手炉").isShown());
        assertEquals("删除成功", toast());
    }

    /** Job "delete a draft": 删除 on a row of the 草稿箱 tab, confirmed, deletes the draft (/draft/delete/ + its id) and drops its row. */
    @Test
    public void draftIsDeletedFromItsTab() throws Exception {
        signIn("seller1");
        AuctionManagerActivity page = openRoute(AuctionManagerActivity.class, "/app/auction/list", "type", "3");
        View root = page.getWindow().getDecorView();
        waitFor(() -> findText(root, "清代粉彩花卉盘") != null && findText(root, "清代粉彩花卉盘").isShown());
        View row = rowOf(findText(root, "清代粉彩花卉盘"));
        row.findViewById(R.id.ll_on_sale_set_stick).performClick();
        idle(2);
        assertTrue("删除 asks no confirmation", clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        waitFor(() -> findText(root, "清代粉彩花卉盘") == null || !findText(root, "清代粉彩花卉盘").isShown());
        assertFalse(findText(root, "清代粉彩花卉盘") != null && findText(root, "清代粉彩花卉盘").isShown());
        assertEquals("删除成功", toast());
    }

    /** Job "edit a draft": from the 流拍 tab the user opens 草稿箱 and taps 编辑上架: the editor opens with the draft (/draft/detail//4001). */
    @Test
    public void draftEditOpensTheEditorWithTheDraft() throws Exception {
        signIn("seller1");
        AuctionManagerActivity page = openRoute(AuctionManagerActivity.class, "/app/auction/list", "type", "2");
        View root = page.getWindow().getDecorView();
        // The tab's view (the TabLayout's TabView around its title) takes the tap.
        assertTrue(((View) findText(root, "草稿箱").getParent()).performClick());
        waitFor(() -> findText(root, "清代粉彩花卉盘") != null && findText(root, "清代粉彩花卉盘").isShown());
        assertTrue(clickText(rowOf(findText(root, "清代粉彩花卉盘")), "编辑上架"));
        UploadGoodsActivity editor = startNext(UploadGoodsActivity.class);
        assertEquals("清代粉彩花卉盘", ((TextView) editor.findViewById(R.id.et_title)).getText().toString());
        assertEquals("清代粉彩花卉纹盘 品相完好", ((TextView) editor.findViewById(R.id.et_content)).getText().toString());
        assertEquals("4001", ((ItemVO) editor.getIntent().getSerializableExtra("upload_goods_data")).getDraftId());
    }

    /** Job "draft box preferences": 保存 sends both switches (/save/draft/setting) and, saved, closes the page. */
    @Test
    public void draftPreferencesAreSavedAndThePageCloses() throws Exception {
        signIn("token-seller1", "{\"userId\":\"seller1\",\"shopId\":\"S1\",\"unick\":\"seller1\"}");
        DraftSettingActivity page = open(DraftSettingActivity.class);
        page.findViewById(R.id.cb_one_key_publish).performClick();
        page.findViewById(R.id.tv_save_draft_setting).performClick();
        waitFor(page::isFinishing);
        assertTrue("the page stays open", page.isFinishing());
        assertEquals("保存成功", toast());
        JsonElement sent = backend.received("/save/draft/setting").getAsJsonObject().get("shopStatusReq");
        assertTrue(sent.toString(), sent.toString().contains("\"function\":2,\"status\":1")
                || sent.toString().contains("\"status\":1,\"function\":2"));
    }
}
