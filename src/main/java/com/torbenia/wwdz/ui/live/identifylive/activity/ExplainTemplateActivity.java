/*
 * Shows a list of appraisal explanation templates kept in memory and lets the user open a dialog,
 * either empty from the submit button or prefilled from a tapped item. initView wires the adapter
 * and its item-click callback, seeds four fixed templates and calls onRefresh. onRefresh resets
 * the page index and rebuilds the adapter from the templates list. The dialog's listener appends
 * to that list and refreshes again, so the adapter always mirrors the list.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.ui.live.identifylive.adapter.ExplainTemplateAdapter;
import com.torbenia.wwdz.ui.live.identifylive.dialog.AddExplainTemplateDlalog;
import com.torbenia.wwdz.util.LogConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 鉴宝说明模板
 */
public class ExplainTemplateActivity extends BaseListActivity {

    private ExplainTemplateAdapter adapter;

    /**
     * Backing data for the adapter; it lives only as long as this activity instance and is never
     * saved, so a new instance starts again from the four seeded entries.
     */
    private final List<String> templates = new ArrayList<>();

    @Override
    public void initToolBar() {
        setWhiteTitleBar("鉴宝说明模板");
    }

    @Override
    public void initView() {
        initRecyclerView(true, RecyclerViewEnum.LIST.getType());
        adapter = new ExplainTemplateAdapter(this,this);
        recyclerView.setAdapter(adapter);
        // Item clicks deliver the tapped template's text, which becomes the dialog's initial
        // content.
        adapter.setClickListener(this::onTemplateSelected);

        templates.add("您鉴别的宝贝属于和田玉，颜色一般，雕刻工艺较好，质地油润，细度较好，性价比一般，升值潜力一般，不建议收藏");
        templates.add("您鉴别的宝贝属于和田玉，成色非常好，温润光滑，做工精良，升值潜力很高");
        templates.add("您鉴别的宝贝属于和田玉，雕刻工艺较好，质地油润，细度较好，");
        templates.add("您鉴别的宝贝不属于和田玉，雕刻工艺粗糙");

        // Fills the adapter immediately from the seeded list.
        onRefresh();
    }

    @OnClick(R.id.tv_submit)
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.tv_submit) {
            showAddTemplateDialog("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_explain_template;
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Passing false leaves the adapter untouched, so paging never adds rows.
        loadContent(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        listPageIndex = 1;
        loadContent(true);
    }

    private void loadContent(boolean clearData) {
       try {
           showContent();
           if (clearData) {
               // The whole list is shown at once, so a refresh starts from an empty adapter.
               adapter.clear();
               adapter.addAll(templates);
           }
       } catch (Exception e) {
           // Failures are only logged; the adapter keeps whatever state it had reached.
           LogConfig.logInfo("ExplainTemplateActivity" + e.getMessage());
       }
    }

    /**
     * 模板条目点击回调
     */
    private void onTemplateSelected(String content) {
        showAddTemplateDialog(content);
    }

    /**
     * 新增模板
     */
    private void addTemplate(String content) {
        templates.add(content);
        // The refresh rebuilds the adapter from the full list, so the new entry shows up last.
        onRefresh();
    }

    private void showAddTemplateDialog(String content) {
        AddExplainTemplateDlalog instance = AddExplainTemplateDlalog.newInstance(content);
        FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        transaction.add(instance, "AddExplainTemplateDlalog");
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, where commit would throw.
        transaction.commitAllowingStateLoss();
        // The listener is attached after the commit, and its callback passes on the text this
        // method received.
        instance.setListener(() -> addTemplate(content));
    }

    /**
     * Static entry point that starts the activity with no extras.
     */
    public static void toExplainTemplateAct(Context context) {
        Intent intent = new Intent(context, ExplainTemplateActivity.class);
        context.startActivity(intent);
    }
}
