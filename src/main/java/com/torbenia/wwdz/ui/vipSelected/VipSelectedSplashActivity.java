/*
 * Shows an introduction screen: on start it posts a beforeSaveTypeSelected request with a fixed
 * scene and an optional saveType from the launch params, then fills the page from the realName
 * part of the reply. The image is fetched as a file for a subsampling image view, the link text
 * labels the button, and the bar colour tints the toolbar, which fades in as the page scrolls. A
 * failed request, a missing realName or a followed link each finish the activity.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.StatusBarDarkModeHelper;
import com.torbenia.wwdz.ui.vipSelected.model.BeforeSaveTypeSelectedModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.wwdznet.view.NetNotifyStyle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The ARouter path string is the key used to navigate to this activity.
 */
@Route(path = "/mall/baShuIntroduction")
public class VipSelectedSplashActivity extends BaseActivity {
    /**
     * SubsamplingScaleImageView decodes its image from a file in tiles, so a large image can be
     * shown at full width without one huge bitmap.
     */
    @BindView(R.id.photo_view)
    com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView photoView;

    @BindView(R.id.text_button)
    TextView textButton;

    @BindView(R.id.fl_toolbar)
    FrameLayout flToolbar;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.img_back)
    ImageView imgBack;

    private void onBackClick(View view){
        finish();
    }

    @Override
    public void initView() {
        imgBack.setOnClickListener(this::onBackClick);
        adjustForNavigationBar(imgBack);
        Map<String, Object> params = new HashMap<>();
        // scene is always sent as the integer 7; saveType is added only when the launch params
        // hold a non-empty value for it.
        params.put("scene", 7);

        String saveType = "";
        if(mParams!=null){
            // The cast assumes saveType is stored as a String, and any other type throws
            // ClassCastException. When mParams is null the value stays empty.
            saveType = (String)mParams.getOrDefault("saveType", "");
        }

        if(!TextUtils.isEmpty(saveType)){
            params.put("saveType", saveType);
        }

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int y, int oldScrollX, int oldScrollY) {
                // Alpha grows with vertical scroll and caps at 1: y = 0 gives a transparent bar, y
                // = 50 gives 0.5, and any y of 100 or more gives a fully opaque bar.
                flToolbar.setAlpha(Math.min((float) y / 100, 1));
            }
        });

        WwdzNet.getInstance().createService(VIPSelectedService.class).beforeSaveTypeSelected(params).subscribe(new WwdzObserver<WwdzNetResponse<BeforeSaveTypeSelectedModel>>(this, NetNotifyStyle.TOAST) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<BeforeSaveTypeSelectedModel> response) {
                // Any failure closes the screen, since there is nothing to show without the reply.
                finish();
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<BeforeSaveTypeSelectedModel> beforeSaveTypeSelectedModelWwdzNetResponse) {
                BeforeSaveTypeSelectedModel data = beforeSaveTypeSelectedModelWwdzNetResponse.getData();

                // Without realName the page has no content, so the server message, if any, is
                // shown as a toast and the activity closes.
                if(data.getRealName()==null){
                    if(!TextUtils.isEmpty(beforeSaveTypeSelectedModelWwdzNetResponse.getMessage())){
                        ToastUtils.showToast(VipSelectedSplashActivity.this, beforeSaveTypeSelectedModelWwdzNetResponse.getMessage());
                    }
                    finish();
                    return;
                }

                if(data.getRealName()!=null){
                    BeforeSaveTypeSelectedModel.RealNameBean realNameBean = data.getRealName();
                    // The image is requested only when its URL is non-empty; otherwise the photo
                    // view stays blank while the button is still filled in.
                    if(!TextUtils.isEmpty(realNameBean.getImage())){
                        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromActivityUrl(VipSelectedSplashActivity.this, realNameBean.getImage());
                        // The width is forced to the real screen width and the height kept at
                        // Target.SIZE_ORIGINAL, and asFile makes the load deliver a File, which
                        // matches this target's type.
                        requestBuilder.setOverrideSize(ScreenUtils2.getRealScreenWidth(VipSelectedSplashActivity.this), Target.SIZE_ORIGINAL);
                        requestBuilder.asFile();
                        requestBuilder.clearPlaceholderAndError();
                        ImageLoader.loadTarget(requestBuilder.build(), new CustomViewTarget<com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView, File>(photoView) {
                            @Override
                            protected void onResourceCleared(@Nullable Drawable placeholder) {
                                // When the load is cleared, recycle frees the photo view's decoded
                                // image.
                                photoView.recycle();
                            }

                            @Override
                            public void onResourceReady(@NonNull File loadedBytes, @Nullable Transition<? super File> transition) {
                                photoView.setImage(ImageSource.uri(loadedBytes.getAbsolutePath()));
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {

                            }
                        });
                    }

                    String text = realNameBean.getLinkText();
                    textButton.setText(text);
                    textButton.setOnClickListener(view -> onLinkClick(realNameBean, view));
                    if (ValueUtils.isNotEmptyText(realNameBean.getBarColor())) {
                        try {
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot read, such as "red1", and the catch then keeps the toolbar's
                            // existing background.
                            flToolbar.setBackgroundColor(Color.parseColor(realNameBean.getBarColor()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            // Does nothing when the link URL is empty, so the screen stays open; otherwise it
            // opens the URL through SchemeUtil and closes this screen.
            private void onLinkClick(BeforeSaveTypeSelectedModel.RealNameBean realNameBean, View view){
                if(TextUtils.isEmpty(realNameBean.getLinkUrl())){
                    return;
                }
                SchemeUtil.openUrl(VipSelectedSplashActivity.this, realNameBean.getLinkUrl());
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the status-bar setting comes back after returning from a screen
        // that changed it.
        StatusBarDarkModeHelper.setLightStatusBar(this, false);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_selected_splash;
    }


}
