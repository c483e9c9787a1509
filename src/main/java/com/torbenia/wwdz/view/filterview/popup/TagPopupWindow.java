/*
 * A full-width popup window that lets the user toggle several attribute details in a two-column
 * grid, then confirm or reset. The constructor builds the views, so backgroundBean must be
 * non-null at that point. setTags sizes the window, adds the grid decoration once, and installs a
 * fresh TagSelectPopupAdapter whose items change their selected flag when tapped. Confirm hands
 * the adapter's items and the count given to setTags to the Listener, then dismisses. Reset only
 * clears the flags and leaves the popup open.
 */
package com.torbenia.wwdz.view.filterview.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.MixtureLayoutClassifyActionBarModel;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.GridItemDecoration;
import com.torbenia.wwdz.view.filterview.adapter.TagSelectPopupAdapter;

import java.util.List;

public class TagPopupWindow extends PopupWindow {
    private View rootView;
    private Context context;
    private TagSelectPopupAdapter adapter;
    private RecyclerView tagList;
    private RelativeLayout bottomBar;
    /**
     * Pixels removed from the screen height when sizing both the content area and the window.
     */
    private int heightOffset;
    /**
     * Stored by setTags and passed back unchanged in onConfirm. Toggling items here does not
     * update it.
     */
    private int selectedCount;
    private TextView confirmButton;
    private Listener listener;
    private MixtureLayoutClassifyActionBarModel.BlackGroundVOVOBean backgroundBean;

    public TagPopupWindow(Context context, int heightOffset,MixtureLayoutClassifyActionBarModel.BlackGroundVOVOBean backgroundBean) {
        super(context);
        this.context = context;
        this.backgroundBean = backgroundBean;
        this.heightOffset = heightOffset;
        initViews();
    }

    private void initViews() {
        LinearLayout container = new LinearLayout(context);
        // The throwaway LinearLayout serves only as the parent that resolves the root layout
        // params; attachToRoot is false, so the popup owns the view through setContentView.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_require_pop_win, container, false);
        setContentView(rootView);
        confirmButton = rootView.findViewById(R.id.tv_confrim);
        tagList = rootView.findViewById(R.id.tag_list);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.requre_mask_color)));

        // Dereferences backgroundBean without a null check. When no dark color is set, the button
        // keeps the look from its layout.
        if(ValueUtils.isNotEmptyText(backgroundBean.getDarkColor())){
            GradientDrawable shapeDrawable = new GradientDrawable();
            shapeDrawable.setColor(Color.parseColor(backgroundBean.getDarkColor()));
            shapeDrawable.setCornerRadius(ViewUtil.dpToPx(4));
            confirmButton.setBackground(shapeDrawable);
            confirmButton.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Tapping the empty area dismisses the popup without notifying the listener, so any
        // toggles made are not reported.
        rootView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rootView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // Only rows whose flag actually flips are refreshed. Does nothing when setTags
                    // has not run yet.
                    for (int i = 0; i < adapter.getAllData().size(); i++) {
                        if (adapter.getAllData().get(i).isSelected()) {
                            adapter.getAllData().get(i).setSelected(false);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        });
        rootView.findViewById(R.id.tv_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, or before setTags, confirm just dismisses.
                if (listener != null && adapter != null) {
                    listener.onConfirm(selectedCount, adapter.getAllData());
                }
                dismiss();
            }
        });
    }

    public void setTags(int selectedCount, List<MixtureLayoutClassifyActionBarModel.RequiredAttributesBean.AttributeDetail> tags) {
        // If the layout has no tag_list view, nothing is stored or shown.
        if (tagList == null) {
            return;
        }
        this.selectedCount = selectedCount;
        adjustHeight(tags.size());
        // setTags can run more than once on the same window. Checking the decoration count keeps
        // the spacing from stacking on each call.
        if (tagList.getItemDecorationCount() == 0) {
            GridItemDecoration.Builder2 interGridBuild = new GridItemDecoration.Builder2(context);
            interGridBuild.setSpacingRes(com.luck.picture.lib.R.dimen.dimen_05_dp);
            interGridBuild.setColor(Color.parseColor("#F6F6F7"));
            interGridBuild.setVerticalSpacing(ViewUtil.dpToPx(12));
            interGridBuild.setHorizontalSpacing(ViewUtil.dpToPx(12));
            interGridBuild.setIncludeEdge(false);
            GridItemDecoration gridItemDecoration = interGridBuild.build();
            tagList.addItemDecoration(gridItemDecoration);
        }
        // The adapter receives the list produced by GsonUtil.fromJsonList from the tags' JSON
        // form, not the tags list itself. Toggles change the items of that rebuilt list, which
        // onConfirm reports.
        List<MixtureLayoutClassifyActionBarModel.RequiredAttributesBean.AttributeDetail> list =
                GsonUtil.fromJsonList(GsonUtil.toJson2(tags), MixtureLayoutClassifyActionBarModel.RequiredAttributesBean.AttributeDetail.class);
        adapter = new TagSelectPopupAdapter(context);
        adapter.addAll(list);
        tagList.setLayoutManager(new GridLayoutManager(context, 2));
        tagList.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap flips the item's flag, and only that row is rebound to show the new
                // state.
                adapter.getAllData().get(position).setSelected(!adapter.getAllData().get(position).isSelected());
                adapter.notifyItemChanged(position);
            }
        });
    }

    public void adjustHeight(int size) {
        // The content area is the real screen height minus heightOffset. The window itself uses
        // the display-metrics height minus heightOffset plus the status bar height.
        int realScreenHeight = ScreenUtils2.getRealScreenHeight(context) - heightOffset;
        LinearLayout mainContainer = rootView.findViewById(R.id.ll_content);
        ViewGroup.LayoutParams layoutParams = mainContainer.getLayoutParams();
        layoutParams.height = realScreenHeight;
        mainContainer.setLayoutParams(layoutParams);

        setWidth(ScreenUtils2.getRealScreenWidth(context));
        setHeight(context.getResources().getDisplayMetrics().heightPixels - heightOffset + ScreenUtils2.getStatusBarHeight(context));

        // Rows are size divided by 2, rounded up. For example, size 5 gives 2 + 1 = 3 rows, so the
        // bar is 60 dp + 3 × 56 dp = 228 dp. Size 12 gives 6 rows, which is capped at 5 for 60 +
        // 280 = 340 dp. Size 0 gives just 60 dp.
        int line = size / 2 + (size % 2 > 0 ? 1 : 0);
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) this.bottomBar.getLayoutParams();
        bottomParams.height = ViewUtil.dpToPx(60) + ViewUtil.dpToPx(56) * Math.min(line, 5);
        this.bottomBar.setLayoutParams(bottomParams);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Receives the count passed to setTags and the adapter's items with their current selected
     * flags.
     */
    public interface Listener {
        void onConfirm(int selectedNum, List<MixtureLayoutClassifyActionBarModel.RequiredAttributesBean.AttributeDetail> data);
    }
}
