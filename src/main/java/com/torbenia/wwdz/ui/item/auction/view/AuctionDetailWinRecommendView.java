/*
 * Shows up to six recommended feed items in a two-column grid, plus two controls that open the
 * seller's page. setPageModel stores the detail model and hides the view when the item is the
 * viewer's own. setData fills the grid, or hides everything when the list is empty. openShopPage
 * reads the stored model, so taps do nothing until setPageModel has supplied one.
 */
package com.torbenia.wwdz.ui.item.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.feed.WwdzFeedAdapter;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;

import java.util.List;

public class AuctionDetailWinRecommendView extends LinearLayout  {

    private WwdzFeedAdapter recommendAdapter;
    /**
     * Stays null until setPageModel receives a page model that carries a detail model.
     */
    protected AuctionDetailModel detailModel;

    @BindView(R.id.cl_content)
    ConstraintLayout cl_content;
    @BindView(R.id.ll_more_recommend)
    LinearLayout ll_more_recommend;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.tv_more)
    TextView tv_more;

    public AuctionDetailWinRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionDetailWinRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without attaching, so ButterKnife can bind the fields from the inflated tree
        // first. The view is then added by hand, and every field use below depends on that bind.
        View view = LayoutInflater.from(getContext()).inflate(2131494443, this, false);
        ButterKnife.bind(this, view);
        addView(view);
        rv_recommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is off, so the grid moves with its surrounding container instead of
        // scrolling on its own.
        rv_recommend.setNestedScrollingEnabled(false);
        rv_recommend.setFocusableInTouchMode(false);
        // The hosting Context must be a BaseActivity because its lifecycle is passed to the
        // adapter. Any other Context makes this cast throw ClassCastException.
        recommendAdapter = new WwdzFeedAdapter(getContext(), null, ((BaseActivity) getContext()).getLifecycle());
        recommendAdapter.setPriceFlag(true);
        rv_recommend.setAdapter(recommendAdapter);
    }

    public void openShopPage() {
        if (detailModel == null) {
            return;
        }
        if (ClickFilter.isQuickClick()) {
            return;
        }
        // Prefers the shop's first-page URL and falls back to the personal home URL. When both
        // objects are null, the tap opens nothing.
        if (detailModel.getShopVo() != null) {
            SchemeUtil.openUrl(getContext(), detailModel.getShopVo().getShopFirstPageUrl());
        } else if (detailModel.getcShopInfoVO() != null) {
            SchemeUtil.openUrl(getContext(), detailModel.getcShopInfoVO().getPersonalHomeJumpUrl());
        }
    }

    public List<VIPSelectedFeedBaseModel> getData() {
        return recommendAdapter != null ? recommendAdapter.getAllData() : null;
    }

    public void setData(List<VIPSelectedFeedBaseModel> list) {
        if (ValueUtils.isEmptyCollection(list)) {
            setVisibility(GONE);
            ViewUtils.setVisible(cl_content, false);
            return;
        }
        setVisibility(VISIBLE);
        ViewUtils.setVisible(cl_content, true);
        // Set again on each call, replacing the earlier listeners. A tap passes isFastClick here
        // and then isQuickClick inside openShopPage.
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilter.isFastClick()) {
                    openShopPage();
                }
            }
        });
        ll_more_recommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickFilter.isFastClick()) {
                    openShopPage();
                }
            }
        });
        // Clearing first makes each call replace the shown items instead of appending to them.
        recommendAdapter.clear();
        // at most six recommended items are shown
        if (list.size() <= 6) {
            recommendAdapter.addAll(list);
        } else {
            // For a list of 10, subList(0, 6) shows items 0 through 5; subList is a view backed by
            // the caller's list.
            recommendAdapter.addAll(list.subList(0, 6));
        }
        setVisibility(VISIBLE);
    }

    public void setPageModel(AuctionDetailPageModel pageModel) {
        if (pageModel != null && pageModel.getDetailModel() != null) {
            detailModel = pageModel.getDetailModel();
            // getBuyer must be non-null here. setData sets VISIBLE itself, so a later setData with
            // a non-empty list overrides this hiding.
            setVisibility(detailModel.getBuyer().isMyItem() ? GONE : VISIBLE);
        }
    }
}
