/*
 * Fetches H5-to-native route rules when execute runs and hands them to RouteUtils. A non-empty
 * response applies and caches the first rule as JSON in preferences under "h5TransNativeStr". An
 * empty list or a failed request falls back to that cached JSON, so rules from an earlier
 * successful fetch still apply offline. With no cache and no usable response, nothing is applied.
 */
package com.torbenia.wwdz.ui.main.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.module.H5TransRuleEntity;
import com.torbenia.wwdz.ui.home.service.HomeService;
import com.torbenia.wwdz.ui.action.ActionCallback;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

public class MainPresenterImpl implements ActionCallback {

    private final Context context;

    public MainPresenterImpl(Context context){
        this.context= context;
    }

    @Override
    public void execute() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The request asks for a single resource id, passed as a string parameter.
        params.put("resourceIds","81");
        WwdzNet.getInstance().createService(HomeService.class).getH5TransRule(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<H5TransRuleEntity>>>(context){

            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<H5TransRuleEntity>> data) {
                // Only a non-empty cached string is parsed, so a first launch with no network
                // leaves the route configuration untouched.
                String strData = PreferenceUtil.getInstance().getString("h5TransNativeStr");
                if(!TextUtils.isEmpty(strData)){
                    RouteUtils.parseH5RouteMapConf(JSON.parseObject(strData,H5TransRuleEntity.class));
                }
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<H5TransRuleEntity>> data) {
                // Only the first rule in the list is used; any further entries are ignored.
                if(data.getData().size()>0){
                    // Cached before applying, so the next launch can restore this rule if the
                    // request fails.
                    String strData = JSON.toJSONString(data.getData().get(0));
                    PreferenceUtil.getInstance().putString("h5TransNativeStr",strData);
                    RouteUtils.parseH5RouteMapConf(data.getData().get(0));
                }else {
                    // Same fallback as onFailure: an empty list does not clear the cached rules.
                    String strData = PreferenceUtil.getInstance().getString("h5TransNativeStr");
                    if(!TextUtils.isEmpty(strData)){
                        RouteUtils.parseH5RouteMapConf(JSON.parseObject(strData,H5TransRuleEntity.class));
                    }
                }
            }
        });
    }
}
