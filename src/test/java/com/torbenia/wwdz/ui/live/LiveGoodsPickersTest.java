package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.blindshoot.activity.BlindBoxChildGoodsListActivity;
import com.torbenia.wwdz.ui.live.blindshoot.dialog.BlindBoxNumDialog;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxChildGoodsModel;
import com.torbenia.wwdz.ui.live.dialog.GoodsTypeDialog;
import com.torbenia.wwdz.ui.live.model.GoodsTypeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's goods pickers: in the goods editor's type picker a tapped type is the one "确定" hands back and "确定"
 * with none asks for one; the blind box number picker closes on its close icon; the blind box goods picker keeps
 * the cap its caller passes.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGoodsPickersTest extends AppTestBase {

    private static GoodsTypeDialog show(AppCompatActivity host) {
        List<GoodsTypeResult.GoodsType> types = new ArrayList<>();
        for (String des : new String[]{"和田玉", "翡翠"}) {
            GoodsTypeResult.GoodsType t = new GoodsTypeResult.GoodsType();
            t.setDes(des);
            t.setTagInfoId(types.size() + 1);
            types.add(t);
        }
        GoodsTypeDialog dialog = new GoodsTypeDialog();
        dialog.setData(types);
        dialog.show(host);
        idle();
        return dialog;
    }

    @Test
    public void confirmWithoutTypeAsksForOne() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GoodsTypeDialog dialog = show(host);
        dialog.getDialog().findViewById(R.id.view2131300589).performClick();
        idle();
        assertEquals("请选择商品类型", toast());
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void pickedTypeIsConfirmed() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GoodsTypeDialog dialog = show(host);
        List<String> picked = new ArrayList<>();
        dialog.setOnGoodsTypeListener(selected -> picked.add(selected.getDes()));
        View root = dialog.getDialog().getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recycler_view_im_bargain_dialog_binding);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.radio_button).performClick();
        idle();
        root.findViewById(R.id.view2131300589).performClick();
        idle();
        assertEquals("[翡翠]", picked.toString());
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void blindBoxNumberPickerCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BlindBoxNumDialog dialog = BlindBoxNumDialog.newInstance("m1");
        dialog.show(host);
        idle();
        dialog.getDialog().findViewById(R.id.iv_box_num_close).performClick();
        idle();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    /** Issue 71, find 58: the blind box goods picker is opened with the goods already chosen and the box's cap (as
     *  the create page's "add" does); with one chosen and a cap of 1, a second goods is not chosen and the cap is told. */
    @Test
    public void blindBoxGoodsPickerKeepsTheCallersCap() throws Exception {
        signIn();
        BlindBoxChildGoodsModel chosen = new BlindBoxChildGoodsModel();
        chosen.setId("s1");
        chosen.setTitle("和田玉挂件");
        ArrayList<BlindBoxChildGoodsModel> chosenList = new ArrayList<>();
        chosenList.add(chosen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlindBoxChildGoodsListActivity.class)
                .putExtra("pram_blind_box_child_data", chosenList)
                .putExtra("pram_blind_boc_child_max_num", 1);
        BlindBoxChildGoodsListActivity page = Robolectric.buildActivity(BlindBoxChildGoodsListActivity.class, intent).setup().get();
        View list = page.findViewById(R.id.rv_blind_box_child_list);
        assertTrue(waitFor(() -> findText(list, "翡翠手串") != null));
        View second = rowOf(findText(list, "翡翠手串"));
        second.performClick();
        idle();
        assertEquals("最多添加1个盲盒内商品～", toast());
        assertFalse(((CheckBox) second.findViewById(R.id.cb)).isChecked());
    }
}
