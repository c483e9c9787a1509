/*
 * Screen for editing a shop's profile. On start it fetches the shop record for the account's shop
 * id and fills the image views, text fields, return address and main categories from it. The head
 * and background images each go through a chooser dialog, then either the camera route (the result
 * path is uploaded with HttpClient) or the album route (compressed with Luban, then sent through
 * ImageUploader); the returned URLs are kept in logoUrl and backgroundUrl. Saving checks the
 * fields in a fixed order, posts them with those URLs, the address id and the category list, and
 * closes the screen on a success code. Leaving by the toolbar or the back key skips the prompt
 * only while the loaded address id is still the current one.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lib_utils.LogUtil;
import com.torbenia.wwdz.util.StringNumberUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.me.activity.ReceiveAddressActivity;
import com.torbenia.wwdz.ui.me.model.AddressModel;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.ui.shop.dialog.SelectMainTypeDialog;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.model.GoodsClassifyModel;
import com.torbenia.wwdz.ui.shop.model.ShopInfoModel;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.util.ImageUploader;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;
import com.torbenia.wwdz.view.BorderTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path so it can be opened by path string.
 */
@Route(path = "/app/shop/edit")
public class EditShopActivity extends BaseActivity {

    @BindView(R.id.iv_shop_info_background)
    ImageView ivShopInfoBackground;

    @BindView(R.id.iv_shop_info_bg_head)
    ImageView ivShopInfoBgHead;

    @BindView(R.id.iv_shop_info_head)
    ImageView ivShopInfoHead;

    @BindView(R.id.vclubIcon)
    ImageView vclubIcon;

    @BindView(R.id.tv_click_update_head)
    TextView tvClickUpdateHead;

    @BindView(R.id.tv_shop_info_address)
    TextView tvShopInfoAddress;

    @BindView(R.id.et_shop_info_name)
    EditText etShopInfoName;

    @BindView(R.id.et_shop_info_desc)
    EditText etShopInfoDesc;

    @BindView(R.id.et_shop_info_wx)
    EditText etShopInfoWx;

    @BindView(R.id.et_shop_info_phone)
    EditText etShopInfoPhone;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Made visible only for authenticated shops by bindShopInfo; while it is visible, saveShopInfo
     * refuses to submit until tvSelectedMainType has text.
     */
    @BindView(R.id.mainTypeWrap)
    View mainTypeWrap;
    @BindView(R.id.tvSelectedMainType)
    TextView tvSelectedMainType;

