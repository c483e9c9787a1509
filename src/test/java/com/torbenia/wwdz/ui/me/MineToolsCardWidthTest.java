package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.model.MineIndexModel;
import com.torbenia.wwdz.ui.me.view.MineBottomToolsCardView;
import com.torbenia.wwdz.util.ViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Me tab tools card: four tools share the screen's width, a quarter each. */
@RunWith(RobolectricTestRunner.class)
public class MineToolsCardWidthTest extends AppTestBase {
    @Test
    public void fourToolsFitTheWidth() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineBottomToolsCardView card = new MineBottomToolsCardView(activity, null);
        activity.setContentView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<MineIndexModel.ResourcesBean.ContentBean> tools = new ArrayList<>();
        for (String title : new String[]{"消息中心", "我的足迹", "大字模式", "买家保证金"}) {
            MineIndexModel.ResourcesBean.ContentBean tool = new MineIndexModel.ResourcesBean.ContentBean();
            tool.setTitle(title);
            tools.add(tool);
        }
        MineIndexModel.ResourcesBean resources = new MineIndexModel.ResourcesBean();
        resources.setContents(tools);
        card.setBottomToolsResources(resources);
        idle(5);

        RecyclerView list = card.findViewById(R.id.rv_bottom_tools_list);
        assertEquals(4, list.getChildCount());
        View cell = list.getChildAt(0); // the cell's container is its root
        assertEquals(ViewUtil.getScreenWidth() / 4, cell.getLayoutParams().width);
    }
}
