/*
 * Feeds a two-column grid of browsing-history goods, where each GoodsDetailModel's item type picks
 * its row: a goods card for any type other than 10000, 10001, 10002 and 9999, with 10003 marking
 * browsed entries. The span lookup gives whole rows to those four single-purpose types, to a
 * leading header and to the trailing footer, while cards take one span. In edit mode cards and
 * date headers show selectors, and toggling them updates each model's select flag, the selectedIds
 * list of footprint ids and the allSelected flag, reporting a cancelled select-all to the
 * FootprintSelectListener. Outside edit mode a card click opens an advert link or an auction or
 * goods detail page, and a pending-payment label opens order pages.
 */
package com.torbenia.wwdz.ui.me.adapter;

import com.torbenia.wwdz.util.SchemeUtil;
import androidx.lifecycle.LifecycleObserver;
import android.content.Context;
import android.graphics.Color;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.model.ListTrackBean;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.view.HomeLabelView;
import com.torbenia.wwdz.ui.me.listener.FootprintSelectListener;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FootprintGoodsAdapter extends BaseRecyclerArrayAdapter<GoodsDetailModel> implements LifecycleObserver {
    /**
     * Static hook read by the PatchProxy.proxy calls in this class; when a call reports
     * isSupported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context kept from the constructor and used for the detail-page and banner navigation in
     * onItemClick.
     */
    private Context context;

    /**
     * Decides how many grid spans each adapter position takes; onAttachedToRecyclerView installs
     * it only when the RecyclerView already uses a GridLayoutManager.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getSpanSize(int position) {
            // As in many methods here, the proxy is asked first, and a supported result is
            // returned in place of running the body below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9045, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Reads the manager from the RecyclerView attached to the adapter, so the span count
            // follows whatever grid was configured there.
            GridLayoutManager gridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            // Without a grid manager the size falls back to 2.
            if (gridLayoutManager == null) return 2;

            // A leading header view takes the whole row, but only at position 0 and only when
            // headers exist.
            if (getHeaderCount() > 0 && position == 0) {
                return gridLayoutManager.getSpanCount();
            }
            // Positions past the data are footers. For example, with 1 header and 5 data items,
            // positions 1 to 5 are data and position 6 takes the full span count.
            if (position >= mObjects.size() + getHeaderCount()) { //底部占满一行
                return gridLayoutManager.getSpanCount();
            }

            // Adapter positions include the header count, so it is subtracted to reach the data
            // index: position 3 with one header reads item 2.
            int viewType = getViewType(position - getHeaderCount());

            // Date headers, separators, guess-you-like titles and the empty header are
            // single-purpose rows, so they fill the row.
            if (viewType == 10000 || viewType == 10002 || viewType == 10001 || viewType == 9999) {
                return gridLayoutManager.getSpanCount();
            }

            // Goods cards take one span each, which puts two side by side when the grid has two
            // spans.
            return 1;
        }
    };

    /**
     * Receives onSelectAllCanceled when a manual toggle ends a select-all.
     */
    private FootprintSelectListener selectionListener;
    /**
     * Only 0 is treated specially by onItemClick; any other value sends a fixed 1 and no shop id.
     */
    private int sourceType = 1;//为0时跳转详情携带店铺id
    /**
     * When non-null, notified before navigation on a card click outside edit mode.
     */
    private View.OnClickListener onItemClickListener;
    private boolean pendingSelect = false;
    /**
     * Read by the holders both at bind time and at click time, so changing it through setEditMode
     * also triggers a full redraw.
     */
    private boolean editMode = false;
    /**
     * Set only by selectAll; any later manual toggle of a card or date header resets it and
     * notifies the listener.
     */
    private boolean allSelected = false;
    /**
     * Ordered set of footprint ids for selected entries; addSelectedId and removeSelectedId skip
     * empty ids and duplicates.
     */
    private List<String> selectedIds = new ArrayList<>();

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Returns the live list itself, so later selection changes show through the same reference.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectionListener(FootprintSelectListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * The OnMoreListener goes to the base adapter, which drives paging.
     */
    public FootprintGoodsAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
        // Layout shown after the data once paging reports that nothing more is available; the span
        // lookup gives it a full row.
        setNoMore(R.layout.layout_list_footprint_nomore);
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The lookup must be installed here, once the adapter knows its RecyclerView; a grid
        // manager set afterwards gets default span sizes.
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 9037, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getViewType, which is the item's own type, so every row kind
        // maps to exactly one holder class below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 9038, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        }
        //10000:日期头部 10001:底部分隔 10002:猜你喜欢 9999:空数据头部
        if (viewType == 10000 || viewType == 10002 || viewType == 10001) {
            // Date header, separator and guess-you-like rows share one layout and differ only in
            // which child views bindData shows.
            return new SingleViewHolder(parent);
        } else if (viewType == 9999) {
            return new EmptyHeaderViewHolder(parent);
        }
        // Every type not listed above, including 10003 browsed entries, is drawn as a goods card.
        return new GoodsViewHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 9039, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The position is a data index, and the row kind is stored on the model rather than
        // derived from where it sits.
        return getItem(position).getItemType();
    }

    /**
     * 普通商品
     */
    class GoodsViewHolder extends BaseRViewHolder<GoodsDetailModel> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These lookups run as field initializers, which execute after the super constructor has
         * inflated item_home_goods, so the views exist by then.
         */
        private ImageView advertImage = $(R.id.iv_home_advert);
        private ImageView selectStateImage = $(R.id.img_select_state);

        private CardView cardView = $(R.id.cv_home_item);
        private ImageView goodsImage = $(R.id.iv_home_image);
        private TextView titleView = $(R.id.tv_home_title);
        private ImageView auctionImage = $(R.id.iv_home_auction);
        private TextView priceView = $(R.id.tv_home_price);
        private SearchEarnPrice commissionView = $(R.id.v_commission);
        private HomeLabelView labelView = $(R.id.hlv_home_label);
        private ImageView cornerImage = $(R.id.iv_corner);
        private RelativeLayout goodsLayout = $(R.id.rl_home_goods);
        private TextView payStateView = $(R.id.tv_order_pay_state);
        private ImageView loseImage = $(R.id.img_goods_lose);

        @Override
        public void setData(GoodsDetailModel data) {
            bindData(data);
        }

        /**
         * Inflates the shared goods card layout that the field lookups above read from.
         */
        GoodsViewHolder(final ViewGroup parent) {
            super(parent, R.layout.item_home_goods);
        }

        /**
         * Builds list tracking data only for browsed entries (10003) and guess-you-like entries
         * (10002); other types and null give null.
         */
        public ListTrackBean buildTrackBean(GoodsDetailModel data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9048, new Class[]{GoodsDetailModel.class}, ListTrackBean.class);
            if (result.isSupported) {
                return (ListTrackBean) result.result;
            }
            if (data == null) {
                return null;
            } else {
                int itemType = data.getItemType();
                if (itemType == 10003 || itemType == 10002) {
                    ListTrackBean bean = new ListTrackBean();
                    bean.setId(data.getItemId() + "");
                    // The sort index is the holder's data position, so it follows the item's place
                    // in the list at bind time.
                    bean.setSortIndex(getDataPosition());
                    bean.setType(1);
                    bean.setJumpUrl(data.getJumpUrl());
                    bean.setScene_id(data.getScene_id());
                    bean.setTrace_id(data.getTrace_id());
                    // The scene name distinguishes browsed entries from recommendations by item
                    // type.
                    bean.setScene_name(itemType == 10003 ? "浏览记录" : "猜你喜欢");
                    return bean;
                }

                return null;
            }
        }

        /**
         * Rebinds every view on each call, setting both the visible and the gone branches, because
         * recycled holders keep the state of their last item.
         */
        public void bindData(final GoodsDetailModel data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9049, new Class[]{GoodsDetailModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // The selector shows only in edit mode and only on browsed entries, so guess-you-like
            // cards can never be selected.
            if (editMode && data.getItemType() == 10003) {
                ViewUtils.setVisible(selectStateImage, true);
                selectStateImage.setBackgroundResource(data.isSelect() ? R.mipmap.ic_video_correlate_selected : R.mipmap.ic_video_un_enable);
            } else {
                ViewUtils.setVisible(selectStateImage, false);
            }

            // The goods image, corner badge and advert image are all forced to the same square-ish
            // height, matching one column's width.
            ViewGroup.LayoutParams advert = advertImage.getLayoutParams();
            ViewGroup.LayoutParams image = goodsImage.getLayoutParams();
            ViewGroup.LayoutParams corner = cornerImage.getLayoutParams();
            // Half the screen width minus 8dp. For example, if dp2px turns 8dp into 24px, a
            // 1080-pixel-wide screen gives 540 - 24 = 516 pixels.
            int imageWidth = (int) ((ScreenUtils2.getScreenWidth(goodsImage.getContext()) / 2 - ScreenUtils2.dp2px(goodsImage.getContext(), 8f)));
            image.height = imageWidth;
            corner.height = imageWidth;
            advert.height = imageWidth;
            goodsImage.setLayoutParams(image);
            cornerImage.setLayoutParams(corner);
            advertImage.setLayoutParams(advert);

            // A non-empty jump URL marks the item as an advert: the goods layout is hidden and the
            // full image fills the advert view, and onItemClick later follows the banner link.
            if (!TextUtils.isEmpty(data.getJumpUrl())) {
                goodsLayout.setVisibility(View.GONE);
                advertImage.setVisibility(View.VISIBLE);

                // The image is loaded as an animation when its URL contains ".gif", and as a still
                // image otherwise.
                if (data.getImage() != null && data.getImage().contains(".gif")) {
                    ImageLoader.getInstance().loadGif(getContext(), data.getImage(), advertImage);
                } else {
                    ImageLoader.getInstance().loadImage(getContext(), data.getImage(), advertImage);
                }
            } else {
                goodsLayout.setVisibility(View.VISIBLE);
                advertImage.setVisibility(View.GONE);
            }

            // The thumbnail URL gets a fixed resize query appended and is loaded whether or not
            // the advert branch ran.
            ImageLoader.getInstance().loadThumbnail(goodsImage.getContext(), data.getImage() + "?imageView2/1/w/400/h/400", goodsImage, true);
            // The corner badge shows only when a hot image URL is present.
            if (!TextUtils.isEmpty(data.getHotImage())) {
                cornerImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(cornerImage.getContext(), data.getHotImage(), cornerImage);
            } else {
                cornerImage.setVisibility(View.GONE);
            }
            titleView.setText(data.getTitle());

            // An empty sale price clears the text so a recycled card does not keep the previous
            // price.
            if (!TextUtils.isEmpty(data.getSalePrice())) {
                priceView.setText(DensityUtil.formatPrice(getContext(), data.getSalePrice()));
            } else {
                priceView.setText("");
            }

            // For type 3 the auction price, built from start and sale prices, overwrites the price
            // text set just above, and the auction mark is shown.
            if (data.getType() == 3) {
                priceView.setText(DensityUtil.formatAuctionPrice(getContext(), data.getStartPrice(), data.getSalePrice()));
                auctionImage.setVisibility(View.VISIBLE);
            } else {
                auctionImage.setVisibility(View.GONE);
            }

            // Commission is shown only to senior players: type 3 shows the commission rate with
            // buy-earn off, types 0 and 2 show buy-earn money with buy-earn on, and an empty value
            // or any other type hides it.
            if (AccountUtil.getInstance().isSeniorPlayer()) {
                if (data.getType() == 3) {
                    if (!TextUtils.isEmpty(data.getCommissionRate())) {
                        commissionView.setPrice(data.getCommissionRate());
                        commissionView.setVisibility(View.VISIBLE);
                        commissionView.setBuyEarn(false);
                    } else {
                        commissionView.setVisibility(View.GONE);
                    }
                } else if (data.getType() == 0 || data.getType() == 2) {
                    if (!TextUtils.isEmpty(data.getBuyEarnMoney())) {
                        commissionView.setPrice(data.getBuyEarnMoney());
                        commissionView.setVisibility(View.VISIBLE);
                        commissionView.setBuyEarn(true);
                    } else {
                        commissionView.setVisibility(View.GONE);
                    }
                } else {
                    commissionView.setVisibility(View.GONE);
                }
            } else {
                commissionView.setVisibility(View.GONE);
            }

            // Tags show only when the list is non-null and non-empty.
            if (data.getTags() != null && data.getTags().size() > 0) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setData(data.getTags());
            } else {
                labelView.setVisibility(View.GONE);
            }
            /**
             * 浏览记录显示代付款。如果是拍卖状态，就显示“您已中拍，去支付”，
             * 猜你喜欢的拍卖状态不显示去支付
             */
            if (data.getItemType() == 10003) {
                // The payment label appears only on browsed entries outside edit mode, and only
                // when they have order ids.
                if (!editMode) {
                    // For type 3 any orders give the fixed won-auction text through
                    // setPayStateText(0), regardless of how many ids there are.
                    if (data.getType() == 3) {
                        if (data.getOrderIds() != null && data.getOrderIds().length > 0) {
                            setPayStateText(0);
                            ViewUtils.setVisible(payStateView, true);
                        } else {
                            ViewUtils.setVisible(payStateView, false);
                        }
                    } else {
                        // For other types the text carries the order count. For example, two order
                        // ids produce "您有2笔订单待支付 去支付".
                        if (data.getOrderIds() != null && data.getOrderIds().length > 0) {
                            setPayStateText(data.getOrderIds().length);
                            ViewUtils.setVisible(payStateView, true);
                        } else {
                            ViewUtils.setVisible(payStateView, false);
                        }
                    }
                } else {
                    ViewUtils.setVisible(payStateView, false);
                }

                // The invalid mark follows the model's flag on browsed entries and is always
                // hidden on other cards.
                ViewUtils.setVisible(loseImage, data.isInvalid());
            } else {
                ViewUtils.setVisible(payStateView, false);
                ViewUtils.setVisible(loseImage, false);
            }

            // The listener is set again on every bind so it captures the current data rather than
            // that of the holder's previous item.
            payStateView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9053, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Clicks are ignored in edit mode. Type 3 opens the order account for the
                    // first order id; other types open the detail page for a single order, or the
                    // order list when there are several.
                    if (!editMode) {
                        if (data.getType() == 3) {
                            OrderAccountActivity.goOrderAccount(data.getOrderIds()[0]);
                        } else {
                            if (data.getOrderIds().length == 1) {
                                BusinessRouter.toOrderDetail(getContext(), data.getOrderIds()[0], 1);
                            } else {
                                BusinessRouter.toOrderList(getContext(), 1, 1);
                            }
                        }
                    }
                }
            });

            // Card clicks go through onItemClick, which decides between navigating and toggling
            // selection.
            cardView.setOnClickListener(v -> onItemClick(data, v));

            /**
             * 选择操作
             */
            selectStateImage.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9054, new Class[]{View.class}, Void.TYPE).isSupported) return;
                    toggleSelect(data);
                }
            });
        }

        @Override
        public ListTrackBean getTrackBean(GoodsDetailModel data) {
            return buildTrackBean(data);
        }

        /**
         * Outside edit mode the external listener is notified first and navigation follows; in
         * edit mode the click toggles selection instead.
         */
        private void onItemClick(final GoodsDetailModel data, View v) {
            if (PatchProxy.proxy(new Object[]{data, v}, this, changeQuickRedirect, false, 9052, new Class[]{GoodsDetailModel.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!editMode) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v);
                }
                // Advert items go through the banner scheme handler instead of a detail page.
                if (!TextUtils.isEmpty(data.getJumpUrl())) {
                    SchemeUtil.jumpByBanner(context, data.getBannerModel());
                } else {
                    // String.valueOf of an int is never empty, so only type == 3 decides between
                    // the auction and goods detail pages.
                    if (!String.valueOf(data.getType()).isEmpty() && data.getType() == 3) {
                        // With sourceType 0, that value and the shop id are passed; otherwise a
                        // fixed 1 and a null shop id go to the same route.
                        if (sourceType == 0) {
                            BusinessRouter.toAuctionDetail(context, String.valueOf(data.getItemId()), sourceType, data.getShopId(), data.getmTraceQRQMBean());
                        } else {
                            BusinessRouter.toAuctionDetail(context, String.valueOf(data.getItemId()), 1, null, data.getmTraceQRQMBean());
                        }
                    } else {
                        if (sourceType == 0) {
                            BusinessRouter.toGoodsDetail(context, String.valueOf(data.getItemId()), false, sourceType, data.getShopId(), data.getmTraceQRQMBean());
                        } else {
                            BusinessRouter.toGoodsDetail(context, String.valueOf(data.getItemId()), false, 1, null, data.getmTraceQRQMBean());
                        }
                    }
                }
            } else {
                toggleSelect(data);
            }
        }

        /**
         * Flips the model's select flag, unchecks its date header when the item is unchecked,
         * cancels any select-all, and syncs selectedIds.
         */
        private void toggleSelect(GoodsDetailModel data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9050, new Class[]{GoodsDetailModel.class}, Void.TYPE).isSupported) return;
            // The icon is updated in place instead of calling notifyItemChanged for this row.
            data.setSelect(!data.isSelect());

            // Uses the same two icons as bindData, so a later rebind shows the same state.
            selectStateImage.setBackgroundResource(data.isSelect() ? R.mipmap.ic_video_correlate_selected : R.mipmap.ic_video_un_enable);
            /**
             * 取消当前日期的选择
             */
            List<GoodsDetailModel> objects = FootprintGoodsAdapter.this.getAllData();
            // Scans from the start for the first entry sharing this item's date title; the break
            // below stops at that first match whether or not it changed.
            if (objects != null && objects.size() > 0) {
                for (int i = 0; i < objects.size(); i++) {
                    if (data.getDateTitle().equals(objects.get(i).getDateTitle())) {
                        // Only unchecking propagates: if the first entry of the date group is
                        // selected and this item was just deselected, that entry is cleared and
                        // redrawn. Checking an item never checks it.
                        if (objects.get(i).isSelect() && !data.isSelect()) {
                            objects.get(i).setSelect(false);
                            FootprintGoodsAdapter.this.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }

            // Any manual toggle ends a select-all, but the flag is cleared only when a listener is
            // set to hear about it.
            if (allSelected) {
                if (selectionListener != null) {
                    allSelected = false;
                    selectionListener.onSelectAllCanceled();
                }
            }

            /**
             * 记录选中非日期的id
             */
            if (selectedIds != null) {
                // The id list follows the new flag, so a toggle that selects adds the footprint id
                // and one that deselects removes it.
                if (data.isSelect()) {
                    addSelectedId(data.getFootprintId());
                } else {
                    removeSelectedId(data.getFootprintId());
                }
            }
        }
        /**
         * 未支付订单数量
         */
        private void setPayStateText(int orderNum) {
            // Builds the pay prompt with white text and a yellow tail; any exception, such as from
            // color parsing, leaves the previous text in place.
            if (PatchProxy.proxy(new Object[]{new Integer(orderNum)}, this, changeQuickRedirect, false, 9051, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            try {
                SpannableStringBuilder spannableStr = new SpannableStringBuilder();
                // Zero selects the fixed won-auction text; any other count is written into the
                // order sentence.
                String strContent = orderNum == 0 ? "您已中拍 去支付" : "您有" + orderNum + "笔订单待支付" + " 去支付";
                spannableStr.append(strContent);
                // White covers everything except the last three characters.
                spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, spannableStr.length() - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Yellow covers the last four characters, the space plus "去支付".
                spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD159")), spannableStr.length() - 4, spannableStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                payStateView.setText(spannableStr);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 日期头部 和 猜你喜欢、底部分隔
     */
    class SingleViewHolder extends BaseRViewHolder<GoodsDetailModel> {
        /**
         * Static hook read by the PatchProxy calls in this holder, like those of the other holder
         * classes.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private View rootView = $(R.id.root);
        private View groupLayout = $(R.id.rl_group);
        private ImageView selectStateImage = $(R.id.img_select_state);
        private TextView dateNameView = $(R.id.tv_date_name);
        private TextView footerView = $(R.id.tv_footer);
        private ImageView guessLikeImage = $(R.id.img_guess_you_like);

        @Override
        public void setData(GoodsDetailModel data) {
            bindData(data);
        }

        SingleViewHolder(final ViewGroup parent) {
            super(parent, R.layout.item_footprint_single_type);
        }

        /**
         * Same tracking rules as the goods card holder, though the types routed to this holder
         * only meet the 10002 case.
         */
        public ListTrackBean buildTrackBean(GoodsDetailModel data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9055, new Class[]{GoodsDetailModel.class}, ListTrackBean.class);
            if (result.isSupported) {
                return (ListTrackBean) result.result;
            }
            if (data == null) {
                return null;
            } else {
                int itemType = data.getItemType();
                if (itemType == 10003 || itemType == 10002) {
                    ListTrackBean bean = new ListTrackBean();
                    bean.setId(data.getItemId() + "");
                    bean.setType(1);
                    bean.setTrace_id(data.getTrace_id());
                    bean.setScene_id(data.getScene_id());
                    bean.setJumpUrl(data.getJumpUrl());
                    bean.setSortIndex(getDataPosition());
                    bean.setScene_name(itemType == 10003 ? "浏览记录" : "猜你喜欢");
                    return bean;
                }

                return null;
            }
        }

        /**
         * Shows one of three child groups by item type; a null model, or a type other than the
         * three handled here, leaves the visibility from the holder's previous binding.
         */
        public void bindData(final GoodsDetailModel data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9056, new Class[]{GoodsDetailModel.class}, Void.TYPE).isSupported) {
                return;
            }
            if (data != null) {
                int itemType = data.getItemType();
                // A date header shows its title, and in edit mode a selector whose unselected icon
                // differs from the one on cards.
                if (itemType == 10000) {
                    dateNameView.setText(data.getDateTitle());
                    if (editMode) {
                        selectStateImage.setBackgroundResource(data.isSelect() ? R.mipmap.ic_video_correlate_selected : R.mipmap.icon_select_nor);
                        ViewUtils.setVisible(selectStateImage, true);
                    } else {
                        ViewUtils.setVisible(selectStateImage, false);
                    }
                    ViewUtils.setVisible(groupLayout, true);
                    ViewUtils.setVisible(footerView, false);
                    ViewUtils.setVisible(guessLikeImage, false);
                } else if (itemType == 10002) {
                    ViewUtils.setVisible(groupLayout, false);
                    ViewUtils.setVisible(footerView, false);
                    ViewUtils.setVisible(guessLikeImage, true);
                } else if (itemType == 10001) {
                    ViewUtils.setVisible(groupLayout, false);
                    ViewUtils.setVisible(footerView, true);
                    ViewUtils.setVisible(guessLikeImage, false);
                }
            }

            // Rebound on each bind so the click works on the current model; it acts only for date
            // headers in edit mode.
            rootView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9057, new Class[]{View.class}, Void.TYPE).isSupported) return;
                    if (data != null && data.getItemType() == 10000 && editMode) {
                        // The adapter position marks where the group's scan begins, since a date's
                        // entries follow its header.
                        int position = getAdapterPosition();
                        List<GoodsDetailModel> objects = FootprintGoodsAdapter.this.getAllData();
                        // The header's own flag flips first, and its new value is then copied to
                        // every matching entry.
                        data.setSelect(!data.isSelect());
                        // A position at or past the data size skips the scan, but the header's
                        // flag is still flipped and the list redrawn.
                        if (objects != null && position < objects.size()) {
                            // Unlike toggleSelect, this loop does not stop at the first match:
                            // every entry from the header onward with the same date title gets the
                            // header's state, and its footprint id is added or removed, so empty
                            // header ids are ignored.
                            for (int i = position; i < objects.size(); i++) {
                                if (data.getDateTitle().equals(objects.get(i).getDateTitle())) {
                                    objects.get(i).setSelect(data.isSelect());
                                    if (data.isSelect()) {
                                        addSelectedId(objects.get(i).getFootprintId());
                                    } else {
                                        removeSelectedId(objects.get(i).getFootprintId());
                                    }
                                }
                            }
                        }
                        // Many rows may change at once, so the whole list is redrawn rather than
                        // single items.
                        FootprintGoodsAdapter.this.notifyDataSetChanged();
                        // As with card toggles, a header toggle ends a select-all and tells the
                        // listener.
                        if (allSelected) {
                            if (selectionListener != null) {
                                allSelected = false;
                                selectionListener.onSelectAllCanceled();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public ListTrackBean getTrackBean(GoodsDetailModel data) {
            return buildTrackBean(data);
        }
    }

    /**
     * 暂无数据
     */
    class EmptyHeaderViewHolder extends BaseViewHolder<GoodsDetailModel> {
        /**
         * Extends the library's base holder directly and defines no tracking bean, unlike the
         * other two holders.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private View emptyLayout = $(R.id.ll_data_empty);
        private TextView toHomeView = $(R.id.tv_to_home);

        EmptyHeaderViewHolder(final ViewGroup parent) {
            super(parent, R.layout.item_footprint_empty_header_type);
        }

        @Override
        public void setData(GoodsDetailModel data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9046, new Class[]{GoodsDetailModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // The text and click target do not depend on the model passed in.
            toHomeView.setText("去首页逛逛");
            toHomeView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9047, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Opens the home page through the router, using the holder's own context.
                    BusinessRouter.toHome(getContext());
                }
            });
        }
    }

    /**
     * Entering or leaving edit mode both reset selection: selectAll(false) clears every flag and
     * redraws the list so selectors appear or vanish, then the id list is emptied.
     */
    public void setEditMode(boolean editMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(editMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9040, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) return;
        this.editMode = editMode;
        selectAll(false);
        // Clearing after selectAll(false) also drops ids whose entries are no longer in the data.
        clearSelectedIds();
    }

    /**
     * Sets the flag on every entry, headers included so their selectors show checked, but records
     * ids only for browsed entries, type 10003.
     */
    public void selectAll(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9041, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) return;
        // Stays true until a manual toggle or setEditMode resets it.
        allSelected = checked;
        List<GoodsDetailModel> objects = getAllData();
        if (objects != null && objects.size() > 0) {
            for (int i = 0; i < objects.size(); i++) {
                objects.get(i).setSelect(checked);
                // Date headers and other non-goods rows share the flag but never reach the id
                // list.
                if (objects.get(i).getItemType() == 10003) {
                    if (checked) {
                        addSelectedId(objects.get(i).getFootprintId());
                    } else {
                        removeSelectedId(objects.get(i).getFootprintId());
                    }
                }
            }
        }
        // A full redraw is needed because any number of rows change state.
        notifyDataSetChanged();
    }

    /**
     * Null or empty ids are ignored and duplicates are not added, so each footprint id appears at
     * most once.
     */
    public void addSelectedId(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 9042, new Class[]{String.class}, Void.TYPE).isSupported) return;
        if (!TextUtils.isEmpty(id)) {
            if (!selectedIds.contains(id)) {
                selectedIds.add(id);
            }
        }
    }

    /**
     * Removing an id that is absent or empty does nothing.
     */
    private void removeSelectedId(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 9043, new Class[]{String.class}, Void.TYPE).isSupported) return;
        if (!TextUtils.isEmpty(id)) {
            if (selectedIds.contains(id)) {
                selectedIds.remove(id);
            }
        }
    }

    /**
     * Empties the list in place, so references obtained from getSelectedIds see it empty too.
     */
    public void clearSelectedIds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9044, new Class[0], Void.TYPE).isSupported) return;
        if (selectedIds != null) {
            selectedIds.clear();
        }
    }
}
