/*
 * Activity that receives result intents for the Douyin open SDK: it hands each intent to a shared
 * API object held on App and reacts to the outcome through its handler methods. onCreate creates
 * that shared object if none exists yet, then passes the launching intent with this activity as
 * handler. Each handler method finishes the activity, so it does not stay on screen after
 * handling.
 */
package com.torbenia.wwdz.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.a_2;
import com.bytedance.sdk.open.douyin.d_2;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.util.ToastUtil;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created only when App holds none yet, so later launches reuse the same
        // instance.
        if(App.getDyApi() == null){
            App.setDyApi(d_2.b(this,
                    new a_2("YOUR_DOUYIN_CLIENT_KEY")));
        }
        App.getDyApi().a(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErrorIntent(Intent intent) {
        Toast.makeText(this, "Intent出错", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only the four listed error codes show a toast, and two of them share the same text; any
        // other code closes the activity silently.
        switch (baseResp.errorCode) {
            case 20007:
                ToastUtil.showToastMessage("分享失败，视频不支持");
                break;
            case 20008:
                ToastUtil.showToastMessage("分享失败，分享图文不支持");
                break;
            case 20012:
                ToastUtil.showToastMessage("分享失败，视频不支持");
                break;
            case 20010:
                ToastUtil.showToastMessage("分享失败");
                break;
        }
        finish();
    }
}
