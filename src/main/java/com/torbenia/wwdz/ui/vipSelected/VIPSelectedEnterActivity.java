/*
 * Screen with no visible work of its own. On init it requests entry data with scene 7 and finishes
 * itself whether the response succeeds or fails. On a success with non-empty data, it first hands
 * the model to VIPSelectedEnterDialog.skipEnterDialog through a main-thread handler. Because the
 * handoff is a message, it runs on a later loop pass, after finish() has marked this activity as
 * finishing.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedEnterModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/baShu/enter")
public class VIPSelectedEnterActivity extends BaseActivity {

    /**
     * Static, so it is tied to no activity instance. Only messages whose obj is a
     * VIPSelectedEnterModel are acted on; the what code is not checked.
     */
    private static final Handler enterHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Object payload = msg.obj;
            if (payload instanceof VIPSelectedEnterModel) {
                VIPSelectedEnterDialog.skipEnterDialog((VIPSelectedEnterModel) payload);
            }
        }
    };

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enter;
    }

    @Override
    public void initView() {
        //开启获得入口信息请求
        Map<String, Object> map = new HashMap<>();
        map.put("scene", 7);
        WwdzNet.getInstance().createService(VIPSelectedService.class).saveItemRouter(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<VIPSelectedEnterModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<VIPSelectedEnterModel> response) {
                        finish();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<VIPSelectedEnterModel> response) {
                        // Empty data skips the handoff, so the activity just closes with no
                        // navigation.
                        if (ValueUtils.isNotEmptyObject(response.getData())) {
                            Message message = enterHandler.obtainMessage(1, response.getData());
                            enterHandler.sendMessage(message);
                        }
                        finish();
                    }
                });
    }

    @Override
    public void initToolBar() {

    }
}
