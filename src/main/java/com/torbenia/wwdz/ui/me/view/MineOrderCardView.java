/*
 * Shows an order section made of a title, a corner link, a grid of tabs and a cash-back strip.
 * setOrderTabResources moves the first content flagged for the corner out of the resource's list
 * into cornerContent, which supplies the link text and its jump URL. The remaining contents go
 * into the adapter under a non-scrolling grid whose span count follows the resource.
 * setCashBackResource binds the strip from the first content, and only when all five of its
 * cash-back fields are present. Each tab holder loads its images, title and badge; on click it
 * reports the tap and opens its jump URL, resolving refund links through the order service first.
 */
package com.torbenia.wwdz.ui.me.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.me.model.MineIndexModel;
import com.torbenia.wwdz.ui.order.model.SourceKey;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.image.ImageRequestBuilder;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.WwdzLogoView;

import java.util.Iterator;

public class MineOrderCardView extends ConstraintLayout {
    private OrderTabAdapter2 adapter;
    /**
     * Set only when a corner entry is found and never cleared, so a later resource without a
     * corner entry keeps the previous entry and its link.
     */
    private MineIndexModel.ResourcesBean.ContentBean cornerContent;
    @BindView(R.id.rv_order_tab_list)
    RecyclerView rv_order_tab_list;
    @BindView(R.id.tv_order_all)
    TextView tv_order_all;
    @BindView(R.id.tv_order_title)
    TextView tv_order_title;
    @BindView(R.id.v_cash_back_view)
    MineCashBackView v_cash_back_view;

    // Grid layout that never scrolls vertically on its own
    private static class NoScrollGridLayoutManager extends GridLayoutManager {
        public NoScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }

