/*
 * Hosts a SupplementFragment and turns picked images into sticky messages posted through
 * EventBusUtils. initView swaps the fragment into the container. onActivityResult handles two
 * request codes: for 2333 it compresses a photo path before posting code 3001, and for 2335 it
 * posts the first gallery path directly as code 3000. An event with code 10003 closes the screen.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.auth.R;
import com.torbenia.wwdz.android.mediaselect.selector.MediaSelectorUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.fragment.SupplementFragment;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageCompressor;
import com.torbenia.wwdz.util.ValueUtils;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

@Route(path = "/live/consignment_supplement")
public class SupplementActivity extends BaseActivity {

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(2131821123));
    }

    @Override
    public void initView() {
        SupplementFragment supplementFragment = new SupplementFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, supplementFragment);
        // commitAllowingStateLoss lets the swap run even after the activity state was saved. The
        // cost is that the transaction is not kept if that saved state is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, including a cancelled picker, is ignored without a
        // toast.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2333) {
                // With RESULT_OK and code 2333, data must be non-null and should carry a "path"
                // extra; the outcome is reported through the listener below.
                String photoPath = data.getStringExtra("path");
                ImageCompressor.compressImage(this, photoPath, new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Receivers of code 3001 get the compressed file's absolute path, not the
                        // original photo path.
                        EventMessage<String> eventMessage = new EventMessage<>(3001);
                        eventMessage.setData(file.getAbsolutePath());
                        EventBusUtils.postStickyEvent(eventMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastMessage("图片压缩失败！");
                    }
                });
            } else if (requestCode == 2335) {
                List<String> files = MediaSelectorUtils.getSelectedPaths(data);
                // Only the first selected path is used. An empty list or a null first entry falls
                // through to the failure toast, and the return skips that toast on success.
                if (ValueUtils.isNotEmptyCollection(files) && files.get(0) != null) {
                    String path = files.get(0);
                    EventMessage<String> eventMessage = new EventMessage<>(3000);
                    eventMessage.setData(path);
                    EventBusUtils.postStickyEvent(eventMessage);
                    return;
                }

                ToastUtil.showToastMessage("获取相册失败！");
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131493082;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        if (event.getCode() == 10003) {
            finish();
        }
    }
}
