/*
 * Shows one bid row of an auction price list: the bidder's avatar, name, member level, price,
 * status badge and time, all filled in by setData from a Record. The view inflates its own layout
 * in the constructor, and setData keeps the Record so that a later avatar tap can use it. When the
 * user is logged in and setMyItem(true) was called, tapping the avatar asks the server for that
 * bidder's blacklist state and then opens a BlacklistDialog for the same Record. setLine lets the
 * caller show or hide the row's bottom divider.
 */
package com.torbenia.wwdz.ui.auction.view;

import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.auction.model.record.Record;
import com.torbenia.wwdz.ui.blacklist.BlacklistDialog;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.util.DensityUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.view.BorderTransformation;
import com.torbenia.wwdz.view.LoadView;
import com.torbenia.wwdz.view.MemberLevelIcon;

public class AuctionHeadAddPriceView extends LinearLayout {

    /**
     * Static redirect handed to each PatchProxy.proxy call in this class. When the proxy reports a
     * call as supported, that method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView commissionIcon;

    private ImageView headImage;
    private TextView nameText;
    private TextView priceText;
    private TextView priceIcon;
    private MemberLevelIcon memberLevelIcon;
    private TextView typeText;
    private TextView timeText;
    private View bottomLine;
    /**
     * The last non-null Record given to setData. blockUser reads the user id from it, so setData
     * has to run before an avatar tap can start a block request.
     */
    private Record record;
    private RequestOptions imageOptions;

    /**
     * Set only through setMyItem. The avatar click checks it, so blocking is offered only when the
     * caller marks the item as the user's own.
     */
    private boolean isMyItem;
    private LoadView loadView;

    public void setMyItem(boolean myItem) {
        isMyItem = myItem;
    }

    public AuctionHeadAddPriceView(Context context) {
        this(context, null);
    }

    public AuctionHeadAddPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing this as the root attaches the inflated layout inside this LinearLayout, so each
        // findViewById below searches those new children.
        View rootView = View.inflate(getContext(), R.layout.auction_detail_add_price_view, this);
        commissionIcon = rootView.findViewById(R.id.commission_icon);
        headImage = rootView.findViewById(R.id.iv_head_img);
        nameText = rootView.findViewById(R.id.iv_name);
        priceIcon = rootView.findViewById(R.id.price_icon);
        priceText = rootView.findViewById(R.id.price);
        typeText = rootView.findViewById(R.id.type_icon);
        timeText = rootView.findViewById(R.id.time_txt);
        bottomLine = rootView.findViewById(R.id.bottom_line);
        memberLevelIcon = rootView.findViewById(R.id.member_level);
        loadView = rootView.findViewById(R.id.load_view);

        // The default head image serves as both placeholder and error image. The avatar is decoded
        // at 44dp square and drawn with a white border of width 2, so every row shares one request
        // setup.
        imageOptions = ImageOptions.create(getContext(), R.mipmap.icon_live_default_head, R.mipmap.icon_live_default_head)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                .override(ScreenUtils2.dp2px(44), ScreenUtils2.dp2px(44))
                .transform(new BorderTransformation(2, Color.WHITE));

        headImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1713, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both conditions must hold. A logged-out user, or a row not marked as the user's
                // own item, gets no response to the tap.
                if (AccountUtil.isLogin() && isMyItem) {
                    blockUser();
                }
            }
        });
    }

    private void blockUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // The loader is shown before the request starts. Both onSuccess and onError hide it,
            // so it stays up only while the check is in flight.
            loadView.showLoading();
            // Adding "" turns the numeric user id into the String the request takes; the 1 is
            // passed through as it stands.
            CommonUtil.requestBlackExist(getContext(), record.getUserId() + "", 1, new RequestCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object... result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1714, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                        return;
                    }
                    loadView.hide();
                    // Each result element is cast to boolean and stored on the shared record
                    // before a dialog is built from it, so the dialog sees the current black flag.
                    // Each element opens a dialog of its own.
                    for (Object bol : result) {
                        boolean notAddAgain = (boolean) bol;
                        record.setBlack(notAddAgain);
                        BlacklistDialog blacklistDialog = new BlacklistDialog().setRecord(record);
                        blacklistDialog.setOnResultListener(new BlacklistDialog.OnResultListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            @Override
                            public void onResult(boolean unBlocking) {
                                if (PatchProxy.proxy(new Object[]{new Byte(unBlocking ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1716, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The dialog closes whichever value onResult reports.
                                blacklistDialog.dismiss();
                            }
                        });
                        blacklistDialog.showDialog(getContext());
                    }
                }

                @Override
                public void onError(String error) {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1715, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    loadView.hide();
                    // The error text from the callback is shown to the user as a toast, after the
                    // loader is hidden.
                    ToastUtils.show(error);
                }
            });
        } catch (Exception ex) {
        }
    }

    @SuppressLint("NewApi")
    public void setData(Record data, boolean isCurrentPrice, int index) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isCurrentPrice ? (byte) 1 : (byte) 0), new Integer(index)}, this, changeQuickRedirect, false, 1711, new Class[]{Record.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null record hides the whole row. Nothing below sets it back to VISIBLE, so a later
        // non-null call leaves the visibility as it was.
        if (data == null) {
            setVisibility(GONE);
        } else {
            this.record = data;
            // The avatar loads only while the hosting Activity is not destroyed. Starting an image
            // load for a dead Activity is skipped.
            if (getContext() != null && !((Activity) getContext()).isDestroyed()) {
                ImageLoader.getInstance().load(getContext(), data.getHeadImg(), headImage, imageOptions);
            }
            // Only the value 2 shows the commission icon; any other value hides it.
            if (data.getIsUserCommision() == 2) {
                commissionIcon.setVisibility(VISIBLE);
            } else {
                commissionIcon.setVisibility(GONE);
            }
            nameText.setText(data.getUname());
            priceText.setText(data.getPrice()+ "");
            memberLevelIcon.setData(data.getUserLevel());
            // Only the first row of the current-price list is highlighted. With index 0 and
            // maxFlag 1 the badge reads "成交" (deal), and with index 0 and any other maxFlag it
            // reads "领先" (leading). Any other index, or isCurrentPrice false, falls to the grey
            // "淘汰" (out) branch.
            if (isCurrentPrice && index == 0) {
                if (data.getMaxFlag() == 1) {
                    typeText.setText("成交");
                } else {
                    typeText.setText("领先");
                }
                nameText.setTextColor(Color.parseColor("#ff0f0f0f"));
                priceText.setTextColor(Color.parseColor("#ffea313e"));
                priceIcon.setTextColor(Color.parseColor("#ffea313e"));
                typeText.setTextColor(Color.parseColor("#ffea313e"));
                typeText.setBackgroundResource(R.drawable.auction_detail_price_lead_bg);
            } else {
                typeText.setText("淘汰");
                nameText.setTextColor(Color.parseColor("#ffb4b4b4"));
                priceText.setTextColor(Color.parseColor("#ffb4b4b4"));
                priceIcon.setTextColor(Color.parseColor("#ffb4b4b4"));
                typeText.setTextColor(Color.parseColor("#ffD2D2D2"));
                typeText.setBackgroundResource(R.drawable.auction_detail_price_lead_out_bg);
                // Out-bid rows also switch the member level icon to its grey form for the same
                // level.
                memberLevelIcon.setBackgroundGray(data.getUserLevel());
            }
            // A created value of 0 clears the time text. Otherwise a value of 5 becomes "5000"
            // before formatting, and the 1000L makes the product a long, so it cannot overflow
            // int.
            if (data.getCreated() != 0) {
                // created is in seconds; the formatter expects milliseconds
                timeText.setText(WwdzDateUtils.formatStringTimestamp(data.getCreated() * 1000L + "", "yyyy-MM-dd HH:mm:ss"));
            } else {
                timeText.setText("");
            }
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it unchanged to the
     * bottom divider.
     */
    public void setLine(int bol) {
        if (PatchProxy.proxy(new Object[]{new Integer(bol)}, this, changeQuickRedirect, false, 1712, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bottomLine.setVisibility(bol);
    }
}
