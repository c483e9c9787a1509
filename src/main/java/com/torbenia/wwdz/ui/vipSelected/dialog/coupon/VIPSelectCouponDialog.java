/*
 * Full-width dialog that shows a first-order coupon in coupon_view_one and reports close clicks
 * for tracking. Callers must pass the model through setCouponModel before the view is initialised,
 * because initView closes the dialog at once when no model is set. Every close from the coupon
 * view goes through close(), and close type 1 first uploads click data built by makeTrackData from
 * the same model.
 */
package com.torbenia.wwdz.ui.vipSelected.dialog.coupon;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.vipSelected.model.VIPObtainCouponModel;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * @功能描述 两单红包
 */
public class VIPSelectCouponDialog extends WwdzBaseTipsDialog {

    @BindView(R.id.coupon_view_one)
    CouponDialogViewOne coupon_view_one;

    private VIPObtainCouponModel couponModel;

    public static VIPSelectCouponDialog newInstance() {
        return new VIPSelectCouponDialog();
    }

    @Override
    protected boolean canDismissOutSide() {
        return false;
    }

    @Override
    protected int getDialogHeight() {
        // The height follows ViewUtil.getContentHeight(), while getDialogWidth below returns
        // MATCH_PARENT.
        return ViewUtil.getContentHeight();
    }

    @Override
    public int getLayoutId() {
        return 2131493356;
    }

    @Override
    public void initView() {
        // Without a model nothing could be filled, so the dialog calls close() and stops before
        // attaching listeners.
        if (couponModel == null) {
            close();
            return;
        }
        coupon_view_one.setDialogCloseClickListener(new BaseCouponDialogView.OnDialogCloseListener() {
            @Override
            public void onDialogClose(int type) {
                // Only close type 1 is reported, and it is marked choose "1", which overrides the
                // "0" that makeTrackData sets. Any other type closes without reporting.
                if (type == 1) {
                    TrackDialogData trackDialogData = makeTrackData(coupon_view_one, true);
                    trackDialogData.setChoose("1");
                    TrackUtil.get().report().uploadDialogClick(coupon_view_one, trackDialogData);
                }
                close();
            }
        });
        // Only a couponOrder of 1 makes the view visible and fills it. For any other order the
        // dialog stays open and the view keeps whatever state the layout gives it.
        if (couponModel.getCouponOrder() == 1) {
            coupon_view_one.setVisibility(View.VISIBLE);
            coupon_view_one.setData(couponModel);
        }
    }

    /**
     * Returns this so the call can be chained, as in newInstance().setCouponModel(model). It must
     * run before initView.
     */
    public VIPSelectCouponDialog setCouponModel(VIPObtainCouponModel couponModel) {
        this.couponModel = couponModel;
        return this;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 转换埋点对象数据(接适实体类实现即可)
     *
     * @param itemView 当前转换对象的资源对象
     * @param isToBind 是否转换绑定参数
     * @return 埋点数据对象
     */
    @Override
    public TrackDialogData makeTrackData(View itemView, boolean isToBind) {
        // The title is 首单红包 for couponOrder 1 and 2单红包 for any other value. With a null model,
        // neither the title nor the trace info is set.
        TrackDialogData trackDialogData = new TrackDialogData();
        if (couponModel != null) {
            trackDialogData.setTitle(couponModel.getCouponOrder() == 1 ? "首单红包" : "2单红包");
            trackDialogData.setAgentTraceInfo_(couponModel.getAgentTraceInfo_());
        }
        // choose defaults to "0". The close icon and the lottie button ids are then mapped to
        // their labels before toBind attaches them to itemView.
        trackDialogData.setChoose("0");
        //绑定按钮名称
        trackDialogData.bindButtonName(R.id.iv_dialog_close, "关闭")
                .bindButtonName(R.id.lottie_coupon_button, "去使用")
                .toBind(itemView);
        return trackDialogData;
    }
}
