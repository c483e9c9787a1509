package com.torbenia.wwdz.ui.static_sale;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel.SectionPriceDTO;
import com.torbenia.wwdz.ui.static_sale.view.SalePricePopupWindow;
import com.torbenia.wwdz.ui.static_sale.view.SaleSelectPriceView;
import com.torbenia.wwdz.ui.static_sale.view.SaleSelectListPopupWindow;
import com.torbenia.wwdz.ui.static_sale.view.SaleMultipleSelectItemView;
import com.torbenia.wwdz.ui.static_sale.view.SaleMessageTopFlipper;
import com.torbenia.wwdz.ui.static_sale.view.SaleSelectTopSecondPopupWindow;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel.FilterListDTO.FilterItemDTO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Static sale pieces no start run shows: the price strip and its popup; the coupon list page's layout. */
@RunWith(RobolectricTestRunner.class)
public class StaticSaleLayoutsTest extends AppTestBase {

    private static SectionPriceDTO range(String desc) {
        SectionPriceDTO dto = new SectionPriceDTO();
        dto.setDesc(desc);
        return dto;
    }

    /** The price strip toggles 展开/收起; the price popup lists the ranges and marks the selected one. */
    @Test
    public void priceStripAndPopupShowTheRanges() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SaleSelectPriceView strip = new SaleSelectPriceView(activity, null);
        activity.setContentView(strip);
        TextView toggle = strip.findViewById(R.id.include_tv_down);
        assertEquals("展开", toggle.getText().toString());
        strip.findViewById(R.id.include_ll_park_click).performClick();
        idle();
        assertEquals("收起", toggle.getText().toString());

        List<SectionPriceDTO> ranges = new ArrayList<>();
        ranges.add(range("0-100"));
        ranges.add(range("100-500"));
        SalePricePopupWindow popup = new SalePricePopupWindow(activity, 1, ranges, 0);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        idle();
        RecyclerView list = popup.getContentView().findViewById(R.id.recycler_view_sale_price_popup_window);
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        assertTrue(showsText(list, "0-100") && showsText(list, "100-500"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_iv_price).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_iv_price).getVisibility());
    }

    /** The coupon list: list and empty view share the frame; the explanation link sits below it. */
    @Test
    public void couponListLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment_coupon_list, new FrameLayout(activity), false);
        assertEquals("优惠券使用说明", ((TextView) root.findViewById(R.id.tv_coupon_explain)).getText().toString());
        assertTrue(root.findViewById(R.id.list_view).getParent() == root.findViewById(R.id.empty_view).getParent());
    }

    /** The filter list popup (rows with check / info icons, tap-to-close area under the card), a filter chip and the ranking flipper. */
    @Test
    public void filterPopupChipAndFlipper() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<FilterItemDTO> items = new ArrayList<>();
        for (String d : new String[]{"全新", "九成新"}) {
            FilterItemDTO dto = new FilterItemDTO();
            dto.setDesc(d);
            items.add(dto);
        }
        SaleSelectListPopupWindow popup = new SaleSelectListPopupWindow(activity, 0, items, 0);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        idle();
        View content = popup.getContentView();
        RecyclerView list = content.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        assertTrue(showsText(list, "全新") && showsText(list, "九成新"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.lg_parent).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.lg_parent).getVisibility());
        assertTrue(content.findViewById(R.id.frg_wrap).getTop() >= content.findViewById(R.id.card_view).getBottom());

        SaleMultipleSelectItemView chip = new SaleMultipleSelectItemView(activity);
        assertTrue(chip.findViewById(R.id.tv_sale_select_content).getParent() == chip.findViewById(R.id.ll_sale_select_item));
        SaleMessageTopFlipper flipper = new SaleMessageTopFlipper(activity, null);
        assertTrue(flipper.findViewById(R.id.vf_msg_flipper).getParent() == flipper.findViewById(R.id.ll_msg_flipper));
        // The category popup sizes its grid through LinearLayout params and closes from the area under it.
        SaleSelectTopSecondPopupWindow second = new SaleSelectTopSecondPopupWindow(activity, new ArrayList<>(), 0);
        second.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        idle();
        second.getContentView().findViewById(R.id.topview).performClick();
        idle();
        assertTrue(!second.isShowing());
    }
}
