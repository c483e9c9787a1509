package com.torbenia.wwdz.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.view.GoodsFavourView;
import com.torbenia.wwdz.ui.auction.view.ReleaseGoodSelectActivityView;
import com.torbenia.wwdz.ui.auction.view.ReleaseHintView;
import com.torbenia.wwdz.ui.goods.view.AuctionMarketingReductionEnterView;
import com.torbenia.wwdz.ui.goods.view.AuctionMarketingReductionProgressView;
import com.torbenia.wwdz.ui.goods.view.AuthenticatePriceView;
import com.torbenia.wwdz.ui.goods.view.ItemResourceView;
import com.torbenia.wwdz.ui.goods.view.ItemShopTagsView;
import com.torbenia.wwdz.ui.goods.view.ItemTabDetailView;
import com.torbenia.wwdz.ui.goods.view.ItemTabNotesView;
import com.torbenia.wwdz.ui.goods.view.ItemTabProcessView;
import com.torbenia.wwdz.ui.goods.view.ItemVideoImageView;
import com.torbenia.wwdz.ui.goods.view.PayResultBannerView;
import com.torbenia.wwdz.ui.item.auction.view.component.AuctionServiceTagView;
import com.torbenia.wwdz.ui.item.auction.view.images.banner.AuctionTopImageBanner;
import com.torbenia.wwdz.ui.static_sale.view.SaleFilterShrinkView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Round-4 goods / auction pieces no start run shows: the views that inflate them build, the rows and dialogs inflate,
 * and their fixed labels are there.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsPiecesInflateTest extends AppTestBase {

    @Test
    public void viewsBuildOnTheirLayouts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout page = new LinearLayout(host);
        host.setContentView(page);
        AuctionServiceTagView tag = new AuctionServiceTagView(host);
        tag.setDivideHeight(12f);
        page.addView(tag);
        View[] views = {new AuctionTopImageBanner(host), new ItemVideoImageView(host), new ItemTabProcessView(host),
                new ItemTabNotesView(host), new ItemTabDetailView(host), new ItemResourceView(host), new ItemShopTagsView(host),
                new AuthenticatePriceView(host, null), new AuctionMarketingReductionEnterView(host, null),
                new AuctionMarketingReductionProgressView(host, null), new GoodsFavourView(host), new ReleaseHintView(host, null),
                new ReleaseGoodSelectActivityView(host), new PayResultBannerView(host), new SaleFilterShrinkView(host, null)};
        for (View v : views) {
            page.addView(v);
        }
        assertEquals("不参与", ((TextView) page.findViewById(R.id.tv_select_activity)).getText().toString());
        assertEquals("关注", ((TextView) page.findViewById(R.id.tv_detail_favour_txt)).getText().toString());
    }

    @Test
    public void rowsAndDialogsInflate() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        LayoutInflater inflater = LayoutInflater.from(host);
        int[] layouts = {R.layout.item_vip_selected_rookie_image, R.layout.layout_store_empty, R.layout.layout_store_empty_new,
                R.layout.u_cell_shop_cash_tips, R.layout.module_recycle_item_auction_bid, R.layout.module_recycle_item_end_time,
                R.layout.module_recycle_item_auction_date, R.layout.module_recycle_item_goods_service, R.layout.view_classify_scroll_item,
                R.layout.impeach_reason_dialog_item, R.layout.item_auction_win_shop_tag, R.layout.layout_item_commpon_tag,
                R.layout.static_sale_item_select_second, R.layout.adapter_top_popup, R.layout.item_good_details_img_list,
                R.layout.dialog_single_image, R.layout.dialog_share_reduce_silence, R.layout.dialog_bid_btn_guide,
                R.layout.fragment_dialog_earnest_money, R.layout.fragment_dialog_auction_date};
        for (int layout : layouts) {
            assertNotNull(inflater.inflate(layout, parent, false));
        }
        View prize = inflater.inflate(R.layout.fragment_dialog_auction_prize, parent, false);
        assertEquals("去付款", ((TextView) prize.findViewById(R.id.tv_auction_pay)).getText().toString());
        View type = inflater.inflate(R.layout.dialog_guide_select_type, parent, false);
        assertEquals("去选择", ((TextView) type.findViewById(R.id.tv_go_select_type)).getText().toString());
        // The deposit / end-time sheets keep their loading cover hidden until the code shows it.
        View sheet = inflater.inflate(R.layout.fragment_dialog_earnest_money, parent, false);
        assertEquals(View.GONE, sheet.findViewById(R.id.fl_share_load).getVisibility());
        assertTrue(sheet.findViewById(R.id.rv_earnest_money) != null);
    }
}
