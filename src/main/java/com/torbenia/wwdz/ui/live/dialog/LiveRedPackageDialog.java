/*
 * Shows a live-room coupon popup built from the RoomFloating item and room id that newInstance
 * puts into the arguments. initView reads those arguments and initData fills the texts from the
 * item's Meta through initInfo, keeps the coupon id, then reapplies the stored button state.
 * Tapping the receive button posts roomId and couponId through LiveNetEngine. On success the
 * returned Meta redraws the card and later taps close the dialog instead of requesting again. The
 * host may call setTime or setEnableState before or after the views exist, because the state is
 * kept in fields and redrawn once they do.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.ui.live.model.liveextend.LiveEx;
import com.torbenia.wwdz.ui.live.retrofit.LiveNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间优惠券领取弹窗
 */
public class LiveRedPackageDialog extends WwdzBaseTipsDialog {
    public static final String KEY_COUPON_INFO = "KEY_COUPON_INFO";
    public static final String KEY_ROOM_ID = "KEY_ROOM_ID";
    public static final String TAG = "LiveRedPackageDialog";
    @BindView(2131299965)
    RelativeLayout rlCoupon;
    @BindView(2131301273)
    TextView tvCouponInfo;
    @BindView(2131302962)
    TextView tvValidity;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(2131300868)
    TextView tvAmount;
    @BindView(2131302355)
    TextView tvReceive;
    /**
     * Parcelled item from the arguments; meta starts as its Meta and is replaced by the Meta
     * returned after a successful claim.
     */
    private LiveEx.RoomFloating roomFloating;
    private LiveEx.RoomFloating.Meta meta;

    private String roomId;
    /**
     * Taken only from the first Meta and left at 0 when that Meta is null; the Meta returned by a
     * claim does not change it.
     */
    private long couponId;
    private Typeface typeFace;
    /**
     * Only setTime assigns this, and it is shown in the disabled label, so it stays null until the
     * host sets it.
     */
    private String time;//倒计时
    /**
     * Last state asked for, kept even when the views are not bound yet; it defaults to false, so
     * the button starts disabled unless the host enables it.
     */
    private boolean isBtnEnable;//按钮是否打开
    /**
     * Once true, the receive button closes the dialog instead of sending another claim.
     */
    private boolean isReceiveSucess;
    CouponReceiveListener onReceiveCouponListener;

    /**
     * Sends the claim only when roomId is numeric, since it is sent as a long; otherwise a toast
     * is shown and no request is made.
     */
    private void couponReceive(){
        FragmentActivity activity = this.getActivity();
        Map<String, Object> map = new HashMap<>();

        if(ValueUtils.isNumeric(roomId)){
            map.put("roomId", Long.parseLong(roomId));
            map.put("couponId", couponId);

            LiveNetEngine.receiveCoupon(activity, map, new ResultCallback() {

                @Override
                public void onResult(boolean result, Object object) {
                    if(result){
                        // A successful result carries the new Meta, and initInfo redraws every
                        // text with it, including the button label.
                        meta = (LiveEx.RoomFloating.Meta) object;
                        initInfo();
                        isReceiveSucess = true;
                        ToastUtils.showToastText(App.getInstance(), "领取成功");
                        if(onReceiveCouponListener != null){
                            onReceiveCouponListener.onCouponReceived();
                        }
                    }else{
                        // A failed result carries the message string to show.
                        ToastUtils.showToastText(App.getInstance(), (String) object);
                    }
                }
            });
        }else{
            ToastUtils.showToastText(getContext(), "roomId是非数字");
        }
    }

    private void initData() {
        // Without an item nothing is filled and setEnableState below is skipped as well.
        if (roomFloating == null) return;
        meta = roomFloating.getMeta();
        if(meta != null){
            tvUnit.setTypeface(typeFace);
            tvAmount.setTypeface(typeFace);

            initInfo();

            couponId = meta.getCouponId();
        }


        // Applies a state the host set before the views were bound, when setEnableState returned
        // early.
        setEnableState(isBtnEnable);
    }

    /**
     * A null meta leaves every text as it is.
     */
    private void initInfo(){
        if (meta != null){
            tvCouponInfo.setText(meta.getCouponName());
            tvValidity.setText(meta.getCouponDesc());
            tvAmount.setText(meta.getCouponAmount());
            tvReceive.setText(meta.getButtonDesc());
        }
    }

    public static LiveRedPackageDialog newInstance(LiveEx.RoomFloating item, String roomId){
        LiveRedPackageDialog dialog = new LiveRedPackageDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_COUPON_INFO, item);
        bundle.putString(KEY_ROOM_ID, roomId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return 2131494077;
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
    protected int getAnimationStyle() {
        return 2131886893;
    }

    @Override
    public void initView() {
        // Both keys are the ones newInstance writes.
        roomFloating = getArguments().getParcelable(KEY_COUPON_INFO);
        roomId = getArguments().getString(KEY_ROOM_ID);
        typeFace = ViewUtil.getDinProMediumTypeface();
        initData();
    }

    @OnClick(2131302355)
    public void onViewClicked(View v){
        if (v.getId() == R.id.tv_receive){
            // The first tap sends the claim; after a success the next tap closes the dialog and
            // tells the listener it was closed.
            if(isReceiveSucess){
                close();
                if(onReceiveCouponListener != null){
                    onReceiveCouponListener.onCouponClosed();
                }
            }else{
                couponReceive();
            }
        }
    }

    /**
     * Enabling restores the Meta's button text and makes the button clickable; disabling shows the
     * countdown, for example "05:00" becomes "05:00后可领取".
     */
    public void setEnableState(boolean isEnable){
        isBtnEnable = isEnable;
        LogConfig.logDebug("mia-LiveRedPackageDialog tvReceive=" + tvReceive + "time=" + time);
        // Views are not bound yet; the state is still stored for initData to apply.
        if(tvReceive == null) return;
        if(isEnable){
            if(meta != null){
                tvReceive.setText(meta.getButtonDesc());
            }
            tvReceive.setBackgroundResource(2131624608);
            tvReceive.setClickable(true);
        }else{
            tvReceive.setBackgroundResource(2131624609);
            tvReceive.setClickable(false);
            tvReceive.setText(time+"后可领取");
        }
    }

    public void setOnReceiveCouponListener(CouponReceiveListener listener){
        onReceiveCouponListener = listener;
    }

    /**
     * Each call disables the button and redraws the countdown; the host must call
     * setEnableState(true) to let the user claim.
     */
    public void setTime(String time){
        this.time = time;
        setEnableState(false);
    }

    /**
     * onCouponReceived follows a successful claim and onCouponClosed follows the closing tap.
     */
    public interface CouponReceiveListener{
        void onCouponReceived();
        void onCouponClosed();
    }
}
