/*
 * Hosts a crop fragment for the image passed in as "imageUrl" and routes the cropped file to the
 * camera framing screen. On first use it also shows a one-time animated guide. Both itemId and
 * itemType are carried through to that next screen. Events 30006 and 30007 close this screen, so
 * closing from the camera screen ends this one as well.
 */
package com.torbenia.wwdz.ui.goods.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltanix.CorrectCropFragment;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * @describe 图片编辑
 */
@Route(path = "/app/mall/decoration/edit")
public class PhotoCropActivity extends BaseActivity implements CorrectCropFragment.ResultListener {

    @BindView(2131296838)
    ConstraintLayout clContainer;
    @BindView(2131296860)
    ConstraintLayout clGuide;
    @BindView(2131299541)
    WwdzLottieAnimationView lottieView;
    @BindView(2131301631)
    TextView tvGuideButton;

    private String imageUrl;
    private String itemId;
    private String itemType ;

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    public void initView() {
        // Requires the launching intent to carry extras, because getExtras() is dereferenced
        // directly.
        imageUrl = getIntent().getExtras().getString("imageUrl");
        itemId = getIntent().getExtras().getString("itemId");
        itemType = getIntent().getExtras().getString("itemType");

        /* 在Activity中传值,通过Bundle */
        Bundle bundle = new Bundle();
        bundle.putString("filePath", imageUrl);
        Fragment fragment = new CorrectCropFragment();
        fragment.setArguments(bundle);
        // The fragment receives the image path as its "filePath" argument, and its result comes
        // back through onCancel or onNext.
        getSupportFragmentManager().beginTransaction().add(R.id.cl_container, fragment, "PhotoCropActivity").commitAllowingStateLoss();

        String guide = PreferenceUtil.getInstance().getStringOrDefault("PHOTO_SELECTED", "");
        // Any non-empty stored value means the guide has already been shown, so the rest is
        // skipped.
        if (!ValueUtils.isEmptyText(guide)) {
            return;
        }

        clGuide.setVisibility(View.VISIBLE);
        // The flag is stored before the guide is dismissed, so the guide appears only once even if
        // the user leaves without tapping the button.
        PreferenceUtil.getInstance().putString("PHOTO_SELECTED", "1");
        LottieLoader lottieLoader = LottieLoader.create();
        lottieLoader.setUrl("lottie/lottie_ar_guide.json");
        lottieLoader.applyTo(lottieView);
        tvGuideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clGuide.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131493034;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onNext(String filePath) {
        Bundle bundle  = new Bundle();
        bundle.putString("photo", filePath);
        bundle.putString("itemId", itemId);
        bundle.putString("itemType",itemType);
        // These bundle keys match the ones PhotoCameraActivity reads in its initView. This screen
        // stays open underneath so the user can come back.
        RouteUtils.navigation("/app/mall/decoration/camera", bundle);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage msg) {
        super.receiveEvent(msg);
        switch (msg.getCode()) {
            case 30006:
            case 30007:
                finish();
                break;

        }
    }
}
