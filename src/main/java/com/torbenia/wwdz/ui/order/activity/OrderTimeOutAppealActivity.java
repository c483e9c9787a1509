/*
 * Lets the user appeal an order timeout with a reason and photos. The submit button is enabled
 * only when reason text exists and at least one photo is picked. A click starts the photo upload;
 * when the upload reports its image paths, submitAppeal sends orderId, reason and images, and on a
 * true result posts an event and closes. orderId comes from the route params in handleIntent, and
 * the screen closes when it is missing.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.SimpleTextWatcher;
import com.torbenia.wwdz.view.uploadMediaView.UploadMediaView;
import com.torbenia.wwdz.view.uploadMediaView.listener.PathsListener;
import com.torbenia.wwdz.view.uploadMediaView.listener.ProgressListener;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Route(path = "/app/order_time_out_appeal")
public class OrderTimeOutAppealActivity extends BaseActivity {

    @BindView(2131297205)
    EditText etAppealInput;
    @BindView(2131301713)
    TextView tvInputNum;
    @BindView(2131303104)
    UploadMediaView uploadMediaView;
    @BindView(2131296675)
    Button btnSubmit;

    private String orderId;
    /**
     * Both flags must be true for updateSubmitState to enable the button.
     */
    private boolean hasReason = false;
    private boolean hasPhotos = false;
    /**
     * Set by the upload callback just before submitAppeal reads it.
     */
    private List<String> appealImages;


    /**
     * 提交
     */
    private void submitAppeal(){
        // The dialog is hidden in both the failure and the success callback.
        showProgressDialog();
        Map<String, Object> map=new HashMap<>();
        map.put("orderId",orderId);
        map.put("appealReason",EditTextUtil.getText(etAppealInput));
        map.put("appealImg",appealImages);
        WwdzNet.getInstance().createService(OrderService.class)
                .orderTimeoutAppeal(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> response) {
                        hideProgressDialog();
                        if (response!=null) {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<Boolean> response) {
                        hideProgressDialog();
                        Boolean flag = response.getData();
                        // A true data value means accepted; false shows the failure toast and
                        // keeps the screen open.
                        if (flag) {
                            ToastUtil.showToastMessage("提交成功，等待平台核查");
                            EventBusUtils.postEvent(new EventMessage<>(8037));
                            finish();
                        }else{
                            ToastUtil.showToastMessage("提交失败，请稍后再试");
                        }
                    }
                });
    }

    private void updateSubmitState() {
        btnSubmit.setEnabled(hasReason && hasPhotos);
    }
    @Override
    protected void handleIntent(Intent intent){
        super.handleIntent(intent);
        // Taken only from route params; an empty value closes the screen before any view setup
        // uses it.
        orderId = mParams.get("orderId");
        if(TextUtils.isEmpty(orderId)){
            ToastUtil.showToastMessage("未获取到订单id");
            finish();
        }
    }
    @Override
    public void initToolBar() {
        setWhiteTitleBar("申诉");
    }

    @Override
    public int getLayoutId() {
        return 2131493028;
    }

    @Override
    public void initView() {

        etAppealInput.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The counter shows the current length over 300, e.g. 12 characters give "12 /
                // 300".
                int len = s.toString().length();
                hasReason = len > 0;
                tvInputNum.setText(String.format(Locale.getDefault(), "%d / %d", len, 300));
                updateSubmitState();
            }
        });

        uploadMediaView.setShowPhotoTip("最少1张");

        uploadMediaView.setOnPickListener(new ProgressListener() {
            @Override
            public void onProgress(int type, int progress) {
                // A reported progress of 1 or more counts as photos present.
                hasPhotos = progress >= 1;
                updateSubmitState();
            }
        });

        uploadMediaView.setOnUploadListener(new PathsListener() {
            @Override
            public void onPathsChanged(List<String> images, List<String> media) {
                appealImages = images;
                // An empty path list shows the retry toast and sends nothing; otherwise the appeal
                // is submitted with these images.
                if (ValueUtils.isEmptyCollection(appealImages)) {
                    ToastUtil.showToastMessage("图片上传失败，请删除后重新上传");
                } else {
                    submitAppeal();
                }
            }
        });
    }

    @OnClick(2131296675)
    public void onViewClicked() {
        // Rapid repeat clicks are ignored so the upload is not started twice.
        if (ClickFilter.isFastClick()) {
            return;
        }
        // Starts the upload only; the request itself is sent from onPathsChanged once the paths
        // are known.
        uploadMediaView.startUpload();
    }
}