    public MineOrderCardView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_mine_tool_order_layout, this);
        // No layout manager is set here. setOrderTabResources creates one on first use, so the
        // grid lays out nothing until then.
        ButterKnife.bind(this);
        this.adapter = new OrderTabAdapter2(getContext());
        this.rv_order_tab_list.setHasFixedSize(true);
        this.rv_order_tab_list.setAdapter(this.adapter);
    }

    public void setCashBackVisible(boolean visible) {
        ViewUtils.setVisible(this.v_cash_back_view, visible);
    }

    @OnClick(R.id.tv_order_all)
    public void onViewClicked(View view) {
        MineIndexModel.ResourcesBean.ContentBean contentBean;
        // Rapid repeat taps are dropped before any tracking or navigation happens.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        // Does nothing until setOrderTabResources has found a corner entry with a non-empty jump
        // URL.
        if (view.getId() == R.id.tv_order_all && (contentBean = this.cornerContent) != null && ValueUtils.isNotEmptyText(contentBean.getJumpUrl())) {
            TrackUtil.get().report().uploadElementClick(view, this.cornerContent.getTitle(), this.cornerContent.getAgentTraceInfo_());
            SchemeUtil.openUrl(getContext(), this.cornerContent.getJumpUrl());
        }
    }

    public void setCashBackResource(MineIndexModel.ResourcesBean resourcesBean) {
        try {
            // Only the first content is used. An empty list makes get(0) throw, which the catch
            // below swallows, leaving the strip's visibility unchanged.
            MineIndexModel.ResourcesBean.ContentBean contentBean = resourcesBean.getContents().get(0);
            // All five fields must be non-empty. A single missing field hides the strip instead of
            // showing it partly filled.
            if (contentBean == null || TextUtils.isEmpty(contentBean.getActivityCashBackIconUrl()) || TextUtils.isEmpty(contentBean.getActivityCashBackTips()) || TextUtils.isEmpty(contentBean.getActivityCashBackPrice()) || TextUtils.isEmpty(contentBean.getActivityCashBackButtonText()) || TextUtils.isEmpty(contentBean.getActivityCashBackJumpUrl())) {
                ViewUtils.setVisible(this.v_cash_back_view, false);
            } else {
                // The show event is reported before binding, with this fixed element name and the
                // content's trace info.
                TrackUtil.get().report().uploadElementShow(this.v_cash_back_view, "\u4e0b\u5355\u8fd4\u73b0\u91cd\u542f-\u5165\u53e3", contentBean.getAgentTraceInfo_());
                this.v_cash_back_view.bindCashBack(contentBean.getActivityCashBackIconUrl(), contentBean.getActivityCashBackTips(), contentBean.getActivityCashBackPrice(), contentBean.getActivityCashBackButtonText(), contentBean.getActivityCashBackJumpUrl(), contentBean.getAgentTraceInfo_());
                ViewUtils.setVisible(this.v_cash_back_view, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOrderTabResources(MineIndexModel.ResourcesBean resourcesBean) {
        try {
            // iterator.remove deletes the corner entry from the resource's own content list, so it
            // is not also shown as a tab. A later call with the same bean no longer finds the
            // entry there, but cornerContent still holds it.
            Iterator<MineIndexModel.ResourcesBean.ContentBean> iterator = resourcesBean.getContents().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                MineIndexModel.ResourcesBean.ContentBean next = iterator.next();
                // Only the first flagged entry is taken; any later flagged entries stay in the
                // grid.
                if (next.isShowOnCorner()) {
                    this.cornerContent = next;
                    iterator.remove();
                    break;
                }
            }
            this.tv_order_title.setText(resourcesBean.getTitle());
            MineIndexModel.ResourcesBean.ContentBean contentBean = this.cornerContent;
            if (contentBean != null) {
                // Without a corner entry, the link keeps whatever text it already had.
                this.tv_order_all.setText(contentBean.getTitle());
            }
            RecyclerView.LayoutManager layoutManager = this.rv_order_tab_list.getLayoutManager();
            // A zero or negative span count falls back to 4. For example, 0 gives 4 columns and 5
            // gives 5.
            int spanCount = resourcesBean.getSpanCount() > 0 ? resourcesBean.getSpanCount() : 4;
            // The manager is replaced only when it is absent or its span differs, so repeated
            // calls with the same span keep the existing one. The cast relies on this method being
            // the only place that sets the manager.
            if (layoutManager == null || ((NoScrollGridLayoutManager) layoutManager).getSpanCount() != spanCount) {
                this.rv_order_tab_list.setLayoutManager(new NoScrollGridLayoutManager(getContext(), spanCount));
            }
            // clear followed by addAll replaces the tabs with the remaining contents rather than
            // appending to them.
            this.adapter.clear();
            this.adapter.addAll(resourcesBean.getContents());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MineOrderCardView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    private static class OrderTabAdapter2 extends BaseRecyclerArrayAdapter<MineIndexModel.ResourcesBean.ContentBean> {
        public OrderTabAdapter2(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<MineIndexModel.ResourcesBean.ContentBean> OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new OrderTabViewHolder(viewGroup);
        }

        private static class OrderTabViewHolder extends BaseViewHolder<MineIndexModel.ResourcesBean.ContentBean> {
            /**
             * These initializers run after the super constructor has inflated the item layout, so
             * $ can find the child views.
             */
            private final ImageView backgroundImage = (ImageView) $(R.id.ivBackground);
            private final ConstraintLayout itemLayout = (ConstraintLayout) $(R.id.cl_parent_layout);
            private final WwdzLogoView logoView = (WwdzLogoView) $(R.id.ivLogo);
            private final TextView titleView = (TextView) $(R.id.tvTitle);

            public OrderTabViewHolder(ViewGroup viewGroup) {
                super(viewGroup, R.layout.view_mine_tool_order_tab_item2);
            }

            @Override
            public void setData(MineIndexModel.ResourcesBean.ContentBean contentBean) {
                super.setData(contentBean);
                try {
                    // Holders are recycled, so each branch sets visibility or an image explicitly
                    // rather than leaving the previous item's state behind.
                    if (contentBean.getBackgroundImg() == null || !ValueUtils.isNotEmptyText(contentBean.getBackgroundImg().getUrl())) {
                        ViewUtils.setVisible(this.backgroundImage, false);
                    } else {
                        ViewUtils.setVisible(this.backgroundImage, true);
                        ImageRequestBuilder from = ImageRequestBuilder.from(getContext());
                        from.loadUrl(contentBean.getBackgroundImg().getUrl());
                        from.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
                        from.dontAnimate();
                        from.crossFade(true);
                        from.into(this.backgroundImage);
                    }
                    if (contentBean.getImg() != null && ValueUtils.isNotEmptyText(contentBean.getImg().getUrl())) {
                        this.logoView.setImage(contentBean.getImg().getUrl());
                    } else {
                        // An empty string clears the logo, so a recycled holder does not keep
                        // showing the prior tab's image.
                        this.logoView.setImage("");
                    }
                    if (contentBean.getSubscriptPic() == null || !ValueUtils.isNotEmptyText(contentBean.getSubscriptPic().getUrl())) {
                        this.logoView.setCornerMark("");
                    } else {
                        this.logoView.setCornerMark(contentBean.getSubscriptPic().getUrl());
                    }
                    this.logoView.setRedDot(contentBean.getNum(), 0.42f, 0.62f);
                    this.titleView.setText(contentBean.getTitle());
                    // A new listener is set on every bind so that it captures the current
                    // contentBean.
                    this.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tracking runs before the quick-click check, so even a filtered tap
                            // is reported.
                            TrackUtil.get().report().uploadElementClick(view, contentBean.getTitle(), contentBean.getAgentTraceInfo_());
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            if (!TextUtils.isEmpty(contentBean.getJumpUrl())) {
                                // Jump URLs containing the refund-tab path are not opened
                                // directly. Instead the after-sale list URL is fetched for the
                                // buyer side and opened when it arrives.
                                if (contentBean.getJumpUrl().contains("order/list?tab=refund")) {
                                    OrderServiceImpl.fetchAfterSaleListUrl(OrderTabViewHolder.this.getContext(), SourceKey.BUYER.getSourceKey(), new OrderCallback() {
                                        @Override
                                        public void onError(Object error) {
                                            // A non-null error is cast to a String message and
                                            // shown as a toast; a null error is ignored.
                                            if (error != null) {
                                                ToastUtil.showToastMessage((String) error);
                                            }
                                        }

                                        @Override
                                        public void onSuccess(Object... urls) {
                                            // Every returned URL is opened in order, and an empty
                                            // result opens nothing.
                                            int length = urls.length;
                                            for (int i = 0; i < length; i++) {
                                                SchemeUtil.openUrl(OrderTabViewHolder.this.getContext(), (String) urls[i]);
                                            }
                                        }
                                    });
                                } else {
                                    SchemeUtil.openUrl(OrderTabViewHolder.this.getContext(), contentBean.getJumpUrl());
                                }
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