    /**
     * Remote logo URL sent as "logo" on save; it starts as the loaded value and is replaced after
     * each successful head upload, and stays null if loading never succeeds.
     */
    private String logoUrl;
    /**
     * Remote background URL sent as "background" on save; it starts as the loaded value and is
     * replaced after each successful background upload.
     */
    private String backgroundUrl;
    /**
     * Created in initView; only the camera upload path shows it, and either upload callback may
     * dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Address id that will be saved: set by showAddress from loaded data or from a picked address,
     * and cleared by the 1011 event.
     */
    private String currentAddressId;
    /**
     * Address id as loaded from the server; the back handlers compare it with currentAddressId to
     * decide whether to ask about unsaved changes.
     */
    private String savedAddressId;
    /**
     * Rounded-corner options with a 2dp radius for ivShopInfoHead; RESOURCE caching keeps the
     * transformed image on disk and dontAnimate skips the fade-in.
     */
    private com.bumptech.glide.request.RequestOptions circleOptions = ImageOptions.roundCorner(CommonUtil.dp2px(2.0F)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate();
    /**
     * Options for ivShopInfoBgHead that apply BorderTransformation, with the same caching and no
     * animation.
     */
    private com.bumptech.glide.request.RequestOptions borderedOptions = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate().transform(new com.bumptech.glide.load.Transformation[]{new BorderTransformation(2, -1)});

    /**
     * Selected main categories, shared by three steps: filled from loaded data or the chooser
     * dialog, shown by showMainTypes, and sent as "categoryParems" when not empty.
     */
    private ArrayList<GoodsClassifyModel.ChildrenBean> mainCategories = new ArrayList<>();

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_shop;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.shop_info));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the address ids are compared. Finishing without a prompt needs a loaded
                // address that is still selected, and edits to text or images alone never trigger
                // the dialog.
                if(!TextUtils.isEmpty(savedAddressId) && TextUtils.equals(savedAddressId,currentAddressId)) {
                    finish();
                }else{
                    showUnsavedDialog();
                }
            }
        });
    }

    @Override
    public void initView() {
        progressDialog = new ProgressDialog(this);
        // Every field is filled later by bindShopInfo when the response arrives, so the form is
        // empty until then.
        loadShopInfo(AccountUtil.getInstance().getShopId2());
    }

    @OnClick({R.id.ll_shop_info_head, R.id.tv_save_shop_info, R.id.tv_shop_info_address, R.id.tv_shop_info_background_map})
    public void click(View view) {
        // 111 tags the head image and 112 the background; onCameraSelected and onAlbumSelected
        // turn these into the request codes handled in onActivityResult.
        switch (view.getId()){
            case R.id.ll_shop_info_head:
                /* 选择头像 */
                showPhotoPicker(111);
                break;

            case R.id.tv_save_shop_info:
                /* 保存店铺信息 */
                saveShopInfo();
                break;

            case R.id.tv_shop_info_address:
                /* 跳转地址列表 */
                ReceiveAddressActivity.goReceiveAddress(this, true, 1, savedAddressId);
                break;

            case R.id.tv_shop_info_background_map:
                /* 选择背景 */
                showPhotoPicker(112);
                break;
        }
    }

    private void showPhotoPicker(final int requestCode) {
        // When the helper returns false the chooser is not shown and this tap ends here, so the
        // user has to tap again once the permissions are granted.
        if(!PermissionUtil.requestPermissionsIfMissing(EditShopActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})){
            return;
        }
        SelectePhotoDialog.newInstance()
                .setCameraClickListener(view -> onCameraSelected(requestCode, view))
                .setAlbumClickListener(view -> onAlbumSelected(requestCode, view))
                .showDialog(this);
    }

    /**
     * Maps the head tag 111 to camera code 102 and any other tag, in practice 112, to 104; the
     * upload callbacks later use these codes to choose between logo and background.
     */
    private void onCameraSelected(int requestCode, View view) {
        if (requestCode == 111) {
            takeNewPhoto(102, "wwdz_head.jpg");
        } else {
            takeNewPhoto(104, "wwdz_background.jpg");
        }
    }

    /**
     * Same mapping for the album: 111 gives 101 and anything else gives 103. These codes go
     * through compression before upload.
     */
    private void onAlbumSelected(int requestCode, View view) {
        if (requestCode == 111) {
            photoFromAblum(101, AppConfig.HEAD_IMAGE_NAME);
        } else {
            photoFromAblum(103, AppConfig.BACKGROUND_IMAGE_NAME);
        }
    }

    /**
     * Launches the camera through MediaPickUtil with the given request code; for codes 102 and
     * 104, onActivityResult reads the captured file from the "path" extra.
     */
    public void takeNewPhoto(int requestCode, String fileName) {
        MediaPickUtil.startCamera(this, 257, requestCode, -1);

    }

    /**
     * Opens a single-image gallery picker with GIFs excluded, no cropping and the picker's own
     * compression on. The result returns to onActivityResult under requestCode and is compressed
     * again with Luban before upload.
     */
    public void photoFromAblum(int requestCode, String fileName) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).imageSpanCount(4)
                .selectionMode(1).previewImage(true).enablePreviewAudio(true).isCamera(false).isZoomAnim(true)
                .sizeMultiplier(0.5F).enableCrop(false).compress(true).isGif(false).openClickSound(false)
                .selectionMedia(null).previewEggs(true).minimumCompressSize(10).synOrAsy(true).forResult(requestCode);

    }

    private void saveShopInfo() {
        try {
            /* 保存店铺信息 */
            String shopName = etShopInfoName.getText().toString().trim();
            String shopDesc = etShopInfoDesc.getText().toString().trim();
            String shopWX = etShopInfoWx.getText().toString().trim();
            String shopPhone = etShopInfoPhone.getText().toString().trim();

            // Checks run in this order and only the first failing one is toasted. The phone must
            // pass StringNumberUtil.isPhoneNumber, not just be non-empty.
            if(TextUtils.isEmpty(shopName)) {
                /* 暂未设置店铺名称 */
                com.hjq.toast.ToastUtils.show(getString(R.string.shop_hint_name));
            }else if(TextUtils.isEmpty(shopDesc)) {
                /* 暂未设置店铺介绍 */
                com.hjq.toast.ToastUtils.show(getString(R.string.shop_hint_desc));
            }else if(TextUtils.isEmpty(shopWX)) {
                /* 暂未填写微信 */
                com.hjq.toast.ToastUtils.show(getString(R.string.shop_hint_wx));
            }else if(TextUtils.isEmpty(shopPhone)) {
                /* 暂未填写电话 */
                com.hjq.toast.ToastUtils.show(getString(R.string.shop_hint_phone));
            }else if(!StringNumberUtil.isPhoneNumber(shopPhone)) {
                /* 电话格式错误 */
                com.hjq.toast.ToastUtils.show(getString(R.string.incorrectly_formatting));
            }else if(TextUtils.isEmpty(currentAddressId)) {
                /* 地址不存在 */
                com.hjq.toast.ToastUtils.show(getString(R.string.not_return_address_text));
            }else if(mainTypeWrap.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tvSelectedMainType.getText())) {
                // The category check applies only while mainTypeWrap is visible.
                com.hjq.toast.ToastUtils.show("请选择主营类目");
            }else {
                // Logo and background are the latest uploaded or loaded URLs and may be null if
                // nothing was loaded; shopId is read again from AccountUtil rather than kept from
                // loading.
                Map<String, Object> shopInfoMaps = new HashMap<>();
                shopInfoMaps.put("background",backgroundUrl);
                shopInfoMaps.put("description",shopDesc);
                shopInfoMaps.put("logo",logoUrl);
                shopInfoMaps.put("name",shopName);
                shopInfoMaps.put("phone",shopPhone);
                shopInfoMaps.put("wechatNumber",shopWX);
                shopInfoMaps.put("shopId", AccountUtil.getInstance().getShopId2());
                shopInfoMaps.put("addressId", currentAddressId);
                // Categories are converted with generateMap and added only when at least one is
                // selected, so an empty selection sends no "categoryParems" key at all.
                if(mainCategories != null && mainCategories.size() > 0) {
                    List list = new ArrayList();
                    for(int i=0;i<mainCategories.size();i++) {
                        list.add(mainCategories.get(i).generateMap());
                    }
                    shopInfoMaps.put("categoryParems", list);
                }

                HttpClient.getInstance().post(ApiUrls.UPDATE_SHOP_INFO, shopInfoMaps, new ResponseCallback<ResponseData<Boolean>>() {
                    @Override
                    public void onSuccess(Response<ResponseData<Boolean>> response) {
                        // Only code 1001 leads to the success toast, events 1100 and 11001 and
                        // finish; any other code leaves the screen open with no message.
                        if (response.body().getCode() == 1001) {
                            /* 修改店铺成功 */
                            com.hjq.toast.ToastUtils.show(getString(R.string.save_shop_info_success_hint));
                            /* 刷新店铺数据 */
                            EventBusUtils.postEvent(new EventMessage(1100));
                            EventBusUtils.postEvent(new EventMessage(11001));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseData<Boolean>> response) {
                        super.onError(response);
                        com.hjq.toast.ToastUtils.show(response.getException().getMessage());
                    }
                });
            }
        }catch (Exception e) {
            // Any exception while reading the views or building the request is only logged, so the
            // screen stays open without feedback.
            LogUtil.error("EditShopActivity" + e.getMessage());
        }
    }

    private void loadShopInfo(String shopId) {
        try {
            // The shop id is appended to the query string unencoded.
            HttpClient.getInstance().get(ApiUrls.GET_SHOP_INFO + "?shopId=" + shopId, new ResponseCallback<ResponseData<ShopInfoModel>>() {
                @SuppressLint("NewApi")
                @Override
                public void onSuccess(Response<ResponseData<ShopInfoModel>> response) {
                    // The response can arrive after the activity is destroyed, and Glide refuses
                    // loads for a destroyed activity, so binding is skipped. isDestroyed needs API
                    // 17, hence the lint suppression.
                    if (isDestroyed()) {
                        return;
                    }
                    // Non-1001 codes and transport errors leave the form empty; onError only
                    // defers to the base callback.
                    if (response.body().getCode() == 1001) {
                        ShopInfoModel shopInfo = response.body().getData();
                        bindShopInfo(shopInfo);
                    }
                }

                @Override
                public void onError(Response<ResponseData<ShopInfoModel>> response) {
                    super.onError(response);
                }
            });
        }catch (Exception e){
            LogUtil.error("EditShopActivity" + e.getMessage());
        }
    }

    private void bindShopInfo(ShopInfoModel shopInfo) {
        // A null payload leaves every view and both address ids untouched.
        if (shopInfo == null) {
            return;
        }
        logoUrl = shopInfo.getLogo();
        backgroundUrl = shopInfo.getBackground();
        // The label that invites the user to set a head image shows only while there is no logo.
        if (!TextUtils.isEmpty(logoUrl)) {
            setUpdateHeadVisible(false);
        } else {
            setUpdateHeadVisible(true);
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            // The badge is handled only when a logo exists. Type 2 gives the blue icon and type 1
            // the yellow one; any other type keeps the current background but still shows the
            // badge. Without a logo the badge keeps the visibility the layout gave it.
            if (shopInfo.getIsAuthentication() == 1) {
                if (shopInfo.getAuthenticationType() == 2) {
                    vclubIcon.setBackground(getResources().getDrawable(R.mipmap.icon_shop_v_blue));
                }else if(shopInfo.getAuthenticationType() == 1) {
                    vclubIcon.setBackground(getResources().getDrawable(R.mipmap.icon_shop_v_yellow));
                }
                vclubIcon.setVisibility(View.VISIBLE);
            }else {
                vclubIcon.setVisibility(View.GONE);
            }
        }
        // With no logo only ivShopInfoBgHead gets the default head drawable; ivShopInfoHead is not
        // loaded at all.
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoader.getInstance().loadImage(ivShopInfoHead.getContext(), shopInfo.getLogo(), ivShopInfoHead, circleOptions);
            ImageLoader.getInstance().loadImage(ivShopInfoBgHead.getContext(), shopInfo.getLogo(), ivShopInfoBgHead, borderedOptions);
        } else {
            ImageLoader.getInstance().loadImage(ivShopInfoBgHead.getContext(), ivShopInfoBgHead.getContext().getResources().getDrawable(R.mipmap.icon_default_head), ivShopInfoBgHead, borderedOptions);
        }
        /* 店铺背景图 */
        ImageLoader.getInstance().loadImage(ivShopInfoBackground.getContext(), shopInfo.getBackground() + "?imageView2/2/w/580", ivShopInfoBackground);
        /* 店铺名称 */
        etShopInfoName.setText(shopInfo.getName());
        /* 店铺介绍 */
        etShopInfoDesc.setText(shopInfo.getDescription());
        /* 电话 */
        etShopInfoPhone.setText(shopInfo.getPhone());
        /* 微信 */
        etShopInfoWx.setText(shopInfo.getWechatNumber());
        /* 退货地址 */
        if (shopInfo.getUserAddressVO() != null) {
            // showAddress sets currentAddressId and savedAddressId gets the same value right
            // after, so a freshly loaded form compares equal and back exits at once. Without an
            // address both stay null and back always prompts.
            showAddress(shopInfo.getUserAddressVO());
            savedAddressId = shopInfo.getUserAddressVO().getAddressId();
        }

        // The category row appears only for authenticated shops. isUpdateCategory decides between
        // opening the chooser and a toast explaining the lock, which prefers the server's
        // categoryMessage over the fixed text.
        if(shopInfo.getIsAuthentication() == 1) {
            mainTypeWrap.setVisibility(View.VISIBLE);
            if(shopInfo.isUpdateCategory()) {
                mainTypeWrap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showMainTypeDialog();
                    }
                });
            }else {
                mainTypeWrap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /*禁用*/
                        if(shopInfo != null && !TextUtils.isEmpty(shopInfo.getCategoryMessage())) {
                            com.hjq.toast.ToastUtils.show(shopInfo.getCategoryMessage());
                        }else {
                            com.hjq.toast.ToastUtils.show("距上次修改主营类目小于30天，暂不支持修改");
                        }
                    }
                });
            }
        }
        // A non-null list replaces the current selection even when it is empty, which clears the
        // label through showMainTypes.
        if(shopInfo.getShopCategorys() != null) {
            mainCategories.clear();
            mainCategories.addAll(shopInfo.getShopCategorys());
            showMainTypes(mainCategories);
        }
    }

    /**
     * Area and street are joined with two carriage returns for display. Only currentAddressId
     * changes here, so picking another address makes the back handlers prompt.
     */
    private void showAddress(AddressModel addressResultModel) {
        currentAddressId = addressResultModel.getAddressId();
        tvShopInfoAddress.setText(addressResultModel.getArea() + "\r\r" + addressResultModel.getAddress());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Album results (101 head, 103 background) go through compression and
                // ImageUploader; camera results (102, 104) are uploaded directly while the
                // progress dialog shows.
                case 103:
                case 101:
                    /* 相册照片 */
                    compressSelectedPhoto(requestCode, data);
                    break;

                case 104:
                case 102:
                    /* 调用系统摄像功能 */
                    try {
                        // The camera result must carry a "path" extra; with a null intent the
                        // exception is only printed and nothing is uploaded.
                        uploadImageToServer(data.getStringExtra("path"), requestCode);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 666:
                    // Expects the chosen AddressModel serialized under "bundle_address_result"
                    // inside the "result_address_key" bundle; a missing intent or bundle throws
                    // here.
                    AddressModel addressResultModel = (AddressModel) data.getBundleExtra("result_address_key").getSerializable("bundle_address_result");
                    showAddress(addressResultModel);
                    break;
            }
        }
    }

    /**
     * Uses only the first path from the picker data, which the single-select picker provides; a
     * compression error shows a toast and skips the upload.
     */
    private void compressSelectedPhoto(int requestCode, Intent data) {
        /* 压缩图片 */
        compressImage(this, SelectPhotoAdapter.getUrlListFromData(data).get(0), new top.zibin.luban.OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                uploadLocalImage(file, requestCode);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(Throwable e) {
                com.hjq.toast.ToastUtils.show("图片上传失败,请重新上传");
            }
        });
    }

    private void compressImage(final Context context,String imagePath,top.zibin.luban.OnCompressListener onCompressListener) {
        compressFile(context,new File(imagePath),onCompressListener);

    }

    /**
     * Luban compresses in the background and reports to the listener. Files under the 100
     * threshold are passed through as they are, and the filter skips empty paths and GIFs, matched
     * without regard to case.
     */
    private void compressFile(Context context,File imageFile, top.zibin.luban.OnCompressListener onCompressListener) {
        top.zibin.luban.Luban.with(context)
                .load(imageFile)
                .ignoreBy(100)
                .filter(new top.zibin.luban.CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                }).setCompressListener(onCompressListener)
                .launch();

    }

    /**
     * 101 and 102 update the logo, both head views and the label; 103 and 104 update the
     * background. Views are reloaded only while the activity exists, but the URL fields are always
     * updated so a later save still sends them.
     */
    private void uploadLocalImage(File file, int requestCode) {
        ImageUploader.getInstance().upload(file, new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String imageUrl) {
                switch (requestCode) {
                    case 101:
                    case 102:
                        logoUrl = imageUrl;
                        if (!isDestroyed()) {
                            ImageLoader.getInstance().loadImage(EditShopActivity.this, logoUrl, ivShopInfoHead, circleOptions);
                            ImageLoader.getInstance().loadImage(EditShopActivity.this, logoUrl, ivShopInfoBgHead, borderedOptions);
                        }
                        setUpdateHeadVisible(false);
                        break;

                    case 103:
                    case 104:
                        backgroundUrl = imageUrl;
                        if (!isDestroyed()) {
                            // The fixed query suffix is added only for display; backgroundUrl
                            // itself is saved without it.
                            ImageLoader.getInstance().loadImage(EditShopActivity.this, backgroundUrl + "?imageView2/2/w/580", ivShopInfoBackground);
                        }
                        break;
                }
                // This path never shows the progress dialog itself, so it is dismissed only if an
                // upload of the other kind left it showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the previous URL is kept and the picked image is not applied.
                com.hjq.toast.ToastUtils.show("图片上传失败,请重新上传");
            }
        });
    }

    /**
     * The progress dialog covers the whole upload; both callbacks dismiss it, whatever the
     * response code.
     */
    private void uploadImageToServer(String path, int requestCode) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        HttpClient.getInstance().upload(ApiUrls.UPLOAD_FILE, 1, "image", path, new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                // On a non-1001 code the URLs stay unchanged and no message is shown; only the
                // dialog closes.
                if (response.body().getCode() == 1001) {
                    switch (requestCode) {
                        case 101:
                        case 102:
                            logoUrl = response.body().getData();
                            if (!isDestroyed()) {
                                ImageLoader.getInstance().loadImage(EditShopActivity.this, logoUrl, ivShopInfoHead, circleOptions);
                                ImageLoader.getInstance().loadImage(EditShopActivity.this, logoUrl, ivShopInfoBgHead, borderedOptions);
                            }
                            setUpdateHeadVisible(false);
                            break;

                        case 103:
                        case 104:
                            backgroundUrl = response.body().getData();
                            if (!isDestroyed()) {
                                ImageLoader.getInstance().loadImage(EditShopActivity.this, backgroundUrl + "?imageView2/2/w/580", ivShopInfoBackground);
                            }
                            break;
                    }

                }
                progressDialog.dismiss();
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                com.hjq.toast.ToastUtils.show("图片上传失败");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Uses GONE rather than INVISIBLE so the hidden label takes no layout space.
     */
    private void setUpdateHeadVisible(boolean visible) {
        if (visible) {
            tvClickUpdateHead.setVisibility(View.VISIBLE);
        } else {
            tvClickUpdateHead.setVisibility(View.GONE);
        }
    }


    @Override
    public void receiveEvent(EventMessage eventMessage) {
        // Event 1011 carries an address id; when it matches the one on screen, the label and both
        // ids are cleared, so saving then fails the address check and back prompts. A payload that
        // is not a String throws ClassCastException, which is only printed.
        if (eventMessage.getCode() == 1011) {
            try {
                String addressId = (String) eventMessage.getData();
                if (TextUtils.equals(addressId, currentAddressId)) {
                    tvShopInfoAddress.setText("");
                    currentAddressId = null;
                    savedAddressId = null;
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Confirm tries to save and closes the dialog; if a check fails the activity stays open with a
     * toast. Cancel drops the changes and finishes.
     */
    private void showUnsavedDialog() {
        CommonDialog dialog = new CommonDialog();
        dialog.setContent((CharSequence) "当前信息暂未保存，是否保存？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        dialog.show(this);
        dialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveShopInfo();
                dialog.dismiss();
            }
        });
        dialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the toolbar check: the key is consumed and the dialog shown unless the loaded
        // address is still selected; otherwise the base class handles back.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            /* 地址未保存时提示保存 */
            if(TextUtils.isEmpty(savedAddressId) || !TextUtils.equals(savedAddressId,currentAddressId)) {
                showUnsavedDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The dialog receives the current selection list itself. On confirm the list's contents are
     * replaced and the label redrawn. commitAllowingStateLoss lets the add go through even after
     * state has been saved, at the cost of the dialog not coming back after a restore.
     */
    private void showMainTypeDialog() {
        SelectMainTypeDialog dialog = SelectMainTypeDialog.newInstance(mainCategories);
        dialog.setListener(new SelectMainTypeDialog.SelectedCallback() {
            @Override
            public void onSelected(List<GoodsClassifyModel.ChildrenBean> list) {
                mainCategories.clear();
                mainCategories.addAll(list);
                showMainTypes(mainCategories);
            }
        });
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(dialog, "GoodsClassifyDialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Joins the names with the 、 separator: names A, B and C give "A、B、C", a single name gives
     * just that name, and an empty list gives an empty label.
     */
    private void showMainTypes(List<GoodsClassifyModel.ChildrenBean> selectedList) {
        String mainTypeStr = "";
        for (int i = 0; i < selectedList.size(); i++) {
            mainTypeStr += selectedList.get(i).getName();
            if (i != selectedList.size() - 1) {
                mainTypeStr += "、";
            }
        }
        tvSelectedMainType.setText(mainTypeStr);
    }
}
