/*
 * Shows a single auction action button whose label, background and click behaviour follow the
 * item's auction status, the user's role and a daily red-packet prompt. setData must be called
 * first: it stores the model that the click handler later reads, and until then clicks are
 * ignored. Clicks hand off to an AddPriceListener for bidding and start reminders, open the order
 * payment screen, or show a toast, and clicks that pass the checks are then tracked.
 */
package com.torbenia.wwdz.ui.auction.view;

import com.torbenia.wwdz.util.WwdzDateUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.pb.TrackManager;
import com.torbenia.wwdz.ui.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.util.AccountUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍品增价button
 */
@SuppressLint("AppCompatCustomView")
public class AuctionAddPriceBtn extends RelativeLayout {

    /**
     * Robust patch hook; each method first asks PatchProxy whether a patch replaces it and returns
     * early if so.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    RelativeLayout childLayout;
    TextView priceText;
    AuctionDetailModel auctionDetailModel;
    ImageView redPacketIcon;
    AddPriceListener listener;

    public AuctionAddPriceBtn(Context context) {
        this(context, null);
    }

    public AuctionAddPriceBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // When the proxy result is supported, a patch has handled this call and the layout is not
        // inflated.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1697, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as root attaches the layout into it, so the lookups below find
        // the children of this button.
        View view = View.inflate(getContext(), R.layout.auction_add_price_view, this);
        childLayout = view.findViewById(R.id.add_price_view_child);
        priceText = view.findViewById(R.id.add_price_txt);
        redPacketIcon = view.findViewById(R.id.new_user_888);
        setOnClickListener(new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // Clicks do nothing until setData has supplied a model and the user is logged in.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1700, new Class[]{View.class}, Void.TYPE).isSupported || auctionDetailModel == null || !AccountUtil.checkLogin()) {
                    return;
                }
                // Own item of a shop user: the click stops here, with a toast only while bidding
                // is open, and is not tracked; status 5 skips this so the owner can still set a
                // start reminder.
                if (AccountUtil.getInstance().isShopUser() && auctionDetailModel.getItemVO().getMyItem() && auctionDetailModel.getItemVO().getAuctionStatus() != 5) {
                    if (auctionDetailModel.getItemVO().getAuctionStatus() == 1) {
                        ToastUtils.show("不能对自己的拍品出价，立即分享好友出价吧");
                        return;
                    }
                    return;
                }
                if (auctionDetailModel.getItemVO().getAuctionStatus() == 1) {
                    if (listener != null) {
                        listener.onAddPriceClick();
                    }
                } else if (auctionDetailModel.getItemVO().getAuctionStatus() == 2 && auctionDetailModel.getHitFlag() == 1 && auctionDetailModel.getOrderStatus() == 0) {
                    // Ended auction that this user won (hitFlag 1) with order status 0: opens
                    // payment for that order id.
                    OrderAccountActivity.goOrderAccount(auctionDetailModel.getOrderId());

                } else if (auctionDetailModel.getItemVO().getAuctionStatus() == 5 && !auctionDetailModel.isRemindFlag()) {
                    // Not started and no reminder yet: after notifying the listener, the label
                    // switches at once to the grey start-time state that setData shows when
                    // isRemindFlag is true, without waiting for new data.
                    if (listener != null) {
                        listener.onRemindClick();
                    }
                    priceText.setText(WwdzDateUtils.formatTimestamp(auctionDetailModel.getItemVO().getStart(), "MM月dd日 HH:mm:ss") + "开拍");
                    childLayout.setBackgroundResource(R.drawable.auction_detail_pay_btn_gray_bg);
                } else {
                    auctionDetailModel.getItemVO().getAuctionStatus();
                }
                // Every click that gets past the login and own-item checks is tracked, even when
                // no branch above acted.
                reportClick();
            }
        });
    }

    private void reportClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("Sku", auctionDetailModel.getItemVO().getItemId());
        map.put("Type", "拍品");
        TrackManager.getInstance().track(getContext(), map);

    }

    public void setData(AuctionDetailModel data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1699, new Class[]{AuctionDetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Role code: 0 for a shop user's own item, 1 for a shop user's other item with a
        // commission rate, 2 for everyone else; e.g. a plain buyer keeps 2 and sees "出个价".
        int i = 2;
        if (AccountUtil.getInstance().isShopUser() && data.getItemVO().getMyItem()) {
            i = 0;
        } else if (AccountUtil.getInstance().isShopUser() && !data.getItemVO().getMyItem() && !TextUtils.isEmpty(data.getItemVO().getCommissionRate())) {
            i = 1;
        }
        auctionDetailModel = data;
        // Reset to red on each call, because an earlier call may have left the grey background.
        childLayout.setBackgroundResource(R.drawable.bg_login_btn_red);
        switch (data.getItemVO().getAuctionStatus()) {
            case 1:
                if (i == 0 || i == 1) {
                    priceText.setText("出个价 " + "省" + data.getItemVO().getCommissionRate());
                    break;
                } else {
                    priceText.setText("出个价");
                    break;
                }
            case 2:
                // "立即支付" needs a role other than 0, hitFlag 1 and order status 0; failing any one
                // of these shows the grey end-time label.
                if (!(i == 0 || data.getHitFlag() != 1 || data.getOrderStatus() != 0)) {
                    priceText.setText("立即支付");
                    break;
                } else {
                    TextView textView = priceText;
                    textView.setText(WwdzDateUtils.formatTimestamp(data.getItemVO().getLast(), "MM月dd日 HH:mm:ss") + " 拍卖结束");
                    childLayout.setBackgroundResource(R.drawable.auction_detail_pay_btn_gray_bg);
                    break;
                }
            case 4:
                priceText.setText("拍品下架");
                childLayout.setBackgroundResource(R.drawable.auction_detail_pay_btn_gray_bg);
                break;
            case 5:
                if (data.isRemindFlag()) {
                    TextView textView2 = priceText;
                    textView2.setText(WwdzDateUtils.formatTimestamp(data.getItemVO().getStart(), "MM月dd日 HH:mm:ss") + "开拍");
                    childLayout.setBackgroundResource(R.drawable.auction_detail_pay_btn_gray_bg);
                    break;
                } else {
                    priceText.setText("开拍提醒");
                    break;
                }
            default:
                TextView textView3 = priceText;
                textView3.setText(WwdzDateUtils.formatTimestamp(data.getItemVO().getLast(), "MM月dd日 HH:mm:ss") + " 拍卖结束");
                childLayout.setBackgroundResource(R.drawable.auction_detail_pay_btn_gray_bg);
                break;
        }
        String today = WwdzDateUtils.formatNow(WwdzDateUtils.DatePattern.ONLY_DAY);
        String shownDay = PreferenceUtil.getInstance().getStringOrDefault("sp_is_show_auction_redpackage_key", "");
        // Overrides whatever label the switch set, keeping its background, but only when the model
        // asks for it, the item is not the shop user's own, and the stored day differs from
        // today's.
        if (data.isShowRedButton() && i != 0 && !TextUtils.equals(shownDay, today)) {
            priceText.setText("出价可领红包");
            redPacketIcon.setVisibility(VISIBLE);
            return;
        }
        redPacketIcon.setVisibility(GONE);
    }

    /**
     * Holds one listener, replaced on each call; with none set, status 1 clicks do nothing and
     * status 5 clicks only change the label.
     */
    public void setAddPriceListenner(AddPriceListener listener) {
        this.listener = listener;
    }

    public interface AddPriceListener {
        void onAddPriceClick();

        void onRemindClick();
    }
}
