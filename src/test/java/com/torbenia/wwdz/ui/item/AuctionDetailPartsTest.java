package com.torbenia.wwdz.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionDetailPriceRecordDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionDetailServiceDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionRulesDialog;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionDetailMindImageListView;
import com.torbenia.wwdz.ui.item.auction.view.component.SimilarTransactionsInfo;
import com.torbenia.wwdz.ui.item.auction.view.status.site.AuctionSiteStatusView;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * VIP / house auction detail sections: the similar-sold cards (layout_similar_transactions_info(_2)) list one card per
 * item; the appraisal image card (view_auction_detail_mind_image_list) shows its rows with the 收起 bar; the bid records
 * sheet (dialog_auction_detailpricerecord, fragment_auction_price_record, item_record) lists the records and closes
 * from 我知道了, as do the guarantee sheet (dialog_auction_detailservice, view_item_auction_detailservice) and the rules
 * sheet (dialog_auction_rules); the special-session status (auction_site_status, auction_site_status_timing) reads 竞拍中 距结束 and a
 * running countdown in one row.
 */
@RunWith(RobolectricTestRunner.class)
public class AuctionDetailPartsTest extends AppTestBase {
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void similarSoldListsOneCardPerItem() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionDetailModel model = new Gson().fromJson("{\"similar\":{\"similarSold\":{\"similarSoldItems\":["
                + "{\"image\":\"http://127.0.0.1/a.jpg\",\"title\":\"清代紫砂壶\",\"showPriceY\":\"350\",\"appraisePriceStartY\":\"300\",\"appraisePriceEndY\":\"500\"},"
                + "{\"image\":\"http://127.0.0.1/b.jpg\",\"title\":\"民国紫砂壶\",\"showPriceY\":\"220\",\"appraisePriceStartY\":\"200\",\"appraisePriceEndY\":\"260\"}]}}}",
                AuctionDetailModel.class);
        SimilarTransactionsInfo view = new SimilarTransactionsInfo(host, null);
        FrameLayout root = new FrameLayout(host);
        root.addView(view);
        host.setContentView(root);
        view.setData(new AuctionDetailPageModel(model, null));
        RecyclerView list = view.findViewById(R.id.rv_similar);
        waitFor(() -> list.getChildCount() >= 2);
        assertEquals("相似品成交", text(view, R.id.tv_similar_title));
        assertEquals(2, list.getChildCount());
        assertEquals("清代紫砂壶", text(list.getChildAt(0), R.id.titleText));
        assertEquals("￥350", text(list.getChildAt(0), R.id.priceText));
        assertEquals("￥300~500", text(list.getChildAt(0), R.id.appraiseStartText) + text(list.getChildAt(0), R.id.labelText)
                + text(list.getChildAt(0), R.id.appraiseEndText));
        assertEquals("民国紫砂壶", text(list.getChildAt(1), R.id.titleText));
    }

    @Test
    public void similarSoldShowsAgainAfterAnItemWithoutSimilarSales() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimilarTransactionsInfo view = new SimilarTransactionsInfo(host, null);
        FrameLayout root = new FrameLayout(host);
        root.addView(view);
        host.setContentView(root);
        view.setData(new AuctionDetailPageModel(new AuctionDetailModel(), null));
        assertEquals(View.GONE, view.getVisibility());
        AuctionDetailModel model = new Gson().fromJson("{\"similar\":{\"similarSold\":{\"similarSoldItems\":["
                + "{\"image\":\"http://127.0.0.1/a.jpg\",\"title\":\"清代紫砂壶\",\"showPriceY\":\"350\"}]}}}", AuctionDetailModel.class);
        view.setData(new AuctionDetailPageModel(model, null));
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void similarSoldCardsFitTwoAndAHalfPerScreenWidthOnAPortraitPhone() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionDetailModel model = new Gson().fromJson("{\"similar\":{\"similarSold\":{\"similarSoldItems\":["
                + "{\"image\":\"http://127.0.0.1/a.jpg\",\"title\":\"清代紫砂壶\",\"showPriceY\":\"350\"}]}}}", AuctionDetailModel.class);
        SimilarTransactionsInfo view = new SimilarTransactionsInfo(host, null);
        FrameLayout root = new FrameLayout(host);
        root.addView(view);
        host.setContentView(root);
        view.setData(new AuctionDetailPageModel(model, null));
        RecyclerView list = view.findViewById(R.id.rv_similar);
        waitFor(() -> list.getChildCount() >= 1);
        int screenWidth = ViewUtil.getScreenWidth();
        assertTrue(screenWidth < ViewUtil.getScreenHeight());
        assertEquals((int) ((screenWidth - ScreenUtils2.dp2px(12f) * 3.0F) / 2.5),
                list.getChildAt(0).findViewById(R.id.coverImage).getLayoutParams().width);
    }

    @Test
    public void packingUpTwoAppraisalImagesCollapsesTheCard() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionDetailModel model = new Gson().fromJson("{\"appraisalMindConfig\":[{\"mindImage\":\"http://127.0.0.1/a.jpg\"},"
                + "{\"mindImage\":\"http://127.0.0.1/b.jpg\"}]}", AuctionDetailModel.class);
        AuctionDetailMindImageListView view = new AuctionDetailMindImageListView(host, null);
        FrameLayout root = new FrameLayout(host);
        root.addView(view);
        host.setContentView(root);
        view.setOnImageExpendListener(scrollY -> { });
        view.setData(new AuctionDetailPageModel(model, null));
        RecyclerView list = view.findViewById(R.id.rv_images_list);
        waitFor(() -> list.getChildCount() >= 2);
        view.findViewById(R.id.ll_pack_up).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_expend).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ll_pack_up).getVisibility());
    }

    @Test
    public void appraisalImagesShowInTheCard() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionDetailModel model = new Gson().fromJson("{\"appraisalMindConfig\":[{\"mindImage\":\"http://127.0.0.1/a.jpg\"},"
                + "{\"mindImage\":\"http://127.0.0.1/b.jpg\"},{\"mindImage\":\"http://127.0.0.1/c.jpg\",\"shrink\":true}]}", AuctionDetailModel.class);
        AuctionDetailMindImageListView view = new AuctionDetailMindImageListView(host, null);
        FrameLayout root = new FrameLayout(host);
        root.addView(view);
        host.setContentView(root);
        view.setData(new AuctionDetailPageModel(model, null));
        RecyclerView list = view.findViewById(R.id.rv_images_list);
        waitFor(() -> list.getChildCount() >= 3);
        assertEquals(View.VISIBLE, view.findViewById(R.id.cv_images_list).getVisibility());
        // a first-time viewer sees the list expanded: the 收起 bar, no 展开 bar
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_pack_up).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ll_expend).getVisibility());
    }

    @Test
    public void bidRecordsSheetListsAndClosesFromItsButton() throws Exception {
        signIn("buyer1");
        backend.answer("/trade/auction/queryAuctionRecord", "{\"total\":2,\"dataList\":[{\"uname\":\"玉石爱好者\",\"price\":\"200\",\"maxFlag\":1},"
                + "{\"uname\":\"茶壶收藏家\",\"price\":\"180\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionDetailPriceRecordDialog sheet = AuctionDetailPriceRecordDialog.getInstance().setItemId("1002");
        sheet.show(host);
        idle(2);
        waitFor(() -> ((android.view.ViewGroup) sheet.getDialog().findViewById(R.id.fl_content)).findViewById(R.id.tv_item_auction_name) != null);
        assertEquals("玉石爱好者", text(sheet.getDialog().findViewById(R.id.fl_content), R.id.tv_item_auction_name));
        sheet.getDialog().findViewById(R.id.tv_known_explain).performClick();
        idle(2);
        assertTrue("the sheet stays open after tapping 我知道了", sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }

    @Test
    public void siteStatusShowsStateAndCountdownInOneRow() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionSiteStatusView view = new AuctionSiteStatusView(host, null);
        FrameLayout root = new FrameLayout(host);
        root.addView(view);
        host.setContentView(root);
        view.showStatus(2, 1, 90 * 60 * 1000L, 0xFFCF142B);
        idle(2);
        assertEquals("竞拍中", text(view, R.id.tv_auction_status));
        assertEquals("距结束", text(view, R.id.tv_auction_status_title));
        View status = view.findViewById(R.id.tv_auction_status);
        View first = view.findViewById(R.id.tv_time_1);
        int[] a = new int[2], b = new int[2];
        status.getLocationInWindow(a);
        first.getLocationInWindow(b);
        assertTrue("countdown sits right of the status, in its row", b[0] > a[0] && Math.abs(b[1] - a[1]) < status.getHeight());
        assertEquals(":", text(view, R.id.tv_divide_1));
    }

    @Test
    public void siteCountdownDropsTheDayCellBelowADay() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionSiteStatusView view = new AuctionSiteStatusView(host, null);
        FrameLayout root = new FrameLayout(host);
        root.addView(view);
        host.setContentView(root);
        view.showStatus(2, 1, 2 * 60 * 60 * 1000L, 0);
        idle(2);
        // Restarted with just over a day left: the next tick falls below a day.
        view.showStatus(2, 1, 24 * 60 * 60 * 1000L + 500L, 0);
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_time_4).getVisibility());
        assertTrue("the day cell stays below a day", waitFor(() -> view.findViewById(R.id.tv_time_4).getVisibility() == View.GONE));
        assertEquals("23", text(view, R.id.tv_time_1));
    }

    @Test
    public void guaranteeSheetListsAndClosesFromItsButton() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        java.util.List<ItemVOBean.ServiceGuaranteeBean.ServiceItemModelsBean> rows = new Gson().fromJson(
                "[{\"content\":\"假一赔三\",\"description\":\"鉴定为假，三倍赔付\"},{\"content\":\"七天无理由\",\"description\":\"签收后七天内可退\"}]",
                new com.google.gson.reflect.TypeToken<java.util.List<ItemVOBean.ServiceGuaranteeBean.ServiceItemModelsBean>>() { }.getType());
        AuctionDetailServiceDialog sheet = AuctionDetailServiceDialog.getInstance(rows);
        sheet.show(host);
        idle(2);
        RecyclerView list = sheet.getDialog().findViewById(R.id.rv_service_list);
        waitFor(() -> list.getChildCount() >= 2);
        assertEquals("假一赔三", text(list.getChildAt(0), R.id.tv_content));
        sheet.getDialog().findViewById(R.id.tv_known_explain).performClick();
        idle(2);
        assertTrue("the guarantee sheet stays open after tapping 我知道了", sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }

    @Test
    public void rulesSheetShowsTheRulesAndClosesFromItsBar() throws Exception {
        signIn("buyer1");
        backend.answer("/item/item-detail/getAuctionRules", "\"<p>出价即视为同意拍卖规则</p>\"");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuctionRulesDialog sheet = AuctionRulesDialog.getInstance();
        sheet.show(host);
        waitFor(() -> text(sheet.getDialog().getWindow().getDecorView(), R.id.tv_auction_tips).contains("拍卖规则"));
        sheet.getDialog().findViewById(R.id.view2).performClick();
        idle(2);
        assertTrue(sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }
}
