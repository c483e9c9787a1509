package com.torbenia.wwdz.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.dialog.SalesReasonDialog;
import com.torbenia.wwdz.ui.order.dialog.SalesReasonTipDialog;
import com.torbenia.wwdz.ui.order.model.SalesReson;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The after-sale reason sheet (SalesReasonDialog with SalesReasonNewAdapter rows) and its tip (SalesReasonTipDialog):
 * a tapped reason is handed back, the tip icon asks for the tip, the tip's "我知道了" closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesReasonDialogsTest extends AppTestBase {
    private final SalesReson.Reson[] chosen = new SalesReson.Reson[1];
    private final int[] cancels = new int[1];

    private static SalesReson.Reson reason(int code, String text) {
        SalesReson.Reson r = new SalesReson.Reson();
        r.setCode(code);
        r.setAfterSaleReason(text);
        return r;
    }

    private SalesReasonDialog showSheet(AppCompatActivity host) throws Exception {
        ArrayList<SalesReson.Reson> reasons = new ArrayList<>();
        reasons.add(reason(1, "不想要了"));
        SalesReson.Reson broken = reason(2, "商品破损");
        broken.setScoreTips("需上传凭证");
        reasons.add(broken);
        SalesReasonDialog sheet = new SalesReasonDialog();
        sheet.setOnSaleReasonsListener(new SalesReasonDialog.OnSaleReasonsListener() {
            @Override
            public void onReasonSelected(SalesReson.Reson r) {
                chosen[0] = r;
            }

            @Override
            public void onCancelClick() {
                cancels[0]++;
            }
        });
        sheet.setData(reasons, "请选择售后原因", true);
        sheet.show(host);
        idle(3);
        return sheet;
    }

    @Test
    public void tappedReasonIsHandedBack() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SalesReasonDialog sheet = showSheet(host);
        View root = sheet.getDialog().getWindow().getDecorView();
        assertTrue(showsText(root, "退款原因"));
        assertTrue(showsText(root, "请选择售后原因"));
        assertTrue(showsText(root, "需上传凭证"));
        rowOf(findText(root, "商品破损")).findViewById(R.id.radio_button).performClick();
        idle(2);
        assertEquals("商品破损", chosen[0] == null ? null : chosen[0].getAfterSaleReason());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void tipIconAsksForTheTip() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SalesReasonDialog sheet = showSheet(host);
        View tip = sheet.getDialog().findViewById(R.id.ivTip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        idle(2);
        assertEquals(1, cancels[0]);
    }

    @Test
    public void tipClosesOnKnow() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SalesReasonTipDialog tip = SalesReasonTipDialog.newInstance("售后说明", "请如实选择售后原因");
        host.getFragmentManager().beginTransaction().add(tip, "SalesReasonTipDialog").commitNow();
        idle(2);
        View root = tip.getDialog().getWindow().getDecorView();
        assertTrue(showsText(root, "售后说明"));
        assertTrue(showsText(root, "请如实选择售后原因"));
        assertTrue(clickText(root, "我知道了"));
        idle(2);
        assertFalse(tip.isAdded());
    }
}
