/*
 * Retrofit interface whose two POST calls, neither with a request body, fetch teen-mode data as
 * RxJava Observables of WwdzNetResponse. One call returns the pop-up info and the other a list of
 * entry labels and links. Both carry @NetConfig without arguments.
 */
package com.torbenia.wwdz.juvenile.service;

import com.torbenia.wwdz.juvenile.model.JuvenileDialogInfo;
import com.torbenia.wwdz.juvenile.model.SettingJuvenileShowInfo;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.annotation.NetConfig;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface JuvenileService {

    /**
      * 获取青少年模式弹窗数据
      */
    @NetConfig
    @POST("/user/teenMode/teenModePopUp")
    Observable<WwdzNetResponse<JuvenileDialogInfo>> getJuvenileDialogInfo();

    /**
     * 获取个人中心青少年入口文案
     */
    @NetConfig
    @POST("/user/teenMode/teenModeSwitch")
    Observable<WwdzNetResponse<List<SettingJuvenileShowInfo>>> getSettingJuvenileShowInfo();
}
