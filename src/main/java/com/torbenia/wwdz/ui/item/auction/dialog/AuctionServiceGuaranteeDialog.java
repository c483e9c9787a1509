/*
 * Bottom sheet listing an item's service guarantees. It has a featured card built from the first
 * specify-detail entry and a list of base service entries. setData fills both sections and hides
 * each one whose list is null or empty. Before the list is built, each base entry's description is
 * split at the first newline into a summary and a hidden detail. The nested adapter's view holder
 * shows that detail behind a tappable row that rotates an arrow. Card clicks read the specify bean
 * that setData stored, so setData has to run before the card is tapped.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.item.auction.model.detail.ItemVOBean;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.LineDividerItemDecoration;

import java.util.List;

public class AuctionServiceGuaranteeDialog extends WwdzBaseBottomDialog {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(2131298546)
    ImageView iv_service_guarantee;
    @BindView(2131300334)
    RecyclerView rv_service_list;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(2131301810)
    TextView tv_know;
    @BindView(2131297046)
    CardView cv_dialog_guarantee;
    /**
     * Holds the first entry of the specify list passed to setData. The card's click branch reads
     * its jump URL, so it stays null until setData has seen a non-empty list.
     */
    private ItemVOBean.DynamicViewTagsBean.IdlItemDetailScSpecifyDetailBean specifyDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_service_guarantee;
    }


    public static AuctionServiceGuaranteeDialog getInstance() {
        return new AuctionServiceGuaranteeDialog();
    }

    /**
     * The height comes from the screen width, not the height: on a 1080 px wide screen, 1080 * 0.7
     * = 756 px after the int cast.
     */
    @Override
    protected int getDialogHeight() {
        return (int) (ViewUtil.getScreenWidth() * 0.7);
    }

    @Override
    public void initView() {
        tv_content.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    /**
     * Every click goes through the quick-click filter first. The close and known/explain ids both
     * close the dialog. The guarantee card id opens its jump URL as an H5 page only when that URL
     * is not empty.
     */
    @OnClick({R.id.iv_close, 2131301810, 2131299350})
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_close || id == R.id.tv_known_explain) {
            close();
        } else if (id == R.id.view_auction_service_guarantee_dialog) {
            if (ValueUtils.isNotEmptyText(specifyDetailBean.getJumpUrl())) {
                WWDZRouterJump.toWebH5(getContext(), specifyDetailBean.getJumpUrl());
            }
        }
    }

    /**
     * 设置内容
     */
    public void setData(List<ItemVOBean.DynamicViewTagsBean.IdlItemDetailScSpecifyDetailBean> specifyDetails,
                        List<ItemVOBean.DynamicViewTagsBean.IdlItemDetailscBaseSrvDetailBean> serviceDetails) {
        // The whole fill is wrapped, so an exception (for example from a null description in the
        // split below) is printed. Sections already filled before it stay filled.
        try {
            if (specifyDetails != null && specifyDetails.size() > 0) {
                ViewUtils.setVisible(cv_dialog_guarantee, true);
                // Only the first specify entry is shown; any further entries are ignored.
                specifyDetailBean = specifyDetails.get(0);
                tv_content.setText(specifyDetailBean.getContent());
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), specifyDetailBean.getIconUrl());
                requestBuilder.clearPlaceholderAndError();
                ImageLoader.load(requestBuilder.build(), iv_service_guarantee);
            } else {
                ViewUtils.setVisible(cv_dialog_guarantee, false);
            }

            if (serviceDetails != null && serviceDetails.size() > 0) {
                ViewUtils.setVisible(rv_service_list, true);
                // Changes the caller's beans in place. For example, "Free return\n7 days" becomes
                // description "Free return。" and description2 "7 days". Lines after the second are
                // dropped. A description with no newline is left as it is and its description2 is
                // not touched.
                for (int i = 0; i < serviceDetails.size(); i++) {
                    String[] details = serviceDetails.get(i).getDescription().split("\n");
                    if (details.length >= 2) {
                        serviceDetails.get(i).setDescription(details[0] + "。");
                        serviceDetails.get(i).setDescription2(details[1]);
                    }
                }
                LineDividerItemDecoration decoration = new LineDividerItemDecoration(getContext(), 1);
                decoration.setMarginCross(ScreenUtils2.dpToPx(getContext(), 1.0F));
                rv_service_list.addItemDecoration(decoration);
                rv_service_list.setLayoutManager(new LinearLayoutManager(getContext()));
                // A new adapter is created on each call and filled with the beans that were just
                // split.
                ServiceGuaranteeAdapter adapter = new ServiceGuaranteeAdapter(getContext());
                adapter.addAll(serviceDetails);
                rv_service_list.setAdapter(adapter);
            } else {
                ViewUtils.setVisible(rv_service_list, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Array adapter for base service entries. Every row uses the same expandable view holder,
     * whatever the viewType.
     */
    public static class ServiceGuaranteeAdapter extends BaseRecyclerArrayAdapter<ItemVOBean.DynamicViewTagsBean.IdlItemDetailscBaseSrvDetailBean> {


        public ServiceGuaranteeAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ServiceGuaranteeViewHolder(parent);
        }


        /**
         * Row with an icon, a title, a summary and a collapsible second description. The container
         * row acts as the toggle.
         */
        private static class ServiceGuaranteeViewHolder extends BaseViewHolder<ItemVOBean.DynamicViewTagsBean.IdlItemDetailscBaseSrvDetailBean> {
            private final ImageView icon;
            private final TextView content;
            private final TextView description;
            private final TextView description2;
            private final LinearLayout container;
            private final ImageView arrow;

            public ServiceGuaranteeViewHolder(ViewGroup parent) {
                super(parent, R.layout.rv_item_service_guarantee);
                icon = $(R.id.iv_icon);
                content = $(R.id.tv_content);
                description = $(R.id.tv_description);
                description2 = $(R.id.tv_description2);
                container = $(R.id.ll_container);
                arrow = $(R.id.iv_arrow);
                content.setTypeface(ViewUtil.getBrownRegularTypeface());
            }

            @Override
            public void setData(ItemVOBean.DynamicViewTagsBean.IdlItemDetailscBaseSrvDetailBean data) {
                super.setData(data);
                try {
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getIconUrl());
                    requestBuilder.clearPlaceholderAndError();
                    ImageLoader.load(requestBuilder.build(), icon);
                    // Rows are recycled, so each bind first resets to collapsed (arrow turned to
                    // 180 degrees, detail hidden) before the new data is applied.
                    animateArrow(false);
                    description2.setVisibility(View.GONE);
                    content.setText(data.getContent());
                    description.setText(data.getDescription());
                    description2.setText(data.getDescription2());
                    // The toggle row is hidden for entries whose description had no second line,
                    // so those rows cannot be expanded.
                    ViewUtils.setVisible(container, ValueUtils.isNotEmptyText(data.getDescription2()));
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The detail text's visibility is the expand state. A tap flips it and
                            // turns the arrow to match.
                            if (ViewUtils.isVisible(description2)) {
                                animateArrow(false);
                                description2.setVisibility(View.GONE);
                            } else {
                                animateArrow(true);
                                description2.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Runs a 100 ms rotation on the arrow. The collapsed state ends at 180 degrees and the
             * expanded state at 0 degrees.
             */
            public void animateArrow(boolean shouldExpand) {
                // Each call starts the rotation from a fixed angle, so the arrow jumps to 180 or 0
                // degrees first instead of continuing from its current rotation.
                AnimatorSet set = new AnimatorSet();
                set.setDuration(100);

                if (shouldExpand) {
                    set.playTogether(ObjectAnimator.ofFloat(arrow, "rotation", 180f, 0f));
                } else {
                    set.playTogether(ObjectAnimator.ofFloat(arrow, "rotation", 0f, 180f));
                }

                set.start();
            }
        }

    }
}
