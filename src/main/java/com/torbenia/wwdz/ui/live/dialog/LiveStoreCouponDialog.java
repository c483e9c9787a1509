/*
 * Shows a shop coupon image in a live room and claims the coupon when it is tapped. onCreate picks
 * one of two window styles from the KEY_NEW_STYLE argument. initView reads the ShopCouponEx, and
 * initData loads its reminder image, closing the dialog at once when arguments, coupon, context or
 * image URL are missing. A tap, with quick repeats filtered out, sends couponId and type through
 * UserNetEngine. On success any server message is toasted and the dialog closes, while a failed
 * claim leaves it open and shows nothing.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.liveextend.ShopCouponEx;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.retrofit.UserNetEngine;
import com.torbenia.wwdz.ui.shop.coupon.model.CouponReceiveResultModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播店铺优惠券
 */
public class LiveStoreCouponDialog extends WwdzBaseTipsDialog {
    public static final String KEY_COUPON_INFO = "KEY_COUPON_INFO";
    public static final String TAG = "LiveStoreCouponDialog";
    /**
     * Chooses the window style in onCreate; newInstance always writes it.
     */
    public static final String KEY_NEW_STYLE = "KEY_NEW_STYLE";
    @BindView(2131297988)
    ImageView ivCoupon;
    /**
     * Read in initView; couponReceive and initData both do nothing useful when it is null.
     */
    private ShopCouponEx shopCouponEx;

    private void couponReceive() {
        if (shopCouponEx == null) return;
        FragmentActivity activity = this.getActivity();
        Map<String, Object> map = new HashMap<>();
        map.put("couponId", shopCouponEx.getCouponId());
        map.put("type", shopCouponEx.getType());

        UserNetEngine.receiveCoupon(activity, map, new ResultCallback() {
            @Override
            public void onResult(boolean result, Object object) {
                if (result) {
                    // A successful result carries the receive model, whose message may be empty.
                    CouponReceiveResultModel model = (CouponReceiveResultModel) object;
                    if (!TextUtils.isEmpty(model.getMsg())) {
                        ToastUtils.showToast(App.getInstance(), model.getMsg());
                    }
                    // The dialog closes after every successful claim, whether or not a message was
                    // shown.
                    close();
                }
            }

        });
    }

    private void initData() {
        // Any missing piece closes the dialog before an image load is tried, so it never stays up
        // blank.
        if (shopCouponEx == null || getContext() == null || TextUtils.isEmpty(shopCouponEx.getCouponRemindImg())) {
            close();
            return;
        }

        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), shopCouponEx.getCouponRemindImg());
        // The image is not taken from the memory cache, so it is loaded again on each showing.
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(), ivCoupon);
    }

    public static LiveStoreCouponDialog newInstance(ShopCouponEx item, boolean isNewStyle) {
        LiveStoreCouponDialog dialog = new LiveStoreCouponDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_COUPON_INFO, item);
        bundle.putBoolean(KEY_NEW_STYLE, isNewStyle);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return 2131494089;
    }

    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    protected boolean canDismissOutSide() {
        return true;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void initView() {

        // Without arguments there is no coupon to show, so the dialog closes.
        if (getArguments() == null) {
            close();
            return;
        }
        shopCouponEx = getArguments().getParcelable(KEY_COUPON_INFO);

        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments gives false and the old style; arguments without the key give true and the
        // new style.
        boolean isNewStyle = getArguments() != null && getArguments().getBoolean(KEY_NEW_STYLE, true);
        if (isNewStyle) {
            setStyle(STYLE_NORMAL, 2131886889);
        } else {
            setStyle(STYLE_NORMAL, 2131886874);
        }
    }

    @OnClick(2131297988)
    public void onViewClicked(View v) {
        // Taps that come too quickly are dropped, so a double tap cannot send two claims.
        if (ClickFilter.isQuickClick()) {
            return;
        }
        if (v.getId() == R.id.iv_receive_coupon) {
            couponReceive();
        }
    }
}
