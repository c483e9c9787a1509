/*
 * Shows goods rows in a RecyclerView and lets the user act on each row: edit, take it off the
 * shelf, pin or unpin, delete, buy or bid. bindItem fills the shared row fields first. The mode
 * given to the constructor then picks one of three visibility layouts, and status and the merchant
 * flag narrow that layout further. Click handlers open confirm dialogs, edit screens or order
 * dialogs, or send form or JSON requests through HttpClient. After server results the registered
 * OperateCallback gets an int tag so the host can reload, and currentBean remembers the row being
 * bid on so a bond dialog can resubmit the same bid.
 */
package com.torbenia.wwdz.ui.live.adapter;

import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.goods.view.ImageBrowseDialog;
import com.torbenia.wwdz.ui.live.activity.GoodsEditActivity;
import com.torbenia.wwdz.ui.live.dialog.ConfirmTheOrderDialog;
import com.torbenia.wwdz.ui.live.dialog.GoodsEditDialog;
import com.torbenia.wwdz.ui.live.dialog.LiveBondDialog;
import com.torbenia.wwdz.ui.live.model.DoLiveOffer;
import com.torbenia.wwdz.ui.live.model.GoodsManagerListModel;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the list it is given rather than a copy, so changes the owner makes to that list appear
 * here once RecyclerView is notified.
 */
