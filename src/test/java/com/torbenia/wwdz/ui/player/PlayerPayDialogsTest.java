package com.torbenia.wwdz.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.DoOfferBaseModel;
import com.torbenia.wwdz.ui.pay.adapter.CombinationPaymentAdapter;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.ui.player.dialog.CreditPayEarnestMoneyDialog;
import com.torbenia.wwdz.ui.player.dialog.DepositRuleDialog;
import com.torbenia.wwdz.ui.player.dialog.PayEarnestMoneyDialog;
import com.torbenia.wwdz.ui.player.dialog.PayEarnestMoneyTipDialog;
import com.torbenia.wwdz.ui.player.dialog.UnSignCreditDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/** Player/pay dialogs and rows (earnest money, credit pay, un-sign, pay way row): their taps and what they show. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPayDialogsTest extends AppTestBase {

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static boolean showing(Dialog d) {
        return d != null && d.isShowing();
    }

    /** Earnest money sheet: the price rows load, and the 保证金规则 row opens the rule tip (mend: the binder wired another id). */
    @Test
    public void earnestMoneyRuleRowOpensTheTip() throws Exception {
        AppCompatActivity host = host();
        PayEarnestMoneyDialog dialog = PayEarnestMoneyDialog.newInstance("1002");
        dialog.show(host);
        View v = dialog.getDialog().findViewById(R.id.rv_pay).getRootView();
        assertTrue(waitFor(() -> showsText(v, "缴纳50元保证金")));
        assertTrue(showsText(v, "推荐"));
        v.findViewById(R.id.ll_refuse_money).performClick();
        idle(3);
        PayEarnestMoneyTipDialog tip = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayEarnestMoneyTipDialog) {
                tip = (PayEarnestMoneyTipDialog) f;
            }
        }
        assertTrue(tip != null);
        View t = tip.getDialog().getWindow().getDecorView();
        assertTrue(showsText(t, "出价前需缴纳保证金，未中拍自动退还"));
        assertTrue(showsText(t, "未中拍的保证金在截拍后自动退还"));
        assertTrue(showsText(t, "我知道了"));
    }

    /** Un-sign credit sheet: 解除授权 calls back and closes (mend: the binder wired another id). */
    @Test
    public void unSignConfirmCallsBack() throws Exception {
        AppCompatActivity host = host();
        AtomicBoolean confirmed = new AtomicBoolean();
        UnSignCreditDialog dialog = UnSignCreditDialog.newInstance().setCallback(() -> confirmed.set(true));
        dialog.show(host);
        idle(3);
        TextView confirm = dialog.getDialog().findViewById(R.id.tv_confirm_un_sign_credit);
        assertEquals("解除授权", confirm.getText().toString());
        confirm.performClick();
        idle(3);
        assertTrue(confirmed.get());
        assertFalse(showing(dialog.getDialog()));
    }

    /** Credit pay sheet (state 8): the tip icon opens the rule dialog and the close icon closes (mend: the cases tested other ids). */
    @Test
    public void creditPayTipAndClose() throws Exception {
        AppCompatActivity host = host();
        DoOfferBaseModel offer = new Gson().fromJson("{\"state\":8,\"uaranteePriceStr\":\"500\",\"selfPayReasonText\":\"芝麻信用分不足\","
                + "\"showWindowText\":\"信用免保证金说明\"}", DoOfferBaseModel.class);
        CreditPayEarnestMoneyDialog dialog = CreditPayEarnestMoneyDialog.newInstance(offer, "1001");
        dialog.show(host);
        idle(3);
        Dialog d = dialog.getDialog();
        assertEquals("500", ((TextView) d.findViewById(R.id.tv_need_money)).getText().toString());
        assertEquals("自行支付", ((TextView) d.findViewById(R.id.tv_operate_right)).getText().toString());
        assertTrue(d.findViewById(R.id.iv_credit_tip).isShown());
        d.findViewById(R.id.iv_credit_tip).performClick();
        idle(3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DepositRuleDialog);
        ShadowDialog.getLatestDialog().dismiss();
        d.findViewById(R.id.iv_close_dialog).performClick();
        idle(3);
        assertFalse(showing(dialog.getDialog()));
    }

    /** Combined payment row (item_payway_base): name, promotion, recommend tag; a tap toggles the selection. */
    @Test
    public void combinedPayWayRow() {
        AppCompatActivity host = host();
        CombinationPaymentAdapter adapter = new CombinationPaymentAdapter(host, null);
        PayWayModel model = new Gson().fromJson("{\"payMethod\":4,\"payWay\":\"支付宝\",\"explain\":\"\",\"promotionDesc\":\"立减1元\","
                + "\"recommend\":true,\"selected\":false}", PayWayModel.class);
        FrameLayout parent = new FrameLayout(host);
        BaseViewHolder holder = adapter.OnCreateViewHolder(parent, 0);
        parent.addView(holder.itemView);
        holder.setData(model);
        View row = holder.itemView;
        assertEquals("支付宝", ((TextView) row.findViewById(R.id.tv_pay_way)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_tip).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_recommend).getVisibility());
        row.findViewById(R.id.root_layout).performClick();
        assertTrue(model.isSelected());
    }
}
