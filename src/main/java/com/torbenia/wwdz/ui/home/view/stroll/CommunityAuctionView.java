/*
 * Renders one auction lot as a cover image, a price row and a status button, with
 * `setAuctionStatus` choosing the labels, visibility and whether the button is enabled from an
 * `ItemVO`. Taps on the cover and the status button both go to `onClick`. After a quick-click
 * filter, `onClick` either routes to the auction detail page or, depending on the lot's hit, pay
 * and auction-status flags, opens order payment or the bid prompt. `setAllToDetail` switches the
 * view into a mode where the status button and the whole view only lead to the detail page.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * 拍品信息视图
 */
public class CommunityAuctionView extends RelativeLayout implements View.OnClickListener {
    private ImageView coverView;
    private TextView priceTitleText;
    private TextView statusText;
    private TextView priceText;
    private TextView endedText;
    /**
     * Lot read by `onClick` and `showBidDialog`; while it is null, neither does any lot-dependent
     * work.
     */
    private ItemVO itemVO;
    /**
     * When true, an own lot in status 1 can still get an enabled status button, and `onClick`
     * turns every status tap into a detail-page jump.
     */
    private boolean allToDetail;
    /**
     * Detail-page target; `onClick` skips navigation when it is null or empty, but
     * `openAuctionDetail` passes it without that check.
     */
    private String itemId;
    /**
     * Copied into the bid model as 1 for true and 0 for false.
     */
    private boolean collectShopFlag;

    public CommunityAuctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityAuctionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    private void initViews() {
        // Passing `this` as root attaches the inflated children directly to this layout, so
        // `rootView` is this view itself.
        View rootView = View.inflate(getContext(), R.layout.community_auction_view, this);
        TextView infoTextView;
        // cover,title,status，name,price,time
        coverView = rootView.findViewById(R.id.image);
        TextView nameTextView = rootView.findViewById(2131301562);
        statusText = rootView.findViewById(R.id.tv_status);
        priceText = rootView.findViewById(R.id.tv_price);
        endedText = rootView.findViewById(R.id.tv_ended);
        priceTitleText = rootView.findViewById(R.id.tv_price_title);
        TextView timerText = rootView.findViewById(R.id.tv_timer);
        TextView subTitleText = rootView.findViewById(2131300845);
        infoTextView = rootView.findViewById(R.id.tv_info);

        // Only these two views are wired to `onClick`, which tells them apart by id.
        coverView.setOnClickListener(this);
        statusText.setOnClickListener(this);

    }

    /**
     * Installed as the whole-view click listener by `setAllToDetail`; the clicked view argument is
     * ignored.
     */
    private void openAuctionDetail(View view) {
        WWDZRouterJump.toAuctionDetail(getContext(), itemId,  0, null);//跳转商品详情页
    }

