package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.adapter.LiveToolAdapter;
import com.torbenia.wwdz.ui.live.dialog.GoodsEditDialog;
import com.torbenia.wwdz.ui.live.goodsmanager.GoodsManagerNewDialog;
import com.torbenia.wwdz.ui.live.link.dialog.LiveUserLinkInQueueDialog;
import com.torbenia.wwdz.ui.live.link.model.LiveUserLinkQueueStatusModel;
import com.torbenia.wwdz.ui.live.model.LiveToolModel;
import com.torbenia.wwdz.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The host's tool panels and the viewer's link queue dialog: each click reaches the handler its view is bound to. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostToolsTest extends AppTestBase {

    private static DialogFragment dialogShowing(AppCompatActivity host, String text) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && showsText(((DialogFragment) f).getDialog().getWindow().getDecorView(), text)) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Job "goods manager": "创建商品" opens the goods editor, the close area closes the panel. */
    @Test
    public void goodsManagerCreateButtonOpensEditorAndTopViewCloses() throws Exception {
        signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GoodsManagerNewDialog dialog = GoodsManagerNewDialog.newInstance("r1", 0);
        dialog.show(host);
        idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(showsText(root, "创建商品"));

        dialog.getDialog().findViewById(R.id.btnNewGoods).performClick();
        idle();
        boolean editorOpen = false;
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            editorOpen |= f instanceof GoodsEditDialog;
        }
        assertTrue("the goods editor opens", editorOpen);

        waitFor(() -> false);
        dialog.getDialog().findViewById(R.id.top_view).performClick();
        idle();
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    /** The tool grid of the room's "more" panel: a tap on a tool reports that tool. */
    @Test
    public void toolGridTapReportsTheTool() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveToolAdapter adapter = new LiveToolAdapter(host);
        List<LiveToolModel> tapped = new ArrayList<>();
        adapter.setClickListener((v, position, model) -> tapped.add(model));
        LiveToolModel share = new LiveToolModel(R.mipmap.ic_live_tool_notice, "分享");
        adapter.setData(Collections.singletonList(share));
        FrameLayout parent = new FrameLayout(host);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertTrue(showsText(holder.itemView, "分享"));

        holder.itemView.performClick();
        assertEquals(Collections.singletonList(share), tapped);
    }

    /** Job "link mic queue": the queue dialog's "退出排队" asks to confirm leaving the queue. */
    @Test
    public void queueDialogCloseAsksToLeaveTheQueue() throws Exception {
        signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveUserLinkQueueStatusModel data = GsonUtil.getGson().fromJson("{\"tips\":\"请保持在直播间\","
                + "\"waitDesc\":\"前面还有 2 人\",\"queueStatus\":1,\"waitNum\":2}", LiveUserLinkQueueStatusModel.class);
        LiveUserLinkInQueueDialog dialog = LiveUserLinkInQueueDialog.newInstance(data, "r1");
        dialog.show(host);
        idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(showsText(root, "前面还有 2 人"));

        dialog.getDialog().findViewById(R.id.click).performClick();
        idle();
        assertNotNull("the leave-queue confirmation shows", dialogShowing(host, "确定要退出排队吗？"));
    }
}
