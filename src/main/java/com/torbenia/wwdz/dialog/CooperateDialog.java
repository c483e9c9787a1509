/*
 * Shows a full-screen, transparent-backed dialog holding one image sized from the data's image
 * dimensions; tapping the image opens the data's jump URL and tapping the close icon just
 * dismisses, each reporting a click event first. The layout is set in onCreate, which then calls
 * initViews to bind views, start the image load and fire the lifecycle onShow; dismissal fires
 * onHide through a dismiss listener. The DialogView methods map straight onto the Dialog's own
 * show, dismiss and isShowing.
 */
package com.torbenia.wwdz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.manager.DialogLifecycleCallback;
import com.torbenia.wwdz.dialog.manager.DialogView;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.model.CooperateData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class CooperateDialog extends Dialog implements DialogView {

    private ImageView closeButton;
    private ImageView adImage;

    private final CooperateData cooperateData;
    private final String jumpUrl;

    /**
     * Optional; it must be set before the first show for onShow to be reported, since initViews
     * checks it during onCreate.
     */
    private DialogLifecycleCallback lifecycleCallback;

    public CooperateDialog(@NonNull Context context, CooperateData cooperateData) {
        super(context);
        this.cooperateData = cooperateData;
        // The jump URL is read once here, so cooperateData must not be null and a URL changed on
        // it later is not seen.
        this.jumpUrl = cooperateData.getJumpUrl();
    }

    public void initViews() {
        closeButton = findViewById(2131298175);
        closeButton.setOnClickListener(this::onCloseClick);

        adImage = findViewById(2131298176);
        adImage.setOnClickListener(this::onAdClick);

        // Dismissal from hideDialog and from both click handlers ends in dismiss and so reaches
        // onHide here.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(lifecycleCallback != null){
                    lifecycleCallback.onHide();
                }
            }
        });

        loadImage();

        if(lifecycleCallback != null){
            lifecycleCallback.onShow();
        }
    }

    private void loadImage(){
        if(adImage != null){
            float targetWidth;
            float targetHeight;
            targetWidth = ViewUtil.getScreenHeight();
            // A zero width or height gives no usable ratio, so the height falls back to the screen
            // height. Otherwise the height is the screen height divided by width/height: an image
            // 1000 by 500 gives a ratio of 2.0, so with a 2000 px screen height the request asks
            // for 1000 px.
            if(cooperateData.getImage().getWidth() == 0 || cooperateData.getImage().getHeight() == 0){
                targetHeight = ViewUtil.getScreenHeight();
            }else{
                float imageSize = (float) cooperateData.getImage().getWidth() / cooperateData.getImage().getHeight();
                targetHeight = ViewUtil.getScreenHeight() / imageSize;
            }
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), cooperateData.getImage().getUrl());
            requestBuilder.clearPlaceholderAndError();
            requestBuilder.setOverrideSize((int) targetWidth, (int) targetHeight);
            ImageLoader.load(requestBuilder.build(), adImage);
        }
    }

    private void onCloseClick(View view){
        TrackDialogData trackDialogData = buildTrackData();
        // Replaces the confirm label set by buildTrackData, so close clicks are reported under
        // their own button name.
        trackDialogData.setButtonName("玩物口令弹窗关闭");
        TrackUtil.get().report().uploadDialogClick(adImage, trackDialogData);
        dismiss();
    }

    private void onAdClick(View view){
        // Opens the URL, reports the click with the default confirm label from buildTrackData,
        // then dismisses.
        SchemeUtil.openUrl(getContext(), jumpUrl);
        trackDialogClick();
        dismiss();
    }

    public TrackDialogData buildTrackData(){
        TrackDialogData data = new TrackDialogData();
        data.setJumpUrl(jumpUrl);
        data.setAgentTraceInfo_(cooperateData.getAgentTraceInfo_());
        data.setTitle("玩物口令弹窗");
        data.setButtonName("玩物口令弹窗确定");
        return data;
    }

    @Override
    public void hideDialog() {
        dismiss();
    }

    @Override
    public boolean isDialogShowing() {
        return isShowing();
    }

    @Override
    public void showDialog(Context context) {
        // The context argument is not used; the dialog shows in the context given to the
        // constructor.
        show();
    }

    public void trackDialogClick() {
        TrackUtil.get().report().uploadDialogClick(adImage, buildTrackData());
    }

    public void trackDialogShow() {
        TrackUtil.get().report().uploadDialogShow(getContext(), buildTrackData());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493252);
        if(getWindow() != null){
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ViewUtil.getScreenWidth();
            params.height = ViewUtil.getScreenHeight();
            getWindow().setAttributes(params);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        initViews();
    }

    @Override
    public void setDialogLifecycleCallback(DialogLifecycleCallback callback) {
        this.lifecycleCallback = callback;
    }
}
