package com.torbenia.wwdz.ui.nirvana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The mall tab's container as MainActivity selects it: in the activity's onCreate, before the view exists. */
@RunWith(RobolectricTestRunner.class)
public class NirvanaContainerSaleTabTest extends AppTestBase {
    @Test
    public void homeTabSelectedBeforeTheViewIsBuiltOpensOnTheSaleHome() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        NirvanaContainerSaleFragment fragment = new NirvanaContainerSaleFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            fragment.switchToHomeTab();
        } finally {
            System.setErr(err);
        }
        assertFalse("no exception printed: " + printed, printed.toString().contains("Exception"));
        controller.start().resume().visible();
        ViewPager pager = fragment.getView().findViewById(R.id.view_pager);
        assertEquals(NirvanaContainerSaleFragment.PAGE_SALE, pager.getCurrentItem());
        // Once shown, the bottom tab tapped on the follow page goes back to the sale home.
        fragment.selectPage(NirvanaContainerSaleFragment.PAGE_FOLLOW);
        assertEquals(NirvanaContainerSaleFragment.PAGE_FOLLOW, pager.getCurrentItem());
        fragment.switchToHomeTab();
        assertEquals(NirvanaContainerSaleFragment.PAGE_SALE, pager.getCurrentItem());
    }

    /** The follow page's prompt to turn notifications on: its close icon hides it and keeps the day it was closed. */
    @Test
    public void followPageNoticeCloseIconHidesThePrompt() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        NirvanaContainerSaleFragment fragment = new NirvanaContainerSaleFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        controller.start().resume().visible();
        fragment.selectPage(NirvanaContainerSaleFragment.PAGE_FOLLOW);
        idle(5);
        android.view.View notice = fragment.getView().findViewById(R.id.cl_open_message_notice);
        // Shown as its 30-second countdown shows it while notifications are off.
        notice.setVisibility(android.view.View.VISIBLE);
        notice.findViewById(R.id.iv_cancel).performClick();
        idle(2);
        assertEquals(android.view.View.GONE, notice.getVisibility());
        assertFalse(com.torbenia.wwdz.util.PreferenceUtil.getInstance()
                .getStringOrDefault("sp_show_open_message_notice_follow_page", "").isEmpty());
    }
}