    /**
     * Null input leaves every view unchanged. The hit flag is checked before auction status: a
     * hit, unpaid lot shows an enabled pay button; a hit, paid lot shows a disabled ended label.
     */
    private void setAuctionStatus(ItemVO itemVO) {
        if (itemVO != null) {
            if (itemVO.isHitFlag()) {
                priceText.setText("成交价");
                ViewUtils.setVisible(priceTitleText, true);
                ViewUtils.setVisible(priceText, true);
                ViewUtils.setVisible(endedText, false);
                if (!itemVO.isPayFlag()) {
                    statusText.setText("立即付款");
                    setStatusBg(true);
                } else {
                    statusText.setText("已截拍");
                    setStatusBg(false);
                }
            } else {
                // Status 1 is the only branch that can enable a bid button. Status 3 hides the
                // price and shows the ended text, status 2 keeps the price visible, status 5 shows
                // an upcoming label, and any other code shows the off-shelf label.
                switch (itemVO.getAuctionStatus()) {
                    case 1:
                        priceText.setText("当前价");
                        ViewUtils.setVisible(priceTitleText, true);
                        ViewUtils.setVisible(priceText, true);
                        ViewUtils.setVisible(endedText, false);
                        // For the user's own lot outside all-to-detail mode, the labels are the
                        // same but the button is always disabled, so the owner cannot bid.
                        if (itemVO.getMyItem()&&!allToDetail) {
                            if (itemVO.getLast() > itemVO.getCurrent()) {
                                statusText.setText("出个价");
                            } else {
                                statusText.setText("截拍中");
                            }
                            setStatusBg(false);
                        } else if (itemVO.getLast() > itemVO.getCurrent()) {
                            statusText.setText("出个价");
                            setStatusBg(true);
                        } else {
                            statusText.setText("截拍中");
                            setStatusBg(false);
                        }
                        break;
                    case 3:
                        statusText.setText("已截拍");
                        ViewUtils.setVisible(priceTitleText, false);
                        ViewUtils.setVisible(priceText, false);
                        ViewUtils.setVisible(endedText, true);
                        setStatusBg(false);
                        break;
                    case 5:
                        priceText.setText("当前价");
                        statusText.setText("即将开拍");
                        ViewUtils.setVisible(priceTitleText, true);
                        ViewUtils.setVisible(priceText, true);
                        ViewUtils.setVisible(endedText, false);
                        setStatusBg(false);
                        break;
                    case 2:
                        statusText.setText("已截拍");
                        ViewUtils.setVisible(priceTitleText, true);
                        ViewUtils.setVisible(priceText, true);
                        ViewUtils.setVisible(endedText, false);
                        setStatusBg(false);
                        break;
                    default:
                        priceText.setText("当前价");
                        statusText.setText("已下架");
                        ViewUtils.setVisible(priceTitleText, true);
                        ViewUtils.setVisible(priceText, true);
                        ViewUtils.setVisible(endedText, false);
                        setStatusBg(false);
                        break;
                }
            }
        }
    }

    /**
     * `setOnClickListener` in `initViews` makes the button clickable; calling this afterwards
     * overrides that, so a disabled-looking button also stops delivering clicks to `onClick`.
     */
    private void setStatusBg(boolean hasBg) {
        statusText.setClickable(hasBg);
        statusText.setBackgroundResource(hasBg ? R.drawable.btn_bg_can_click:R.drawable.btn_bg_noclick);
    }

    @Override
    public void onClick(View v) {
        // Returns early when `ClickFilter` flags the tap as too quick, so rapid repeated taps do
        // not trigger navigation twice.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_status:
                if(allToDetail){
                    if (!TextUtils.isEmpty(itemId)) {
                        WWDZRouterJump.toAuctionDetail(getContext(), itemId, 0, null);
                    }
                }else {
                    ItemVO itemVO = this.itemVO;
                    if (itemVO != null) {
                        if (itemVO.isHitFlag()) {
                            // A paid hit lot does nothing here; the order id is turned into a
                            // string by concatenation before being passed on.
                            if (!itemVO.isPayFlag()) {
                                OrderAccountActivity.goOrderAccount(itemVO.getOrderId() + "");
                            }
                        } else {
                            // Only status 1 can reach the bid prompt, and only after the login
                            // check passes; every other status ignores the tap.
                            if (itemVO.getAuctionStatus() == 1) {
                                if (AccountUtil.checkLogin()) {
                                    showBidDialog();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.image:
                if (!TextUtils.isEmpty(itemId)) {
                    WWDZRouterJump.toAuctionDetail(getContext(), itemId, 0, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passing false later only clears the flag; a whole-view listener installed by an earlier true
     * call stays in place.
     */
    public void setAllToDetail(boolean allToDetail) {
        this.allToDetail = allToDetail;
        if(allToDetail){
            setOnClickListener(this::openAuctionDetail);
        }
    }

    /**
     * Copies the lot's add-number list and flags into a fresh model. The bail flag is inverted
     * (true gives 0), while the collect-shop flag maps true to 1. Then it shows a toast.
     */
    public void showBidDialog() {
        AuctionDetailModel model = new AuctionDetailModel();
        if (itemVO != null) {
            model.setAddNumList(itemVO.getAddNumList());
            model.setBailFlag(itemVO.isBailFlag() ? 0 : 1);
            model.setCollectShopFlag(collectShopFlag ? 1 : 0);
        }
        ActivityUtil.getActivity(getContext());

        ToastUtils.showToastText(getContext(), "打开出价弹窗");
    }
}
