package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.dialog.ChooseGuaranteePeopleLevelDialog;
import com.torbenia.wwdz.ui.live.dialog.ConfirmTheOrderDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AppraisalEvaluateReportDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AppraiseReportTypeDialog;
import com.torbenia.wwdz.ui.live.identifylive.dialog.ExplainTemplateDialog;
import com.torbenia.wwdz.ui.live.model.LiveGuaranteeTemplate;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.ui.live.view.BulletinView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The appraiser's report dialogs, the bidder level wheel and the room bulletin: what each shows and what its taps do. */
@RunWith(RobolectricTestRunner.class)
public class LiveToolLayoutsTest extends AppTestBase {

    private static Activity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The report form: 仿品 shows the description part; 真品 the type and price part, and submit needs a type. */
    @Test
    public void reportFormSwitchesPartsByResult() throws Exception {
        backend.answer("/live/liveAppraisal/getLiveAppraisalResultList", "[\"和田玉\",\"翡翠\"]");
        Activity host = host();
        AppraisalEvaluateReportDialog dialog = new AppraisalEvaluateReportDialog();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("appraisal_desc_key", "做工粗糙");
        dialog.setArguments(args);
        dialog.show(host.getFragmentManager(), "r");
        idle();
        Dialog d = dialog.getDialog();
        View root = d.getWindow().getDecorView();
        assertEquals(View.GONE, d.findViewById(R.id.layoutTrue).getVisibility());
        assertFalse(d.findViewById(R.id.tvBtnReportSubmit).isEnabled());
        assertTrue(clickText(root, "仿品"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.layoutFalse).getVisibility());
        assertEquals("做工粗糙", ((TextView) d.findViewById(R.id.tvAppraiseDesc)).getText().toString());
        assertTrue(d.findViewById(R.id.tvBtnReportSubmit).isEnabled());
        assertTrue(clickText(root, "真品"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.layoutTrue).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.layoutFalse).getVisibility());
        assertFalse(d.findViewById(R.id.tvBtnReportSubmit).isEnabled());
    }

    /** The type sheet lists the types; a tap hands it back and closes the sheet. */
    @Test
    public void typeSheetListsTypesAndReturnsTheChosenOne() throws Exception {
        Activity host = host();
        AppraiseReportTypeDialog dialog = AppraiseReportTypeDialog.newInstance(new ArrayList<>(Arrays.asList("和田玉", "翡翠")));
        String[] chosen = new String[1];
        dialog.setListener(type -> chosen[0] = type);
        dialog.show(host.getFragmentManager(), "t");
        idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(showsText(root, "和田玉"));
        assertTrue(showsText(root, "取消"));
        assertTrue(((View) findText(root, "翡翠").getParent()).performClick());
        assertEquals("翡翠", chosen[0]);
        assertTrue(waitFor(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing()));
    }

    /** The template sheet shows its title, close icon and "+ 添加模板"; the close icon closes it. */
    @Test
    public void templateSheetCloses() throws Exception {
        Activity host = host();
        ExplainTemplateDialog dialog = new ExplainTemplateDialog();
        dialog.show(host.getFragmentManager(), "e");
        idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(showsText(root, "+ 添加模板"));
        dialog.getDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(waitFor(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing()));
    }

    /** The bidder level wheel starts at the current level; 确定 hands back the level under the wheel. */
    @Test
    public void levelWheelConfirmsTheCurrentLevel() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<LiveGuaranteeTemplate> levels = new ArrayList<>(Arrays.asList(
                new LiveGuaranteeTemplate(0, "不限"), new LiveGuaranteeTemplate(1, "1级以上"), new LiveGuaranteeTemplate(2, "2级以上")));
        ChooseGuaranteePeopleLevelDialog dialog = ChooseGuaranteePeopleLevelDialog.newInstance(levels, 1);
        LiveGuaranteeTemplate[] chosen = new LiveGuaranteeTemplate[1];
        dialog.setGuaranteePeopleLevelListener(level -> chosen[0] = level);
        dialog.show(host);
        idle();
        assertTrue(waitFor(() -> dialog.getView() != null));
        View root = dialog.getView();
        assertTrue(showsText(root, "出价人等级"));
        assertTrue(waitFor(() -> showsText(root, "1级以上")));
        assertTrue(clickText(root, "确定"));
        assertNotNull(chosen[0]);
        assertEquals("1级以上", chosen[0].getLevelInfo());
    }

    /** The bulletin: the collapsed pill (ll_down) expands it, its "收起" bar (rl_up) collapses it. */
    @Test
    public void bulletinExpandsAndCollapsesOnItsBars() throws Exception {
        Activity host = host();
        BulletinView view = new BulletinView(host, null);
        host.setContentView(view);
        LiveEx.LiveAnnouncementBO notice = new LiveEx.LiveAnnouncementBO();
        notice.setDisplayType(1);
        notice.setName("开播公告");
        notice.setContent("今晚八点上新");
        view.setData(notice);
        idle();
        // It opens expanded (openFlag defaults to true): the title bar and the text.
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_up).getVisibility());
        assertTrue(showsText(view, "今晚八点上新"));
        view.findViewById(R.id.rl_up).performClick();
        idle();
        assertEquals(View.GONE, view.findViewById(R.id.rl_up).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.scroll_view_content).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_top_shrink).getVisibility());
        view.findViewById(R.id.ll_down).performClick();
        idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_up).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.scroll_view_content).getVisibility());
    }

    /** The order confirmation with a raw-stone warning: the risk row shows its check box; a tap on the row ticks it. */
    @Test
    public void orderRiskRowTicksOnTap() throws Exception {
        signIn();
        backend.answer("/order/order/preview", "{\"itemId\":\"i1\",\"itemTitle\":\"翡翠原石\",\"itemPrice\":\"680\","
                + "\"afterDiscountMoney\":\"680\",\"stock\":2,\"needAddress\":true,\"rawStoneWarn\":\"原石切开有风险\","
                + "\"agreeRawStoneWarn\":\"0\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConfirmTheOrderDialog dialog = ConfirmTheOrderDialog.newInstanceByItem("i1", "", "r1");
        host.getFragmentManager().beginTransaction().add(dialog, "ConfirmTheOrderDialog").commitAllowingStateLoss();
        idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> showsText(root, "原石切开有风险")));
        CheckBox box = root.findViewById(R.id.risk_check_box);
        assertTrue(box.isShown());
        assertFalse(box.isChecked());
        root.findViewById(R.id.risk_tips_container).performClick();
        assertTrue(box.isChecked());
    }

    /** The home live pages no start run reaches: the web list (sign-in prompt hidden) and the follow grid. */
    @Test
    public void homeLivePagesInflate() throws Exception {
        Activity host = host();
        View web = android.view.LayoutInflater.from(host).inflate(R.layout.fragment_livelist_web, null);
        assertTrue(web.findViewById(R.id.nested_web_view) instanceof com.torbenia.wwdz.view.NestedScrollWebView);
        assertEquals(View.GONE, web.findViewById(R.id.empty_view_include).getVisibility());
        assertEquals("去登录", ((TextView) web.findViewById(R.id.tv_login)).getText().toString());
        View follow = android.view.LayoutInflater.from(host).inflate(R.layout.fragment_live_follow_v2, null);
        assertTrue(follow.findViewById(R.id.recyclerview) instanceof androidx.recyclerview.widget.RecyclerView);
    }

    /** The shopping bag sheet: the tab row (the bag query's tabs, each with its count) over its pages. */
    @Test
    public void shoppingBagShowsTabsOverPages() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.torbenia.wwdz.ui.live.dialog.HighShoppingBagDialog bag = new com.torbenia.wwdz.ui.live.dialog.HighShoppingBagDialog();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("roomId", "8001");
        bag.setArguments(args);
        bag.show(host);
        idle();
        assertTrue(waitFor(() -> bag.getView() != null && showsText(bag.getView(), "秒杀中 1")));
        assertTrue(showsText(bag.getView(), "竞拍 1"));
        assertTrue(bag.getView().findViewById(R.id.view_pager_high_shopping_bag_dialog).isShown());
    }
}
