/*
 * Binds an auction item (ItemVO) to a card showing its first image, title, several price lines and
 * a status button. setData must run first: it stores the item and its id, which the click handlers
 * and the add-price dialog read later. setAuctionStatus picks the button text, colour and
 * clickability, plus which price label shows, from the hit and pay flags and the auction status
 * code. Tapping the image opens the item detail. Tapping a red status button either opens order
 * payment or adds an AddPriceDialog through a fragment transaction.
 */
package com.torbenia.wwdz.ui.community.view;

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
import com.torbenia.wwdz.ui.auction.dialog.AddPriceDialog;
import com.torbenia.wwdz.ui.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.image.ImageLoader;

import java.util.List;

/**
 * 拍卖信息View
 */
public class CommunityAuctionView extends RelativeLayout implements View.OnClickListener {

    /**
     * Last bound item, read again by click handling and the add-price dialog; it is null until
     * setData runs.
     */
    private ItemVO item;
    private ImageView avatarImage;
    private TextView nameText;

    private TextView statusText;
    private TextView priceLabelText;
    private TextView noPriceLabel;
    private TextView currentPriceText;
    private TextView startPriceText;
    private TextView addPriceText;
    private TextView insurePriceText;

    private String itemId;

    public CommunityAuctionView(Context context) {
        this(context, null);
    }

    public CommunityAuctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityAuctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View parent = View.inflate(getContext(), R.layout.module_view_community_auction, this);
        avatarImage = parent.findViewById(R.id.img_good_avatar);
        nameText = parent.findViewById(R.id.tv_good_name);
        statusText = parent.findViewById(R.id.tv_auction_status);
        priceLabelText = parent.findViewById(R.id.tv_current_price_prefix);
        noPriceLabel = parent.findViewById(R.id.tv_no_price_prefix);
        currentPriceText = parent.findViewById(R.id.tv_current_price);
        startPriceText = parent.findViewById(R.id.tv_start_price);
        addPriceText = parent.findViewById(R.id.tv_add_price);
        insurePriceText = parent.findViewById(R.id.tv_insure_price);

