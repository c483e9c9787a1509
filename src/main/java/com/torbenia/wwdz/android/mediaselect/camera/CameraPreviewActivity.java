/*
 * Hosts one camera fragment, chosen by the selector config passed in the launching intent.
 * onCreate first drops restored picture or video fragments, then reads the config and maps its
 * choose mode to a tag. switchFragment resolves that tag to an existing fragment or adds a new one
 * to the container. The combined picture-and-video fragment is added only after the permission
 * helper reports a grant, and a denial closes the activity. A RESULT_OK result for request code
 * 188 is forwarded to the caller and ends the activity.
 */
package com.torbenia.wwdz.android.mediaselect.camera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;

import com.wwdz.picture.model.MediaSelectorConfig;
import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.permission.PermissionHelper;
import com.torbenia.wwdz.android.mediaselect.permission.PermissionUtils;
import com.torbenia.wwdz.util.ValueUtils;

public class CameraPreviewActivity extends AppCompatActivity {
    private MediaSelectorConfig config;

    private Fragment currentFragment;
    /**
     * Assigned both by switchFragment and by the grant callback in switchWwdzVideoCameraFragment,
     * which can run after switchFragment has returned.
     */
    Fragment targetFragment;

    private String[] getRequiredPermissions(){
        return new String[]{
                "CAMERA"
        };
    }

    private void initConfig() {
        Intent intent = getIntent();
        // The config arrives as a Parcelable under "extra_value_config". onCreate reads its choose
        // mode right after this, so the launching intent must carry it.
        config = intent.getParcelableExtra("extra_value_config");
    }

    private void initView() {
        FragmentContainerView container = findViewById(R.id.fragment_container_view);
    }

    /**
     * The tag is looked up first so that a fragment already held by the manager is shown rather
     * than added twice. The previous fragment is hidden, not removed, in the same transaction.
     */
    private void switchFragment(String tag) {
        targetFragment = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (targetFragment == null) {
            if (TextUtils.equals(tag, "tag_take_pic")) {
                targetFragment = WwdzTakePicFragment.newInstance(config);
                transaction.add(R.id.fragment_container_view, targetFragment, "tag_take_pic").commitNowAllowingStateLoss();
            } else if (TextUtils.equals(tag, "tag_take_video")) {
                targetFragment = new WwdzTakeVideoFragment();
                transaction.add(R.id.fragment_container_view, targetFragment, "tag_take_video").commitNowAllowingStateLoss();
            } else if (TextUtils.equals(tag, "tag_take_pic_video")) {
                // This branch does not commit here. The open transaction is handed on and
                // committed inside the grant callback.
                switchWwdzVideoCameraFragment(transaction);
            }
        } else {
            transaction.show(targetFragment).commitNowAllowingStateLoss();
        }

        // Example: mode 2 calls this with "tag_take_video". No fragment has that tag yet, so a new
        // WwdzTakeVideoFragment is added, and it becomes the one hidden on the next switch.
        currentFragment = targetFragment;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animation resources turns off the closing transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 188 is passed back. Any other result leaves
        // the activity open.
        if (resultCode == RESULT_OK && requestCode == 188) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);
        // On a restore the manager re-creates the old fragments. Removing the picture and video
        // ones keeps the fresh fragment added below from stacking on top of them.
        if (savedInstanceState != null) {
            if (ValueUtils.isCollectionNotEmpty(getSupportFragmentManager().getFragments())) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof WwdzTakePicFragment || fragment instanceof WwdzTakeVideoFragment) {
                        getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                    }
                }
            }
        }
        initConfig();
        initView();

        // choose mode: 1 picture, 2 video, 3 picture and video
        if (config.getChooseMode() == 1) {
            switchFragment("tag_take_pic");
        } else if (config.getChooseMode() == 2) {
            switchFragment("tag_take_video");
        } else if (config.getChooseMode() == 3) {
            switchFragment("tag_take_pic_video");
        } else {
            // Any mode other than 1, 2 or 3 falls back to picture capture.
            switchFragment("tag_take_pic");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("WrongConstant")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applied on every focus change: the system bar background flag, a transparent
        // navigation bar, and sticky immersive mode with the navigation hidden.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void switchWwdzVideoCameraFragment(FragmentTransaction transaction){
        // On grant, the fragment is built from the config and committed with the combined tag.
        PermissionHelper.requestPermissions(this, new PermissionUtils.PermissionCallback(){
            @Override
            public void onGranted() {
                // 权限被授予
                targetFragment = WwdzVideoCameraFragment.newInstance(config);
                transaction.add(R.id.fragment_container_view, targetFragment, "tag_take_pic_video").commitNowAllowingStateLoss();
            }

            @Override
            public void onDenied() {
                // 权限被拒绝
                CameraPreviewActivity.this.finish();
            }
        }, getRequiredPermissions());
    }
}
