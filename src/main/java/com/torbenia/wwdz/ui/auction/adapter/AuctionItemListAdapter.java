/*
 * Renders each auction item as a list row whose labels, price, times and buttons depend on the
 * item's auction status, and routes taps on those buttons to pinning, order viewing, deletion,
 * sharing or one-tap relisting. The view holder binds a row and forwards clicks to the outer
 * adapter. The adapter issues HttpClient requests and, in their callbacks, changes the bound item
 * or removes it, then calls notifyDataSetChanged so the rows rebind. One-tap relisting chains up
 * to three requests (item detail, shop authentication, category labels) and ends in one of two
 * activities. Most methods first hand the call to PatchProxy and return early if a patch reports
 * it handled it.
 */
package com.torbenia.wwdz.ui.auction.adapter;

import com.torbenia.wwdz.util.WwdzDateUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.activity.AuctionSettingActivity;
import com.torbenia.wwdz.ui.auction.activity.UploadGoodsActivity;
import com.torbenia.wwdz.ui.auction.model.AuctionListModel;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.classify.model.CheckShopAuthenticationResult;
import com.torbenia.wwdz.ui.classify.view.ClassifyHeadSelectView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader2;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.List;

/**
 * Adapter over AuctionListModel.DataListBean items; the list itself is held by
 * RecyclerArrayAdapter, so remove and notifyDataSetChanged below act on that list.
 */
public class AuctionItemListAdapter extends RecyclerArrayAdapter<AuctionListModel.DataListBean> {
    /**
     * Hot-patch redirect consulted by PatchProxy.proxy; each class here, including the anonymous
     * callbacks, declares its own static field of this kind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context from construction, used by handleAction to open order detail.
     */
    private Context context;
    /**
     * Receives take-down or re-edit taps and one-tap relist taps; it stays null until setListener
     * is called.
     */
    private OnAuctionItemActionListener listener;
    private RequestOptions imageOptions;

