/*
 * Defines a screen, reachable through an ARouter path, that shows a shared red-package page.
 * Butter Knife binds the header image, name and result text, the share controls and a list. The
 * Glide RequestOptions field prepares bordered, disk-cached image loading. Of this code, initView
 * does nothing, initToolBar only sets the status bar, and the back arrow is the only bound click,
 * which closes the activity.
 */
package com.torbenia.wwdz.ui.redpackage.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.view.BorderTransformation;

/**
 * The route string must stay identical to the one built in goPayForRedPackage, or navigation finds
 * no destination.
 */
@Route(path = "/app/share_red_package")
public class ShareRedPackageActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_back)
    ImageView mIvTitleBarBack;
    @BindView(R.id.iv_red_package_head)
    ImageView mIvRedPackageHead;
    @BindView(R.id.tv_red_package_name)
    TextView mTvRedPackageName;
    @BindView(R.id.tv_red_package_result)
    TextView mTvRedPackageResult;
    @BindView(R.id.rl_ww_red_package)
    RelativeLayout mRlWwRedPackage;
    @BindView(R.id.tv_open_result_red_package)
    TextView mTvOpenResultRedPackage;
    @BindView(R.id.tv_share_red_package)
    TextView mTvShareRedPackage;
    @BindView(R.id.lv_red_package_list)
    ListView mLvRedPackageList;

    /**
     * Caches the transformed resource on disk, skips Glide's fade animation, and draws a white
     * border of width 2 around each image it is applied to.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .transform(new BorderTransformation(2, Color.WHITE));


    /**
     * 打开分享红包页面
     */
    public static void goPayForRedPackage() {
        // Navigation carries no extras, so the page receives no parameters from its caller.
        ARouter.getInstance().build("/app/share_red_package").navigation();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_share_red_package;
    }

    /**
     * Left empty: the views are bound, but nothing here fills them with data.
     */
    @Override
    public void initView() {


    }

    @Override
    public void initToolBar() {
        setStatusBar();
    }

    @OnClick({R.id.iv_title_bar_back})
    public void click(View view) {

        // The check matters only if more view ids are later added to the @OnClick list.
        if (view.getId() == R.id.iv_title_bar_back) {

            finish();

        }

    }
}
