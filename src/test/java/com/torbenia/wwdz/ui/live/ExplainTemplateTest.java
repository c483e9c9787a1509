package com.torbenia.wwdz.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.identifylive.activity.ExplainTemplateActivity;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AddExplainTemplateDlalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The appraiser's explanation templates page: its list, "添加模板" and the add dialog's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ExplainTemplateTest extends AppTestBase {

    private static AddExplainTemplateDlalog dialogOf(ExplainTemplateActivity page) {
        return (AddExplainTemplateDlalog) page.getFragmentManager().findFragmentByTag("AddExplainTemplateDlalog");
    }

    /** "添加模板" (the bound tv_submit) opens the add dialog; its 取消 closes it. */
    @Test
    public void addButtonOpensDialogAndCancelClosesIt() throws Exception {
        signIn();
        ExplainTemplateActivity page = open(ExplainTemplateActivity.class);
        assertTrue(waitFor(() -> showsText(page.findViewById(R.id.list_view), "您鉴别的宝贝不属于和田玉，雕刻工艺粗糙")));
        assertTrue(clickText(page.getWindow().getDecorView(), "添加模板"));
        assertTrue(waitFor(() -> dialogOf(page) != null && dialogOf(page).getDialog() != null));
        Dialog dialog = dialogOf(page).getDialog();
        assertEquals("0/100", findText(dialog.getWindow().getDecorView(), "0/100").getText().toString());
        assertTrue(clickText(dialog.getWindow().getDecorView(), "取消"));
        assertTrue(waitFor(() -> !dialog.isShowing()));
    }

    /** A row opens the dialog with its text; 确定 closes it and the list gets one more row. */
    @Test
    public void rowOpensDialogAndConfirmAddsRow() throws Exception {
        signIn();
        ExplainTemplateActivity page = open(ExplainTemplateActivity.class);
        String text = "您鉴别的宝贝不属于和田玉，雕刻工艺粗糙";
        assertTrue(waitFor(() -> showsText(page.findViewById(R.id.list_view), text)));
        assertTrue(rowOf(findText(page.findViewById(R.id.list_view), text)).performClick());
        assertTrue(waitFor(() -> dialogOf(page) != null && dialogOf(page).getDialog() != null));
        Dialog dialog = dialogOf(page).getDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), text));
        assertTrue(clickText(dialog.getWindow().getDecorView(), "确定"));
        assertTrue(waitFor(() -> !dialog.isShowing()));
        androidx.recyclerview.widget.RecyclerView list =
                ((com.jude.easyrecyclerview.EasyRecyclerView) page.findViewById(R.id.list_view)).getRecyclerView();
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() >= 5));
    }

    /** Pulling to refresh shows each template once. */
    @Test
    public void refreshShowsEachTemplateOnce() throws Exception {
        signIn();
        ExplainTemplateActivity page = open(ExplainTemplateActivity.class);
        assertTrue(waitFor(() -> showsText(page.findViewById(R.id.list_view), "您鉴别的宝贝不属于和田玉，雕刻工艺粗糙")));
        page.onRefresh();
        com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?> adapter = (com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>)
                ((com.jude.easyrecyclerview.EasyRecyclerView) page.findViewById(R.id.list_view)).getRecyclerView().getAdapter();
        assertEquals(4, adapter.getCount());
    }
}
