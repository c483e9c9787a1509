/*
 * Hosts the create and edit screen for a blind box and leaves the form itself to
 * CreateLiveBlindBoxView. On start it reads an optional box id from the extras and requests
 * pre-create data, adding the id only when editing; a successful, non-null response goes to the
 * view. Later input arrives in two ways: an activity result with request code 101 carries a
 * serialized child goods list, and an event with code 3009 carries a selected freight template.
 * Both are forwarded to the view.
 */
package com.torbenia.wwdz.ui.live.blindshoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxPreCreateModel;
import com.torbenia.wwdz.ui.live.blindshoot.service.LiveBlindBoxService;
import com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate.CreateLiveBlindBoxView;
import com.torbenia.wwdz.ui.live.model.FreightTemplateModel;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/live/liveCreateBlindBox")
public class CreateLiveBlindBoxActivity extends BaseActivity {
    @BindView(2131303359)
    CreateLiveBlindBoxView createLiveBlindBoxView;

    /**
     * Id of the box being edited. It is null when the extra is missing or empty, and then the
     * pre-create request carries no id.
     */
    private String mysteryBoxId;

    @Override
    public int getLayoutId() {
        return 2131492992;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("创建/编辑盲盒");
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("pram_mystery_box_id"))) {
                mysteryBoxId = bundle.getString("pram_mystery_box_id");
            }
        }
        loadPreCreateData();
    }

    /**
     * On failure this only shows a toast and leaves the view as it was; a success with null data
     * is ignored the same way.
     */
    private void loadPreCreateData() {
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(mysteryBoxId)){
            param.put("mysteryBoxId", mysteryBoxId);
        }

        WwdzNet.getInstance().createService(LiveBlindBoxService.class)
                .preCreateOrUpdateMysteryBox(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<BlindBoxPreCreateModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType apiExceptionEnum, WwdzNetResponse<BlindBoxPreCreateModel> wwdzNetResponse) {
                        ToastUtil.showErrorToast(apiExceptionEnum, wwdzNetResponse);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<BlindBoxPreCreateModel> result) {
                        if (result.getData() != null) {
                            BlindBoxPreCreateModel preCreateModel = result.getData();
                            createLiveBlindBoxView.setPreCreateData(preCreateModel);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 101 returns the child goods list under pram_blind_box_child_data. The result
            // code is not checked. Any exception, for example from null data or a value that is
            // not a List, is caught, and the view stays unchanged.
            case 101:

                List datas = null;
                try {
                    Bundle bundle = data.getExtras();
                    if (bundle.getSerializable("pram_blind_box_child_data") != null){
                        datas = (List) bundle.getSerializable("pram_blind_box_child_data");
                        createLiveBlindBoxView.setGoodsSmallData(datas);
                    }
                } catch (Exception e) {
                    // do nth
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        // Code 3009 carries the chosen freight template. Null data, or a payload of any other
        // type, is ignored.
        if (eventMessage.getCode() == 3009) {
            if (eventMessage.getData() == null) {
                return;
            }

            if (eventMessage.getData() instanceof FreightTemplateModel) {
                FreightTemplateModel selectedFreight = (FreightTemplateModel) eventMessage.getData();
                createLiveBlindBoxView.setFreightData(selectedFreight);
            }
        }
    }
}
