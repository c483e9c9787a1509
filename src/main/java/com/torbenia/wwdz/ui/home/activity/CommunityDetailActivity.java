package com.torbenia.wwdz.ui.home.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.home.fragment.stroll.StrollVideoDetailFragment;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;

@Route(path = "/stroll/video")
public class CommunityDetailActivity extends BaseActivity {
    private StrollVideoDetailFragment strollFragment;
    private String topCommentId;
    private String sceneParam;
    private boolean showCommentDialog;
    @Override
    public void initView() {
        // The dialog flag comes from the showCommentDialog parameter compared with "1".
        showCommentDialog = ValueUtils.isNumericEqual(mParams.get("showCommentDialog"), "1");
        topCommentId = mParams.get("topCommentId");
        sceneParam = mParams.get("sceneParam");
        // sceneParam is required. When it is missing or empty a toast is shown and the activity
        // finishes.
        if (TextUtils.isEmpty(sceneParam)) {
            ToastUtils.showToastText(this, "缺少参数");
            finish();
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        strollFragment = StrollVideoDetailFragment.newInstance(topCommentId, sceneParam, showCommentDialog);
        ft.replace(R.id.fl_content, strollFragment);
        // commitAllowingStateLoss does not throw after state is saved, but the replace can then be
        // lost on restore.
        ft.commitAllowingStateLoss();
    }

    @OnClick(value = {
            R.id.iv_back,
    })
    public void onClick(View view) {
        // Only the back button is bound, and it closes the page.
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stroll_video;
    }

    @Override
    public void initToolBar() {
    }

}
