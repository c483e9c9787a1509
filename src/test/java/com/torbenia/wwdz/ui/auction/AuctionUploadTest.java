package com.torbenia.wwdz.ui.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.activity.AuctionSettingActivity;
import com.torbenia.wwdz.ui.auction.activity.EarnestMoneyPayActivity;
import com.torbenia.wwdz.ui.auction.activity.UploadGoodsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job "upload an auction item": the auction manager's 上传拍品 (UploadGoodsActivity.toEarnestMoneyPay(null, 0)) opens
 * the upload page; with a name, a description, three album photos and a category picked in the category sheet,
 * 下一步 uploads the photos and opens the auction setting page with the item. With a price, a range and an end time,
 * 发布 sends the release and opens the seller's deposit page for the new item; 保存草稿 sends what was entered.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionUploadTest extends AppTestBase {
    @Test
    public void uploadedItemGoesToTheSettingPageAndIntoTheDraft() throws Exception {
        signIn("seller1");
        UploadGoodsActivity.toEarnestMoneyPay(null, 0);
        UploadGoodsActivity upload = startNext(UploadGoodsActivity.class);
        ((EditText) upload.findViewById(R.id.et_title)).setText("青花缠枝莲纹碗");
        ((EditText) upload.findViewById(R.id.et_content)).setText("清中期 口径12cm");
        ArrayList<LocalMedia> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File picture = new File(upload.getCacheDir(), "bowl" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(("bowl " + i).getBytes("UTF-8"));
            }
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getAbsolutePath());
            media.setCompressPath(picture.getAbsolutePath());
            photos.add(media);
        }
        upload.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));

        // The category: once the shop's authentication is known the row opens the two-level sheet.
        TextView category = upload.findViewById(R.id.tv_good_classify_type);
        assertTrue(waitFor(() -> category.hasOnClickListeners()));
        category.performClick();
        assertTrue(waitFor(() -> upload.getFragmentManager().findFragmentByTag("GoodsClassifyDialog") != null));
        View sheet = ((DialogFragment) upload.getFragmentManager().findFragmentByTag("GoodsClassifyDialog")).getDialog().getWindow().getDecorView();
        ((View) findText(sheet, "瓷器").getParent()).performClick();
        assertTrue(clickText(sheet, "青花瓷"));
        assertTrue(waitFor(() -> "瓷器-青花瓷".contentEquals(category.getText())));

        upload.findViewById(R.id.tv_next).performClick();
        AuctionSettingActivity setting = startNext(AuctionSettingActivity.class);
        idle(3);
        ((EditText) setting.findViewById(R.id.et_starting_price)).setText("300");
        ((EditText) setting.findViewById(R.id.et_increase_range)).setText("10");
        setting.findViewById(R.id.tv_date_time).performClick();
        assertTrue(waitFor(() -> setting.getFragmentManager().findFragmentByTag("AuctionDateDialog") != null));
        View times = ((DialogFragment) setting.getFragmentManager().findFragmentByTag("AuctionDateDialog")).getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> clickText(times, "3小时")));
        assertEquals("3小时", ((TextView) setting.findViewById(R.id.tv_date_time)).getText().toString());

        // 发布: the release goes out as one encrypted message; the served answer asks for the seller's deposit.
        setting.findViewById(R.id.tv_release).performClick();
        assertTrue(waitFor(() -> backend.received("/auction/release") != null));
        assertTrue(backend.received("/auction/release").getAsJsonObject().get("message").getAsString().length() > 0);
        EarnestMoneyPayActivity pay = startNext(EarnestMoneyPayActivity.class);
        assertTrue(waitFor(() -> "青花缠枝莲纹碗".contentEquals(((TextView) pay.findViewById(R.id.tv_pay_title)).getText())));

        setting.findViewById(R.id.tv_right_title).performClick();
        assertTrue(waitFor(() -> backend.received("/save/draft") != null));
        JsonObject sent = backend.received("/save/draft").getAsJsonObject();
        assertEquals("青花缠枝莲纹碗", sent.get("title").getAsString());
        assertEquals("清中期 口径12cm", sent.get("description").getAsString());
        assertEquals(3, sent.getAsJsonArray("detailImages").size());
        assertTrue(sent.getAsJsonArray("detailImages").get(2).getAsString().endsWith("/upload/bowl2.png"));
        assertEquals("1011", sent.get("cid").getAsString());
        assertEquals("[101,1011]", sent.getAsJsonArray("cids").toString());
        assertEquals(30000.0, sent.get("startPrice").getAsDouble(), 0.001);
    }
}
