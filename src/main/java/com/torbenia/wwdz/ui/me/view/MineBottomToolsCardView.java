/*
 * Shows personal-center tool entries as a four-column grid inside a LinearLayout card. initView
 * inflates the layout, binds the views, and installs a ToolsAdapter plus a scroll listener that
 * slides an indicator bar. setBottomToolsResources then replaces the adapter contents with a
 * resource block's entries and switches to the spacer. Each ToolViewHolder sizes its cell to a
 * quarter of the screen width, loads background, logo, corner mark and red dot, and on tap reports
 * the click and opens the entry's jump URL.
 */
package com.torbenia.wwdz.ui.me.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.me.model.MineIndexModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;
import com.torbenia.wwdz.view.WwdzLogoView;

public class MineBottomToolsCardView extends LinearLayout {

    @BindView(R.id.rv_bottom_tools_list)
    RecyclerView rv_bottom_tools_list;
    @BindView(R.id.fl_has_indicator)
    FrameLayout fl_has_indicator;
    @BindView(R.id.v_list_indicator)
    View v_list_indicator;
    @BindView(R.id.sp_no_indicator)
    Space sp_no_indicator;

    /**
     * Created once in initView and reused by every setBottomToolsResources call, which clears and
     * refills it.
     */
    private ToolsAdapter adapter;

    public MineBottomToolsCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MineBottomToolsCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LinearLayout.inflate(getContext(), R.layout.layout_mine_bottom_tools_card,this);
        ButterKnife.bind(this);

        adapter = new ToolsAdapter(getContext());
        // Four spans match the quarter-screen cell width set in ToolViewHolder.setData.
        rv_bottom_tools_list.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        rv_bottom_tools_list.setHasFixedSize(true);
        rv_bottom_tools_list.setAdapter(adapter);
        rv_bottom_tools_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // Moves the bar only while its frame is shown. The ratio is the scrolled
                    // offset over the scrollable distance: offset 300, range 1000 and extent 400
                    // give 300/600 = 0.5, so the bar shifts by half of ViewUtil.dpToPx(8.0F).
                    if(ViewUtils.isVisible(fl_has_indicator)){
                        float slideOffset =(float)recyclerView.computeHorizontalScrollOffset() / (float)(recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent());
                        v_list_indicator.setTranslationX(slideOffset*ViewUtil.dpToPx(8.0F));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setBottomToolsResources(MineIndexModel.ResourcesBean mineResourceModel){
        try {
            // Clearing first keeps a repeated call from appending to the earlier entries. A null
            // block throws after clear(), so the grid ends empty and the visibility switch below
            // is skipped.
            adapter.clear();
            adapter.addAll(mineResourceModel.getContents());

            // Every successful refill shows the spacer and hides the indicator frame, which also
            // keeps the scroll listener from moving the bar.
            ViewUtils.setVisible(sp_no_indicator,true);
            ViewUtils.setVisible(fl_has_indicator,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OnCreateViewHolder ignores viewType and always builds a ToolViewHolder.
     */
    private static class ToolsAdapter extends BaseRecyclerArrayAdapter<MineIndexModel.ResourcesBean.ContentBean> {

        public ToolsAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<MineIndexModel.ResourcesBean.ContentBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ToolViewHolder(parent);
        }

        private static class ToolViewHolder extends BaseViewHolder<MineIndexModel.ResourcesBean.ContentBean> {

            private final ConstraintLayout container;
            private final ImageView backgroundView;
            private final WwdzLogoView logoView;
            private final TextView titleView;

            /**
             * Looks up the four child views once per holder; they are reused each time the holder
             * is rebound to another entry.
             */
            public ToolViewHolder(ViewGroup parent) {
                super(parent, R.layout.layout_mine_bottom_tools_card_item);
                container = $(R.id.container);
                backgroundView = $(R.id.image);
                logoView = $(R.id.img_logo);
                titleView = $(R.id.tv_title);
            }

            @Override
            public void setData(MineIndexModel.ResourcesBean.ContentBean itemData) {
                super.setData(itemData);
                try {
                    // Cell width is the integer quarter of the screen width: both 1080 px and 1081
                    // px give 270.
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    layoutParams.width = ViewUtil.getScreenWidth()/4;
                    container.setLayoutParams(layoutParams);

                    // The background loads only for a non-empty URL; otherwise the view is hidden,
                    // so a reused holder does not keep showing an earlier entry's background.
                    if(itemData.getBackgroundImg() != null && ValueUtils.isNotEmptyText(itemData.getBackgroundImg().getUrl())){
                        ViewUtils.setVisible(backgroundView,true);
                        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.from(getContext());
                        imageRequestBuilder.loadUrl(itemData.getBackgroundImg().getUrl());
                        imageRequestBuilder.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
                        imageRequestBuilder.dontAnimate();
                        imageRequestBuilder.crossFade(true);
                        imageRequestBuilder.into(backgroundView);
                    } else {
                        ViewUtils.setVisible(backgroundView,false);
                    }

                    // Logo and corner mark are set on every bind, with an empty string when the
                    // URL is missing, so each bind replaces what the previous entry set.
                    if (itemData.getImg() != null && ValueUtils.isNotEmptyText(itemData.getImg().getUrl())) {
                        logoView.setImage(itemData.getImg().getUrl());
                    } else {
                        logoView.setImage("");
                    }

                    if(itemData.getSubscriptPic() != null && ValueUtils.isNotEmptyText(itemData.getSubscriptPic().getUrl())){
                        logoView.setCornerMark(itemData.getSubscriptPic().getUrl());
                    } else {
                        logoView.setCornerMark("");
                    }
                    logoView.setRedDot(itemData.getNum(),0.42f,0.62f);
                    titleView.setText(itemData.getTitle());

                    // A new listener is attached on each bind; it captures this item's data and
                    // replaces the previous item's listener.
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is reported before the quick-click filter, so filtered
                            // taps are still tracked; navigation happens only for a non-empty jump
                            // URL.
                            TrackUtil.get().report().uploadElementClick(v,itemData.getTitle(),itemData.getAgentTraceInfo_());
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            if (!TextUtils.isEmpty(itemData.getJumpUrl())) {
                                SchemeUtil.openUrl(getContext(), itemData.getJumpUrl());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
