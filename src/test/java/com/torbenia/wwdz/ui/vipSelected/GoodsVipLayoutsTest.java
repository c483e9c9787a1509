package com.torbenia.wwdz.ui.vipSelected;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.goods.view.PayResultLiveView;
import com.torbenia.wwdz.ui.item.auction.dialog.AuctionWinnerDialog;
import com.torbenia.wwdz.ui.item.auction.dialog.BidRecordDialog;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.ui.static_sale.view.SaleMultipleSelectView;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderParentBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.capsule.VIPSelectedCapsuleView;
import com.torbenia.wwdz.ui.vipSelected.model.VipSelectedCapsuleModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu.VIPSelectedDynamicTofuLiveViewHolder;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu.VIPSelectedDynamicTofuViewNew;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.stable.VIPSelectedStableViewHolder;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Round-4 goods / VIP-selected layouts that the code casts or nests: the home header's tofu and stable holders and the
 * capsule slot, the static-sale filter bar, the pay-result live image, and the bid-record guide and auction-won
 * dialogs' buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsVipLayoutsTest extends AppTestBase {
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void homeHeaderHoldersTakeTheirLayouts() {
        FragmentActivity host = host();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        // The holder casts its item view to the tofu view.
        VIPSelectedDynamicTofuLiveViewHolder tofu = VIPSelectedDynamicTofuLiveViewHolder.create(parent);
        assertEquals(VIPSelectedDynamicTofuViewNew.class, tofu.itemView.getClass());
        // The stable holder sets an 8dp top margin through ConstraintLayout params.
        boolean old = AdSwitch.enabled;
        AdSwitch.enabled = true;
        try {
            VIPSelectedStableViewHolder stable = VIPSelectedStableViewHolder.create(parent);
            stable.setData(new VIPSelectedHeaderParentBaseModel());
            View list = stable.itemView.findViewById(R.id.vip_selected_multi_stable_view);
            assertEquals(ViewUtil.dpToPx(8.f), ((ConstraintLayout.LayoutParams) list.getLayoutParams()).topMargin);
        } finally {
            AdSwitch.enabled = old;
        }
    }

    @Test
    public void singleCapsuleShowsItsImageAtTheImageRatio() {
        FragmentActivity host = host();
        VIPSelectedCapsuleView capsule = new VIPSelectedCapsuleView(host, null);
        host.setContentView(capsule);
        List<VipSelectedCapsuleModel> models = new Gson().fromJson(
                "[{\"name\":\"新人专享\",\"image\":{\"url\":\"http://127.0.0.1/c.png\",\"width\":750,\"height\":150}}]",
                new TypeToken<List<VipSelectedCapsuleModel>>() { }.getType());
        capsule.setData(models);
        View image = capsule.findViewById(R.id.capsuleImageView);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, capsule.findViewById(R.id.capsuleBannerView).getVisibility());
        int width = image.getLayoutParams().width;
        assertEquals(Math.round(width * 0.2f), image.getLayoutParams().height);
    }

    @Test
    public void saleFilterRowScrollsInsideItsBar() {
        FragmentActivity host = host();
        SaleMultipleSelectView bar = new SaleMultipleSelectView(host, null);
        assertSame(bar.findViewById(R.id.hsv_sale_filter), bar.findViewById(R.id.ll_select_content).getParent());
        // The pay-result live entry inflates (its layout once had an ImageView holding a child).
        new PayResultLiveView(host, null);
    }

    @Test
    public void guideAndWinnerDialogsShowTheirButtons() throws Exception {
        FragmentActivity host = host();
        BidRecordDialog record = BidRecordDialog.newInstance();
        record.show(host);
        idle(2);
        assertEquals("我知道了", ((TextView) record.getDialog().findViewById(R.id.tv_dismiss)).getText().toString());
        record.dismiss();
        idle(1);
        AuctionWinnerDialog winner = AuctionWinnerDialog.newInstance();
        winner.show(host);
        idle(2);
        assertEquals("立即去付款", ((TextView) winner.getDialog().findViewById(R.id.tv_to_pay)).getText().toString());
    }
}
