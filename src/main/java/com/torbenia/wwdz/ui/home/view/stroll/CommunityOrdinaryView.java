/*
 * Shows one goods item as a card with cover, title, price, a low-stock note and a sold count, and
 * sends taps either to the goods detail page or to a buy dialog opened in place. setData must run
 * before taps do anything useful, because it stores the item and its id, which the click handlers
 * read. The cover always opens the detail page. The buy button opens the detail page when
 * allToDetail is set; otherwise, after a fast-click filter and a login check, it copies the item
 * into the shared detailModel and adds a GoodsBuyDialog fragment to the host activity.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.dialog.manager.stroll.GoodsBuyDialog;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.glide.GlideImageUtil;

import java.util.List;

public class CommunityOrdinaryView extends RelativeLayout implements View.OnClickListener {
    private ImageView cover;
    private TextView titleView;
    private TextView stockView;
    private TextView soldView;
    private TextView buyButton;
    private TextView priceView;
    /**
     * Set from the item in setData; while it is null or empty, every detail navigation is skipped.
     */
    private String itemId;
    /**
     * Reused for every buy dialog this view opens; showBuyDialog overwrites its fields from the
     * current item each time.
     */
    private GoodsDetailModel detailModel = new GoodsDetailModel();

    // ITEM详情
    private ItemVO item;
    // 是否需要跳转详情页面
    private boolean allToDetail;

    /**
     * Inflation constructor; it delegates with a zero default style, so initViews runs exactly
     * once.
     */
    public CommunityOrdinaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityOrdinaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the card layout with this view as the root, then binds the children; only the cover
     * and the buy button get click listeners here.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.view_community_ordinary, this);
        cover = view.findViewById(R.id.cv_community_ordinary_cover_slt);
        titleView = view.findViewById(R.id.tv_community_ordinary_title_tv);
        buyButton = view.findViewById(R.id.tv_community_ordinary_buy_btn);
        priceView = view.findViewById(R.id.tv_community_ordinary_price_tv);
        soldView = view.findViewById(R.id.tv_community_ordinary_sold_tv);
        stockView = view.findViewById(R.id.tv_community_ordinary_stock_tv);
        cover.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cv_community_ordinary_cover_slt) {
            if (!TextUtils.isEmpty(itemId)) {
                WWDZRouterJump.toGoodsDetail(getContext(), itemId, 1, null);
            }
        } else if (id == R.id.tv_community_ordinary_buy_btn) {
            // With allToDetail set, the buy button acts like the cover and skips the login and
            // dialog path entirely.
            if (allToDetail) {
                if (!TextUtils.isEmpty(itemId)) {
                    WWDZRouterJump.toGoodsDetail(getContext(), itemId, 1, null);
                }
            } else {
                // A tap that ClickFilter reports as too fast is dropped before the login check and
                // the dialog.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                // The dialog opens only when AccountUtil.checkLogin returns true.
                if (AccountUtil.checkLogin()) {
                    showBuyDialog();
                }
            }
        }
    }

    /**
     * When true, the whole card also becomes clickable and opens the detail page through
     * onDetailClick.
     */
    public void setAllToDetail(boolean allToDetail) {
        this.allToDetail = allToDetail;
        if (allToDetail) {
            this.setOnClickListener(this::onDetailClick);
        }
    }

    private void onDetailClick(View v) {
        if (!TextUtils.isEmpty(itemId)) {
            WWDZRouterJump.toGoodsDetail(getContext(), itemId, 1, null);
        }
    }

    /**
     * Fills the card from item; only the first top image is loaded, with corner radius 6, and the
     * cover keeps its previous image when the list is null or empty.
     */
    public void setData(ItemVO item) {
        this.item = item;
        itemId = item.getItemId();
        if (item.getTopImages() != null && item.getTopImages().size() > 0) {
            List<String> topImages = item.getTopImages();
            GlideImageUtil.getInstance().loadRounded(cover.getContext(), topImages.get(0), cover, 6);
        }
        titleView.setText(item.getTitle());
        priceView.setText("¥" + item.getSalePriceStr());
        int buyNumber = item.getStock();
        // A stock of 10 or less shows the low-stock text, for example 7 gives the count 7 in it;
        // above 10 the line is hidden.
        if (buyNumber <= 10) {
            stockView.setText("仅剩" + item.getStock() + "件");
            stockView.setVisibility(View.VISIBLE);
        } else {
            stockView.setVisibility(View.GONE);
        }

        // 我的宝贝不能购买
        if (item.getMyItem()) {
            buyButton.setEnabled(false);
            buyButton.setBackgroundResource(R.drawable.background_radius4_cacac3);
        } else {
            buyButton.setEnabled(true);
            buyButton.setBackgroundResource(R.drawable.background_radius4_4d7aff);
        }
        // 库存数量为0，则直接隐藏
        if (buyNumber <= 0) {
            // A stock at or below zero hides the entire card, not only the stock line.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        // The sale count is turned into an int through ValueUtils.parseIntSafe before setSold
        // applies its threshold.
        setSold(ValueUtils.parseIntSafe( item.getSaleCount()));
    }

    /**
     * Shows the sold line only from 3 upward: a count of 2 hides it, a count of 3 shows it.
     */
    private void setSold(int sold) {
        if (sold >= 3) {
            soldView.setText("已售：" + sold);
            soldView.setVisibility(View.VISIBLE);
        } else {
            soldView.setVisibility(View.GONE);
        }
    }

    /**
     * Depends on setData having run; with no item it returns without building a dialog.
     */
    private void showBuyDialog() {
        if (item == null) {
            return;
        }
        detailModel.setTitle(item.getTitle());
        detailModel.setPrice(item.getSalePriceStr());
        detailModel.setItemId(item.getItemId());
        detailModel.setTopImages( item.getTopImages());
        // Stock and buy limit are handed to the model as strings, so a stock of 5 becomes "5".
        detailModel.setStock(item.getStock() + "");
        detailModel.setBuyLimit(item.getBuyLimit() + "");
        // The host Activity is resolved from the view's context; if there is none, or it is
        // finishing, no dialog is added.
        Activity activity = ActivityUtil.getActivity(getContext());
        if (activity != null && !activity.isFinishing()) {
            GoodsBuyDialog newInstance = GoodsBuyDialog.newInstance(detailModel);
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(newInstance, "GoodsBuyDialog");
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state, where a plain commit would throw.
            ft.commitAllowingStateLoss();
        }
    }
}
