/*
 * Shows a titled section that contains either a paged grid of live entries or an empty-state
 * layout. Construction inflates the layout and binds a default title with no data, so the view
 * starts empty. bindData picks a page size from the item count before handing the list to the
 * grid. refresh and the click listener pass through to the inner SlideFlowGridView.
 */
package com.torbenia.wwdz.ui.live.view.slide;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.live.model.FootLive;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class SlideFlowLayout extends LinearLayout {

    private SlideFlowGridView gridView;
    private TextView titleView;
    private TextView emptyView;
    private LinearLayout emptyLayout;
    private TextView moreView;
    public interface OnSlideFlowListener {
            void onItemClick(int position);
    }

    public SlideFlowLayout(Context context) {
        super(context);
        initView(context);
    }

    public SlideFlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SlideFlowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout directly to this LinearLayout.
        View view = inflater.inflate(R.layout.layout_slide_flow_layout, this);
        titleView = view.findViewById(R.id.tv_slide_flow_title);
        gridView = view.findViewById(R.id.sfgv_slide_flow_grid_view);
        gridView.setBackgroundResource(2131232872);
        emptyView = view.findViewById(R.id.tv_empty);
        moreView = view.findViewById(R.id.tv_more);

        emptyView.setTypeface(ViewUtil.getLocalSongtiTypeface());
        moreView.setTypeface(ViewUtil.getLocalSongtiTypeface());

        emptyLayout = view.findViewById(R.id.ll_slide_flow_empty_layout);
        emptyLayout.setVisibility(GONE);
        // Binding null at startup shows the empty layout and hides the grid until real data
        // arrives.
        bindData("我关注的", null);
    }

    public void bindData(String title, List<FootLive.LiveDrawerHead.LiveDrawerHeadItem> list) {
        // A null or empty title falls back to the default heading.
        titleView.setText(TextUtils.isEmpty(title) ? "我关注的" : title);
        if (list == null || list.isEmpty()) {
            emptyLayout.setVisibility(VISIBLE);
            gridView.setVisibility(GONE);
        } else {
            emptyLayout.setVisibility(GONE);
            gridView.setVisibility(VISIBLE);
            // Up to 3 items use 3-item pages, which with the default 3 columns makes a one-row
            // grid; more items use 6 per page. For example, 5 items give one page and 8 give two.
            // setPageSize must come before setData because it clears the grid's children.
            if (list.size() <= 3) {
                gridView.setPageSize(3);
            } else {
                gridView.setPageSize(6);
            }
            gridView.setData(list);
        }
    }

    /**
     * 刷新曝光
     */
    public void refresh() {
        if (gridView != null) {
            gridView.refreshExposure();
        }
    }

    /**
     * The wrapper is stored on the grid view itself, which setPageSize keeps, so the listener
     * survives later bindData calls. It receives list-wide indices.
     */
    public void setOnSlideFlowLayoutListener(final OnSlideFlowListener listener) {
        if (gridView != null) {
            gridView.setOnItemClickListener(new SlideFlowGridView.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }
}
