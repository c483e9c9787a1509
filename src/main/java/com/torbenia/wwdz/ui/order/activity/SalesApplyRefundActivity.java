/*
 * Screen where a buyer files an after-sale request for one order: return-and-refund or
 * refund-only, a reason from a server-supplied list, contact name and phone, up to three proof
 * photos and an optional appeal note. initView reads the order id and contact details from the
 * intent. It then starts three independent server queries, for the reasons, the shipping status
 * and the appeal info, whose callbacks fill salesReason, hasShipped and appealModel. The reason
 * text decides whether the submit button is clickable, and a change of refund type clears it
 * because the reason list offered depends on refundType. Submitting validates the inputs and
 * uploads every photo, counting callbacks in uploadedCount; once all have reported, submitRefund
 * sends the request. Picked photos arrive through onActivityResult, and returns from the preview
 * screen through onActivityReenter.
 */
package com.torbenia.wwdz.ui.order.activity;

import com.torbenia.wwdz.util.EditTextUtil;
import android.Manifest;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.c.SnapshotSharedElementCallback;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionResultData;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.android.mediaselect.selector.WwdzMediaModel;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.me.adapter.Select3PhotoAdapter;
import com.torbenia.wwdz.ui.order.dialog.SalesReasonDialog;
import com.torbenia.wwdz.ui.order.dialog.SalesReasonTipDialog;
import com.torbenia.wwdz.ui.order.model.AppealModel;
import com.torbenia.wwdz.ui.order.model.SalesReson;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.helper.SelectPhotoTouchHelpCallback;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.OnCompressListener;

/**
 * 售后申请
 * path = "/order/afterSale"
 */
