/*
 * Shows the platform identification option on an order preview, filled from a PreviewOrderModel by
 * setOfficeData. A switchType of 1 shows the section without a checkbox, 2 shows it with a
 * checkbox, and any other value hides it. In the optional case the checkbox's own touch handling
 * is replaced: onCheckTouch toggles it, asking for confirmation through a dissuade dialog before
 * unchecking when the model supplies that text. Checkbox changes are forwarded to any registered
 * ServiceStateListener, and tracking events are reported. An activity banner is also loaded from
 * an Rx Single whose subscription is cleared on detach.
 */
package com.torbenia.wwdz.ui.order.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import butterknife.ButterKnife;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.ResourceImageBean;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.goods.model.PreviewOrderModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class PlatformIdentifyView extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {


    /**
     * These fields stay null until ButterKnife.bind runs in initView. Butter Knife needs them to
     * be non-private.
     */
    @BindView(R.id.img_resource)
    ImageView imgResource;
    @BindView(R.id.rl_office_identify)
    ViewGroup rlOfficeIdentify;
    @BindView(R.id.tv_identify_content)
    TextView tvIdentifyContent;
    @BindView(R.id.tv_identify_name)
    TextView tvIdentifyName;
    @BindView(R.id.tv_identify_price)
    TextView tvIdentifyPrice;
    @BindView(R.id.tv_identify_fee_price)
    TextView tvIdentifyFeePrice;
    @BindView(R.id.iv_identify_icon)
    ImageView ivIdentifyIcon;
    @BindView(R.id.cb_select_identify)
    CheckBox cbSelectIdentify;
    @BindView(R.id.ll_identify_title)
    LinearLayout llIdentifyTitle;
    /**
     * Holds the banner subscriptions so onDetachedFromWindow can cancel them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by setOfficeData. onCheckTouch reads it without a null check, which works only because
     * the touch listener is installed in setOfficeData after this field is assigned.
     */
    private PreviewOrderModel orderModel;
    private ServiceStateListener stateListener;

    public PlatformIdentifyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The layout must be inflated before bind runs, since bind looks its ids up among the inflated
     * children.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_general_identify, this);
        ButterKnife.bind(this);
    }

    /**
     * Only the dialog's left button unchecks the box; nothing here changes the state for the right
     * button, so the box stays checked.
     */
    private void onDialogCancel(View v) {
        setIdentifyChecked(false);
    }

    /**
     * Only ACTION_UP is handled, and every event is consumed by returning true, so the checkbox
     * never toggles itself and all changes go through setIdentifyChecked. The dialog needs both
     * its body and right-button text; the left text may be empty.
     */
    private boolean onCheckTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //如果已经勾选,则弹窗二次确认
            if (isIdentifyChecked()) {
                boolean showDissuadeDialog = !TextUtils.isEmpty(orderModel.getDissuadeContext()) &&
                    !TextUtils.isEmpty(orderModel.getDissuadeRightText());
                if (showDissuadeDialog) {
                    CommonDialog commonDialog = CommonDialog.newInstance();
                    commonDialog.setBodyText(orderModel.getDissuadeContext());
                    commonDialog.setLeftButtonText(orderModel.getDissuadeLeftText());
                    commonDialog.setRightButtonText(orderModel.getDissuadeRightText());
                    commonDialog.setLeftClickListener(view -> onDialogCancel(view));
                    commonDialog.showDialog(getContext());
                } else {
                    setIdentifyChecked(false);
                }
            } else {
                setIdentifyChecked(true);
            }

            // The report is sent after the change. When the dissuade dialog is showing, the box is
            // still checked, so the report carries "1".
            TrackViewData trackViewData = buildTrackData();
            trackViewData.setChoose(isIdentifyChecked() ? "1" : "0");
            TrackUtil.get().report().uploadElementShow(this, trackViewData);
        }
        return true;
    }

    /**
     * The content label is fixed; agent trace info is added only once a model has been set.
     */
    private TrackViewData buildTrackData(){
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setContent("玩物鉴别勾选");
        if (orderModel != null) {
            trackViewData.setAgentTraceInfo_(orderModel.getAgentTraceInfo_());
        }
        return trackViewData;
    }
    /**
     * 玩物鉴别是否已经勾选
     */
    public boolean isIdentifyChecked() {
        return cbSelectIdentify.isChecked();
    }

    public ViewGroup getRlOfficeIdentify(){
        return rlOfficeIdentify;
    }

    /**
     * CompoundButton calls this only when the checked state actually changes, including changes
     * made through setIdentifyChecked.
     */
    @Override
    public void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {
        if (stateListener != null) {
            stateListener.onStateChanged(isChecked);
        }
    }

    /**
     * clear disposes any pending banner request so its callbacks no longer touch this view. Unlike
     * dispose, it leaves the container usable if setOfficeData runs again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.clear();
    }

    /**
     * Butter Knife binds this to the icon click. The dialog appears only when both the appraisal
     * name and the explanation are non-empty, and its title is the name followed by "说明".
     */
    @OnClick(R.id.iv_identify_icon)
    public void onViewClicked() {
        if (orderModel != null && !TextUtils.isEmpty(orderModel.getAppraisalName()) &&
            !TextUtils.isEmpty(orderModel.getAppraisalExplain())) {
            CommonDialog commonDialog = CommonDialog.newInstance();
            commonDialog.setTitle(orderModel.getAppraisalName() + "说明");
            commonDialog.setBodyText(orderModel.getAppraisalExplain());
            commonDialog.setRightButtonText("我知道了");
            commonDialog.showDialog(getContext());
        }
    }

    public void setIdentifyChecked(boolean checked) {
        cbSelectIdentify.setChecked(checked);
    }

    /**
     * A show event is reported on every call, before the section's visibility is decided.
     */
    public void setOfficeData(@NonNull PreviewOrderModel orderModel) {
        this.orderModel = orderModel;

        TrackUtil.get().report().uploadElementShow(this, buildTrackData());

        //1:表示强制鉴定，2:表示用户可选择是否鉴定
        ViewUtils.setVisible(rlOfficeIdentify, orderModel.getSwitchType() == 1 || orderModel.getSwitchType() == 2);
        ViewUtils.setVisible(cbSelectIdentify, orderModel.getSwitchType() == 2);
        // The listeners are installed only for switchType 2; for 1 the checkbox stays hidden and
        // has no handlers.
        if (orderModel.getSwitchType() == 2) {

            //玩物鉴别勾选状态监听
            cbSelectIdentify.setOnCheckedChangeListener(this);

            //玩物鉴别勾选时,监听checkbox事件(阻止checkbox的触摸事件交互)
            cbSelectIdentify.setOnTouchListener((v, event) -> onCheckTouch(v, event));
        }

        tvIdentifyContent.setText(orderModel.getAppraisalLeadingWords());

        tvIdentifyPrice.setText("¥" + orderModel.getPlatformIdentPrice());

        // Strike-through is OR'd into the existing flags so other paint flags survive. With an
        // empty fee string, this text view and its flags are left untouched.
        if (!TextUtils.isEmpty(orderModel.getAppraisalFeeStr())) {
            tvIdentifyFeePrice.setText("¥" + orderModel.getAppraisalFeeStr());
            tvIdentifyFeePrice.getPaint().setFlags(tvIdentifyFeePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Without an ident image URL, the bundled identify_icon is shown instead.
        if (!TextUtils.isEmpty(orderModel.getIdentImage())) {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), orderModel.getIdentImage());
            requestBuilder.setPlaceholderRes(R.drawable.com_default_square_pic_place_holder);
            requestBuilder.setErrorRes(R.drawable.com_default_square);
            ImageLoader.load(requestBuilder.build(), ivIdentifyIcon);
        } else {
            ivIdentifyIcon.setImageResource(R.drawable.identify_icon);
        }

        // Every call subscribes again, and each Disposable goes into disposables so that detaching
        // cancels it.
        orderModel.getIdentifyActivityImage()
            .subscribe(new SingleObserver<ResourceImageBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(ResourceImageBean imgBean) {
                    // The banner is shown only when it has a URL. It loads at the real screen
                    // width and original height, with no placeholder or error image, through a
                    // SimpleTarget that sets the drawable when it is ready.
                    ViewUtils.setVisible(imgResource, !TextUtils.isEmpty(imgBean.getUrl()));
                    if (!TextUtils.isEmpty(imgBean.getUrl())) {
                        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(),
                            imgBean.getUrl());
                        requestBuilder.clearPlaceholderAndError();
                        requestBuilder.setOverrideSize(ScreenUtils2.getRealScreenWidth(getContext()), Target.SIZE_ORIGINAL);
                        ImageLoader.loadTarget(requestBuilder.build(), new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource,
                                                        @Nullable Transition<? super Drawable> transition) {
                                imgResource.setImageDrawable(resource);
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request hides the banner.
                    ViewUtils.setVisible(imgResource, false);
                }
            });
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    public void setOnServiceStateListener(@NonNull ServiceStateListener stateListener) {
        this.stateListener = stateListener;
    }


    public interface ServiceStateListener {
        void onStateChanged(boolean checked);
    }
}
