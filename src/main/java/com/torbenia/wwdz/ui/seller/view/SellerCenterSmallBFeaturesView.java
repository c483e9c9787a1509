/*
 * Shows a vertical list of tool and resource entries. initViews builds one padded RecyclerView in
 * code when the view is constructed. setData then either hides the whole view or fills a fresh
 * SourceAdapter from the given ToolSourceDTO. Each row, bound by SourceViewHolder, shows a title,
 * a description and an optional label. A tap on a row sends a click event through TrackUtil and
 * then opens that row's jump URL through SchemeUtil.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.view.component.FakeBoldTextView;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreResourcesInfoBean.ToolSourceDTO;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreResourcesInfoBean.ToolSourceDTO.SourceListDTO;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.GridItemDecoration;

/**
 * @Description 工具和资源
 */
public class SellerCenterSmallBFeaturesView extends LinearLayout {

    /**
     * Created in code, not inflated, and null only until initViews runs, which is why setData
     * checks it.
     */
    private RecyclerView recyclerView;

    public SellerCenterSmallBFeaturesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SellerCenterSmallBFeaturesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Added before its params are touched, so it gets LinearLayout's default layout params,
        // and the cast below depends on that.
        recyclerView = new RecyclerView(getContext());
        addView(recyclerView);
        // Divider decoration whose spacing and color come from resources, with no spacing along
        // the outer edges.
        GridItemDecoration.Builder2 builder = new GridItemDecoration.Builder2(getContext());
        builder.setSpacingRes(R.dimen.dimen_05_dp);
        builder.setColorRes(R.color.ba_e8eaed);
        builder.setIncludeEdge(false);
        GridItemDecoration decoration = builder.build();
        recyclerView.addItemDecoration(decoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The params object is changed here and then set back on the view, so the new width and
        // top margin take effect.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) recyclerView.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = ViewUtil.dpToPx(8.0F);
        recyclerView.setPadding(ViewUtil.dpToPx(12.0F), 0, ViewUtil.dpToPx(12.0F), 0);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setBackgroundColor(getContext().getResources().getColor(com.example.modelcommon.R.color.white));
    }

    /**
     * Hides the view for a null bean, a missing RecyclerView, or a source list that ValueUtils
     * reports as empty. Otherwise it shows the view and installs a new adapter on every call, so
     * earlier rows are replaced, not appended to.
     */
    public void setData(ToolSourceDTO data) {
        if (this.recyclerView == null || data == null || ValueUtils.isEmptyList(data.getSourceList())) {
            setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        RecyclerArrayAdapter adapter = new SourceAdapter(getContext());
        adapter.addAll(data.getSourceList());
        recyclerView.setAdapter(adapter);
    }


    /**
     * An inner class so each holder can reach getContext() of the outer view; every row uses the
     * same holder and layout.
     */
    class SourceAdapter extends RecyclerArrayAdapter<SourceListDTO> {

        public SourceAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new SourceViewHolder(parent);
        }

        private class SourceViewHolder extends BaseViewHolder<SourceListDTO> {

            private FakeBoldTextView title;
            private TextView labelText;
            private TextView descText;


            public SourceViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_seller_center_feature);
                title = $(R.id.title);
                labelText = $(R.id.labelText);
                descText = $(R.id.descText);
            }

            @Override
            public void setData(SourceListDTO bean) {
                super.setData(bean);
                title.setText(bean.getTitle());
                descText.setText(bean.getDesc());
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tracking event carries the title as the button name, plus the jump
                        // URL and the trace info, and it is sent before navigation starts.
                        TrackViewData data = new TrackViewData();
                        data.setButtonName(bean.getTitle());
                        data.setJumpUrl(bean.getJumpUrl());
                        data.setAgentTraceInfo_(bean.getAgentTraceInfo_());
                        TrackUtil.get().report().uploadElementClick(v, data);
                        SchemeUtil.openUrl(getContext(), bean.getJumpUrl());
                    }
                });
                // The text is only replaced when a label exists, and the visibility call below
                // hides the view otherwise, so a recycled row never shows an old label.
                if (ValueUtils.isNotEmptyText(bean.getLabelName())) {
                    labelText.setText(bean.getLabelName());
                }
                ViewUtils.setVisible(labelText, ValueUtils.isNotEmptyText(bean.getLabelName()));
            }
        }
    }
}