    /**
     * The more-listener goes straight to RecyclerArrayAdapter.
     */
    public AuctionItemListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener itemTouchHelper) {
        super(context, itemTouchHelper);
        this.context = context;
        imageOptions = ImageOptions.create(context, R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().centerCrop();
    }

    /**
     * Replaces any earlier listener; holders read this field when a tap happens, so a listener set
     * after binding still receives taps.
     */
    public void setListener(OnAuctionItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Every view type gets the same AuctionItemViewHolder; viewType is only passed on to
     * PatchProxy.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1459, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxy.isSupported) {
            return (BaseViewHolder) proxy.result;
        }
        return new AuctionItemViewHolder(parent);
    }

    /**
     * Inner, non-static holder, so its click handlers reach the adapter's listener and request
     * methods through AuctionItemListAdapter.this. Holders are recycled, so setData must reset
     * every view that some status branch changes.
     */
    class AuctionItemViewHolder extends BaseViewHolder<AuctionListModel.DataListBean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView bottomText;
        private LinearLayout bottomTextLayout;
        private ImageView image;
        private LinearLayout itemLayout;
        private TextView midText;
        private LinearLayout midTextLayout;
        private TextView midTitleText;
        private TextView priceText;
        private TextView saleText;
        public TextView settingSoldOutText;
        private TextView soldOutText;

        private TextView shareButton;
        private TextView shareOrderText;
        private LinearLayout stickLayout;
        private ImageView stickText;
        private TextView stickTitleText;

        /**
         * Inflates item_on_sale_adapter and looks up each child once, so setData only updates
         * existing views.
         */
        AuctionItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_on_sale_adapter);
            this.itemLayout = (LinearLayout) $(R.id.ll_auction_item);
            this.image = (ImageView) $(R.id.iv_on_sale_img);
            this.saleText = (TextView) $(R.id.tv_on_sale_text);
            this.bottomTextLayout = (LinearLayout) $(R.id.ll_onsale_bottom_text);
            this.midTitleText = (TextView) $(R.id.tv_onsale_mid_text);
            this.priceText = (TextView) $(R.id.tv_on_sale_price);
            this.midText = (TextView) $(R.id.tv_on_sale_times);
            this.stickLayout = (LinearLayout) $(R.id.ll_on_sale_set_stick);
            this.stickText = (ImageView) $(R.id.iv_on_sale_set_stick);
            this.stickTitleText = (TextView) $(R.id.tv_on_sale_set_stick);
            this.midTextLayout = (LinearLayout) $(R.id.ll_onsale_mid_text);
            this.bottomText = (TextView) $(R.id.tv_oboritive_time);
            this.soldOutText = (TextView) $(R.id.tv_on_sale_sold_out);
            this.settingSoldOutText = (TextView) $(R.id.setting_sale_sold_out);
            this.shareButton = (TextView) $(R.id.go_share);
            this.shareOrderText = (TextView) $(R.id.tv_share_order);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void setData(AuctionListModel.DataListBean data) {
            // If a patch handles the bind, nothing below runs and the row keeps whatever the
            // previous bind left in it.
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1478, new Class[]{AuctionListModel.DataListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Any exception while binding is caught and printed, leaving a partly bound row
            // instead of crashing the list. If the exception comes before the end, this row's
            // click listeners are not reassigned.
            try {
                // Appends a fixed query asking for a 400 by 400 image to the item's image URL.
                ImageLoader2.load(data.getImage() + "?imageView2/1/w/400/h/400", this.image);
                // Status drives the layout here and, once captured by the click lambdas, which
                // action a tap runs. Status 1 and 5 show pin and take-down; 2 shows the winning
                // price and an order button; 3 and every other value show delete, re-edit and
                // one-tap relist.
                final int state = data.getAuctionStatus();
                this.saleText.setText(data.getTitle());
                // Hidden by default because only the status 3 and fallback branches show the
                // one-tap relist button; without this reset a recycled row would keep it.
                this.settingSoldOutText.setVisibility(View.GONE);
                // Share controls are set by status before the layout branches run.
                bindShareButtons(data);
                // Status 1: current price with bid count, a pin toggle and a take-down button.
                if (state == 1) {
                    this.midTextLayout.setVisibility(View.VISIBLE);
                    this.midTitleText.setText("当前价格");
                    this.priceText.setText(data.getCurrentPrice());
                    this.bottomTextLayout.setVisibility(View.VISIBLE);
                    this.bottomText.setText("出价次数 ");
                    TextView textView = this.midText;
                    textView.setText(data.getAuctionNumber() + "次");
                    this.midText.setVisibility(View.VISIBLE);
                    this.stickText.setImageResource(R.mipmap.icon_set_top_white);
                    // The pin button shows its opposite action. A pinned item gets the unpin label
                    // in red text with the icon hidden; an unpinned one gets the pin label in
                    // white text with the icon shown.
                    if (data.isIsTop()) {
                        this.stickLayout.setBackgroundResource(R.drawable.module_shop_order_tv_bg2);
                        this.stickText.setVisibility(View.GONE);
                        this.stickTitleText.setTextColor(Color.parseColor("#EA3131"));
                        this.stickTitleText.setText("取消置顶");
                    } else {
                        this.stickLayout.setBackgroundResource(R.drawable.module_shop_order_tv_bg1);
                        this.stickText.setVisibility(View.VISIBLE);
                        this.stickTitleText.setTextColor(Color.parseColor("#FFFFFF"));
                        this.stickTitleText.setText("置顶");
                    }
                    this.soldOutText.setBackgroundResource(R.drawable.module_shop_order_tv_bg2);
                    this.soldOutText.setText("下架");
                    this.soldOutText.setTextColor(Color.parseColor("#EA3131"));
                    // Take-down is offered only before any bid. With 3 bids the button is hidden;
                    // with 0 it is shown.
                    if (data.getAuctionNumber() > 0) {
                        this.soldOutText.setVisibility(View.GONE);
                    } else {
                        this.soldOutText.setVisibility(View.VISIBLE);
                    }
                } else if (state == 2) {
                    this.midTextLayout.setVisibility(View.VISIBLE);
                    this.midTitleText.setText("中拍价");
                    this.priceText.setText(data.getCurrentPrice());
                    this.midText.setVisibility(View.GONE);
                    this.bottomTextLayout.setVisibility(View.VISIBLE);
                    this.stickText.setVisibility(View.GONE);
                    this.stickLayout.setBackgroundResource(R.drawable.module_shop_order_tv_bg2);
                    this.stickTitleText.setText("查看订单");
                    this.stickTitleText.setTextColor(Color.parseColor("#EA3131"));
                    if (data.isShowReAuction()) {
                        this.soldOutText.setVisibility(View.VISIBLE);
                        this.soldOutText.setBackgroundResource(R.drawable.module_shop_order_tv_bg1);
                        this.soldOutText.setText("重新上架");
                        this.soldOutText.setTextColor(Color.parseColor("#FFFFFF"));
                        // With an expiry time the row shows a closing time; otherwise it shows the
                        // time from getLast as the winning time. The relist and non-relist paths
                        // make this same choice.
                        if (data.getExpiredTime() != null) {
                            bottomText.setText("关闭时间：" + WwdzDateUtils.formatTimestamp(data.getExpiredTime().intValue(), "yyyy-MM-dd HH:mm:ss"));
                        } else {
                            bottomText.setText("中拍时间：" + WwdzDateUtils.formatTimestamp(data.getLast(), "yyyy-MM-dd HH:mm:ss"));
                        }
                    } else {
                        this.soldOutText.setVisibility(View.GONE);
                        if (data.getExpiredTime() != null) {
                            bottomText.setText("关闭时间：" + WwdzDateUtils.formatTimestamp(data.getExpiredTime().intValue(), "yyyy-MM-dd HH:mm:ss"));
                        } else {
                            bottomText.setText("中拍时间：" + WwdzDateUtils.formatTimestamp(data.getLast(), "yyyy-MM-dd HH:mm:ss"));
                        }
                    }
                } else if (state == 3) {
                    this.midTextLayout.setVisibility(View.INVISIBLE);
                    this.bottomTextLayout.setVisibility(View.VISIBLE);
                    bottomText.setText("流拍时间：" + WwdzDateUtils.formatTimestamp(data.getLast(), "yyyy-MM-dd HH:mm:ss"));
                    this.midText.setVisibility(View.GONE);
                    // The pin slot becomes a grey delete button; its tap goes through
                    // handleAction, which for status 3 opens the delete confirmation.
                    this.stickLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    this.stickText.setImageResource(R.mipmap.icon_delete);
                    this.stickText.setVisibility(View.VISIBLE);
                    this.stickTitleText.setText("删除");
                    this.stickTitleText.setTextColor(Color.parseColor("#B4B4B4"));
                    this.stickLayout.setVisibility(View.VISIBLE);
                    this.soldOutText.setVisibility(View.VISIBLE);
                    this.soldOutText.setBackgroundResource(R.drawable.module_shop_order_tv_bg2);
                    this.soldOutText.setText("重新编辑");
                    this.soldOutText.setTextColor(Color.parseColor("#EA3131"));
                    this.settingSoldOutText.setVisibility(View.VISIBLE);
                    this.settingSoldOutText.setBackgroundResource(R.drawable.module_shop_order_tv_bg1);
                    this.settingSoldOutText.setText("一键上拍");
                    this.settingSoldOutText.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (state == 5) {
                    // Price and bid count are set but made INVISIBLE, so they keep their space in
                    // the layout.
                    this.midTextLayout.setVisibility(View.INVISIBLE);
                    this.midTitleText.setText("当前价格");
                    this.priceText.setText(data.getCurrentPrice());
                    this.bottomTextLayout.setVisibility(View.VISIBLE);
                    bottomText.setText("开拍时间：" + WwdzDateUtils.formatTimestamp(data.getStart(), "yyyy-MM-dd HH:mm:ss"));
                    this.midText.setVisibility(View.INVISIBLE);
                    this.stickText.setImageResource(R.mipmap.icon_set_top_white);
                    if (data.isIsTop()) {
                        this.stickLayout.setBackgroundResource(R.drawable.module_shop_order_tv_bg2);
                        this.stickText.setVisibility(View.GONE);
                        this.stickTitleText.setTextColor(Color.parseColor("#EA3131"));
                        this.stickTitleText.setText("取消置顶");
                    } else {
                        this.stickLayout.setBackgroundResource(R.drawable.module_shop_order_tv_bg1);
                        this.stickText.setVisibility(View.VISIBLE);
                        this.stickTitleText.setTextColor(Color.parseColor("#FFFFFF"));
                        this.stickTitleText.setText("置顶");
                    }
                    this.soldOutText.setBackgroundResource(R.drawable.module_shop_order_tv_bg2);
                    this.soldOutText.setText("下架");
                    this.soldOutText.setTextColor(Color.parseColor("#EA3131"));
                    if (data.getAuctionNumber() > 0) {
                        this.soldOutText.setVisibility(View.GONE);
                    } else {
                        this.soldOutText.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.midTitleText.setText("当前价格");
                    this.priceText.setText(data.getCurrentPrice());
                    this.midTextLayout.setVisibility(View.INVISIBLE);
                    this.bottomText.setText("出价次数 ");
                    TextView textView2 = this.midText;
                    textView2.setText(data.getAuctionNumber() + "次");
                    this.bottomTextLayout.setVisibility(View.GONE);
                    this.stickLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    this.stickText.setImageResource(R.mipmap.icon_delete);
                    this.stickText.setVisibility(View.VISIBLE);
                    this.stickTitleText.setTextColor(Color.parseColor("#B4B4B4"));
                    this.stickTitleText.setText("删除");
                    this.soldOutText.setBackgroundResource(R.drawable.module_shop_order_tv_bg2);
                    this.soldOutText.setText("重新编辑");
                    this.soldOutText.setTextColor(Color.parseColor("#EA3131"));
                    this.soldOutText.setVisibility(View.VISIBLE);
                    this.settingSoldOutText.setVisibility(View.VISIBLE);
                    this.settingSoldOutText.setBackgroundResource(R.drawable.module_shop_order_tv_bg1);
                    this.settingSoldOutText.setText("一键上拍");
                    this.settingSoldOutText.setTextColor(Color.parseColor("#FFFFFF"));
                }
                // Listeners are replaced on each bind so they capture this bind's item and status,
                // and a recycled holder does not act on its previous item. Example: a holder bound
                // first to a status 1 item, then to a status 3 item, sends state 3 to
                // handleAction.
                itemLayout.setOnClickListener(view -> onItemLayoutClick(data, view));
                stickLayout.setOnClickListener(view -> onStickClick(state, data, view));
                soldOutText.setOnClickListener(view -> onSoldOutClick(state, data, view));
                settingSoldOutText.setOnClickListener(view -> onSettingSoldOutClick(data, view));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Opens item detail with the item id as a string; taps that ClickFilter.isFastClick
         * reports as too fast are dropped.
         */
        private void onItemLayoutClick(AuctionListModel.DataListBean data, View view) {
            if (PatchProxy.proxy(new Object[]{data, view}, this, changeQuickRedirect, false, 1483, new Class[]{AuctionListModel.DataListBean.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!ClickFilter.isFastClick()) {
                BusinessRouter.toItemDetail(getContext(), "" + data.getItemId(), 0, null);
            }
        }

        /**
         * Delegates to the adapter, so what the pin slot does follows the captured status.
         */
        private void onStickClick(int state, AuctionListModel.DataListBean data, View view) {
            if (PatchProxy.proxy(new Object[]{new Integer(state), data, view}, this, changeQuickRedirect, false, 1482, new Class[]{Integer.TYPE, AuctionListModel.DataListBean.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            AuctionItemListAdapter.this.handleAction(state, data);
        }

        /**
         * Hands status and item to the host listener, which decides what take-down, relist or
         * re-edit means for that status; this tap is not filtered through ClickFilter here.
         */
        private void onSoldOutClick(int state, AuctionListModel.DataListBean data, View view) {
            if (PatchProxy.proxy(new Object[]{new Integer(state), data, view}, this, changeQuickRedirect, false, 1481, new Class[]{Integer.TYPE, AuctionListModel.DataListBean.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            AuctionItemListAdapter.this.listener.onItemAction(state, data);
        }

        /**
         * Notifies the host first, then starts the detail request that leads to routing; a
         * filtered fast tap skips both.
         */
        private void onSettingSoldOutClick(AuctionListModel.DataListBean data, View view) {
            if (PatchProxy.proxy(new Object[]{data, view}, this, changeQuickRedirect, false, 1480, new Class[]{AuctionListModel.DataListBean.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!ClickFilter.isFastClick()) {
                if (AuctionItemListAdapter.this.listener != null) {
                    AuctionItemListAdapter.this.listener.onItemClick(data);
                }
                AuctionItemListAdapter.this.loadItemDetail("" + data.getItemId());
            }
        }

        /**
         * Shows at most one share control: the share button for status 1 or the share-order text
         * for status 2. Both are hidden first, so recycled rows start clean.
         */
        private void bindShareButtons(final AuctionListModel.DataListBean data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1479, new Class[]{AuctionListModel.DataListBean.class}, Void.TYPE).isSupported) {
                return;
            }
            this.shareButton.setVisibility(View.GONE);
            this.shareOrderText.setVisibility(View.GONE);

            switch (data.getAuctionStatus()) {
                case 1:
                    this.shareButton.setVisibility(View.VISIBLE);
                    this.shareButton.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1484, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (!ClickFilter.isFastClick()) {
                                // Opens sharing for this item, passing the current user id from
                                // AccountUtil.
                                BusinessRouter.toShare(AuctionItemViewHolder.this.getContext(), "" + data.getItemId(), true, 1, AccountUtil.getInstance().getUserId2());
                            }
                        }
                    });
                    break;
                case 2:
                    this.shareOrderText.setVisibility(View.VISIBLE);
                    this.shareOrderText.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1485, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (!ClickFilter.isFastClick()) {
                                // Posts event 6013 carrying the bound item for its subscribers.
                                EventBusUtils.postEvent(new EventMessage(6013, data));
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps a pin-slot tap to an action by status. 1 and 5 toggle pinning, 2 opens the order, 3 and
     * 4 ask to delete, and any other value does nothing. Each path drops fast repeat taps through
     * ClickFilter.
     */
    private void handleAction(int state, AuctionListModel.DataListBean data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(state), data}, this, changeQuickRedirect, false, 1460, new Class[]{Integer.TYPE, AuctionListModel.DataListBean.class}, Void.TYPE).isSupported) {
            if (state != 5 && state != 1) {
                switch (state) {
                    case 2:
                        if (!ClickFilter.isFastClick()) {
                            // An empty order number shows a toast instead of opening order detail.
                            if (!TextUtils.isEmpty(data.getOrderNum())) {
                                BusinessRouter.toOrderDetail(context, data.getOrderNum(), 2);
                                return;
                            } else {
                                ToastUtils.show("该订单已被您删除，无法查看");
                                return;
                            }
                        } else {
                            return;
                        }
                    case 3:
                    case 4:
                        if (!ClickFilter.isFastClick()) {
                            // Deletion starts only from the dialog's confirm button; cancel just
                            // closes the dialog.
                            CommonDialog.newInstance().setContent((CharSequence) "是否确认删除该拍品?")
                                    .setCancelText("取消").setConfirmText("确认")
                                    .setRightClickListener(view -> onDeleteConfirm(data, view)).show(getContext());
                        }
                        return;
                    default:
                        return;
                }
            }
            // Reached only for status 1 or 5, because the switch above returns on every other
            // status.
            if (!ClickFilter.isFastClick()) {
                toggleTop(data);
            }
        }
    }

    /**
     * Confirm handler for the delete dialog; the view argument goes only to PatchProxy.
     */
    private void onDeleteConfirm(AuctionListModel.DataListBean data, View v) {
        if (!PatchProxy.proxy(new Object[]{data, v}, this, changeQuickRedirect, false, 1467, new Class[]{AuctionListModel.DataListBean.class, View.class}, Void.TYPE).isSupported) {
            deleteAuction(data);
        }
    }

    /**
     * Sends the pin request for this item. When the reply code is 1001, it flips isTop on the
     * bound item itself instead of reloading the list. The same URL is sent whether pinning or
     * unpinning, and the local flag decides which follow-up runs.
     */
    private void toggleTop(final AuctionListModel.DataListBean data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1461, new Class[]{AuctionListModel.DataListBean.class}, Void.TYPE).isSupported) {
            HttpClient.getInstance().request(ApiUrls.SET_ITEM_TOP + "?itemId=" + data.getItemId(), new ResponseCallback<ResponseData<Boolean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1468, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        // Any other code leaves the item and rows unchanged and shows nothing.
                        if (response.body().getCode() == 1001) {
                            if (data.isIsTop()) {
                                data.setIsTop(false);
                                ToastUtils.show("已取消置顶");
                            } else {
                                data.setIsTop(true);
                                // Pinning posts event 6014 with the item instead of showing a
                                // toast.
                                EventBusUtils.postEvent(new EventMessage(6014, data));
                            }
                            // Rebinds all rows so the new label and colour appear; for example, an
                            // item just unpinned now shows the pin label in white text.
                            notifyDataSetChanged();
                        }
                    }
                }

                // Reading the exception message is wrapped, so an error there is printed instead
                // of crashing.
                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1469, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        try {
                            ToastUtils.show(response.getException().getMessage());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * First step of one-tap relisting: fetches full item detail by id and hands it to
     * checkShopAuthAndRoute; an empty id sends no request.
     */
    private void loadItemDetail(String itemId) {
        if (!PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 1462, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(itemId)) {
            HttpClient.getInstance().request(ApiUrls.ITEM_DETAIL + "?itemId=" + itemId, new ResponseCallback<ResponseData<ItemVO>>()  {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<ItemVO>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1470, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        if (response.body().getCode() == 1001) {
                            ItemVO item = response.body().getData();
                            // Sets build type 0 on the fetched item before it reaches either
                            // target activity.
                            item.setBuildType(0);
                            item.setDetailImages(item.getDetailImages());
                            item.setVideo(item.getVideo());
                            item.setDescription(item.getDescription());
                            // Routing continues only after a 1001 reply; any other code ends the
                            // flow with no message.
                            checkShopAuthAndRoute(item);
                        }
                    }
                }

                @Override
                public void onError(Response<ResponseData<ItemVO>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1471, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        try {
                            ToastUtils.show(response.getException().getMessage());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Second step: asks whether the shop is authenticated and chooses where the item goes. Failing
     * any check sends the item to UploadGoodsActivity.toEarnestMoneyPay. An item that passes and
     * already has labels goes straight to AuctionSettingActivity.
     */
    private void checkShopAuthAndRoute(final ItemVO item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 1463, new Class[]{ItemVO.class}, Void.TYPE).isSupported) {
            try {
                HttpClient.getInstance().request(ApiUrls.CHECK_SHOP_AUTHENTICATION, new ResponseCallback<ResponseData<CheckShopAuthenticationResult>>()  {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<CheckShopAuthenticationResult>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1472, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            if (response.body().getCode() == 1001) {
                                // The shopIsAuthentication flag is read through Boolean.valueOf;
                                // an unauthenticated shop goes to payment.
                                if (!Boolean.valueOf(response.body().getData().shopIsAuthentication)) {
                                    UploadGoodsActivity.toEarnestMoneyPay(item);
                                } else if (item.getCids() == null || item.getCids().size() < 2 || TextUtils.isEmpty(item.getCid())) {
                                    UploadGoodsActivity.toEarnestMoneyPay(item);
                                } else if ("10005620".equals(item.getCid())) {
                                    UploadGoodsActivity.toEarnestMoneyPay(item);
                                } else if (item.getLabelList() == null || item.getLabelList().size() <= 0) {
                                    checkLabelsAndRoute(item);
                                } else {
                                    AuctionSettingActivity.toAuctionSetting(item);
                                }
                            } else {
                                UploadGoodsActivity.toEarnestMoneyPay(item);
                            }
                        }
                    }

                    // Runs the base callback's error handling before showing the exception
                    // message.
                    @Override
                    public void onError(Response<ResponseData<CheckShopAuthenticationResult>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1473, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            super.onError(response);
                            ToastUtils.show(response.getException().getMessage());
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Third step, reached only for items without labels: fetches the labels of the item's
     * category. With code 1001 and at least one label, the seller goes to payment. With no labels,
     * a null list or another code, the item goes to auction setting. Example: 2 labels returned
     * with 1001 lead to toEarnestMoneyPay.
     */
    private void checkLabelsAndRoute(final ItemVO item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 1464, new Class[]{ItemVO.class}, Void.TYPE).isSupported) {
            try {
                HttpClient.getInstance().request(ApiUrls.CATEGORY_LABELS + "?cid=" + item.getCid(), new ResponseCallback<ResponseData<List<ClassifyHeadSelectView.ClassifyItemLabel>>>()  {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Response<ResponseData<List<ClassifyHeadSelectView.ClassifyItemLabel>>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1474, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            if (response.body().getCode() != 1001 || response.body().getData() == null || response.body().getData().size() <= 0) {
                                AuctionSettingActivity.toAuctionSetting(item);
                            } else {
                                UploadGoodsActivity.toEarnestMoneyPay(item);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<List<ClassifyHeadSelectView.ClassifyItemLabel>>> response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1475, new Class[]{Response.class}, Void.TYPE).isSupported) {
                            super.onError(response);
                            ToastUtils.show(response.getException().getMessage());
                        }
                    }
                });
            } catch (Exception ex) {
                // failures while starting the request are ignored
            }
        }
    }

    /**
     * Sends the delete request for this item; the row is removed only when the reply code is 1001
     * and the returned flag is true.
     */
    private void deleteAuction(final AuctionListModel.DataListBean data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1465, new Class[]{AuctionListModel.DataListBean.class}, Void.TYPE).isSupported) {
            HttpClient.getInstance().request(ApiUrls.DELETE_AUCTION_ITEM + "?itemId=" + data.getItemId(), new ResponseCallback<ResponseData<Boolean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<Boolean>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1476, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        // Removes the item from the adapter's list and shows the delete hint
                        // string resource; otherwise the server's message is shown and the row
                        // stays.
                        if (response.body().getCode() == 1001 && response.body().getData().booleanValue()) {
                            remove(data);
                            ToastUtils.show(R.string.delete_auction_hint);
                        } else {
                            ToastUtils.show(response.body().getMessage());
                        }
                        // Runs in both outcomes, so rows rebind even when nothing was removed.
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Response<ResponseData<Boolean>> response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1477, new Class[]{Response.class}, Void.TYPE).isSupported) {
                        try {
                            ToastUtils.show(response.getException().getMessage());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Host callbacks for the actions the adapter does not handle itself.
     */
    public interface OnAuctionItemActionListener {
        /**
         * Receives the row's status and item from the take-down, relist or re-edit button, so the
         * host can branch on status the same way setData does.
         */
        void onItemAction(int i, AuctionListModel.DataListBean dataListBean);

        /**
         * Called on a one-tap relist tap, before the adapter starts its own detail request.
         */
        void onItemClick(AuctionListModel.DataListBean dataListBean);
    }
}