public class GoodsManagerAdapter extends RecyclerView.Adapter<GoodsManagerAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<GoodsManagerListModel.DataListBean> dataList;
    private String roomId;
    /**
     * Picks the row layout in bindItem: 0, 1 and 2 call showLiveActions, showAuctionActions and
     * showOfferActions; any other value sets no visibility at all.
     */
    private int mode;
    /**
     * Only 9001 and 9002 change the buy and operation views in modes 0 and 1; other values keep
     * only the shared visibility set before the check.
     */
    private int status;
    /**
     * Not per-row state: bindItem overwrites it from each bean it binds, and bindTitle and
     * updateTopButtons read it during that same bind.
     */
    private boolean isTop;
    private Fragment fragment;
    /**
     * The last row passed to submitOffer, kept so resubmitOffer can repeat the bid after the bond
     * dialog.
     */
    private GoodsManagerListModel.DataListBean currentBean;
    private String userId;
    /**
     * Parsed from the bean's strings in submitOffer and read only inside that call.
     */
    private float markupRange;
    private float startPrice;
    /**
     * Each show replaces the previous reference, and requestDelete dismisses whichever delete
     * dialog is current.
     */
    private CommonDialog deleteDialog;
    private CommonDialog offShelfDialog;
    private boolean isMerchant = true; // 是否是商户
    /**
     * Null until setOperateCallback is called; the pin, delete and bid handlers check for null
     * before calling it.
     */
    private OperateCallback operateCallback;
    /**
     * Compared with AppConfig.GOODS_EDIT_ENTRANCE in openEditGoods to choose the full edit screen
     * over the edit dialog.
     */
    private int entrance;


    /**
     * Captures the context the click handlers need: activity for dialogs and fragment
     * transactions, fragment for the edit dialog's FragmentManager, and roomId and userId for
     * order and bid requests.
     */
    public GoodsManagerAdapter(ArrayList<GoodsManagerListModel.DataListBean> dataList, Activity activity, Fragment fragment, int mode, int status, String roomId, String userId, int entrance) {
        this.dataList = dataList;
        this.activity = activity;
        this.mode = mode;
        this.status = status;
        this.fragment = fragment;
        this.roomId = roomId;
        this.userId = userId;
        this.entrance = entrance;
        // Read once here, so a change of account type after construction does not affect rows
        // until a new adapter is built.
        isMerchant = AccountUtil.getInstance().isShopUser();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * onCreateViewHolder delegates here and viewType is ignored, so every row uses one layout and
     * all differences between modes come from visibility set while binding.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent (not attached), so the item root's match_parent width applies.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * The order of steps matters. isTop is set before bindTitle and the mode branch read it.
     * Listeners are rebound on every call because a recycled holder still carries the handlers of
     * its previous row.
     */
    public void bindItem(ViewHolder holder, int position) {
        GoodsManagerListModel.DataListBean bean = this.dataList.get(position);
        // A null entry returns before anything is set, so the recycled holder keeps whatever it
        // showed last.
        if (bean == null) {
            return;
        }
        isTop = bean.isTop();
        ImageLoader2.load(bean.getImage(), holder.image, 2);
        // The listener captures bean, so a tap acts on the row it was bound to, whatever the
        // adapter position is later.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.getImage()) && activity != null) {
                    ImageBrowseDialog.newInstanceForUrl(bean.getImage(), 0).show(activity.getFragmentManager(), "ImageBrowseDialog");
                }
            }
        });
        holder.stock.setText("库存：" + bean.getStock() + "件");
        // Both branches show the same sale price and differ only in the prefix: "当前价¥" once a
        // first offer exists, a bare "¥" before that.
        if (bean.isFristOffer()) {
            //判断是起拍出还是 竞价出
            holder.salePriceSymbol.setText("当前价¥");
            holder.salePrice.setText(bean.getSalePrice());
        } else {
            holder.salePriceSymbol.setText("¥");
            holder.salePrice.setText(bean.getSalePrice());
        }
        bindTitle(holder, position);

        // Start price and markup are shown as the raw strings from the bean; submitOffer later
        // parses the same strings as floats.
        holder.startPrice.setText("¥" + bean.getStartPrice() + "起");
        // Three views show the same markup string, and the mode layout decides which of them are
        // visible.
        holder.addPriceButton.setText("加 ¥" + bean.getMarkupRange());
        holder.priceAdd.setText("加 ¥" + bean.getMarkupRange());
        holder.priceAddText.setText("点击加价 " + bean.getMarkupRange());
        bindClickListeners(holder, bean);

        // The list-wide mode, not the row, decides which actions appear; only modes 0 and 1 set
        // the share and buy labels.
        switch (mode) {
            case 0:
                holder.playerShare.setText("分享赚¥" + bean.getSellEarnMoney());
                holder.playerBuy.setText("购买省¥" + bean.getBuyEarnMoney());
                showLiveActions(holder, status);
                break;
            case 1:
                holder.playerShare.setText("分享赚" + bean.getCommissionRate());
                holder.playerBuy.setText("加一手省" + bean.getCommissionRate());
                showAuctionActions(holder, status);
                break;
            case 2:
                showOfferActions(holder, position);
                break;
        }
    }

    /**
     * Builds HTML so TextFormatUtils can draw icons in front of the title. The pinned version is
     * set first, and a non-empty serviceMetas list makes a second setHtmlText call that overwrites
     * it.
     */
    private void bindTitle(ViewHolder holder, int position) {
        // 处理标题样式，img 的 src 为图片资源 id
        String title = "";
        if (isTop) {
            title = "<img src='2131624267'> <span>" + dataList.get(position).getTitle() + "</span>";
        } else {
            title = dataList.get(position).getTitle();
        }
        TextFormatUtils.setHtmlText(holder.title, title);
        ArrayList<Integer> serviceMetas = (ArrayList<Integer>) dataList.get(position).getServiceMetas();
        // A null or empty list returns here, which is the only way the pinned-icon title set above
        // stays on screen.
        if (ValueUtils.isEmpty(serviceMetas)) {
            return;
        }
        // Checks the list's string form for the characters "1" and "3". For example, [1, 3]
        // becomes "[1, 3]", which contains both, so two icons come before the title.
        if (serviceMetas.toString().contains("1") && serviceMetas.toString().contains("3")) {
            title = "<img src='2131624265'> <img src='2131624266'> <span>" + dataList.get(position).getTitle() + "</span>";
            TextFormatUtils.setHtmlText(holder.title, title);
        } else if (serviceMetas.toString().contains("1")) {
            title = "<img src='2131624265'> <span>" + dataList.get(position).getTitle() + "</span>";
            TextFormatUtils.setHtmlText(holder.title, title);
        } else if (serviceMetas.toString().contains("3")) {
            title = "<img src='2131624266'> <span>" + dataList.get(position).getTitle() + "</span>";
            TextFormatUtils.setHtmlText(holder.title, title);
        } else {
            TextFormatUtils.setHtmlText(holder.title, dataList.get(position).getTitle());
        }
    }

    /**
     * Mode 0 layout: the price block, edit and off-shelf are visible, delete and the auction block
     * are hidden, and isTop picks pin or unpin.
     */
    private void showLiveActions(ViewHolder holder, int status) {
        holder.priceAndHidden.setVisibility(View.VISIBLE);
        holder.edit.setVisibility(View.VISIBLE);
        holder.offShelf.setVisibility(View.VISIBLE);
        updateTopButtons(holder);
        holder.delete.setVisibility(View.GONE);
        holder.editDisplay.setVisibility(View.GONE);
        holder.auctionLayout.setVisibility(View.GONE);
        // 9001 shows the operation bar. 9002 hides it and shows the viewer-only block to merchants
        // or the buy-now button to everyone else.
        if (status == 9001) {
            holder.buyNow.setVisibility(View.GONE);
            holder.addPriceLayout.setVisibility(View.GONE);
            holder.operationLayout.setVisibility(View.VISIBLE);
        } else if (status == 9002) {
            if (isMerchant) {
                //商户展示
                holder.playerCanSee.setVisibility(View.VISIBLE);
                holder.buyNow.setVisibility(View.GONE);
                holder.addPriceLayout.setVisibility(View.GONE);
                holder.operationLayout.setVisibility(View.GONE);
            } else {
                //非商户展示
                holder.playerCanSee.setVisibility(View.GONE);
                holder.buyNow.setVisibility(View.VISIBLE);
                holder.addPriceLayout.setVisibility(View.GONE);
                holder.operationLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mode 1 follows showLiveActions but shows the auction block and markup button in place of the
     * price block and edit button.
     */
    private void showAuctionActions(ViewHolder holder, int status) {
        holder.auctionLayout.setVisibility(View.VISIBLE);
        holder.offShelf.setVisibility(View.VISIBLE);
        holder.addPriceButton.setVisibility(View.VISIBLE);
        updateTopButtons(holder);
        holder.edit.setVisibility(View.GONE);
        holder.delete.setVisibility(View.GONE);
        holder.editDisplay.setVisibility(View.GONE);
        holder.priceAndHidden.setVisibility(View.GONE);
        if (status == 9001) {
            holder.buyNow.setVisibility(View.GONE);
            holder.addPriceLayout.setVisibility(View.GONE);
            holder.operationLayout.setVisibility(View.VISIBLE);
        } else if (status == 9002) {
            // Under 9002, non-merchants get the add-price layout here, where mode 0 gives them
            // buy-now.
            if (isMerchant) {
                //商户展示
                holder.playerCanSee.setVisibility(View.VISIBLE);
                holder.buyNow.setVisibility(View.GONE);
                holder.addPriceLayout.setVisibility(View.GONE);
                holder.operationLayout.setVisibility(View.GONE);
            } else {
                //非商户展示
                holder.playerCanSee.setVisibility(View.GONE);
                holder.buyNow.setVisibility(View.GONE);
                holder.addPriceLayout.setVisibility(View.VISIBLE);
                holder.operationLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mode 2 ignores status and the merchant flag. It shows delete, edit-display and the operation
     * bar, and hides both pin controls.
     */
    private void showOfferActions(ViewHolder holder, int position) {
        holder.priceAndHidden.setVisibility(View.VISIBLE);
        holder.delete.setVisibility(View.VISIBLE);
        holder.editDisplay.setVisibility(View.VISIBLE);
        holder.auctionLayout.setVisibility(View.GONE);
        holder.edit.setVisibility(View.GONE);
        holder.offShelf.setVisibility(View.GONE);
        holder.top.setVisibility(View.GONE);
        holder.cancelTop.setVisibility(View.GONE);
        holder.buyNow.setVisibility(View.GONE);
        holder.addPriceLayout.setVisibility(View.GONE);
        holder.operationLayout.setVisibility(View.VISIBLE);
        // The row type then switches between the price block (type 6) and the auction block (type
        // 7); other types keep the price block set above.
        if (dataList.get(position).getType() == 6) {
            holder.auctionLayout.setVisibility(View.GONE);
            holder.priceAndHidden.setVisibility(View.VISIBLE);

        } else if (dataList.get(position).getType() == 7) {
            holder.auctionLayout.setVisibility(View.VISIBLE);
            holder.priceAndHidden.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every bind, so each handler closes over the bean currently shown in the holder.
     */
    private void bindClickListeners(ViewHolder holder, GoodsManagerListModel.DataListBean bean) {
        // 统一处理所有点击
        bindOperationClicks(holder, bean);
        bindAddPriceClick(holder, bean);
        bindPlayerClicks(holder, bean);
    }

    private void bindOperationClicks(ViewHolder holder, GoodsManagerListModel.DataListBean bean) {
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditGoods(bean);
            }
        });
        // 编辑展示
        holder.editDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditGoods(bean);
            }
        });
        // 下架
        holder.offShelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOffShelfDialog(bean);
            }
        });
        // 置顶
        holder.top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCancelTop(bean.getItemId());
            }
        });
        // 取消置顶
        holder.cancelTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCancelTop(bean.getItemId());
            }
        });
        // 删除
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(bean);
            }
        });
    }

    /**
     * buyNow goes straight to the order dialog. addPriceButton submits a bid at the price computed
     * in submitOffer.
     */
    private void bindAddPriceClick(ViewHolder holder, GoodsManagerListModel.DataListBean bean) {
        // 立即购买
        holder.buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmOrder(String.valueOf(bean.getItemId()));
            }
        });
        // 加价
        holder.addPriceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOffer(bean);
            }
        });
    }

    private void bindPlayerClicks(ViewHolder holder, GoodsManagerListModel.DataListBean bean) {
        holder.playerShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the share label only posts event 2007, and subscribers decide what
                // follows.
                postRefreshEvent();
            }
        });
        // 加一手省
        holder.playerBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 0 opens the order dialog, mode 1 bids and mode 2 does nothing. In both
                // active modes the seller's own goods are refused with a toast before any request.
                if (mode == 0) {
                    // 购买省，禁止购买自己的商品
                    if (isOwnGoods(bean)) {
                        ToastUtils.show("不可购买自己的商品!");
                        return;
                    }
                    showConfirmOrder(String.valueOf(bean.getItemId()));
                } else if (mode == 1) {
                    // 出价，禁止对自己的出价
                    if (isOwnGoods(bean)) {
                        ToastUtils.show("不能对自己的拍品出价!");
                        return;
                    }
                    submitOffer(bean);
                }
            }
        });
    }


    /** The seller id is an Object: a JSON number comes as a Double (1.0), so it is compared as a whole number. */
    private static boolean isOwnGoods(GoodsManagerListModel.DataListBean bean) {
        // getUserId returns Object, so the value's runtime type decides how it is turned into a
        // string.
        Object sellerId = bean.getUserId();
        // Example: a seller id parsed as Double 2048.0 becomes "2048" via longValue, while a
        // String id is compared unchanged.
        String id = sellerId instanceof Number ? String.valueOf(((Number) sellerId).longValue()) : String.valueOf(sellerId);
        return id.equals(AccountUtil.getInstance().getUserId2());
    }

    /**
     * Builds a fresh dialog on each tap and attaches the confirm listener after show;
     * requestDelete dismisses it when the server answers with code 1001.
     */
    private void showDeleteDialog(GoodsManagerListModel.DataListBean bean) {
        deleteDialog = new CommonDialog();
        deleteDialog.setContent("是否删除该商品？");
        deleteDialog.setCancelText("取消");
        deleteDialog.setConfirmText("确定");
        deleteDialog.show(activity);
        deleteDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestDelete(bean.getItemId());
            }
        });
    }

    /**
     * Same pattern as the delete dialog, with confirm running requestOffShelf.
     */
    private void showOffShelfDialog(GoodsManagerListModel.DataListBean bean) {
        offShelfDialog = new CommonDialog();
        offShelfDialog.setContent("是否下架该商品？");
        offShelfDialog.setCancelText("取消");
        offShelfDialog.setConfirmText("确定");
        offShelfDialog.show(activity);
        offShelfDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestOffShelf(bean.getItemId());
            }
        });
    }


    /**
     * The edit screen or dialog gets the item id as a string and the row type. The dialog takes
     * the room id from the bean, and the activity path uses the adapter's roomId.
     */
    private void openEditGoods(GoodsManagerListModel.DataListBean bean) {
        // Only this entrance opens GoodsEditActivity; every other value shows GoodsEditDialog on
        // the fragment's FragmentManager.
        if (entrance == AppConfig.GOODS_EDIT_ENTRANCE) {
            GoodsEditActivity.toGoodsEdit(roomId, bean.getType(), true, String.valueOf(bean.getItemId()), false, 0);
        } else {
            GoodsEditDialog goodsEditDialog = new GoodsEditDialog();
            Bundle bundle = new Bundle();
            // Appending "" turns the id into a string, which gives "null" when the id is null.
            bundle.putString("itemId", bean.getItemId() + "");
            bundle.putInt("type", bean.getType());
            bundle.putString("roomId", bean.getRoomId() + "");
            goodsEditDialog.setArguments(bundle);
            goodsEditDialog.show(fragment.getFragmentManager(), "");
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return !ValueUtils.isEmpty(this.dataList) ? this.dataList.size() : 0;
    }

    /**
     * Each view is looked up once per holder, so binding only sets text, visibility and listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title; // 标题
        TextView edit; // 编辑
        TextView offShelf; // 下架
        TextView top; // 置顶
        TextView cancelTop; // 取消置顶
        TextView delete; // 删除
        TextView editDisplay; // 编辑展示
        TextView time;
        TextView buyNow; // 立即购买
        TextView addPriceButton; // 加价按钮
        ImageView image;
        TextView sold; // 已出售
        TextView stock; // 库存
        TextView salePriceSymbol; // 售价
        TextView salePrice;
        TextView priceAddText; // 添加价格
        TextView playerShare;
        TextView playerBuy;
        TextView startPrice; // 起拍价格
        TextView priceAdd; // 加价幅度
        RelativeLayout addPriceLayout; //  添加价格布局
        LinearLayout operationLayout; //  底部操作布局
        RelativeLayout auctionLayout; // 拍卖布局
        RelativeLayout priceAndHidden; // 价格和隐藏
        RelativeLayout playerCanSee;

        public ViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.tv_item_goods_manager_title);
            this.edit = view.findViewById(R.id.tv_goods_manager_edit);
            this.offShelf = view.findViewById(R.id.tv_goods_manager_down_shelf);
            this.top = view.findViewById(R.id.tv_goods_manager_top);
            this.cancelTop = view.findViewById(R.id.tv_goods_manager_cancel_top);
            this.delete = view.findViewById(R.id.tv_goods_manager_delete);
            this.editDisplay = view.findViewById(R.id.tv_goods_manager_edit_display);
            this.time = view.findViewById(R.id.tv_item_goods_manager_time);
            this.buyNow = view.findViewById(R.id.tv_goods_buy_now);
            this.addPriceButton = view.findViewById(R.id.btn_goods_manager_add_price);
            this.image = view.findViewById(R.id.iv_item_goods_manager);
            this.sold = view.findViewById(R.id.tv_item_good_manager_selled);
            this.stock = view.findViewById(R.id.tv_item_goods_manager_stock);
            this.salePriceSymbol = view.findViewById(R.id.tv_goods_manager_sale_price_symbol);
            this.salePrice = view.findViewById(R.id.tv_goods_manager_sale_price);
            this.priceAddText = view.findViewById(R.id.tv_goods_manager_price_add_text);
            this.playerShare = view.findViewById(R.id.tv_goods_manager_player_share);
            this.playerBuy = view.findViewById(R.id.tv_goods_manager_player_buy);
            this.startPrice = view.findViewById(R.id.tv_item_good_manager_start_price);
            this.priceAdd = view.findViewById(R.id.tv_item_goods_manager_price_add);
            this.addPriceLayout = view.findViewById(R.id.rl_goods_manager_add_price);
            this.operationLayout = view.findViewById(R.id.ll_goods_manager_operation);
            this.auctionLayout = view.findViewById(R.id.rl_item_goods_manager_auction);
            this.priceAndHidden = view.findViewById(R.id.rl_item_goods_manager_price_and_hidden);
            this.playerCanSee = view.findViewById(R.id.rl_goods_manager_player_can_see);
        }
    }

    /**
     * Exactly one of the pin and unpin buttons is shown, chosen by the isTop value set during the
     * current bind.
     */
    private void updateTopButtons(ViewHolder holder) {
        if (isTop) {
            holder.top.setVisibility(View.GONE);
            holder.cancelTop.setVisibility(View.VISIBLE);
        } else {
            holder.top.setVisibility(View.VISIBLE);
            holder.cancelTop.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is added through a raw transaction using commitAllowingStateLoss, which does not
     * throw after the activity has saved its state.
     */
    private void showConfirmOrder(String itemId) {
        ConfirmTheOrderDialog detailDialog = ConfirmTheOrderDialog.newInstanceByItem(itemId, userId, roomId);
        FragmentManager fm = activity.getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(detailDialog, "ConfirmTheOrderDialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * 商品下架
     */
    private void requestOffShelf(String itemId) {
        // The form body has a single key, itemId.
        Map<String, String> map = new HashMap<>();
        map.put("itemId", itemId + "");
        HttpClient.getInstance().post(ApiUrls.OFF_SHELF_GOODS, map, new ResponseCallback<ResponseData>(){

            @Override
            public void onSuccess(Response<ResponseData> response) {
                // Only code 1001 counts as success; any other code shows the server's message as a
                // toast.
                if (response.body().getCode() == 1001) {
                    ToastUtils.show("下架成功!");
                    // A successful off-shelf is reported as type 1.
                    operateCallback.success(1);
                } else {
                    ToastUtils.show(response.body().getMessage());
                }
            }

            @Override
            public void onError(Response<ResponseData> response) {
                super.onError(response);
                // The error path shows the exception message from the response and does not notify
                // the callback.
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 商品置顶/取消置顶
     */
    private void requestCancelTop(String goodId) {
        Map<String, String> map = new HashMap<>();
        map.put("itemId", goodId + "");
        HttpClient.getInstance().post(ApiUrls.TOP_GOODS, map, new ResponseCallback<ResponseData>(){

            @Override
            public void onSuccess(Response<ResponseData> response) {
                // Only code 1001 reports type 0, and the server message is shown as a toast in
                // both outcomes.
                if (response.body().getCode() == 1001) {
                    if (operateCallback != null) {
                        operateCallback.success(0);
                    }
                }
                ToastUtils.show(response.body().getMessage());
            }

            @Override
            public void onError(Response<ResponseData> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * 商品删除
     */
    private void requestDelete(String goodId) {
        Map<String, String> map = new HashMap<>();
        map.put("itemId", goodId + "");
        HttpClient.getInstance().post(ApiUrls.DELETE_GOODS, map, new ResponseCallback<ResponseData>(){

            @Override
            public void onSuccess(Response<ResponseData> response) {
                // Any other code shows nothing and does not notify the callback.
                if (response.body().getCode() == 1001) {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    ToastUtils.show("删除成功");
                    if (operateCallback != null) {
                        // A successful delete is reported as type 2.
                        operateCallback.success(2);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Falls back to an empty string, so the bid body always carries an invitedCode key.
     */
    private String getInvitedCode() {
        if (!TextUtils.isEmpty(AccountUtil.getInstance().getInvitationCode2())) {
            return AccountUtil.getInstance().getInvitationCode2();
        }
        return "";
    }


    /**
     * 提交拍品出价
     */
    private void submitOffer(GoodsManagerListModel.DataListBean bean) {
        // Stored first so the bond dialog's retry path has a bean to resubmit.
        currentBean = bean;
        // Float.parseFloat throws NumberFormatException on text that is not a number and
        // NullPointerException on null, which ends the click handler before any request is sent.
        markupRange = Float.parseFloat(bean.getMarkupRange());
        startPrice = Float.parseFloat(bean.getStartPrice());
        float price;
        // The bid adds the markup to the sale price once any offer exists, or when the start price
        // is not positive; NaN also fails the > 0 test. Example: start "50", markup "5", no offer
        // yet, so the bid is 50. After an offer with sale "60", the bid is 65.
        if (bean.isFristOffer() || !(startPrice > 0)) {
            //如果是竞价出
            price = Float.parseFloat(bean.getSalePrice()) + markupRange;
        } else {
            //如果是起拍出
            price = startPrice;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("invitedCode", getInvitedCode());
        map.put("itemId", currentBean.getItemId());
        map.put("platformType", 3);
        // The price is sent as a float multiplied by 100, so a bid of 65 becomes 6500.0.
        map.put("price", price * 100f);
        map.put("roomId", roomId);
        map.put("source", "android_mall");
        // Unlike the form posts above, this body is sent as JSON through postJson.
        HttpClient.getInstance().postJson(ApiUrls.LIVE_OFFER, map, true, new ResponseCallback<ResponseData<DoLiveOffer>>(){


            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Response<ResponseData<DoLiveOffer>> response) {
                // A 1001 code with null data falls through silently, and the callback is not
                // called.
                if (response.body().getCode() == 1001 && response.body().getData() != null) {
                    DoLiveOffer doLiveOffer = response.body().getData();
                    // State 1 shows a success toast and state 2 opens the bond dialog; after
                    // either, or any other state, type 3 is reported.
                    if (doLiveOffer.getState() == 1) {
                        ToastUtils.show("出价成功");
                    } else if (doLiveOffer.getState() == 2) {
                        // 弹框保证金
                        showLiveBond(doLiveOffer);
                    }
                    if (operateCallback != null) {
                        operateCallback.success(3);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseData<DoLiveOffer>> response) {
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
                if (operateCallback != null) {
                    operateCallback.success(3);
                }
            }
        });
    }

    /**
     * 展示直播间保证金弹框
     */
    private void showLiveBond(DoLiveOffer doLiveOffer) {
        // Needs the activity for its FragmentManager and currentBean for the retry, or no dialog
        // is shown.
        if (activity != null && currentBean != null) {
            LiveBondDialog liveBondDialog = LiveBondDialog.newInstance(doLiveOffer);
            FragmentManager fm = activity.getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(liveBondDialog, "LiveBondDialog");
            transaction.commitAllowingStateLoss();
            // commit only schedules the transaction, so the callback is set on the dialog before
            // it is shown.
            liveBondDialog.setCallback(new LiveBondDialog.LiveBondCallback() {
                @Override
                public void callback() {
                    resubmitOffer();
                }
            });
        }
    }

    /**
     * 重新提交出价
     */
    private void resubmitOffer() {
        // Repeats the bid by recomputing the price from the stored bean's strings through the same
        // submitOffer path.
        submitOffer(currentBean);
    }


    private void postRefreshEvent() {
        // Event 2007 carries no payload, so subscribers react to the code alone.
        EventBusUtils.postEvent(new EventMessage(2007));
    }

    /**
     * Replaces any earlier callback. It can be set after rows are bound, because handlers read the
     * field only when a response arrives.
     */
    public void setOperateCallback(OperateCallback operateCallback) {
        this.operateCallback = operateCallback;
    }

    /**
     * Values passed here: 0 after pin or unpin, 1 after off-shelf, 2 after delete, 3 after a bid
     * attempt.
     */
    public interface OperateCallback {
        void success(int operateType);
    }

}