        // Both taps go through onClick. Whether the status text actually takes taps is switched
        // later by setStatusBg.
        avatarImage.setOnClickListener(this);
        statusText.setOnClickListener(this);
    }

    /**
     * item must not be null, since its id is read first. The image loads only when the top-image
     * list has an entry; otherwise the avatar keeps whatever it showed before.
     */
    public void setData(ItemVO item) {
        this.item = item;
        this.itemId = item.getItemId();
        if (item.getTopImages() != null && item.getTopImages().size() > 0) {
            List<String> imgs = item.getTopImages();
            ImageLoader.getInstance()
                    .loadImage(getContext(), imgs.get(0), avatarImage, 6);
        }
        nameText.setText(item.getTitle());
        // Each price gets a ¥ prefix, and the markup text also gets a per-time suffix.
        currentPriceText.setText("¥" + item.getCurrentPriceStr());
        startPriceText.setText("¥" + item.getStartPriceStr());
        addPriceText.setText("¥" + item.getMarkupRangeStr() + "/次");
        insurePriceText.setText("¥" + item.getUaranteePriceStr());
        setAuctionStatus(item);
    }

    /**
     * The hit flag takes priority over the status code. A hit item shows the deal-price label and,
     * when unpaid, a red pay-now button; once paid, the button is a grey closed label.
     */
    private void setAuctionStatus(ItemVO itemVO) {
        if (itemVO != null) {
            if (itemVO.isHitFlag()) {
                priceLabelText.setText("成交价");
                ViewUtils.setVisible(currentPriceText, true);
                ViewUtils.setVisible(priceLabelText, true);
                ViewUtils.setVisible(noPriceLabel, false);
                if (!itemVO.isPayFlag()) {
                    statusText.setText("立即付款");
                    setStatusBg(true);
                } else {
                    statusText.setText("已截拍");
                    setStatusBg(false);
                }
            } else {
                // Without a hit, the status code picks the texts, and only code 1 can give a red
                // button.
                switch (itemVO.getAuctionStatus()) {
                    case 1:
                        priceLabelText.setText("当前价");
                        ViewUtils.setVisible(currentPriceText, true);
                        ViewUtils.setVisible(priceLabelText, true);
                        ViewUtils.setVisible(noPriceLabel, false);
                        // When getMyItem is true, the button is grey whichever text shows.
                        // Otherwise it is red only while getLast exceeds getCurrent (for example
                        // 10 over 8), and grey when it is equal or lower.
                        if (itemVO.getMyItem()) {
                            if (itemVO.getLast() > itemVO.getCurrent()) {
                                statusText.setText("出个价");
                            } else {
                                statusText.setText("截拍中");
                            }
                            setStatusBg(false);
                            break;
                        } else if (itemVO.getLast() > itemVO.getCurrent()) {
                            statusText.setText("出个价");
                            setStatusBg(true);
                            break;
                        } else {
                            statusText.setText("截拍中");
                            setStatusBg(false);
                            break;
                        }
                    // Code 2 keeps the price line visible. Code 3 hides it and shows the no-price
                    // label instead.
                    case 2:
                        statusText.setText("已截拍");
                        ViewUtils.setVisible(currentPriceText, true);
                        ViewUtils.setVisible(priceLabelText, true);
                        ViewUtils.setVisible(noPriceLabel, false);
                        setStatusBg(false);
                        break;
                    case 3:
                        statusText.setText("已截拍");
                        ViewUtils.setVisible(currentPriceText, false);
                        ViewUtils.setVisible(priceLabelText, false);
                        ViewUtils.setVisible(noPriceLabel, true);
                        setStatusBg(false);
                        break;
                    // Any code without its own label, such as 0 or 6, shares the code 4 branch.
                    // Code 5 still matches its own label even though it comes after default.
                    case 4:
                    default:
                        priceLabelText.setText("当前价");
                        statusText.setText("已下架");
                        ViewUtils.setVisible(currentPriceText, true);
                        ViewUtils.setVisible(priceLabelText, true);
                        ViewUtils.setVisible(noPriceLabel, false);
                        setStatusBg(false);
                        break;
                    case 5:
                        priceLabelText.setText("当前价");
                        statusText.setText("即将开拍");
                        ViewUtils.setVisible(currentPriceText, true);
                        ViewUtils.setVisible(priceLabelText, true);
                        ViewUtils.setVisible(noPriceLabel, false);
                        setStatusBg(false);
                        break;
                }
            }
        }
    }

    /**
     * Clickability follows colour: only red buttons take taps, so grey states do not reach the
     * status branch in onClick through a tap.
     */
    private void setStatusBg(boolean isRed) {
        statusText.setClickable(isRed);
        statusText.setBackgroundResource(isRed ? R.drawable.module_community_tv_red_bg : R.drawable.module_community_tv_grey_bg);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps, as judged by ClickFilter, are dropped before either action runs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_good_avatar:
                if (!TextUtils.isEmpty(itemId)) {
                    BusinessRouter.openItemDetail(getContext(), itemId, 0, null);
                }
                break;
            case R.id.tv_auction_status:
                if (item != null) {
                    if (item.isHitFlag()) {
                        if (!item.isPayFlag()) {
                            // The order id is turned into a string by concatenation with an empty
                            // string.
                            OrderAccountActivity.goOrderAccount(item.getOrderId() + "");
                        }
                    } else if (item.getAuctionStatus() == 1 && AccountUtil.checkLogin()) {
                        showAddPriceDialog();
                    }
                }
                break;
        }
    }

    /**
     * Builds the model the dialog reads, then adds the dialog through a fragment transaction. If
     * item is null, the model goes out with none of its fields set.
     */
    public void showAddPriceDialog() {
        AuctionDetailModel auctionDetailModel = new AuctionDetailModel();
        if (item != null) {
            auctionDetailModel.setItemVO(item);
            auctionDetailModel.setAddNumList(item.getAddNumList());
            // The bail flag is inverted: true on the item gives 0, false gives 1.
            auctionDetailModel.setBailFlag(item.isBailFlag() ? 0 : 1);
        }
        // exists actually holds whether the host activity is destroyed, and the dialog is shown
        // only when it is not.
        boolean exists = ActivityUtil.isDestroyed(ActivityUtil.getActivity(getContext()));
        if (!exists) {
            AddPriceDialog addPriceDialog = AddPriceDialog.newInstance();
            addPriceDialog.setCallback(CommunityAuctionView::onAddPriceCallback);
            // getContext() is cast to Activity, so this path needs the view to sit in an Activity
            // context.
            android.app.FragmentManager fm = ((Activity) getContext()).getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(addPriceDialog, "AuctionAddPriceDialog");
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state. The data is handed over after the commit call, which only schedules the
            // transaction.
            ft.commitAllowingStateLoss();
            addPriceDialog.setData(itemId, auctionDetailModel);
        }
    }

    private static void onAddPriceCallback() {

    }
}
