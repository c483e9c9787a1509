package com.torbenia.wwdz.ui.onePrice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.ui.item.auction.model.detail.AgreedPriceInfoVOBean;
import com.torbenia.wwdz.ui.item.auction.view.title.OptionListener;
import com.torbenia.wwdz.ui.onePrice.dialog.OnePriceRecordDialog;
import com.torbenia.wwdz.ui.onePrice.view.OnePriceTitleBar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * One-price page pieces: the title bar's back icon over the images closes the page (layout_title_market_one_price),
 * its footprint and shop level answer taps;
 * the bargain records sheet (filter_by_specification_dialog) lists the records and closes from its icon and its bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class OnePricePageTest extends AppTestBase {

    @Test
    public void backIconClosesThePage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnePriceTitleBar bar = new OnePriceTitleBar(host, null);
        host.setContentView(bar);
        idle(1);
        View back = bar.findViewById(R.id.iv_back_black_vip);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        idle(1);
        assertTrue("the title bar's back icon does not close the page", host.isFinishing());
    }

    @Test
    public void footprintAndShopLevelAnswerTaps() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OnePriceTitleBar bar = new OnePriceTitleBar(host, null);
        host.setContentView(bar);
        int[] footprint = {0};
        bar.setOptionListener(new OptionListener() {
            @Override public void onShareClick() { }
            @Override public void onFootprintClick() { footprint[0]++; }
        });
        idle(1);
        // the binder wired the hidden "more" icons and the shop row in place of the ids the switch tests
        bar.findViewById(R.id.ll_title_footprint).performClick();
        idle(1);
        assertEquals("a tap on the footprint does nothing", 1, footprint[0]);
        assertTrue("the shop level badge is not wired", bar.findViewById(R.id.ll_title_shop_level).hasOnClickListeners());
    }

    @Test
    public void recordsSheetListsAndCloses() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<AgreedPriceInfoVOBean.AgreedPriceRecordVOListDTO> records = new Gson().fromJson(
                "[{\"cleanUnick\":\"玉石爱好者\",\"offerPrice\":\"180\",\"talk\":\"包邮吗\"},{\"cleanUnick\":\"茶友\",\"offerPrice\":\"170\"}]",
                new TypeToken<List<AgreedPriceInfoVOBean.AgreedPriceRecordVOListDTO>>() { }.getType());
        for (int closer : new int[]{R.id.iv_dialog_close, R.id.bottom_close_view}) {
            OnePriceRecordDialog sheet = OnePriceRecordDialog.getInstance().setData(records);
            sheet.show(host);
            idle(2);
            assertEquals("议价记录（2）", ((android.widget.TextView) sheet.getDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
            androidx.recyclerview.widget.RecyclerView rows = sheet.getDialog().findViewById(R.id.rv_item);
            assertEquals(2, rows.getAdapter().getItemCount());
            assertEquals("玉石爱好者 的出价", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
            sheet.getDialog().findViewById(closer).performClick();
            idle(2);
            assertTrue("the sheet stays open after tapping " + host.getResources().getResourceEntryName(closer), !sheet.isAdded());
        }
    }
}
