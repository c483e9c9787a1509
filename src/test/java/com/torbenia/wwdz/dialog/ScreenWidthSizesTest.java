package com.torbenia.wwdz.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.classify.activity.ClassifyActivity;
import com.torbenia.wwdz.ui.home.holder.NormalHomeGoodViewHolder;
import com.torbenia.wwdz.ui.order.dialog.ModifyAddressCommonDialog;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sizes that are fractions of the screen's WIDTH (the screen is 320x470 here, so a height-based width overflows). */
@RunWith(RobolectricTestRunner.class)
public class ScreenWidthSizesTest extends AppTestBase {
    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static int windowWidth(DialogFragment dialog) throws Exception {
        idle(3);
        assertNotNull("dialog shown", dialog.getDialog());
        return dialog.getDialog().getWindow().getAttributes().width;
    }

    @Test
    public void commonDialogIsThreeQuartersOfTheWidth() throws Exception {
        WwdzCommonDialog dialog = WwdzCommonDialog.newInstance();
        dialog.show(host());
        assertEquals((int) (ViewUtil.getScreenWidth() * 0.75), windowWidth(dialog));
    }

    @Test
    public void commonInputDialogIsThreeQuartersOfTheWidth() throws Exception {
        WwdzCommonInputDialog dialog = WwdzCommonInputDialog.newInstance();
        dialog.show(host());
        assertEquals((int) (ViewUtil.getScreenWidth() * 0.75), windowWidth(dialog));
    }

    @Test
    public void modifyAddressDialogIsThreeQuartersOfTheWidth() throws Exception {
        ModifyAddressCommonDialog dialog = ModifyAddressCommonDialog.newInstance();
        dialog.show(host());
        assertEquals((int) (ViewUtil.getScreenWidth() * 0.75), windowWidth(dialog));
    }

    /** The category page's left column is 88/375 of the screen's width. */
    @Test
    public void classifyLeftColumnIsAFractionOfTheWidth() throws Exception {
        ClassifyActivity.launch();
        ClassifyActivity activity = startNext(ClassifyActivity.class);
        idle(3);
        RecyclerView left = activity.findViewById(R.id.rv_classify_left);
        assertEquals((int) (0.23466666f * ViewUtil.getScreenWidth()), left.getLayoutParams().width);
    }

    /** A home goods card (two per row) has an image half the screen's width less 36dp of margins. */
    @Test
    public void homeGoodsImageIsHalfTheWidth() throws Exception {
        AppCompatActivity host = host();
        NormalHomeGoodViewHolder holder = new NormalHomeGoodViewHolder(new FrameLayout(host), null, false, 0, null, null);
        holder.setData(new com.torbenia.wwdz.ui.goods.model.GoodsDetailModel());
        assertEquals((ViewUtil.getScreenWidth() - ScreenUtils2.dp2px(36f)) / 2,
                holder.itemView.findViewById(R.id.img_goods).getLayoutParams().width);
    }

    /** A recycled home goods card bound to an item without a sale price shows no price from the item before. */
    @Test
    public void homeGoodsCardWithoutPriceShowsNoOldPrice() throws Exception {
        AppCompatActivity host = host();
        NormalHomeGoodViewHolder holder = new NormalHomeGoodViewHolder(new FrameLayout(host), null, false, 0, null, null);
        com.torbenia.wwdz.ui.goods.model.GoodsDetailModel priced = new com.torbenia.wwdz.ui.goods.model.GoodsDetailModel();
        priced.setSalePrice("1999");
        holder.setData(priced);
        holder.setData(new com.torbenia.wwdz.ui.goods.model.GoodsDetailModel());
        android.view.View price = holder.itemView.findViewById(R.id.price_tag_view);
        assertTrue(price.getVisibility() != android.view.View.VISIBLE
                || !((android.widget.TextView) ((android.view.ViewGroup) price).getChildAt(0)).getText().toString().contains("1999"));
    }
}
