/*
 * A bottom-anchored dialog that collects a goods name, a price, selected services and one image,
 * then sends them to the live-room item endpoint with the anchor and room ids. An image path can
 * arrive as a creation argument, which is compressed before upload, or through an EventBus event,
 * which is uploaded as-is. uploadFile shows a preview at once and stores the returned URL when the
 * upload finishes. Submitting either posts straight away when a URL is present, or sets
 * submitPending so that the next successful upload calls submitGoodsInfo. uploadSeq keeps results
 * from older uploads from overwriting newer state.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.Manifest;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseDialogFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.adapter.LiveShopServiceAdapter;
import com.torbenia.wwdz.ui.live.model.ShopGoodTypeModel;
import com.torbenia.wwdz.ui.live.retrofit.AnchorNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.NetworkUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.glide.GlideOptions;
import com.torbenia.wwdz.view.LoadView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.OnCompressListener;

public class InvoiceDialog extends BaseDialogFragment {
    private static final String TYPE_KEY = "type_key";
    private static final String IMAGE_URL_KEY = "image_url_key";
    private static final String ANCHOR_USERID__KEY = "anchor_userid_key";//主播id
    private static final String ROOM_ID__KEY = "roomId_key";//直播间roomID

    @BindView(R.id.iv_invoice_upload_image)
    ImageView ivInvoiceUploadImage;
    @BindView(R.id.et_invoice_goods_name)
    EditText etInvoiceGoodsName;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.btn_goods_invoice)
    Button btnGoodsInvoice;
    @BindView(R.id.load_view)
    LoadView loadView;
    @BindView(R.id.et_invoice_price)
    EditText etInvoicePrice;
    @BindView(R.id.rl_goods_type)
    RelativeLayout rlGoodType;
    @BindView(R.id.tv_good_type)
    TextView tvGoodType;
    /**
     * Options passed to the goods-type picker; tapping the type row does nothing while this list
     * is null or empty.
     */
    private ArrayList<ShopGoodTypeModel.LiveItemTypeListBean> goodTypes;
    /**
     * Zero means no type chosen; validateInput rejects zero while the type row is visible, and the
     * value is sent as tagInfoId.
     */
    private long goodTypeId;


    /**
     * Read from the arguments; 1 routes an image tap through the permission request and chooser,
     * and any other value opens the default picker directly.
     */
    private int type;
    private LiveShopServiceAdapter serviceAdapter;
    private String goodsName;
    private String priceText;

    /**
     * Path of the last previewed image, or the path from the arguments; onSubmitClick re-uploads
     * from it when no URL is held.
     */
    private String localImagePath;
    /**
     * Cleared at the start of each upload and set only by the success of the latest one; a
     * non-empty value lets a submit go ahead.
     */
    private String uploadedImageUrl;
    private boolean uploading;
    /**
     * Incremented for each upload; each callback compares its captured value to this one. For
     * example, upload A gets 1 and upload B gets 2, so A's late result sees 1 != 2 and is dropped.
     */
    private int uploadSeq;
    /**
     * Set when submit is pressed before a URL exists; the latest upload's success submits and
     * clears it, and its error only clears it.
     */
    private boolean submitPending;
    private String anchorUserId;
    private String roomId;

    public InvoiceDialog() {
        // 构建图片加载配置，返回值未使用
        GlideOptions.sizedPlaceholderOptions(App.getInstance(), 2131232203, 2131624474,
                new int[]{CommonUtil.dp2px(90.0F), CommonUtil.dp2px(90.0F)}, CommonUtil.dp2px(2.0F)).dontAnimate();
    }

    private void takePhoto() {
        MediaPickUtil.pickDefaultImage(getActivity());
    }

    /**
     * The preview is shown before the upload starts, so the image appears even if the upload later
     * fails.
     */
    private void uploadFile(File file) {
        // 1. 立即显示本地预览
        showImagePreview(file.getAbsolutePath());

        // 2. 后台上传，保存返回的URL
        uploadedImageUrl = null;
        uploading = true;
        // Captured per call so the callbacks below can tell whether a newer upload has started
        // since.
        final int seq = ++uploadSeq;

        UploadPicUtil.getInstance().uploadFile(file, new UploadPicUtil.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                // A stale result returns before touching any state, so it can neither set the URL
                // nor hide loading for the newer upload.
                if (seq != uploadSeq) {
                    return;
                }
                uploading = false;
                uploadedImageUrl = url;

                hideLoading();

                // submitGoodsInfo validates the fields again, so edits made while the upload ran
                // are checked before sending.
                if (submitPending) {
                    submitGoodsInfo();
                    submitPending = false;
                }
            }

            @Override
            public void onError(String error) {
                if (seq != uploadSeq) {
                    return;
                }
                uploading = false;
                // Re-enables the image and the submit button so the user can pick again or retry.
                hideLoading();
                submitPending = false;
                // 显示错误提示
                ToastUtil.showToastMessage(error);
            }
        });
    }

    /**
     * Three outcomes: a URL exists and is submitted now; no image was ever chosen and a toast asks
     * for one; or an image exists without a URL, so loading is shown and the submit waits on the
     * upload.
     */
    private void onSubmitClick() {
        if (!validateInput()) {
            return;
        }

        // 根据URL的有无决定流程
        if (ValueUtils.isNotEmptyText(uploadedImageUrl)) {
            // 有URL，直接提交
            submitGoodsInfo();
        } else {
            // 没有选择图片时提示上传
            if (TextUtils.isEmpty(localImagePath)) {
                ToastUtil.showToastMessage("请上传商品图片");
                return;
            }
            // 没有URL，上传图片后提交
            showLoading();
            // Set before checking uploading: an upload already in flight will submit when it
            // succeeds, otherwise a new upload of the local file starts here.
            submitPending = true;
            if (!uploading) {
                uploadFile(new File(localImagePath));
            }
        }
    }

    /**
     * The arguments are read in initDialog; a non-empty path there starts a compress-and-upload as
     * soon as the dialog is initialised.
     */
    public static InvoiceDialog newInstance(int type, String path, String anchorUserId, String roomId) {

        InvoiceDialog bottomDialog = new InvoiceDialog();
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        args.putString(IMAGE_URL_KEY, path);
        args.putString(ANCHOR_USERID__KEY, anchorUserId);
        args.putString(ROOM_ID__KEY, roomId);
        bottomDialog.setArguments(args);
        return bottomDialog;

    }

    /**
     * Checks run in order and stop at the first failure with a toast; the trimmed name and price
     * are stored in fields that submitGoodsInfo sends. For example, a price of "0.00" parses to 0
     * and is rejected with the zero-price message.
     */
    private boolean validateInput() {
        goodsName = getGoodsNameText();
        if (TextUtils.isEmpty(goodsName)) {
            ToastUtil.showToastMessage("请输入商品名称");
            return false;
        }
        priceText = getPriceText();
        if (TextUtils.isEmpty(priceText)) {
            ToastUtil.showToastMessage("请输入价格");
            return false;
        }
        if (ValueUtils.parseDoubleSafe(priceText) <= 0) {
            ToastUtil.showToastMessage("商品价格不能为0");
            return false;
        }
        // The type check applies only while the type row is visible.
        if (rlGoodType.getVisibility() == View.VISIBLE && goodTypeId == 0) {
            ToastUtil.showToastMessage("请选择商品类型");
            return false;
        }
        // 检查网络是否可用
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showToastMessage("网络连接异常");
            return false;
        }
        return true;
    }


    /**
     * Fetches the services for roomId and replaces the adapter contents only when a non-empty list
     * comes back. The grid has one column per item up to two: 1 item gives 1 column, and 2 or 5
     * items give 2. Failed or empty results leave the list as it was, and thrown exceptions are
     * only logged.
     */
    private void loadServiceList() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("roomId", roomId);
            AnchorNetEngine.loadItemServiceInfo(getContext(), params, new ResultCallback() {
                @Override
                public void onResult(boolean success, Object data) {
                    if (success && data != null) {
                        // Raw cast; the adapter receives whatever element type the network
                        // callback supplies.
                        List list = (List) data;
                        if (!ValueUtils.isEmptyCollection(list)) {
                            serviceAdapter.clear();
                            serviceAdapter.addAll(list);
                            serviceAdapter.notifyDataSetChanged();
                            int spanCount = 2;
                            if (list.size() >= 3) {
                                spanCount = 2;
                            } else {
                                spanCount = list.size();
                            }
                            rvService.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
                        }
                    }
                }
            });
        } catch (Exception e) {
            LogConfig.logInfo("InvoiceDialog" + e.getMessage());
        }

    }


    /**
     * Returns an empty list when the adapter has not been created yet, so the request always
     * carries a list.
     */
    @NonNull
    private List<String> getServiceMetas() {
        List<String> serviceMetas = new ArrayList<>();
        if (serviceAdapter != null) {
            serviceMetas = serviceAdapter.getSelectedServiceIds();
        }
        return serviceMetas;
    }

    @OnClick({R.id.iv_invoice_cancel, R.id.iv_invoice_upload_image, R.id.rl_goods_type, R.id.btn_goods_invoice})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_invoice_cancel://关闭
                dismiss();
                break;
            case R.id.iv_invoice_upload_image:
                if (type == 1) {
                    selectImage();
                } else {
                    takePhoto();
                }
                break;

            case R.id.rl_goods_type:
                if (this.goodTypes == null || goodTypes.size() == 0) {
                    return;
                }
                // The picker opens with the current goodTypeId preselected, and its callback
                // updates both the stored id and the shown label.
                BillingGoodsTypeDialog dialog = BillingGoodsTypeDialog.newInstance(goodTypeId, goodTypes);
                dialog.setListener(new BillingGoodsTypeDialog.OnGoodsTypeSelectedListener() {
                    @Override
                    public void onGoodsTypeSelected(long value, String title) {
                        goodTypeId = value;
                        tvGoodType.setText(title);
                    }
                });
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(dialog, "BillingGoodsTypeDialog");
                // commitAllowingStateLoss lets the picker be added even after the host's state has
                // been saved.
                ft.commitAllowingStateLoss();

                break;
            case R.id.btn_goods_invoice://提交
                onSubmitClick();
                break;
            default:
                break;

        }
    }

    /**
     * Requests camera and storage permissions together; the photo chooser appears only when all
     * are granted, and otherwise a denied dialog lists the per-permission results.
     */
    private void selectImage() {
        PermissionUtil.requestPermissions(getActivity(),
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                },
                new PermissionCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<PermissionResult> results) {
                        if (allGranted) {
                            SelectePhotoDialog dialog = SelectePhotoDialog.newInstance();
                            dialog.setCameraClickListener(v -> {
                                MediaPickUtil.pickDefaultImage(InvoiceDialog.this.getActivity());
                            });
                            dialog.setAlbumClickListener(v -> {
                                takePhoto();
                            });
                            dialog.showDialog(InvoiceDialog.this.getActivity());
                        } else {
                            PermissionUtil.showDeniedDialog(InvoiceDialog.this.getActivity(), results);
                        }
                    }
                });

    }

    /**
     * Re-validates and requires an uploaded URL before building the request. The price text is
     * passed through TextFormatUtils.yuanToFen, and tagInfoId is 0 when no type was chosen.
     */
    private void submitGoodsInfo() {
        if (!validateInput()) {
            return;
        }
        // 检查图片URL是否已获取
        if (TextUtils.isEmpty(uploadedImageUrl)) {
            ToastUtil.showToastMessage("请上传商品图片");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("title", goodsName);
        params.put("salePrice", TextFormatUtils.yuanToFen(priceText));
        params.put("serviceMetas", getServiceMetas());
        params.put("detailImages", buildDetailImages());
        params.put("type", 8);
        params.put("assignedUserId", anchorUserId);
        params.put("roomId", roomId);
        params.put("tagInfoId", goodTypeId);

        // Loading disables the image and the button until one of the callbacks below hides it
        // again.
        showLoading();
        WwdzNet.getInstance().createService(LiveAppraisalService.class).sendLiveItem(params).subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Object> errorResponse) {
                if (errorResponse != null) {
                    // Error code 250006 is handed to LiveUtil.handleErrorResponse, other codes
                    // show the server message, and a null response only hides loading.
                    if (errorResponse.getCode() == 250006) {
                        LiveUtil.handleErrorResponse(errorResponse, InvoiceDialog.this.getContext());
                    } else {
                        ToastUtils.showToastText(InvoiceDialog.this.getContext(), errorResponse.getMessage());
                    }
                }
                hideLoading();
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Object> objectWwdzNetResponse) {
                // Only code 1001 counts as sent: it posts event 2014 with true and dismisses; any
                // other code shows the server message and keeps the dialog open for a retry.
                if (objectWwdzNetResponse.getCode() == 1001) {
                    ToastUtil.showToastMessage("发送成功，等待用户付款！");
                    EventBusUtils.postEvent(new EventMessage<Boolean>(2014, true));
                    InvoiceDialog.this.dismiss();
                } else {
                    ToastUtil.showToastMessage(objectWwdzNetResponse.getMessage());
                }
                hideLoading();
            }
        });
    }

    /**
     * Sends a single-element list holding the uploaded URL.
     */
    private ArrayList<String> buildDetailImages() {
        ArrayList<String> detailImages = new ArrayList<>();
        // uploadedImageUrl 已经在上传完成时获取到
        detailImages.add(uploadedImageUrl);
        return detailImages;
    }

    private String getGoodsNameText() {
        return etInvoiceGoodsName.getText().toString().trim();
    }

    private String getPriceText() {
        return etInvoicePrice.getText().toString().trim();
    }

    /**
     * Each view is null-checked because this can run from callbacks that arrive after the views
     * are gone.
     */
    private void showLoading() {
        if (loadView != null) {
            loadView.showLoadingMessage("正在发送，请稍后...");
        }
        if (ivInvoiceUploadImage != null) {
            ivInvoiceUploadImage.setEnabled(false);
        }
        if (btnGoodsInvoice != null) {
            btnGoodsInvoice.setEnabled(false);
        }
    }

    private void hideLoading() {
        if (loadView != null) {
            loadView.hide();
        }
        if (ivInvoiceUploadImage != null) {
            ivInvoiceUploadImage.setEnabled(true);
        }
        if (btnGoodsInvoice != null) {
            btnGoodsInvoice.setEnabled(true);
        }
    }

    /**
     * The path is recorded before the early return, so a later submit can still upload it when no
     * preview is drawn. Loading is skipped below API 17, where Activity.isDestroyed does not
     * exist, and when the activity is gone; otherwise the image loads without the memory cache and
     * with a 6dp blur.
     */
    private void showImagePreview(String path) {
        localImagePath = path;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(ivInvoiceUploadImage.getContext(), path);
        builder.setSkipMemoryCache(true);
        builder.setBlurRadius(CommonUtil.dp2px(6.0F));
        ImageLoader.load(builder.build(), ivInvoiceUploadImage);
    }

    /**
     * Compresses first and uploads only the compressed file; a compression error just shows a
     * toast, nothing is uploaded, and exceptions thrown by the call are printed.
     */
    private void compressAndUpload(String path) {
        try {
            ImageCompressor.compressImage(getActivity(), path, new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToastMessage("图片压缩失败！");
                }

                @Override
                public void onSuccess(File file) {
                    uploadFile(file);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without doing anything when the fragment is not attached to a fragment manager,
     * instead of calling the base dismiss.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() == null) {
            return;
        }
        super.dismiss();
    }

    /**
     * Builds a title-less, full-width dialog pinned to the bottom that does not close on outside
     * touches.
     */
    @Override
    protected Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.BottomEnterDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(2131493419);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        return dialog;

    }

    /**
     * Registers for events first so image events can reach handleEvent, then reads the arguments,
     * starts any initial upload, attaches the adapter, hides the type row so validateInput skips
     * the type check, and loads the services. Any exception is logged, and the remaining steps are
     * skipped.
     */
    @Override
    protected void initDialog(Bundle savedInstanceState) {
        try {
            EventBusUtils.register(this);
            type = getArguments().getInt(TYPE_KEY);
            localImagePath = getArguments().getString(IMAGE_URL_KEY);
            anchorUserId = getArguments().getString(ANCHOR_USERID__KEY);
            roomId = getArguments().getString(ROOM_ID__KEY);
            if (!TextUtils.isEmpty(localImagePath)) {
                compressAndUpload(localImagePath);
            }
            serviceAdapter = new LiveShopServiceAdapter(getActivity());
            rvService.setAdapter(serviceAdapter);
            hideGoodTypeView();
            loadServiceList();

        } catch (Exception e) {
            LogConfig.logInfo("InvoiceDialog" + e.getMessage());
        }
    }

    private void hideGoodTypeView() {
        rlGoodType.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread; events with code 3000 or 3001 and a non-empty path go straight to
     * uploadFile without compression.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage message) {
        if (message.getCode() == 3000
                || message.getCode() == 3001) {
            if (TextUtils.isEmpty((String) message.getData())) {
                return;
            }
            try {
                uploadFile(new File((String) message.getData()));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Pairs with the register call in initDialog so events stop arriving after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
