/*
 * Shows a centered dialog with one goods item's image, title and price. newInstance packs the body
 * bean, a type code, the room id and the room invite code into the arguments, and initDialog reads
 * them back, picks the title from the type and lets bindGoods fill the views and record the order
 * id. Tapping the confirm view opens a ConfirmTheOrderDialog with the stored order id, invite code
 * and room id and then dismisses this dialog; the close view only dismisses.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.example.modelcommon.R;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.model.IMLiveMsgTypeEnum;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.glide.GlideImageUtil;
import com.torbenia.wwdz.util.glide.GlideOptions;

public class BidSuccessDialog extends BaseDialogFragment {

    @BindView(2131298112)
    ImageView ivGoodsImage;
    @BindView(2131301620)
    TextView tvGoodsTitle;
    @BindView(2131301602)
    TextView tvGoodsPrice;
    @BindView(2131301399)
    TextView tvDialogTitle;
    /**
     * Set in initDialog from the arguments; bindGoods dereferences it, so the arguments must carry
     * a body bean.
     */
    private BodyBean bodyBean;
    /**
     * Built once per dialog from the application context with a 72dp by 72dp size, placeholder
     * resources and a further 2dp value, with animation switched off.
     */
    private final RequestOptions imageOptions = GlideOptions.sizedPlaceholderOptions(
            App.getInstance(), 2131232203, 2131624474,
            new int[]{CommonUtil.dp2px(72), CommonUtil.dp2px(72)}, CommonUtil.dp2px(2)).dontAnimate();
    /**
     * Copied from the body bean by bindGoods, so it is only filled once initDialog has run; the
     * confirm flow reads it afterwards.
     */
    private String orderId;
    private String roomId;
    private String roomInvitedCode;

    /**
     * Adds the order dialog to the parent fragment manager rather than the child one, so it is not
     * bound to this dialog, which click dismisses right after; commitAllowingStateLoss lets the
     * add go through even after the host state was saved.
     */
    private void showConfirmOrderDialog() {
        if (this.bodyBean != null) {
            ConfirmTheOrderDialog dialog = ConfirmTheOrderDialog.newInstanceByOrderWithInvite(orderId, roomInvitedCode, roomId);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(dialog, "ConfirmTheOrderDialog");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * These keys must match the ones initDialog reads; a mismatch leaves the fields empty instead
     * of failing here.
     */
    public static BidSuccessDialog newInstance(int type, BodyBean bodyBean, String roomId, String roomInvitedCode) {

        BidSuccessDialog dialog = new BidSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("body_bean_key", bodyBean);
        bundle.putInt("type_key", type);
        bundle.putString("room_id_key",roomId);
        bundle.putString("room_invited_code",roomInvitedCode);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected Dialog createDialog() {
        // A titleless dialog that ignores touches outside, stretched to full width and centered.
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493422);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        return dialog;

    }

    @Override
    protected void initDialog(Bundle bundle) {

        bodyBean = (BodyBean) getArguments().getSerializable("body_bean_key");
        int type = getArguments().getInt("type_key");
        roomId = getArguments().getString("room_id_key");
        roomInvitedCode = getArguments().getString("room_invited_code");
        // A type equal to the InvoiceGoods code gives the goods-sent title; any other value,
        // including a missing type read as 0 by getInt, gives the bid-success title.
        tvDialogTitle.setText(type == IMLiveMsgTypeEnum.InvoiceGoods.getCode() ? "主播向您发送了商品" : "恭喜您，竞拍成功");
        bindGoods(bodyBean);

    }

    private void bindGoods(BodyBean bodyBean) {
        orderId = bodyBean.getOrderId();
        GlideImageUtil.getInstance().loadSafe(getContext(), bodyBean.getImageUrl(),
                ivGoodsImage, imageOptions);
        tvGoodsTitle.setText(bodyBean.getTitle());
        tvGoodsPrice.setText(bodyBean.getPriceStr());
    }


    /**
     * The close id only dismisses; the confirm id first opens the order dialog and then dismisses.
     */
    @OnClick({2131298022, 2131301601})
    public void click(View view) {
        int id = view.getId();
        if (id == 2131298022) {
            dismiss();
        } else if (id == 2131301601) {
            showConfirmOrderDialog();
            dismiss();
        }
    }

    /**
     * Calls made while the fragment has no fragment manager, that is while it is detached, are
     * ignored.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null)
            super.dismiss();
    }
}
