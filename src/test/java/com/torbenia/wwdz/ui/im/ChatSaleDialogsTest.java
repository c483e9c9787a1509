package com.torbenia.wwdz.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.IMSaleBargainView;
import com.torbenia.wwdz.dialog.IMSaleBuyDialog;
import com.torbenia.wwdz.ui.bigFont.BigFontSettingActivity;
import com.torbenia.wwdz.ui.im.dialog.CouponGuideTipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat sale sheets: the quantity picker (layout_goodsnumber_view) in the buy sheet and the bargain view shows
 * the count between "－" and "＋", and "＋" raises it and the totals; the coupon guide sheet lists its groups as
 * title rows and phrase rows (item_coupon_guide), the first phrase ticked, and a tap on another phrase moves the tick.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSaleDialogsTest extends AppTestBase {
    @Test
    public void buySheetPickerShowsTheCountAndPlusRaisesTheTotal() throws Exception {
        signIn();
        backend.answer("/order/order/preview", "{\"stock\":5,\"freight\":\"12\"}");
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        IMSaleBuyDialog dialog = IMSaleBuyDialog.newInstance().setItemId("i1").setItemTitle("和田玉籽料平安扣")
                .setItemPrice("880").setItemImage("https://img/a.png");
        dialog.showBuyDialog(activity);
        waitFor(() -> dialog.getDialog() != null && dialog.getDialog().findViewById(R.id.goods_num_view) != null);
        View picker = dialog.getDialog().findViewById(R.id.goods_num_view);
        assertNotNull("the buy sheet shows no quantity picker", picker);
        View root = picker.getRootView();
        waitFor(() -> texts(root).contains("¥892.00"));
        EditText num = picker.findViewById(R.id.et_num);
        TextView add = picker.findViewById(R.id.tv_add);
        TextView sub = picker.findViewById(R.id.tv_sub);
        assertEquals("1", num.getText().toString());
        assertEquals("＋", add.getText().toString());
        assertEquals("－", sub.getText().toString());
        assertTrue("the picker is not drawn on one line", sub.getVisibility() == View.VISIBLE
                && add.getVisibility() == View.VISIBLE && num.getWidth() > 0 && sub.getTop() == add.getTop());
        assertTrue("－ is not left of the count and ＋ not right of it",
                sub.getRight() <= num.getLeft() && num.getRight() <= add.getLeft());
        System.out.println("buy sheet: " + texts(root));

        add.performClick();
        assertTrue("＋ does not raise the count", waitFor(() -> "2".equals(num.getText().toString())));
        assertTrue("the total does not follow the count", waitFor(() -> texts(root).contains("¥1772.00")));
        assertTrue(texts(root).contains("¥1760.00"));
        System.out.println("after ＋: " + texts(root));
        Thread.sleep(600);
        sub.performClick();
        assertTrue("－ does not lower the count", waitFor(() -> "1".equals(num.getText().toString())));
    }

    @Test
    public void bargainViewPickerRaisesTheBidTotal() throws Exception {
        signIn();
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        IMSaleBargainView view = new IMSaleBargainView(activity, null);
        activity.setContentView(view);
        view.setData("i1", "s1", "t1", "880", "1", false);
        idle();
        EditText num = view.findViewById(R.id.et_num);
        assertEquals("1", num.getText().toString());
        ((EditText) view.findViewById(R.id.et_price_input)).setText("800");
        idle();
        assertTrue(texts(view).contains("¥800.00"));
        view.findViewById(R.id.tv_add).performClick();
        idle();
        assertEquals("2", num.getText().toString());
        assertTrue("the bid total does not follow the count", texts(view).contains("¥1600.00"));
        System.out.println("bargain view: " + texts(view));
    }

    @Test
    public void couponGuideListsTitlesAndPhrasesAndATapMovesTheTick() throws Exception {
        signIn();
        backend.answer("/im/coupon/getCouponGuide", "{\"title\":\"优惠券使用引导\",\"guideDetailList\":["
                + "{\"detailTitle\":\"催付话术\",\"detailContentList\":[\"送您一张店铺券，今天下单更划算\",\"券快过期啦\"]},"
                + "{\"detailTitle\":\"售后话术\",\"detailContentList\":[\"有问题随时找我\"]}]}");
        BigFontSettingActivity activity = open(BigFontSettingActivity.class);
        CouponGuideTipsDialog dialog = CouponGuideTipsDialog.newInstance().setCouponId("c1");
        dialog.show(activity);
        waitFor(() -> dialog.getDialog() != null && dialog.getDialog().findViewById(R.id.rv_guide_list) != null
                && ((RecyclerView) dialog.getDialog().findViewById(R.id.rv_guide_list)).getChildCount() > 2);
        RecyclerView list = dialog.getDialog().findViewById(R.id.rv_guide_list);
        // Two groups give 5 rows (title, 2 phrases, title, 1 phrase); the sheet's height shows the first 4 or more.
        assertEquals(5, list.getAdapter().getItemCount());
        View root = list.getRootView();
        // texts() also lists the empty text views of the rows' hidden halves and the checkboxes: squeeze them out.
        String shown = texts(root).replaceAll("\\|+", "|");
        System.out.println("coupon guide: " + shown);
        assertTrue(shown.startsWith("优惠券使用引导|催付话术|送您一张店铺券，今天下单更划算|券快过期啦|售后话术|"));

        // A title row shows only its title; a phrase row shows a checkbox and the phrase.
        View title = list.getChildAt(0);
        assertEquals(View.VISIBLE, title.findViewById(R.id.rl_title_layout).getVisibility());
        assertEquals(View.GONE, title.findViewById(R.id.ll_item_layout).getVisibility());
        View first = list.getChildAt(1);
        View second = list.getChildAt(2);
        assertEquals(View.GONE, first.findViewById(R.id.rl_title_layout).getVisibility());
        assertTrue(((CheckBox) first.findViewById(R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) second.findViewById(R.id.checkbox)).isChecked());
        CheckBox box = second.findViewById(R.id.checkbox);
        TextView phrase = second.findViewById(R.id.tv_item_content);
        assertTrue("the checkbox is not left of the phrase", box.getRight() <= phrase.getLeft() && box.getWidth() > 0);

        second.findViewById(R.id.ll_item_layout).performClick();
        idle(2);
        RecyclerView after = dialog.getDialog().findViewById(R.id.rv_guide_list);
        assertFalse(((CheckBox) after.getChildAt(1).findViewById(R.id.checkbox)).isChecked());
        assertTrue("a tap on a phrase does not tick it", ((CheckBox) after.getChildAt(2).findViewById(R.id.checkbox)).isChecked());
    }
}