@Route(path = "/order/afterSale")
public class SalesApplyRefundActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private String orderId;
    private String userName;
    private String userPhone;
    private TextView submitButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private RadioGroup refundTypeGroup;
    @BindView(R.id.release_rv_img_video)
    RecyclerView releaseRvImgVideo;
    @BindView(R.id.tvApplyBeforeTips)
    TextView resonTxt;
    private Select3PhotoAdapter photoAdapter;
    private ItemTouchHelper touchHelper;
    /**
     * Read by showReasonDialog to pick the reason list and sent as returnType; onCheckedChanged
     * rewrites it on every radio change.
     */
    int refundType = 1;// 1 退货退款，2 仅退款

    @BindView(R.id.tv_appeal_title)
    TextView tvAppealTitle;// 申请申诉内容
    @BindView(R.id.tv_appeal_amount)
    TextView tvAppealAmount;
    @BindView(R.id.tv_appeal_info)
    TextView tvAppealInfo;
    @BindView(R.id.tv_appeal_info_title)
    TextView tvAppealInfoTitle;
    @BindView(R.id.et_appeal_content)
    EditText etAppealContent;// 申诉说明
    @BindView(R.id.ll_appeal)
    LinearLayout llAppeal;
    /**
     * Set by loadAppeal's success callback; toggleAppealInfo reads its explain text, so it depends
     * on that callback having run.
     */
    AppealModel appealModel;
    public static final String ORDER_ID = "orderId";
    public static final String ORDER_NAME = "userName";
    public static final String ORDER_PHONE = "userPhone";

    /**
     * 服务器下发的数据
     */
    SalesReson salesReason;
    /**
     * 售后原因选择弹窗
     */
    SalesReasonDialog reasonDialog;
    /**
     * Packs the order id and contact details under the same keys initView reads back, then routes
     * to this screen's path.
     */
    public static void toApplyRefund(String orderId, String userName, String userPhone) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID, orderId);
        bundle.putString(ORDER_NAME, userName);
        bundle.putString(ORDER_PHONE, userPhone);
        RouteUtils.navigation("/order/afterSale", bundle);
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.sales_apply_refund));
    }

    @Override
    public void initView() {
        // Name and phone are optional: when either is empty its field stays blank and the user
        // must type it before submitting.
        orderId = getIntent().getStringExtra(ORDER_ID);
        userName = getIntent().getStringExtra(ORDER_NAME);
        userPhone = getIntent().getStringExtra(ORDER_PHONE);
        submitButton = findViewById(R.id.apply_submit);
        nameEdit = findViewById(R.id.et_consignee_name);
        phoneEdit = findViewById(R.id.et_consignee_phone);
        refundTypeGroup = findViewById(R.id.ref_type_group);
        RadioButton returnRadio = findViewById(R.id.return_radio);
        RadioButton refundRadio = findViewById(R.id.refund_radio);
        refundTypeGroup.setOnCheckedChangeListener(this);
        submitButton.setOnClickListener(this::submitApply);
        resonTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReasonDialog();
            }
        });
        // Starts with an empty reason so the submit button begins grey and unclickable until a
        // reason is chosen.
        setReasonText("");
        if (!TextUtils.isEmpty(userName)) {
            nameEdit.setText(userName);
        }
        if (!TextUtils.isEmpty(userPhone)) {
            phoneEdit.setText(userPhone);
        }
        loadSalesReasons();
        // Passing false only caches hasShipped for the later refund-only check, without showing
        // the shipped warning now.
        checkShipStatus(false);
        initPhotoList();
        loadAppeal();// 申诉接口
        initListeners();// 初始化事件监听器
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // 获取返回的结果信息
            TransitionResultData transitionResult = TransitionHelper.getTransitionResult(resultCode, data);
            if (transitionResult != null) {
                // The preview reports its current page plus an offset; their sum is the adapter
                // position of the image shown last. For example, current 1 and offset 0 scroll the
                // grid to item 1.
                int position = transitionResult.getCurrentPosition() + transitionResult.getOffsetPosition();
                // 位置自适配
                releaseRvImgVideo.scrollToPosition(position);
                // 拿到快照截屏回调
                SnapshotSharedElementCallback callback = TransitionHelper.installExitCallback(SalesApplyRefundActivity.this);
                // 延迟共享元素动画
                supportPostponeEnterTransition();
                // The shared-element return has to wait until the scrolled grid has laid out,
                // otherwise the target view holder may not exist yet.
                releaseRvImgVideo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed first so this runs for one frame only and does not fire on every
                        // later redraw.
                        releaseRvImgVideo.getViewTreeObserver().removeOnPreDrawListener(this);
                        // 根据position 获取到对应的view
                        RecyclerView.ViewHolder viewHolder = releaseRvImgVideo.findViewHolderForAdapterPosition(position);
                        if (viewHolder != null) {
                            ImageView iv_media_item = viewHolder.itemView.findViewById(R.id.iv_pic);
                            if (null != iv_media_item) {
                                // 执行截屏处理
                                callback.setSharedViews(iv_media_item);
                            }
                        }
                        // Called on every path, including when no view holder or image is found,
                        // so the postponed transition is always released.
                        supportStartPostponedEnterTransition();
                        return true;
                    }
                });
                releaseRvImgVideo.invalidate();
            }
        }
    }

    private void loadAppeal() {
        OrderServiceImpl.explainAppeal(this, orderId, new OrderCallback() {
            @Override
            public void onSuccess(Object... data) {
                // Only the first response whose model has both a title and an explain text is
                // shown, and the method returns there. If data is empty or none qualifies, the
                // explain rows and the appeal panel are hidden. appealModel keeps the last item
                // cast, even when it did not qualify.
                for (Object item : data) {
                    WwdzNetResponse itemData = (WwdzNetResponse) item;
                    appealModel = (AppealModel) itemData.getData();
                    if (!TextUtils.isEmpty(appealModel.getAppealTitle()) && !TextUtils.isEmpty(appealModel.getExplain())) {
                        tvAppealTitle.setText(appealModel.getAppealTitle());
                        tvAppealInfo.setVisibility(View.VISIBLE);
                        tvAppealInfoTitle.setVisibility(View.VISIBLE);
                        showAppealInfo(appealModel.getExplain(), true);
                        return;
                    }
                }
                tvAppealInfo.setVisibility(View.GONE);
                tvAppealInfoTitle.setVisibility(View.GONE);
                llAppeal.setVisibility(View.GONE);
            }

            @Override
            public void onError(Object data) {

            }
        });
    }

    private void submitRefund(String userName, String id, String userPhone, int returnType, List<String> pathList) {
        // A path list shorter than the adapter's photo list means some photo has no upload path,
        // so the request is not sent.
        if (pathList.size() < photoAdapter.getNormalPhotoList().size()) {
            ToastUtil.showToastMessage("图片上传失败，请删除后重新上传");
            return;
        }
        // The appeal flag is 1 only when the appeal panel is open and its text is non-empty; the
        // typed text is sent in either case.
        boolean isAppeal = llAppeal.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etAppealContent.getText().toString());
        Map<String, Object> params = new HashMap<>();
        params.put("name", userName);
        params.put("orderId", id);
        params.put("phone", userPhone);
        params.put("refundReason", resonTxt.getText().toString().trim());
        // The code is sent only once a reason has been picked in the dialog; typed or cleared text
        // alone does not set it.
        if (selectedReason != null) {
            params.put("refundCode", selectedReason.getCode());
        }
        params.put("description", resonTxt.getText().toString().trim());
        params.put("appeal", isAppeal ? 1 : 0);
        params.put("appealReason", etAppealContent.getText().toString());
        // Paths are joined with semicolons, for example ["a","b"] becomes "a;b". The key is left
        // out when the list is empty.
        if (!ValueUtils.isEmptyCollection(pathList)) {
            int size = pathList.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                if (i != 0) {
                    builder.append(";");
                }
                builder.append(pathList.get(i));
            }
            params.put("returnImg", builder.toString());
        }
        params.put("returnType", returnType);
        OrderServiceImpl.applyRefund2(this, params, new OrderCallback() {
            @Override
            public void onError(Object data) {
                hideProgressDialog();
                ToastUtil.showToastMessage((String) data);
            }

            @Override
            public void onSuccess(Object... data) {
                hideProgressDialog();
                // Return-and-refund gets its own success message; refund-only uses the string
                // resource.
                if (returnType == 1) {
                    ToastUtil.showToastMessage("售后申请已提交，请在商家同意后进行退货发货");
                } else {
                    ToastUtil.showToastMessage(getString(R.string.orders_sales_apply_submit));
                }
                // Posts the event before finishing so other listening screens can refresh, and
                // RESULT_OK tells the caller a request was filed.
                EventBusUtils.postEvent(new EventMessage<>(1005));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.acity_sales_apply_refund;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches add items with type 111. A failed extraction, such as null data, throws
        // inside the try and is only logged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2333) {
                try {
                    final String path = data.getStringExtra("path");
                    // The item is added at once with the original path. When compression finishes,
                    // updateItemPath swaps in the compressed file path; a failed compression
                    // leaves the original path in place.
                    SelectPhotoAdapter.SelectPhotoItem newPhotoItem = SelectPhotoAdapter.SelectPhotoItem.newInstance(path, true);
                    newPhotoItem.setType(111);
                    photoAdapter.addPhotoItem(newPhotoItem);
                    //这里是执行压缩图片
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
                // Media from the selector already carry a compress path, so each item gets it
                // directly and the batch is added in one call.
                List<WwdzMediaModel> selected = MediaSelectorUtils.getSelectedMedia(data);
                ArrayList<SelectPhotoAdapter.SelectPhotoItem> items = new ArrayList<>();
                for (WwdzMediaModel item : selected) {
                    SelectPhotoAdapter.SelectPhotoItem newPhotoItem = SelectPhotoAdapter.SelectPhotoItem.newInstance(item.getPath(), true);
                    newPhotoItem.setType(111);
                    newPhotoItem.setCompressPath(item.getCompressPath());
                    items.add(newPhotoItem);
                }
                photoAdapter.addPhotoItem(items);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Clears the chosen reason text on every switch, because the two types draw on different
        // reason lists.
        setReasonText("");
        switch (id) {
            case R.id.return_radio:
                refundType = 1;
                break;
            case R.id.refund_radio:
                // If hasShipped is already cached as true the warning shows at once; otherwise the
                // status is queried again with the tip enabled, since the first query may not have
                // answered yet. Either way the type becomes refund-only.
                if (hasShipped) {
                    CommonDialog commonDialog = CommonDialog.newInstance();
                    commonDialog.setBodyText("商品已发货，请与商家协商一致后，再点击仅退款");
                    commonDialog.setGravity(Gravity.CENTER);
                    commonDialog.setRightButtonText("好的");
                    commonDialog.showDialog(this);
                } else {
                    checkShipStatus(true);
                }
                refundType = 2;
                break;
        }
    }

    /**
     * False until a queryOrderStatus callback sets it; each result in that callback overwrites it,
     * so the last one wins.
     */
    private boolean hasShipped = false;

    /**
     * 检查订单状态，是否已发货
     */
    private void checkShipStatus(boolean showTip) {
        OrderServiceImpl.queryOrderStatus(this, orderId, new OrderCallback() {
            @Override
            public void onSuccess(Object... data) {
                for (Object result : data) {
                    hasShipped = (Boolean) result;
                    if (showTip && hasShipped) {
                        CommonDialog commonDialog = CommonDialog.newInstance();
                        commonDialog.setBodyText("商品已发货，请与商家协商一致后，再点击仅退款");
                        commonDialog.setGravity(Gravity.CENTER);
                        commonDialog.setRightButtonText("好的");
                        commonDialog.showDialog(SalesApplyRefundActivity.this);
                    }
                }
            }

            @Override
            public void onError(Object data) {

            }
        });
    }

    /**
     * Reset before each batch of uploads and incremented by both success and error callbacks, so
     * failed uploads still count toward completion.
     */
    private int uploadedCount = 0;

    private void submitApply(View view) {
        userName = EditTextUtil.getText(nameEdit);
        userPhone = EditTextUtil.getText(phoneEdit);
        // Checks run in order and only the first failure is toasted: name, phone, reason, then
        // photos. Photos are required unless the reason text equals the single fixed reason string
        // compared here.
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToastMessage(getString(R.string.orders_sales_input_name));
        } else if (TextUtils.isEmpty(userPhone)) {
            ToastUtil.showToastMessage(getString(R.string.orders_sales_input_phone));
        } else if (TextUtils.isEmpty(resonTxt.getText().toString())) {
            ToastUtil.showToastMessage("请输入退款原因");
        } else if (!getReasonText().equals("7天无理由退货") && ValueUtils.isEmptyCollection(photoAdapter.getNormalPhotoList())) {
            ToastUtil.showToastMessage("请上传凭证图片");
        } else {
            try {
                List<SelectPhotoAdapter.SelectPhotoItem> normalPhotoList = photoAdapter.getNormalPhotoList();
                if (normalPhotoList.size() > 0) {
                    // total counts pictures plus videos from the adapter. Each upload callback
                    // calls onPhotoUploaded with it, and submission happens there instead of here.
                    int total = photoAdapter.getTotalPicCount(false) + photoAdapter.getTotalVideoCount(false);
                    uploadedCount = 0;
                    showProgressDialog(String.format("正在上传 (%d/%d)", 0, total), false);
                    for (int i = 0; i < photoAdapter.getNormalPhotoList().size(); i++) {
                        SelectPhotoAdapter.SelectPhotoItem item = photoAdapter.getNormalPhotoList().get(i);
                        photoAdapter.uploadPic(item, new UploadPicUtil.UploadCallback() {
                            @Override
                            public void onError(String msg) {
                                onPhotoUploaded(total);
                            }

                            @Override
                            public void onSuccess(String path) {
                                onPhotoUploaded(total);
                            }
                        });
                    }
                } else {
                    // With no photos there is nothing to upload, so the request is sent at once.
                    submitRefund(userName, orderId, userPhone, refundType, photoAdapter.getUploadPhotoPathList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For example, with two photos the first callback shows 1/2 and the second reaches 2 == 2,
     * which closes the dialog and submits. submitRefund then compares the collected paths with the
     * photo list and stops if any are missing.
     */
    private void onPhotoUploaded(int total) {
        uploadedCount++;
        showProgressDialog(String.format("正在上传 (%d/%d)", uploadedCount, total), false);
        if (uploadedCount == total) {
            hideProgressDialog();
            submitRefund(userName, orderId, userPhone, refundType, photoAdapter.getUploadPhotoPathList());
        }
    }

    /**
     * Attaches drag handling backed by the adapter, so grid items can be reordered by touch.
     */
    private void initTouchHelper() {
        SelectPhotoTouchHelpCallback helpCallback = new SelectPhotoTouchHelpCallback(photoAdapter);
        touchHelper = new ItemTouchHelper(helpCallback);
        touchHelper.attachToRecyclerView(releaseRvImgVideo);
    }

    private void initPhotoList() {
        photoAdapter = new Select3PhotoAdapter(this, false);
        // Limits the grid to three photos, laid out in three columns.
        photoAdapter.setCurMaxPhotoCount(3);
        releaseRvImgVideo.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter.setListener(new SelectPhotoAdapter.SelectPhotoListener() {

            @Override
            public void onItemRemoved(int position) {
            }

            @Override
            public void onAddPhoto(int position) {
                // Camera and storage permissions are requested before the picker dialog opens.
                // When any is denied, the permission helper's denied dialog is shown instead.
                PermissionUtil.requestPermissions(SalesApplyRefundActivity.this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onResult(boolean granted, List<PermissionResult> results) {
                        if (granted) {
                            SelectePhotoDialog photoDialog = SelectePhotoDialog.newInstance();
                            photoDialog.setCameraClickListener(view -> {
                                launchCamera(position, view);
                            });
                            photoDialog.setAlbumClickListener(view -> {
                                launchAlbum(position, view);
                            });
                            photoDialog.showDialog(SalesApplyRefundActivity.this);
                        } else {
                            PermissionUtil.showDeniedDialog(SalesApplyRefundActivity.this, results);
                        }
                    }
                });
            }

            @Override
            public void onAddVideo() {
            }

            @Override
            public void onVideoClick(int position, SelectPhotoAdapter.SelectPhotoItem newPhotoItem) {
            }

            @Override
            public void onPhotoClick(View view, int position, SelectPhotoAdapter.SelectPhotoItem addPhotoItem) {
                if (view != null) {
                    // With a view, the preview opens with a shared-element transition named from
                    // the item's path and position, which onActivityReenter later matches when
                    // scrolling back. Without one, a plain preview opens.
                    MediaPickUtil.previewImagesWithSharedElement(SalesApplyRefundActivity.this, MediaPickUtil.toPreviewModels(photoAdapter.getNormalPhotoList()), position, Pair.create(view, TransitionHelper.getTransitionName(addPhotoItem.getPath(), position)), 0, view.getWidth());
                } else {
                    MediaPickUtil.previewImages(SalesApplyRefundActivity.this, MediaPickUtil.toPreviewModels(photoAdapter.getNormalPhotoList()), position);
                }
            }

            // The album choice calls MediaPickUtil.pickVideos with the tapped position.
            private void launchAlbum(int position, View view) {
                MediaPickUtil.pickVideos(SalesApplyRefundActivity.this, position);
            }

            private void launchCamera(int position, View view) {
                MediaPickUtil.openCameraSelector(SalesApplyRefundActivity.this, position);
            }
        });

        releaseRvImgVideo.setAdapter(photoAdapter);
        initTouchHelper();
    }

    private void toggleAppealInfo(View view) {
        // Opening the panel switches the link label to the revoke wording, and closing it switches
        // back to the apply wording, so the label always shows the next action.
        if (llAppeal.getVisibility() == View.GONE) {
            llAppeal.setVisibility(View.VISIBLE);
            showAppealInfo(appealModel.getExplain(), false);
        } else {
            llAppeal.setVisibility(View.GONE);
            showAppealInfo(appealModel.getExplain(), true);
        }
    }

    private void initListeners() {
        etAppealContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 100, for example 12 typed characters give
                // "12/100".
                tvAppealAmount.setText(editable.toString().length() + "/100");
            }
        });
        tvAppealInfo.setOnClickListener(view -> {
            toggleAppealInfo(view);
        });
    }

    private void showAppealInfo(String explain, boolean isApply) {
        // The four-character label plus two newlines is appended to the text. The span then covers
        // length-6 to length-2, which is exactly the label. For example, a 10-character explain
        // gives length 16 and a span of 10 to 14.
        String desc = explain + (isApply ? "申请申诉" : "撤销申诉") + "\n\n";
        Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_5d96d8);
        SpannableString spannableString = new SpannableString(desc);
        ImageSpan imageSpan = new ImageSpan(drawable) {
            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                int paddingStr = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(7f); // 设置文字两边的空格
                int mBiasVertical = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(3f);// 调整图标的垂直位置
                int textSize = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10f);// 文字大小
                int drawableLeftMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12f);// 换行时的垂直偏移
                int lineWidthScale = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30f);// 换行判断的预留宽度
                paint.setTextSize(textSize);// 设置字体大小
                // The pill background is sized to the label width plus padding on both sides, and
                // the label is drawn over it in the link colour.
                int strWidth = Math.round(paint.measureText(text, start, end));// 计算要绘制的文字长度
                paint.setColor(Color.parseColor("#5D96D8"));// 设置字体颜色

                getDrawable().setBounds(0, mBiasVertical, strWidth + paddingStr * 2, textSize + mBiasVertical * 2);
                // 放不下时换到下一行绘制
                if (ScreenUtils2.getRealScreenWidth(SalesApplyRefundActivity.this) < x + textSize * 4 + lineWidthScale) {
                    getDrawable().setBounds(0, 0, strWidth + paddingStr * 2, textSize + mBiasVertical * 2);
                    super.draw(canvas, text, start, end, 0, top + drawableLeftMargin, y + drawableLeftMargin, bottom + textSize + mBiasVertical * 2, paint);
                    canvas.drawText(isApply ? "申请申诉" : "撤销申诉", paddingStr, y + textSize + mBiasVertical * 2, paint);
                } else {
                    getDrawable().setBounds(0, mBiasVertical, strWidth + paddingStr * 2, textSize + mBiasVertical * 2);
                    super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                    canvas.drawText(isApply ? "申请申诉" : "撤销申诉", x + paddingStr, y, paint);
                }
            }
        };

        spannableString.setSpan(imageSpan, desc.length() - 6, desc.length() - 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvAppealInfo.setText(spannableString);
    }

    private void setReasonText(String text) {
        resonTxt.setText(text);
        // An empty reason gives the grey background and disables clicks; any text switches to the
        // active background and enables the button.
        if (TextUtils.isEmpty(resonTxt.getText().toString())) {
            submitButton.setBackgroundResource(R.drawable.coupon_receive_bg);
        } else {
            submitButton.setBackgroundResource(R.drawable.coupon_using_bg);
        }
        submitButton.setClickable(!TextUtils.isEmpty(resonTxt.getText().toString()));
    }

    private String getReasonText() {
        return resonTxt.getText().toString();
    }


    /**
     * 查询售后原因
     */
    private void loadSalesReasons() {
        OrderServiceImpl.queryAfterSaleReasons(this, orderId, new OrderCallback() {
            @Override
            public void onSuccess(Object... data) {
                // Each result overwrites salesReason, so the last one is kept. Until it arrives,
                // showReasonDialog shows an error toast and returns.
                for (Object result : data) {
                    salesReason = (SalesReson) result;
                }
            }

            @Override
            public void onError(Object data) {

            }
        });
    }

    /**
     * Set only when a non-null reason is picked in the dialog; submitRefund sends its code when
     * present.
     */
    SalesReson.Reson selectedReason;

    private void showReasonDialog() {
        if (salesReason == null) {
            ToastUtils.showToastText(this, "服务端数据异常");
            return;
        }

        // 根据类型显示不同的原因
        List<SalesReson.Reson> reson = refundType == 1 ? salesReason.getReturnReason() : salesReason.getOnlyRefundReason();
        // The dialog and its listener are created once and reused, while its data is reset on
        // every show so it follows the current refund type.
        if (reasonDialog == null) {
            reasonDialog = new SalesReasonDialog();
            reasonDialog.setOnSaleReasonsListener(new SalesReasonDialog.OnSaleReasonsListener() {
                @Override
                public void onReasonSelected(SalesReson.Reson reason) {
                    if (reason != null) {
                        selectedReason = reason;
                        setReasonText(selectedReason.getAfterSaleReason());
                    }
                }

                @Override
                public void onCancelClick() {
                    // The tip dialog appears only when popup tips exist with both a title and
                    // content.
                    if (salesReason != null && salesReason.getPopupTips() != null && !ValueUtils.isEmptyText(salesReason.getPopupTips().getTitle()) && !ValueUtils.isEmptyText(salesReason.getPopupTips().getContent())) {
                        SalesReasonTipDialog tipDialog = SalesReasonTipDialog.newInstance(salesReason.getPopupTips().getTitle(), salesReason.getPopupTips().getContent());
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.add(tipDialog, "SalesReasonTipDialog");
                        // Allowing state loss lets the commit go through even if the activity
                        // state was already saved, instead of throwing.
                        ft.commitAllowingStateLoss();
                    }
                }
            });
        }
        reasonDialog.setData(reson, salesReason.getSubtitle(), ValueUtils.isNotEmptyObject(salesReason.getPopupTips()));
        reasonDialog.show(this);
    }

}
