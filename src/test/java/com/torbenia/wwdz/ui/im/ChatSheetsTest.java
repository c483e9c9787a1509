package com.torbenia.wwdz.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.im.activity.ChatServiceActivity;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat sheets: the adviser chat (/ext/conversationService, title bar over the chat room; 关闭 closes it), the
 * chat's order picker (SelectOrderDialog: its tabs switch the pages, 关闭 closes it) and the service rating sheet
 * (SendRateDialog: 未解决 is selected on a tap; 提交评价 sends the rating) and the coupon sheet (CreateCouponDialog: the
 * pre-check's minimum fills 使用门槛).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSheetsTest extends AppTestBase {
    @Test
    public void closeTextClosesTheSheet() throws Exception {
        signInIm("buyer1");
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChatServiceActivity.BUNDLE_KEY, new ChatInfo("adviser1"));
        ChatServiceActivity activity = Robolectric.buildActivity(ChatServiceActivity.class, new Intent().putExtras(bundle)).setup().get();
        idle(5);
        // The room names the adviser (setServiceTitle); 专属顾问 until it has.
        assertTrue(((TextView) activity.findViewById(R.id.tv_exclusive_service_title)).getText().length() > 0);
        assertTrue(activity.findViewById(R.id.chat_layout) != null);
        activity.findViewById(R.id.tv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orderPickerTabsSwitchPagesAndCloseCloses() throws Exception {
        signInIm("seller1");
        backend.answer("/im/order/getOrderList", "{\"showTab\":true}");
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.torbenia.wwdz.ui.im.dialog.SelectOrderDialog dialog = com.torbenia.wwdz.ui.im.dialog.SelectOrderDialog.newInstance();
        dialog.show(page);
        androidx.viewpager.widget.ViewPager[] pager = new androidx.viewpager.widget.ViewPager[1];
        assertTrue(waitFor(() -> dialog.getDialog() != null
                && (pager[0] = dialog.getDialog().findViewById(R.id.order_list_pager)).getAdapter() != null));
        android.view.View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(root.findViewById(R.id.ll_seller_title).getVisibility() == android.view.View.VISIBLE);
        root.findViewById(R.id.tv_mine_buy).performClick();
        idle();
        assertTrue(pager[0].getCurrentItem() == 1);
        root.findViewById(R.id.tv_close).performClick();
        idle(3);
        assertTrue(!dialog.isAdded());
    }

    /** After a cancelled search the order picker goes on paging its full list from the page where it stopped. */
    @Test
    public void orderPickerPagesTheFullListOnAfterACancelledSearch() throws Exception {
        signInIm("seller1");
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.torbenia.wwdz.ui.im.dialog.SelectOrderDialog dialog = com.torbenia.wwdz.ui.im.dialog.SelectOrderDialog.newInstance();
        dialog.show(page);
        com.torbenia.wwdz.ui.im.fragment.OrderListFragment[] orders = new com.torbenia.wwdz.ui.im.fragment.OrderListFragment[1];
        assertTrue(waitFor(() -> {
            for (androidx.fragment.app.Fragment f : dialog.getChildFragmentManager().getFragments()) {
                if (f instanceof com.torbenia.wwdz.ui.im.fragment.OrderListFragment && f.getView() != null) {
                    orders[0] = (com.torbenia.wwdz.ui.im.fragment.OrderListFragment) f;
                }
            }
            return orders[0] != null && backend.received("/im/order/getOrderList") != null;
        }));
        idle(3);
        for (int i = 0; i < 3; i++) {
            orders[0].onMoreShow();
            idle(3);
        }
        int before = sentOrderPage();
        android.widget.EditText search = orders[0].getView().findViewById(R.id.cetSearch);
        search.performClick();
        search.setText("玉");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> "玉".equals(backend.received("/im/order/getOrderList").getAsJsonObject().get("keyword").getAsString())));
        orders[0].getView().findViewById(R.id.tvCancel).performClick();
        idle();
        orders[0].onMoreShow();
        assertTrue(waitFor(() -> "".equals(backend.received("/im/order/getOrderList").getAsJsonObject().get("keyword").getAsString())));
        assertEquals(before + 1, sentOrderPage());
    }

    private static int sentOrderPage() {
        return backend.received("/im/order/getOrderList").getAsJsonObject().get("pageIndex").getAsInt();
    }

    /** The coupon sheet's pre-check fills 使用门槛 with its minimum (cents to 元), also when it answers before the page exists. */
    @Test
    public void couponSheetFillsThresholdFromPreCheck() throws Exception {
        signInIm("seller1");
        backend.answer("/im/coupon/couponPreCheck", "{\"canSendExclusive\":true,\"minQuota\":10000,\"couponTab\":1}");
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.torbenia.wwdz.ui.im.dialog.CreateCouponDialog dialog = com.torbenia.wwdz.ui.im.dialog.CreateCouponDialog.newInstance();
        dialog.show(page);
        assertTrue(waitFor(() -> dialog.getDialog() != null && dialog.getDialog().findViewById(R.id.et_quota) != null
                && "100".equals(((TextView) dialog.getDialog().findViewById(R.id.et_quota)).getText().toString())));
    }

    @Test
    public void rateSheetSendsUnsolvedRating() throws Exception {
        signIn();
        androidx.fragment.app.FragmentActivity page = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.torbenia.wwdz.ui.im.dialog.SendRateDialog dialog = com.torbenia.wwdz.ui.im.dialog.SendRateDialog.newInstance();
        dialog.show(page);
        assertTrue(waitFor(() -> dialog.getDialog() != null));
        android.view.View root = dialog.getDialog().getWindow().getDecorView();
        TextView unsolved = root.findViewById(R.id.tv_unSolve);
        unsolved.performClick();
        idle();
        assertTrue(unsolved.getCurrentTextColor() == android.graphics.Color.parseColor("#CF142B"));
        root.findViewById(R.id.tv_submit_rate).performClick();
        // Five stars are preselected: the rating goes out, marked unsolved.
        assertTrue(waitFor(() -> backend.received("/im/customer/doRate") != null));
        assertEquals(5, backend.received("/im/customer/doRate").getAsJsonObject().get("score").getAsInt());
        assertFalse(backend.received("/im/customer/doRate").getAsJsonObject().get("solved").getAsBoolean());
        // The server takes it (true): 评价成功~ and the sheet closes.
        assertTrue(waitFor(() -> "评价成功~".equals(toast()) && !dialog.isAdded()));
    }
}
