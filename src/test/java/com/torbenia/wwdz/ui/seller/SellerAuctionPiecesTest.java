package com.torbenia.wwdz.ui.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.dialog.OpenMessageNoticeDialog;
import com.torbenia.wwdz.ui.auction.model.ApplyActivity;
import com.torbenia.wwdz.ui.auction.model.ShopVo;
import com.torbenia.wwdz.ui.auction.view.AppraisalDataView;
import com.torbenia.wwdz.ui.auction.view.AuctionMarketingReductionLabelView;
import com.torbenia.wwdz.ui.auction.view.EarnestMoneyTipView;
import com.torbenia.wwdz.ui.auction.view.GoShopFollowView;
import com.torbenia.wwdz.ui.auction.view.RelaeseGoodSelectActivityDialog;
import com.torbenia.wwdz.ui.seller.dialog.SellerCenterGuideDialog;
import com.torbenia.wwdz.ui.seller.dialog.SellerCenterTaskDialog;
import com.torbenia.wwdz.ui.seller.dialog.SellerStallOnLineDialog;
import com.torbenia.wwdz.ui.seller.dialog.SmallBCollectionShelGuideDialog;
import com.torbenia.wwdz.ui.seller.model.SellerCenterTaskModel;
import com.torbenia.wwdz.ui.seller.model.SellerStallDataBean;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Seller-centre dialogs (small-B task, stall online, collection-shelf guide, seller-centre guide) and auction pieces
 * (shop follow header, earnest money tip, message notice dialog, appraisal data, dead-code dialogs and rows) that no
 * start run reaches with the served data: each shown or inflated, its texts and visibilities checked.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerAuctionPiecesTest extends AppTestBase {

    private static AppCompatActivity host() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        idle();
        return host;
    }

    @Test
    public void sellerDialogsShowTheirData() throws Exception {
        AppCompatActivity host = host();
        SellerCenterTaskModel task = GsonUtil.getGson().fromJson("{\"title\":\"新手任务\",\"subTitle\":\"完成任务领取流量奖励\","
                + "\"buttonText\":\"去完成\",\"taskList\":[{\"title\":\"发布首件藏品\"}]}", SellerCenterTaskModel.class);
        SellerCenterTaskDialog taskDialog = SellerCenterTaskDialog.getInstance(task);
        taskDialog.show(host);
        idle(3);
        View v = taskDialog.getView();
        assertTrue(texts(v), texts(v).startsWith("新手任务|完成任务领取流量奖励|"));
        assertEquals(View.GONE, v.findViewById(R.id.iv_icon).getVisibility());
        assertEquals("去完成", ((TextView) v.findViewById(R.id.tv_btn)).getText().toString());

        SellerStallDataBean.StallDialogBean bean = GsonUtil.getGson().fromJson("{\"title\":\"摊位已上线\",\"titleDesc\":\"买家可在摊位找到你\","
                + "\"replyText\":\"回复率\",\"replyRate\":\"98#%\",\"replyDesc\":\"近7天回复买家咨询\",\"buttonText\":\"分享摊位\"}",
                SellerStallDataBean.StallDialogBean.class);
        SellerStallOnLineDialog stall = SellerStallOnLineDialog.newInstance().setStallDialogBean(bean);
        stall.show(host);
        idle(3);
        assertEquals("摊位已上线|买家可在摊位找到你|回复率98%|近7天回复买家咨询|分享摊位|", texts(stall.getView()));
        stall.getView().findViewById(R.id.tv_dialog_close).performClick();
        idle(3);
        assertFalse(stall.isShowing());

        boolean[] tapped = new boolean[1];
        SmallBCollectionShelGuideDialog guide = SmallBCollectionShelGuideDialog.newInstance().setMargin(0, 300)
                .setClickListener(view -> tapped[0] = true);
        guide.show(host);
        idle(3);
        View content = guide.getView().findViewById(R.id.iv_content);
        assertEquals(300, ((ViewGroup.MarginLayoutParams) content.getLayoutParams()).topMargin);
        assertTrue(showsText(guide.getView(), "我知道了"));
        guide.getView().findViewById(R.id.cl_container).performClick();
        idle(3);
        assertTrue(tapped[0]);
        assertFalse(guide.isShowing());

        // Nothing in the app creates this guide (dead code): shown here to check its layout.
        SellerCenterGuideDialog centreGuide = new SellerCenterGuideDialog(120f);
        centreGuide.show(host);
        idle(3);
        View g = centreGuide.getView();
        assertEquals(120, ((ViewGroup.MarginLayoutParams) g.findViewById(R.id.guide_line).getLayoutParams()).topMargin);
        assertEquals("跳过|下一步(1/3)|", texts(g));
        g.findViewById(R.id.tv_next).performClick();
        assertTrue(showsText(g, "下一步(2/3)"));
    }

    @Test
    public void sellerCentreGuideCoversTheScreenInPortrait() throws Exception {
        SellerCenterGuideDialog guide = new SellerCenterGuideDialog(120f);
        guide.show(host());
        idle(3);
        WindowManager.LayoutParams size = guide.getDialog().getWindow().getAttributes();
        assertTrue(ViewUtil.getScreenWidth() < ViewUtil.getScreenHeight());
        assertEquals(ViewUtil.getScreenWidth(), size.width);
        assertEquals(ViewUtil.getScreenHeight(), size.height);
    }

    @Test
    public void auctionPiecesShowTheirData() throws Exception {
        AppCompatActivity host = host();
        GoShopFollowView shop = new GoShopFollowView(host);
        host.setContentView(shop);
        shop.bind(GsonUtil.getGson().fromJson("{\"shopId\":\"s1\",\"name\":\"老张古玩\",\"followers\":12,\"guaranteeStr\":\"¥2000\","
                + "\"isAuthentication\":1,\"authenticationType\":1}", ShopVo.class), 0);
        idle();
        assertEquals("+  关注|老张古玩|关注数：12|质保金：¥2000|", texts(shop));

        EarnestMoneyTipView tip = EarnestMoneyTipView.showDialog(host, 3, "本场出价需支付保证金", "");
        idle(3);
        assertEquals("本场出价需支付保证金|我知道了|", texts(tip.getView()));
        tip.dismiss();
        idle(3);
        EarnestMoneyTipView pay = EarnestMoneyTipView.showDialog(host, 2, "本场出价需支付保证金", "");
        idle(3);
        assertEquals("本场出价需支付保证金|取消|支付保证金|", texts(pay.getView()));
        pay.dismiss();
        idle(3);

        OpenMessageNoticeDialog notice = new OpenMessageNoticeDialog();
        host.getFragmentManager().beginTransaction().add(notice, "notice").commitAllowingStateLoss();
        idle(3);
        View n = notice.getDialog().getWindow().getDecorView();
        assertTrue(texts(n), texts(n).contains("开启消息通知|第一时间掌握\n订单状态、会员福利、精彩活动|立即开启|"));
        n.findViewById(R.id.iv_dismiss).performClick();
        idle(3);
        assertFalse(notice.isAdded());

        // The appraisal data strip (both styles): hidden until data comes.
        AppraisalDataView data = new AppraisalDataView(host, null);
        assertEquals(View.GONE, data.getVisibility());
        assertNotNull(data.findViewById(R.id.display_text));
        View style1 = LayoutInflater.from(host).inflate(R.layout.layout_appraisal_data, new FrameLayout(host), false);
        assertTrue(style1.findViewById(R.id.iv_icon).getLayoutParams().height > 0);
        assertTrue(style1.findViewById(R.id.display_text) instanceof TextView);
    }

    /** The release-goods activity picker: the tapped activity reaches the listener on confirm. */
    @Test
    public void selectActivityDialogDeliversTheChoice() throws Exception {
        AppCompatActivity host = host();
        java.util.ArrayList<ApplyActivity> list = new java.util.ArrayList<>();
        for (String name : new String[]{"春季专场", "新人专场"}) {
            ApplyActivity activity = new ApplyActivity();
            activity.name = name;
            list.add(activity);
        }
        Bundle args = new Bundle();
        args.putSerializable("activity_list_can_select", list);
        RelaeseGoodSelectActivityDialog dialog = new RelaeseGoodSelectActivityDialog();
        dialog.setArguments(args);
        ApplyActivity[] chosen = new ApplyActivity[1];
        dialog.setListener((all, selected) -> chosen[0] = selected);
        host.getFragmentManager().beginTransaction().add(dialog, "activity").commitAllowingStateLoss();
        idle(3);
        View d = dialog.getDialog().getWindow().getDecorView();
        rowOf(findText(d, "新人专场")).performClick();
        d.findViewById(R.id.tv_confirm).performClick();
        idle(3);
        assertEquals("新人专场", chosen[0].name);
        assertFalse(dialog.isAdded());
    }

    /** Layouts whose classes nothing in the app creates (dead code): each inflates with the view classes its code reads. */
    @Test
    public void deadCodeLayoutsInflate() throws Exception {
        AppCompatActivity host = host();
        LayoutInflater inflater = LayoutInflater.from(host);
        FrameLayout parent = new FrameLayout(host);
        int[] layouts = {R.layout.dialog_release_good_classify, R.layout.dialog_select_activity, R.layout.dialog_shop_category_check,
                R.layout.item_select_activity, R.layout.layout_relaese_good_classify, R.layout.auction_group_send_goods};
        int[][] ids = {{R.id.tips_tv, R.id.scroll_classify_one, R.id.scroll_classify_two}, {R.id.img_close, R.id.rv_activity, R.id.tv_confirm},
                {R.id.img_close, R.id.text_msg, R.id.btn_confirm}, {R.id.tv_activity_name, R.id.tv_activity_desc, R.id.img_activity_select_status},
                {R.id.flowlayout_labels, R.id.layout_labels, R.id.tv_good_classify_type},
                {R.id.iv_shop_goods_image, R.id.tv_shop_goods_title, R.id.iv_select, R.id.share, R.id.time_txt, R.id.rl_shop_goods}};
        for (int i = 0; i < layouts.length; i++) {
            View v = inflater.inflate(layouts[i], parent, false);
            for (int id : ids[i]) {
                assertNotNull(host.getResources().getResourceEntryName(id), v.findViewById(id));
            }
        }
        View row = inflater.inflate(R.layout.auction_group_send_goods, parent, false);
        assertTrue(row.findViewById(R.id.share) instanceof TextView && row.findViewById(R.id.time_txt) instanceof TextView);
        AuctionMarketingReductionLabelView label = new AuctionMarketingReductionLabelView(host, null);
        label.setText("立减");
        assertEquals("立|减|", texts(label));
    }
}
