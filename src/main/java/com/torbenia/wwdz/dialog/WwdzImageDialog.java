/*
 * A full-screen dialog that shows one remote image with a close button. It is built by chaining
 * setters after create, and shown through the DialogView methods or plain show. onCreate sets the
 * layout, stretches the window to the screen size with a transparent background, then wires the
 * views, so the image URL must be set before the first show. The listeners are read only when
 * their events fire. A tap on the image goes to the click listener and then dismisses the dialog.
 * Each dismissal reports to the dismiss listener and then to the lifecycle callback.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.modelcommon.R;
import com.torbenia.tracker.interfaces.IDialogDataTrack;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.manager.DialogLifecycleCallback;
import com.torbenia.wwdz.dialog.manager.DialogView;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.ViewUtil;

public class WwdzImageDialog extends Dialog implements DialogView, IDialogDataTrack {

    /**
     * Applied in initViews; a back press or an outside touch closes the dialog only while these
     * are true.
     */
    private boolean cancelOnTouchOutside = true;
    private boolean cancelable = true;
    /**
     * When true, a tap on the image closes the dialog after the click listener has run.
     */
    private boolean dismissOnClick = true;
    /**
     * Pixel bottom margin for the close button; zero or less keeps the margin from the layout.
     */
    private int bottomMargin = 0;
    private String imageUrl;
    private String title;
    private String agentTraceInfo;
    private DialogLifecycleCallback lifecycleCallback;
    private OnDialogClickListener clickListener;                 //图片点击事件
    private DismissListener dismissListener;                 //弹窗关闭事件
    private Object targetPage;

    public WwdzImageDialog(@NonNull Context context) {
        super(context);
    }

    public static WwdzImageDialog create(Context context) {
        return new WwdzImageDialog(context);
    }

    public WwdzImageDialog setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public WwdzImageDialog setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public WwdzImageDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    private void initViews() {

        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);

        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this::onCloseClicked);
        // The close button's parent must be a ConstraintLayout, otherwise the cast of its layout
        // params fails.
        if (bottomMargin > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivClose.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
            ivClose.setLayoutParams(layoutParams);
        }

        ImageView ivImage = findViewById(R.id.iv_image);

        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), imageUrl);
        requestBuilder.clearPlaceholderAndError();
        ImageLoader.load(requestBuilder.build(), ivImage);

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismissal, so it still sees the dialog showing.
                if (clickListener != null) {
                    clickListener.onClick(WwdzImageDialog.this);
                }
                if (dismissOnClick) {
                    dismiss();
                }
            }
        });

        // Replaces any dismiss listener set earlier on this Dialog; dismissListener runs first,
        // then the lifecycle callback's onHide.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                if (lifecycleCallback != null) {
                    lifecycleCallback.onHide();
                }
            }
        });
        //回调显示
        if (lifecycleCallback != null) {
            // onCreate runs once per dialog instance, on its first show. So onShow is reported
            // then and not on later shows, while onHide is reported on every dismissal.
            lifecycleCallback.onShow();
        }
    }

    @Override
    public void bindTargetPage(Object targetPage) {
        this.targetPage = targetPage;
    }

    @Override
    public void hideDialog() {
        dismiss();
    }

    @Override
    public boolean isDialogShowing() {
        return isShowing();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131494753);
        // Width and height come from ViewUtil's screen size, so the transparent window covers the
        // whole display and the layout alone places the image.
        applyFullScreenWindow();
        initViews();
    }

    private void applyFullScreenWindow() {
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ViewUtil.getScreenWidth();
            params.height = ViewUtil.getScreenHeight();
            getWindow().setAttributes(params);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void setDialogLifecycleCallback(DialogLifecycleCallback callback) {
        this.lifecycleCallback = callback;
    }

    @Override
    public void showDialog(Context context) {
        // The context argument is ignored; the dialog shows in the context it was created with.
        show();
    }

    @Override
    public boolean isSync() {
        return false;
    }

    @Override
    public TrackDialogData makeTrackData(View showView, boolean isClick) {
        TrackDialogData data = new TrackDialogData();
        data.setTitle(title);
        data.setImageUrl(imageUrl);
        data.setAgentTraceInfo_(agentTraceInfo);
        return data;
    }

    public interface OnDialogClickListener {
        void onClick(WwdzImageDialog tipsDialog);
    }
}
