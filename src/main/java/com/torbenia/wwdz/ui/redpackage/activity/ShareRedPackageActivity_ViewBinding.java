package com.torbenia.wwdz.ui.redpackage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the @BindView fields and @OnClick methods of ShareRedPackageActivity (ids as in its annotations);
 * unbind clears the fields and the click listeners.
 */
public class ShareRedPackageActivity_ViewBinding<T extends ShareRedPackageActivity> implements Unbinder {
    private T target;
    private View view0;

    public ShareRedPackageActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.mIvTitleBarBack = finder.findRequiredViewAsType(source, R.id.iv_title_bar_back, "field 'mIvTitleBarBack'", ImageView.class);
        target.mIvRedPackageHead = finder.findRequiredViewAsType(source, R.id.iv_red_package_head, "field 'mIvRedPackageHead'", ImageView.class);
        target.mTvRedPackageName = finder.findRequiredViewAsType(source, R.id.tv_red_package_name, "field 'mTvRedPackageName'", TextView.class);
        target.mTvRedPackageResult = finder.findRequiredViewAsType(source, R.id.tv_red_package_result, "field 'mTvRedPackageResult'", TextView.class);
        target.mRlWwRedPackage = finder.findRequiredViewAsType(source, R.id.rl_ww_red_package, "field 'mRlWwRedPackage'", RelativeLayout.class);
        target.mTvOpenResultRedPackage = finder.findRequiredViewAsType(source, R.id.tv_open_result_red_package, "field 'mTvOpenResultRedPackage'", TextView.class);
        target.mTvShareRedPackage = finder.findRequiredViewAsType(source, R.id.tv_share_red_package, "field 'mTvShareRedPackage'", TextView.class);
        target.mLvRedPackageList = finder.findRequiredViewAsType(source, R.id.lv_red_package_list, "field 'mLvRedPackageList'", ListView.class);
        view0 = finder.findRequiredView(source, R.id.iv_title_bar_back, "method 'click'");
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mIvTitleBarBack = null;
        target.mIvRedPackageHead = null;
        target.mTvRedPackageName = null;
        target.mTvRedPackageResult = null;
        target.mRlWwRedPackage = null;
        target.mTvOpenResultRedPackage = null;
        target.mTvShareRedPackage = null;
        target.mLvRedPackageList = null;
        view0.setOnClickListener(null);
        view0 = null;
        this.target = null;
    }
}
