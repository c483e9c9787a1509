package com.torbenia.wwdz.ui.nirvana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.nirvana.dialog.ContinuousLoginPackageDialog;
import com.torbenia.wwdz.ui.nirvana.dialog.NirvanaGuideDialog;
import com.torbenia.wwdz.ui.nirvana.holder.NirvanaSpecialSessionHolder;
import com.torbenia.wwdz.ui.nirvana.model.bean.HomeClockInPopBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The distribution container of MainNewActivity, and the nirvana home pieces that nothing in the app creates
 * (NirvanaContainerFragment, its home page's header modules and dialogs), built from their layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class NirvanaLayoutsTest extends AppTestBase {

    /** The header's category entry (分类) opens the category page. */
    @Test
    public void newContainerCategoryEntryOpensCategories() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        NirvanaNewContainerSaleFragment fragment = new NirvanaNewContainerSaleFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        controller.start().resume().visible();
        View entry = fragment.getView().findViewById(R.id.ll_top_classify);
        assertTrue(showsText(entry, "分类"));
        entry.performClick();
        Intent next = nextStarted();
        assertNotNull("category page started", next);
        assertEquals("com.torbenia.wwdz.ui.classify.activity.ClassifyActivity", next.getComponent().getClassName());
    }

    /** The home header's module views, each built as its code builds it (inflating and binding its layout). */
    @Test
    public void headerModuleViewsBuildFromTheirLayouts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] views = {"view.NewHomeHeadLiveModelView", "view.NirvanaLiveOlderModelView", "view.NirvanaSaleLiveNewUserModelView",
                "view.NirvanaSpecialSessionChildModelView", "dialog.NirvanaPublishItemView"};
        for (String name : views) {
            Class<?> type = Class.forName("com.torbenia.wwdz.ui.nirvana." + name);
            View view = (View) type.getConstructor(Context.class, AttributeSet.class).newInstance(host, null);
            assertTrue(name, ((ViewGroup) view).getChildCount() > 0);
        }
        // Each room of the live head holds its own picture, name and animation.
        View live = new com.torbenia.wwdz.ui.nirvana.view.NewHomeHeadLiveModelView(host, null);
        for (int id : new int[]{R.id.live_child_1, R.id.live_child_2, R.id.live_child_3}) {
            View room = live.findViewById(id);
            assertTrue(room.findViewById(R.id.iv_room_bg) instanceof android.widget.ImageView);
            assertTrue(room.findViewById(R.id.tv_room_name) instanceof TextView);
            assertNotNull(room.findViewById(R.id.wwdz_lottie_view));
        }
        FrameLayout parent = new FrameLayout(host);
        assertNotNull(NirvanaSpecialSessionHolder.create(parent).itemView.findViewById(R.id.view_nirvana_special_session_model));
    }

    /** Rows and the container: the classes their code casts to, and the ConstraintLayout parents whose params it casts. */
    @Test
    public void rowsHaveTheViewsTheirCodeReads() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        Object[][] rows = {
                {R.layout.item_nirvana_live_older_model, R.id.container, ConstraintLayout.class},
                {R.layout.item_nirvana_live_older_model, R.id.tag_view, com.torbenia.wwdz.view.base.tag.WwdzCommonTagView.class},
                {R.layout.item_nirvana_live_new_user_model, R.id.item_layout, com.torbenia.wwdz.view.SquareRelativeLayout.class},
                {R.layout.item_nirvana_sale_class_model, R.id.name_view, com.torbenia.wwdz.view.base.TextView_.class},
                {R.layout.item_nirvana_sale_special_position_model, R.id.iv_cover, com.torbenia.wwdz.view.TrackView.TrackImageView.class},
                {R.layout.fragment_nirvana_container_new, R.id.top_resource_icon_view, com.torbenia.wwdz.ui.home.view.TopResourceIconView.class},
                {R.layout.fragment_nirvana_container_new, R.id.wTablayout, com.torbenia.wwdz.view.tab.WTablayout.class},
                {R.layout.fragment_nirvana_container_new, R.id.vb_lucky_bag_popup, android.view.ViewStub.class},
        };
        for (Object[] row : rows) {
            View view = LayoutInflater.from(host).inflate((Integer) row[0], parent, false);
            View child = view.findViewById((Integer) row[1]);
            assertTrue(host.getResources().getResourceEntryName((Integer) row[1]), ((Class<?>) row[2]).isInstance(child));
        }
        int[][] constrained = {{R.layout.item_nirvana_live_older_model, R.id.room_image},
                {R.layout.item_nirvana_sale_special_position_model, R.id.iv_background},
                {R.layout.item_nirvana_sale_special_position_model, R.id.iv_cover}};
        for (int[] c : constrained) {
            View view = LayoutInflater.from(host).inflate(c[0], parent, false);
            assertTrue(view.findViewById(c[1]).getLayoutParams() instanceof ConstraintLayout.LayoutParams);
        }
        // The ingot tip stub of activity_main: MainActivity's and MainNewActivity's ids, in one LinearLayout.
        View ingot = LayoutInflater.from(host).inflate(R.layout.stub_vb_ingot_show_bottom, parent, false);
        assertTrue(ingot instanceof android.widget.LinearLayout);
        for (int id : new int[]{R.id.ingots_show_number, R.id.number_ingot_bottom}) {
            assertTrue(ingot.findViewById(id) instanceof com.torbenia.wwdz.view.IngotNumberAnimatorView);
        }
        for (int id : new int[]{R.id.ingots_icon_lottie, R.id.win_spec_lottie}) {
            assertTrue(ingot.findViewById(id) instanceof com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView);
        }
        assertTrue(ingot.findViewById(R.id.ingots_show_tip) instanceof TextView);
        assertTrue(ingot.findViewById(R.id.tv_ingot_show_bottom) instanceof TextView);
    }

    /** The guide's step button and the login gift's third day, as their dialogs lay them out. */
    @Test
    public void homeDialogsShowTheirSteps() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NirvanaGuideDialog guide = NirvanaGuideDialog.getInstance(2, false);
        guide.show(host);
        idle();
        // The video guide: one page, its picture on top and the button anchored below it.
        TextView next = guide.getView().findViewById(R.id.tv_next_pic);
        assertEquals("我知道了", next.getText().toString());
        assertEquals(View.VISIBLE, guide.getView().findViewById(R.id.iv_top_guide_image).getVisibility());
        assertEquals(R.id.iv_top_guide_image, ((ConstraintLayout.LayoutParams) next.getLayoutParams()).topToBottom);

        HomeClockInPopBean bean = new HomeClockInPopBean();
        bean.setStepIndex(3);
        ContinuousLoginPackageDialog gift = new ContinuousLoginPackageDialog(host);
        gift.setMode(bean);
        gift.show(host);
        idle();
        assertEquals(View.VISIBLE, gift.getView().findViewById(R.id.iv_three_btn).getVisibility());
        assertEquals(View.GONE, gift.getView().findViewById(R.id.iv_content_btn).getVisibility());
        assertEquals(View.GONE, gift.getView().findViewById(R.id.tv_choose_tip).getVisibility());
    }

    /** The ingot reward float: the card its helper shows and taps, with the task, the tip card and the amount. */
    @Test
    public void ingotFloatCardShowsTheReward() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.torbenia.wwdz.view.ingots.IngotsFloatWindow window = new com.torbenia.wwdz.view.ingots.IngotsFloatWindow(host);
        window.bindData(5, "浏览商品30秒", "首次完成任务");
        window.setIngotsGuideLineRatio(0.3f);
        assertTrue(window.getIngotsRootView() instanceof androidx.cardview.widget.CardView);
        assertTrue(showsText(window.getIngotsRootView(), "浏览商品30秒"));
        assertEquals(View.VISIBLE, window.findViewById(R.id.share_guide_tip).getVisibility());
        assertTrue(showsText(window, "首次完成任务"));
        assertEquals(View.GONE, window.findViewById(R.id.bubbleLayout).getVisibility());
    }
}
