package com.torbenia.wwdz.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.interfaces.ActionCallback;
import com.torbenia.wwdz.ui.order.model.ShopOrderModel;
import com.torbenia.wwdz.ui.shop.adapter.GoodsClassifyAdapter;
import com.torbenia.wwdz.ui.shop.dialog.TipDialog;
import com.torbenia.wwdz.ui.shop.model.SpecModel;
import com.torbenia.wwdz.ui.shop.view.PlatformIdentifyProgressView;
import com.torbenia.wwdz.ui.shop.view.SellerPlatformIdentifyProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Shop pieces that no served link shows: each inflates with the views its code looks up, its labels and default states. */
@RunWith(RobolectricTestRunner.class)
public class ShopLayoutsTest extends AppTestBase {

    private static Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    private static View inflate(int layout) {
        Activity activity = activity();
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    /** Buyer order detail: step 2 lights the first two steps and the line between them. */
    @Test
    public void platformIdentifyProgress() {
        PlatformIdentifyProgressView view = new PlatformIdentifyProgressView(activity(), null);
        assertTrue(showsText(view, "平台鉴定"));
        view.setStep("2");
        assertEquals(Color.parseColor("#1E1E1E"), ((TextView) view.findViewById(R.id.tv_step_two)).getCurrentTextColor());
        assertEquals(Color.parseColor("#FF999999"), ((TextView) view.findViewById(R.id.tv_step_three)).getCurrentTextColor());

        SellerPlatformIdentifyProgressView seller = new SellerPlatformIdentifyProgressView(activity(), null);
        List<ShopOrderModel.OrderAppraisalStageVO> stages = new Gson().fromJson("[{\"stageName\":\"初检\",\"stageStatus\":2},{\"stageName\":\"复检\",\"stageStatus\":1}]",
                new TypeToken<List<ShopOrderModel.OrderAppraisalStageVO>>() { }.getType());
        assertEquals(View.GONE, seller.findViewById(R.id.layout_lineChains).getVisibility());
        seller.setStages(stages, "复检");
        seller.setStepTips("鉴定中，请耐心等待", null);
        assertEquals(3, ((android.view.ViewGroup) seller.findViewById(R.id.layout_step)).getChildCount());
        assertTrue(showsText(seller, "鉴定中，请耐心等待"));
    }

    /** Shop-auth tip (batch send, goods classify): the message, 去认证 and the close icon; the two-button row stays hidden. */
    @Test
    public void tipDialog() {
        boolean[] retried = {false};
        TipDialog dialog = new TipDialog.Builder(activity()).setMessage("您当前尚未认证品质店铺，无法使用群发功能")
                .setActionListener(new ActionCallback() {
                    @Override
                    public void onRetry() {
                        retried[0] = true;
                    }

                    @Override
                    public void onRefresh() {
                    }
                }).create();
        dialog.show();
        View view = dialog.getWindow().getDecorView();
        assertTrue(showsText(view, "您当前尚未认证品质店铺，无法使用群发功能"));
        assertEquals(View.GONE, view.findViewById(R.id.layout_actions).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_close).getVisibility());
        assertTrue(clickText(view, "去认证"));
        assertTrue(retried[0]);
    }

    @Test
    public void dialogsAndPickers() {
        View album = inflate(R.layout.dialog_album_pic);
        assertTrue(showsText(album, "拍照"));
        assertTrue(showsText(album, "从相册选择"));
        assertTrue(showsText(album, "取消"));

        View classify = inflate(R.layout.activity_choose_birth_date);
        assertNotNull(classify.findViewById(R.id.wv_classify_one));
        assertNotNull(classify.findViewById(R.id.wv_classify_two));
        assertTrue(showsText(classify, "确定"));
        assertTrue(inflate(R.layout.item_choose_photo).findViewById(R.id.value) instanceof TextView);
        assertTrue(inflate(R.layout.module_item_birth_year).findViewById(R.id.tempValue) instanceof TextView);

        View mainType = inflate(R.layout.dialog_select_main_type);
        assertNotNull(mainType.findViewById(R.id.scroll_classify_one));
        assertTrue(showsText(mainType, "选择主营类目"));
        View mainTypeRow = inflate(R.layout.view_select_type_scorll_item_second_layer);
        assertNotNull(mainTypeRow.findViewById(R.id.cb_type_selected));

        View warehouse = inflate(R.layout.item_select_source_warehouse_view);
        assertEquals(R.id.tv_source_warehouse, warehouse.getId());
        assertNotNull(warehouse.findViewById(R.id.cb_select));
    }

    @Test
    public void goodsRowsAndTiles() {
        View spike = inflate(R.layout.module_recycle_item_spike_manage);
        assertTrue(showsText(spike, "重新上架"));
        assertEquals(View.GONE, spike.findViewById(R.id.ll_lower_shelf).getVisibility());

        View photo = inflate(R.layout.adapter_select_multi_photo);
        assertEquals(R.id.item_shop_goods_release_select_photo_container, photo.getId());
        assertEquals(View.GONE, photo.findViewById(R.id.item_shop_goods_release_select_photo_tv_upload).getVisibility());
        View reinstall = inflate(R.layout.item_photo_layout);
        assertEquals(View.GONE, reinstall.findViewById(R.id.item_iv_play_media).getVisibility());
        // The share-goods picker: its list fragment cannot load here (see the report), so its frame and row are checked by inflating.
        View picker = inflate(R.layout.activity_choose_shar_goods);
        assertNotNull(picker.findViewById(R.id.tab_layout));
        assertNotNull(picker.findViewById(R.id.view_pager));
        assertTrue(picker.findViewById(R.id.tv_confirm) instanceof TextView);
        View goods = inflate(R.layout.item_choose_share_goods);
        assertEquals(R.id.rootView, goods.getId());
        assertEquals(View.GONE, goods.findViewById(R.id.countTimeView).getVisibility());
        View shareTile = inflate(R.layout.item_share_photo_view);
        assertEquals(R.id.rlPhotoContainer, shareTile.getId());
        assertNotNull(inflate(R.layout.commission_scale_view).findViewById(R.id.tvViewNum));
    }

    /** Goods spec rows, one per spec of the picked category: the row names its spec and what is typed goes into it. */
    @Test
    public void specRowsTakeTheirValues() throws Exception {
        SpecModel material = new SpecModel();
        material.setName("材质");
        List<SpecModel> specs = new ArrayList<>();
        specs.add(material);
        Activity activity = activity();
        RecyclerView specList = new RecyclerView(activity);
        specList.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(specList, new LinearLayout.LayoutParams(-1, -1));
        specList.setAdapter(new GoodsClassifyAdapter(specs));
        idle(3);
        assertEquals(1, specList.getChildCount());
        assertTrue(showsText(specList, "材质"));
        ((EditText) specList.findViewById(R.id.et_classify_content)).setText("和田玉");
        assertEquals("和田玉", material.getValue());
    }
}
