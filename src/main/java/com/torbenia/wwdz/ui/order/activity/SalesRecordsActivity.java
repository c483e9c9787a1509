/*
 * Shows one order's after-sale record and, when orderType is 2, lets the user approve or reject
 * the request and send that decision. initView reads the order id, order type and record source,
 * wires the adapters and listeners, hides the decision controls and starts the detail query. The
 * response flows through bindAfterSaleModel into bindDetailViews, which fills the views and
 * reveals the controls. The confirm button checks the reject inputs, may first ask for
 * confirmation using the server's tips, uploads any attached photos and only then calls
 * submitAuditDecision. recordFrom picks both the query and the decision endpoint, and the click
 * handlers share refundReason, sellerOpinions and confirmTips with the submit step.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.c.SnapshotSharedElementCallback;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionResultData;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.android.mediaselect.selector.WwdzMediaModel;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.home.adapter.CustomArrayAdapter;
import com.torbenia.wwdz.ui.me.adapter.Select3PhotoAdapter;
import com.torbenia.wwdz.ui.order.adapter.SalesRecordRefundAdapter;
import com.torbenia.wwdz.ui.order.adapter.SalesRecordsAdapter;
import com.torbenia.wwdz.ui.order.model.AfterSaleNewModel;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;
import com.torbenia.wwdz.view.CustomRecyclerView;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

/**
 * Reachable through this router path; toSalesRecordsActivity at the bottom navigates to the same
 * path.
 */
