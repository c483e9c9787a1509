/*
 * Collects a feedback message and up to three photos, uploads the photos, then posts the text and
 * a comma-joined list of image URLs to the feedback endpoint. Photos arrive through
 * onActivityResult from the camera or the album. Each is added to the grid adapter at once and
 * later swapped for a Luban-compressed copy. The commit click starts one upload per photo, and
 * onUploadProgress counts finished uploads in uploadedCount until they reach the total, then calls
 * suggestUp. A second button uploads log files after a permission check and a confirmation dialog,
 * and most methods first let PatchProxy take over the call, returning early when it does.
 */
package com.torbenia.wwdz.ui.me.activity;

import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.util.CommonUtil;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.analytics.AnalyticsConfig;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.callback2.RequestCallback;
import com.torbenia.wwdz.ui.me.adapter.Select3PhotoAdapter;
import com.torbenia.wwdz.ui.shop.adapter.SelectPhotoAdapter;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.helper.SelectPhotoTouchHelpCallback;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.ImageUploader;
import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.MediaPicker;
import com.torbenia.wwdz.view.LoadView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 意见反馈
 */
@Route(path = "/app/suggestion_add")
public class SuggestionUpdateActivity extends BaseActivity {
    /**
     * Read by every PatchProxy.proxy guard in this class; when the redirect it holds reports
     * isSupported for a call, the guarded method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.et_suggestion)
    EditText etSuggestion;
    @BindView(R.id.upload_txt)
    TextView uploadTxt;
    @BindView(R.id.tv_commit_feedback)
    TextView tvCommitFeedback;
    @BindView(R.id.tv_count_of_word)
    TextView tvCountOfWord;
    @BindView(R.id.tv_suggestion_title)
    TextView tvSuggestionTitle;
    @BindView(R.id.rv_suggestion_update)
    RecyclerView rvSuggestionUpdate;
    @BindView(R.id.loadView)
    LoadView loadView;

    /**
     * Message code the handler reacts to: on a message with this what value it hides the progress
     * dialog and runs submitFeedback.
     */
    private static int uploadDoneWhat = 123;
    /**
     * Holds the picked photos; its normal photo list drives the uploads, the preview and the
     * upload-success check in suggestUp.
     */
    private Select3PhotoAdapter photoAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Comma-separated URLs of the photos uploaded during the current commit, for example "u1,u2";
     * it stays empty when there are no photos or every upload fails.
     */
    String uploadedImageUrls = "";

    /**
     * Number of photo uploads finished in the current commit, counting failures as well as
     * successes, so it can reach the total that ends the upload phase.
     */
    private int uploadedCount = 0;

    static public void goSuggestionActivity(){
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ARouter.getInstance().build("/app/suggestion_add").navigation();
    }
    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar(getString(R.string.suggestion));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion_update;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keeps the character counter and the commit button's enabled state in step with every
        // edit.
        etSuggestion.addTextChangedListener(new WordCountWatcher());

