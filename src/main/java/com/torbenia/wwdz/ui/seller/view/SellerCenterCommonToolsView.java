/*
 * Shows a titled four-column grid of seller tool entries and handles taps on them. setData copies
 * the incoming tool list into sourceList and feeds the same items, in the same order, to the
 * adapter, so an adapter position indexes straight into sourceList. A tap is throttled and may be
 * reported to the seller-centre service. It is then uploaded as a click event against the grid
 * before the entry's jump URL is opened. initView runs in the constructor and must come before
 * setData, which writes to tvTitle and to the adapter it creates.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.seller.adapter.SellerCenterCommonToolsAdapter;
import com.torbenia.wwdz.ui.seller.model.ToolSourceBean;
import com.torbenia.wwdz.ui.seller.service.SellerCenterService;
import com.torbenia.wwdz.util.CustomDividerItemDecoration;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.util.ClickFilter;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SellerCenterCommonToolsView extends LinearLayout {
    private final Context context;
    private SellerCenterCommonToolsAdapter commonToolsAdapter;
    private TextView tvTitle;
    /**
     * Copy of the last non-empty tool list, used to resolve tapped positions; it stays null until
     * setData receives entries.
     */
    private List<ToolSourceBean.SourceListBean> sourceList;


    public SellerCenterCommonToolsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Runs for each adapter tap; the grid is passed in only as the view the click event is tracked
     * against. Any exception is printed and the tap is dropped.
     */
    private void onItemClick(RecyclerView rvCommonTools, int position) {
        if (ClickFilter.isFastClick()){
            return;
        }
        try {
            // The bounds check keeps a stale or out-of-range position, such as 5 with a 4-item
            // list, from reaching get().
            if (!ValueUtils.isEmptyCollection(sourceList) && position >= 0 && position < sourceList.size()) {
                // Nothing else happens on this click, not even tracking or navigation, when
                // StringUtils.isBlank returns true for the jump URL.
                if (!StringUtils.isBlank(sourceList.get(position).getJumpUrl())) {
                    // The click report is sent only when a report key exists; subscribe() with no
                    // callbacks fires the request without handling its result or any error.
                    if (StringUtils.isNotBlank(sourceList.get(position).getReportKey())) {
                        HashMap<String, String> reportMap = new HashMap<>(2);
                        reportMap.put("reportKey", sourceList.get(position).getReportKey());
                        reportMap.put("reportVal", sourceList.get(position).getValue());
                        WwdzNet.getInstance().createService(SellerCenterService.class).selectCenterReportByClick(reportMap).subscribe();
                    }
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setButtonName(sourceList.get(position).getTitle());
                    trackViewData.setJumpUrl(sourceList.get(position).getJumpUrl());
                    trackViewData.setAgentTraceInfo_(sourceList.get(position).getAgentTraceInfo_());
                    TrackUtil.get().report().uploadElementClick(rvCommonTools, trackViewData);
                    SchemeUtil.openUrl(context, sourceList.get(position).getJumpUrl());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initView() {
        try {
            View sellerCenterCommonTools = LayoutInflater.from(context).inflate(R.layout.layout_seller_center_common_tools, this);
            tvTitle = sellerCenterCommonTools.findViewById(R.id.tv_title);
            tvTitle.setTypeface(ViewUtil.getLocalSongtiTypeface());
            RecyclerView rvCommonTools = sellerCenterCommonTools.findViewById(R.id.rv_common_tool);

            commonToolsAdapter = new SellerCenterCommonToolsAdapter(context);
            // Four columns: a list of 6 tools lays out as one row of 4 and a second row of 2.
            rvCommonTools.setLayoutManager(new GridLayoutManager(context, 4));
            //添加分割线
            CustomDividerItemDecoration customDividerItemDecoration = new CustomDividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
            // The custom drawable replaces the decoration's default divider only when it resolves;
            // otherwise the default stays.
            if (context != null && ContextCompat.getDrawable(context, R.drawable.shape_fff5ff00_15) != null) {
                customDividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_fff5ff00_15));
            }
            rvCommonTools.addItemDecoration(customDividerItemDecoration);
            rvCommonTools.setAdapter(commonToolsAdapter);
            commonToolsAdapter.setOnItemClickListener(position -> onItemClick(rvCommonTools, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(ToolSourceBean toolSourceBean) {
        if (toolSourceBean == null) {
            // A null bean hides the whole view; a non-null bean makes it visible again before its
            // list is checked.
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // The title is replaced only when StringUtils.isNotBlank accepts it; otherwise the previous
        // text stays.
        if (StringUtils.isNotBlank(toolSourceBean.getSourceTypeTitle())){
            tvTitle.setText(toolSourceBean.getSourceTypeTitle());
        }
        if (ValueUtils.isNotEmptyCollection(toolSourceBean.getSourceList())) {
            // Empties the previous copy before a fresh copy of the new list replaces it.
            if (ValueUtils.isNotEmptyCollection(sourceList)) {
                sourceList.clear();
            }
            sourceList = new ArrayList<>(toolSourceBean.getSourceList());
            // Clearing the adapter first keeps its items in step with sourceList; without it, new
            // entries would follow old ones and positions would no longer match.
            commonToolsAdapter.clear();
            for (ToolSourceBean.SourceListBean sourceListBean : toolSourceBean.getSourceList()) {
                commonToolsAdapter.add(sourceListBean);
            }
        } else {
            // An empty or missing list hides the view, but the title set above and the previous
            // items in the adapter and sourceList are left as they were.
            setVisibility(GONE);
        }
    }
}
