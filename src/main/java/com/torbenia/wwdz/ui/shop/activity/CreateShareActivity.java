/*
 * Lets a seller pick goods, generate a share image for each, edit a caption, then save the images
 * to the device gallery and copy the caption with the shop link for manual posting. The adapter's
 * add action asks for camera and storage permissions and opens the goods picker. The picker's
 * result arrives in onActivityResult, and generateShareImages reconciles that list with the grid,
 * handing each new item to ShareImageBuilder and counting its callbacks in shared fields.
 * updateShareButton is called after every change to the caption or the grid. Saving runs on an
 * RxJava io thread, with a media scan for each file on the main thread.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.shop.adapter.SharePhotoAdapter;
import com.torbenia.wwdz.ui.shop.dialog.CreateShareSuccessDialog;
import com.torbenia.wwdz.ui.shop.dialog.CreateShareingDialog;
import com.torbenia.wwdz.ui.shop.model.CreateShareDesc;
import com.torbenia.wwdz.ui.shop.model.ShareShopItem;
import com.torbenia.wwdz.ui.shop.task.ShareImageBuilder;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.WxShareUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 创建原圈分享
 */
@Route(path = "/app/create_share")
public class CreateShareActivity extends BaseActivity {

    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_share_content)
    EditText tvShareContent;

    @BindView(R.id.tv_length)
    TextView tvLength;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    @BindView(R.id.frame_layout2)
    FrameLayout frameLayout2;

    @BindView(R.id.tv_shop_web_site)
    TextView tvShopWebSite;

    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;

    /**
     * Grid shown three per row; its list decides what is previewed, saved and counted by the share
     * button.
     */
    private SharePhotoAdapter photoAdapter;

    /**
     * Set when a build fails so the loop and later failure callbacks stop; reset at the start of
     * each build run and also read by showProgressDialog2.
     */
    private Boolean cancelled = false;

    /**
     * Number of builder callbacks that reported ready in the current run; replaced with a fresh
     * counter each run, and the run is complete when it equals the number of new items.
     */
    private AtomicInteger finishedCount;

    /**
     * Picked items not yet in the adapter. When the adapter is empty this is a copy of the
     * picker's list.
     */
    private ArrayList<ShareShopItem> unselectedItems;

    /**
     * Latest list from the goods picker, read from the result extra "share_id"; kept across runs
     * so the retry button can reconcile against it again.
     */
    private ArrayList<ShareShopItem> selectedItems;

    /**
     * Progress dialog of the current build run; replaced each run and set to null in onDestroy.
     */
    private CreateShareingDialog progressDialog2;

    /**
     * Cache folder for JPEGs written only for image preview; emptied on every resume and on
     * destroy.
     */
    private String tempImageDir;

    /**
     * Folder on external storage where saved images are written before being announced to the
     * media scanner.
     */
    private String picturesDir;

    /**
     * Subscription of the save chain, kept so onDestroy can dispose it.
     */
    private Disposable saveDisposable;

    @Override
    public int getLayoutId() {
        return 2131493917;
    }

    @Override
    public void initToolBar() {
        // The right-hand title text opens the share explanation; back goes through the same exit
        // confirmation as the system back key.
        setupTitleBar(R.color.white, "创建分享", "分享说明", 0, new OnTitleBarClickListener() {
            @Override
            public void onBackClick(View v) {
                showExitConfirmDialog();
            }

            @Override
            public void onRightTextClick(View v) {
                showShareExplainDialog();
            }

            @Override
            public void onRightIconClick(View v) {

            }
        });

        tvRight.setTextColor(Color.parseColor("#007AFF"));
    }

    @Override
    public void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        photoAdapter = new SharePhotoAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnPhotoActionListener(new SharePhotoAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoRemoved(int pos) {
                // Removing a photo can take the grid below the share button's threshold, so the
                // button state is recomputed.
                updateShareButton();
            }

            @Override
            public void onAddPhoto() {
                // Drops the tap when ClickFilter judges it too soon after the previous one, so a
                // second permission request and picker are not started.
                if (ClickFilter.isQuickClick()){
                    return;
                }

                // All three permissions must be granted (b true) before the picker opens;
                // otherwise the results go to the denial dialog.
                PermissionUtil.requestPermissions(CreateShareActivity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                            @Override
                            public void onResult(boolean b, List<PermissionResult> list) {
                                if (b) {
                                    chooseGoods();
                                } else {
                                    PermissionUtil.showDeniedDialog(CreateShareActivity.this, list);
                                }
                            }
                        });
            }

            @Override
            public void onPhotoClicked(int i, ShareShopItem item) {
                // The viewer takes file paths, so each item with a top image has its bitmap
                // written as a JPEG into the temp folder first; items with an empty top image are
                // skipped, and i is passed unchanged as the start position.
                List<String> photoSources = new ArrayList<>();
                //写入缓存目录
                for (int j = 0, size = photoAdapter.getPhotos().size(); j < size; j++) {
                    ShareShopItem item2 = photoAdapter.getPhotos().get(j);
                    if (!TextUtils.isEmpty(item2.getTopImage())) {
                        String photoPath = ImageUtils.writeBitmapToFile(tempImageDir, item2.getBitmap(), Bitmap.CompressFormat.JPEG, "");
                        photoSources.add(photoPath);
                    }
                }
                MediaPickUtil.previewImages(CreateShareActivity.this, TransitionHelper.createModelList(photoSources), i);
            }
        });

        tvShareContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the count against 65, e.g. 12 characters gives "12/65"; the caret is moved
                // to the end so text set from code, such as the loaded description, leaves the
                // cursor after it.
                tvLength.setText(s.length() + "/65");
                tvShareContent.setSelection(tvShareContent.length());
                updateShareButton();
            }
        });

        // Fetches the default caption and shop link asynchronously; the response fills the caption
        // field and link line.
        loadShareDesc();

        // The explanation appears only on the first visit; the flag is stored right after showing
        // it, so later visits skip it.
        if (!PreferenceUtil.getInstance().getBooleanOrDefault("share_explain_dialog_show", false)) {
            showShareExplainDialog();
            PreferenceUtil.getInstance().putBoolean("share_explain_dialog_show", true);
        }
        // Both folders are set here, before any preview or save can use them; the last call sets
        // the initial button state.
        picturesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.torbenia.wwdz/";
        tempImageDir = getCacheDir() + "/tempImage/";
        updateShareButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1001 triggers a rebuild; a null intent keeps
        // the previous selectedItems and still reruns the reconciliation.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                selectedItems = data.getParcelableArrayListExtra("share_id");
            }
            generateShareImages();
        }
    }

    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }


    /**
     * 清空缓存图片
     */
    private void clearTempImages() {
        // Creates the temp folder if missing, otherwise deletes the files directly inside it; any
        // exception is printed and ignored, so clearing never interrupts resume or destroy.
        try {
            File dir = new File(tempImageDir);
            if (!dir.exists()) {
                dir.mkdirs();
            } else {
                File[] files = dir.listFiles();
                for (File file : files) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        // Dismisses only when the dialog exists and is on screen, so completion and failure paths
        // can call it without checks.
        if (progressDialog2 != null && progressDialog2.getDialog() != null && progressDialog2.getDialog().isShowing()) {
            progressDialog2.dismiss();
        }
    }

    /**
     * Only the left confirm button finishes the activity; no listener is set on the right button.
     */
    private void showExitConfirmDialog() {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setTitle("温馨提示");
        commonDialog.setBodyText("现在返回将放弃商品海报发圈分享哦");
        commonDialog.setLeftButtonText("确认");
        commonDialog.setRightButtonText("再想想");
        commonDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonDialog.showDialog(this);
    }

    /**
     * Reconciles picker and grid, then builds images only for new items. Example: the grid holds A
     * and B and the picker returns B and C; C is new, A (non-empty top image, not picked) is
     * removed, B stays, and only C is built. Membership uses contains, so ShareShopItem's equals
     * decides what counts as the same item.
     */
    private void generateShareImages() {
        if (unselectedItems == null) {
            unselectedItems = new ArrayList<>();
        } else {
            unselectedItems.clear();
        }
        ArrayList<ShareShopItem> existedItems = photoAdapter.getPhotos();
        ArrayList<ShareShopItem> toBeRemovedItems = new ArrayList<>(); //需要删除的图片
        //新增的图片
        if (existedItems == null || existedItems.size() == 0) {
            // With an empty grid the whole picker list is new; copying it keeps later clear()
            // calls from emptying selectedItems.
            unselectedItems = selectedItems == null ? null : new ArrayList<>(selectedItems);
        } else {
            for (ShareShopItem selectedItem : selectedItems) {
                if (!existedItems.contains(selectedItem)) {
                    unselectedItems.add(selectedItem);
                }
            }
            //需要删除的图片
            for (ShareShopItem existedItem : existedItems) {
                // Items with an empty top image are never removed here, so they survive every
                // reconciliation.
                if (!TextUtils.isEmpty(existedItem.getTopImage()) && !selectedItems.contains(existedItem)) {
                    toBeRemovedItems.add(existedItem);
                }
            }
            //移除需要移除的图片
            for (ShareShopItem toBeRemovedItem : toBeRemovedItems) {
                photoAdapter.removePhoto(toBeRemovedItem);
                updateShareButton();
            }
        }

        // Nothing new to build: removals are already applied and no progress dialog is shown.
        if (unselectedItems == null || unselectedItems.size() == 0) {
            return;
        }

        // The total is captured as a final so each callback can compare the shared counter against
        // it.
        final int CONCURRENT_COUNT = unselectedItems.size();
        showProgressDialog2(CONCURRENT_COUNT);
        cancelled = false;
        finishedCount = new AtomicInteger(0);
        try {
            for (int i = 0; i < CONCURRENT_COUNT; i++) {
                // Stops starting builders once a failure has been reported.
                if (cancelled) {
                    return;
                }
                ShareShopItem item = unselectedItems.get(i);
                ShareImageBuilder builder = new ShareImageBuilder();
                builder.setListener(new ShareImageBuilder.ImageLoadListener() {
                    @Override
                    public void onFailed() {
                        // Only the first failure in a run shows the failure dialog; later ones
                        // return here.
                        if (cancelled) {
                            return;
                        }
                        cancelled = true;
                        dismissProgressDialog();
                        showShareFailedDialog();
                    }

                    @Override
                    public void onReady() {
                        if (progressDialog2 != null) {
                            // incrementAndGet keeps the count exact when several builders report;
                            // the dialog shows the running number, e.g. 2 of 3.
                            progressDialog2.updateCount(finishedCount.incrementAndGet());
                        }
                        // With 3 new items the third onReady makes the count 3, so the progress
                        // dialog closes, the success dialog opens, all new items are appended to
                        // the grid at once and the views in frameLayout are removed.
                        if (finishedCount.get() == CONCURRENT_COUNT) {
                            dismissProgressDialog();
                            showShareSuccessDialog();
                            photoAdapter.addPhotos(unselectedItems);
                            updateShareButton();
                            frameLayout.removeAllViews();
                        }
                    }
                });
                // Both frame layouts are handed to the builder along with the item.
                builder.buildShareView(CreateShareActivity.this, item, frameLayout, frameLayout2);
            }
        } catch (Exception e) {
            // A synchronous exception counts as a failure: the run is marked cancelled, the
            // progress dialog is closed and set to auto-dismiss, and the failure dialog with retry
            // is shown.
            cancelled = true;
            dismissProgressDialog();
            if (progressDialog2 != null) {
                progressDialog2.setAutoDismiss(cancelled);
            }
            showShareFailedDialog();
            e.printStackTrace();
        }
    }

    /**
     * Queries the share description for the current shop; on success the caption gets the server
     * text and, if a link is present, the link line shows "进店： " followed by it. Failures are
     * ignored, leaving both views as they were.
     */
    private void loadShareDesc() {
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", AccountUtil.getInstance().getShopId2());
        WwdzNet.getInstance()
                .createService(ReportTypeService.class)
                .queryShareShopDesc(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<CreateShareDesc>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<CreateShareDesc> data) {
                        CreateShareDesc shareDesc = data.getData();
                        if (shareDesc != null) {
                            tvShareContent.setText(shareDesc.getShareDescription());
                            String shareUrl = shareDesc.getShareUrl();
                            if (!TextUtils.isEmpty(shareUrl)) {
                                SpannableString sp = new SpannableString(String.format(Locale.CHINA, "进店： %s", shareUrl));
                                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#007AFF"));
                                // The prefix "进店： " is four characters, so index 4 is the first
                                // character of the URL and the blue span starts there.
                                sp.setSpan(fcs, 4, sp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvShopWebSite.setText(sp);
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<CreateShareDesc> data) {

                    }
                });
    }

    /**
     * Starts the WeChat launcher activity by explicit component in a new task; no content is
     * passed, as caption and images were already put on the clipboard and in the gallery.
     */
    private void openWeChat() {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    /**
     * Builds the picker's preselection from grid items with a non-empty top image, passing each
     * item's copy() rather than the grid entry itself.
     */
    private void chooseGoods() {
        ArrayList<ShareShopItem> choices = new ArrayList<>();
        List<ShareShopItem> existedItems = photoAdapter.getPhotos();
        for (ShareShopItem existedItem : existedItems) {
            ShareShopItem choice = existedItem.copy();
            if (!TextUtils.isEmpty(choice.getTopImage())) {
                choices.add(choice);
            }
        }

        ChooseShareGoodsActivity.newsIntance(this, choices);
    }

    /**
     * Emits grid items that hold a bitmap; runs on the io thread through saveImagesAndShare.
     */
    private void emitBitmaps(ObservableEmitter<ShareShopItem> e) throws Exception {
        for (ShareShopItem item : photoAdapter.getPhotos()) {
            if (item.getBitmap() != null) {
                e.onNext(item);
            }
        }
    }

    /**
     * Creates the pictures folder on demand and writes the bitmap there as a JPEG, returning the
     * path that scanMediaFile then announces.
     */
    private String saveBitmap(ShareShopItem item) throws Exception {
        Bitmap bitmap = item.getBitmap();
        File dir = new File(picturesDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return ImageUtils.writeBitmapToFile(dir.getAbsolutePath(), bitmap, Bitmap.CompressFormat.JPEG, "");
    }

    /**
     * Asks the media scanner to index the file so it shows up in the gallery.
     */
    private void scanMediaFile(String filePath) throws Exception {
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }

    /**
     * A new dialog is made for every run with the total count; the user cannot cancel it and it
     * does not dismiss itself, so dismissProgressDialog closes it. commitAllowingStateLoss lets it
     * be added even after the activity state was saved.
     */
    private void showProgressDialog2(int currCount) {
        progressDialog2 = CreateShareingDialog.newInstance(currCount);
        progressDialog2.setCancelable(false);
        if (progressDialog2.getDialog() != null && progressDialog2.getDialog().isShowing() && cancelled) {
            return;
        }
        progressDialog2.setAutoDismiss(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(progressDialog2, "CreateShareingDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick(2131302618)
    public void onClick(View v) {
        // Checks run in order: trimmed caption not empty, then the tap filter, then whether WeChat
        // is installed, and only then saving. A blank caption such as three spaces is reset to
        // empty and the button state refreshed.
        switch (v.getId()) {
            case 2131302618:
                String shareContent = tvShareContent.getText().toString().trim();
                //验证文案是否为空
                if (TextUtils.isEmpty(shareContent)) {
                    ToastUtil.showToastMessage("文案不能为空");
                    updateShareButton();
                    tvShareContent.setText("");
                    return;
                }
                //防快速重复点击
                if (ClickFilter.isFastClick()) {
                    return;
                }
                //检测微信
                WxShareUtil wxShareUtil = WxShareUtil.getInstance(this);
                boolean weChatFlag = wxShareUtil.isWeChatInstalled();
                if (!weChatFlag) {
                    ToastUtil.showToastMessage("当前设备未检测到微信");
                    return;
                }
                saveImagesAndShare();

                break;
        }
    }

    /**
     * Saves every grid bitmap off the main thread, scans each saved file on the main thread and
     * prints errors; the copy dialog is shown right after subscribing, not after the saves finish.
     */
    private void saveImagesAndShare() {
        try {
            saveDisposable = Observable.<ShareShopItem>create(e -> emitBitmaps(e))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(item -> saveBitmap(item))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(filePath -> scanMediaFile(filePath), Throwable::printStackTrace);
            showCopySuccessDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The left button reopens the picker; the right one retries with the same selectedItems, which
     * rebuilds every picked item not yet in the grid.
     */
    private void showShareFailedDialog() {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setBodyText("商品海报创建失败");
        commonDialog.setImageRes(2131624505);
        commonDialog.setLeftButtonText("重选商品");
        commonDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseGoods();
            }
        });

        commonDialog.setRightButtonText("重试");
        commonDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateShareImages();
            }
        });
        commonDialog.showDialog(this);
    }

    private void showShareExplainDialog() {
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setTitle("分享说明");
        commonDialog.setBodyText(getResources().getString(2131820770));
        commonDialog.setRightButtonText("我知道了");
        commonDialog.showDialog(this);
    }

    /**
     * commitAllowingStateLoss lets this be shown from a builder callback even if the activity
     * state was already saved.
     */
    private void showShareSuccessDialog() {
        CreateShareSuccessDialog dialog = new CreateShareSuccessDialog();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, "CreateShareSuccessDialog");
        ft.commitAllowingStateLoss();

        updateShareButton();
    }


    private void showCopySuccessDialog() {
        // The clipboard gets the caption, a newline and the link line; either button then finishes
        // the activity, the right one after launching WeChat.
        InputMethodUtil.copyToClipboard(this, tvShareContent.getText().toString() + "\n" + tvShopWebSite.getText().toString());
        CommonDialog commonDialog = CommonDialog.newInstance();
        commonDialog.setTitle("图片已保存至相册");
        commonDialog.setBodyText("分享文案已复制，由于微信分享限制，您需要手动发朋友圈");
        commonDialog.setLeftButtonText("知道了");
        commonDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commonDialog.setRightButtonText("前往微信");
        commonDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeChat();
                finish();
            }
        });
        commonDialog.showDialog(this);
    }

    private void updateShareButton() {
        String content = tvShareContent.getText().toString();
        //检测是否选择图片，删空所有图片只有按钮返回false
        tvShare.setEnabled(photoAdapter.getPhotos().size() > 1 && !TextUtils.isEmpty(content));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending saves and scans; temp preview files are then removed and the
        // dialog reference dropped.
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
        clearTempImages();
        progressDialog2 = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears preview JPEGs on every return, such as from the image viewer, so the temp folder
        // only holds files from the latest preview.
        clearTempImages();
    }

}
