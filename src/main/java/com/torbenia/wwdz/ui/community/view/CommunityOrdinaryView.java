/*
 * Shows the product card for non-auction goods: first image, title, price, low-stock and sold
 * counts, and a buy button. setData must be called with a non-null item before any tap, since the
 * click handlers use the stored item and id. Tapping the image opens goods detail; tapping buy,
 * after a fast-click filter and a login check, copies the item into a shared GoodsDetailModel and
 * shows GoodsBuyDialog.
 */
package com.torbenia.wwdz.ui.community.view;

import com.torbenia.wwdz.util.ValueUtils;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.goods.fragment.GoodsBuyDialog;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.List;

public class CommunityOrdinaryView extends RelativeLayout implements View.OnClickListener {
    private ImageView imageView;
    private TextView titleText;
    private TextView buyButton;
    private TextView priceText;
    private TextView soldText;
    private TextView stockText;

    /**
     * Held separately so the image tap can open goods detail without rereading the item.
     */
    private String itemId;
    private ItemVO item;
    public CommunityOrdinaryView(Context context) {
        this(context, null);
    }

    public CommunityOrdinaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityOrdinaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.module_view_community_ordinary, this);
        imageView = view.findViewById(R.id.iv_community_detail_image);
        titleText = view.findViewById(R.id.tv_community_detail_title);
        buyButton = view.findViewById(R.id.tv_community_detail_goods_buy);
        priceText = view.findViewById(R.id.tv_community_detail_goods_price);
        soldText = view.findViewById(R.id.tv_community_detail_goods_sold);
        stockText = view.findViewById(R.id.tv_community_detail_goods_stock);

        imageView.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    /**
     * item must not be null; its id and fields are read without a check.
     */
    public void setData(ItemVO item) {
        this.item = item;
        itemId = item.getItemId();
        // only the first image is shown
        if(item.getTopImages() != null && item.getTopImages().size() > 0) {
            List<String> images = item.getTopImages();
            ImageLoader.getInstance().load(imageView.getContext(), images.get(0), imageView, 6);
        }

        titleText.setText(item.getTitle());
        priceText.setText("¥" + item.getSalePriceStr());
        int stock = item.getStock();
        // The low-stock label appears for 10 or fewer; zero or less also hides the whole card
        // further down.
        if (stock <= 10) {
            stockText.setText("仅剩" + item.getStock() + "件");
            stockText.setVisibility(VISIBLE);
        } else {
            stockText.setVisibility(GONE);
        }

        // The user's own item gets a disabled buy button with a different background.
        if(item.getMyItem()) {
            buyButton.setEnabled(false);
            buyButton.setBackgroundResource(R.drawable.module_live_follow_un2_bg);
        }
        else {
            buyButton.setEnabled(true);
            buyButton.setBackgroundResource(R.drawable.module_live_tv_red_bg);
        }

        // Out-of-stock items hide this card entirely, though its fields are still filled in.
        if (stock <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

        // The sale count is converted through ValueUtils.toInt and shown only from 3 sold up.
        setSold(ValueUtils.toInt(item.getSaleCount()));
    }

    private void setSold(int sold) {
        if(sold >= 3){
            soldText.setText("已售：" + sold);
            soldText.setVisibility(VISIBLE);
        } else {
            soldText.setVisibility(GONE);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_community_detail_image: {
                // An empty id means setData never gave one, so no navigation is started.
                if(!TextUtils.isEmpty(itemId)) {
                    BusinessRouter.toGoodsDetail(getContext(), itemId, 1, null);
                }
                break;
            }
            case R.id.tv_community_detail_goods_buy: {
                // Quick repeat taps are dropped so two buy dialogs are not opened.
                if (ClickFilter.isFastClick()) {
                    return;
                }

                // When checkLogin returns false no dialog is shown.
                if(AccountUtil.checkLogin()){
                    showBuyDialog();
                }

                break;
            }
        }
    }

    /**
     * One model is reused for every dialog; each showBuyDialog overwrites its fields from the
     * current item.
     */
    private GoodsDetailModel goodsDetail = new GoodsDetailModel();
    private void showBuyDialog() {
        if(item != null) {
            goodsDetail.setTitle(item.getTitle());
            goodsDetail.setPrice(item.getSalePriceStr());
            goodsDetail.setItemId(item.getItemId());
            goodsDetail.setTopImages(item.getTopImages());
            // Stock and buy limit are passed as strings because the model takes them as text.
            goodsDetail.setStock("" + item.getStock());
            goodsDetail.setBuyLimit("" + item.getBuyLimit());
            Activity mActivity = ActivityUtil.getActivity(getContext());
            if (mActivity != null) {
                // A finishing Activity gets no dialog. commitAllowingStateLoss avoids an exception
                // when the state is already saved, but the dialog may then not be restored.
                if (!mActivity.isFinishing()) {
                    GoodsBuyDialog dialog = GoodsBuyDialog.newInstance(goodsDetail);
                    FragmentTransaction transaction = mActivity.getFragmentManager().beginTransaction();
                    transaction.add(dialog, "GoodsBuyDialog");
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }
}