@Route(
    path = "/order/salesRecord"
)
public class SalesRecordsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.apply_line)
    View applyLine;
    @BindView(R.id.apply_title)
    TextView applyTitle;
    @BindView(R.id.radio_group_sale)
    RadioGroup checkView;
    @BindView(R.id.btn_salles_confim)
    TextView confirmBtn;
    /**
     * Confirmation text from the last loaded record. When it is non-empty, approving goes through
     * a confirmation dialog before anything is uploaded or sent.
     */
    private String confirmTips;
    @BindView(R.id.copy_order_num)
    TextView copyOrderNum;
    @BindView(R.id.crv_progress)
    CustomRecyclerView crv_progress;
    @BindView(R.id.ll_sales_image_container)
    LinearLayout imageLayout;
    @BindView(R.id.ll_apply_title)
    LinearLayout llApplyTitle;
    /**
     * Holds the attachments chosen for a rejection. Its normal photo list drives the uploads, and
     * its uploaded path list feeds decideImg in submitAuditDecision.
     */
    private Select3PhotoAdapter photoAdapter;
    /**
     * Record source: 2 selects the producer query and producer decision calls, and any other value
     * selects the default ones. It stays 1 when no value arrives.
     */
    private int recordFrom = 1;
    /**
     * These keys are read in initView from either the router params or the intent extras, and are
     * written by toSalesRecordsActivity.
     */
    public static final String RECORD_FROM = "recordFrom";
    public static final String RECORD_ORDER_ID = "recordOrderId";
    public static final String RECORD_ORDER_TYPE = "recordOrderType";
    private SalesRecordRefundAdapter refundAdapter;
    /**
     * The preset reason the user last tapped in the reasons list. It stays null until a tap, and
     * the confirm checks depend on that.
     */
    private String refundReason;
    @BindView(R.id.refundNo)
    RadioButton refundNo;
    @BindView(R.id.refundYes)
    RadioButton refundYes;
    @BindView(R.id.releaseRvImgVideo)
    RecyclerView releaseRvImgVideo;
    @BindView(R.id.et_sales_reson)
    EditText resonEdit;
    @BindView(R.id.rv_refund_reason)
    CustomRecyclerView rvRefundReason;
    /**
     * Preset rejection reasons from the last loaded record. Null or empty means the user must type
     * a reason, and that typed text is what gets sent.
     */
    private List<String> sellerOpinions;
    SalesRecordsAdapter recordsAdapter;
    @BindView(R.id.iv_salles_image1)
    ImageView salesImage1;
    @BindView(R.id.iv_salles_image2)
    ImageView salesImage2;
    @BindView(R.id.iv_salles_image3)
    ImageView salesImage3;
    @BindView(R.id.tv_salles_status)
    TextView sallesStates;
    private String orderId;
    @BindView(R.id.tv_salles_order_num)
    TextView orderNum;
    @BindView(R.id.tv_salles_pay_time)
    TextView payTime;
    /**
     * A value of 2 turns on review mode: the review title, the deadline line, the radio group and
     * the confirm button. It is 0 when nothing was passed or parsing failed.
     */
    private int orderType;
    /**
     * Number of upload callbacks received in the current upload round. It is reset at the start of
     * each round in uploadPhotosThenSubmit.
     */
    private int uploadedCount = 0;
    @BindView(R.id.view_refund_divider)
    View viewRefundDivider;
    @BindView(R.id.view_refund_reason_edit_divider)
    View viewRefundReasonEditDivider;

    /**
     * Pads countdown parts to two digits. For example, 7 gives "07" and 12 stays "12", while 123
     * is left as "123".
     */
    private String formatTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }


    /**
     * Picks the bar title from orderType: 2 gives the after-sale review title, and any other value
     * uses a string resource.
     */
    @Override
    public void initToolBar() {
        if (orderType == 2) {
            setWhiteTitleBar("售后审核");
        } else {
            setWhiteTitleBar(getString(2131821447));
        }

    }

    @Override
    public void initView() {
        // Router launches carry string values in mParams, so they are parsed here. Type and source
        // are read only when both are non-empty; otherwise the defaults stay. A parse failure
        // resets both values, so a valid type paired with a bad source still ends up as type 0 and
        // source 1.
        if (this.mParams != null && this.mParams.containsKey(RECORD_ORDER_ID)) {
            this.orderId = this.mParams.get(RECORD_ORDER_ID);
            String orderTypeStr = this.mParams.get(RECORD_ORDER_TYPE);
            String recordFromStr = this.mParams.get(RECORD_FROM);
            if (!TextUtils.isEmpty(orderTypeStr) && !TextUtils.isEmpty(recordFromStr)) {
                try {
                    this.orderType = Integer.parseInt(orderTypeStr);
                    this.recordFrom = Integer.parseInt(recordFromStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    this.orderType = 0;
                    this.recordFrom = 1;
                }

            }
        } else {
            // Otherwise the values come from intent extras as ints, with the same defaults of 0
            // and 1.
            this.orderId = this.getIntent().getStringExtra(RECORD_ORDER_ID);
            this.orderType = this.getIntent().getIntExtra(RECORD_ORDER_TYPE, 0);
            this.recordFrom = this.getIntent().getIntExtra(RECORD_FROM, 1);
        }

        this.recordsAdapter = new SalesRecordsAdapter(this);
        this.crv_progress.configureLayoutManager(2, 1, 1);
        // The clicked view is passed along, but copyOrderNumber copies the text of orderNum, not
        // anything from the view.
        this.copyOrderNum.setOnClickListener((v) -> {
            this.copyOrderNumber(v);
        });
        // Attachments are capped at three and laid out three per row.
        this.photoAdapter = new Select3PhotoAdapter(this, false);
        this.photoAdapter.setCurMaxPhotoCount(3);
        this.releaseRvImgVideo.setLayoutManager(new GridLayoutManager(this, 3));
        this.rvRefundReason.configureLayoutManager(2, 1, 1);
        this.refundAdapter = new SalesRecordRefundAdapter(this);
        this.refundAdapter.setOnItemClickListener(new CustomArrayAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bounds check drops taps whose position falls outside the current reason
                // list. Only "其他" reveals the text box and photo grid. Hiding them for any other
                // reason does not clear the adapter, and uploadPhotosThenSubmit uploads whatever
                // the adapter holds.
                if (SalesRecordsActivity.this.sellerOpinions != null && SalesRecordsActivity.this.sellerOpinions.size() > position) {
                    SalesRecordsActivity.this.refundReason = (String) SalesRecordsActivity.this.sellerOpinions.get(position);
                    // "其他" (other) lets the seller type a custom reason and attach photos
                    if (TextUtils.equals(SalesRecordsActivity.this.refundReason, "其他")) {
                        ViewUtils.setViewVisible(SalesRecordsActivity.this.resonEdit, true);
                        ViewUtils.setViewVisible(SalesRecordsActivity.this.viewRefundReasonEditDivider, true);
                        ViewUtils.setViewVisible(SalesRecordsActivity.this.releaseRvImgVideo, true);
                    } else {
                        ViewUtils.setViewVisible(SalesRecordsActivity.this.resonEdit, false);
                        ViewUtils.setViewVisible(SalesRecordsActivity.this.viewRefundReasonEditDivider, false);
                        ViewUtils.setViewVisible(SalesRecordsActivity.this.releaseRvImgVideo, false);
                    }

                    // The chosen value goes to the adapter so it can mark the selected row, and
                    // then the whole list redraws.
                    SalesRecordsActivity.this.refundAdapter.setSelectedValue(SalesRecordsActivity.this.refundReason);
                    SalesRecordsActivity.this.refundAdapter.notifyDataSetChanged();
                }

            }
        });
        this.photoAdapter.setListener(new SelectPhotoAdapter.SelectPhotoListener() {
            @Override
            public void onAddPhoto(int curMaxPhotoCount) {

                // Camera access and both storage permissions must all be granted before the picker
                // dialog opens. Any denial shows the denied dialog instead.
                PermissionUtil.requestPermissions(SalesRecordsActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<PermissionResult> results) {
                        if (allGranted) {
                            SelectePhotoDialog photoDialog = SelectePhotoDialog.newInstance();
                            // The adapter's remaining slot count is forwarded as the picker limit.
                            // The camera button opens the camera selector, and the album button
                            // calls pickVideos. Both results come back through onActivityResult.
                            photoDialog.setCameraClickListener(v -> launchPickerFor(curMaxPhotoCount, v));
                            photoDialog.setAlbumClickListener(v -> pickVideosFor(curMaxPhotoCount, v));
                            photoDialog.showDialog(SalesRecordsActivity.this);
                        } else {
                            PermissionUtil.showDeniedDialog(SalesRecordsActivity.this, results);
                        }
                    }

                    private void launchPickerFor(int curMaxPhotoCount, View it) {
                        MediaPickUtil.openCameraSelector(SalesRecordsActivity.this, curMaxPhotoCount);
                    }

                    private void pickVideosFor(int curMaxPhotoCount, View it) {
                        MediaPickUtil.pickVideos(SalesRecordsActivity.this, curMaxPhotoCount);
                    }
                });
            }

            @Override
            public void onPhotoClick(View view, int position, SelectPhotoAdapter.SelectPhotoItem item) {
                // With a clicked view, the preview runs a shared-element transition named from the
                // item's path and position. Without a view, it opens a plain preview at the same
                // position.
                if (view != null) {
                    MediaPickUtil.previewImagesWithSharedElement(SalesRecordsActivity.this,
                            MediaPickUtil.toPreviewModels(SalesRecordsActivity.this.photoAdapter.getNormalPhotoList()),
                            position,
                            Pair.create(view, TransitionHelper.getTransitionName(item.getPath(), position)),
                            0, view.getWidth());
                } else {
                    MediaPickUtil.previewImages(SalesRecordsActivity.this,
                            MediaPickUtil.toPreviewModels(SalesRecordsActivity.this.photoAdapter.getNormalPhotoList()),
                            position);
                }

            }

            // Removal, adding a video and tapping a video need no extra work on this screen.
            @Override
            public void onItemRemoved(int position) {
            }

            @Override
            public void onAddVideo() {
            }

            @Override
            public void onVideoClick(int curPos, SelectPhotoAdapter.SelectPhotoItem item) {
            }
        });
        this.releaseRvImgVideo.setAdapter(this.photoAdapter);
        this.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejecting with an empty text box is refused when the chosen reason is "其他" or
                // when there are no preset reasons, because the typed text is then the reason
                // sent. With a preset reason other than "其他", an empty box passes this check.
                if (SalesRecordsActivity.this.refundNo.isChecked() && TextUtils.isEmpty(SalesRecordsActivity.this.resonEdit.getText().toString()) && TextUtils.equals("其他", SalesRecordsActivity.this.refundReason) || SalesRecordsActivity.this.refundNo.isChecked() && TextUtils.isEmpty(SalesRecordsActivity.this.resonEdit.getText().toString()) && (SalesRecordsActivity.this.sellerOpinions == null || SalesRecordsActivity.this.sellerOpinions.isEmpty())) {
                    ToastUtil.showToastMessage("请输入拒绝申请的原因");
                    return;
                }

                // When preset reasons exist, rejecting also needs a selected reason. refundReason is
                // set only by tapping an item in the reasons list.
                if (SalesRecordsActivity.this.refundNo.isChecked() && TextUtils.isEmpty(SalesRecordsActivity.this.refundReason) && SalesRecordsActivity.this.sellerOpinions != null && !SalesRecordsActivity.this.sellerOpinions.isEmpty()) {
                    ToastUtil.showToastMessage("请选择拒绝原因");
                    return;
                }

                // When approving and the server supplied tips, the dialog's confirm button later
                // runs the same upload-and-submit path. If neither radio button is checked,
                // control reaches the else branch, and submitAuditDecision sends it as approval
                // because only refundNo counts as rejection.
                if (SalesRecordsActivity.this.refundYes.isChecked() && !TextUtils.isEmpty(SalesRecordsActivity.this.confirmTips)) {
                    SalesRecordsActivity.this.showConfirmDialog(SalesRecordsActivity.this.confirmTips);
                } else {
                    SalesRecordsActivity.this.uploadPhotosThenSubmit();
                }

            }
        });
        // Radio changes toggle the reason inputs in onCheckedChanged.
        this.checkView.setOnCheckedChangeListener(this);
        this.resonEdit.setVisibility(View.VISIBLE);
        // The decision controls and the deadline line start hidden, and bindDetailViews shows them
        // only for orderType 2 once the record arrives. The text box also ends up hidden until
        // rejection is chosen.
        this.llApplyTitle.setVisibility(View.GONE);
        this.applyLine.setVisibility(View.GONE);
        this.checkView.setVisibility(View.GONE);
        this.confirmBtn.setVisibility(View.GONE);
        this.resonEdit.setVisibility(View.GONE);
        // This runs last, so every adapter and listener is in place before a response can bind.
        this.loadAfterSaleDetail();
    }

    /**
     * recordFrom 2 queries the producer record, and any other value queries the aftermarket
     * record. Both success callbacks cast every argument to a response and bind its data, so each
     * argument triggers a full rebind. Errors are cast to String and shown as a toast.
     */
    private void loadAfterSaleDetail() {
        if (this.recordFrom == 2) {
            OrderServiceImpl.queryProducerAfterSaleRecord(this, orderId, new OrderCallback() {
                @Override
                public void onSuccess(Object... args) {
                    int length = args.length;

                    for (int i = 0; i < length; ++i) {
                        WwdzNetResponse<AfterSaleNewModel> response = (WwdzNetResponse) args[i];
                        SalesRecordsActivity.this.bindAfterSaleModel(response.getData());
                    }
                }

                @Override
                public void onError(Object errorMsg) {
                    SalesRecordsActivity.this.showErrorToast((String) errorMsg);
                }
            });
        } else {
            OrderServiceImpl.queryAftermarketRecord(this, orderId, new OrderCallback() {
                @Override
                public void onError(Object errorMsg) {
                    SalesRecordsActivity.this.showErrorToast((String) errorMsg);
                }

                @Override
                public void onSuccess(Object... args) {
                    int length = args.length;

                    for (int i = 0; i < length; ++i) {
                        WwdzNetResponse<AfterSaleNewModel> response = (WwdzNetResponse) args[i];
                        SalesRecordsActivity.this.bindAfterSaleModel(response.getData());
                    }
                }
            });
        }
    }

    private void showErrorToast(String errorMsg) {
        ToastUtil.showToastMessage(errorMsg);
    }

    /**
     * Returns without changes when the data is null. Otherwise it stores confirmTips for the
     * confirm button, fills the detail views, and binds the progress timeline only when its list
     * is non-null. It then replaces sellerOpinions; the reasons list is bound only when non-empty,
     * so an empty result leaves that list's earlier content untouched.
     */
    private void bindAfterSaleModel(AfterSaleNewModel afterSaleNewModel) {
        if (afterSaleNewModel == null) {
            return;
        }
        afterSaleNewModel.getReturnType();
        afterSaleNewModel.getReturnReason();
        this.confirmTips = afterSaleNewModel.getSureTips();
        this.bindDetailViews(afterSaleNewModel);
        if (afterSaleNewModel != null && afterSaleNewModel.getTimeAfterSaleTimeList() != null) {
            this.crv_progress.bindData(this.recordsAdapter, afterSaleNewModel.getTimeAfterSaleTimeList());
        }

        this.sellerOpinions = afterSaleNewModel.getSellerhandleOpinion();
        if (this.sellerOpinions != null && !this.sellerOpinions.isEmpty()) {
            this.rvRefundReason.bindData(this.refundAdapter, afterSaleNewModel.getSellerhandleOpinion());
        }

    }

    private void bindDetailViews(final AfterSaleNewModel afterSaleNewModel) {
        // The deadline is skipped when it is empty or the literal text "null"; otherwise it is
        // parsed and shown as a countdown in its title row. The radio group and confirm button
        // become visible here even when no deadline is shown.
        if (this.orderType == 2) {
            if (!TextUtils.isEmpty(afterSaleNewModel.getDeadline()) && !"null".equals(afterSaleNewModel.getDeadline())) {
                showRemainingTime(ValueUtils.parseLongSafe(afterSaleNewModel.getDeadline()));
                this.llApplyTitle.setVisibility(View.VISIBLE);
                this.applyLine.setVisibility(View.VISIBLE);
            } else {
                this.llApplyTitle.setVisibility(View.GONE);
                this.applyLine.setVisibility(View.GONE);
            }

            this.checkView.setVisibility(View.VISIBLE);
            this.confirmBtn.setVisibility(View.VISIBLE);
        }

        // The three slots start INVISIBLE rather than GONE, so unused slots keep their space. For
        // example, two images fill slots one and two, and slot three stays blank but still takes
        // room.
        if (!ValueUtils.isEmptyCollection(afterSaleNewModel.getReturnImg())) {
            this.imageLayout.setVisibility(View.VISIBLE);
            this.salesImage1.setVisibility(View.INVISIBLE);
            this.salesImage2.setVisibility(View.INVISIBLE);
            this.salesImage3.setVisibility(View.INVISIBLE);
            // The same 2dp corner radius is attached to each slot's transition data.
            final int radius = CommonUtil.dp2px(2.0F);

            // at most three returned images are shown
            for (int i = 0; i < afterSaleNewModel.getReturnImg().size(); ++i) {
                // Each slot loads its URL, tags itself with a transition name built from the URL
                // and index, and on click previews the whole image list from its own index, using
                // itself as the shared element. Images beyond the third get no slot but still
                // appear in every preview list.
                if (i == 0) {
                    this.loadImageInto(this.salesImage1, (String) afterSaleNewModel.getReturnImg().get(i));
                    final String transitionName = TransitionHelper.getTransitionName((String) afterSaleNewModel.getReturnImg().get(i), i);
                    TransitionHelper.bindTransitionData(this.salesImage1, transitionName, (new TransitionExtendData()).setRadius(radius));
                    this.salesImage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MediaPickUtil.previewImagesWithTransitionFlag(
                                    SalesRecordsActivity.this,
                                    TransitionHelper.createModelList(afterSaleNewModel.getReturnImg()),
                                    0, Pair.create(SalesRecordsActivity.this.salesImage1, transitionName),
                                    0, SalesRecordsActivity.this.salesImage1.getWidth(), false);
                        }
                    });
                } else if (i == 1) {
                    this.loadImageInto(this.salesImage2, (String) afterSaleNewModel.getReturnImg().get(i));
                    final String transitionName = TransitionHelper.getTransitionName((String) afterSaleNewModel.getReturnImg().get(i), i);
                    TransitionHelper.bindTransitionData(this.salesImage2, transitionName, (new TransitionExtendData()).setRadius(radius));
                    this.salesImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MediaPickUtil.previewImagesWithTransitionFlag(
                                    SalesRecordsActivity.this,
                                    TransitionHelper.createModelList(afterSaleNewModel.getReturnImg()),
                                    1, Pair.create(SalesRecordsActivity.this.salesImage2, transitionName),
                                    0, SalesRecordsActivity.this.salesImage2.getWidth(), false);
                        }
                    });
                } else if (i == 2) {
                    this.loadImageInto(this.salesImage3, (String) afterSaleNewModel.getReturnImg().get(i));
                    final String transitionName = TransitionHelper.getTransitionName((String) afterSaleNewModel.getReturnImg().get(i), i);
                    TransitionHelper.bindTransitionData(this.salesImage3, transitionName, (new TransitionExtendData()).setRadius(radius));
                    this.salesImage3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MediaPickUtil.previewImagesWithTransitionFlag(SalesRecordsActivity.this,
                                    TransitionHelper.createModelList(afterSaleNewModel.getReturnImg()),
                                    2, Pair.create(SalesRecordsActivity.this.salesImage3, transitionName),
                                    0, SalesRecordsActivity.this.salesImage3.getWidth(), false);
                        }
                    });
                }
            }
        } else {
            // With no images, the whole image strip is removed from the layout.
            this.imageLayout.setVisibility(View.GONE);
        }

        // The order number shown, and later copied, is the id this screen was opened with, not a
        // value from the record.
        this.orderNum.setText(this.orderId);
        this.sallesStates.setText(afterSaleNewModel.getState());
        // Pay time is shown as year-month-day with 24-hour hours, minutes and seconds.
        this.payTime.setText(WwdzDateUtils.formatTimestamp(afterSaleNewModel.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    private void loadImageInto(ImageView iv, String imgUrl) {
        // An empty URL hides the slot but keeps its space. Once the activity is destroyed, the
        // slot is still made visible, but no load is started.
        if (TextUtils.isEmpty(imgUrl)) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
            if (!this.isDestroyed()) {
                // The request skips the memory cache, applies a blur radius of 2dp and falls back
                // to an error image resource.
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromActivityUrl(this, imgUrl);
                requestBuilder.setErrorRes(2131624242);
                requestBuilder.setSkipMemoryCache(true);
                requestBuilder.setBlurRadius(CommonUtil.dp2px(2.0F));
                ImageLoader.load(requestBuilder.build(), iv);
            }
        }
    }


    // deadline is given in seconds
    private void showRemainingTime(long sellerActionTime) {
        // The deadline is scaled to milliseconds and compared with the current time. A deadline
        // already passed returns at once, leaving the existing text in applyTitle.
        long currentTime = System.currentTimeMillis();
        long sellerActionTimeLong = sellerActionTime * 1000L;
        long remainingTimeInMillis = sellerActionTimeLong - currentTime;
        if (remainingTimeInMillis <= 0L) {
            return;
        }

        long remainingTimeInSeconds = remainingTimeInMillis / 1000L;
        StringBuilder timeDisplay = new StringBuilder();
        timeDisplay.append("剩余");
        // The whole seconds left choose the format: under an hour shows minutes and seconds, up to
        // 48 hours shows hours and minutes, and beyond that shows days, hours and minutes. For 90
        // s, hours is 0, giving "剩余01分30秒". For 18420 s, hours is 5 and 18420/60%60 is 7, giving
        // "剩余05小时07分". For 180000 s, hours is 50, giving 2 days, 2 hours, 0 minutes, or
        // "剩余02天02小时00分".
        int totalSeconds = (int) remainingTimeInSeconds;
        int remainingHours = totalSeconds / 3600;
        if (remainingHours == 0) {
            int remainingMinutes = totalSeconds / 60;
            int remainingSeconds = totalSeconds % 60;
            timeDisplay.append(this.formatTwoDigits(remainingMinutes)).append("分")
                    .append(this.formatTwoDigits(remainingSeconds)).append("秒");
        } else if (remainingHours <= 48) {
            int remainingMinutes = totalSeconds / 60 % 60;
            timeDisplay.append(this.formatTwoDigits(remainingHours)).append("小时")
                    .append(this.formatTwoDigits(remainingMinutes)).append("分");
        } else {
            int remainingDays = remainingHours / 24;
            remainingHours %= 24;
            int remainingMinutes = totalSeconds / 60 % 60;
            timeDisplay.append(this.formatTwoDigits(remainingDays)).append("天")
                    .append(this.formatTwoDigits(remainingHours)).append("小时")
                    .append(this.formatTwoDigits(remainingMinutes)).append("分");
        }

        // The closing text says the system agrees by default if the request is left unhandled.
        timeDisplay.append("未处理系统默认同意)");
        this.applyTitle.setText(timeDisplay.toString());
    }

    private void copyOrderNumber(View view) {
        // Copies only when the order number view has text; otherwise nothing happens and no toast
        // is shown.
        if (this.orderNum != null && !TextUtils.isEmpty(this.orderNum.getText().toString())) {
            InputMethodUtil.copyToClipboard(this, this.orderNum.getText().toString());
            ToastUtil.showToastMessage("复制成功");
        }

    }


    private void onConfirmDialogOk(View view) {
        this.uploadPhotosThenSubmit();
    }

    private void uploadPhotosThenSubmit() {
        // Attachments are uploaded before submission so that submitAuditDecision can read their
        // uploaded paths. With no attachments, the decision is sent at once.
        if (photoAdapter.getNormalPhotoList().size() > 0) {
            // totalCount is the target that onPhotoUploaded counts toward. For example, two
            // pictures show "(0/2)", then "(1/2)", then "(2/2)", after which the dialog closes and
            // the decision is sent.
            final int totalCount = photoAdapter.getTotalPicCount(false) + photoAdapter.getTotalVideoCount(false);
            this.uploadedCount = 0;
            this.showProgressDialog(String.format("正在上传 (%d/%d)", this.uploadedCount, totalCount), false);
            // the decision is submitted once every upload has reported back, successful or not
            for (int i = 0; i < photoAdapter.getNormalPhotoList().size(); i++) {
                SelectPhotoAdapter.SelectPhotoItem item =
                        (SelectPhotoAdapter.SelectPhotoItem) photoAdapter.getNormalPhotoList().get(i);
                // One upload starts per item. Only the number of callbacks matters, not which item
                // reported or in what order.
                photoAdapter.uploadPic(item, new UploadPicUtil.UploadCallback() {
                    @Override
                    public void onSuccess(String imageUrl) {
                        onPhotoUploaded(totalCount);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        onPhotoUploaded(totalCount);
                    }
                });
            }
        } else {
            this.submitAuditDecision();
        }
    }

    private void onPhotoUploaded(int totalCount) {
        // Each callback bumps the count and refreshes the progress text. Submission fires only
        // when the count equals totalCount exactly, so it runs once per round.
        this.uploadedCount++;
        this.showProgressDialog(String.format("正在上传 (%d/%d)", this.uploadedCount, totalCount), false);
        if (this.uploadedCount == totalCount) {
            this.hideProgressDialog();
            this.submitAuditDecision();
        }

    }

    private void submitAuditDecision() {
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("orderId", this.orderId);
        // Only a checked refundNo counts as rejection (0); every other state sends 1. decideReason
        // is added only for rejection.
        int isMerchantAgree = this.refundNo.isChecked() ? 0 : 1;
        paramsMap.put("isMerchantAgree", isMerchantAgree);
        if (isMerchantAgree == 0) {
            // For "其他", or when there are no preset reasons, the typed text, trimmed, is the
            // reason sent. Otherwise the selected preset label is sent as is.
            if (TextUtils.equals(this.refundReason, "其他") || this.sellerOpinions == null || this.sellerOpinions.isEmpty()) {
                paramsMap.put("decideReason", this.resonEdit.getText().toString().trim());
            } else {
                paramsMap.put("decideReason", this.refundReason);
            }
        }

        if (this.photoAdapter != null) {
            // Uploaded paths are joined with ";" into decideImg, so ["a.jpg","b.jpg"] becomes
            // "a.jpg;b.jpg". No decideImg key is sent when the list is empty.
            List<String> uploadedPaths = this.photoAdapter.getUploadPhotoPathList();
            if (!ValueUtils.isEmptyCollection(uploadedPaths)) {
                int size = uploadedPaths.size();
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i < size; ++i) {
                    if (i != 0) {
                        builder.append(";");
                    }

                    builder.append((String) uploadedPaths.get(i));
                }

                paramsMap.put("decideImg", builder.toString());
            }
        }

        // recordFrom picks the endpoint that matches the query in loadAfterSaleDetail. Both
        // success paths show a toast, post event 8040, return RESULT_OK to the caller and close
        // the screen. Failures show the message as a toast and keep the screen open.
        if (this.recordFrom == 2) {
            OrderServiceImpl.decideByProducer(this, paramsMap, new OrderCallback() {
                @Override
                public void onError(Object errorMsg) {
                    ToastUtil.showToastMessage((String) errorMsg);
                }

                @Override
                public void onSuccess(Object... args) {
                    ToastUtil.showToastMessage("审核成功");
                    EventBusUtils.postEvent(new EventMessage<>(8040));
                    SalesRecordsActivity.this.setResult(RESULT_OK);
                    SalesRecordsActivity.this.finish();
                }
            });
        } else {
            OrderServiceImpl.decideBySeller(this, paramsMap, new OrderCallback() {
                @Override
                public void onError(Object errorMsg) {
                    ToastUtil.showToastMessage((String) errorMsg);
                }

                @Override
                public void onSuccess(Object... args) {
                    ToastUtil.showToastMessage("审核成功");
                    EventBusUtils.postEvent(new EventMessage<>(8040));
                    SalesRecordsActivity.this.setResult(RESULT_OK);
                    SalesRecordsActivity.this.finish();
                }
            });
        }

    }

    private void showConfirmDialog(String msg) {
        // Only the right button has a listener here, and it runs the upload-and-submit path; the
        // left button just carries the cancel label.
        final CommonDialog dialog = CommonDialog.newInstance();
        dialog.setBodyText(msg);
        dialog.setGravity(Gravity.CENTER);
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确认");
        dialog.setRightClickListener(v -> {
            this.onConfirmDialogOk(v);
        });
        dialog.showDialog(this);
    }


    /**
     * Always sets recordFrom to 1, so screens opened this way use the default query and decision
     * calls. orderType is passed through as given.
     */
    public static void toSalesRecordsActivity(String orderId, int orderType) {
        Bundle params = new Bundle();
        params.putString(RECORD_ORDER_ID, orderId);
        params.putInt(RECORD_ORDER_TYPE, orderType);
        params.putInt(RECORD_FROM, 1);
        RouteUtils.navigation("/order/salesRecord", params);
    }

    @Override
    public int getLayoutId() {
        return 2131493025;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Choosing reject shows the text box and photo grid only when "其他" is already selected or
        // there are no preset reasons. It never hides them, so otherwise they stay as they were.
        // The reasons list and its divider follow whether presets exist. Choosing approve hides
        // every reason input but keeps refundReason and the attachments.
        switch (checkedId) {
            case R.id.refundNo:
                if (TextUtils.equals(this.refundReason, "其他") || this.sellerOpinions == null || this.sellerOpinions.isEmpty()) {
                    ViewUtils.setViewVisible(this.resonEdit, true);
                    ViewUtils.setViewVisible(this.releaseRvImgVideo, true);
                    ViewUtils.setViewVisible(this.viewRefundReasonEditDivider, true);
                }

                if (this.sellerOpinions != null && !this.sellerOpinions.isEmpty()) {
                    ViewUtils.setViewVisible(this.rvRefundReason, true);
                    ViewUtils.setViewVisible(this.viewRefundDivider, true);
                } else {
                    ViewUtils.setViewVisible(this.rvRefundReason, false);
                    ViewUtils.setViewVisible(this.viewRefundDivider, false);
                }
                break;
            case R.id.refundYes:
                ViewUtils.setViewVisible(this.viewRefundReasonEditDivider, false);
                ViewUtils.setViewVisible(this.resonEdit, false);
                ViewUtils.setViewVisible(this.releaseRvImgVideo, false);
                ViewUtils.setViewVisible(this.rvRefundReason, false);
                ViewUtils.setViewVisible(this.viewRefundDivider, false);
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored.
        if (resultCode == RESULT_OK) {
            // For a single camera result, the raw path is added right away so the grid updates,
            // and then it is compressed. On success, the item's path is replaced by the compressed
            // file; on failure, the original stays. Any exception, such as a null data intent, is
            // printed and dropped.
            if (requestCode == 2333) {
                try {
                    final String path = data.getStringExtra("path");
                    SelectPhotoAdapter.SelectPhotoItem item = SelectPhotoAdapter.SelectPhotoItem.newInstance(path, true);
                    item.setType(111);
                    this.photoAdapter.addPhotoItem(item);

                    ImageCompressor.compressImage(this, path, new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            photoAdapter.updateItemPath(path, file.getAbsolutePath(), "");
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2335) {
                // For a gallery result, each selected media becomes an item carrying its
                // compressed path, and all items are added in one batch.
                List<WwdzMediaModel> medias = MediaSelectorUtils.getSelectedMedia(data);
                ArrayList<SelectPhotoAdapter.SelectPhotoItem> pathList = new ArrayList<>();
                for (WwdzMediaModel media : medias) {
                    SelectPhotoAdapter.SelectPhotoItem item = SelectPhotoAdapter.SelectPhotoItem.newInstance(media.getPath(), true);
                    item.setType(111);
                    item.setCompressPath(media.getCompressPath());
                    pathList.add(item);
                }
                photoAdapter.addPhotoItem(pathList);
            }
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // On return from the preview, the grid scrolls to the page the preview ended on, which is
        // the current position plus the offset. This is so a view holder exists when the shared
        // element is looked up.
        if (resultCode == RESULT_OK && data != null) {
            TransitionResultData result = TransitionHelper.getTransitionResult(resultCode, data);
            if (result == null) {
                return;
            }

            final int position = result.getCurrentPosition() + result.getOffsetPosition();
            this.releaseRvImgVideo.scrollToPosition(position);
            final SnapshotSharedElementCallback callback = TransitionHelper.installExitCallback(this);
            // wait until the list has laid out the item the preview returned to
            this.supportPostponeEnterTransition();
            // The pre-draw listener removes itself so it runs once. It hands the item's image view
            // to the exit callback when both the holder and the view exist. It then resumes the
            // postponed transition in every case, even when no view was found.
            this.releaseRvImgVideo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    releaseRvImgVideo.getViewTreeObserver().removeOnPreDrawListener(this);
                    RecyclerView.ViewHolder holder = releaseRvImgVideo.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        ImageView view = (ImageView) holder.itemView.findViewById(R.id.image);
                        if (view != null) {
                            callback.setSharedViews(view);
                        }
                    }
                    supportStartPostponedEnterTransition();
                    return true;
                }
            });
            // Invalidating requests a new draw pass, so the pre-draw listener gets its chance to
            // run.
            this.releaseRvImgVideo.invalidate();
        }

    }
}