        photoAdapter = new Select3PhotoAdapter(this, false);
        // At most three photos, shown three per row by the grid layout set on the next line.
        photoAdapter.setCurMaxPhotoCount(3);
        rvSuggestionUpdate.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter.setListener(new SelectPhotoAdapter.SelectPhotoListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAddPhoto(int itemPos) {
                if (PatchProxy.proxy(new Object[]{new Integer(itemPos)}, this, changeQuickRedirect, false, 9001, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // When the helper returns false for the camera and storage permissions, the tap
                // ends here and no picker dialog opens, so the user has to tap again once they are
                // granted.
                if (!PermissionUtil.requestPermissionsIfMissing(SuggestionUpdateActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    return;
                }
                // The dialog offers two sources: the camera result comes back under request code 4
                // and the album result through the adapter's pick request code.
                SelectePhotoDialog.newInstance().setCameraClickListener(view -> takePhoto(view)).setAlbumClickListener(view -> pickFromAlbum(itemPos, view)).showDialog(SuggestionUpdateActivity.this);
            }

            @Override
            public void onPhotoClick(View view, int itemPos, SelectPhotoAdapter.SelectPhotoItem selectPhotoItem) {
                if (PatchProxy.proxy(new Object[]{new Integer(itemPos), selectPhotoItem}, this, changeQuickRedirect, false, 9002, new Class[]{Integer.TYPE, SelectPhotoAdapter.SelectPhotoItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Previews the selected photos starting at the tapped one, using the same normal
                // photo list that the commit uploads.
                MediaPicker.previewPhotos(SuggestionUpdateActivity.this, photoAdapter.getNormalPhotoList(), itemPos);
            }

            @Override
            public void onVideoClick(int itemPos, SelectPhotoAdapter.SelectPhotoItem selectPhotoItem) {
            }

            @Override
            public void onItemRemoved(int position) {
            }

            @Override
            public void onAddVideo() {
            }

            private void takePhoto(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9004, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The 4 passed here is the request code that onActivityResult handles, reading the
                // photo path from the "path" extra.
                MediaPickUtil.startCamera(SuggestionUpdateActivity.this, 257, 4, -1);
            }

            private void pickFromAlbum(int itemPos, View view) {
                if (PatchProxy.proxy(new Object[]{new Integer(itemPos), view}, this, changeQuickRedirect, false, 9003, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                MediaPickUtil.pickVideosWithRequestCode(SuggestionUpdateActivity.this, itemPos, false, SelectPhotoAdapter.REQUEST_CODE_PICK_PHOTO);
            }
        });

        rvSuggestionUpdate.setAdapter(photoAdapter);

        // Has to run after photoAdapter is created, because the touch callback is built around
        // that adapter.
        initItemTouchHelper();

        // Shows "0/500" before the first keystroke, since the watcher only updates the counter on
        // a change.
        updateWordCount(0);

        // Debug line showing the analytics channel of the application and whether this is a dev
        // build.
        uploadTxt.setText("功能异常上报(" + AnalyticsConfig.getChannel(com.torbenia.lib.router.AppHolder.getApplication().getApplicationContext()) +
                ")\nisChangeEnvironmentState:" + Builder.isDevBuild());
    }

    private void updateWordCount(int wordCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(wordCount)}, this, changeQuickRedirect, false, 8990, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Renders the count against the fixed 500 limit, for example 37 becomes "37/500".
        tvCountOfWord.setText(wordCount + "/500");
    }

    @OnClick({R.id.tv_commit_feedback, R.id.tv_exception_upload})
    public void click(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8991, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_commit_feedback:
                // With photos, the feedback is sent only after every upload reports back; without
                // photos it goes straight to submitFeedback.
                if (photoAdapter.getNormalPhotoList().size() > 0) {
                    // Pictures plus videos counted by the adapter; onUploadProgress compares its
                    // running count against this number.
                    int totalCount = photoAdapter.getTotalPicCount(false) + photoAdapter.getTotalVideoCount(false);
                    // Both values are reset so a second tap on commit starts from 0/total with no
                    // URLs left over from the first attempt.
                    uploadedCount = 0;
                    uploadedImageUrls = "";
                    showProgressDialog(String.format("正在上传(%d/%d)", uploadedCount, totalCount));
                    // Every upload starts in this loop without waiting for the previous one, so
                    // URLs are joined in the order their callbacks arrive, not in grid order.
                    for (int i = 0; i < photoAdapter.getNormalPhotoList().size(); ++i) {
                        SelectPhotoAdapter.SelectPhotoItem item = photoAdapter.getNormalPhotoList().get(i);
                        photoAdapter.uploadPic(item, new UploadPicUtil.UploadCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(String url) {
                                if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9005, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The first URL is stored alone and later ones are appended after
                                // a comma, so "a" then "b" then "c" gives "a,b,c" with no leading
                                // comma.
                                if (TextUtils.isEmpty(uploadedImageUrls))
                                    uploadedImageUrls = url;
                                else
                                    uploadedImageUrls += "," + url;

                                onUploadProgress(totalCount);
                            }

                            @Override
                            public void onError(String errorCode) {
                                if (PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 9006, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // A failed upload still advances the counter, so the upload phase
                                // ends even when some photos fail; suggestUp then compares the
                                // lists to see whether all of them succeeded.
                                onUploadProgress(totalCount);
                            }
                        });
                    }
                } else {
                    // No photos, so no image URLs are sent; submitFeedback still requires
                    // non-empty text.
                    uploadedImageUrls = "";
                    submitFeedback();
                }
                break;

            case R.id.tv_exception_upload:
                // Storage permissions are required before the dialog; if they are missing the
                // click ends without showing it.
                if (!PermissionUtil.requestPermissionsIfMissing(SuggestionUpdateActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    return;
                }

                CommonDialog.newInstance()
                        .setContent("上传操作日志，帮助我们更快解决问题")
                        .setRightButtonText("上传")
                        .setLeftButtonText("取消")
                        .setRightClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9007, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                try {
                                    // Resets the helper's upload counter before a new log upload
                                    // starts.
                                    CommonUtil.setUploadCount(0);
                                    if (loadView != null)
                                        loadView.showLoadingMessage("正在上传");

                                    CommonUtil.uploadLogFiles(new RequestCallback() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onSuccess(Object... params) {
                                            if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 9008, new Class[]{Object[].class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            // Each parameter is expected to be a progress string
                                            // of the form done/total.
                                            int len = params.length;
                                            for (int i = 0; i < len; ++i) {
                                                String res = (String) params[i];

                                                if (loadView != null) {
                                                    // 进度格式为 "已上传/总数"，两者相等时表示上传完成
                                                    String[] cs = res.split("/");
                                                    // For example "2/5" updates the message to
                                                    // "正在上传2/5", while "5/5" hides the loading view.
                                                    if (cs[0].equals(cs[1]))
                                                        loadView.hide();
                                                    else
                                                        loadView.showLoadingMessage("正在上传" + res);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(String error) {
                                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 9009, new Class[]{String.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            ToastUtil.show(error);
                                        }
                                    }, true);
                                } catch (Exception e) {
                                    // Any exception thrown while starting the log upload cancels
                                    // the OkGo requests tagged "-1" and shows no message.
                                    OkGo.getInstance().cancelTag("-1");
                                }
                            }
                        }).show(SuggestionUpdateActivity.this);
                break;
        }
    }

    /**
     * 每张图片上传结束后更新进度，全部结束后提交反馈
     */
    private void onUploadProgress(int totalCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(totalCount)}, this, changeQuickRedirect, false, 8992, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        uploadedCount++;
        showProgressDialog(String.format("正在上传(%d/%d)", uploadedCount, totalCount));
        // With three photos, the dialog shows 1/3, then 2/3, then 3/3; at three it closes and the
        // text is sent with whatever URLs were collected.
        if (uploadedCount == totalCount) {
            hideProgressDialog();
            suggestUp(EditTextUtil.getText(etSuggestion), uploadedImageUrls);
        }
    }

    /**
     * Sends the feedback only when the text box is non-empty and otherwise shows a toast; it is
     * reached from the no-photo commit path and from the handler.
     */
    private void submitFeedback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //validate 数据有效性
        if (!TextUtils.isEmpty(EditTextUtil.getText(etSuggestion)))
            suggestUp(EditTextUtil.getText(etSuggestion), uploadedImageUrls);
        else ToastUtils.show("请输入反馈内容");
    }

    /**
     * Final step before the network call. It refuses to post when the adapter has fewer uploaded
     * paths than selected photos, which is the case after any upload in the batch failed.
     */
    public void suggestUp(String content, String imgUrl){
        if (PatchProxy.proxy(new Object[]{content, imgUrl}, this, changeQuickRedirect, false, 8994, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 判断是否全部上传成功
        if (photoAdapter.getUploadPhotoPathList().size() < photoAdapter.getNormalPhotoList().size()){
            ToastUtils.show("图片上传失败，请删除后重新上传");
            return;
        }
        Map<String, String> postParams = new HashMap<>();
        postParams.put("content", content);
        // imgUrl is left out of the request entirely when there are no URLs, instead of being sent
        // as an empty string.
        if (!TextUtils.isEmpty(imgUrl)){
            postParams.put("imgUrl", imgUrl);
        }

        HttpClient.getInstance().post(ApiUrls.FEEDBACK_URL, postParams, new ResponseCallback<ResponseData<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9010, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only code 1001 counts as success: it thanks the user and closes the screen,
                // while any other code leaves the screen open with no message from this callback.
                if (response.body().getCode() == 1001){
                    ToastUtils.show("已收到您的反馈,谢谢");
                    SuggestionUpdateActivity.this.finish();
                }
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 9011, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // After the base callback runs, the message of the request's exception is shown as
                // a toast.
                super.onError(response);
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 8995, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A cancelled or failed picker returns nothing to add, so the request code is ignored.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 4: {
                try {
                    // The item is shown at once with the original path, and compression runs
                    // afterwards, so the grid does not wait for Luban to finish.
                    String result = data.getStringExtra("path");
                    SelectPhotoAdapter.SelectPhotoItem item = SelectPhotoAdapter.SelectPhotoItem.newInstance(result, true);
                    item.setType(111);
                    photoAdapter.addPhotoItem(item);
                    doCompressImage(this, result, new OnCompressListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 9013, new Class[]{File.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Swaps the original path for the compressed file; if compression
                            // fails, onError leaves the item on its original path.
                            photoAdapter.updateItemPath(result, file.getAbsolutePath(), "");
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 111: {
                // Each picked path becomes an item of type 111, like the camera photos, and gets
                // its own compression job keyed by that original path.
                List<String> imgPathList = SelectPhotoAdapter.getUrlListFromData(data);
                ArrayList<SelectPhotoAdapter.SelectPhotoItem> itemList = new ArrayList<>();
                for (final String path : imgPathList) {
                    SelectPhotoAdapter.SelectPhotoItem item = SelectPhotoAdapter.SelectPhotoItem.newInstance(path, true);
                    item.setType(111);
                    itemList.add(item);
                    doCompressImage(this, path, new OnCompressListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 9012, new Class[]{File.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            photoAdapter.updateItemPath(path, file.getAbsolutePath(), "");
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                }
                // All picked photos are added to the adapter in a single call, after their
                // compression jobs have been started.
                photoAdapter.addPhotoItem(itemList);
            }
        }
    }

    /**
     * Convenience overload that wraps the path in a File and delegates to the File version.
     */
    public static void doCompressImage(Context context, String longImagePath, OnCompressListener listener) {
        if (PatchProxy.proxy(new Object[]{context, longImagePath, listener}, null, changeQuickRedirect, true, 8996, new Class[]{Context.class, String.class, OnCompressListener.class}, Void.TYPE).isSupported) {
            return;
        }
        File sourceFile = new File(longImagePath);
        doCompressImage(context, sourceFile, listener);
    }

    /**
     * Runs Luban on one file and reports the result to the caller's listener; with ignoreBy(100),
     * Luban leaves files of 100 KB or less uncompressed.
     */
    public static void doCompressImage(Context context, File sourceFile, OnCompressListener listener) {
        if (PatchProxy.proxy(new Object[]{context, sourceFile, listener}, null, changeQuickRedirect, true, 8997, new Class[]{Context.class, File.class, OnCompressListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Luban
                .with(context)
                .load(sourceFile)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean apply(String s) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9014, new Class[]{String.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // GIF 不压缩
                        return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(listener)
                .launch();
    }

    /**
     * Ties the commit button and the counter to the text length on each change.
     */
    class WordCountWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 9015, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            int wordCount = s.length();
            // Any text enables the commit button with the red background; clearing the text
            // disables it again and turns it gray.
            if (wordCount > 0) {
                tvCommitFeedback.setEnabled(true);
                tvCommitFeedback.setBackgroundResource(R.drawable.bg_login_btn_red);
            } else {
                tvCommitFeedback.setEnabled(false);
                tvCommitFeedback.setBackgroundResource(R.drawable.bg_login_btn_gray);
            }

            // The counter is capped for display only: with 520 characters it shows a toast and
            // "500/500", while the text itself stays as typed.
            if (wordCount > 500) {
                ToastUtils.show("输入的内容不能超过500字符哟");
                wordCount = 500;
            } else
                wordCount = s.length();

            updateWordCount(wordCount);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Attaches SelectPhotoTouchHelpCallback to the grid so that gestures on photo cells are
     * handled by the callback built around photoAdapter.
     */
    private void initItemTouchHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ItemTouchHelper.Callback callback = new SelectPhotoTouchHelpCallback(photoAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvSuggestionUpdate);
    }

    /**
     * Main-thread handler that ends the upload phase on a uploadDoneWhat message by hiding the
     * progress dialog and running submitFeedback; other messages only reach the base handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9000, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);

            if (msg.what == uploadDoneWhat) {
                hideProgressDialog();
                submitFeedback();
            }
        }
    };

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8999, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Cancels the OkGo requests tagged -1 once the screen is destroyed.
        OkGo.getInstance().cancelTag(-1);
    }
}
